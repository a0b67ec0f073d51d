/*
 * Runs from a context menu on a selected file and loads that file as the model of every open
 * ModelExplorer view on the active page. selectionChanged keeps the latest structured selection.
 * run takes the first element of that selection as an IFile and turns its filesystem location into
 * an EMF file URI. It then sets the URI on each explorer, loads the model and gives the view
 * focus. Any exception is caught and printed, including one from a null selection or from a first
 * element that is not a file.
 */
package com.lorsator.uml.ui.views.actions;

import com.lorsator.uml.ui.views.ModelExplorer;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class OpenWithModelExplorer implements IObjectActionDelegate {

	private IStructuredSelection selection;
	
    /**
     * @see org.eclipse.ui.IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
    	try {
	        IViewPart[]  total=   PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getViews();
	        for(int i=0;i<total.length;i++){
	        	if (total[i] instanceof ModelExplorer) {
	        		ModelExplorer explorer = (ModelExplorer) total[i];
	        		// The cast needs the first element to be an IFile; any other element throws
	        		// ClassCastException, which the catch below prints.
	        		URI uri = URI.createFileURI(((IFile)selection.getFirstElement()).getLocation().toString());
					explorer.setModelUri(uri);
					explorer.loadModel();
					explorer.setFocus();
	        	}
	        }

    	}
    	catch(Exception e){
    		e.printStackTrace();
    		
    	}
	}
 
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

    /**
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection sel) {
        if (sel instanceof IStructuredSelection) {
            // A selection that is not structured leaves the previous selection in place, so run
            // uses the last structured one.
            selection = (IStructuredSelection) sel;	
        }
    }        
 
}
