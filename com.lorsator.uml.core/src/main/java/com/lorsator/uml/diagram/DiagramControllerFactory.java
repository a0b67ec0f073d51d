package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.AbstractControllerFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.IAssociationController;
import com.lorsator.uml.ui.editors.controllers.IAssociationEndController;
import com.lorsator.uml.ui.editors.controllers.IAttributeController;
import com.lorsator.uml.ui.editors.controllers.IClassController;
import com.lorsator.uml.ui.editors.controllers.IClassDiagramController;
import com.lorsator.uml.ui.editors.controllers.IDependancyController;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.ui.editors.controllers.IEnumerationController;
import com.lorsator.uml.ui.editors.controllers.IEnumerationLiteralController;
import com.lorsator.uml.ui.editors.controllers.IGeneralizationController;
import com.lorsator.uml.ui.editors.controllers.IGroupController;
import com.lorsator.uml.ui.editors.controllers.IInterfaceController;
import com.lorsator.uml.ui.editors.controllers.IMessageController;
import com.lorsator.uml.ui.editors.controllers.IMethodController;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.controllers.IPackageController;
import com.lorsator.uml.ui.editors.controllers.IPrimitiveTypeController;
import com.lorsator.uml.ui.editors.controllers.ISequenceDiagramController;
import com.lorsator.uml.ui.editors.controllers.ITreeGroupController;
import com.lorsator.uml.ui.editors.controllers.IWireController;

/**
 * Factory class which creates controllers.
 */
public class DiagramControllerFactory extends AbstractControllerFactory {

