/*
 * Builds the UML2 delegate for each kind of edit model and hands it back typed as a shared
 * interface or base type, so callers see the return type and not the concrete class. Nearly every
 * method passes its edit model, name and project straight to a constructor, together with the
 * domainFactory kept by the superclass, so the factory given at construction reaches each
 * delegate. Two methods do more. createInterfaceGraphicalDelegate casts a model object and
 * attaches the result to its edit model, and createUseCaseEndDelegate inspects the edit model's
 * parent and may return null. The class declares no fields of its own, and no method depends on an
 * earlier call.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.annotations.IDelegateComponentAssociation;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.AbstractDelegateModelFactory;
import com.lorsator.uml.diagram.RoleBindingEditPart;
import com.lorsator.uml.diagram.Toggleable;
import com.lorsator.uml.diagram.SubsystemEditor;
import com.lorsator.uml.diagram.InterfaceRealizationEditPart;
import com.lorsator.uml.diagram.ActivityParameterWireEditPart;
import com.lorsator.uml.diagram.DiagramElementMarker;
import com.lorsator.uml.diagram.ValuePinEditCommand;
import com.lorsator.uml.diagram.OutputPinDelegate;
import com.lorsator.uml.diagram.HistoryPseudostateHandler;
import com.lorsator.uml.diagram.CompartmentOwner;
import com.lorsator.uml.diagram.DiagramEditorEvents;
import com.lorsator.uml.diagram.ExitPointEditTool;
import com.lorsator.uml.diagram.ConnectorEditTool;
import com.lorsator.uml.diagram.CreateInterfaceCommand;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.diagram.FlowFinalNodeController;
import com.lorsator.uml.diagram.ClassDiagramOpener;
import com.lorsator.uml.diagram.SequenceReturnWireDelegate;
import com.lorsator.uml.diagram.PinWireElement;
import com.lorsator.uml.diagram.StereotypeEditAction;
import com.lorsator.uml.diagram.CompositeStructureElement;
import com.lorsator.uml.diagram.ForkNodeAction;
import com.lorsator.uml.diagram.ExtendedDelegateModel;
import com.lorsator.uml.diagram.SequenceItemLabelled;
import com.lorsator.uml.diagram.StateEditCommand;
import com.lorsator.uml.diagram.TransitionDelegateModel;
import com.lorsator.uml.diagram.StereotypeAttributeDirectEdit;
import com.lorsator.uml.diagram.ComponentDiagramDelegate;
import com.lorsator.uml.diagram.LayoutOptions;
import com.lorsator.uml.diagram.ForkStateHandler;
import com.lorsator.uml.diagram.ObjectInstanceCreationTool;
import com.lorsator.uml.diagram.NamedSequenceItem;
import com.lorsator.uml.diagram.InterfaceConnectionDelegate;
import com.lorsator.uml.diagram.TerminatePseudostateEditor;
import com.lorsator.uml.diagram.UseCaseGeneralizationCommand;
import com.lorsator.uml.diagram.ConnectorDelegate;
import com.lorsator.uml.diagram.DirectEditable;
import com.lorsator.uml.diagram.ToggleableDelegateModel;
import com.lorsator.uml.diagram.ConnectorModel;
import com.lorsator.uml.diagram.CollaborationCreator;
import com.lorsator.uml.diagram.ControlFlowConnection;
import com.lorsator.uml.diagram.SequenceDiagramPart;
import com.lorsator.uml.diagram.AttributeEditDelegate;
import com.lorsator.uml.diagram.InterfaceWireEditPolicy;
import com.lorsator.uml.diagram.ExtendedDelegateModel2;
import com.lorsator.uml.diagram.MultiValueProperty;
import com.lorsator.uml.diagram.ExtendedDelegateModel3;
import com.lorsator.uml.diagram.NoteDelegateModel;
import com.lorsator.uml.diagram.PropertyQualifierEditModel;
import com.lorsator.uml.diagram.DelegatingModel;
import com.lorsator.uml.diagram.InitialStateEditor;
import com.lorsator.uml.diagram.ActivityInstanceEditAction;
import com.lorsator.uml.diagram.SignalSendCommand;
import com.lorsator.uml.diagram.EditModelExtension;
import com.lorsator.uml.diagram.GeneralizationDelegate;
import com.lorsator.uml.diagram.UseCaseElement;
import com.lorsator.uml.diagram.RealizationCommand;
import com.lorsator.uml.diagram.SignalElement;
import com.lorsator.uml.diagram.AcceptEventElement;
import com.lorsator.uml.diagram.FinalStateNodeItem;
import com.lorsator.uml.diagram.ElementMarker2;
import com.lorsator.uml.diagram.TransitionElementWrapper;
import com.lorsator.uml.diagram.OperationEditModel;
import com.lorsator.uml.diagram.ElementSelectionCallback;
import com.lorsator.uml.diagram.ClassifierBoundaryEditPart;
import com.lorsator.uml.diagram.AssociationEndDelegate;
import com.lorsator.uml.diagram.ActivityParameterNodeTool;
import com.lorsator.uml.diagram.AssociationClassLinkCommand;
import com.lorsator.uml.diagram.DecisionNodeEditPart;
import com.lorsator.uml.diagram.SchemaEditModelBinder;
import com.lorsator.uml.diagram.ModelSource2;
import com.lorsator.uml.diagram.IInterfaceFigureSource;
import com.lorsator.uml.diagram.EnumerationDelegate;
import com.lorsator.uml.diagram.ClassifierAwareEditModel;
import com.lorsator.uml.diagram.WireDelegateModel;
import com.lorsator.uml.diagram.ItemPropertyMarker;
import com.lorsator.uml.diagram.PrimitiveTypeDelegateClassifier;
import com.lorsator.uml.diagram.ObjectLinkDelegate;
import com.lorsator.uml.diagram.StateDiagramModelAdapter;
import com.lorsator.uml.diagram.FieldMemberElement;
import com.lorsator.uml.diagram.DiagramLinkedElement;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.diagram.LayoutMarker;
import com.lorsator.uml.diagram.InterfaceClassifierDelegate;
import com.lorsator.uml.diagram.InterfaceDelegateModel;
import com.lorsator.uml.diagram.ModelChangeListener;
import com.lorsator.uml.diagram.MethodDelegateModel;
import com.lorsator.uml.diagram.JoinStateCommand;
import com.lorsator.uml.diagram.DiagramFeature;
import com.lorsator.uml.diagram.DecorationProfileModel;
import com.lorsator.uml.diagram.PortWireEditPart;
import com.lorsator.uml.diagram.CentralBufferNodeItem;
import com.lorsator.uml.diagram.ActorEditPart;
import com.lorsator.uml.diagram.PartitionCreateCommand;
import com.lorsator.uml.diagram.ArtifactCreateCommand;
import com.lorsator.uml.diagram.ArtifactEditPartMarker;
import com.lorsator.uml.diagram.ExtendedDelegateModel4;
import com.lorsator.uml.diagram.EditModelBase;
import com.lorsator.uml.diagram.CompartmentMenuMarker;
import com.lorsator.uml.diagram.PackageElementProvider;
import com.lorsator.uml.diagram.GeneralizationController;
import com.lorsator.uml.diagram.DiagramMarker;
import com.lorsator.uml.diagram.PortInterfaceWire;
import com.lorsator.uml.diagram.DiagramMarker2;
import com.lorsator.uml.diagram.ProfileReferenceWire;
import com.lorsator.uml.diagram.Sequenced;
import com.lorsator.uml.diagram.NodeCreator;
import com.lorsator.uml.diagram.CollaborationUseDelegate;
import com.lorsator.uml.diagram.CollaborationUseModel;
import com.lorsator.uml.diagram.ForkJoinDelegate;
import com.lorsator.uml.diagram.ExtendsController;
import com.lorsator.uml.diagram.MergeNodeItem;
import com.lorsator.uml.diagram.LabeledSequenceItem;
import com.lorsator.uml.diagram.ModelExtension;
import com.lorsator.uml.diagram.CollaborationConnectorEditModel;
import com.lorsator.uml.diagram.DeploymentSpecificationDelegate;
import com.lorsator.uml.diagram.CreateActorCommand;
import com.lorsator.uml.diagram.ComponentAssociationDelegate;
import com.lorsator.uml.diagram.UseCaseDelegate;
import com.lorsator.uml.diagram.EditPolicyMarker;
import com.lorsator.uml.diagram.EditableMarker;
import com.lorsator.uml.diagram.DataStoreNodeController;
import com.lorsator.uml.diagram.SequenceMarker;
import com.lorsator.uml.diagram.CompareNode;
import com.lorsator.uml.diagram.QualifierAttributeDelegateMarker;
import com.lorsator.uml.diagram.DependencyEditCommand;
import com.lorsator.uml.diagram.DiagramMarker3;
import com.lorsator.uml.diagram.IncludesDelegate;
import com.lorsator.uml.diagram.DataTypeDelegate;
import com.lorsator.uml.diagram.UseCaseDiagramDelegateBase;
import com.lorsator.uml.diagram.ProfileStereotypeDelegateBase;
import com.lorsator.uml.diagram.EntityRobustnessItemController;
import com.lorsator.uml.diagram.ActivityElementModel;
import com.lorsator.uml.diagram.ObjectFlowWire;
import com.lorsator.uml.diagram.JoinNodeElement;
import com.lorsator.uml.diagram.ProfileMetaClassElement;
import com.lorsator.uml.diagram.ControllerItem;
import com.lorsator.uml.diagram.ActivityFinalNodeWrapper;
import com.lorsator.uml.diagram.ActivityElementEditModel;
import com.lorsator.uml.diagram.UseCaseElementHolder;
import com.lorsator.uml.diagram.UseCaseAssociationEditPart;
import com.lorsator.uml.diagram.StartItem;
import com.lorsator.uml.diagram.DiagramOpener;
import com.lorsator.uml.diagram.EntryPointItem;
import com.lorsator.uml.diagram.EventItem;
import com.lorsator.uml.diagram.DiagramContext2;
import com.lorsator.uml.diagram.WireConnectionEditModel;
import com.lorsator.uml.diagram.InputPinTool;
import com.lorsator.uml.diagram.PortEditor;
import com.lorsator.uml.diagram.ChoicePointTool;
import com.lorsator.uml.diagram.OpaqueActionCreateCommand;
import com.lorsator.uml.diagram.ComponentCreationCommand;
import com.lorsator.uml.diagram.WireConnectionPolicy;
import com.lorsator.uml.diagram.PartEditModel;
import com.lorsator.uml.diagram.StructuredActivityNodeEditModel;
import com.lorsator.uml.diagram.DiagramFigureContract;
import com.lorsator.uml.diagram.NamedDelegateModel3;
import com.lorsator.uml.diagram.CollaborationDelegate;
import com.lorsator.uml.diagram.OptionsSource;
import com.lorsator.uml.diagram.EditModelMarker3;
import com.lorsator.uml.diagram.ConnectionEditModelMarker;
import com.lorsator.uml.diagram.DiagramResourceProvider;
import com.lorsator.uml.diagram.DiagramElementView;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.EventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateAssociation;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateCollaborationActor;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateCollaborationInstance;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateFrame;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSelfSequenceMessage;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceActor;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceDiagram;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceInstance;
import com.lorsator.uml.uml2.ui.editors.delegation.sequence.UML2DelegateSequenceMessage;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Interface;

/**
 * Maps each edit model type to the UML2 delegate that backs it. Every create method builds a new
 * delegate on each call and keeps no cache, so two calls for the same edit model yield two
 * distinct objects. Several delegate classes serve more than one edit model type, so a change to
 * such a class reaches every method that constructs it.
 */
