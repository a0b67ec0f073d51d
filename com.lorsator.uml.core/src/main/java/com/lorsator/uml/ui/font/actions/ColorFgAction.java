/*
 * Foreground-color action labeled "Color(FG)". run records the selection in a field, then makes
 * the same helper call as the background action but with the flag true.
 */
package com.lorsator.uml.ui.font.actions;

import com.lorsator.uml.ui.refactor.actions.EditModelSelectionHelper;

import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Action that changes the foreground color of the current selection.
 */
public class ColorFgAction extends SelectionDispatchAction
{

    private IStructuredSelection selection;

    public ColorFgAction(IWorkbenchSite site)
    {
        super(site);
        setText( "Color(FG)" );
    }

    @Override
    public void run(IStructuredSelection sel)
    {
    	// The field must be set first, since applyForeground reads the selection only from it.
    	selection = sel;
    	applyForeground();
    }

    private void applyForeground()
    {
    	EditModelSelectionHelper.changeSelectedColor(selection, getShell(), true);
        
    }

    /**
     * Reports enabled for any selection, including an empty one.
     */
    public boolean isEnabled()
    {
    	return true;
    }
}
