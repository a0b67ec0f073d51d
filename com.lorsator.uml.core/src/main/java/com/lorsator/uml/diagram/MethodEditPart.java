/*
 * Edit part for one method row in a node figure. Model changes, context menu requests and open
 * requests each fetch the method controller from the controller factory and call
 * initEditPart(this) before using it. The figure and its style come from the style factory in
 * UMLPreferences. In-place editing opens a text cell editor on the figure's property label, but
 * never for members found as JDT binary members.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelMethod;
import com.lorsator.uml.ui.editors.controllers.IMethodController;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jdt.internal.core.BinaryMember;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.uml2.uml.NamedElement;

public class MethodEditPart extends BaseEditPart implements IModelMethod  {


	@Override
	public void onModelChanged(Object obj) {
			// The order matters: the controller is bound to this part, then given the changed
			// object, and only then refreshed.
			IMethodController methodController= getControllerFactory().getMethodController();
			methodController.initEditPart(this);
			methodController.setModel(obj);
			methodController.refresh();
	}


	@Override
	public void contribute(IMenuManager mgr) {
			// Only the controller builds the menu here; no inherited entries are added.
			IMethodController methodController= getControllerFactory().getMethodController();
		    methodController.initEditPart(this);
		    methodController.buildContextMenu(mgr);
	}
	
	
	@Override
	public void onOpenRequest() {
			IMethodController methodController= getControllerFactory().getMethodController();
			methodController.initEditPart(this);
			methodController.getCommand();
			methodController.refresh();
	}


	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
	}


	@Override
	public IFigure createFigure() {
		// A part with no model yet gets no figure.
		if( getModel() == null ){
			return null;
		}
		MethodEditModel editModel= (MethodEditModel) getModel();
		return UMLPreferences.getStyleFactory().createMethodStyle(editModel);
	}

	@Override
	public void onDirectEdit() {
		MethodEditModel editModel= (MethodEditModel) this.getModel();
		
		
		// check if it is readonly 
		if( UMLModelHelper.findJavaMember( editModel.getProject(), (NamedElement) editModel.getRepresentedElement()) instanceof BinaryMember ){
			return;
		}
	
		// The editor opens only when isVisible is false and isLoaded is true; in every other state
		// direct edit does nothing.
		if(  ! editModel.isVisible() && editModel.isLoaded() ){
		  // The figure must be a NodeContentFigure; the editor is placed over its property label
		  // and starts with the model's title.
		  NodeContentFigure figure= (NodeContentFigure) getFigure();
          UnderlinedLabel label = figure.getPropertyCompartment();
          new DirectEditManager3(
                  this, TextCellEditor.class, new LabelCellEditorLocator(label),
                  label, editModel.getTitle() ).show();
		} 
	}


	@Override
	public void refreshVisuals() {
	    super.refreshVisuals();
		MethodEditModel editModel= (MethodEditModel) this.getModel();
		// Each refresh points the model at the graphical model of the parent edit part, so the
		// parent's model must be a GraphicalEditModel.
		editModel.setContainer((GraphicalEditModel) this.getParent().getModel());
		// The method style is applied only while isModified2 is false.
		if( ! editModel.isModified2() ){
	    UMLPreferences.getStyleFactory().applyMethodStyle((NodeContentFigure)getFigure(), editModel );
		}
	}

}
