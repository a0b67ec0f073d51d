/*
 * Pairs an inherited statement block with a guarding condition, which is exposed through
 * IConditionBlock. setCondition stores the result of AbstractTypedValue.simplifyCondition rather
 * than the raw value, and equals and isEmpty combine the condition with the inherited checks.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IConditionBlock;
import com.pelteno.jre.statement.IValue;

// A statement block guarded by a condition.
public class ConditionStatement extends StatementBlock implements IConditionBlock
{
	public IValue condition;
	
	public ConditionStatement() 
	{
		super();
	}

	@Override
	public int getStatementType() {
		
		return 10;		
	}
	@Override
	public boolean equals(Object obj) 
	{
		if(!super.equals(obj))
			return(false);

		if(!(obj instanceof IConditionBlock))			
			return(false);
		
		// Two null conditions match; otherwise this condition's equals decides, so a null
		// condition on the other side does not match.
		IConditionBlock cb = (IConditionBlock)obj;		
		
		// both conditions are null ?
		if(condition==null)
			return(cb.getCondition()==null);
		
		// both conditions are not null ?
		else
			return condition.equals(cb.getCondition());		
	}

	/**
	 * Check emptiness
	 */
	@Override
	public boolean isEmpty()
	{
		return (condition == null || condition.isEmpty()) && super.isEmpty();
	}

	@Override
	public IValue getCondition()
	{
		return this.condition;
	}

	public void setCondition(IValue condition)
	{
		this.condition = AbstractTypedValue.simplifyCondition(condition);
	}
	
}
