package com.lorsator.uml.delegation;

import com.lorsator.uml.diagram.ActivityNodeDelegate;
import com.lorsator.uml.diagram.ActivityParameterWireDelegate;
import com.lorsator.uml.diagram.AllModelElementsDiagramDelegate;
import com.lorsator.uml.diagram.AssociationDelegate;
import com.lorsator.uml.diagram.AssociationEndDelegate;
import com.lorsator.uml.diagram.AttributeDelegate;
import com.lorsator.uml.diagram.CentralBufferDelegate;
import com.lorsator.uml.diagram.ClassDelegate;
import com.lorsator.uml.diagram.ClassDiagramDelegate;
import com.lorsator.uml.diagram.CollaborationDelegate;
import com.lorsator.uml.diagram.CollaborationInstanceDelegate;
import com.lorsator.uml.diagram.CollaborationUseDelegate;
import com.lorsator.uml.diagram.ComponentActorDelegate;
import com.lorsator.uml.diagram.ComponentDelegate;
import com.lorsator.uml.diagram.ComponentDiagramDelegate;
import com.lorsator.uml.diagram.ComponentInterfaceDelegate;
import com.lorsator.uml.diagram.CompositeStructureDiagramDelegate;
import com.lorsator.uml.diagram.ConnectorDelegate;
import com.lorsator.uml.diagram.DataTypeDelegate;
import com.lorsator.uml.diagram.DependencyDelegate;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.diagram.EndDelegate;
import com.lorsator.uml.diagram.EnumerationDelegate;
import com.lorsator.uml.diagram.EnumerationLiteralDelegate;
import com.lorsator.uml.diagram.EventDelegate;
import com.lorsator.uml.diagram.ExtendsDelegate;
import com.lorsator.uml.diagram.FlowFinalDelegate;
import com.lorsator.uml.diagram.ForkDelegate;
import com.lorsator.uml.diagram.ForkJoinDelegate;
import com.lorsator.uml.diagram.FrameDelegate;
import com.lorsator.uml.diagram.GeneralizationDelegate;
import com.lorsator.uml.diagram.HistoryDelegate;
import com.lorsator.uml.diagram.IncludesDelegate;
import com.lorsator.uml.diagram.IndicationDelegate;
import com.lorsator.uml.diagram.InstanceDelegate;
import com.lorsator.uml.diagram.InterfaceConnectionDelegate;
import com.lorsator.uml.diagram.InterfaceDelegate;
import com.lorsator.uml.diagram.InterfaceProviderDelegate;
import com.lorsator.uml.diagram.InterfaceRealizationDelegate;
import com.lorsator.uml.diagram.JoinDelegate;
import com.lorsator.uml.diagram.MethodDelegate;
import com.lorsator.uml.diagram.OwnedAttributeDelegate;
import com.lorsator.uml.diagram.PackageDelegate;
import com.lorsator.uml.diagram.PinWireDelegate;
import com.lorsator.uml.diagram.PortWireDelegate;
import com.lorsator.uml.diagram.PrimitiveTypeDelegate;
import com.lorsator.uml.diagram.ProfileMetaClassDelegate;
import com.lorsator.uml.diagram.ProfileReferenceDelegate;
import com.lorsator.uml.diagram.QualifierAttributeDelegate;
import com.lorsator.uml.diagram.RealizationDelegate;
import com.lorsator.uml.diagram.RequiredInterfaceDelegate;
import com.lorsator.uml.diagram.RoleBindingDelegate;
import com.lorsator.uml.diagram.SequenceDiagramDelegate;
import com.lorsator.uml.diagram.SequenceMessageDelegate;
import com.lorsator.uml.diagram.StartDelegate;
import com.lorsator.uml.diagram.StateDelegate;
import com.lorsator.uml.diagram.StateDiagramDelegate;
import com.lorsator.uml.diagram.StereotypeAttributeDelegate;
import com.lorsator.uml.diagram.StereotypeDelegate;
import com.lorsator.uml.diagram.UseCaseActorDelegate;
import com.lorsator.uml.diagram.UseCaseAssociationDelegate;
import com.lorsator.uml.diagram.UseCaseDelegate;
import com.lorsator.uml.diagram.UseCaseDiagramDelegate;
import com.lorsator.uml.diagram.UseCaseGeneralizationDelegate;
import com.lorsator.uml.diagram.WireDelegate;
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
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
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

