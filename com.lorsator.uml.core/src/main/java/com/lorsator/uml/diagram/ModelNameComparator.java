/*
 * Sorts edit models by their shown names with String.compareTo and falls back to the chained
 * comparison for everything else. The label for this order is read once from the resources when
 * the class loads.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Orders diagram items (compartment members and the like) by the name they show.
 */
public class ModelNameComparator extends ChainedComparator {

	public static final long serialVersionUID = 1L;

	public ModelNameComparator(boolean reversed) {
		super(reversed);
	}

	public ModelNameComparator() {
		super();
	}

	/**
	 * Shared instance built with true, which the compartments of the class builders use.
	 */
	public static final ModelNameComparator INSTANCE_REVERSED = new ModelNameComparator(true);

	/**
	 * Read once when the class is loaded, so a later change of resources does not reach this
	 * label.
	 */
	public static final String LABEL = UMLResources.getString(252);

	@Override
	public String getLabel() {
		return LABEL;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Pairs that are not both edit models, and equal names, use the chained comparison.
		if (o1 instanceof GraphicalEditModel && o2 instanceof GraphicalEditModel) {
			String name1 = ((GraphicalEditModel) o1).getDisplayName();
			String name2 = ((GraphicalEditModel) o2).getDisplayName();
			// A null name on either side or equal names go to the chained comparison below, so no
			// null is ever compared directly.
			if (name1 != null && name2 != null && !name1.equals(name2)) {
				// Plain compareTo is case sensitive: "Zeta" sorts before "alpha", because
				// upper-case letters have lower code points.
				return name1.compareTo(name2);
			}
		}
		return super.compare(o1, o2);
	}
}
