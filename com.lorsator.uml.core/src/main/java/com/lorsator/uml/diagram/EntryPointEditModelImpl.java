/*
 * Ties the entry-point EMF class, taken from EditmodelPackage.eINSTANCE, to the state-item
 * behaviour it inherits. eStaticClass is the only thing that sets these objects apart from plain
 * state items.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Entry Point Edit Model</b></em>'. It adds no
 * features to the state item, so the reflective methods of StateItemEditModelImpl serve it.
 */
public class EntryPointEditModelImpl extends StateItemEditModelImpl implements
		EntryPointEditModel {

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getEntryPointEditModel();
	}
}