import org.eclipse.core.resources.IProject;

/**
 * Creates a child visual model for the parent element
 * represented by the key value
 */
public interface IDelegateModelFactory {

	/**
	 * Unlike every other method here, this one takes an Object key instead of a String id, and it
	 * also receives a GraphicalEditModel. It returns the same InterfaceDelegate type as
	 * createInterfaceDelegate, so callers of either path see one type.
	 */
	InterfaceDelegate createInterfaceGraphicalDelegate(InterfaceEditModel parent, Object key, IProject project, GraphicalEditModel gmodel);
	/**
	 * All methods below take the parent edit model, a String id and the IProject. Activity,
	 * instance, decision, merge, pin, parameter, data store, partition, signal, accept-event,
	 * choice point, exit, entry and terminate parents all return ActivityNodeDelegate. Code that
	 * needs a more specific type must cast.
	 */
	ActivityNodeDelegate createActivityDelegate(ActivityEditModel parent, String id, IProject project);
	DiagramDelegate createActivityDiagramDelegate(ActivityDiagramEditModel parent, String id, IProject project);
	ActivityNodeDelegate createActivityInstanceDelegate(ActivityInstanceEditModel parent, String id, IProject project);
	/**
	 * Artifact, component, port and node parents all return ComponentDelegate. Changing this
	 * return type alone would split that shared type from createComponentDelegate,
	 * createPortDelegate and createNodeDelegate.
	 */
	ComponentDelegate createArtifactDelegate(ArtifactEditModel parent, String id, IProject project);
	AssociationDelegate createAssociationDelegate(AssociationEditModel parent, String id, IProject project);
	AssociationEndDelegate createAssociationEndDelegate(AssociationEndEditModel parent, String id, IProject project);
	AttributeDelegate createAttributeDelegate(AttributeEditModel parent, String id, IProject project);
	ClassDelegate createClassDelegate(ClassEditModel parent, String id, IProject project);
	ClassDiagramDelegate createClassDiagramDelegate(ClassDiagramEditModel parent, String id, IProject project);
	/**
	 * The return type is only IDelegateModel, so callers cannot reach members of a more specific
	 * type without a cast. Narrowing this return type keeps callers compiling, but every
	 * implementing class must then return the narrower type.
	 */
	IDelegateModel createCollaborationActorDelegate(CollaborationActorEditModel parent, String id, IProject project);
	DiagramDelegate createCollaborationDiagramDelegate(CollaborationDiagramEditModel parent, String id, IProject project);
	CollaborationInstanceDelegate createCollaborationInstanceDelegate(CollaborationInstanceEditModel parent, String id, IProject project);
	/**
	 * Collaboration messages, component generalization and realize, object links, object
	 * associations and flows, statement wires, transitions, use-case wires and sequence return
	 * wires all return plain WireDelegate. Port, pin and activity parameter wires have their own
	 * declared types.
	 */
	WireDelegate createCollaborationMessageDelegate(CollaborationMessageEditModel parent, String id, IProject project);
	ComponentDelegate createComponentDelegate(ComponentEditModel parent, String id, IProject project);
	CollaborationUseDelegate createCollaborationUseDelegate(CollaborationUseEditModel parent, String id, IProject project);
	OwnedAttributeDelegate createOwnedAttributeDelegate(OwnedAttributeEditModel parent, String id, IProject project);
	/**
	 * A port parent returns ComponentDelegate, not a port-specific type, even though
	 * PortWireEditModel has its own PortWireDelegate.
	 */
	ComponentDelegate createPortDelegate(PortEditModel parent, String id, IProject project);
	CollaborationDelegate createCollaborationDelegate(CollaborationEditModel parent, String id, IProject project);
	ComponentDiagramDelegate createComponentDiagramDelegate(ComponentDiagramEditModel parent, String id, IProject project);
	CompositeStructureDiagramDelegate createCompositeStructureDiagramDelegate(CompositeStructureDiagramEditModel parent, String id, IProject project);
	WireDelegate createComponentGeneralizationDelegate(ComponentGeneralizationEditModel parent, String id, IProject project);
	ComponentInterfaceDelegate createComponentInterfaceDelegate(ComponentInterfaceEditModel parent, String id, IProject project);
	WireDelegate createComponentRealizeDelegate(ComponentRealizeEditModel parent, String id, IProject project);
	ActivityNodeDelegate createDecisionDelegate(DecisionEditModel parent, String id, IProject project);
	ActivityNodeDelegate createMergeDelegate(MergeEditModel parent, String id, IProject project);
	ActivityNodeDelegate createInputPinDelegate(InputPinEditModel parent, String id, IProject project);
	ActivityNodeDelegate createOutputPinDelegate(OutputPinEditModel parent, String id, IProject project);
	ActivityNodeDelegate createValuePinDelegate(ValuePinEditModel parent, String id, IProject project);
	ActivityNodeDelegate createActivityParameterDelegate(ActivityParameterEditModel parent, String id, IProject project);
	ActivityNodeDelegate createDataStoreDelegate(DataStoreEditModel parent, String id, IProject project);
	DependencyDelegate createDependencyDelegate(DependencyEditModel parent, String id, IProject project);
	/**
	 * Deployment, activity, collaboration, object, profile and robustness diagrams return plain
	 * DiagramDelegate. Class, component, composite structure, sequence, state, use-case and
	 * all-elements diagrams each declare their own delegate type.
	 */
	DiagramDelegate createDeploymentDiagramDelegate(DeploymentDiagramEditModel parent, String id, IProject project);
	EndDelegate createEndDelegate(EndEditModel parent, String id, IProject project);
	/**
	 * State end points reuse EndDelegate, so code typed on EndDelegate receives the results of
	 * both this method and createEndDelegate.
	 */
	EndDelegate createStateEndPointDelegate(StateEndPointEditModel parent, String id, IProject project);
	FlowFinalDelegate createFlowFinalDelegate(FlowFinalEditModel parent, String id, IProject project);
	CentralBufferDelegate createCentralBufferDelegate(CentralBufferEditModel parent, String id, IProject project);
	FrameDelegate createFrameDelegate(FrameEditModel parent, String id, IProject project);
	EnumerationDelegate createEnumerationDelegate(EnumerationEditModel parent, String id, IProject project);
	EnumerationLiteralDelegate createEnumerationLiteralDelegate(EnumerationLiteralEditModel parent, String id, IProject project);
	ExtendsDelegate createExtendsDelegate(ExtendsEditModel parent, String id, IProject project);
	WireDelegate createObjectLinkDelegate(ObjectLinkEditModel parent, String id, IProject project);
	/**
	 * ForkJoinEditModel has its own ForkJoinDelegate type. ForkEditModel and JoinEditModel return
	 * separate ForkDelegate and JoinDelegate types.
	 */
	ForkJoinDelegate createForkJoinDelegate(ForkJoinEditModel parent, String id, IProject project);
	ForkDelegate createForkDelegate(ForkEditModel parent, String id, IProject project);
	JoinDelegate createJoinDelegate(JoinEditModel parent, String id, IProject project);
	/**
	 * State forks share ForkDelegate with createForkDelegate, not ForkJoinDelegate.
	 */
	ForkDelegate createStateForkDelegate(StateForkEditModel parent, String id, IProject project);
	/**
	 * State joins share JoinDelegate with createJoinDelegate.
	 */
	JoinDelegate createStateJoinDelegate(StateJoinEditModel parent, String id, IProject project);
	GeneralizationDelegate createGeneralizationDelegate(GeneralizationEditModel parent, String id, IProject project);
	RealizationDelegate createRealizationDelegate(RealizationEditModel parent, String id, IProject project);
	InterfaceRealizationDelegate createInterfaceRealizationDelegate(InterfaceRealizationEditModel parent, String id, IProject project);
	HistoryDelegate createHistoryDelegate(HistoryEditModel parent, String id, IProject project);
	IncludesDelegate createIncludesDelegate(IncludesEditModel parent, String id, IProject project);
	IndicationDelegate createIndicationDelegate(IndicationEditModel parent, String id, IProject project);
	PortWireDelegate createPortWireDelegate(PortWireEditModel parent, String id, IProject project);
	ActivityParameterWireDelegate createActivityParameterWireDelegate(ActivityParameterWireEditModel parent, String id, IProject project);
	PinWireDelegate createPinWireDelegate(PinWireEditModel parent, String id, IProject project);
	/**
	 * Builds an InterfaceDelegate from the parent and a String id only.
	 * createInterfaceGraphicalDelegate takes the same parent type with an Object key and a
	 * GraphicalEditModel, and returns the same type.
	 */
	InterfaceDelegate createInterfaceDelegate(InterfaceEditModel parent, String id, IProject project);
	InterfaceConnectionDelegate createInterfaceConnectionDelegate(InterfaceConnectionEditModel parent, String id, IProject project);
	InterfaceProviderDelegate createInterfaceProviderDelegate(InterfaceProviderEditModel parent, String id, IProject project);
	MethodDelegate createMethodDelegate(MethodEditModel parent, String id, IProject project);
	/**
	 * Typed as IDelegateModel, like the collaboration actor method. The same rule applies if the
	 * return type is ever narrowed.
	 */
	IDelegateModel createSchemaDelegate(SchemaEditModel parent, String id, IProject project);
	ComponentDelegate createNodeDelegate(NodeEditModel parent, String id, IProject project);
	/**
	 * Typed as IDelegateModel, so callers need a cast for anything beyond that contract.
	 */
	IDelegateModel createNodeAssociationDelegate(NodeAssociationEditModel parent, String id, IProject project);
	WireDelegate createObjectAssociationDelegate(ObjectAssociationEditModel parent, String id, IProject project);
	DiagramDelegate createObjectDiagramDelegate(ObjectDiagramEditModel parent, String id, IProject project);
	WireDelegate createObjectFlowDelegate(ObjectFlowEditModel parent, String id, IProject project);
	/**
	 * Typed as IDelegateModel, unlike the instance methods that return InstanceDelegate or
	 * CollaborationInstanceDelegate.
	 */
	IDelegateModel createObjectInstanceDelegate(ObjectInstanceEditModel parent, String id, IProject project);
	PackageDelegate createPackageDelegate(PackageEditModel parent, String id, IProject project);
	ActivityNodeDelegate createPartitionDelegate(PartitionEditModel parent, String id, IProject project);
	PrimitiveTypeDelegate createPrimitiveTypeDelegate(PrimitiveTypeEditModel parent, String id, IProject project);
	/**
	 * The four profile parents come from the editmodel.profile package. Stereotype attributes and
	 * stereotypes map to StereotypeAttributeDelegate and StereotypeDelegate.
	 */
	StereotypeAttributeDelegate createProfileStereotypeAttributeDelegate(ProfileStereotypeAttributeEditModel parent, String id, IProject project);
	DiagramDelegate createProfileDiagramDelegate(ProfileDiagramEditModel parent, String id, IProject project);
	ProfileMetaClassDelegate createProfileMetaClassDelegate(ProfileMetaClassEditModel parent, String id, IProject project);
	ProfileReferenceDelegate createProfileReferenceDelegate(ProfileReferenceEditModel parent, String id, IProject project);
	StereotypeDelegate createProfileStereotypeDelegate(ProfileStereotypeEditModel parent, String id, IProject project);
	QualifierAttributeDelegate createQualifierAttributeDelegate(QualifierAttributeEditModel parent, String id, IProject project);
	RequiredInterfaceDelegate createRequiredInterfaceDelegate(RequiredInterfaceEditModel parent, String id, IProject project);
	DiagramDelegate createRobustnessDiagramDelegate(RobustnessDiagramEditModel parent, String id, IProject project);
	/**
	 * Self messages share SequenceMessageDelegate with createSequenceMessageDelegate.
	 */
	SequenceMessageDelegate createSelfSequenceMessageDelegate(SelfSequenceMessageEditModel parent, String id, IProject project);
	/**
	 * ActorEditModel yields a FrameDelegate, the same type as createFrameDelegate. It does not
	 * yield UseCaseActorDelegate or ComponentActorDelegate, which have their own methods and
	 * parent types.
	 */
	FrameDelegate createActorDelegate(ActorEditModel parent, String id, IProject project);
	SequenceDiagramDelegate createSequenceDiagramDelegate(SequenceDiagramEditModel parent, String id, IProject project);
	InstanceDelegate createInstanceDelegate(InstanceEditModel parent, String id, IProject project);
	SequenceMessageDelegate createSequenceMessageDelegate(SequenceMessageEditModel parent, String id, IProject project);
	ActivityNodeDelegate createSignalInDelegate(SignalInEditModel parent, String id, IProject project);
	ActivityNodeDelegate createSignalOutDelegate(SignalOutEditModel parent, String id, IProject project);
	ActivityNodeDelegate createAcceptEventDelegate(AcceptEventEditModel parent, String id, IProject project);
	StartDelegate createStartDelegate(StartEditModel parent, String id, IProject project);
	/**
	 * StateStartEditModel shares StartDelegate with createStartDelegate.
	 */
	StartDelegate createStateStartDelegate(StateStartEditModel parent, String id, IProject project);
	ActivityNodeDelegate createChoicePointDelegate(ChoicePointEditModel parent, String id, IProject project);
	ActivityNodeDelegate createExitPointDelegate(ExitPointEditModel parent, String id, IProject project);
	ActivityNodeDelegate createTerminateDelegate(TerminateEditModel parent, String id, IProject project);
	ActivityNodeDelegate createEntryPointDelegate(EntryPointEditModel parent, String id, IProject project);
	StateDelegate createStateDelegate(StateEditModel parent, String id, IProject project);
	/**
	 * Structured activities return StateDelegate, the same type as createStateDelegate.
	 */
	StateDelegate createStructuredActivityDelegate(StructuredActivityEditModel parent, String id, IProject project);
	/**
	 * ActivityActivityEditModel also returns StateDelegate, while ActivityEditModel returns
	 * ActivityNodeDelegate.
	 */
	StateDelegate createActivityActivityDelegate(ActivityActivityEditModel parent, String id, IProject project);
	StateDiagramDelegate createStateDiagramDelegate(StateDiagramEditModel parent, String id, IProject project);
	WireDelegate createStatementWireDelegate(StatementWireEditModel parent, String id, IProject project);
	WireDelegate createTransitionDelegate(TransitionEditModel parent, String id, IProject project);
	WireDelegate createStateTransitionDelegate(StateTransitionEditModel parent, String id, IProject project);
	UseCaseDelegate createUseCaseDelegate(UseCaseEditModel parent, String id, IProject project);
	/**
	 * Use-case ends share AssociationEndDelegate with createAssociationEndDelegate.
	 */
	AssociationEndDelegate createUseCaseEndDelegate(UseCaseEndEditModel parent, String id, IProject project);
	DataTypeDelegate createDataTypeDelegate(DataTypeEditModel parent, String id, IProject project);
	/**
	 * Deployment specifications share DataTypeDelegate with createDataTypeDelegate.
	 */
	DataTypeDelegate createDeploymentSpecificationDelegate(DeploymentSpecificationEditModel parent, String id, IProject project);
	EventDelegate createEventDelegate(EventEditModel parent, String id, IProject project);
	UseCaseActorDelegate createUseCaseActorDelegate(UseCaseActorEditModel parent, String id, IProject project);
	UseCaseAssociationDelegate createUseCaseAssociationDelegate(UseCaseAssociationEditModel parent, String id, IProject project);
	ConnectorDelegate createConnectorDelegate(ConnectorEditModel parent, String id, IProject project);
	RoleBindingDelegate createRoleBindingDelegate(RoleBindingEditModel parent, String id, IProject project);
	UseCaseDiagramDelegate createUseCaseDiagramDelegate(UseCaseDiagramEditModel parent, String id, IProject project);
	AllModelElementsDiagramDelegate createAllModelElementsDiagramDelegate(AllModelElementsDiagramEditModel parent, String id, IProject project);
	UseCaseGeneralizationDelegate createUseCaseGeneralizationDelegate(UseCaseGeneralizationEditModel parent, String id, IProject project);
	WireDelegate createUseCaseWireDelegate(UseCaseWireEditModel parent, String id, IProject project);
	ComponentActorDelegate createComponentActorDelegate(ComponentActorEditModel parent, String id, IProject project);
	WireDelegate createSequenceReturnWireDelegate(SequenceReturnWireEditModel parent, String id, IProject project);
	/**
	 * Comments and constraints are typed only as IDelegateModel, the widest return type in this
	 * factory.
	 */
	IDelegateModel createCommentDelegate(CommentEditModel parent, String id, IProject project);
	/**
	 * These methods are all abstract. Adding one without a default body requires every
	 * implementing class to define it.
	 */
	IDelegateModel createConstraintDelegate(ConstraintEditModel parent, String id, IProject project);

}
