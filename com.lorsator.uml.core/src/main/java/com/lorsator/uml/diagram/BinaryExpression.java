/*
 * Models a binary expression: the superclass keeps the operator and left operand, and this class
 * adds the right-hand participant, prints the three infix and derives the type signature.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IBinaryExpression;
import com.pelteno.jre.statement.IValue;

public class BinaryExpression extends OperatorExpression implements IBinaryExpression {
	public IValue participant;

	public BinaryExpression(int opPos, int operator, IValue operand, int prefix,
			IValue participant) {
		super(opPos, operator, operand, prefix);
		this.participant = participant;
	}

	public int getStatementType() {
		return 21;
	}

	public IValue getParticipant() {
		return participant;
	}

	@Override
	public String toString() {
		return operand.toString() + " " + OPERATORS[operator] + " " + participant.toString();
	}

	@Override
	public String getTypeSignature() {
		// Operator 22 yields Z, the JVM descriptor for boolean; every other operator takes the
		// left operand's signature.
		if (operator == 22)
			return "Z";
		return operand.getTypeSignature();
	}

}
