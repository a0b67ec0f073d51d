/*
 * Opens a properties dialog for an enumeration literal in a diagram. performOpen takes the
 * literal's edit model from the edit part and looks up the Java field it stands for. It then has
 * the class diagram points factory build a dialog for the owning classifier and that field, and
 * hands the edit model to the dialog.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.IEnumerationLiteralController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.NamedElement;

public class EnumerationLiteralPropertiesController extends AbstractMemberMenuController implements IEnumerationLiteralController
{
	
	@Override
	public boolean canOpenGroup()
	{
		// Opening is offered unconditionally, whatever the current selection.
		return true;
	}

	/**
	 * opens a dialog to configure the enum literal properties.
	 */
	@Override
	public void performOpen()
	{
		// These casts assume the edit part's model is an enumeration literal edit model and its
		// parent a classifier edit model; otherwise they throw ClassCastException.
		EnumerationLiteralEditModel elem = (EnumerationLiteralEditModel)getEditPart().getModel();
		IField field = (IField)UMLModelHelper.findJavaMember(elem.getProject(), (NamedElement)elem.getRepresentedElement());
		IModelElementPropertiesDialog dlg = PointsFactory.getClassDiagramPoints().createPropertiesDialog(UMLPlugin.getShell(), (ClassifierEditModel)elem.getParentModel(), field);
		dlg.setEditModel(elem);
		dlg.getIndex();
	}
}
