/*
 * Holds a variable reference as statement type 2: the constructor fixes its location and source
 * line, setters fill in the name, type signature and owner type later, and both equality and
 * emptiness depend on the name.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IVariable;

/**
 * A variable read or written by a statement: its name, its type signature and the type that
 * owns it, at a location and source line.
 */
public class VariableStatement extends AbstractTypedValue implements IVariable {
	public String name;
	public String typeSignature;
	public String ownerType;

	/**
	 * Location and line go through the superclass setters; name, type signature and owner type
	 * stay null until they are set.
	 */
	public VariableStatement(int location, int lineNo) {
		setLocation(location);
		setLineNo(lineNo);
	}

	public int getStatementType() {
		return 2;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeSignature() {
		return typeSignature;
	}

	public void setTypeSignature(String typeSignature) {
		this.typeSignature = typeSignature;
	}

	public String getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(String ownerType) {
		this.ownerType = ownerType;
	}

	/**
	 * A variable without a name stands for nothing.
	 */
	public boolean isEmpty() {
		return name == null;
	}

	/**
	 * Needs the same location (see LocatedStatement) and, for another variable, the same name,
	 * where null matches only null.
	 */
	@Override
	public boolean equals(Object obj) {
		// The superclass compares locations first, so two variables with the same name at
		// different locations are unequal.
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof IVariable)) {
			return false;
		}
		String otherName = ((IVariable) obj).getName();
		return name == null ? otherName == null : name.equals(otherName);
	}

	@Override
	public String toString() {
		// Returns null while the name is unset.
		return name;
	}
}
