/*
 * A boolean-typed condition that compares an operant with a value, using an operator held as an
 * index into the OPERATORS and INVERSE_OPERATORS tables. Setters fill in the two sides and the
 * operator. equals and toString read all three. The condition reports the boolean descriptor "Z"
 * and statement type 14.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;
import com.pelteno.jre.statement.IConstantValue;
import com.pelteno.jre.statement.IValue;

public class ComparisonCondition extends AbstractTypedValue implements
		ICondition {
	public IValue operant;
	public IValue value;
	public int operatorType;

	/**
	 * The start argument is stored as the location and the end argument as the line number.
	 */
	public ComparisonCondition(int start, int end) {
		setLocation(start);
		setLineNo(end);
	}

	public IValue getOperant() {
		return this.operant;
	}

	public String getTypeSignature() {
		// "Z" is the JVM descriptor for boolean, so the whole condition is typed as a boolean
		// value.
		return "Z";
	}

	public void inverseOperator() {
		// operatorType must be a valid index into INVERSE_OPERATORS; the entry at that index
		// replaces it.
		this.operatorType = INVERSE_OPERATORS[this.operatorType];
	}

	public int getStatementType() {
		return 14;
	}

	public boolean isEmpty() {
		// Empty only when each side is null or itself empty; one non-empty side makes the whole
		// condition non-empty.
		if (((this.operant != null) && (!this.operant.isEmpty()))
				|| ((this.value != null) && (!this.value.isEmpty()))) {
			return false;
		}
		return true;
	}

	public String getOperator() {
		return OPERATORS[this.operatorType];
	}

	public int getOperatorType() {
		return this.operatorType;
	}

	public IValue getValue() {
		return this.value;
	}

	public void setOperant(IValue operant) {
		this.operant = operant;
	}

	public void setOperatorType(int op) {
		this.operatorType = op;
	}

	public void setValue(IValue value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ICondition)) {
			return false;
		}

		ICondition condition = (ICondition) object;
		IValue otherOperant = condition.getOperant();
		int otherOperatorType = condition.getOperatorType();
		IValue otherValue = condition.getValue();
		// Accepts any ICondition, not only this class, and matches on operator type plus a
		// null-safe equals of both sides.
		if ((otherOperatorType == this.operatorType)
				&& (this.operant == null ? otherOperant == null : this.operant
						.equals(otherOperant))
				&& (this.value == null ? otherValue == null : this.value
						.equals(otherValue))) {
			return true;
		}

		return false;
	}

	public boolean isBoolean() {
		// Requires value to be non-null; the operant must also be a constant.
		if ((this.value.getTypeSignature().equals("Z"))
				&& ((this.operant instanceof IConstantValue))) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// In the boolean shortcut with operator type 1 the output is "!" followed by the value;
		// with another operator it is the value alone. Otherwise it is the operant, the OPERATORS
		// entry and the value, joined by single spaces.
		if ((isBoolean()) && (!(this.value instanceof ICondition))) {
			if (this.operatorType == 1) {
				return '!' + this.value.toString();
			}
			return this.value.toString();
		}
		return this.operant.toString() + " " + OPERATORS[this.operatorType]
				+ " " + this.value.toString();
	}

}
