/*
 * Reports the realization EClass, taken from the package's singleton, as the static class of this
 * dependency edit model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;

import org.eclipse.emf.ecore.EClass;

public class RealizationEditModelImpl extends DependencyEditModelImpl
		implements RealizationEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getRealizationEditModel();
	}

}
