/*
 * Declares controller getters for much the same element kinds as IControllerFactory, but each one
 * returns the untyped IGenericController, so the caller can tell the kind only from the getter it
 * called. The set differs from IControllerFactory: it has no database, stereotype, transition,
 * robustness or profile getters, and it adds getDiagramController.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.controllers.IGenericController;

public interface IDelegateControllerFactory {

	public IGenericController getActivityDiagramController();

	public IGenericController getClassController();

	public IGenericController getPackageController();

	public IGenericController getClassDiagramController();

	public IGenericController getCollaborationDiagramController();

	public IGenericController getSequenceDiagramController();

	public IGenericController getMessageController();

	public IGenericController getInterfaceController();

	public IGenericController getStateDiagramController();

	public IGenericController getUseCaseDiagramController();

	public IGenericController getUseCaseActorController();

	public IGenericController getUseCaseController();

	public IGenericController getDependancyController();

	public IGenericController getAllModelElementsDiagramController();

	public IGenericController getComponentDiagramController();

	public IGenericController getComponentController();

	public IGenericController getAssociationController();

	/**
	 * Transitions have no separate getter here, unlike in IControllerFactory, so this wire getter
	 * is the only one.
	 */
	public IGenericController getWireController();

	public IGenericController getDeploymentDiagramController();

	public IGenericController getNodeController();

	public IGenericController getAssociationEndController();

	public IGenericController getEnumerationController();

	public IGenericController getEnumerationLiteralController();

	public IGenericController getGeneralizationController();

	public IGenericController getIndicationController();

	public IGenericController getCompositeStructureDiagramController();

	public IGenericController getObjectDiagramController();

	public IGenericController getAttributeController();

	public IGenericController getPrimitiveTypeController();

	public IGenericController getTreeGroupController();

	public IGenericController getStateItemController();

	public IGenericController getSelfMessageController();

	/**
	 * Has no counterpart in IControllerFactory, which offers only per-diagram getters; here it
	 * sits beside the per-diagram getters above.
	 */
	public IGenericController getDiagramController();

	public IGenericController getGroupController();

	public IGenericController getMethodController();

}
