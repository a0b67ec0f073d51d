package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

/**
 * Class to edit 'terminate' <code>Pseudostate</code>
 */
public class TerminatePseudostateEditor 
	extends AbstractStateEditModel
	implements TransitionDelegateModel {
	
	/**
	 * Handle to edit model.
	 */
	private TerminateEditModel terminateModel;
	
	/**
	 * Ctor for model already loaded
	 */
	public TerminatePseudostateEditor(TerminateEditModel editModel, String resourcePath, IProject project, IDomainFactory factory) {
		super(editModel,resourcePath,project,factory);
		terminateModel = editModel;
	}

	/**
	 * Ctor to create new model
	 */
	public TerminatePseudostateEditor(TerminateEditModel editModel, Pseudostate terminateState, IProject project, IDomainFactory factory) {
		super(editModel,terminateState,project,factory);
	}
	
	
	/**
	 * Open the properties dialog and add a new 'terminate' pseudostate to the diagram's region
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel diagram) {
		
		String initText = "";

		StateItemEditModel stateItemModel = getStateItemEditModel();
		
		// create properties dialog
		SinglePropertyDialog dialog = createDialog();
		dialog.setDiagram(diagram);
		dialog.setEditModel(stateItemModel);
		
		Region region = getStateRegion(diagram);
		Region submachineRegion = region == null ? null : region.containingStateMachine().getRegions().get(0);
		
		// create the new terminate pseudostate when a region is available
		if (region != null) {
			// The pseudostate is built before the dialog opens but joins the region only on OK, so
			// a cancel leaves the region untouched.
			changed = true;
			savedElement = UMLFactory.eINSTANCE.createPseudostate();
			((Pseudostate)savedElement).setKind(PseudostateKind.TERMINATE_LITERAL);

		}
		else {
			changed = false;
		}

		if (dialog.open() == Window.OK) {
			// changed is true only when a region was found, so without one only the edit model's
			// name is updated.
			initText = dialog.getFieldValue();
			if (changed) {
				((Pseudostate)savedElement).setName(initText);
				region.getSubvertices().add((Vertex)savedElement);
				ensureEAnnotations();
				setUmlElement(savedElement);
			}
			stateItemModel.setItemName(initText);
			stateItemModel.clearCache();
			return true;
		}
		return false;
	}


	/**
	 * Create dialog
	 */
	private SinglePropertyDialog createDialog() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    	String title = UMLResources.getString("StateDiagram.properties.terminate.label");
    	String description = UMLResources.getString("StateDiagram.properties.terminate.description");
		String helpContextId = UMLResources.getHelpId(702);
		StateItemEditModel stateItemModel = getStateItemEditModel();
		return new SinglePropertyDialog(
				workbench.getActiveWorkbenchWindow().getShell(),
				title,
				description,
				helpContextId,
				!stateItemModel.isLocked() );
	}


	/**
	 * This method is called in order to display a properties window  
	 */
	@Override
	public void close() {
		String initText = "";

		StateItemEditModel model = getStateItemEditModel();
		SinglePropertyDialog dialog = createDialog();
		dialog.setFieldValue(model.getItemName());
		dialog.setDiagram(model.getContainer());
		dialog.setEditModel(model);
		// A blank or whitespace-only entry keeps the current item name rather than clearing it.
		if (dialog.open() == Window.OK) {
			// save changes in diagram
			if (dialog.getFieldValue().trim().equals(""))
				initText = model.getItemName();
			else
				initText = dialog.getFieldValue();
			
			// savedElement is written only while changed is set, that is, while a UML element is
			// bound; otherwise only the edit model's name changes.
			if (changed)
			((Pseudostate)savedElement).setName(initText);
			model.setItemName(initText);
			
			// Always clear cached text labels for edit parts
			model.clearCache();
		}
	}
	
	
	/**
	 * Finds the <code>Pseudostate</code> matching the provided <code>String</code> name and <code>StateItemEditModel</code>.
	 * The provided <code>String</code> should be in the current <code>Region</code>.
	 */
	private Pseudostate findTerminate(String terminateName, GraphicalEditModel diagram) {
		// Returns the first terminate pseudostate in the diagram's region whose name equals
		// terminateName exactly, or null. A vertex without a name does not match. Any exception
		// while scanning, such as a null region, is swallowed and also gives null.
		Region regionParent = getStateRegion(diagram);
		Pseudostate result = null;
		try {
			Iterator iter = regionParent.getSubvertices().iterator();
			while (iter.hasNext()) {
				Vertex elt = (Vertex) iter.next();
				if (elt instanceof Pseudostate) {
					Pseudostate ps = (Pseudostate)elt;
					if (ps.getKind().equals(PseudostateKind.TERMINATE_LITERAL))
					if (ps.getName() != null && ps.getName().equals(terminateName)) {
						return ps;
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}


	@Override
	public void loadModel(IProgressMonitor monitor) {
		// An element already bound is reused; otherwise it is looked up by the edit model's item
		// name, which may find nothing.
		if (getContext() != null)
			setSavedElement((Element)getContext());
		else {
			setSavedElement(findTerminate(terminateModel.getItemName(), terminateModel.getContainer()));
			setUmlElement(savedElement);
		}
		// changed records whether a UML element is bound; the dialogs write names back to the
		// element only when it is set.
		changed = savedElement != null;
	}
	
}