public class UML2ModelFactory extends AbstractDelegateModelFactory {

	/**
	 * The factory is handed to the superclass, and every delegate below receives it through the
	 * inherited domainFactory field, so all delegates made by one instance share the same one.
	 */
	public UML2ModelFactory(IDomainFactory domainFactory) {
		// Passing domainFactory up makes the inherited field available to every create method;
		// this class makes no null check of its own on it.
		super(domainFactory);
	}

	/**
	 * Unlike createInterfaceDelegate, this variant wraps an existing model object instead of a
	 * name, and it attaches the delegate to lem itself, under parentLem, before returning it.
	 * containedObject must be an org.eclipse.uml2.uml.Interface; any other type fails the cast
	 * with a ClassCastException before anything is attached.
	 */
	public ElementMarker2 createInterfaceGraphicalDelegate(
			InterfaceEditModel lem, Object containedObject, IProject project,
			GraphicalEditModel parentLem) {
		// A null containedObject passes the cast, since Java lets null convert to any reference
		// type, so the constructor then receives a null Interface rather than the cast failing.
		InterfaceClassifierDelegate ilme = new InterfaceClassifierDelegate(lem, (Interface) containedObject,
				project, domainFactory);
		// The delegate is fully constructed before it is attached, and the object returned is the
		// very instance lem now holds.
		lem.attachDelegate(ilme, parentLem);
		// If lem is null, the call on it throws a NullPointerException at the latest at the attach
		// step, after the delegate was built, so the caller gets no delegate back.
		return ilme;
	}

