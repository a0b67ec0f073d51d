/*
 * Compares graphical edit models by preferred height, returning the first height minus the second,
 * and hands ties and non-model objects to the chained comparator. A shared forward instance and a
 * sort label from resources are created once in the static block.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Dimension;

public class HeightComparator extends ChainedComparator {

    @Override
    public String getLabel() {
        return sortLabel;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof GraphicalEditModel && o2 instanceof GraphicalEditModel) {
            GraphicalEditModel editModel1 = (GraphicalEditModel) o1;
            GraphicalEditModel editModel2 = (GraphicalEditModel) o2;
            Dimension prefSize1 = editModel1.getPreferredSize();
            Dimension prefSize2 = editModel2.getPreferredSize();
            int height1 = prefSize1.height;
            int height2 = prefSize2.height;
            // Heights 40 and 60 give -20, so the shorter model compares lower; equal heights defer
            // to the chain.
            return (height1 == height2) ? super.compare(o1, o2) : height1 - height2;
        }
        return super.compare(o1, o2);
    }

    public HeightComparator(boolean order) {
        super(order);
    }

    public HeightComparator(ChainedComparator chainedComparator) {
        super(chainedComparator);
    }

    public HeightComparator() {}

    private static final long serialVersionUID = 1L;

    public static final String sortLabel;

    public static final HeightComparator forward;

    static {
        sortLabel = UMLResources.getString(338);
        forward = new HeightComparator(true);
    }
}
