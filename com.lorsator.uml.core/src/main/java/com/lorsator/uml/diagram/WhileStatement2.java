/*
 * Represents a while loop as statement type 12, reusing ConditionStatement's condition and body
 * and adding only its own text form.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IWhileBlock;

/**
 * A while loop: its condition and the block of statements it repeats.
 */
public class WhileStatement2 extends ConditionStatement implements IWhileBlock {

	@Override
	public int getStatementType() {
		return 12;
	}

	@Override
	public String toString() {
		// Renders "while <condition>" followed by the body from the superclass.
		StringBuffer buff = new StringBuffer();
		// For condition "i < n" the text starts "while i < n" and a newline; a null condition
		// prints as "null".
		buff.append("while ");
		buff.append(condition);
		buff.append("\n");
		buff.append(super.toString());
		return buff.toString();
	}
}
