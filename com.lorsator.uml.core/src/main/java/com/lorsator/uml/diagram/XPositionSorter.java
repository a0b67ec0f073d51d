/*
 * Comparator that orders graphical edit models left to right by the x coordinate of their centre.
 * Ties and non-graphical pairs go to the parent ChainedComparator ordering. The constructors pass
 * straight through, and REVERSED is a shared instance built with the reverse flag set.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Sorts on horizontal position, falling back to the parent ordering.
 * 
 */
public class XPositionSorter extends ChainedComparator
{

	private static final long SERIAL_VERSION = 1L;

	public XPositionSorter()
	{
		super();
	}

	public XPositionSorter(boolean reverse)
	{
		super(reverse);
	}

	public XPositionSorter(ChainedComparator parent)
	{
		super(parent);
	}

	public static final String LABEL = UMLResources.getMessage(337);
	/**
	 * Declared after LABEL, so LABEL is already initialised when this instance is constructed.
	 */
	public static final XPositionSorter REVERSED = new XPositionSorter(true);

	@Override
	public String getLabel()
	{
		return LABEL;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		if (o1 instanceof GraphicalEditModel && o2 instanceof GraphicalEditModel)
		{
			GraphicalEditModel g1 = (GraphicalEditModel) o1;
			GraphicalEditModel g2 = (GraphicalEditModel) o2;
			int p1 = g1.getCenter2().x;
			int p2 = g2.getCenter2().x;
			// Equal x values fall back to the parent so that another criterion can break the tie.
			if (p1 == p2)
			{
				return super.compare(o1, o2);
			}
			// Centres at x 120 and 40 give 80, which places the first model after the second.
			return p1 - p2;
		}
		return super.compare(o1, o2);
	}

}
