/*
 * Orders graphical edit models by the area of their preferred size. Ties, and any pair that is not
 * two edit models, go to ChainedComparator.compare. The constructors hand a reverse flag or a
 * delegate comparator to that parent. INSTANCE is built with the reverse flag set.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class AreaComparator extends ChainedComparator {

	private static final long serialVersionUID = 1L;

	public AreaComparator() {
	}

	public AreaComparator(boolean reverse) {
		super(reverse);
	}

	public AreaComparator(ChainedComparator delegate) {
		super(delegate);
	}
	
	public static final String displayName = UMLResources.getString(338);

	/**
	 * Shared instance created with reverse set to true; ChainedComparator decides what that flag
	 * changes.
	 */
	public static final AreaComparator INSTANCE = new AreaComparator(true);

	@Override
	public String getLabel() {
		return displayName;
	}

	/**
	 * Models are ordered by preferred-size area. Example: 10x20 = 200 against 15x15 = 225 gives
	 * -25. Equal areas and non-edit-model pairs fall back to ChainedComparator.compare.
	 */
	@Override
	public int compare(Object a, Object b) {
		if (a instanceof GraphicalEditModel && b instanceof GraphicalEditModel) {
			GraphicalEditModel p1 = (GraphicalEditModel) a;
			GraphicalEditModel p2 = (GraphicalEditModel) b;
			int area1 = p1.getPreferredSize().getArea();
			int area2 = p2.getPreferredSize().getArea();
			if (area1 == area2)
				return super.compare(a, b);
			return area1 - area2;
		}
		return super.compare(a, b);
	}
}
