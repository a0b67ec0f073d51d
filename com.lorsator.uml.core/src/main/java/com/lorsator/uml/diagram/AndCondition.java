/*
 * Represents a conjunction of branches joined with "&". It turns them into a single condition
 * object, built lazily and cached in the inherited condition field.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;

import java.util.Iterator;
import java.util.List;

public class AndCondition extends ParameterListSignature
{

	public AndCondition(final List list)
	{
		super(list, "&");
	}

	/**
	 * True when every item of the other conjunction is also an item here, so an argument with no
	 * items is always included.
	 */
	public boolean includes(final AndCondition including)
	{
		return getItems().containsAll(including.getItems());
	}

	@Override
	public int getPrecedence()
	{
		return 2;
	}

	// combines the conditions of all items into a chain of "and" comparisons
	@Override
	public ICondition getCondition()
	{
		// For items A, B, C the result nests left to right as ((A, B), C) with operator type 19.
		// Each join takes the location and line of the condition built so far. With no items the
		// result stays null and is rebuilt on the next call.
		if (condition == null)
		{
			for (Iterator iterator = getItems().iterator(); iterator.hasNext();)
			{
				final BranchBase branch = (BranchBase) iterator.next();
				final ICondition b = branch.buildCondition();
				if (condition == null)
					condition = b;
				else
				{
					ComparisonCondition comparisonCondition = new ComparisonCondition(condition.getLocation(), condition
							.getLineNo());
					comparisonCondition.setOperant(condition);
					comparisonCondition.setValue(b);
					comparisonCondition.setOperatorType(19);
					condition = comparisonCondition;
				}
			}
		}

		return condition;
	}

}
