package com.lorsator.uml.ui.diagrams;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Outline page split vertically into two controls, both supplied by subclasses.
 */
public abstract class SashFormOutlinePage extends Page implements IContentOutlinePage, ISelectionChangedListener {

    public SashForm sashForm;

    /**
     * Creates a vertical sash form holding the two controls of this page,
     * each taking half of the space.
     * 
     * @param parent
     *            the parent control
     */
    public final void createControl(Composite parent) {
        sashForm = new SashForm(parent, SWT.VERTICAL);

        // A vertical sash stacks children in creation order, so the right control sits above the
        // left one.
        createRightControl(sashForm);
        createLeftControl(sashForm);
        // Two weights require exactly two children, so each create method must add exactly one
        // control to the sash.
        sashForm.setWeights(new int[] { 50, 50 });
        // Hook that runs once both controls exist.
        onControlCreated();
    }

    public abstract Control createLeftControl(Composite parent);

    public abstract Control createRightControl(Composite parent);

    public void onControlCreated() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.part.IPage#getControl()
     */
    public Control getControl() {
        return sashForm;
    }

}
