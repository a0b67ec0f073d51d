/*
 * Describes a diagram element through one of three sources: a parent descriptor, a label/title
 * pair, or a ready statement. The label, title, ordinal and value fall back to the parent when the
 * local data is absent. getStatement builds and caches a statement on first demand. The line and
 * column start at -1 and are passed into any statement built later.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IStatement;

public class StatementRef implements ElementDescriptor {
	private IStatement statement;
	private ElementDescriptor parent;
	private String label;
	private String name;
	private String location;
	private int line = -1;
	private int column = -1;
	
	public StatementRef(ElementDescriptor parent) {
		super();
		this.parent = parent;
	}
		
	/**
	 * Stores the first argument in the name field and the second in the label field. So new
	 * StatementRef("a", "b") answers "a" from getLabel and "b" from getTitle.
	 */
	public StatementRef(String label, String title) {
		super();
		this.name = label;
		this.label = title;
	}

	public StatementRef(IStatement statement) {
		super();
		this.statement = statement;
	}

	public String getLabel() {
		if(name==null && parent!=null) return parent.getLabel();
		return name;
	}

	public String getTitle() {
		if(label==null && parent!=null) return parent.getTitle();
		return label;
	}

	/**
	 * Delegates to the parent only when there is no local title. Otherwise it returns 0.
	 */
	public int getOrdinal() {
		if(label==null && parent!=null) return parent.getOrdinal();
		return 0;
	}

	public Object getValue() {
		if(parent!=null) return parent.getValue();
		return null;
	}

	/**
	 * Builds the statement once, from the parent's label and title if there is a parent, or else
	 * from the local name and label. Whatever is built is stored, so later line or column changes
	 * do not reach it. With no parent and neither name nor label set, it returns null.
	 */
	public IStatement getStatement() {
		if(statement==null) {
			if(parent!=null) {
				AttributeAccess attributeAccess = new AttributeAccess(getLine(), getColumn());
				attributeAccess.setName(parent.getLabel());
				attributeAccess.setTitle(parent.getTitle());
				statement = attributeAccess;
			} else if(label!=null || name!=null) {
				AttributeAccess attributeAccess = new AttributeAccess(getLine(), getColumn());
				attributeAccess.setName(name);
				attributeAccess.setTitle(label);
				statement = attributeAccess;
			}
		}
		return statement;
	}

	/**
	 * statement must be non-null. Its location is stored as text, so a null location becomes the
	 * string "null".
	 */
	public void setStatement(IStatement statement) {
		this.statement = statement;
		setLocation(String.valueOf(statement.getLocation()));
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public ElementDescriptor getParent() {
		return parent;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int i) {
		column = i;
	}



	

}
