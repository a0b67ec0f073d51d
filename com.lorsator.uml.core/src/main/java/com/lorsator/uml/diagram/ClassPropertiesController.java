/*
 * Shows the properties dialog for the current classifier edit model and applies follow-up updates.
 * The dialog comes from the class-diagram points factory and gets the edit model. It then reports
 * which button was pressed.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerBase;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.IClassController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;

public class ClassPropertiesController extends ControllerBase implements IClassController 
{
	/**
	 * Opens model properties dialog 
	 */
    public void openPropertiesDialog() 
    {
    	ClassifierEditModel editModel = getClassifierEditModel();
    	Shell shell = UMLPlugin.getShell();
    	IModelElementPropertiesDialog propsDialog= PointsFactory.getClassDiagramPoints().createPropertiesDialog(shell, editModel);
    	propsDialog.setEditModel(editModel);
    	int pressedButtonIndex = propsDialog.getIndex();
    	// Only button index 0 refreshes the label, and in that case the cache is also cleared when
    	// the classifier carries a "UML" annotation.
    	if (pressedButtonIndex == 0) 
    	{
    	    editModel.updateLabel();
    	    // The cast requires the represented element to be a Classifier.
    	    if (((Classifier)editModel.getRepresentedElement()).getEAnnotation("UML") != null)
    	        editModel.clearCache();
    	}
    }
} // ClassPropertiesController
