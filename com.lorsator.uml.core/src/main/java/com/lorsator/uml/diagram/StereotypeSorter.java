/*
 * Comparator that sorts graphical edit models by title, exposed as a shared INSTANCE.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Comparator that orders graphical edit models by their titles.
 */

public class StereotypeSorter extends ChainedComparator {
    private static final long serialVersionUID4 = 1L;
    
    public static final StereotypeSorter INSTANCE = new StereotypeSorter();

    @Override
    public String getLabel() {
        return "Stereotype sorter";
        }

    @Override
    public int compare(Object o1, Object o2) {
        GraphicalEditModel a = (GraphicalEditModel)o1;
        GraphicalEditModel b = (GraphicalEditModel)o2;
        // Titles compare by String.compareTo, so the order is case-sensitive by character code:
        // "Zeta" sorts before "alpha".
        return a.getTitle().compareTo(b.getTitle());
    }
	
}
