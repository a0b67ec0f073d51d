/*
 * Choice point edit model object: all feature handling is inherited, and only the EClass it
 * reports differs.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Choice Point Edit Model</b></em>'. It adds no
 * features to the state item, so the reflective methods of StateItemEditModelImpl serve it.
 */
public class ChoicePointEditModelImpl extends StateItemEditModelImpl implements
		ChoicePointEditModel {

	/**
	 * eClass() and EMF's reflective methods use this EClass to find the object's features.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getChoicePointEditModel();
	}
}
