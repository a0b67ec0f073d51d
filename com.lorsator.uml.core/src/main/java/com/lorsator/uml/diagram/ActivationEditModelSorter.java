/*
 * Orders activation edit models for a diagram. Plain activations compare equal to each other and
 * sort before any sub-activation. Sub-activations that share the same outermost sub-activation
 * sort by nesting depth, shallower first. Any pair where either object is not an activation model
 * goes to the chained parent comparator.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;

public class ActivationEditModelSorter extends ChainedComparator
{
    private static final long serialVersionUID7 = 1L;

    public ActivationEditModelSorter()
	{
		super();
	}
	
	public ActivationEditModelSorter(boolean ascending)
	{
		super(ascending);
	}
	
	public ActivationEditModelSorter(ChainedComparator link)
	{
		super(link);
	}
	
	/**
	 * Shared instance, built with the ascending flag set.
	 */
	public static final ActivationEditModelSorter INSTANCE = new ActivationEditModelSorter(true);
	
	@Override
    public String getLabel()
	{
		return "mySorter";
	}
	
	@Override
    public int compare(Object e1, Object e2)
	{
		if ((e1 instanceof AbstractActivationEditModel) && (e2 instanceof AbstractActivationEditModel))
		{
			boolean e1a = (e1 instanceof ActivationEditModel);
			boolean e2a = (e2 instanceof ActivationEditModel);
			
			if (e1a && e2a)
			{
				return 0;
			}
			else
			{
				if (!e1a && !e2a)
				{
					/*
					 * sub-activations
					 */
					SubActivationEditModel sae1 = null, sae2 = null;
					
					int sae1Depth = 0;
					int sae2Depth = 0;
					
					// Climbs parent links, counting levels, so sae1 ends as the outermost
					// sub-activation of the chain. For example, a sub-activation nested inside
					// sub-activation A, which sits under an activation, gives depth 2 with sae1
					// set to A.
					while (e1 instanceof SubActivationEditModel)
					{
						sae1Depth++;
						sae1 = (SubActivationEditModel) e1;
						e1 = sae1.getParentActivation();
					}
					
					while (e2 instanceof SubActivationEditModel)
					{
						sae2Depth++;
						sae2 = (SubActivationEditModel) e2;
						e2 = sae2.getParentActivation();
					}
					
					// only sub-activations under the same outermost sub-activation are ordered
					if (sae1 != sae2)
					{
						return 0;
					}
					
					if (sae1Depth == sae2Depth)
					{
						return 0;
					}
					else
					{
						// Example: depths 2 and 1 under one outermost sub-activation give 1, so
						// the deeper one sorts later.
						return (sae1Depth > sae2Depth) ? 1 : -1;
					}
				}
				else
				{
					/*
					 * sub-activation vs activation
					 */
					
					return e1a ? -1 : 1;
				}
			}
		}
		else
		{
			return super.compare(e1, e2);
		}
	}
}
