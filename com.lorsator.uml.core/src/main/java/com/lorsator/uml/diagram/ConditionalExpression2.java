/*
 * Models a conditional expression condition ? trueValue : falseValue as a typed value that carries
 * a source location and line number. The operands are filled in after construction through the
 * setters or the public fields, then read by equals, getTypeSignature, isIdentity and toString.
 * isIdentity recognises the 1/0 form, which toString prints as the bare condition.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IConstantValue;
import com.pelteno.jre.statement.IIfExpression;
import com.pelteno.jre.statement.IValue;

public class ConditionalExpression2 extends AbstractTypedValue implements IIfExpression {

	public IValue condition;
	public IValue trueValue;
	public IValue falseValue;

	/**
	 * All three operands start null, so isEmpty is true until one is set.
	 */
	public ConditionalExpression2(int location, int lineNo) {
		super();
		setLocation(location);
		setLineNo(lineNo);
	}

	public boolean isEmpty() {
		return condition == null && trueValue == null && falseValue == null;
	}

	/**
	 * Compares against any IIfExpression, not only this class, checking each operand null-safely:
	 * a null operand matches only a null on the other side, so two empty expressions are equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IIfExpression))
			return false;

		IIfExpression otherCast = (IIfExpression) o;
		if ((condition == null) && (otherCast.getCondition() != null))
			return false; // About to dereference instance variable
		if (condition != null && !condition.equals(otherCast.getCondition()))
			return false;
		if ((trueValue == null) && (otherCast.getTrueValue() != null))
			return false; // About to dereference instance variable
		if (trueValue != null && !trueValue.equals(otherCast.getTrueValue()))
			return false;
		if ((falseValue == null) && (otherCast.getFalseValue() != null))
			return false; // About to dereference instance variable
		if (falseValue != null && !falseValue.equals(otherCast.getFalseValue()))
			return false;
		return true;
	}

	/**
	 * Picks the result type from the operands: a constant operand wins over a non-constant one,
	 * and trueValue wins over falseValue, so c ? x : 5 takes the type of 5. With no operands set
	 * it falls back to "Z", the JVM descriptor for boolean.
	 */
	public String getTypeSignature() {
		if (trueValue != null && trueValue instanceof IConstantValue) {
			return trueValue.getTypeSignature();
		}
		if (falseValue != null && falseValue instanceof IConstantValue) {
			return falseValue.getTypeSignature();
		}
		if (trueValue != null) {
			return trueValue.getTypeSignature();
		}
		if (falseValue != null) {
			return falseValue.getTypeSignature();
		}
		return "Z";
	}

	/**
	 * Gets the condition.
	 * 
	 * @return condition
	 */
	public IValue getCondition() {
		return condition;
	}

	/**
	 * Gets the falseValue.
	 * 
	 * @return falseValue
	 */
	public IValue getFalseValue() {
		return falseValue;
	}

	/**
	 * Gets the trueValue.
	 * 
	 * @return trueValue
	 */
	public IValue getTrueValue() {
		return trueValue;
	}

	public int getStatementType() {
		return 18;
	}

	public void setCondition(IValue v) {
		condition = v;
	}

	public void setFalseValue(IValue v) {
		falseValue = v;
	}

	public void setTrueValue(IValue v) {
		trueValue = v;
	}

	/**
	 * True only for the form c ? 1 : 0 where both operands are constants whose values equal
	 * Integer 1 and Integer 0; a Long or Boolean value never matches, because Integer.equals needs
	 * another Integer.
	 */
	public boolean isIdentity() {
		if (trueValue == null || falseValue == null || !(trueValue instanceof IConstantValue) || !(falseValue instanceof IConstantValue)) {
			return false;
		}
		IConstantValue trueConstant = (IConstantValue) trueValue;
		IConstantValue falseConstant = (IConstantValue) falseValue;
		if (trueConstant.getValue().equals(new Integer(1)) && falseConstant.getValue().equals(new Integer(0))) {
			return true;
		}
		return false;
	}

	/**
	 * Null operands print as "null", since StringBuffer.append(Object) writes that for null.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (isIdentity()) {
			buf.append(condition);
		} else {
			buf.append(condition);
			buf.append(" ? ");
			buf.append(trueValue);
			buf.append(" : ");
			buf.append(falseValue);
		}
		return buf.toString();
	}
}
