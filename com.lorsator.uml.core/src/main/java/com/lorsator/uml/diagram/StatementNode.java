/*
 * Describes a statement, either by wrapping an existing one or by standing for a variable known by
 * name and type, optionally delegating to a parent descriptor. When a parent exists, index, count
 * and size always come from it, while name and label fall back to it only when unset locally.
 * getStatement builds a VariableStatement on first demand from the parent or from the local name
 * and type, then caches it.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IStatement;

public class StatementNode implements ItemDescriptor {

    private IStatement statement;
    /**
     * A value of -1 marks an unknown position and is passed as is to any VariableStatement built
     * here.
     */
    private int line = -1;
    private int column = -1;
    private String type;
    private String name;
    private String key;
    private ItemDescriptor parent;

    public StatementNode(ItemDescriptor parent){
	this.parent = parent;
    }
    public StatementNode(String name, String type) {
	this.name = name;
	this.type = type;
    }

    public StatementNode(IStatement statement){
	this.statement = statement;
    }

    public int getIndex() {
	if (parent != null){
    	    return parent.getIndex();
        }
        return -1;
    }

    public int getCount() {
	if (parent != null){
    	    return parent.getCount();
        }
    	return 0;
    }

    public String getName() {
	if (name == null && parent != null){
	    return parent.getName();
	}
	return name;
    }

    public String getLabel() {
	if (type == null && parent != null){
	    return parent.getLabel();
	}
	return type;
    }

    public int getSize() {
	if (parent != null){
	    return parent.getSize();
	}
	return -1;
    }

    /**
     * The parent branch wins whenever a parent exists. With no statement, parent, name or type,
     * the result is null and nothing is cached.
     */
    public IStatement getStatement() {
	if (statement == null){
	    if (parent != null){
		VariableStatement statement = new VariableStatement(getLine(), getColumn());
		statement.setName(parent.getName());
		statement.setTypeSignature(parent.getLabel());
		this.statement = statement;
	    }
	    else if (type != null || name != null){
		VariableStatement statement = new VariableStatement(getLine(), getColumn());
		statement.setName(name);
		statement.setTypeSignature(type);
		this.statement = statement;
	    }
	}
	return statement;
    }

    /**
     * st must be non-null. Only the line is taken from its location, and the column keeps its
     * previous value.
     */
    public void setStatement(IStatement st) {
	this.statement = st;
	setLine(st.getLocation());
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public ItemDescriptor getParent() {
        return parent;
    }

    public int getColumn() {
	return column;
    }

    public void setColumn(int column) {
	this.column = column;
    }

}