	/**
	 * Gets the diagram controller to be used with an Activity Diagram.
	 */
	public IDiagramController getActivityDiagramController() {
		// Every getter builds a new controller on each call, so callers never share controller
		// state. The delegate is fetched through PointsFactory on every call rather than kept in a
		// field.
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getActivityDiagramController());
		return controller;
	}

	/**
	 * Gets the controller used to control class Association Line.
	 */
	public IAssociationController getAssociationController() {
		AssociationPropertiesController controller = new AssociationPropertiesController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getAssociationController());
		return controller;
	}

	/**
	 * Gets the controller for an association end, built around a delegate from the annotation
	 * factory.
	 */
	public IAssociationEndController getAssociationEndController() {
		AssociationEndController controller = new AssociationEndController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getAssociationEndController());
		return controller;
	}

	/**
	 * Gets the controller that controls marker (attribute & method) context menu.
	 */
	public IAttributeController getAttributeController() {
		AttributeEditController controller = new AttributeEditController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getAttributeController());
		return controller;
	}

	/**
	 * Gets the controller that controls a classDiagram class context menu.
	 */
	public IClassController getClassController() {
		ClassPropertiesController controller = new ClassPropertiesController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getClassController());
		return controller;
	}

	/**
	 * Gets the controller to be used with a Class Diagram.
	 */
	public IClassDiagramController getClassDiagramController() {
		ClassDiagramActions controller = new ClassDiagramActions();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getClassDiagramController());
		return controller;
	}

	/**
	 * Gets the diagram controller to be used with an Collaboration Diagram.
	 */
	public IDiagramController getCollaborationDiagramController() {
		SequenceDiagramPointsController pointsController = new SequenceDiagramPointsController();
		pointsController.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getCollaborationDiagramController());
		return pointsController;
	}

	/**
	 * Gets the controller to be used with a Component.
	 */
	public IModelController getComponentController() {
		InterfaceMenuController controller = new InterfaceMenuController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getComponentController());
		return controller;
	}

	/**
	 * Gets the diagram controller to be used with an Component Diagram.
	 */
	public IDiagramController getComponentDiagramController() {
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getComponentDiagramController());
		return controller;
	}

	/**
	 * Gets the diagram controller to be used with an CompositeStructure Diagram.
	 */
	public IDiagramController getCompositeStructureDiagramController() {
		CompositeStructureDiagramController controller = new CompositeStructureDiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getCompositeStructureDiagramController());
		return controller;
	}

	/**
	 * Always returns null, so callers must check for null before use.
	 */
	public IWireController getDatabaseAssociationController() {
		return null;
	}

	/**
	 * Gets the controller used to control class Dependancy Line.
	 */
	public IDependancyController getDependancyController() {
		DependencyController controller = new DependencyController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getDependancyController());
		return controller;
	}

	/**
	 * Gets the diagram controller used with a Deployment Diagram, wrapping the annotation
	 * factory's deployment controller.
	 */
	public IDiagramController getDeploymentDiagramController() {
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getDeploymentDiagramController());
		return controller;
	}

	/**
	 * Gets the controller that controls a class Enumeration context menu.
	 */
	public IEnumerationController getEnumerationController() {
		EnumerationPopupController controller = new EnumerationPopupController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getEnumerationController());
		return controller;
	}

	/**
	 * Gets the controller of enumeration literals.
	 */
	public IEnumerationLiteralController getEnumerationLiteralController() {
		EnumerationLiteralPropertiesController controller = new EnumerationLiteralPropertiesController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getEnumerationLiteralController());
		return controller;
	}

	/**
	 * A fresh SchemaEditAction with no delegate. The same type also serves metaclasses and
	 * stereotype attributes, but each call gets its own instance.
	 */
	public IModelController getFrameController() {
		return new SchemaEditAction();
	}

	/**
	 * Gets the controller for a generalization line, wrapping the annotation factory's
	 * generalization controller.
	 */
	public IGeneralizationController getGeneralizationController() {
		DefaultGeneralizationController controller = new DefaultGeneralizationController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getGeneralizationController());
		return controller;
	}

	/**
	 * Generic instances get a menu action with no delegate from the annotation factory.
	 */
	public IModelController getGenericInstanceController() {
		return new SchemaEditModelMenuAction();
	}

	/**
	 * Gets the Connection Group controller.
	 */
	public IGroupController getGroupController() {
		// Group controllers are built without consulting the annotation factory.
		return new GroupWireController();
	}

	/**
	 * Interface connections use a wire controller with no delegate.
	 */
	public IWireController getInterfaceConnectionController() {
		return new InterfaceWireController();
	}

	/**
	 * Gets the controller that controls an interface.
	 */
	public IInterfaceController getInterfaceController() {
		InterfaceMenuContributor controller = new InterfaceMenuContributor();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getInterfaceController());
		return controller;
	}

	/**
	 * Gets the controller used to control class Message Line.
	 */
	public IMessageController getMessageController() {
		return new MessageWireController();
	}

	public IModelController getMetaClassController() {
		return new SchemaEditAction();
	}

	/**
	 * Gets the controller that controls marker (attribute & method) context menu.
	 */
	public IMethodController getMethodController() {
		MethodMenuController controller = new MethodMenuController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getMethodController());
		return controller;
	}

	/**
	 * Node controllers share the DefaultModelController type but, unlike references and state
	 * items, receive a delegate.
	 */
	public IModelController getNodeController() {
		DefaultModelController controller = new DefaultModelController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getNodeController());
		return controller;
	}

	/**
	 * Gets the diagram controller to be used with an Object Diagram.
	 */
	public IDiagramController getObjectDiagramController() {
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getObjectDiagramController());
		return controller;
	}

	/**
	 * Gets the controller used to control an packageNode.
	 */
	public IPackageController getPackageController() {
		PackageMenuController controller = new PackageMenuController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getPackageController());
		return controller;
	}

	/**
	 * Gets the controller that controls a primitive Type context menu.
	 */
	public IPrimitiveTypeController getPrimitiveTypeController() {
		PrimitiveTypeMenuController controller = new PrimitiveTypeMenuController ();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getPrimitiveTypeController());
		return controller;
	}

	/**
	 * Profile diagrams use their own action provider and take no delegate.
	 */
	public IDiagramController getProfileDiagramController() {
		return new ProfileDiagramActionProvider();
	}

	/**
	 * A default model controller with no delegate set.
	 */
	public IModelController getReferenceController() {
		return new DefaultModelController();
	}

	/**
	 * Gets the diagram controller to be used with an Robustness Diagram.
	 */
	public IDiagramController getRobustnessDiagramController() {
		// Unlike the other diagram controllers, this one is returned with no model set.
		return new DiagramController();
	}

	/**
	 * Self messages use a different controller type from ordinary messages.
	 */
	public IMessageController getSelfMessageController() {
		return new SelfSequenceMessagePropertiesAction();
	}

	/**
	 * Gets the diagram controller to be used with an Sequence Diagram.
	 */
	public ISequenceDiagramController getSequenceDiagramController() {
		SequenceDiagramController controller = new SequenceDiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getSequenceDiagramController());
		return controller;
	}

	/**
	 * Gets the diagram controller to be used with an State Diagram.
	 */
	public IDiagramController getStateDiagramController() {
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getStateDiagramController());
		return controller;
	}

	/**
	 * A default model controller with no delegate set.
	 */
	public IModelController getStateItemController() {
		return new DefaultModelController();
	}

	public IModelController getStereotypeAttributeController() {
		return new SchemaEditAction();
	}

	/**
	 * Stereotypes use a context menu provider with no delegate.
	 */
	public IModelController getStereotypeController() {
		return new StereotypeContextMenuProvider();
	}

	/**
	 * Tree groups get a wire controller created without the annotation factory.
	 */
	public ITreeGroupController getTreeGroupController() {
		return new WireTreeGroupController();
	}

	/**
	 * Gets the diagram controller to be used with an UseCase Diagram.
	 */
	public IDiagramController getUseCaseDiagramController() {
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getUseCaseDiagramController());
		return controller;
	}

	/**
	 * Gets the diagram controller for the diagram of all model elements, with its model taken from
	 * the annotation factory.
	 */
	public IDiagramController getAllModelElementsDiagramController() {
		DiagramController controller = new DiagramController();
		controller.setGenericController(PointsFactory.getControllerFactoryPoints().getControllerFactory().getAllModelElementsDiagramController());
		return controller;
	}
}
