/*
 * Classifies a typed value by the JVM category of its type signature and offers a static helper
 * that turns a comparison of a boolean-signature operand with a constant into the operand itself
 * or a prefix unary wrapper of it. Both category checks read only the first character of
 * getTypeSignature(), which subclasses supply. simplifyCondition walks comparison trees
 * recursively and builds a new node only when an operand changed.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;
import com.pelteno.jre.statement.IConstantValue;
import com.pelteno.jre.statement.IValue;

abstract public class AbstractTypedValue extends LocatedStatement implements IValue {

	/* (non-Javadoc)
	 * @see com.pelteno.jre.statement.IValue#isCategory1ValueType()
	 */
	public boolean isCategory1ValueType() {
		// Only the first character counts, so an array signature such as "[D" is category 1; only
		// 'D' and 'J' (double and long) are category 2.
		char sign= getTypeSignature().charAt(0);
		switch (sign) {
			case 'D':
			case 'J':
				return false;
			default:
				return true;
		}
	}

	/* (non-Javadoc)
	 * @see com.pelteno.jre.statement.IValue#isCategory2ValueType()
	 */
	public boolean isCategory2ValueType() {
		char sign= getTypeSignature().charAt(0);
		switch (sign) {
			case 'D':
			case 'J':
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Simplifies comparisons of a boolean value with a constant into the value
	 * or its negation, recursing into the operands.
	 */
	public static IValue simplifyCondition(IValue cond) {
		// Values whose statement type is not 14 are returned unchanged, without recursion.
		if (cond.getStatementType() == 14) {
			ICondition compare= (ICondition) cond;

			IValue left= compare.getOperant();
			IValue right= compare.getValue();
			
			if (left.getTypeSignature().equals("Z") && right.getStatementType() == 1) {
				// Identity test: only the ZERO instance selects this branch, and any other
				// constant takes the swapped results in the else branch.
				if (right == IConstantValue.ZERO) {
					if (compare.getOperatorType() == 1) {
						return new PrefixUnaryExpression(cond.getLocation(), cond.getLineNo(), left, 7);
					} else if (compare.getOperatorType() == 2) {
						return left;
					}
				} else {
					if (compare.getOperatorType() == 1) {
						return left;
					} else if (compare.getOperatorType() == 2) {
						return new PrefixUnaryExpression(cond.getLocation(), cond.getLineNo(), left, 7);
					}
				}
			} else if (right.getTypeSignature().equals("Z") && left == IConstantValue.ZERO && left.getStatementType() == 1) {
				if (left == IConstantValue.ZERO) {
					if (compare.getOperatorType() == 1) {
						return new PrefixUnaryExpression(cond.getLocation(), cond.getLineNo(), right, 7);
					} else if (compare.getOperatorType() == 2) {
						return right;
					}
				} else {
					if (compare.getOperatorType() == 1) {
						return right;
					} else if (compare.getOperatorType() == 2) {
						return new PrefixUnaryExpression(cond.getLocation(), cond.getLineNo(), right, 7);
					}
				}
			}
			// Reached when no boolean-constant rule returned, including operator types other than
			// 1 or 2.
			IValue newLeft= simplifyCondition(left);
			IValue newRight= simplifyCondition(right);
			// Reference equality keeps an untouched subtree as the original node, so a call that
			// changes nothing returns its own argument.
			if (newLeft == left && newRight == right) {
				return cond;
			} else {
				ComparisonCondition result= new ComparisonCondition(cond.getLocation(), cond.getLineNo());
				result.setOperant(newLeft);
				result.setValue(newRight);
				result.setOperatorType(compare.getOperatorType());
				return result;
			}
		}
		return cond;
	}
}