	/**
	 * Returns an OpaqueActionCreateCommand typed as TransitionDelegateModel, the return type also
	 * used by the decision, merge, pin, parameter, data store, partition, signal, accept event and
	 * pseudostate methods; callers see only that type, so methods of the concrete class need a
	 * cast.
	 */
	public TransitionDelegateModel createActivityDelegate(ActivityEditModel lem,
			String name, IProject project) {
		return new OpaqueActionCreateCommand(lem, name, project, domainFactory);
	}

	/**
	 * ActivityElementModel backs the activity diagram, while createActivityActivityDelegate builds
	 * a different class, ActivityElementEditModel, so the two activity edit models do not share a
	 * delegate class.
	 */
	public DiagramDelegate createActivityDiagramDelegate(
			ActivityDiagramEditModel lem, String name, IProject project) {
		return new ActivityElementModel(lem, name, project, domainFactory);
	}

	/**
	 * Like the plain create methods here, it checks none of its arguments; lem, name and project
	 * go to the constructor in that order, followed by the inherited domainFactory.
	 */
	public TransitionDelegateModel createActivityInstanceDelegate(
			ActivityInstanceEditModel lem, String name, IProject project) {
		return new ActivityInstanceEditAction(lem, name, project, domainFactory);
	}

	/**
	 * ArtifactCreateCommand is returned as ExtendedDelegateModel2, the type the component, node
	 * and port methods also return, so code holding that type cannot tell which of these four
	 * produced it.
	 */
	public ExtendedDelegateModel2 createArtifactDelegate(ArtifactEditModel lem,
			String name, IProject project) {
		return new ArtifactCreateCommand(lem, name, project, domainFactory);
	}

	@Override
	public Toggleable createAssociationDelegate(AssociationEditModel lem,
			String name, IProject project) {
		return new UML2DelegateAssociation(lem, name, project, domainFactory);
	}

	/**
	 * No parent check happens here, so every AssociationEndEditModel gets a delegate, whatever its
	 * parent is.
	 */
	@Override
	public ToggleableDelegateModel createAssociationEndDelegate(
			AssociationEndEditModel lem, String name, IProject project) {
		// AssociationEndDelegate also backs use case ends in createUseCaseEndDelegate, where it is
		// only created conditionally.
		return new AssociationEndDelegate(lem, name, project, domainFactory);
	}

	/**
	 * AttributeEditDelegate must be a subtype of ClassifierAwareEditModel for this return to
	 * compile; plain, owned and qualifier attributes each go to a different class in this factory.
	 */
	@Override
	public ClassifierAwareEditModel createAttributeDelegate(AttributeEditModel lem,
			String name, IProject project) {
		return new AttributeEditDelegate(lem, name, project, domainFactory);
	}

	/**
	 * UML2DelegateClass comes from the UML2 delegation package rather than the diagram package,
	 * and the caller sees it only as SchemaEditModelBinder.
	 */
	@Override
	public SchemaEditModelBinder createClassDelegate(ClassEditModel lem, String name,
			IProject project) {
		return new UML2DelegateClass(lem, name, project, domainFactory);
	}

	/**
	 * Unlike the activity, component and deployment diagram methods, which return DiagramDelegate,
	 * this one returns ModelChangeListener, so the class diagram delegate is handled through a
	 * different type.
	 */
	@Override
	public ModelChangeListener createClassDiagramDelegate(
			ClassDiagramEditModel lem, String name, IProject project) {
		return new ClassDiagramOpener(lem, name, project, domainFactory);
	}

	/**
	 * The collaboration actor, component actor, sequence actor and use case actor each get a
	 * different class and return type: IDelegateModel here, SequenceItemLabelled,
	 * NamedSequenceItem and MethodDelegateModel in the others.
	 */
	public IDelegateModel createCollaborationActorDelegate(
			CollaborationActorEditModel lem, String name, IProject project) {
		return new UML2DelegateCollaborationActor(lem, name, project, domainFactory);
	}

	/**
	 * The collaboration diagram is backed by DiagramOpener and the class diagram by
	 * ClassDiagramOpener, two separate classes with separate return types.
	 */
	public DiagramDelegate createCollaborationDiagramDelegate(
			CollaborationDiagramEditModel lem, String name, IProject project) {
		return new DiagramOpener(lem, name, project, domainFactory);
	}

	/**
	 * UML2DelegateCollaborationInstance is used here, while the sequence diagram instance uses
	 * UML2DelegateSequenceInstance, so the two instance kinds are built from different classes.
	 */
	public NamedDelegateModel3 createCollaborationInstanceDelegate(
			CollaborationInstanceEditModel lem, String name, IProject project) {
		return new UML2DelegateCollaborationInstance(lem, name, project, domainFactory);
	}

	/**
	 * Collaboration messages come back as DiagramDelegate, whereas sequence messages come back as
	 * MultiValueProperty, so the two message kinds cannot be handled through one return type.
	 */
	public DiagramDelegate createCollaborationMessageDelegate(
			CollaborationMessageEditModel lem, String name, IProject project) {
		return new CollaborationConnectorEditModel(lem, name, project, domainFactory);
	}

	/**
	 * Each call yields a fresh ComponentCreationCommand bound to this lem; keeping one delegate
	 * per component is left to the caller.
	 */
	public ExtendedDelegateModel2 createComponentDelegate(
			ComponentEditModel lem, String name, IProject project) {
		return new ComponentCreationCommand(lem, name, project, domainFactory);
	}

	/**
	 * ComponentDiagramDelegate is used for component diagrams alone; the deployment, object and
	 * robustness diagrams share DiagramLinkedElement instead.
	 */
	public DiagramDelegate createComponentDiagramDelegate(
			ComponentDiagramEditModel lem, String name, IProject project) {
		return new ComponentDiagramDelegate(lem, name, project, domainFactory);
	}
	
	/**
	 * ElementSelectionCallback is returned by no other method in this factory.
	 */
	public ElementSelectionCallback createCompositeStructureDiagramDelegate (
			CompositeStructureDiagramEditModel lem, String name, IProject project) {
		return new CompositeStructureElement(lem, name, project, domainFactory);
	}

	/**
	 * The component actor is the one actor kind returned as SequenceItemLabelled; ActorEditPart
	 * must accept a ComponentActorEditModel in its constructor.
	 */
	public SequenceItemLabelled createComponentActorDelegate(
			ComponentActorEditModel lem, String name, IProject project) {
		return new ActorEditPart(lem, name, project, domainFactory);
	}

