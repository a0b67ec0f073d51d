/*
 * Orders member edit models by visibility code. Members with equal visibility, and any pair that
 * is not two MemberEditModels, fall back to the ChainedComparator base comparison.
 * VISIBILITY_ORDER is a shared instance built with the flag true.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

public class MemberVisibilityComparator extends ChainedComparator
{
	// constructors
	public MemberVisibilityComparator(boolean des)
	{
		super(des);
	}
	
	public MemberVisibilityComparator()
	{
		super();
	}
	
	private static final long serialVersionUID5 = 1L;

	
	// sort label
	public static final String SORT_LABEL = UMLResources.getMessage(0xfd);
	
	// sort by visibility order
	public static final MemberVisibilityComparator VISIBILITY_ORDER = new MemberVisibilityComparator(true); 

	// get the label
	@Override
	public String getLabel()
	{
		return SORT_LABEL;
	}

	
	// members of equal visibility fall back to the base comparison
	@Override
	public int compare(Object obj1, Object obj2)
	{
		// Both arguments must be MemberEditModels for visibility to count; a mixed pair goes to
		// the base comparison.
		if (obj1 instanceof MemberEditModel && obj2 instanceof MemberEditModel)
		{
			MemberEditModel mem1 = (MemberEditModel)obj1;
			MemberEditModel mem2 = (MemberEditModel)obj2;
			int vis1 = mem1.getVisibility();
			int vis2 = mem2.getVisibility();
			if (vis1 == vis2)
			{
				return super.compare(obj1, obj2);
			}
			else
			{
				// Only the low eight bits of each code are compared, so the subtraction stays
				// within -255..255 and cannot overflow. For example, codes 3 and 1 give 2, which
				// places the first member after the second.
				return (vis1 & 0xff) - (vis2 & 0xff);
			}			
		}
		else
		{
			return super.compare(obj1, obj2);
		}
	}
}
