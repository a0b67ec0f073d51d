/*
 * Edit model for a receive-operation event that inherits all storage and reflective feature access
 * from EditModelBaseImpl2 and differs only in the EClass it reports, which is the type EMF
 * reflection sees for it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;

import org.eclipse.emf.ecore.EClass;

/**
 * Edit model of a receive-operation message event. It adds no features to those of a message
 * event, so the reflective access inherited from EditModelBaseImpl2 (feature IDs 0 to 30) serves
 * it unchanged; only the metaclass differs.
 */
public class ReceiveOperationEventEditModelImpl extends EditModelBaseImpl2 implements ReceiveOperationEventEditModel {

	@Override
	public EClass eStaticClass() {
		// The feature IDs of the inherited switches are positions within this EClass.
		return EditmodelPackage.eINSTANCE.getReceiveOperationEventEditModel();
	}

}
