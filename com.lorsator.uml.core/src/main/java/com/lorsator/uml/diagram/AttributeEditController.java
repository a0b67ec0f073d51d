/*
 * Controller for attribute edit models. canOpenGroup turns the action down when UMLModelHelper
 * resolves the attribute's model element to a BinaryMember. performOpen builds an annotated-field
 * dialog for the attribute's field and owning classifier through the class-diagram points factory.
 * It gives that dialog the edit model and then calls getIndex.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.IAttributeController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.internal.core.BinaryMember;
import org.eclipse.uml2.uml.NamedElement;

public class AttributeEditController extends AbstractMemberMenuController implements IAttributeController {

	@Override
	public boolean canOpenGroup() {
		AttributeEditModel p = (AttributeEditModel) getEditModel();
		IProject project = p.getProject();
		Object member = null;
		// The same lookup runs twice; a null result or a member that is not a BinaryMember leaves
		// the method returning true.
		if (UMLModelHelper.findJavaMember(project, (NamedElement) p.getModelElement()) != null
			&& UMLModelHelper.findJavaMember(project, (NamedElement) p
				.getModelElement()) instanceof BinaryMember) {
			return false;
		}
		return true;
	}
	
	@Override
	public void performOpen() {
		AttributeEditModel p = (AttributeEditModel) getEditPart().getModel();
		
		// The model element is cast to IField, so an attribute backed by any other element type
		// throws ClassCastException here.
		IField field = (IField) p.getModelElement();
		IModelElementPropertiesDialog dialog = PointsFactory.getClassDiagramPoints().createAnnotatedFieldDialog(UMLPlugin.getShell(), p.getOwningClassifier(), field);
		dialog.setEditModel(p);
		dialog.getIndex();
		
	}
}
