/*
 * Routes each edit model object to a per-type hook so that EMF can attach type-specific adapters.
 * createAdapter casts the incoming Notifier to EObject and passes it to editModelSwitch.dispatch.
 * The visit method reached there either calls one create method on the enclosing factory or, for
 * the event types, returns null itself. The first constructor run stores
 * EditmodelPackage.eINSTANCE in the static editModelPackage field, and isFactoryForType compares
 * against that stored value. No create method is called from more than one visit, so each subclass
 * override changes the result for a single visit only.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.AggregateEditModel;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChangeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramElementPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramElementPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramWirePreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.Preference;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateThreadEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Base adapter factory for the edit model package. Every create method returns null, so this class
 * alone makes no adapters. A subclass overrides the create methods for the types it wants to adapt
 * and leaves the rest returning null. AdapterFactoryImpl attaches nothing to a target when that
 * happens.
 */
public class EditModelAdapterFactory3 extends AdapterFactoryImpl {

	/**
	 * Maps each edit model type to its create method. Every visit ignores its argument, so an
	 * adapter is built without a reference to its object. AdapterFactoryImpl attaches the returned
	 * adapter to the target afterwards. The anonymous dispatcher calls the enclosing instance's
	 * create methods, so a subclass's overrides take effect without touching this field.
	 */
	public ControllerFactory editModelSwitch = new ControllerFactory() {
		// Worked case: a subclass whose createAssociationAdapter returns a new adapter gives that
		// adapter to every object dispatched here. Objects dispatched to visitObjectAssociation,
		// visitUseCaseAssociation, visitNodeAssociation or visitDatabaseAssociation still get
		// null, because those visits call their own create methods.
		@Override
		public Object visitAssociation(AssociationEditModel em) {
			return createAssociationAdapter();
		}

		// The abstract message type has its own visit and create method. Overriding
		// createAbstractMessageAdapter leaves the concrete message visits below unchanged. Each of
		// those calls only its own create method.
		@Override
		public Object visitAbstractMessage(AbstractMessageEditModel em){
			return createAbstractMessageAdapter();
		}
		
		@Override
		public Object visitCollaborationMessage(CollaborationMessageEditModel em){
			return createCollaborationMessageAdapter();
		}
		
		// The collaboration visits from here to visitCollaborationEnd use five create methods:
		// item, actor, object, instance and end. A subclass that wants one adapter class for all
		// collaboration elements has to override all five. Any it skips leaves those objects
		// without an adapter.
		@Override
		public Object visitCollaborationItem(CollaborationItemEditModel em){
			return createCollaborationItemAdapter();
		}
		
		@Override
		public Object visitCollaborationActor(CollaborationActorEditModel em) {
			return createCollaborationActorAdapter();
		}
		
		@Override
		public Object visitCollaborationObject(CollaborationObjectEditModel em) {
			return createCollaborationObjectAdapter();
		}		

		@Override
		public Object visitCollaborationInstance(CollaborationInstanceEditModel em) {
			return createCollaborationInstanceAdapter();
		}
		
		@Override
		public Object visitCollaborationEnd(CollaborationEndEditModel em) {
			return createCollaborationEndAdapter();
		}
		// Component items and component actors have their own create methods. These are separate
		// from the collaboration ones above and from createActorAdapter, which only visitActor
		// calls.
		public Object visitComponentItem(ComponentItemEditModel em) {
			return createComponentItemAdapter();
		}
		
		@Override
		public Object visitComponentActor(ComponentActorEditModel em) {
			return createComponentActorAdapter();
		}

		@Override
		public Object visitSequenceMessage(SequenceMessageEditModel em) {
			return createSequenceMessageAdapter();
		}	

		// Activations follow the same rule. visitAbstractActivation, visitActivation,
		// visitSubActivation, visitRecursiveActivation and visitStatementActivation each reach a
		// separate create method. A subclass that wants all of them adapted overrides each one.
		@Override
		public Object visitAbstractActivation(AbstractActivationEditModel em) {
			return createAbstractActivationAdapter();
		}		

		// Frames and frame compartments reach two different create methods. visitFrameCompartment
		// does not call createCompartmentAdapter, the method behind visitCompartment, so an
		// override of that one leaves frame compartments returning null.
		@Override
		public Object visitFrame(FrameEditModel em) {
			return createFrameAdapter();
		}		
			
		@Override
		public Object visitFrameCompartment(FrameCompartmentEditModel em) {
			return createFrameCompartmentAdapter();
		}		
		
		@Override
		public Object visitActivation(ActivationEditModel em) {
			return createActivationAdapter();
		}

		@Override
		public Object visitSubActivation(SubActivationEditModel em) {
			return createSubActivationAdapter();
		}
		
		@Override
		public Object visitRecursiveActivation(RecursiveActivationEditModel em) {
			return createRecursiveActivationAdapter();
		}	
		
		// Although it sits among the activation visits, visitStatementWire reaches
		// createStatementWireAdapter. Overriding neither createWireAdapter nor
		// createStatementActivationAdapter changes what it returns.
		@Override
		public Object visitStatementWire(StatementWireEditModel em) {
			return createStatementWireAdapter();
		}	
		
		@Override
		public Object visitStatementActivation(StatementActivationEditModel em) {
			return createStatementActivationAdapter();
		}			
		
		// visitInstance is one of four instance visits. Collaboration, activity and object
		// instances each call their own create method, so overriding createInstanceAdapter changes
		// the result of this visit alone.
		@Override
		public Object visitInstance(InstanceEditModel em) {
			return createInstanceAdapter();
		}		
		
		// createActorAdapter serves visitActor only. The collaboration, component and use case
		// actor visits call createCollaborationActorAdapter, createComponentActorAdapter and
		// createUseCaseActorAdapter.
		@Override
		public Object visitActor(ActorEditModel em) {
			return createActorAdapter();
		}		
		
		// Sequence items and sequence ends are separate cases. A subclass that adapts lifeline
		// items through createSequenceItemAdapter still gets null for objects dispatched to
		// visitSequenceEnd.
		@Override
		public Object visitSequenceItem(SequenceItemEditModel em) {
			return createSequenceItemAdapter();
		}
		
		@Override
		public Object visitSequenceEnd(SequenceEndEditModel em) {
			return createSequenceEndAdapter();
		}
				
		// Message labels, wire labels, plain labels and label objects reach four separate create
		// methods: createMessageLabelAdapter, createWireLabelAdapter, createLabelAdapter and
		// createLabelObjectAdapter.
		@Override
		public Object visitMessageLabel(MessageLabelEditModel em) {
			return createMessageLabelAdapter();
		}
				
		// visitAssociationEnd, visitWireEnd and the end visits for use case, object, component,
		// collaboration, sequence, state and database ends each call a different create method.
		// None of them falls back to createWireEndAdapter or createEndAdapter.
		@Override
		public Object visitAssociationEnd(AssociationEndEditModel em) {
			return createAssociationEndAdapter();
		}
				
		// Qualifier attributes and owned attributes are kept apart from visitAttribute. Overriding
		// createAttributeAdapter leaves both of them returning null.
		@Override
		public Object visitQualifierAttribute(QualifierAttributeEditModel em) {
			return createQualifierAttributeAdapter();
		}
		@Override
		public Object visitWireEnd(WireEndEditModel em) {
			return createWireEndAdapter();
		}
				
		// visitAttribute, visitMethod and visitMember reach three create methods. An adapter meant
		// for every member kind has to be returned from all three overrides.
		@Override
		public Object visitAttribute(AttributeEditModel em) {
			return createAttributeAdapter();
		}
		
		// Each diagram kind has its own create method, separate from createDiagramAdapter, which
		// is reached only through visitDiagram. Overriding createDiagramAdapter alone adapts none
		// of the specific diagram kinds.
		@Override
		public Object visitCollaborationDiagram(CollaborationDiagramEditModel em) {
			return createCollaborationDiagramAdapter();
		}
		
		@Override
		public Object visitDeploymentDiagram(DeploymentDiagramEditModel em) {
			return createDeploymentDiagramAdapter();
		}
		@Override
		public Object visitStateDiagram(StateDiagramEditModel em) {
			return createStateDiagramAdapter();
		}
		// A class diagram reaches createClassDiagramAdapter only. The class diagram preference
		// visits further down call unrelated create methods, so adapting diagrams adapts no
		// preference object.
		@Override
		public Object visitClassDiagram(ClassDiagramEditModel em) {
			return createClassDiagramAdapter();
		}
		
		@Override
		public Object visitProfileDiagram(ProfileDiagramEditModel em) {
			return createProfileDiagramAdapter();
		}		
		
		@Override
		public Object visitComponentDiagram(ComponentDiagramEditModel em) {
			return createComponentDiagramAdapter();
		}
		
		@Override
		public Object visitCompositeStructureDiagram(CompositeStructureDiagramEditModel em) {
			return createCompositeStructureDiagramAdapter();
		}
		
		@Override
		public Object visitObjectDiagram(ObjectDiagramEditModel em) {
			return createObjectDiagramAdapter();
		}
		@Override
		public Object visitActivityDiagram(ActivityDiagramEditModel em) {
			return createActivityDiagramAdapter();
		}
		@Override
		public Object visitSequenceDiagram(SequenceDiagramEditModel em) {
			return createSequenceDiagramAdapter();
		}
		@Override
		public Object visitUseCaseDiagram(UseCaseDiagramEditModel em) {
			return createUseCaseDiagramAdapter();
		}		
		@Override
		public Object visitAllModelElementsDiagram(AllModelElementsDiagramEditModel em) {
			return createAllModelElementsDiagramAdapter();
		}
		

		// Visits never fall back to a more general create method. This one returns only what
		// createClassAdapter gives. Overriding createClassifierAdapter or createDataTypeAdapter
		// does not change its result.
		@Override
		public Object visitClass(ClassEditModel em) {
			return createClassAdapter();
		}
		
		// visitClassifier returns only createClassifierAdapter's result. The interface,
		// enumeration, primitive type and data type visits each have their own create method and
		// never call this one.
		@Override
		public Object visitClassifier(ClassifierEditModel em) {
			return createClassifierAdapter();
		}

		@Override
		public Object visitDataType(DataTypeEditModel em) {
			return createDataTypeAdapter();
		}

		// Deployment specifications and deployment diagrams use separate create methods. The same
		// holds for artifacts, nodes, devices and execution environments in the deployment group
		// further down.
		@Override
		public Object visitDeploymentSpecification(DeploymentSpecificationEditModel em) {
			return createDeploymentSpecificationAdapter();
		}
				
		// Event types have no create method. This visit and the other event visits down to
		// visitDestructionEvent return null directly. Overriding a create method in a subclass
		// therefore cannot give any event type an adapter. That takes a replaced editModelSwitch,
		// or a create method that these visits call.
		@Override
		public Object visitAnyReceiveEvent(AnyReceiveEventEditModel em) {
			return null;
		}
		
		@Override
		public Object visitCallEvent(CallEventEditModel em) {
			return null;
		}
		
		@Override
		public Object visitChangeEvent(ChangeEventEditModel em) {
			return null;
		}

		@Override
		public Object visitCreationEvent(CreationEventEditModel em) {
			return null;
		}
		
		@Override
		public Object visitExecutionEvent(ExecutionEventEditModel em) {
			return null;
		}

		@Override
		public Object visitReceiveOperationEvent(ReceiveOperationEventEditModel em) {
			return null;
		}

		@Override
		public Object visitReceiveSignalEvent(ReceiveSignalEventEditModel em) {
			return null;
		}

		@Override
		public Object visitSendOperationEvent(SendOperationEventEditModel em) {
			return null;
		}

		@Override
		public Object visitSendSignalEvent(SendSignalEventEditModel em) {
			return null;
		}

		@Override
		public Object visitSignalEvent(SignalEventEditModel em) {
			return null;
		}

		@Override
		public Object visitTimeEvent(TimeEventEditModel em) {
			return null;
		}

		@Override
		public Object visitDestructionEvent(DestructionEventEditModel em) {
			return null;
		}
		
		// visitGroup and visitTreeGroup call different create methods, so a tree group gets
		// nothing from an override of createGroupAdapter.
		@Override
		public Object visitGroup(GroupEditModel em) {
			return createGroupAdapter();
		}
		
		@Override
		public Object visitTreeGroup(TreeGroupEditModel em){
			return createTreeGroupAdapter();
		}
		
		@Override
		public Object visitCompartment(CompartmentEditModel em) {
			return createCompartmentAdapter();
		}

		// Dependency objects use createDependencyAdapter. Dependency preference objects reach
		// createDiagramDependencyPreferenceAdapter through visitDiagramDependencyPreference
		// instead.
		@Override
		public Object visitDependency(DependencyEditModel em) {
			return createDependencyAdapter();
		}

		@Override
		public Object visitDiagram(DiagramEditModel em) {
			return createDiagramAdapter();
		}

		// Plain, use case and component generalizations reach three distinct create methods. An
		// override of createGeneralizationAdapter covers only objects dispatched to this visit.
		@Override
		public Object visitGeneralization(GeneralizationEditModel em) {
			return createGeneralizationAdapter();
		}
		
		// The realization, interface realization and component realize visits each return the
		// result of a different create method.
		@Override
		public Object visitRealization(RealizationEditModel em) {
			return createRealizationAdapter();
		}
		
		@Override
		public Object visitInterfaceRealization(InterfaceRealizationEditModel em) {
			return createInterfaceRealizationAdapter();
		}

		// Only visitGraphical calls createGraphicalAdapter. No more specific visit delegates to
		// it, so an adapter returned there reaches only objects the dispatcher hands to this
		// visit.
		@Override
		public Object visitGraphical(GraphicalEditModel em) {
			return createGraphicalAdapter();
		}
		
		@Override
		public Object visitIndication(IndicationEditModel em) {
			return createIndicationAdapter();
		}

		// Interfaces, component interfaces, interface providers, required interfaces, interface
		// wires and interface connections each have their own create method. Adapting one of these
		// kinds never adapts the others.
		@Override
		public Object visitInterface(InterfaceEditModel em) {
			return createInterfaceAdapter();
		}

		@Override
		public Object visitLabel(LabelEditModel em) {
			return createLabelAdapter();
		}

		@Override
		public Object visitMember(MemberEditModel em) {
			return createMemberAdapter();
		}

		@Override
		public Object visitMethod(MethodEditModel em) {
			return createMethodAdapter();
		}

		@Override
		public Object visitModule(ModuleEditModel em) {
			return createModuleAdapter();
		}

		// Notepads, comments, constraints and Javadoc notes are four separate cases. Each needs
		// its own override for the annotation-like objects to receive an adapter.
		@Override
		public Object visitNotepad(NotepadEditModel em) {
			return createNotepadAdapter();
		}

		@Override
		public Object visitComment(CommentEditModel em) {
			return createCommentAdapter();
		}

		@Override
		public Object visitConstraint(ConstraintEditModel em) {
			return createConstraintAdapter();
		}
		
		@Override
		public Object visitJavaDocNote(JavaDocNoteEditModel em) {
			return createJavaDocNoteAdapter();
		}
		// Packages, schemas and modules reach createPackageAdapter, createSchemaAdapter and
		// createModuleAdapter respectively, with no shared fallback between them.
		@Override
		public Object visitPackage(PackageEditModel em) {
			return createPackageAdapter();
		}
		
		@Override
		public Object visitPrimitiveType(PrimitiveTypeEditModel em) {
			return createPrimitiveTypeAdapter();
		}
		
		@Override
		public Object visitSchema(SchemaEditModel em) {
			return createSchemaAdapter();
		}
		
		// The parameter type is WireBendpoint rather than an ...EditModel type, but the pattern is
		// the same: the result is whatever createWireBendpointAdapter returns.
		@Override
		public Object visitWireBendpoint(WireBendpoint em) {
			return createWireBendpointAdapter();
		}
		
		// visitWire, visitWireEnd, visitWireLabel and visitWireBendpoint each call a separate
		// create method. The more specific wires later on, such as use case, interface, port and
		// pin wires, do not go through createWireAdapter.
		@Override
		public Object visitWire(WireEditModel em) {
			return createWireAdapter();
		}
		
		@Override
		public Object visitWireLabel(WireLabelEditModel em) {
			return createWireLabelAdapter();
		}
		
		// Enumerations and their literals are separate cases. Neither visit consults
		// createDataTypeAdapter or createClassifierAdapter.
		@Override
		public Object visitEnumeration(EnumerationEditModel em) {
			return createEnumerationAdapter();
		}
		
		@Override
		public Object visitEnumerationLiteral(EnumerationLiteralEditModel em) {
			return createEnumerationLiteralAdapter();
		}

		@Override
		public Object visitReturnArrow(ReturnArrowEditModel em) {
			return createReturnArrowAdapter();
		}		
		// visitSequenceMessage, visitSelfSequenceMessage, visitReturnArrow, visitSequenceReturn
		// and visitSequenceReturnWire all call different create methods. Giving one of them an
		// adapter leaves the others returning null.
		@Override
		public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel em) {
			return createSelfSequenceMessageAdapter();
		}

