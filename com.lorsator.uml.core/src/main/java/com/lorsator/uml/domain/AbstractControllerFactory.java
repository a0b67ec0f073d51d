/*
 * Default IControllerFactory that returns null, meaning no controller, for almost every diagram
 * and element kind. Only getWireController, getTransitionController and getIndicationController
 * build one, and each creates a new instance on every call, so no controller state is shared
 * between callers. Code that asks this factory for a controller must handle null. A subclass can
 * override just the getters for the kinds it supports and inherit null for the rest.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.controllers.IActorController;
import com.lorsator.uml.ui.editors.controllers.IAssociationController;
import com.lorsator.uml.ui.editors.controllers.IAssociationEndController;
import com.lorsator.uml.ui.editors.controllers.IAttributeController;
import com.lorsator.uml.ui.editors.controllers.IClassController;
import com.lorsator.uml.ui.editors.controllers.IClassDiagramController;
import com.lorsator.uml.ui.editors.controllers.IColumnController;
import com.lorsator.uml.ui.editors.controllers.IDependancyController;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.ui.editors.controllers.IEnumerationController;
import com.lorsator.uml.ui.editors.controllers.IEnumerationLiteralController;
import com.lorsator.uml.ui.editors.controllers.IGeneralizationController;
import com.lorsator.uml.ui.editors.controllers.IGroupController;
import com.lorsator.uml.ui.editors.controllers.IIndexColumnController;
import com.lorsator.uml.ui.editors.controllers.IIndicationController;
import com.lorsator.uml.ui.editors.controllers.IInterfaceController;
import com.lorsator.uml.ui.editors.controllers.IMessageController;
import com.lorsator.uml.ui.editors.controllers.IMethodController;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.controllers.IPackageController;
import com.lorsator.uml.ui.editors.controllers.IPrimitiveTypeController;
import com.lorsator.uml.ui.editors.controllers.ISequenceDiagramController;
import com.lorsator.uml.ui.editors.controllers.ITableController;
import com.lorsator.uml.ui.editors.controllers.ITreeGroupController;
import com.lorsator.uml.ui.editors.controllers.IUseCaseController;
import com.lorsator.uml.ui.editors.controllers.IWireController;
import com.lorsator.uml.ui.editors.controllers.IndicationController;
import com.lorsator.uml.ui.editors.controllers.WireController;

/**
 * The class is not declared abstract, so it can be instantiated directly; such an instance offers
 * only the wire, transition and indication controllers.
 */
public class AbstractControllerFactory implements IControllerFactory {

	//
	// IControllerFactory
	//

	public IDiagramController getActivityDiagramController() {
		return null;
	}

	public IClassController getClassController() {
		return null;
	}

	public IClassDiagramController getClassDiagramController() {
		return null;
	}

	/**
	 * Typed as IWireController like getWireController, yet this getter and
	 * getInterfaceConnectionController return null, so a caller cannot assume every wire-typed
	 * getter yields a controller.
	 */
	public IWireController getDatabaseAssociationController() {
		return null;
	}

	public IDiagramController getDatabaseDiagramController() {
		return null;
	}

	public IDiagramController getCollaborationDiagramController() {
		return null;
	}

	public IPackageController getPackageController() {
		return null;
	}

	public ISequenceDiagramController getSequenceDiagramController() {
		return null;
	}

	public IMessageController getMessageController() {
		return null;
	}

	public ITableController getTableController() {
		return null;
	}

	public IWireController getInterfaceConnectionController() {
		return null;
	}

	public IModelController getFrameController() {
		return null;
	}

	public IModelController getStereotypeController() {
		return null;
	}

	public IMethodController getMethodController() {
		return null;
	}

	public IModelController getStereotypeAttributeController() {
		return null;
	}

	public IInterfaceController getInterfaceController() {
		return null;
	}

	public IDiagramController getStateDiagramController() {
		return null;
	}

	@Override
	public IDiagramController getUseCaseDiagramController() {
		return null;
	}

	@Override
	public IActorController getUseCaseActorController() {
		return null;
	}

	@Override
	public IUseCaseController getUseCaseController() {
		return null;
	}

	@Override
	public IDependancyController getDependancyController() {
		return null;
	}

	@Override
	public IDiagramController getAllModelElementsDiagramController() {
		return null;
	}

	@Override
	public IDiagramController getComponentDiagramController() {
		return null;
	}

	@Override
	public IModelController getComponentController() {
		return null;
	}

	/**
	 * The foreign key, reference, index, primary key and key column getters share the general
	 * IModelController type and all return null, so supporting database diagrams means overriding
	 * each of them.
	 */
	public IModelController getForeignKeyController() {
		return null;
	}

	public IModelController getReferenceController() {
		return null;
	}

	public IModelController getIndexController() {
		return null;
	}

	public IModelController getStateItemController() {
		return null;
	}

	public IModelController getPrimaryKeyController() {
		return null;
	}

	public IAssociationController getAssociationController() {
		return null;
	}

	public IWireController getWireController() {
		// A new WireController on each call rather than a cached one, so two calls give two
		// separate controllers.
		return new WireController();
	}

	public IColumnController getColumnController() {
		return null;
	}

	@Override
	public IDiagramController getDeploymentDiagramController() {
		return null;
	}

	@Override
	public IModelController getNodeController() {
		return null;
	}

	public IModelController getForeignKeyColumnController() {
		return null;
	}

	public IModelController getPrimaryKeyColumnController() {
		return null;
	}

	@Override
	public IIndexColumnController getIndexColumnController() {
		return null;
	}

	@Override
	public IAssociationEndController getAssociationEndController() {
		return null;
	}

	public IEnumerationController getEnumerationController() {
		return null;
	}

	@Override
	public IEnumerationLiteralController getEnumerationLiteralController() {
		return null;
	}

	@Override
	public IGeneralizationController getGeneralizationController() {
		return null;
	}

	@Override
	public IWireController getTransitionController() {
		// Transitions get the same WireController type as plain wires, also created fresh on each
		// call.
		return new WireController();
	}

	@Override
	public IDiagramController getRobustnessDiagramController() {
		return null;
	}

	public IIndicationController getIndicationController() {
		// Creates a new IndicationController per call; it is the only getter here whose result is
		// not a wire controller.
		return new IndicationController();
	}

	@Override
	public IDiagramController getCompositeStructureDiagramController() {
		return null;
	}

	@Override
	public IDiagramController getObjectDiagramController() {
		return null;
	}

	@Override
	public IModelController getGenericInstanceController() {
		return null;
	}

	public IAttributeController getAttributeController() {
		return null;
	}

	public IDiagramController getProfileDiagramController() {
		return null;
	}

	@Override
	public IModelController getMetaClassController() {
		return null;
	}

	@Override
	public IGroupController getGroupController() {
		return null;
	}

	@Override
	public IPrimitiveTypeController getPrimitiveTypeController() {
		return null;
	}

	@Override
	public ITreeGroupController getTreeGroupController() {
		return null;
	}

	@Override
	public IMessageController getSelfMessageController() {
		// Self messages come from their own getter instead of getMessageController, so overriding
		// getMessageController alone leaves this returning null.
		return null;
	}

}