	/**
	 * Shares the GeneralizationDelegate return type with createGeneralizationDelegate but builds
	 * WireConnectionPolicy instead of GeneralizationController, so the two generalization kinds
	 * are built from different classes.
	 */
	public GeneralizationDelegate createComponentGeneralizationDelegate(
			ComponentGeneralizationEditModel lem, String name, IProject project) {
		return new WireConnectionPolicy(lem, name, project, domainFactory);
	}

	/**
	 * CreateInterfaceCommand is returned as DelegatingModel, the same type that
	 * createProfileReferenceDelegate returns for ProfileReferenceWire.
	 */
	public DelegatingModel createComponentInterfaceDelegate(
			ComponentInterfaceEditModel lem, String name, IProject project) {
		return new CreateInterfaceCommand(lem, name, project, domainFactory);
	}

	/**
	 * Both realization methods pass their own edit model type to RealizationCommand, so that class
	 * needs constructors accepting ComponentRealizeEditModel and RealizationEditModel, or one
	 * accepting a common supertype of them.
	 */
	public DiagramDelegate createComponentRealizeDelegate(
			ComponentRealizeEditModel lem, String name, IProject project) {
		// RealizationCommand also backs createRealizationDelegate, where it is returned as
		// DiagramMarker3, so the class has to keep satisfying both return types.
		return new RealizationCommand(lem, name, project, domainFactory);
	}

	/**
	 * Decision and merge nodes get separate classes, DecisionNodeEditPart and MergeNodeItem, both
	 * returned as TransitionDelegateModel.
	 */
	public TransitionDelegateModel createDecisionDelegate(DecisionEditModel lem,
			String name, IProject project) {
		return new DecisionNodeEditPart(lem, name, project, domainFactory);
	}

	/**
	 * CollaborationUseModel is returned by no other method here, so CollaborationUseDelegate must
	 * implement or extend it.
	 */
	public CollaborationUseModel createCollaborationUseDelegate(
			CollaborationUseEditModel lem, String name, IProject project) {
		return new CollaborationUseDelegate(lem, name, project, domainFactory);
	}

	/**
	 * Owned attributes are built as PartEditModel and returned as InterfaceDelegateModel, unlike
	 * plain attributes, which go through createAttributeDelegate and AttributeEditDelegate.
	 */
	public InterfaceDelegateModel createOwnedAttributeDelegate(
			OwnedAttributeEditModel lem, String name, IProject project) {
		return new PartEditModel(lem, name, project, domainFactory);
	}

	/**
	 * Collaborations are built by CollaborationCreator; collaboration uses, instances, actors and
	 * messages each have their own method and class.
	 */
	public CollaborationDelegate createCollaborationDelegate(
			CollaborationEditModel lem, String name, IProject project) {
		return new CollaborationCreator(lem, name, project, domainFactory);
	}

	/**
	 * No argument is checked and the name is passed unchanged, so any validation of it happens, if
	 * at all, in MergeNodeItem or the caller.
	 */
	public TransitionDelegateModel createMergeDelegate(MergeEditModel lem,
			String name, IProject project) {
		return new MergeNodeItem(lem, name, project, domainFactory);
	}

