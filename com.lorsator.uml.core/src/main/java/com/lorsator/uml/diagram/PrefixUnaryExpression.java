/*
 * Prefix unary expression node whose string form puts the operator symbol before its operand, and
 * whose statement type code is 19.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IPreUnaryExpression;
import com.pelteno.jre.statement.IValue;

public class PrefixUnaryExpression extends OperatorExpression implements IPreUnaryExpression {

    public PrefixUnaryExpression(int op, int offset, IValue operand, int jvmInstruction) {
        super(op, offset, operand, jvmInstruction);

    }

    public int getStatementType() {
        return 19;
    }

	@Override
	public String toString() {
		// Looks up the symbol at index operator in OPERATORS, then adds a space and the operand's
		// string form.
		return OPERATORS[operator] + " " + getOperand(); 
	} 
    
}
