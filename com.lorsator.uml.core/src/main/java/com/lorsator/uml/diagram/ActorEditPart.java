/*
 * Edit part for an actor that lets the user name it through a single-field property dialog.
 * isCompatible and close each build that dialog from resource strings. The field is editable only
 * when the part is not read-only. On OK, the entered value becomes the item name of the schema
 * edit model. flush removes the underlying UML element when one is attached.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;

/*
 *  Actor
 */
public class ActorEditPart extends UseCaseClassifierDelegate implements SequenceItemLabelled {
	
	public ActorEditPart(ComponentActorEditModel emodel, String cmpPath, IProject project, IDomainFactory factory) {
		super(emodel, cmpPath, project, factory);
	}
	
	public ActorEditPart(ComponentActorEditModel emodel, Classifier cmpModel, IProject project, IDomainFactory factory) {
		super(emodel, cmpModel, project, factory);
	}

	public String getSequenceItemName() {
		return null;
	}

	/**
	 * targetModel is ignored. The result reflects only the user's choice: OK stores the name and
	 * returns true, while any other result leaves the name unchanged and returns false.
	 */
	public boolean isCompatible(GraphicalEditModel targetModel) {
		IWorkbench iw = UMLPlugin.getDefault().getWorkbench();
		  String title = UMLResources.getString(450);
		  String message = UMLResources.getString(451);
		  String label = UMLResources.getString(519);
		  
		  SinglePropertyDialog spd = new SinglePropertyDialog( 
    		  iw.getActiveWorkbenchWindow().getShell(),
    		  title,
    		  message,
    		  label,
    		  !isReadOnly());
		 
		  int n = spd.open();
		  if(n==Window.OK){
			  // The cast requires the schema edit model to be a ComponentActorEditModel.
			  ComponentActorEditModel cmodel = (ComponentActorEditModel)getSchemaEditModel();
			  cmodel.setItemName(spd.getFieldValue());
			  return true;
		  }else
			  return false;
	}
	
	public void close() {
		IWorkbench iw = UMLPlugin.getDefault().getWorkbench();
		String title = UMLResources.getString(517);
		String message = UMLResources.getString(518);
		String label = UMLResources.getString(519);

		SinglePropertyDialog spd = new SinglePropertyDialog(
			iw.getActiveWorkbenchWindow().getShell(),
			title,
			message,
			label,
			!isReadOnly());

		// This path casts the same model to ActorEditModel, so the model must also be of that
		// type. The dialog opens prefilled with the current name.
		ActorEditModel model = (ActorEditModel)getSchemaEditModel();
		spd.setFieldValue(model.getItemName());
		int n = spd.open();
		if(n == Window.OK) {
			model.setItemName(spd.getFieldValue());
			// The cache is cleared only after a confirmed rename; a cancelled dialog leaves both
			// the name and the cache as they were.
			model.clearCache();
		}
	}

	@Override
	public void flush() {
		// The element is destroyed only when an EObject is attached. The cast assumes that object
		// is a UML Element.
		if (getEditModel().getEObject() != null) {
			Element element = (Element)getEditModel().getEObject();
			element.destroy();
		}	
	}

}
