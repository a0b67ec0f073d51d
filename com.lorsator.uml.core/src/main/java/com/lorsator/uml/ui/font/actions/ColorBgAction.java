/*
 * Background-color action labeled "Color(BG)". run records the selection in a field, then passes
 * it with the site's shell to the shared helper's color change with the flag false.
 */
package com.lorsator.uml.ui.font.actions;

import com.lorsator.uml.ui.refactor.actions.EditModelSelectionHelper;

import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Action that changes the background color of the current selection.
 */
public class ColorBgAction extends SelectionDispatchAction
{

    private IStructuredSelection selection;

    public ColorBgAction(IWorkbenchSite site)
    {
        super(site);
        setText( "Color(BG)" );
    }

    @Override
    public void run(IStructuredSelection sel)
    {
        // The field must be set first, since applyBackground reads the selection only from it.
        selection = sel;
    	applyBackground();
    }

    private void applyBackground()
    {
    	EditModelSelectionHelper.changeSelectedColor(selection, getShell(), false);
    }

    /**
     * Reports enabled for any selection, including an empty one.
     */
    public boolean isEnabled()
    {
    	return true;
    }
}