	/**
	 * Input, output and value pins each use their own class behind TransitionDelegateModel, while
	 * pin wires use createPinWireDelegate and a different return type, EditPolicyMarker.
	 */
	public TransitionDelegateModel createInputPinDelegate(
			InputPinEditModel lem, String name, IProject project) {
		return new InputPinTool(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createOutputPinDelegate(
			OutputPinEditModel lem, String name, IProject project) {
		return new OutputPinDelegate(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createValuePinDelegate(
			ValuePinEditModel lem, String name, IProject project) {
		return new ValuePinEditCommand(lem, name, project, domainFactory);
	}

	/**
	 * The parameter node and its wire use separate methods; this one returns
	 * TransitionDelegateModel, while createActivityParameterWireDelegate returns
	 * ConnectionEditModelMarker.
	 */
	public TransitionDelegateModel createActivityParameterDelegate(
			ActivityParameterEditModel lem, String name, IProject project) {
		return new ActivityParameterNodeTool(lem, name, project, domainFactory);
	}

	/**
	 * Data store nodes and central buffer nodes are built by separate methods with different
	 * return types, TransitionDelegateModel here and DiagramFigureContract in
	 * createCentralBufferDelegate.
	 */
	public TransitionDelegateModel createDataStoreDelegate(
			DataStoreEditModel lem, String name, IProject project) {
		return new DataStoreNodeController(lem, name, project, domainFactory);
	}

	/**
	 * OptionsSource is returned by no other method here, so DependencyEditCommand must implement
	 * or extend it.
	 */
	@Override
	public OptionsSource createDependencyDelegate(
			DependencyEditModel lem, String name, IProject project) {
		return new DependencyEditCommand(lem, name, project, domainFactory);
	}

	/**
	 * DiagramLinkedElement therefore needs constructors accepting DeploymentDiagramEditModel as
	 * well as the object and robustness diagram models, or one accepting a common supertype of
	 * them.
	 */
	public DiagramDelegate createDeploymentDiagramDelegate(
			DeploymentDiagramEditModel lem, String name, IProject project) {
		// DiagramLinkedElement backs deployment, object and robustness diagrams alike; only the
		// edit model passed in differs.
		return new DiagramLinkedElement(lem, name, project, domainFactory);
	}

	/**
	 * EndEditModel goes to ActivityFinalNodeWrapper, whereas flow final nodes have their own
	 * method, createFlowFinalDelegate, returning LayoutMarker.
	 */
	public ArtifactEditPartMarker createEndDelegate(EndEditModel lem, String name,
			IProject project) {
		// Activity ends and state end points use different delegate classes but share the
		// ArtifactEditPartMarker return type.
		return new ActivityFinalNodeWrapper(lem, name, project, domainFactory);
	}

	/**
	 * Because it shares ArtifactEditPartMarker with createEndDelegate, code that receives that
	 * type cannot tell from the static type alone which of the two methods produced it.
	 */
	public ArtifactEditPartMarker createStateEndPointDelegate(
			StateEndPointEditModel lem, String name, IProject project) {
		return new FinalStateNodeItem(lem, name, project, domainFactory);
	}

	/**
	 * CompartmentOwner is also returned for data types and deployment specifications, each built
	 * from its own class.
	 */
	@Override
	public CompartmentOwner createEnumerationDelegate(EnumerationEditModel lem,
			String name, IProject project) {
		return new EnumerationDelegate(lem, name, project, domainFactory);
	}

	/**
	 * Literals come back as Sequenced; the enumeration itself is built separately by
	 * createEnumerationDelegate, and nothing here links the two delegates.
	 */
	@Override
	public Sequenced createEnumerationLiteralDelegate(
			EnumerationLiteralEditModel lem, String name, IProject project) {
		return new FieldMemberElement(lem, name, project, domainFactory);
	}

	/**
	 * Extends and includes relationships use different classes and return types, SequenceMarker
	 * here and EditModelMarker3 in createIncludesDelegate.
	 */
	@Override
	public SequenceMarker createExtendsDelegate(ExtendsEditModel lem, String name,
			IProject project) {
		return new ExtendsController(lem, name, project, domainFactory);
	}

	/**
	 * Object links use ObjectLinkDelegate, while object associations use the shared
	 * WireDelegateModel; both are returned as DiagramDelegate.
	 */
	public DiagramDelegate createObjectLinkDelegate(ObjectLinkEditModel lem,
			String name, IProject project) {
		return new ObjectLinkDelegate(lem, name, project, domainFactory);
	}

	/**
	 * ForkJoinEditModel has its own class and returns IInterfaceFigureSource, separate from the
	 * fork and join methods that follow.
	 */
	public IInterfaceFigureSource createForkJoinDelegate(
			ForkJoinEditModel lem, String name, IProject project) {
		return new ForkJoinDelegate(lem, name, project, domainFactory);
	}

	/**
	 * Nothing here inspects lem; the choice between ForkNodeAction and ForkStateHandler rests
	 * entirely on which method the caller invokes.
	 */
	public DiagramContext2 createForkDelegate(ForkEditModel lem, String name,
			IProject project) {
		// Activity forks and state forks use different classes behind the same DiagramContext2
		// return type; joins are split the same way behind CompareNode.
		return new ForkNodeAction(lem, name, project, domainFactory);
	}

	/**
	 * JoinNodeElement must accept a JoinEditModel in its constructor, so changing that parameter
	 * type breaks this call at compile time.
	 */
	public CompareNode createJoinDelegate(JoinEditModel lem, String name,
			IProject project) {
		return new JoinNodeElement(lem, name, project, domainFactory);
	}

	/**
	 * StateForkEditModel is a separate parameter type from ForkEditModel, so a caller holding only
	 * a StateForkEditModel cannot reach ForkNodeAction through this class.
	 */
	public DiagramContext2 createStateForkDelegate(StateForkEditModel lem,
			String name, IProject project) {
		return new ForkStateHandler(lem, name, project, domainFactory);
	}

	public CompareNode createStateJoinDelegate(StateJoinEditModel lem,
			String name, IProject project) {
		return new JoinStateCommand(lem, name, project, domainFactory);
	}

	/**
	 * GeneralizationController is used here, while use case generalizations go through
	 * createUseCaseGeneralizationDelegate and come back as DiagramElementView instead.
	 */
	@Override
	public GeneralizationDelegate createGeneralizationDelegate(
			GeneralizationEditModel lem, String name, IProject project) {
		return new GeneralizationController(lem, name, project, domainFactory);
	}

	@Override
	public DiagramMarker3 createRealizationDelegate(RealizationEditModel lem,
			String name, IProject project) {
		// Same class as in createComponentRealizeDelegate, exposed here as DiagramMarker3.
		return new RealizationCommand(lem, name, project, domainFactory);
	}

	/**
	 * Interface realizations have their own class and return type, DiagramFeature, distinct from
	 * plain and component realizations, which share RealizationCommand.
	 */
	@Override
	public DiagramFeature createInterfaceRealizationDelegate(
			InterfaceRealizationEditModel lem, String name, IProject project) {
		return new InterfaceRealizationEditPart(lem, name, project, domainFactory);
	}

	/**
	 * History pseudostates come back as SequenceDiagramPart, the same type
	 * createSequenceDiagramDelegate returns, so a caller typed on SequenceDiagramPart may receive
	 * either class.
	 */
	public SequenceDiagramPart createHistoryDelegate(HistoryEditModel lem,
			String name, IProject project) {
		return new HistoryPseudostateHandler(lem, name, project, domainFactory);
	}

	@Override
	public EditModelMarker3 createIncludesDelegate(IncludesEditModel lem,
			String name, IProject project) {
		return new IncludesDelegate(lem, name, project, domainFactory);
	}

	/**
	 * AssociationClassLinkCommand backs IndicationEditModel and is returned as
	 * CompartmentMenuMarker, a type no other method here returns.
	 */
	@Override
	public CompartmentMenuMarker createIndicationDelegate(
			IndicationEditModel lem, String name, IProject project) {
		return new AssociationClassLinkCommand(lem, name, project, domainFactory);
	}

	/**
	 * Port wires are returned as EditableMarker, while the port itself is built by
	 * createPortDelegate at the end of the class as ExtendedDelegateModel2.
	 */
	public EditableMarker createPortWireDelegate(PortWireEditModel lem,
			String name, IProject project) {
		return new PortWireEditPart(lem, name, project, domainFactory);
	}

	/**
	 * ConnectionEditModelMarker is returned by no other method here.
	 */
	public ConnectionEditModelMarker createActivityParameterWireDelegate(
			ActivityParameterWireEditModel lem, String name, IProject project) {
		return new ActivityParameterWireEditPart(lem, name, project, domainFactory);
	}

	/**
	 * PinWireElement is returned as EditPolicyMarker; the pins themselves come from the three pin
	 * methods above.
	 */
	public EditPolicyMarker createPinWireDelegate(PinWireEditModel lem,
			String name, IProject project) {
		return new PinWireElement(lem, name, project, domainFactory);
	}

	/**
	 * Because this variant takes a name and not a model object, it has no cast, so it cannot fail
	 * with ClassCastException the way the graphical variant can.
	 */
	@Override
	public ElementMarker2 createInterfaceDelegate(InterfaceEditModel lem,
			String name, IProject project) {
		// Name-based counterpart of createInterfaceGraphicalDelegate; this one does not attach the
		// delegate, so attaching is left to the caller.
		return new InterfaceClassifierDelegate(lem, name, project, domainFactory);
	}

	/**
	 * InterfaceConnectionEditModel is handled here, while InterfaceConnectionWires, a different
	 * type from the tools package, goes to createInterfaceWires with InterfaceWireEditPolicy.
	 */
	@Override
	public ConnectorModel createInterfaceConnectionDelegate(
			InterfaceConnectionEditModel lem, String name, IProject project) {
		return new InterfaceConnectionDelegate(lem, name, project, domainFactory);
	}

	/**
	 * Provided and required interfaces use different classes and return types: PortInterfaceWire
	 * as EditModelExtension here, WireConnectionEditModel as LayoutOptions in
	 * createRequiredInterfaceDelegate.
	 */
	@Override
	public EditModelExtension createInterfaceProviderDelegate(
			InterfaceProviderEditModel lem, String name, IProject project) {
		return new PortInterfaceWire(lem, name, project, domainFactory);
	}

	/**
	 * OperationEditModel is returned as ModelExtension; the MethodDelegateModel type is returned
	 * by createUseCaseActorDelegate, not by this method.
	 */
	@Override
	public ModelExtension createMethodDelegate(MethodEditModel lem,
			String name, IProject project) {
		return new OperationEditModel(lem, name, project, domainFactory);
	}

	/**
	 * Nodes share ExtendedDelegateModel2 with artifacts, components and ports, while node
	 * associations go through the shared WireDelegateModel below.
	 */
	public ExtendedDelegateModel2 createNodeDelegate(NodeEditModel lem,
			String name, IProject project) {
		return new NodeCreator(lem, name, project, domainFactory);
	}

	/**
	 * WireDelegateModel needs constructors accepting NodeAssociationEditModel,
	 * ObjectAssociationEditModel, StatementWireEditModel and UseCaseWireEditModel, or one
	 * accepting a common supertype of them.
	 */
	public IDelegateModel createNodeAssociationDelegate(
			NodeAssociationEditModel lem, String name, IProject project) {
		// WireDelegateModel is shared with the object association, statement wire and use case wire
		// delegates; here it is returned as IDelegateModel, elsewhere as DiagramDelegate.
		return new WireDelegateModel(lem, name, project, domainFactory);
	}

	public DiagramDelegate createObjectAssociationDelegate(
			ObjectAssociationEditModel lem, String name, IProject project) {
		// Same WireDelegateModel class as createNodeAssociationDelegate, typed here as
		// DiagramDelegate.
		return new WireDelegateModel(lem, name, project, domainFactory);
	}

	public DiagramDelegate createObjectDiagramDelegate(
			ObjectDiagramEditModel lem, String name, IProject project) {
		// Same DiagramLinkedElement class as the deployment and robustness diagram delegates.
		return new DiagramLinkedElement(lem, name, project, domainFactory);
	}

	/**
	 * Object flows use ObjectFlowWire, while createTransitionDelegate uses ControlFlowConnection;
	 * both reach the caller as DiagramDelegate.
	 */
	public DiagramDelegate createObjectFlowDelegate(ObjectFlowEditModel lem,
			String name, IProject project) {
		return new ObjectFlowWire(lem, name, project, domainFactory);
	}

	/**
	 * ObjectInstanceCreationTool is returned as IDelegateModel, so callers get only that
	 * interface's methods unless they cast.
	 */
	public IDelegateModel createObjectInstanceDelegate(
			ObjectInstanceEditModel lem, String name, IProject project) {
		return new ObjectInstanceCreationTool(lem, name, project, domainFactory);
	}

	/**
	 * PackageEditCommand is returned as DiagramResourceProvider;
	 * createAllModelElementsDiagramDelegate builds a different class, PackageElementProvider.
	 */
	@Override
	public DiagramResourceProvider createPackageDelegate(PackageEditModel lem,
			String name, IProject project) {
		return new PackageEditCommand(lem, name, project, domainFactory);
	}

	/**
	 * Partitions are returned as TransitionDelegateModel like the activity nodes, though
	 * PartitionCreateCommand is its own class.
	 */
	public TransitionDelegateModel createPartitionDelegate(
			PartitionEditModel lem, String name, IProject project) {
		return new PartitionCreateCommand(lem, name, project, domainFactory);
	}

	/**
	 * Primitive types return DiagramElementMarker, unlike enumerations and data types, which
	 * return CompartmentOwner.
	 */
	@Override
	public DiagramElementMarker createPrimitiveTypeDelegate(
			PrimitiveTypeEditModel lem, String name, IProject project) {
		return new PrimitiveTypeDelegateClassifier(lem, name, project, domainFactory);
	}

	/**
	 * Stereotype attributes come back as DirectEditable, while plain attributes use
	 * ClassifierAwareEditModel and qualifier attributes QualifierAttributeDelegateMarker.
	 */
	public DirectEditable createProfileStereotypeAttributeDelegate(
			ProfileStereotypeAttributeEditModel lem, String name, IProject project) {
		return new StereotypeAttributeDirectEdit(lem, name, project, domainFactory);
	}

	/**
	 * DecorationProfileModel backs the profile diagram; the profile stereotype, metaclass,
	 * reference and stereotype attribute edit models each have their own method.
	 */
	public DiagramDelegate createProfileDiagramDelegate(
			ProfileDiagramEditModel lem, String name, IProject project) {
		return new DecorationProfileModel(lem, name, project, domainFactory);
	}

	/**
	 * Returns ExtendedDelegateModel, which is a separate type from the ExtendedDelegateModel2, 3
	 * and 4 returned by other methods here.
	 */
	public ExtendedDelegateModel createProfileMetaClassDelegate(
			ProfileMetaClassEditModel lem, String name, IProject project) {
		return new ProfileMetaClassElement(lem, name, project, domainFactory);
	}

	public DelegatingModel createProfileReferenceDelegate(
			ProfileReferenceEditModel lem, String name, IProject project) {
		return new ProfileReferenceWire(lem, name, project, domainFactory);
	}

	/**
	 * StereotypeEditAction must extend or implement ProfileStereotypeDelegateBase; stereotype
	 * attributes are built separately by createProfileStereotypeAttributeDelegate.
	 */
	public ProfileStereotypeDelegateBase createProfileStereotypeDelegate(
			ProfileStereotypeEditModel lem, String name, IProject project) {
		return new StereotypeEditAction(lem, name, project, domainFactory);
	}

	public QualifierAttributeDelegateMarker createQualifierAttributeDelegate(
			QualifierAttributeEditModel lem, String name, IProject project) {
		return new PropertyQualifierEditModel(lem, name, project, domainFactory);
	}

	@Override
	public LayoutOptions createRequiredInterfaceDelegate(
			RequiredInterfaceEditModel lem, String name, IProject project) {
		return new WireConnectionEditModel(lem, name, project, domainFactory);
	}

	public DiagramDelegate createRobustnessDiagramDelegate(
			RobustnessDiagramEditModel lem, String name, IProject project) {
		// Same DiagramLinkedElement class as the deployment and object diagram delegates.
		return new DiagramLinkedElement(lem, name, project, domainFactory);
	}

	/**
	 * Self messages and ordinary sequence messages use different classes behind the same
	 * MultiValueProperty return type.
	 */
	public MultiValueProperty createSelfSequenceMessageDelegate(
			SelfSequenceMessageEditModel lem, String name, IProject project) {
		return new UML2DelegateSelfSequenceMessage(lem, name, project, domainFactory);
	}

	/**
	 * ActorEditModel goes to UML2DelegateSequenceActor, a sequence delegate, and NamedSequenceItem
	 * is also the return type of createFrameDelegate.
	 */
	public NamedSequenceItem createActorDelegate(ActorEditModel lem, String name,
			IProject project) {
		return new UML2DelegateSequenceActor(lem, name, project, domainFactory);
	}

	public SequenceDiagramPart createSequenceDiagramDelegate(
			SequenceDiagramEditModel lem, String name, IProject project) {
		return new UML2DelegateSequenceDiagram(lem, name, project, domainFactory);
	}

	/**
	 * InstanceEditModel goes to UML2DelegateSequenceInstance and returns LabeledSequenceItem, a
	 * different type from the SequenceItemLabelled that createComponentActorDelegate returns.
	 */
	public LabeledSequenceItem createInstanceDelegate(InstanceEditModel lem,
			String name, IProject project) {
		return new UML2DelegateSequenceInstance(lem, name, project, domainFactory);
	}

	/**
	 * The sequence return wire, by contrast, comes from createSequenceReturnWireDelegate as
	 * DiagramDelegate rather than MultiValueProperty.
	 */
	public MultiValueProperty createSequenceMessageDelegate(
			SequenceMessageEditModel lem, String name, IProject project) {
		return new UML2DelegateSequenceMessage(lem, name, project, domainFactory);
	}

	/**
	 * SignalInEditModel, SignalOutEditModel and AcceptEventEditModel each get their own class, all
	 * returned as TransitionDelegateModel.
	 */
	public TransitionDelegateModel createSignalInDelegate(SignalInEditModel lem,
			String name, IProject project) {
		return new SignalElement(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createSignalOutDelegate(SignalOutEditModel lem,
			String name, IProject project) {
		return new SignalSendCommand(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createAcceptEventDelegate(
			AcceptEventEditModel lem, String name, IProject project) {
		return new AcceptEventElement(lem, name, project, domainFactory);
	}

	public ItemPropertyMarker createStartDelegate(StartEditModel lem, String name,
			IProject project) {
		// Activity start nodes and state start nodes use different classes behind the same
		// ItemPropertyMarker return type.
		return new StartItem(lem, name, project, domainFactory);
	}

	/**
	 * Shares ItemPropertyMarker with createStartDelegate; InitialStateEditor must accept a
	 * StateStartEditModel in its constructor.
	 */
	public ItemPropertyMarker createStateStartDelegate(StateStartEditModel lem,
			String name, IProject project) {
		return new InitialStateEditor(lem, name, project, domainFactory);
	}

	/**
	 * Choice, exit, terminate and entry point edit models each have their own class, all returned
	 * as TransitionDelegateModel like the activity nodes.
	 */
	public TransitionDelegateModel createChoicePointDelegate(
			ChoicePointEditModel lem, String name, IProject project) {
		return new ChoicePointTool(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createExitPointDelegate(ExitPointEditModel lem,
			String name, IProject project) {
		return new ExitPointEditTool(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createTerminateDelegate(TerminateEditModel lem,
			String name, IProject project) {
		return new TerminatePseudostateEditor(lem, name, project, domainFactory);
	}

	public TransitionDelegateModel createEntryPointDelegate(
			EntryPointEditModel lem, String name, IProject project) {
		return new EntryPointItem(lem, name, project, domainFactory);
	}

	/**
	 * States, structured activities and ActivityActivityEditModel share the EditModelBase return
	 * type but are built from three different classes.
	 */
	public EditModelBase createStateDelegate(StateEditModel lem, String name,
			IProject project) {
		return new StateEditCommand(lem, name, project, domainFactory);
	}

	public EditModelBase createStructuredActivityDelegate(
			StructuredActivityEditModel lem, String name, IProject project) {
		return new StructuredActivityNodeEditModel(lem, name, project, domainFactory);
	}

	public EditModelBase createActivityActivityDelegate(
			ActivityActivityEditModel lem, String name, IProject project) {
		return new ActivityElementEditModel(lem, name, project, domainFactory);
	}

	/**
	 * The state diagram returns DiagramMarker, which is distinct from DiagramMarker2 for use case
	 * associations and DiagramMarker3 for realizations.
	 */
	public DiagramMarker createStateDiagramDelegate(StateDiagramEditModel lem,
			String name, IProject project) {
		return new StateDiagramModelAdapter(lem, name, project, domainFactory);
	}

	public DiagramDelegate createStatementWireDelegate(StatementWireEditModel lem,
			String name, IProject project) {
		// Same WireDelegateModel class as createNodeAssociationDelegate and
		// createObjectAssociationDelegate.
		return new WireDelegateModel(lem, name, project, domainFactory);
	}

	/**
	 * TransitionEditModel goes to ControlFlowConnection and StateTransitionEditModel to
	 * TransitionElementWrapper; both return DiagramDelegate, so the static type does not show
	 * which was built.
	 */
	public DiagramDelegate createTransitionDelegate(TransitionEditModel lem,
			String name, IProject project) {
		return new ControlFlowConnection(lem, name, project, domainFactory);
	}

	public DiagramDelegate createStateTransitionDelegate(
			StateTransitionEditModel lem, String name, IProject project) {
		return new TransitionElementWrapper(lem, name, project, domainFactory);
	}

	/**
	 * UseCaseElement is returned as UseCaseDelegate, while the use case diagram uses
	 * UseCaseElementHolder through createUseCaseDiagramDelegate.
	 */
	@Override
	public UseCaseDelegate createUseCaseDelegate(UseCaseEditModel lem, String name,
			IProject project) {
		return new UseCaseElement(lem, name, project, domainFactory);
	}

	@Override
	public CompartmentOwner createDataTypeDelegate(DataTypeEditModel lem,
			String name, IProject project) {
		return new DataTypeDelegate(lem, name, project, domainFactory);
	}

	@Override
	public CompartmentOwner createDeploymentSpecificationDelegate(
			DeploymentSpecificationEditModel lem, String name, IProject project) {
		return new DeploymentSpecificationDelegate(lem, name, project, domainFactory);
	}

	/**
	 * ExtendedDelegateModel3 is returned by no other method here.
	 */
	@Override
	public ExtendedDelegateModel3 createEventDelegate(EventEditModel lem, String name,
			IProject project) {
		return new EventItem(lem, name, project, domainFactory);
	}

	// a delegate is only created when the end belongs to an association
	@Override
	public ToggleableDelegateModel createUseCaseEndDelegate (UseCaseEndEditModel lem, String displayName, IProject project)
	{
		// Only the parent is checked; an association anywhere else, or a
		// null parent, which fails instanceof, leads to the null return below.
		if (lem.getParent() instanceof AssociationEditModel)
			return new AssociationEndDelegate (lem, displayName, project, domainFactory);
		
		// Callers must accept null here; this is the only method in the factory that can return no
		// delegate.
		return null;
	}

	/**
	 * CreateActorCommand is returned as MethodDelegateModel, a type no other method here returns.
	 */
	@Override
	public MethodDelegateModel createUseCaseActorDelegate(UseCaseActorEditModel lem, String name, IProject project) {
		return new CreateActorCommand(lem, name, project, domainFactory);
	}

	/**
	 * Use case associations get UseCaseAssociationEditPart, separate from class associations in
	 * createAssociationDelegate and from use case wires built from WireDelegateModel.
	 */
	@Override
	public DiagramMarker2 createUseCaseAssociationDelegate(UseCaseAssociationEditModel lem, String name, IProject project) {
		return new UseCaseAssociationEditPart(lem, name, project, domainFactory);
	}
	
	/**
	 * ConnectorDelegate and ConnectorModel are different types; the latter is what
	 * createInterfaceConnectionDelegate returns.
	 */
	@Override
	public ConnectorDelegate createConnectorDelegate(ConnectorEditModel lem, String name, IProject project)
	{
		return new ConnectorEditTool (lem, name, project, domainFactory);
	}

	/**
	 * ModelSource2 is returned by no other method here, so RoleBindingEditPart must implement or
	 * extend it.
	 */
	@Override
	public ModelSource2 createRoleBindingDelegate(RoleBindingEditModel lem, String name, IProject project) {
		return new RoleBindingEditPart (lem, name, project, domainFactory);
	}

	/**
	 * This name drops the Delegate suffix used by most creators, so a search for create...Delegate
	 * misses it; its return type comes from the annotations package, not the diagram package.
	 */
	@Override
	public IDelegateComponentAssociation createComponentAssociation(ComponentAssociationEditModel lem, String name, IProject project) {
		return new ComponentAssociationDelegate (lem, name, project, domainFactory);
	}
	
	/**
	 * SubsystemEditor backs SystemEditModel and is returned as ExtendedDelegateModel4, which no
	 * other method here returns.
	 */
	@Override
	public ExtendedDelegateModel4 createSystem(SystemEditModel lem, String name, IProject project) {
		return new SubsystemEditor (lem, name, project, domainFactory);
	}	
	
	
	/**
	 * Returns UseCaseDiagramDelegateBase rather than the DiagramDelegate that the activity,
	 * component and deployment diagram creators return.
	 */
	public UseCaseDiagramDelegateBase createUseCaseDiagramDelegate (UseCaseDiagramEditModel lem, String name, IProject project)
	{
		return new UseCaseElementHolder (lem, name, project, domainFactory);
	}

	/**
	 * DiagramEditorEvents is returned by no other method here.
	 */
	public DiagramEditorEvents createAllModelElementsDiagramDelegate(AllModelElementsDiagramEditModel lem, String name, IProject project) {
		return new PackageElementProvider (lem, name, project, domainFactory);
	}

	@Override
	public DiagramElementView createUseCaseGeneralizationDelegate(UseCaseGeneralizationEditModel lem, String name, IProject project) {
		return new UseCaseGeneralizationCommand (lem, name, project, domainFactory);
	}

	// WireDelegateModel serves several model element types
	public DiagramDelegate createUseCaseWireDelegate (UseCaseWireEditModel lem, String name, IProject project)
	{
		return new WireDelegateModel (lem, name, project, domainFactory);
	}

	public DiagramDelegate createSequenceReturnWireDelegate(SequenceReturnWireEditModel lem, String name, IProject project) {
		return new SequenceReturnWireDelegate (lem, name, project, domainFactory);
	}
	
	public IDelegateModel createCommentDelegate(CommentEditModel lem, String name, IProject project)
	{
		// NoteDelegateModel backs both comments and constraints, so a change to it affects both
		// element types.
		return new NoteDelegateModel (lem, name, project, domainFactory);
	}

	public IDelegateModel createConstraintDelegate(ConstraintEditModel lem, String name, IProject project)
	{
		// Same NoteDelegateModel class as createCommentDelegate.
		return new NoteDelegateModel (lem, name, project, domainFactory);
	}

	/**
	 * InterfaceConnectionWires comes from the editmodel tools package, and InterfaceWireEditPolicy
	 * must accept it in its constructor.
	 */
	@Override
	public DiagramDelegate createInterfaceWires(InterfaceConnectionWires lem, String name, IProject project) {
		return new InterfaceWireEditPolicy (lem, name, project, domainFactory);
	}

	/**
	 * The robustness package's BoundaryEditModel, ControllerEditModel and EntityEditModel each get
	 * their own class, all returned as IDelegateModel, while the robustness diagram itself uses
	 * DiagramLinkedElement.
	 */
	@Override
	public IDelegateModel createBoundary(BoundaryEditModel lem, String name, IProject project) {
		return new ClassifierBoundaryEditPart (lem, name, project, domainFactory);
	}

	@Override
	public IDelegateModel createController(ControllerEditModel lem, String name, IProject project) {
		return new ControllerItem (lem, name, project, domainFactory);
	}

	@Override
	public IDelegateModel createEntity(EntityEditModel lem, String name, IProject project) {
		return new EntityRobustnessItemController (lem, name, project, domainFactory);
	}

	/**
	 * LayoutMarker is returned by no other method here.
	 */
	public LayoutMarker createFlowFinalDelegate(FlowFinalEditModel lem, String name, IProject project) {
		return new FlowFinalNodeController (lem, name, project, domainFactory);
	}

	/**
	 * CentralBufferNodeItem must be a subtype of DiagramFigureContract, which no other method here
	 * returns.
	 */
	public DiagramFigureContract createCentralBufferDelegate(CentralBufferEditModel lem, String name, IProject project) {
		return new CentralBufferNodeItem (lem, name, project, domainFactory);
	}

	/**
	 * UML2DelegateFrame is one of the sequence delegates and must be a subtype of
	 * NamedSequenceItem.
	 */
	public NamedSequenceItem createFrameDelegate(FrameEditModel lem, String name, IProject project) {
		return new UML2DelegateFrame (lem, name, project, domainFactory);
	}

	@Override
	public ExtendedDelegateModel2 createPortDelegate(PortEditModel lem, String name, IProject project) {
		return new PortEditor (lem, name, project, domainFactory);
	}

}
