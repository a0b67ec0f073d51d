/*
 * Comparator that orders activation edit models by position through ActivationHelper and sends
 * every other pair to the chained ChainedComparator behaviour.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;

public class ActivationSorter extends ChainedComparator {

    private static final long serialVersionUID2 = 1L;

    /**
     * Shared instance built with descending set to true.
     */
    public static final ActivationSorter INSTANCE = new ActivationSorter(true);

    public ActivationSorter() {
    }
    
    public ActivationSorter(boolean descending) {
        super(descending);
    }

    public ActivationSorter(ChainedComparator comparator) {
        super(comparator);
    }

    @Override
    public String getLabel() {
        return "mySorter";
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The position comparator is used only when both arguments are activations; mixed or other
        // pairs take the inherited comparison.
        if (object1 instanceof AbstractActivationEditModel && object2 instanceof AbstractActivationEditModel) {
            return ActivationHelper.positionComparator.compare(object1, object2);
        }
        else {
            return super.compare(object1, object2);
        }
    }
}