		// Use case items, use case actors, use cases and systems each reach their own create
		// method. Overriding createUseCaseItemAdapter alone leaves the other three returning null.
		@Override
		public Object visitUseCaseItem(UseCaseItemEditModel em){
			return createUseCaseItemAdapter();
		}
		@Override
		public Object visitUseCaseActor(UseCaseActorEditModel em){
			return createUseCaseActorAdapter();
		}
		@Override
		public Object visitUseCase(UseCaseEditModel em) {
			return createUseCaseAdapter();
		}
		
		@Override
		public Object visitSystem(SystemEditModel em) {
			return createSystemAdapter();
		}

		// The use case association, generalization, extends and includes visits that follow each
		// call their own method. None of them picks up an override of createUseCaseWireAdapter.
		@Override
		public Object visitUseCaseWire(UseCaseWireEditModel em) {
			return createUseCaseWireAdapter();
		}
		
		@Override
		public Object visitUseCaseAssociation(UseCaseAssociationEditModel em) {
			return createUseCaseAssociationAdapter();
		}
		// Connectors and role bindings map to createConnectorAdapter and createRoleBindingAdapter.
		// Neither goes through createWireAdapter.
		@Override
		public Object visitConnector(ConnectorEditModel em) {
			return createConnectorAdapter();
		}
		@Override
		public Object visitRoleBinding(RoleBindingEditModel em) {
			return createRoleBindingAdapter();
		}
		@Override
		public Object visitSequenceReturnWire(SequenceReturnWireEditModel em) {
			return createSequenceReturnWireAdapter();
		}
		@Override
		public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel em) {
			return createUseCaseGeneralizationAdapter();
		}
		@Override
		public Object visitExtends(ExtendsEditModel em) {
			return createExtendsAdapter();
		}
		@Override
		public Object visitIncludes(IncludesEditModel em) {
			return createIncludesAdapter();
		}
		@Override
		public Object visitUseCaseEnd(UseCaseEndEditModel em) {
			return createUseCaseEndAdapter();
		}
		// State items and state threads use separate create methods, and visitState further down
		// uses a third.
		@Override
		public Object visitStateItem(StateItemEditModel em) {
			return createStateItemAdapter();
		}		
		@Override
		public Object visitStateThread(StateThreadEditModel em) {
			return createStateThreadAdapter();
		}		
		// visitStart and visitStateStart are separate entries. Overriding createStartAdapter alone
		// leaves objects dispatched to visitStateStart unadapted.
		@Override
		public Object visitStart(StartEditModel em) {
			return createStartAdapter();
		}		
		@Override
		public Object visitStateStart(StateStartEditModel em) {
			return createStateStartAdapter();
		}
		
		// Choice points, exit points, terminates and entry points each reach their own create
		// method, so a shared adapter class for pseudo-state-like objects needs four overrides.
		@Override
		public Object visitChoicePoint(ChoicePointEditModel em) {
			return createChoicePointAdapter();
		}
		
		@Override
		public Object visitExitPoint(ExitPointEditModel em) {
			return createExitPointAdapter();
		}

		@Override
		public Object visitTerminate(TerminateEditModel em) {
			return createTerminateAdapter();
		}

		@Override
		public Object visitEntryPoint(EntryPointEditModel em) {
			return createEntryPointAdapter();
		}
		// Activity items, partitions and activities reach three create methods, and activity
		// instances and activity-activity objects reach two more further down.
		@Override
		public Object visitActivityItem(ActivityItemEditModel em) {
			return createActivityItemAdapter();
		}		
		@Override
		public Object visitPartition(PartitionEditModel em) {
			return createPartitionAdapter();
		}		
		@Override
		public Object visitActivity(ActivityEditModel em) {
			return createActivityAdapter();
		}
		
		// Decisions return createDecisionAdapter's result. Overriding fork, join or choice point
		// create methods does not affect this visit.
		@Override
		public Object visitDecision(DecisionEditModel em) {
			return createDecisionAdapter();
		}
		
		// visitSignalIn and visitSignalOut call separate create methods, so signal sending and
		// receiving objects can be adapted independently.
		@Override
		public Object visitSignalIn(SignalInEditModel em) {
			return createSignalInAdapter();
		}
		@Override
		public Object visitSignalOut(SignalOutEditModel em) {
			return createSignalOutAdapter();
		}
		public Object visitSignalOutAlternate(SignalOutEditModel em) {
			return createSignalOutAltAdapter();
		}
		// Activity instances do not reach createInstanceAdapter. Only
		// createActivityInstanceAdapter decides their result.
		@Override
		public Object visitActivityInstance(ActivityInstanceEditModel em) {
			return createActivityInstanceAdapter();
		}
		// visitEnd, visitStateEndPoint, visitFlowFinal and visitStateEnd reach four different
		// create methods.
		@Override
		public Object visitEnd(EndEditModel em) {
			return createEndAdapter();
		}
		@Override
		public Object visitStateEndPoint(StateEndPointEditModel em) {
			return createStateEndPointAdapter();
		}		
		@Override
		public Object visitFlowFinal(FlowFinalEditModel em) {
			return createFlowFinalAdapter();
		}		
		@Override
		public Object visitCentralBuffer(CentralBufferEditModel em) {
			return createCentralBufferAdapter();
		}
		// State, structured activity and activity-activity objects map one-to-one onto
		// createStateAdapter, createStructuredActivityAdapter and createActivityActivityAdapter.
		@Override
		public Object visitState(StateEditModel em) {
			return createStateAdapter();
		}
		@Override
		public Object visitStructuredActivity(StructuredActivityEditModel em) {
			return createStructuredActivityAdapter();
		}
		@Override
		public Object visitActivityActivity(ActivityActivityEditModel em) {
			return createActivityActivityAdapter();
		}
		// History objects have only createHistoryAdapter. No state or activity create method is
		// consulted for them.
		@Override
		public Object visitHistory(HistoryEditModel em) {
			return createHistoryAdapter();
		}
		// visitForkJoin, visitFork, visitJoin, visitStateFork and visitStateJoin map to five
		// create methods. A subclass overriding only createForkAdapter adapts objects dispatched
		// to visitFork, while the other four still return null.
		@Override
		public Object visitForkJoin(ForkJoinEditModel em) {
			return createForkJoinAdapter();
		}
		@Override
		public Object visitFork(ForkEditModel em) {
			return createForkAdapter();
		}
		@Override
		public Object visitJoin(JoinEditModel em) {
			return createJoinAdapter();
		}
		@Override
		public Object visitStateFork(StateForkEditModel em) {
			return createStateForkAdapter();
		}							
		@Override
		public Object visitStateJoin(StateJoinEditModel em) {
			return createStateJoinAdapter();
		}							
		// visitTransition and visitStateTransition are separate, and visitObjectFlow is a third
		// case. A flow adapter for activity and state diagrams therefore needs each override that
		// applies.
		@Override
		public Object visitTransition(TransitionEditModel em) {
			return createTransitionAdapter();
		}
		@Override
		public Object visitStateTransition(StateTransitionEditModel em) {
			return createStateTransitionAdapter();
		}
		@Override
		public Object visitObjectFlow(ObjectFlowEditModel em) {
			return createObjectFlowAdapter();
		}
		
		@Override
		public Object visitStateEnd(StateEndEditModel em) {
			return createStateEndAdapter();
		}

		// Object ends, object links, object associations and object instances each reach their own
		// create method. None of them delegates to the general end, association or instance
		// methods.
		@Override
		public Object visitObjectEnd(ObjectEndEditModel em) {
			return createObjectEndAdapter();
		}
		@Override
		public Object visitObjectLink(ObjectLinkEditModel em) {
			return createObjectLinkAdapter();
		}
		@Override
		public Object visitObjectAssociation(ObjectAssociationEditModel em) {
			return createObjectAssociationAdapter();
		}
		@Override
		public Object visitObjectInstance(ObjectInstanceEditModel em) {
			return createObjectInstanceAdapter();
		}
		// Component generalizations, component realizes, components and artifacts map one-to-one
		// onto their create methods.
		@Override
		public Object visitComponentGeneralization(ComponentGeneralizationEditModel em) {
			return createComponentGeneralizationAdapter();
		}
		@Override
		public Object visitComponentRealize(ComponentRealizeEditModel em) {
			return createComponentRealizeAdapter();
		}
		@Override
		public Object visitComponent(ComponentEditModel em) {
			return createComponentAdapter();
		}
		@Override
		public Object visitArtifact(ArtifactEditModel em) {
			return createArtifactAdapter();
		}

		// Nodes, devices and execution environments are three independent cases. Overriding
		// createNodeAdapter leaves the other two returning null.
		@Override
		public Object visitNode(NodeEditModel em) {
			return createNodeAdapter();
		}
		
		@Override
		public Object visitDevice(DeviceEditModel em) {
			return createDeviceAdapter();
		}

		@Override
		public Object visitExecutionEnvironment(ExecutionEnvironmentEditModel em) {
			return createExecutionEnvironmentAdapter();
		}

		// Node associations use createNodeAssociationAdapter, separate from
		// createAssociationAdapter.
		@Override
		public Object visitNodeAssociation(NodeAssociationEditModel em) {
			return createNodeAssociationAdapter();
		}
		@Override
		public Object visitComponentInterface(ComponentInterfaceEditModel em) {
			return createComponentInterfaceAdapter();
		}
		@Override
		public Object visitComponentEnd(ComponentEndEditModel em) {
			return createComponentEndAdapter();
		}	
		
		// Each preference variant maps to its own create method. An override of
		// createDiagramPreferenceAdapter or createClassDiagramPreferenceAdapter is not reused for
		// the UML or EMF variants below. Each variant has to be overridden by name.
		@Override
		public Object visitDiagramPreference(DiagramPreference em) {
			return createDiagramPreferenceAdapter();
		}
		@Override
		public Object visitClassDiagramPreference(ClassDiagramPreference em) {
			return createClassDiagramPreferenceAdapter();
		}
		@Override
		public Object visitUMLClassDiagramPreference(UMLClassDiagramPreference em) {
			return createUMLClassDiagramPreferenceAdapter();
		}
		
		@Override
		public Object visitEMFClassDiagramPreference(EMFClassDiagramPreference em) {
			return createEMFClassDiagramPreferenceAdapter();
		}

		// visitPreference reaches createPreferenceAdapter, which no other preference visit calls.
		// The diagram, element, wire, generalization, dependency and association preference visits
		// each return the result of a different create method.
		@Override
		public Object visitPreference(Preference em) {
			return createPreferenceAdapter();
		}
		
		@Override
		public Object visitDiagramElementPreference(DiagramElementPreference em) {
			return createDiagramElementPreferenceAdapter();
		}
		
		@Override
		public Object visitClassDiagramElementPreference(ClassDiagramElementPreference em) {
			return createClassDiagramElementPreferenceAdapter();
		}		
		
		// Classifier preferences split three ways, plain, EMF and UML, and package preferences
		// split the same way below. That gives six create methods for those two kinds alone.
		@Override
		public Object visitClassDiagramClassifierPreference(ClassDiagramClassifierPreference em) {
			return createClassDiagramClassifierPreferenceAdapter();
		}		
		@Override
		public Object visitEMFClassDiagramClassifierPreference(EMFClassDiagramClassifierPreference em) {
			return createEMFClassDiagramClassifierPreferenceAdapter();
		}		
		
		@Override
		public Object visitUMLClassDiagramClassifierPreference(UMLClassDiagramClassifierPreference em) {
			return createUMLClassDiagramClassifierPreferenceAdapter();
		}
		@Override
		public Object visitClassDiagramPackagePreference(ClassDiagramPackagePreference em) {
			return createClassDiagramPackagePreferenceAdapter();
		}
		@Override
		public Object visitUMLClassDiagramPackagePreference(UMLClassDiagramPackagePreference em) {
			return createUMLClassDiagramPackagePreferenceAdapter();
		}
		@Override
		public Object visitEMFClassDiagramPackagePreference(EMFClassDiagramPackagePreference em) {
			return createEMFClassDiagramPackagePreferenceAdapter();
		}		
		// The wire, generalization, dependency and association preference visits each have their
		// own create method. createDiagramWirePreferenceAdapter is not reused for the other three.
		@Override
		public Object visitDiagramWirePreference(DiagramWirePreference em) {
			return createDiagramWirePreferenceAdapter();
		}
		@Override
		public Object visitDiagramGeneralizationPreference(DiagramGeneralizationPreference em) {
			return createDiagramGeneralizationPreferenceAdapter();
		}
		@Override
		public Object visitDiagramDependencyPreference(DiagramDependencyPreference em) {
			return createDiagramDependencyPreferenceAdapter();
		}
		@Override
		public Object visitDiagramAssociationPreference(DiagramAssociationPreference em) {
			return createDiagramAssociationPreferenceAdapter();
		}
		// Database types follow the same one-to-one rule. Overriding createColumnAdapter has no
		// effect on what visitPrimaryKeyColumn, visitForeignKeyColumn or visitIndexColumn return.
		@Override
		public Object visitDatabaseDiagram(DatabaseDiagramEditModel em) {
			return createDatabaseDiagramAdapter();
		}
		// Tables and aggregates reach separate create methods, so adapting tables does not adapt
		// aggregates.
		@Override
		public Object visitTable(TableEditModel em) {
			return createTableAdapter();
		}
		@Override
		public Object visitAggregate(AggregateEditModel em) {
			return createAggregateAdapter();
		}
		@Override
		public Object visitColumn(ColumnEditModel em) {
			return createColumnAdapter();
		}
		// Indexes, primary keys and foreign keys each call their own create method, and their
		// column variants further down call three more.
		@Override
		public Object visitIndex(IndexEditModel em) {
			return createIndexAdapter();
		}
		@Override
		public Object visitPrimaryKey(PrimaryKeyEditModel em) {
			return createPrimaryKeyAdapter();
		}
		@Override
		public Object visitForeignKey(ForeignKeyEditModel em) {
			return createForeignKeyAdapter();
		}
		@Override
		public Object visitPrimaryKeyColumn(PrimaryKeyColumnEditModel em) {
			return createPrimaryKeyColumnAdapter();
		}

		@Override
		public Object visitForeignKeyColumn(ForeignKeyColumnEditModel em) {
			return createForeignKeyColumnAdapter();
		}

		// Database ends use createDatabaseEndAdapter and not createEndAdapter or
		// createWireEndAdapter.
		@Override
		public Object visitDatabaseEnd(DatabaseEndEditModel em) {
			return createDatabaseEndAdapter();
		}		

		@Override
		public Object visitIndexColumn(IndexColumnEditModel em) {
			return createIndexColumnAdapter();
		}		
		
		// Database associations are independent of createAssociationAdapter and of the other
		// association-like create methods.
		@Override
		public Object visitDatabaseAssociation(DatabaseAssociationEditModel em) {
			return createDatabaseAssociationAdapter();
		}
	
		// Hyperlinks and resource links reach createHyperLinkAdapter and
		// createResourceLinkAdapter, two separate overrides.
		@Override
		public Object visitHyperLink(HyperLinkEditModel em) {
			return createHyperLinkAdapter();
		}		
		
		@Override
		public Object visitResourceLink(ResourceLinkEditModel em) {
			return createResourceLinkAdapter();
		}
		@Override
		public Object visitLabelObject(LabelObjectEditModel em) {
			return createLabelObjectAdapter();
		}
		
		// visitActiveObject and visitObjectInstance reach different create methods. An object
		// adapter meant for both must be returned from createActiveObjectAdapter and from
		// createObjectInstanceAdapter.
		@Override
		public Object visitActiveObject(ActiveObject em) {
			return createActiveObjectAdapter();
		}
		
		@Override
		public Object visitRobustnessDiagram(RobustnessDiagramEditModel em) {
			return createRobustnessDiagramAdapter();
		}
		@Override
		public Object visitInterfaceWire(InterfaceWireEditModel em) {
			return createInterfaceWireAdapter();
		}		
		@Override
		public Object visitInterfaceProvider(InterfaceProviderEditModel em) {
			return createInterfaceProviderAdapter();
		}
		@Override
		public Object visitRequiredInterface(RequiredInterfaceEditModel em) {
			return createRequiredInterfaceAdapter();
		}		
		@Override
		public Object visitInterfaceConnection(InterfaceConnectionEditModel em) {
			return createInterfaceConnectionAdapter();
		}

		// Generic EObject visit. It reaches createEObjectAdapter, a create method separate from
		// every edit model type's.
		@Override
		public Object visitObject(EObject em) {
			return createEObjectAdapter();
		}
		// Ports and port wires are two cases. An adapter for ports does not reach port wires, and
		// an override of createWireAdapter does not reach port wires either.
		@Override
		public Object visitPortWire(PortWireEditModel model) {
			return createPortWireAdapter();
		}
		@Override
		public Object visitPort(PortEditModel model) {
			return createPortAdapter();
		}
		// Activity parameter wires and pin wires each call their own create method.
		@Override
		public Object visitActivityParameterWire(ActivityParameterWireEditModel model) {
			return createActivityParameterWireAdapter();
		}
		@Override
		public Object visitPinWire(PinWireEditModel model) {
			return createPinWireAdapter();
		}
		// Collaboration uses and collaborations map to separate create methods, apart from the
		// collaboration item group near the top of the switch.
		@Override
		public Object visitCollaborationUse(CollaborationUseEditModel model) {
			return createCollaborationUseAdapter();
		}
		@Override
		public Object visitCollaboration(CollaborationEditModel model) {
			return createCollaborationAdapter();
		}
		// Owned attributes reach createOwnedAttributeAdapter only, so neither
		// createAttributeAdapter nor createMemberAdapter affects them.
		@Override
		public Object visitOwnedAttribute(OwnedAttributeEditModel model) {
			return createOwnedAttributeAdapter();
		}

		// Sequence returns reach createSequenceReturnAdapter. Return arrows and sequence return
		// wires use two other create methods.
		@Override
		public Object visitSequenceReturn(SequenceReturnEditModel model) {
			return createSequenceReturnAdapter();
		}
		
		
	};

	/**
	 * Shared by every instance of the factory and compared by identity in isFactoryForType. It is
	 * public and not final. Assigning another value from outside changes which objects every
	 * factory accepts, including factories already built.
	 */
	public static EditmodelPackage editModelPackage;
	
	/**
	 * Instance initializers run after super(), so editModelSwitch already exists when the package
	 * check below runs.
	 */
	public EditModelAdapterFactory3() {
		super();
		// Set only by the first construction; later constructors keep whatever value is already
		// there. Two threads passing this check at once both write EditmodelPackage.eINSTANCE, so
		// they store the same object.
		if (editModelPackage == null) {
			editModelPackage = EditmodelPackage.eINSTANCE;
		}
	}
	
	/**
	 * Tells AdapterFactoryImpl whether this factory serves a requested type. Two forms are
	 * accepted: the edit model package object itself, and an instance whose EClass is declared
	 * directly in that package. Both tests compare by identity with the shared package field. An
	 * EObject from any other package is rejected, including one from a nested subpackage.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// If editModelPackage has been set to null from outside, a null argument matches this
		// identity test and returns true.
		if (object == editModelPackage) {
			return true;
		}
		// A java.lang.Class token is neither the package nor an EObject, so it falls through to
		// false. Callers must pass the package, or a model instance, as the type.
		if (object instanceof EObject) {
			// An EClass that is not contained in any package returns null from getEPackage. That
			// never equals the package set by the constructor, so such an object is rejected.
			return ((EObject)object).eClass().getEPackage() == editModelPackage;
		}
		// Reached by every non-EObject value. Once editModelPackage is set, a null argument also
		// lands here and gives false.
		return false;
	}
	
	/**
	 * Default for every create method below: null, meaning no adapter. Within this class each one
	 * is reached from editModelSwitch only through its matching visit method. That makes each the
	 * single override point for its type.
	 */
	public Adapter createAbstractActivationAdapter() {
		return null;
	}
	/**
	 * Abstract messages get a non-null result only from an override here. Concrete message kinds
	 * still need their own overrides.
	 */
	public Adapter createAbstractMessageAdapter() {
		return null;
	}
	/**
	 * AdapterFactoryImpl.adapt first searches the target's eAdapters for one whose
	 * isAdapterForType accepts the requested type. If an adapter returned here rejects that type,
	 * later adapt calls for the same target do not find it, and each one builds and adds another.
	 */
	public Adapter createActivationAdapter() {
		return null;
	}
	/**
	 * When an override returns one shared instance for every call, that instance is added to the
	 * eAdapters list of each target it is made for. An adapter that keeps a single target, as
	 * AdapterImpl does, ends up holding the last one.
	 */
	public Adapter createActiveObjectAdapter() {
		return null;
	}
	/**
	 * Activity diagrams get nothing from createDiagramAdapter. Only this method decides their
	 * result, through visitActivityDiagram.
	 */
	public Adapter createActivityDiagramAdapter() {
		return null;
	}
	public Adapter createActivityAdapter() {
		return null;
	}
	public Adapter createActivityInstanceAdapter() {
		return null;
	}
	public Adapter createActivityItemAdapter() {
		return null;
	}
	
	/**
	 * Because the create methods take no argument, an override cannot shape the adapter to the
	 * object. The adapter learns its target only when it is added to the target's eAdapters list.
	 */
	public Adapter createActorAdapter() {
		return null;
	}	
	public Adapter createAggregateAdapter() {
		return null;
	}
	public Adapter createArtifactAdapter() {
		return null;
	}
	/**
	 * createPortAdapter and createPortWireAdapter are independent overrides, so adapting ports
	 * leaves port wires returning null.
	 */
	public Adapter createPortAdapter(){
		return null;
	}
	public Adapter createPortWireAdapter(){
		return null;
	}
	public Adapter createActivityParameterWireAdapter(){
		return null;
	}
	public Adapter createPinWireAdapter(){
		return null;
	}
	public Adapter createCollaborationUseAdapter(){
		return null;
	}
	public Adapter createOwnedAttributeAdapter(){
		return null;
	}
	public Adapter createCollaborationAdapter(){
		return null;
	}
	/**
	 * Sequence returns are reached only through visitSequenceReturn, apart from
	 * createReturnArrowAdapter and createSequenceReturnWireAdapter.
	 */
	public Adapter createSequenceReturnAdapter(){
		return null;
	}
	
	/**
	 * An override may return null for some calls and an adapter for others. A null result makes
	 * AdapterFactoryImpl add nothing, so the next adapt call on the same target asks this method
	 * again.
	 */
	public Adapter createAssociationAdapter() {
		return null;
	}
	public Adapter createAssociationEndAdapter() {
		return null;
	}
	public Adapter createAttributeAdapter() {
		return null;
	}

	/**
	 * Classifier preferences of the plain kind only. The EMF and UML variants have their own
	 * methods further down, and this one gives them nothing.
	 */
	public Adapter createClassDiagramClassifierPreferenceAdapter() {
		return null;
	}

	public Adapter createClassDiagramAdapter() {
		return null;
	}

	public Adapter createClassDiagramElementPreferenceAdapter() {
		return null;
	}

	public Adapter createClassDiagramPackagePreferenceAdapter() {
		return null;
	}

	public Adapter createClassDiagramPreferenceAdapter() {
		return null;
	}

	/**
	 * Worked case: with only this override, an object dispatched to visitClass gets the adapter. A
	 * data type dispatched to visitDataType, or a classifier dispatched to visitClassifier, gets
	 * null.
	 */
	public Adapter createClassAdapter() {
		return null;
	}

	public Adapter createClassifierAdapter() {
		return null;
	}

	/**
	 * Data types are separate from primitive types and enumerations. Each of those three reaches
	 * its own create method.
	 */
	public Adapter createDataTypeAdapter() {
		return null;
	}

	public Adapter createDeploymentSpecificationAdapter() {
		return null;
	}

	/**
	 * Collaboration actors do not reach createActorAdapter. They have only this override point.
	 */
	public Adapter createCollaborationActorAdapter(){
		return null;
	}
	public Adapter createCollaborationDiagramAdapter() {
		return null;
	}
	public Adapter createCollaborationEndAdapter() {
		return null;
	}
	public Adapter createCollaborationInstanceAdapter() {
		return null;
	}
	public Adapter createCollaborationItemAdapter() {
		return null;
	}
	public Adapter createCollaborationMessageAdapter() {
		return null;
	}
	public Adapter createCollaborationObjectAdapter() {
		return null;
	}
	public Adapter createComponentItemAdapter() {
		return null;
	}
	
	public Adapter createComponentActorAdapter() {
		return null;
	}	

	public Adapter createColumnAdapter() {
		return null;
	}
	public Adapter createCompartmentAdapter() {
		return null;
	}
	public Adapter createComponentDiagramAdapter() {
		return null;
	}
	/**
	 * Composite structure diagrams reach this method only, and component diagrams use
	 * createComponentDiagramAdapter.
	 */
	public Adapter createCompositeStructureDiagramAdapter() {
		return null;
	}
	public Adapter createComponentAdapter() {
		return null;
	}
	public Adapter createComponentEndAdapter() {
		return null;
	}
	public Adapter createComponentGeneralizationAdapter() {
		return null;
	}
	public Adapter createComponentInterfaceAdapter() {
		return null;
	}
	public Adapter createComponentRealizeAdapter() {
		return null;
	}
	/**
	 * Database associations get an adapter only from an override here. createAssociationAdapter is
	 * never consulted for them.
	 */
	public Adapter createDatabaseAssociationAdapter() {
		return null;
	}
	public Adapter createDatabaseDiagramAdapter() {
		return null;
	}
	public Adapter createDatabaseEndAdapter() {
		return null;
	}
	/**
	 * Decisions get an adapter only from an override here, through visitDecision.
	 */
	public Adapter createDecisionAdapter() {
		return null;
	}
	public Adapter createSpareAdapter1() {
		return null;
	}
	public Adapter createSpareAdapter2() {
		return null;
	}
	public Adapter createSpareAdapter3() {
		return null;
	}
	public Adapter createSpareAdapter4() {
		return null;
	}
	public Adapter createSpareAdapter5() {
		return null;
	}
	public Adapter createSpareAdapter6() {
		return null;
	}
	/**
	 * Dependency objects only. Dependency preferences are served by
	 * createDiagramDependencyPreferenceAdapter.
	 */
	public Adapter createDependencyAdapter() {
		return null;
	}
	public Adapter createDeploymentDiagramAdapter() {
		return null;
	}
	public Adapter createDiagramAssociationPreferenceAdapter() {
		return null;
	}
	public Adapter createDiagramDependencyPreferenceAdapter() {
		return null;
	}
	/**
	 * Returning an adapter here covers objects dispatched to visitDiagram. The diagram-specific
	 * visits, including the database and robustness diagram visits, never call it.
	 */
	public Adapter createDiagramAdapter() {
		return null;
	}
	public Adapter createDiagramElementPreferenceAdapter() {
		return null;
	}
	public Adapter createDiagramGeneralizationPreferenceAdapter() {
		return null;
	}
	/**
	 * Plain diagram preferences only. Class diagram, UML and EMF preference variants reach other
	 * methods.
	 */
	public Adapter createDiagramPreferenceAdapter() {
		return null;
	}
	public Adapter createDiagramWirePreferenceAdapter() {
		return null;
	}
	public Adapter createEMFClassDiagramClassifierPreferenceAdapter() {
		return null;
	}
	public Adapter createEMFClassDiagramPackagePreferenceAdapter() {
		return null;
	}
	/**
	 * EMF class diagram preferences only. An override of createClassDiagramPreferenceAdapter does
	 * not reach them.
	 */
	public Adapter createEMFClassDiagramPreferenceAdapter() {
		return null;
	}
	/**
	 * Reached through visitObject only. A non-null result here would adapt every object the
	 * dispatcher routes to visitObject.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}
	/**
	 * Objects dispatched to visitEnd only. None of the specialised end visits calls this method.
	 */
	public Adapter createEndAdapter() {
		return null;
	}
	public Adapter createStateEndPointAdapter() {
		return null;
	}
	
	public Adapter createFlowFinalAdapter() {
		return null;
	}
	
	public Adapter createCentralBufferAdapter() {
		return null;
	}
	
	/**
	 * Enumerations only. Literals inside them reach createEnumerationLiteralAdapter.
	 */
	public Adapter createEnumerationAdapter() {
		return null;
	}
	public Adapter createEnumerationLiteralAdapter() {
		return null;
	}
	public Adapter createExtendsAdapter() {
		return null;
	}
	/**
	 * Object links are kept apart from object associations and from createWireAdapter.
	 */
	public Adapter createObjectLinkAdapter() {
		return null;
	}
	public Adapter createForeignKeyColumnAdapter() {
		return null;
	}
	public Adapter createForeignKeyAdapter() {
		return null;
	}
	/**
	 * Only visitForkJoin calls this method. Forks, joins and their state variants each need their
	 * own override.
	 */
	public Adapter createForkJoinAdapter() {
		return null;
	}
	public Adapter createForkAdapter() {
		return null;
	}
	public Adapter createJoinAdapter() {
		return null;
	}
	public Adapter createStateForkAdapter() {
		return null;
	}
	public Adapter createStateJoinAdapter() {
		return null;
	}
	/**
	 * Frame compartments only. createCompartmentAdapter is not consulted for them.
	 */
	public Adapter createFrameCompartmentAdapter() {
		return null;
	}
	public Adapter createFrameAdapter() {
		return null;
	}	
	public Adapter createGeneralizationAdapter() {
		return null;
	}
	public Adapter createRealizationAdapter() {
		return null;
	}
	public Adapter createInterfaceRealizationAdapter() {
		return null;
	}
	/**
	 * Called only for objects dispatched to visitGraphical, so it does not act as a general
	 * fallback for graphical elements.
	 */
	public Adapter createGraphicalAdapter() {
		return null;
	}
	/**
	 * Groups only. Tree groups reach createTreeGroupAdapter.
	 */
	public Adapter createGroupAdapter() {
		return null;
	}
	public Adapter createHistoryAdapter() {
		return null;
	}
	/**
	 * Hyperlinks only. Resource links reach createResourceLinkAdapter.
	 */
	public Adapter createHyperLinkAdapter() {
		return null;
	}
	public Adapter createIncludesAdapter() {
		return null;
	}
	public Adapter createIndexColumnAdapter() {
		return null;
	}
	public Adapter createIndexAdapter() {
		return null;
	}
	public Adapter createIndicationAdapter() {
		return null;
	}
	/**
	 * Objects dispatched to visitInstance only. Object, activity and collaboration instances each
	 * have their own method.
	 */
	public Adapter createInstanceAdapter() {
		return null;
	}
	public Adapter createInterfaceConnectionAdapter() {
		return null;
	}
	public Adapter createInterfaceAdapter() {
		return null;
	}
	public Adapter createInterfaceProviderAdapter() {
		return null;
	}
	public Adapter createInterfaceWireAdapter() {
		return null;
	}
	/**
	 * Plain labels only. Message, wire and object labels each reach a separate create method.
	 */
	public Adapter createLabelAdapter() {
		return null;
	}
	public Adapter createLabelObjectAdapter() {
		return null;
	}
	public Adapter createMemberAdapter() {
		return null;
	}
	public Adapter createMessageLabelAdapter() {
		return null;
	}
	/**
	 * Methods only. Attributes and members go to createAttributeAdapter and createMemberAdapter.
	 */
	public Adapter createMethodAdapter() {
		return null;
	}
	public Adapter createModuleAdapter() {
		return null;
	}
	public Adapter createNodeAssociationAdapter() {
		return null;
	}
	/**
	 * Nodes only. Devices and execution environments reach the two methods below.
	 */
	public Adapter createNodeAdapter() {
		return null;
	}
	public Adapter createDeviceAdapter() {
		return null;
	}
	public Adapter createExecutionEnvironmentAdapter() {
		return null;
	}	
	/**
	 * Notepads only. Comments, constraints and Javadoc notes follow with their own methods.
	 */
	public Adapter createNotepadAdapter() {
		return null;
	}
	public Adapter createCommentAdapter() {
		return null;
	}
	public Adapter createConstraintAdapter() {
		return null;
	}
	public Adapter createJavaDocNoteAdapter() {
		return null;
	}
	
	public Adapter createObjectAssociationAdapter() {
		return null;
	}
	/**
	 * Object diagrams only. An override of createDiagramAdapter does not reach them.
	 */
	public Adapter createObjectDiagramAdapter() {
		return null;
	}
	public Adapter createObjectEndAdapter() {
		return null;
	}
	public Adapter createObjectFlowAdapter() {
		return null;
	}
	public Adapter createObjectInstanceAdapter() {
		return null;
	}
	/**
	 * Packages only. Schemas and modules reach createSchemaAdapter and createModuleAdapter.
	 */
	public Adapter createPackageAdapter() {
		return null;
	}
	public Adapter createPartitionAdapter() {
		return null;
	}
	/**
	 * Called only from visitPreference. None of the specific preference visits reaches it.
	 */
	public Adapter createPreferenceAdapter() {
		return null;
	}
	public Adapter createPrimaryKeyColumnAdapter() {
		return null;
	}
	public Adapter createPrimaryKeyAdapter() {
		return null;
	}
	/**
	 * Primitive types only. createDataTypeAdapter is not consulted for them.
	 */
	public Adapter createPrimitiveTypeAdapter() {
		return null;
	}
	public Adapter createProfileDiagramAdapter() {
		return null;
	}
	public Adapter createQualifierAttributeAdapter() {
		return null;
	}
	/**
	 * Recursive activations only. Activation, sub-activation and statement activation objects
	 * reach other methods.
	 */
	public Adapter createRecursiveActivationAdapter() {
		return null;
	}
	public Adapter createRequiredInterfaceAdapter() {
		return null;
	}
	public Adapter createResourceLinkAdapter() {
		return null;
	}
	/**
	 * Return arrows only. Sequence returns and sequence return wires reach other methods.
	 */
	public Adapter createReturnArrowAdapter() {
		return null;
	}
	public Adapter createRobustnessDiagramAdapter() {
		return null;
	}
	public Adapter createSchemaAdapter() {
		return null;
	}
	/**
	 * Self sequence messages only. createSequenceMessageAdapter is not consulted for them.
	 */
	public Adapter createSelfSequenceMessageAdapter() {
		return null;
	}
	public Adapter createSequenceDiagramAdapter() {
		return null;
	}
	public Adapter createSequenceEndAdapter() {
		return null;
	}
	public Adapter createSequenceItemAdapter() {
		return null;
	}
	public Adapter createSequenceMessageAdapter() {
		return null;
	}
	/**
	 * Incoming signals only. Outgoing signals reach createSignalOutAdapter.
	 */
	public Adapter createSignalInAdapter() {
		return null;
	}
	public Adapter createSignalOutAdapter() {
		return null;
	}
	public Adapter createSignalOutAltAdapter() {
		return null;
	}
	/**
	 * Objects dispatched to visitStart only. State starts reach createStateStartAdapter.
	 */
	public Adapter createStartAdapter() {
		return null;
	}
	public Adapter createStateStartAdapter() {
		return null;
	}
	
	public Adapter createChoicePointAdapter() {
		return null;
	}
	
	public Adapter createExitPointAdapter() {
		return null;
	}
	public Adapter createTerminateAdapter() {
		return null;
	}
	public Adapter createEntryPointAdapter() {
		return null;
	}
	/**
	 * State diagrams only. createDiagramAdapter does not reach them.
	 */
	public Adapter createStateDiagramAdapter() {
		return null;
	}	
	/**
	 * Called only from visitState. State items, threads and ends have their own create methods.
	 */
	public Adapter createStateAdapter() {
		return null;
	}
	public Adapter createStructuredActivityAdapter() {
		return null;
	}
	public Adapter createActivityActivityAdapter() {
		return null;
	}
	
	public Adapter createStateEndAdapter() {
		return null;
	}
	public Adapter createStateItemAdapter() {
		return null;
	}
	public Adapter createStateThreadAdapter() {
		return null;
	}
	/**
	 * Statement activations only. Statement wires reach createStatementWireAdapter.
	 */
	public Adapter createStatementActivationAdapter() {
		return null;
	}
	public Adapter createStatementWireAdapter() {
		return null;
	}
	
	public Adapter createSubActivationAdapter() {
		return null;
	}
	/**
	 * Systems only, called from visitSystem among the use case visits.
	 */
	public Adapter createSystemAdapter() {
		return null;
	}
	/**
	 * Tables only. Aggregates, columns, indexes and keys each reach their own method.
	 */
	public Adapter createTableAdapter() {
		return null;
	}
	/**
	 * Plain transitions only. State transitions and object flows reach other methods.
	 */
	public Adapter createTransitionAdapter() {
		return null;
	}
	public Adapter createStateTransitionAdapter() {
		return null;
	}
	/**
	 * Tree groups only. createGroupAdapter does not reach them.
	 */
	public Adapter createTreeGroupAdapter() {
		return null;
	}
	public Adapter createUMLClassDiagramClassifierPreferenceAdapter() {
		return null;
	}
	public Adapter createUMLClassDiagramPackagePreferenceAdapter() {
		return null;
	}
	public Adapter createUMLClassDiagramPreferenceAdapter() {
		return null;
	}
	/**
	 * Use case actors only. createActorAdapter is not consulted for them.
	 */
	public Adapter createUseCaseActorAdapter() {
		return null;
	}
	public Adapter createUseCaseAssociationAdapter() {
		return null;
	}
	public Adapter createConnectorAdapter() {
		return null;
	}
	public Adapter createRoleBindingAdapter() {
		return null;
	}
	public Adapter createSequenceReturnWireAdapter() {
		return null;
	}
	/**
	 * Use case diagrams only, called from visitUseCaseDiagram.
	 */
	public Adapter createUseCaseDiagramAdapter() {
		return null;
	}
	public Adapter createAllModelElementsDiagramAdapter() {
		return null;
	}
	public Adapter createUseCaseAdapter() {
		return null;
	}
	public Adapter createUseCaseEndAdapter() {
		return null;
	}
	public Adapter createUseCaseGeneralizationAdapter() {
		return null;
	}
	public Adapter createUseCaseItemAdapter() {
		return null;
	}
	public Adapter createUseCaseWireAdapter() {
		return null;
	}
	/**
	 * Wire bendpoints only, reached through visitWireBendpoint with its WireBendpoint parameter.
	 */
	public Adapter createWireBendpointAdapter() {
		return null;
	}
	/**
	 * Objects dispatched to visitWire only. No specialised wire visit falls back to this method.
	 */
	public Adapter createWireAdapter() {
		return null;
	}
	public Adapter createWireEndAdapter() {
		return null;
	}
	/**
	 * Wire labels only. Message labels and plain labels reach other methods.
	 */
	public Adapter createWireLabelAdapter() {
		return null;
	}

	/**
	 * Entry point AdapterFactoryImpl uses when it needs a new adapter. Its two-argument
	 * createAdapter passes the target here without the requested type, so only the target's own
	 * type picks the create method. The target is cast to EObject without a check, so a Notifier
	 * that is not an EObject, such as a Resource or ResourceSet, fails here with a
	 * ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		// The dispatcher's result is cast to Adapter. Every visit method shown returns either a
		// create method's Adapter or null, and null passes the cast. A subclass that overrides a
		// visit method must also return an Adapter or null, because any other object makes this
		// cast throw.
		return (Adapter)editModelSwitch.dispatch((EObject)target);
	}
}
