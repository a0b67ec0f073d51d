/*
 * Choosing and opening happen in two steps that share one field. calculateEnabled sorts the
 * selection into classifiers or packages and stores the result in selectionType. run later reads
 * that field and builds the matching multi-selection dialog from the selected models. While the
 * field is unset, run does nothing, so run relies on an earlier enablement check on the same
 * selection.
 */
package com.lorsator.uml.actions;

import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.EnumerationEditPart2;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassifierViewMultiSelectionDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.PackageViewMultiSelectionDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.ui.IEditorPart;

/**
 * A selection action that opens a view selection dialog for the selected classifiers or packages.
 *
 */
public final class ViewSelectorAction
	extends LorsatorSelectionAction {
	
	/**
	 * Result of the last calculateEnabled that reached the sorting step: -1 until a selection
	 * first qualifies, then CLASSIFIER_SELECTION or PACKAGE_SELECTION. It is never set back to -1,
	 * and a later check that fails keeps the previous value.
	 */
	private int selectionType = -1;

	public final static String ID = "viewSelector";


	/**
	 * Codes stored in selectionType; only the switch in run reads them.
	 */
	private static final int CLASSIFIER_SELECTION = 1;
	private static final int PACKAGE_SELECTION = 2;
  
	public ViewSelectorAction(IEditorPart part) {
     	super(part);
    }
  
 	public ViewSelectorAction(IEditorPart part, String text) 
 	{
      	super(part);
	  	setText(text);
    }

    public void run() {

        // Stays null only on the default branch, which returns before the dialog is opened.
        TitleAreaDialog dialog = null;

		switch (selectionType)
		{
		case CLASSIFIER_SELECTION:
        	// Collects the models of selected class edit parts and skips anything else. When run
        	// follows a check on the same selection, enablement has already ensured every element
        	// is a class edit part.
        	Collection componentsCollection = new ArrayList();
        	Iterator selectedObjectsIterator = getSelectedObjects().iterator();
        	while (selectedObjectsIterator.hasNext()) {
	      		Object selectedObject = selectedObjectsIterator.next();
		      	if(selectedObject instanceof ClassEditPart) {
	    	  		componentsCollection.add(((ClassEditPart)selectedObject).getModel());
		      	}
			}
         
			dialog = new ClassifierViewMultiSelectionDialog(getDiagramEditor().getSite().getShell(), componentsCollection);
			break;
			
		case PACKAGE_SELECTION:
        	Collection packagesCollection = new ArrayList();
        	// Reuses the iterator variable declared in the classifier case, since all cases of a
        	// Java switch share one scope.
        	selectedObjectsIterator = getSelectedObjects().iterator();
        	while (selectedObjectsIterator.hasNext()) {
	      		Object selectedObject = selectedObjectsIterator.next();
		      	if(selectedObject instanceof PackageEditPart) {
    		  		packagesCollection.add(((PackageEditPart)selectedObject).getModel());
		     	}
			}
         
			dialog = new PackageViewMultiSelectionDialog(getDiagramEditor().getSite().getShell(), packagesCollection);
			break;
			
		default:	
			return;
		}
		dialog.open();
    }

    @Override
    public boolean calculateEnabled() {
        	
		// Only the first selected item is checked here. If it is a graphical edit part whose model
		// sits in a composite structure diagram, the action is off whatever the rest of the
		// selection holds. Its model is cast to GraphicalEditModel, so any other model type throws
		// ClassCastException.
		if(!getSelectedObjects().isEmpty()) {
	        Object editPart = getSelectedObjects().get(0);
    	    if(editPart instanceof GraphicalEditPart) {
        		GraphicalEditModel editModel = (GraphicalEditModel)((GraphicalEditPart)editPart).getModel();
			    Object container = editModel.getContainer();
        		if (container instanceof CompositeStructureDiagramEditModel) {
        			return false;
        		}
        	}
    	}
    
		// A read-only diagram disables the action before any selection type is recorded.
		if(!getDiagramEditor().isDiagramEditable())
			return false;

		// Both flags start true and are cleared element by element, so an empty selection leaves
		// both true.
		boolean allSelectedAreClassifiers = true;
		boolean allSelectedAreUmlPackages = true;
        Iterator editPartsIterator = getSelectedObjects().iterator();
        while (editPartsIterator.hasNext()) {
      		Object editPart = editPartsIterator.next();
	      	if(editPart instanceof ClassEditPart) {
	      		ClassEditPart classEditPart = (ClassEditPart)editPart;
	      		
		      	// Inside the ClassEditPart branch: InterfaceEditPart2 never counts as a
		      	// classifier. InterfaceEditPart2 counts only with kind CLASSIFIER, and
		      	// EnumerationEditPart2 counts only when its model is abstract.
		      	if(editPart instanceof InterfaceEditPart2)
		      		allSelectedAreClassifiers = false;
		      	else if(editPart instanceof InterfaceEditPart2) {
		      		if(((InterfaceEditModel)classEditPart.getModel()).getKind() != InterfaceKind.CLASSIFIER)
		      			allSelectedAreClassifiers = false;
		      	} else
		      	if(editPart instanceof EnumerationEditPart2) {
	      			if(!((EnumerationEditModel)classEditPart.getModel()).isAbstract())
	      				allSelectedAreClassifiers = false;
		      	}
	      	} else
	      		allSelectedAreClassifiers = false;
      		
	      	// Checked separately from the classifier branch, so every element updates both flags.
	      	if(!(editPart instanceof PackageEditPart))
	      		allSelectedAreUmlPackages = false;
		}
        // The package test runs last, so if both flags stay true, as with an empty selection,
        // PACKAGE_SELECTION wins. Example: two ClassEditPart items clear allSelectedAreUmlPackages
        // and give CLASSIFIER_SELECTION, while a class plus a package clears both flags and
        // disables the action.
        if (allSelectedAreClassifiers)
        	selectionType = CLASSIFIER_SELECTION;
        if (allSelectedAreUmlPackages)
        	selectionType = PACKAGE_SELECTION;
		if (!allSelectedAreClassifiers && !allSelectedAreUmlPackages)
			return false;
 		return true;
    }
    
    @Override
    public void init() {
        super.init();
        setText(UMLResources.getString(192));
        setToolTipText(UMLResources.getString(193));
        setId(ID);
        // Starts disabled until an enablement check turns it on.
        setEnabled(false);
 		setImageDescriptor(SystemResourcesManager.VIEW_SELECTOR_ICON);
    }
    
}
