/*
 * Declares a getter that returns the controller for each diagram and element kind, grouped as UML2
 * elements, extensions, database items and state diagram items. Implementations are handed out by
 * IDomainFactory.getControllerFactory. Several kinds share one return type. The general
 * IModelController and IDiagramController cover many kinds, and wires, transitions, interface
 * connections and database associations all return IWireController, so the getter called, not the
 * return type, decides which kind a controller serves. An implementation may return null for a
 * kind it does not support, as AbstractControllerFactory does for all but three.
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

public interface IControllerFactory {

	//
	// UML2
	//

	public IDiagramController getActivityDiagramController();

	public IClassController getClassController();

	public IPackageController getPackageController();

	/**
	 * Class diagrams, like sequence diagrams, get a dedicated controller type, while the other
	 * diagram getters return the shared IDiagramController.
	 */
	public IClassDiagramController getClassDiagramController();

	public IDiagramController getCollaborationDiagramController();

	public ISequenceDiagramController getSequenceDiagramController();

	/**
	 * This getter covers ordinary messages; self messages have the separate
	 * getSelfMessageController, which returns the same IMessageController type.
	 */
	public IMessageController getMessageController();

	public IInterfaceController getInterfaceController();

	public IDiagramController getStateDiagramController();

	public IDiagramController getUseCaseDiagramController();

	/**
	 * Use case actors and use cases have dedicated controller types, unlike the use case diagram
	 * itself.
	 */
	public IActorController getUseCaseActorController();

	public IUseCaseController getUseCaseController();

	public IDependancyController getDependancyController();

	public IDiagramController getAllModelElementsDiagramController();

	public IDiagramController getComponentDiagramController();

	/**
	 * Components and nodes use the general IModelController rather than a dedicated type.
	 */
	public IModelController getComponentController();

	public IAssociationController getAssociationController();

	public IWireController getWireController();

	public IDiagramController getDeploymentDiagramController();

	public IModelController getNodeController();

	public IAssociationEndController getAssociationEndController();

	public IEnumerationController getEnumerationController();

	public IEnumerationLiteralController getEnumerationLiteralController();

	public IGeneralizationController getGeneralizationController();

	public IDiagramController getRobustnessDiagramController();

	/**
	 * This is one of only three getters for which AbstractControllerFactory returns a controller
	 * instead of null.
	 */
	public IIndicationController getIndicationController();

	public IDiagramController getCompositeStructureDiagramController();

	/**
	 * Shares IWireController with getWireController; AbstractControllerFactory returns a new
	 * WireController from both.
	 */
	public IWireController getTransitionController();

	public IDiagramController getObjectDiagramController();

	public IModelController getGenericInstanceController();

	public IAttributeController getAttributeController();

	public IDiagramController getProfileDiagramController();

	public IModelController getMetaClassController();

	public IGroupController getGroupController();

	public IPrimitiveTypeController getPrimitiveTypeController();

	public IMethodController getMethodController();

	public ITreeGroupController getTreeGroupController();

	public IMessageController getSelfMessageController();

	//
	// Extensions
	//

	public IModelController getStereotypeController();
	/**
	 * Stereotypes and their attributes both use the general IModelController, so the return type
	 * offers callers no stereotype-specific operations.
	 */
	public IModelController getStereotypeAttributeController();

	//
	// Database stuff
	//

	public ITableController getTableController();
	public IModelController getFrameController();
	public IWireController getInterfaceConnectionController();
	public IDiagramController getDatabaseDiagramController();
	public IWireController getDatabaseAssociationController();
	public IModelController getIndexController();
	public IModelController getPrimaryKeyController();
	public IModelController getForeignKeyController();
	public IModelController getReferenceController();
	/**
	 * Plain columns and index columns have dedicated types, while foreign key and primary key
	 * columns share IModelController.
	 */
	public IColumnController getColumnController();
	public IModelController getForeignKeyColumnController();
	public IModelController getPrimaryKeyColumnController();
	public IIndexColumnController getIndexColumnController();

	//
	// State diagram
	//

	public IModelController getStateItemController();

}
