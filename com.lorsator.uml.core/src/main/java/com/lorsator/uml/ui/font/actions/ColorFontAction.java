/*
 * Font action whose label comes from Constants. run records the selection in a field, then passes
 * it with the site's shell to the shared helper's font change rather than a color change.
 */
package com.lorsator.uml.ui.font.actions;

import com.lorsator.uml.resources.Constants;
import com.lorsator.uml.ui.refactor.actions.EditModelSelectionHelper;

import org.eclipse.jdt.ui.actions.SelectionDispatchAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Action that changes the font of the current selection.
 */
public class ColorFontAction extends SelectionDispatchAction
{

    private IStructuredSelection selection;

    public ColorFontAction(IWorkbenchSite site)
    {
        super(site);
        setText( Constants.colorFontActionText );
    }

    @Override
    public void run(IStructuredSelection sel)
    {
    	// The field must be set first, since applyFont reads the selection only from it.
    	selection = sel;
    	applyFont();
    }

    private void applyFont()
    {
        EditModelSelectionHelper.changeSelectedFont(selection, getShell());
    }

    /**
     * Reports enabled for any selection, including an empty one.
     */
    public boolean isEnabled()
    {
    	return true;
    }
}
