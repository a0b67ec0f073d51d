/*
 * Holds a statement-level variable: the value it carries and the title it is displayed with, both
 * plain mutable fields with accessors, on top of the location and line number kept by
 * VariableStatement.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ILocalVariable;
import com.pelteno.jre.statement.IValue;

/**
 * A variable that holds a value, such as a local variable or an attribute read through a
 * receiver. Besides its name it keeps a title, the text it is shown with.
 */
public class OwnedValueExpression extends VariableStatement implements ILocalVariable {
	public IValue value;
	public String title;

	public OwnedValueExpression(int location, int lineNo) {
		super(location, lineNo);
	}

	@Override
	public int getStatementType() {
		return 4;
	}

	public IValue getValue() {
		return value;
	}

	public void setValue(IValue value) {
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
