/*
 * Interface-realization edit model that reuses the dependency edit model implementation and
 * reports its EMF class as the interface realization class from EditmodelPackage.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;

import org.eclipse.emf.ecore.EClass;

public class EditModelObject extends DependencyEditModelImpl 
	implements InterfaceRealizationEditModel {

	@Override
    public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getInterfaceRealizationEditModel();
	}

	public ClassifierEditModel getRealizingClassifier() {
		// The result is the owner itself when the owner is a classifier, the specific classifier
		// when the owner is a generalization, and null for any other owner, including none.
		GraphicalEditModel model = getOwnerModel();
		if (model instanceof ClassifierEditModel) {
			return (ClassifierEditModel)model;
		} else if (model instanceof GeneralizationEditModel) {
			return ((GeneralizationEditModel)model).getSpecificClassifier();
		} else {
			return null;
		}
	}
		
}
