/*
 * Supplies object-diagram dialogs through IObjectDiagramPoints. Link requests get an
 * ObjectLinkPropertiesDialog and instance requests get an ObjectInstanceDialog. Each argument is
 * passed on unchanged and in the same order.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IObjectDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class ObjectDiagramPointsImpl implements IObjectDiagramPoints {
	public IModelElementPropertiesDialog createLinkDialog(Shell parent,
			ObjectLinkEditModel link, boolean isResourceModifiable,
			GraphicalEditModel packageModel, String stereotypes) {
		// The link dialog takes the stereotype string directly and, unlike the instance dialog, no
		// project.
		return new ObjectLinkPropertiesDialog(parent, link, isResourceModifiable, packageModel, stereotypes);
	}

	public IModelElementPropertiesDialog createInstanceDialog(Shell parent,
			ObjectInstanceEditModel instance, IProject javaProject, boolean isResourceModifiable,
			GraphicalEditModel packageEditModel, String objectDiagramClassifiers, String objectDiagramClassifiersProfile, String objActivatedStereotypes, String allObjDiagramStereotypes) {
		// The four classifier and stereotype strings are passed through in the order received, so
		// swapping them at the call site goes unnoticed.
		return new ObjectInstanceDialog(parent, instance, javaProject, isResourceModifiable, packageEditModel, objectDiagramClassifiers,
				objectDiagramClassifiersProfile, objActivatedStereotypes, allObjDiagramStereotypes);
	}

}
