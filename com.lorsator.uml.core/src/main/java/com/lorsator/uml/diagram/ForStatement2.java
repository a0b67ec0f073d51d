/*
 * Shared for-loop statement instance that reports statement type 11 and holds a
 * ComparisonCondition body.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IForBlock;

public class ForStatement2 extends ConditionStatement implements IForBlock
{
	public static final ForStatement2 INSTANCE = new ForStatement2();
	public ComparisonCondition body;
	
	@Override
	public int getStatementType()
	{
		return 11;
	}
}
