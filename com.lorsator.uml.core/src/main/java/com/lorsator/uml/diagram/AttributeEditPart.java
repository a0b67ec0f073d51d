/*
 * Graphical edit part for one attribute inside a diagram node. Model changes, context-menu
 * building and open requests all go to the attribute controller from the controller factory, which
 * is bound to this part before each use. The figure and its label style come from the style
 * factory in UMLPreferences. Direct editing opens a text cell editor over the node's property
 * compartment, unless the attribute maps to a binary Java member.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelAttribute;
import com.lorsator.uml.ui.editors.controllers.IAttributeController;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jdt.internal.core.BinaryMember;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.uml2.uml.NamedElement;

public class AttributeEditPart extends BaseEditPart implements IModelAttribute {

	@Override
	public void onModelChanged(Object value) {
		// The controller is fetched from the factory on every call, so initEditPart must come
		// first to tie it to this part before the model is set and refresh reads it.
		IAttributeController attributeController = getControllerFactory().getAttributeController();
		attributeController.initEditPart(this);
		attributeController.setModel(value);
		attributeController.refresh();
	}

	@Override
	public void contribute(IMenuManager manager) {
		IAttributeController mainController = getControllerFactory().getAttributeController();
		// Same bind-then-use order as above; the controller fills the given manager with this
		// attribute's menu entries.
		mainController.initEditPart(this);
		mainController.buildContextMenu(manager);
	}

	@Override
	public void onOpenRequest() {
		IAttributeController mainController = getControllerFactory().getAttributeController();
		mainController.initEditPart(this);
		mainController.getCommand();
		mainController.refresh();
	}
	
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
        // Adds the direct-edit role on top of whatever policies the base class installs.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
	}	

	@Override
	public IFigure createFigure() {
		// With no model yet there is nothing to style, so no figure is created and null is
		// returned.
		if (getModel() == null) 
			return null;
		
	    //  Create node part figure
		return UMLPreferences.getStyleFactory().createAttributeStyle((AttributeEditModel)getModel());
	}

	@Override
	public void onDirectEdit() {
		AttributeEditModel attributeEditModel = (AttributeEditModel)getModel();
		
		NamedElement umlNamedElement = (NamedElement)attributeEditModel.getRepresentedElement();
		Object javaElement = UMLModelHelper.findJavaMember(attributeEditModel.getProject(), 
				umlNamedElement);
		// Binary (read-only) members cannot be edited in place
		if (javaElement instanceof BinaryMember) {
			return;
		}

		if (attributeEditModel.isVisible() == false && attributeEditModel.isLoaded()) {
			// The cast requires the figure built by the style factory to be a NodeContentFigure,
			// or it throws ClassCastException. The editor sits over its property-compartment label
			// and starts with the model's title as its text.
			NodeContentFigure nodeFigure = (NodeContentFigure)getFigure();
			UnderlinedLabel nameLabel = nodeFigure.getPropertyCompartment();
			DirectEditManager3 manager = new DirectEditManager3(this, 
				   TextCellEditor.class, new LabelCellEditorLocator(nameLabel),
				   nameLabel, attributeEditModel.getTitle());
			manager.show();
		}
	}
	
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();

		AttributeEditModel attributeEditModel = (AttributeEditModel)getModel();
		
		//  Set attributes container
		GraphicalEditModel parentEditModel = (GraphicalEditModel)getParent().getModel();
		// The parent's model must be a GraphicalEditModel. It is recorded as this attribute's
		// container on every refresh, so the container follows the current parent.
		attributeEditModel.setContainer(parentEditModel);
		
		//  Refresh label
		if (!attributeEditModel.isModified2()) {
			// When isModified2 reports true the label is left as it is, so the style factory does
			// not overwrite it.
			NodeContentFigure nodeFigure = (NodeContentFigure)getFigure();
			UMLPreferences.getStyleFactory().applyAttributeStyle(nodeFigure, attributeEditModel);			
		}
	}
}
