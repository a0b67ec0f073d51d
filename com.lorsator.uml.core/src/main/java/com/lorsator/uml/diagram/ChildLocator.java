package com.lorsator.uml.diagram;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;

/**
 * A <code>Locator</code> that positions a figure, or its single child figure,
 * through a delegate label locator.
 */
public class ChildLocator implements Locator {

    private WireLabelLocator2 delegate;

    /**
     * @param editPart the edit part the delegate locator works for
     * @param index the index passed to the delegate locator
     */
    public ChildLocator(AbstractNodeEditPart editPart, int index) {
        delegate = new WireLabelLocator2(editPart, index);
    }

    /**
     * @see Locator#relocate(IFigure)
     */
    public void relocate(IFigure target) {
        IFigure wf = null;
        NodeContentFigure child = null;

        // A HighlightableLabel target is handed to the delegate as its own child.
        if (target instanceof HighlightableLabel) {
            child = (NodeContentFigure) target;
        } else {
            List children = target.getChildren();

            // only a target with exactly one child can be placed
            if (children.size() != 1) {
                return;
            }

            child = (NodeContentFigure) children.get(0);
        }

        // Both target and child go to the delegate, which was built from the constructor's edit
        // part and index.
        delegate.relocateLabel(target, child);
    }
}
