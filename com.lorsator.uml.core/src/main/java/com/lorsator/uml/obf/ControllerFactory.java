/*
 * Routes an EMF object to typed visit methods chosen by its EClass, so that a subclass overrides
 * only the methods for the kinds it handles and inherits null for the rest. dispatch reads the
 * object's EClass and hands it to dispatchByEClass. That method uses the classifier-id switch when
 * the EClass is contained in the package held in the static editmodelPackage field, and otherwise
 * retries with the first supertype. Each case casts the object once, then calls visit methods from
 * the most specific type toward the most general, stops at the first non-null result, and ends at
 * visitObject. Every visit method here returns null, so an instance used without overrides yields
 * null for any input. The static field is the only state, shared by all instances and subclasses.
 */
package com.lorsator.uml.obf;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Type switch over the edit model classes. Every visit method returns null
 * by default; subclasses override the ones they handle.
 */
public class ControllerFactory {

	/**
	 * This field is public and static, so one value is shared by every instance and subclass.
	 * Whatever it holds decides which EClasses dispatchByEClass treats as local. If it is
	 * reassigned, every live instance switches at once.
	 */
	public static EditmodelPackage editmodelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ControllerFactory() {
		// The field is filled only while it is still null, so a value stored before the first
		// construction is kept. Two constructors racing here both store
		// EditmodelPackage.eINSTANCE, so the result does not depend on which one runs first.
		if (editmodelPackage == null) {
			// A later constructor call sees a non-null field and skips this store, so a package
			// that other code assigns after the first construction stays in place.
			editmodelPackage = EditmodelPackage.eINSTANCE;
		}
	}

    /**
     * Asked first for the abstract activation class itself (case 9), and later in the chain for
     * activations, sub-activations, recursive activations and statement activations (cases 12, 13,
     * 14, 16). A non-null result here stops each of those chains before visitGraphical.
     */
    public Object visitAbstractActivation(AbstractActivationEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 1, 2, 8 and 61. For a self sequence message it is the third call, made only
     * after visitSelfSequenceMessage and visitSequenceMessage both return null; message labels
     * (case 21) do not reach it.
     */
    public Object visitAbstractMessage(AbstractMessageEditModel editModel) {
        return null;
    }

    /**
     * Only case 12 calls this. Sub-activations, recursive activations and statement activations go
     * to visitSubActivation and visitAbstractActivation instead, so an override here does not see
     * them.
     */
    public Object visitActivation(ActivationEditModel editModel) {
        return null;
    }

    /**
     * This is the last typed fallback for every graphical edit model. Preference types and
     * WireBendpoint never reach it. ActiveObject itself (id 133) goes from here straight to
     * visitObject.
     */
    public Object visitActiveObject(ActiveObject editModel) {
        return null;
    }

    /**
     * Only case 33 calls this; a null result passes the activity diagram on to visitDiagram and
     * then visitModule.
     */
    public Object visitActivityDiagram(ActivityDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 77 calls this. Objects of the ActivityActivity type (case 185) and structured
     * activities (case 191) take other chains and never reach it.
     */
    public Object visitActivity(ActivityEditModel editModel) {
        return null;
    }

    /**
     * Only case 81 calls this. Activity instances do not pass through visitInstance, so the next
     * method asked is visitActivityItem.
     */
    public Object visitActivityInstance(ActivityInstanceEditModel editModel) {
        return null;
    }

    /**
     * Asked first by case 75 and second by partitions, activities, decisions, signals in and out,
     * accept events, activity instances, merges, input, output and value pins, data stores and
     * activity parameters. Forks, joins, flow finals, central buffers and the ActivityActivity
     * type skip it and go straight to visitStateItem.
     */
    public Object visitActivityItem(ActivityItemEditModel editModel) {
        return null;
    }

    /**
     * Only case 18 calls this. Use case actors, collaboration actors and component actors each
     * have their own method, and none of their chains includes this one.
     */
    public Object visitActor(ActorEditModel editModel) {
        return null;
    }

    /**
     * Asked first for the aggregate class itself (case 120), and second for tables, columns,
     * indexes, primary and foreign keys, their column types and index columns. Database ends and
     * database associations (cases 127 and 129) do not pass through it.
     */
    public Object visitAggregate(AggregateEditModel editModel) {
        return null;
    }

    /**
     * Only case 96 calls this, and a null result goes straight on to visitSchema.
     */
    public Object visitArtifact(ArtifactEditModel editModel) {
        return null;
    }

    /**
     * Only case 0 reaches this. The use case, object, component, node and database association
     * types go from their own method to visitUseCaseWire or visitWire, so an override here does
     * not see them.
     */
    public Object visitAssociation(AssociationEditModel editModel) {
        return null;
    }

    /**
     * Only case 22 calls this. The collaboration, sequence, use case, state, object, component and
     * database ends each put their own method in front of visitWireEnd and never ask this one.
     */
    public Object visitAssociationEnd(AssociationEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 25 calls this. Qualifier attributes and owned attributes (cases 23 and 207) go
     * straight to visitSchema and reach neither this method nor visitMember.
     */
    public Object visitAttribute(AttributeEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 108, 109 and 110: first for the classifier preference itself, and second for
     * its EMF and UML variants.
     */
    public Object visitClassDiagramClassifierPreference(ClassDiagramClassifierPreference editModel) {
        return null;
    }

    /**
     * Only case 29 calls this. Class diagram preferences follow the preference chain and never
     * reach it.
     */
    public Object visitClassDiagram(ClassDiagramEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 107 to 113: first for the class diagram element preference itself, then for
     * every classifier and package preference before visitDiagramElementPreference. Wire
     * preferences (114 to 117) skip it.
     */
    public Object visitClassDiagramElementPreference(ClassDiagramElementPreference editModel) {
        return null;
    }

    /**
     * Asked by cases 111, 112 and 113, that is the package preference and its UML and EMF
     * variants; classifier preferences do not pass through it.
     */
    public Object visitClassDiagramPackagePreference(ClassDiagramPackagePreference editModel) {
        return null;
    }

    /**
     * Asked by cases 102, 103 and 104. It sits between the UML or EMF class diagram preference and
     * visitDiagramPreference.
     */
    public Object visitClassDiagramPreference(ClassDiagramPreference editModel) {
        return null;
    }

    /**
     * Only case 36 calls this. Interfaces, data types and the other classifier kinds have their
     * own first method and go to visitClassifier without asking it.
     */
    public Object visitClass(ClassEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 36, 37, 46, 53, 58, 62 to 65, 216 and 217. Components and component
     * interfaces (cases 95 and 99) go straight to visitSchema and never reach it.
     */
    public Object visitClassifier(ClassifierEditModel editModel) {
        return null;
    }

    /**
     * Only case 216 calls this. Primitive types and enumerations take the visitPrimitiveType step
     * instead and skip it.
     */
    public Object visitDataType(DataTypeEditModel editModel) {
        return null;
    }

    /**
     * Only case 217 calls this; a null result continues with visitClassifier and then visitMember.
     */
    public Object visitDeploymentSpecification(DeploymentSpecificationEditModel editModel) {
        return null;
    }

    /**
     * Only case 220 calls this. Each of the twelve event methods from here to
     * visitDestructionEvent has exactly one caller, one of cases 220 to 231, and no event case
     * asks another event's method.
     */
    public Object visitAnyReceiveEvent(AnyReceiveEventEditModel editModel) {
        return null;
    }

    public Object visitCallEvent(CallEventEditModel editModel) {
        return null;
    }

    public Object visitChangeEvent(ChangeEventEditModel editModel) {
        return null;
    }

    public Object visitCreationEvent(CreationEventEditModel editModel) {
        return null;
    }

    public Object visitExecutionEvent(ExecutionEventEditModel editModel) {
        return null;
    }

    public Object visitReceiveOperationEvent(ReceiveOperationEventEditModel editModel) {
        return null;
    }

    public Object visitReceiveSignalEvent(ReceiveSignalEventEditModel editModel) {
        return null;
    }

    public Object visitSendOperationEvent(SendOperationEventEditModel editModel) {
        return null;
    }

    public Object visitSendSignalEvent(SendSignalEventEditModel editModel) {
        return null;
    }

    /**
     * Only case 229 calls this. Receive signal and send signal events (cases 224 and 226) go from
     * their own method straight to visitSchema and do not pass through it.
     */
    public Object visitSignalEvent(SignalEventEditModel editModel) {
        return null;
    }

    public Object visitTimeEvent(TimeEventEditModel editModel) {
        return null;
    }

    public Object visitDestructionEvent(DestructionEventEditModel editModel) {
        return null;
    }

    /**
     * Only case 4 calls this; a null result moves on to visitCollaborationItem.
     */
    public Object visitCollaborationActor(CollaborationActorEditModel editModel) {
        return null;
    }

    /**
     * Only case 26 calls this; the collaboration diagram then runs the shared diagram steps.
     */
    public Object visitCollaborationDiagram(CollaborationDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 7 calls this. Like collaboration messages, collaboration ends do not reach
     * visitCollaborationItem; they continue at visitWireEnd.
     */
    public Object visitCollaborationEnd(CollaborationEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 6 calls this. Collaboration instances do not reach visitInstance; they continue at
     * visitCollaborationObject and then visitCollaborationItem.
     */
    public Object visitCollaborationInstance(CollaborationInstanceEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 3 to 6: the collaboration item itself, actors, objects and instances.
     * Collaboration messages, ends, uses and collaborations (cases 2, 7, 205, 212) do not pass
     * through it.
     */
    public Object visitCollaborationItem(CollaborationItemEditModel editModel) {
        return null;
    }

    /**
     * Only case 2 calls this; a null result continues at visitAbstractMessage, so a handler there
     * also sees collaboration messages.
     */
    public Object visitCollaborationMessage(CollaborationMessageEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 5 and 6, so an override here also receives collaboration instances whose own
     * method returned null.
     */
    public Object visitCollaborationObject(CollaborationObjectEditModel editModel) {
        return null;
    }

    /**
     * Only case 121 calls this. Primary key, foreign key and index columns (cases 125, 126, 128)
     * go straight from their own method to visitAggregate and skip it.
     */
    public Object visitColumn(ColumnEditModel editModel) {
        return null;
    }

    /**
     * Only case 40 calls this. Frame compartments (case 11) follow a separate chain through
     * visitSchema and never reach it.
     */
    public Object visitCompartment(CompartmentEditModel editModel) {
        return null;
    }

    /**
     * Only case 31 calls this; it is unrelated to visitComponent, which component diagrams never
     * ask.
     */
    public Object visitComponentDiagram(ComponentDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 203 calls this; a null result continues with visitDiagram.
     */
    public Object visitCompositeStructureDiagram(CompositeStructureDiagramEditModel editModel) {
        return null;
    }

    /**
     * Called first by case 179. If it returns non-null, visitComponentActorAlternate is not called
     * for that object.
     */
    public Object visitComponentActor(ComponentActorEditModel editModel) {
        return null;
    }

    /**
     * Reached only from the ComponentActorEditModel case of dispatchByClassifierId, and only after
     * visitComponentActor has returned null for the same object.
     */
    public Object visitComponentActorAlternate(ComponentActorEditModel editModel) {
        return null;
    }

    /**
     * Only case 95 calls this. Components go straight to visitSchema and reach neither
     * visitClassifier nor visitMember.
     */
    public Object visitComponent(ComponentEditModel editModel) {
        return null;
    }

    /**
     * Only case 205 calls this. Collaboration uses skip every collaboration item method.
     */
    public Object visitCollaborationUse(CollaborationUseEditModel editModel) {
        return null;
    }

    /**
     * Only case 207 calls this; a null result goes straight to visitSchema.
     */
    public Object visitOwnedAttribute(OwnedAttributeEditModel editModel) {
        return null;
    }

    /**
     * Only case 212 calls this. Collaboration items, messages and uses follow chains that do not
     * include it.
     */
    public Object visitCollaboration(CollaborationEditModel editModel) {
        return null;
    }

    /**
     * Only case 210 calls this. Sequence return wires (case 211) do not pass through it; they go
     * to visitWire.
     */
    public Object visitSequenceReturn(SequenceReturnEditModel editModel) {
        return null;
    }

    /**
     * Only case 100 calls this; the next method asked is visitWireEnd.
     */
    public Object visitComponentEnd(ComponentEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 93 calls this. Component generalizations go from here straight to visitWire and
     * never reach visitGeneralization.
     */
    public Object visitComponentGeneralization(ComponentGeneralizationEditModel editModel) {
        return null;
    }

    /**
     * Only case 99 calls this. Component interfaces go from here straight to visitSchema, without
     * visitInterface, visitClassifier or visitMember.
     */
    public Object visitComponentInterface(ComponentInterfaceEditModel editModel) {
        return null;
    }

    /**
     * Only case 94 calls this. Component realizations never reach visitRealization or
     * visitInterfaceRealization.
     */
    public Object visitComponentRealize(ComponentRealizeEditModel editModel) {
        return null;
    }

    /**
     * Only case 129 calls this. Database associations skip visitAssociation and visitAggregate and
     * go to visitWire.
     */
    public Object visitDatabaseAssociation(DatabaseAssociationEditModel editModel) {
        return null;
    }

    /**
     * Only case 118 calls this. The database diagram then follows the same Diagram, Module, Schema
     * steps as the other diagrams.
     */
    public Object visitDatabaseDiagram(DatabaseDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 127 calls this. Unlike the other database types it continues at visitWireEnd
     * rather than at visitAggregate.
     */
    public Object visitDatabaseEnd(DatabaseEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 78 calls this. Merges (case 173) do not pass through it, although both continue at
     * visitActivityItem.
     */
    public Object visitDecision(DecisionEditModel editModel) {
        return null;
    }

    /**
     * Only case 173 calls this; a merge then follows the activity item chain.
     */
    public Object visitMerge(MergeEditModel editModel) {
        return null;
    }

    /**
     * Only case 181 calls this. Value pins (case 183) do not pass through it.
     */
    public Object visitInputPin(InputPinEditModel editModel) {
        return null;
    }

    /**
     * Only case 180 calls this; a null result moves on to visitActivityItem.
     */
    public Object visitOutputPin(OutputPinEditModel editModel) {
        return null;
    }

    /**
     * Only case 183 calls this. A null result moves on to visitActivityItem, not to visitInputPin.
     */
    public Object visitValuePin(ValuePinEditModel editModel) {
        return null;
    }

    /**
     * Only case 184 calls this. Activity parameter wires (case 198) take the wire chain and do not
     * reach it.
     */
    public Object visitActivityParameter(ActivityParameterEditModel editModel) {
        return null;
    }

    /**
     * Only case 182 calls this. Data stores do not pass through visitCentralBuffer, and central
     * buffers do not pass through visitActivityItem.
     */
    public Object visitDataStore(DataStoreEditModel editModel) {
        return null;
    }

    /**
     * Only case 41 calls this. Realizations, interface realizations and component realizations
     * reach visitWire without asking it.
     */
    public Object visitDependency(DependencyEditModel editModel) {
        return null;
    }

    /**
     * Only case 27 calls this; deployment specifications do not reach it.
     */
    public Object visitDeploymentDiagram(DeploymentDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 117 calls this; a null result moves on to visitDiagramWirePreference.
     */
    public Object visitDiagramAssociationPreference(DiagramAssociationPreference editModel) {
        return null;
    }

    /**
     * Only case 116 calls this; a null result moves on to visitDiagramWirePreference.
     */
    public Object visitDiagramDependencyPreference(DiagramDependencyPreference editModel) {
        return null;
    }

    /**
     * Asked by every diagram case: 26 to 35, 42, 118, 134, 203 and 215. Modules and packages
     * (cases 50 and 52) never ask it, so a diagram handler here does not see them.
     */
    public Object visitDiagram(DiagramEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 106 to 117, that is every preference except the diagram preferences (101 to
     * 104) and the preference base (105).
     */
    public Object visitDiagramElementPreference(DiagramElementPreference editModel) {
        return null;
    }

    /**
     * Only case 115 calls this; a null result moves on to visitDiagramWirePreference.
     */
    public Object visitDiagramGeneralizationPreference(DiagramGeneralizationPreference editModel) {
        return null;
    }

    /**
     * Asked by cases 101 to 104. Element and wire preferences never reach it.
     */
    public Object visitDiagramPreference(DiagramPreference editModel) {
        return null;
    }

    /**
     * Asked by cases 114 to 117. A non-null result stops the generalization, dependency and
     * association preferences before visitDiagramElementPreference.
     */
    public Object visitDiagramWirePreference(DiagramWirePreference editModel) {
        return null;
    }

    /**
     * Only case 109 calls this; a null result moves on to visitClassDiagramClassifierPreference.
     */
    public Object visitEMFClassDiagramClassifierPreference(EMFClassDiagramClassifierPreference editModel) {
        return null;
    }

    /**
     * Only case 113 calls this; a null result moves on to visitClassDiagramPackagePreference.
     */
    public Object visitEMFClassDiagramPackagePreference(EMFClassDiagramPackagePreference editModel) {
        return null;
    }

    /**
     * Only case 104 calls this; a null result moves on to visitClassDiagramPreference.
     */
    public Object visitEMFClassDiagramPreference(EMFClassDiagramPreference editModel) {
        return null;
    }

    /**
     * Only case 82 calls this. Flow finals, state end points and state ends have their own methods
     * and never pass through it; state ends (case 88) are wire ends.
     */
    public Object visitEnd(EndEditModel editModel) {
        return null;
    }

    /**
     * Only case 193 calls this. The next method asked is visitStateItem, not visitEnd.
     */
    public Object visitStateEndPoint(StateEndPointEditModel editModel) {
        return null;
    }

    /**
     * Only case 174 calls this. Flow finals go straight to visitStateItem and bypass both
     * visitActivityItem and visitEnd.
     */
    public Object visitFlowFinal(FlowFinalEditModel editModel) {
        return null;
    }

    /**
     * Only case 177 calls this. Central buffers bypass visitActivityItem.
     */
    public Object visitCentralBuffer(CentralBufferEditModel editModel) {
        return null;
    }

    /**
     * Only case 58 calls this; a null result moves on to visitPrimitiveType.
     */
    public Object visitEnumeration(EnumerationEditModel editModel) {
        return null;
    }

    /**
     * Only case 59 calls this. Enumeration literals reach visitMember but never visitClassifier or
     * visitEnumeration.
     */
    public Object visitEnumerationLiteral(EnumerationLiteralEditModel editModel) {
        return null;
    }

    /**
     * Only case 69 calls this; a null result moves on to visitUseCaseWire.
     */
    public Object visitExtends(ExtendsEditModel editModel) {
        return null;
    }

    /**
     * Only case 90 calls this; object links continue at visitWire.
     */
    public Object visitObjectLink(ObjectLinkEditModel editModel) {
        return null;
    }

    /**
     * Only case 126 calls this. A foreign key column passes through neither visitForeignKey nor
     * visitColumn.
     */
    public Object visitForeignKeyColumn(ForeignKeyColumnEditModel editModel) {
        return null;
    }

    /**
     * Only case 124 calls this; a null result moves on to visitAggregate.
     */
    public Object visitForeignKey(ForeignKeyEditModel editModel) {
        return null;
    }

    /**
     * Only case 85 calls this. Forks, joins, state forks and state joins go from their own method
     * straight to visitStateItem and never reach it.
     */
    public Object visitForkJoin(ForkJoinEditModel editModel) {
        return null;
    }

    /**
     * Only case 175 calls this. State forks (case 195) do not pass through it.
     */
    public Object visitFork(ForkEditModel editModel) {
        return null;
    }

    /**
     * Only case 176 calls this. State joins (case 196) do not pass through it.
     */
    public Object visitJoin(JoinEditModel editModel) {
        return null;
    }

    /**
     * Only case 195 calls this; state forks never reach visitFork or visitForkJoin.
     */
    public Object visitStateFork(StateForkEditModel editModel) {
        return null;
    }

    /**
     * Only case 196 calls this; state joins never reach visitJoin or visitForkJoin.
     */
    public Object visitStateJoin(StateJoinEditModel editModel) {
        return null;
    }

    /**
     * Only case 11 calls this. Frame compartments pass through neither visitFrame nor
     * visitCompartment.
     */
    public Object visitFrameCompartment(FrameCompartmentEditModel editModel) {
        return null;
    }

    /**
     * Only case 10 calls this; a null result goes straight to visitSchema.
     */
    public Object visitFrame(FrameEditModel editModel) {
        return null;
    }

    /**
     * Only case 43 calls this. Component and use case generalizations (cases 93 and 68) reach
     * visitWire without asking it.
     */
    public Object visitGeneralization(GeneralizationEditModel editModel) {
        return null;
    }

    /**
     * Only case 201 calls this. Interface realizations (case 202) do not pass through it.
     */
    public Object visitRealization(RealizationEditModel editModel) {
        return null;
    }

    /**
     * Only case 202 calls this; a null result goes straight on to visitWire.
     */
    public Object visitInterfaceRealization(InterfaceRealizationEditModel editModel) {
        return null;
    }

    /**
     * Reached by every case except the preference types (101 to 117), WireBendpoint (55) and
     * ActiveObject itself (133). An override that returns non-null here ends the chain for all
     * graphical types whose more specific visits returned null.
     */
    public Object visitGraphical(GraphicalEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 38 and 39, so an override here also receives tree groups whose own method
     * returned null.
     */
    public Object visitGroup(GroupEditModel editModel) {
        return null;
    }

    /**
     * Only case 84 calls this; a null result moves on to visitStateItem.
     */
    public Object visitHistory(HistoryEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 130 and 131. A resource link reaches it second, after visitResourceLink
     * returns null.
     */
    public Object visitHyperLink(HyperLinkEditModel editModel) {
        return null;
    }

    /**
     * Only case 70 calls this; a null result moves on to visitUseCaseWire.
     */
    public Object visitIncludes(IncludesEditModel editModel) {
        return null;
    }

    /**
     * Only case 128 calls this. Index columns pass through neither visitIndex nor visitColumn.
     */
    public Object visitIndexColumn(IndexColumnEditModel editModel) {
        return null;
    }

    /**
     * Only case 122 calls this; a null result moves on to visitAggregate.
     */
    public Object visitIndex(IndexEditModel editModel) {
        return null;
    }

    /**
     * Only case 45 calls this; indications continue at visitWire.
     */
    public Object visitIndication(IndicationEditModel editModel) {
        return null;
    }

    /**
     * Only case 189 calls this. Port wires continue at visitWire and share no method with ports
     * until visitSchema.
     */
    public Object visitPortWire(PortWireEditModel editModel) {
        return null;
    }

    /**
     * Only case 190 calls this; ports go straight to visitSchema.
     */
    public Object visitPort(PortEditModel editModel) {
        return null;
    }

    /**
     * Only case 198 calls this; a null result continues at visitWire.
     */
    public Object visitActivityParameterWire(ActivityParameterWireEditModel editModel) {
        return null;
    }

    /**
     * Only case 200 calls this. Pin wires reach no pin method; they continue at visitWire.
     */
    public Object visitPinWire(PinWireEditModel editModel) {
        return null;
    }

    /**
     * Only case 17 calls this. Collaboration instances, object instances and activity instances
     * each follow their own chain without it.
     */
    public Object visitInstance(InstanceEditModel editModel) {
        return null;
    }

    /**
     * Only case 138 calls this; a null result moves on to visitInterfaceWire.
     */
    public Object visitInterfaceConnection(InterfaceConnectionEditModel editModel) {
        return null;
    }

    /**
     * Only case 46 calls this. Component interfaces (case 99) do not reach it.
     */
    public Object visitInterface(InterfaceEditModel editModel) {
        return null;
    }

    /**
     * Only case 136 calls this; a null result moves on to visitInterfaceWire.
     */
    public Object visitInterfaceProvider(InterfaceProviderEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 135 to 138. Interface realizations (case 202) are not routed here; they go
     * from their own method to visitWire.
     */
    public Object visitInterfaceWire(InterfaceWireEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 21, 47 and 57: the label itself, message labels and wire labels. Hyperlinks
     * and resource links skip it and go to visitLabelObject.
     */
    public Object visitLabel(LabelEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 21, 47, 57, 130, 131 and 132. Every label and link chain passes through it
     * just before visitGraphical.
     */
    public Object visitLabelObject(LabelObjectEditModel editModel) {
        return null;
    }

    /**
     * Attributes, methods, enumeration literals and every classifier kind reach this method after
     * their own visit returns null. The classifier kinds are class, interface, primitive type,
     * enumeration, data type, deployment specification and the use case items.
     */
    public Object visitMember(MemberEditModel editModel) {
        return null;
    }

    /**
     * Only case 21 calls this; a null result moves on to visitLabel.
     */
    public Object visitMessageLabel(MessageLabelEditModel editModel) {
        return null;
    }

    /**
     * Only case 49 calls this; a null result moves on to visitMember.
     */
    public Object visitMethod(MethodEditModel editModel) {
        return null;
    }

    /**
     * First call for the module class itself (case 50), second for packages after visitPackage,
     * and third for diagrams. A non-null result here keeps visitSchema from running for all of
     * them.
     */
    public Object visitModule(ModuleEditModel editModel) {
        return null;
    }

    /**
     * Only case 98 calls this; node associations continue at visitWire, not visitNode.
     */
    public Object visitNodeAssociation(NodeAssociationEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 97, 213 and 214, so devices and execution environments reach it when their
     * own method returns null.
     */
    public Object visitNode(NodeEditModel editModel) {
        return null;
    }

    /**
     * Only case 213 calls this; a null result moves on to visitNode.
     */
    public Object visitDevice(DeviceEditModel editModel) {
        return null;
    }

    /**
     * Only case 214 calls this; a null result moves on to visitNode.
     */
    public Object visitExecutionEnvironment(ExecutionEnvironmentEditModel editModel) {
        return null;
    }

    /**
     * Only case 51 calls this. Notepads, comments, constraints and Javadoc notes share no method
     * other than visitGraphical and the two after it.
     */
    public Object visitNotepad(NotepadEditModel editModel) {
        return null;
    }

    /**
     * Only case 170 calls this; a null result goes straight to visitGraphical.
     */
    public Object visitComment(CommentEditModel editModel) {
        return null;
    }

    /**
     * Only case 169 calls this; a null result goes straight to visitGraphical.
     */
    public Object visitConstraint(ConstraintEditModel editModel) {
        return null;
    }

    /**
     * Only case 172 calls this; a null result goes straight to visitGraphical.
     */
    public Object visitJavaDocNote(JavaDocNoteEditModel editModel) {
        return null;
    }

    /**
     * Only case 91 calls this; object associations continue at visitWire.
     */
    public Object visitObjectAssociation(ObjectAssociationEditModel editModel) {
        return null;
    }

    /**
     * Only case 32 calls this; a null result moves on to visitDiagram.
     */
    public Object visitObjectDiagram(ObjectDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 89 calls this; a null result moves on to visitWireEnd.
     */
    public Object visitObjectEnd(ObjectEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 87 calls this; object flows continue at visitWire.
     */
    public Object visitObjectFlow(ObjectFlowEditModel editModel) {
        return null;
    }

    /**
     * Only case 92 calls this. Object instances reach neither visitInstance nor any wire method.
     */
    public Object visitObjectInstance(ObjectInstanceEditModel editModel) {
        return null;
    }

    /**
     * Only case 52 calls this; a null result passes the package to visitModule.
     */
    public Object visitPackage(PackageEditModel editModel) {
        return null;
    }

    /**
     * Only case 76 calls this; a null result moves on to visitActivityItem.
     */
    public Object visitPartition(PartitionEditModel editModel) {
        return null;
    }

    /**
     * This is the root of the preference chain. Every preference type ends here, then at
     * visitObject.
     */
    public Object visitPreference(Preference editModel) {
        return null;
    }

    /**
     * Only case 125 calls this; a null result moves on to visitAggregate.
     */
    public Object visitPrimaryKeyColumn(PrimaryKeyColumnEditModel editModel) {
        return null;
    }

    /**
     * Only case 123 calls this; a null result moves on to visitAggregate.
     */
    public Object visitPrimaryKey(PrimaryKeyEditModel editModel) {
        return null;
    }

    /**
     * Asked first for primitive types (case 53) and second for enumerations (case 58). Data types
     * (case 216) do not pass through it.
     */
    public Object visitPrimitiveType(PrimitiveTypeEditModel editModel) {
        return null;
    }

    /**
     * Only case 30 calls this; a null result moves on to visitDiagram.
     */
    public Object visitProfileDiagram(ProfileDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 23 calls this; a null result goes straight to visitSchema.
     */
    public Object visitQualifierAttribute(QualifierAttributeEditModel editModel) {
        return null;
    }

    /**
     * Only case 14 calls this; a null result moves on to visitSubActivation.
     */
    public Object visitRecursiveActivation(RecursiveActivationEditModel editModel) {
        return null;
    }

    /**
     * Only case 137 calls this; a null result moves on to visitInterfaceWire.
     */
    public Object visitRequiredInterface(RequiredInterfaceEditModel editModel) {
        return null;
    }

    /**
     * Only case 131 calls this; a null result moves on to visitHyperLink.
     */
    public Object visitResourceLink(ResourceLinkEditModel editModel) {
        return null;
    }

    /**
     * Only case 60 calls this. Return arrows continue at visitWire, not at any message or sequence
     * return method.
     */
    public Object visitReturnArrow(ReturnArrowEditModel editModel) {
        return null;
    }

    /**
     * Only case 134 calls this; a null result moves on to visitDiagram.
     */
    public Object visitRobustnessDiagram(RobustnessDiagramEditModel editModel) {
        return null;
    }

    /**
     * Not reached by labels, label objects, hyperlinks, groups, tree groups, compartments,
     * notepads, activations, state threads, constraints, comments and Javadoc notes. Those chains
     * go from their own visit method straight to visitGraphical.
     */
    public Object visitSchema(SchemaEditModel editModel) {
        return null;
    }

    /**
     * Only case 61 calls this; a null result passes the self message to visitSequenceMessage.
     */
    public Object visitSelfSequenceMessage(SelfSequenceMessageEditModel editModel) {
        return null;
    }

    /**
     * Only case 34 calls this; a null result moves on to visitDiagram.
     */
    public Object visitSequenceDiagram(SequenceDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 20 calls this; a null result moves on to visitWireEnd.
     */
    public Object visitSequenceEnd(SequenceEndEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 17, 18 and 19: instances, actors and the sequence item itself.
     */
    public Object visitSequenceItem(SequenceItemEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 8 and 61, so self sequence messages also reach it when their own method
     * returns null.
     */
    public Object visitSequenceMessage(SequenceMessageEditModel editModel) {
        return null;
    }

    /**
     * Only case 79 calls this; a null result moves on to visitActivityItem.
     */
    public Object visitSignalIn(SignalInEditModel editModel) {
        return null;
    }

    /**
     * Only case 80 calls this; a null result moves on to visitActivityItem.
     */
    public Object visitSignalOut(SignalOutEditModel editModel) {
        return null;
    }

    /**
     * Only case 178 calls this; a null result moves on to visitActivityItem.
     */
    public Object visitAcceptEvent(AcceptEventEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 74 and 192, so a state start reaches it second when visitStateStart returns
     * null.
     */
    public Object visitStart(StartEditModel editModel) {
        return null;
    }

    /**
     * Only case 192 calls this; a null result moves on to visitStart.
     */
    public Object visitStateStart(StateStartEditModel editModel) {
        return null;
    }

    /**
     * Only case 168 calls this. Choice points go straight to visitStateItem, not through
     * visitDecision.
     */
    public Object visitChoicePoint(ChoicePointEditModel editModel) {
        return null;
    }

    /**
     * Only case 186 calls this; a null result moves on to visitStateItem.
     */
    public Object visitExitPoint(ExitPointEditModel editModel) {
        return null;
    }

    /**
     * Only case 187 calls this; a null result moves on to visitStateItem.
     */
    public Object visitTerminate(TerminateEditModel editModel) {
        return null;
    }

    /**
     * Only case 188 calls this; a null result moves on to visitStateItem.
     */
    public Object visitEntryPoint(EntryPointEditModel editModel) {
        return null;
    }

    /**
     * Only case 28 calls this; a null result moves on to visitDiagram.
     */
    public Object visitStateDiagram(StateDiagramEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 83 and 191: the state itself and structured activities.
     */
    public Object visitState(StateEditModel editModel) {
        return null;
    }

    /**
     * Only case 191 calls this; a null result moves on to visitState.
     */
    public Object visitStructuredActivity(StructuredActivityEditModel editModel) {
        return null;
    }

    /**
     * Only case 185 calls this. Objects of this type reach neither visitActivity nor
     * visitActivityItem.
     */
    public Object visitActivityActivity(ActivityActivityEditModel editModel) {
        return null;
    }

    /**
     * Only case 88 calls this. State ends continue at visitWireEnd and never reach visitStateItem
     * or visitEnd.
     */
    public Object visitStateEnd(StateEndEditModel editModel) {
        return null;
    }

    /**
     * Reached by case 72; by start, end, state, history and fork-join nodes; by every activity
     * item chain; and by choice points, merges, flow finals, forks, joins, central buffers, pins,
     * data stores, activity parameters, the ActivityActivity type, exit, terminate and entry
     * points, structured activities, state starts, state end points, state forks and state joins.
     * State threads and state transitions do not reach it.
     */
    public Object visitStateItem(StateItemEditModel editModel) {
        return null;
    }

    /**
     * Only case 73 calls this. State threads skip visitStateItem and visitSchema.
     */
    public Object visitStateThread(StateThreadEditModel editModel) {
        return null;
    }

    /**
     * Only case 16 calls this; a null result moves on to visitSubActivation.
     */
    public Object visitStatementActivation(StatementActivationEditModel editModel) {
        return null;
    }

    /**
     * Only case 15 calls this; a null result moves on to visitWire.
     */
    public Object visitStatementWire(StatementWireEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 13, 14 and 16, so recursive and statement activations reach it second.
     */
    public Object visitSubActivation(SubActivationEditModel editModel) {
        return null;
    }

    /**
     * Only case 65 calls this; a null result moves on to visitUseCaseItem.
     */
    public Object visitSystem(SystemEditModel editModel) {
        return null;
    }

    /**
     * Only case 119 calls this; a null result moves on to visitAggregate.
     */
    public Object visitTable(TableEditModel editModel) {
        return null;
    }

    /**
     * Only case 86 calls this. State transitions (case 194) go to visitWire without asking it.
     */
    public Object visitTransition(TransitionEditModel editModel) {
        return null;
    }

    /**
     * Only case 194 calls this; a null result goes straight to visitWire.
     */
    public Object visitStateTransition(StateTransitionEditModel editModel) {
        return null;
    }

    /**
     * Only case 39 calls this; a null result moves on to visitGroup.
     */
    public Object visitTreeGroup(TreeGroupEditModel editModel) {
        return null;
    }

    /**
     * Only case 110 calls this; a null result moves on to visitClassDiagramClassifierPreference.
     */
    public Object visitUMLClassDiagramClassifierPreference(UMLClassDiagramClassifierPreference editModel) {
        return null;
    }

    /**
     * Only case 112 calls this; a null result moves on to visitClassDiagramPackagePreference.
     */
    public Object visitUMLClassDiagramPackagePreference(UMLClassDiagramPackagePreference editModel) {
        return null;
    }

    /**
     * Only case 103 calls this; a null result moves on to visitClassDiagramPreference.
     */
    public Object visitUMLClassDiagramPreference(UMLClassDiagramPreference editModel) {
        return null;
    }

    /**
     * Only case 63 calls this; a null result moves on to visitUseCaseItem.
     */
    public Object visitUseCaseActor(UseCaseActorEditModel editModel) {
        return null;
    }

    /**
     * Only case 67 calls this; a null result moves on to visitUseCaseWire.
     */
    public Object visitUseCaseAssociation(UseCaseAssociationEditModel editModel) {
        return null;
    }

    /**
     * Only case 208 calls this; a null result goes straight to visitWire.
     */
    public Object visitConnector(ConnectorEditModel editModel) {
        return null;
    }

    /**
     * Only case 209 calls this; a null result goes straight to visitWire.
     */
    public Object visitRoleBinding(RoleBindingEditModel editModel) {
        return null;
    }

    /**
     * Only case 211 calls this; it never passes through visitSequenceReturn.
     */
    public Object visitSequenceReturnWire(SequenceReturnWireEditModel editModel) {
        return null;
    }

    /**
     * Only case 197 calls this; a null result goes straight to visitWire.
     */
    public Object visitComponentAssociation(ComponentAssociationEditModel editModel) {
        return null;
    }

    /**
     * Only case 35 calls this; a null result moves on to visitDiagram.
     */
    public Object visitUseCaseDiagram(UseCaseDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 215 calls this; a null result moves on to visitDiagram.
     */
    public Object visitAllModelElementsDiagram(AllModelElementsDiagramEditModel editModel) {
        return null;
    }

    /**
     * Only case 64 calls this; a null result moves on to visitUseCaseItem.
     */
    public Object visitUseCase(UseCaseEditModel editModel) {
        return null;
    }

    /**
     * Only case 71 calls this; a null result moves on to visitWireEnd.
     */
    public Object visitUseCaseEnd(UseCaseEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 68 calls this; a null result moves on to visitUseCaseWire.
     */
    public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 62 to 65. Use case wires, ends and diagrams do not reach it.
     */
    public Object visitUseCaseItem(UseCaseItemEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 66 to 70. Use case ends (case 71) are wire ends and skip it.
     */
    public Object visitUseCaseWire(UseCaseWireEditModel editModel) {
        return null;
    }

    /**
     * Only case 55 calls this; a null result goes straight to visitObject.
     */
    public Object visitWireBendpoint(WireBendpoint editModel) {
        return null;
    }

    /**
     * Most connection types fall back here: associations, messages, dependencies, generalizations,
     * transitions, flows, links and interface wires. Wire ends go through visitWireEnd instead and
     * never reach this method.
     */
    public Object visitWire(WireEditModel editModel) {
        return null;
    }

    /**
     * Asked by cases 7, 20, 22, 24, 71, 88, 89, 100 and 127: the wire end class itself and every
     * typed end.
     */
    public Object visitWireEnd(WireEndEditModel editModel) {
        return null;
    }

    /**
     * Only case 57 calls this. Wire labels then take the label chain, not the wire chain.
     */
    public Object visitWireLabel(WireLabelEditModel editModel) {
        return null;
    }

    /**
     * This is the last step of every chain and of the default branch. It receives the object
     * uncast, as an EObject. Its return value is what dispatch returns when every more specific
     * visit returned null, and by default that is null.
     */
    public Object visitObject(EObject object) {
        return null;
    }

    /**
     * Dispatches on the {@link EClass eClass} of the given object.
     */
    public Object dispatch(EObject eObject) {
        // eObject must not be null, because its eClass() is read at once. The result is the first
        // non-null visit result, or else what visitObject returns, which is null unless
        // overridden.
        return dispatchByEClass(eObject.eClass(), eObject);
    }

    /**
     * Calls <code>dispatchByClassifierId</code> for the appropriate classifier
     * id of the parameter {@link EClass eClass}. If there is no appropriate
     * classifier id, <code>visitObject</code> is called.
     */
    public Object dispatchByEClass(EClass eClass, EObject eObject) {
        // This is an identity check against the package object held in editmodelPackage. Only
        // EClasses contained in exactly that object use the classifier-id switch. Any other EClass
        // climbs its supertypes until it meets one contained in this package, so an edit model
        // class subclassed in another package is handled like its nearest local ancestor.
        if (eClass.eContainer() == editmodelPackage) {
            // getClassifierID on an EMF EClass gives its index within its package, and that index
            // selects the case below. For example, an EClass whose id is 56 runs visitWire,
            // visitSchema, visitGraphical, visitActiveObject and visitObject.
            return dispatchByClassifierId(eClass.getClassifierID(), eObject);
        }
        else {
            // Only the first supertype is followed. If a foreign EClass lists an edit model class
            // as its second or later supertype, that branch is never tried, and the object ends at
            // visitObject once the first-supertype chain runs out. An EClass with no supertypes
            // goes straight to visitObject.
            List eSuperTypes = eClass.getESuperTypes();
            // The same eObject is handed up unchanged as the EClass climbs. The cast in
            // dispatchByClassifierId succeeds only if the object's Java class implements the
            // interface of the ancestor EClass that is finally matched; otherwise it throws
            // ClassCastException.
            return
                eSuperTypes.isEmpty() ?
                    visitObject(eObject) :
                    dispatchByEClass((EClass)eSuperTypes.get(0), eObject);
        }
    }

    /**
     * Calls <code>visit</code> for the parameter {@link EObject EObject} which
     * has the given classifierID. The visit calls for the super types are
     * executed until a non null result is returned.
     */
    public Object dispatchByClassifierId(int classifierID, EObject eObject) {
        // Classifier ids are not contiguous, and the cases are not in numeric order: 178 sits
        // between 80 and 81. A Java switch matches by value, so the order of the cases has no
        // effect. An id without a case, such as 139 to 167, 171, 199, 204, 206, 218 or 219, goes
        // to the default branch, where no typed visit method is tried.
        switch (classifierID) {
            // Every case follows one pattern. It casts to the type for this id, then asks the
            // visit methods from the most specific type up through its supertypes, and returns the
            // first non-null result without calling the rest. Null therefore means "not handled":
            // a handler that should stop the chain must return some non-null value. If an object
            // whose type does not match the id is passed in directly, the cast throws
            // ClassCastException.
            case 0: {
                AssociationEditModel associationEditModel = (AssociationEditModel)eObject;
                Object result = visitAssociation(associationEditModel);
                if (result == null) result = visitWire(associationEditModel);
                if (result == null) result = visitSchema(associationEditModel);
                if (result == null) result = visitGraphical(associationEditModel);
                if (result == null) result = visitActiveObject(associationEditModel);
                if (result == null) result = visitObject(eObject);
                // The returned value can still be null when every method up to and including
                // visitObject returned null, so callers of dispatch must be ready for null.
                return result;
            }
            // Taken when the EClass is the abstract message class itself. If visitAbstractMessage
            // and visitWire both return null, visitSchema gets the object next.
            case 1: {
                // The abstract message type then follows the wire chain: Wire, Schema, Graphical,
                // ActiveObject. An override of visitWire therefore also catches messages whose
                // more specific visits return null.
                AbstractMessageEditModel abstractMessageEditModel = (AbstractMessageEditModel)eObject;
                Object result = visitAbstractMessage(abstractMessageEditModel);
                if (result == null) result = visitWire(abstractMessageEditModel);
                if (result == null) result = visitSchema(abstractMessageEditModel);
                if (result == null) result = visitGraphical(abstractMessageEditModel);
                if (result == null) result = visitActiveObject(abstractMessageEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with only visitWire overridden to return a marker, a collaboration message
            // gets null from its own method and from visitAbstractMessage, then the marker.
            // visitSchema and the three methods after it are not called.
            case 2: {
                CollaborationMessageEditModel collaborationMessageEditModel = (CollaborationMessageEditModel)eObject;
                // visitAbstractMessage is asked before visitWire, so a handler for abstract
                // messages takes precedence over a generic wire handler.
                Object result = visitCollaborationMessage(collaborationMessageEditModel);
                if (result == null) result = visitAbstractMessage(collaborationMessageEditModel);
                if (result == null) result = visitWire(collaborationMessageEditModel);
                if (result == null) result = visitSchema(collaborationMessageEditModel);
                if (result == null) result = visitGraphical(collaborationMessageEditModel);
                if (result == null) result = visitActiveObject(collaborationMessageEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A plain collaboration item has one typed method before visitSchema; actors, objects
            // and instances (cases 4 to 6) add their own in front.
            case 3: {
                CollaborationItemEditModel collaborationItemEditModel = (CollaborationItemEditModel)eObject;
                Object result = visitCollaborationItem(collaborationItemEditModel);
                if (result == null) result = visitSchema(collaborationItemEditModel);
                if (result == null) result = visitGraphical(collaborationItemEditModel);
                if (result == null) result = visitActiveObject(collaborationItemEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A collaboration actor never reaches visitActor or visitUseCaseActor. Its fallbacks
            // are visitCollaborationItem and then the schema chain.
            case 4: {
                CollaborationActorEditModel collaborationActorEditModel = (CollaborationActorEditModel)eObject;
                Object result = visitCollaborationActor(collaborationActorEditModel);
                if (result == null) result = visitCollaborationItem(collaborationActorEditModel);
                if (result == null) result = visitSchema(collaborationActorEditModel);
                if (result == null) result = visitGraphical(collaborationActorEditModel);
                if (result == null) result = visitActiveObject(collaborationActorEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Collaboration objects are asked twice before visitSchema: their own method, then
            // visitCollaborationItem.
            case 5: {
                CollaborationObjectEditModel collaborationObjectEditModel = (CollaborationObjectEditModel)eObject;
                Object result = visitCollaborationObject(collaborationObjectEditModel);
                if (result == null) result = visitCollaborationItem(collaborationObjectEditModel);
                if (result == null) result = visitSchema(collaborationObjectEditModel);
                if (result == null) result = visitGraphical(collaborationObjectEditModel);
                if (result == null) result = visitActiveObject(collaborationObjectEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Up to six typed calls may run before visitObject: instance, object, item, schema,
            // graphical, active object. Each call runs only if every earlier one returned null.
            case 6: {
                CollaborationInstanceEditModel collaborationInstanceEditModel = (CollaborationInstanceEditModel)eObject;
                Object result = visitCollaborationInstance(collaborationInstanceEditModel);
                if (result == null) result = visitCollaborationObject(collaborationInstanceEditModel);
                if (result == null) result = visitCollaborationItem(collaborationInstanceEditModel);
                if (result == null) result = visitSchema(collaborationInstanceEditModel);
                if (result == null) result = visitGraphical(collaborationInstanceEditModel);
                if (result == null) result = visitActiveObject(collaborationInstanceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 7: {
                CollaborationEndEditModel collaborationEndEditModel = (CollaborationEndEditModel)eObject;
                // Wire ends go through visitWireEnd and never reach visitWire.
                Object result = visitCollaborationEnd(collaborationEndEditModel);
                if (result == null) result = visitWireEnd(collaborationEndEditModel);
                if (result == null) result = visitSchema(collaborationEndEditModel);
                if (result == null) result = visitGraphical(collaborationEndEditModel);
                if (result == null) result = visitActiveObject(collaborationEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Sequence messages and collaboration messages meet at visitAbstractMessage. A self
            // sequence message (case 61) reaches this same chain one step later.
            case 8: {
                SequenceMessageEditModel sequenceMessageEditModel = (SequenceMessageEditModel)eObject;
                Object result = visitSequenceMessage(sequenceMessageEditModel);
                if (result == null) result = visitAbstractMessage(sequenceMessageEditModel);
                if (result == null) result = visitWire(sequenceMessageEditModel);
                if (result == null) result = visitSchema(sequenceMessageEditModel);
                if (result == null) result = visitGraphical(sequenceMessageEditModel);
                if (result == null) result = visitActiveObject(sequenceMessageEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // At most three typed calls run here before visitObject.
            case 9: {
                AbstractActivationEditModel abstractActivationEditModel = (AbstractActivationEditModel)eObject;
                // Activations skip visitSchema and go from visitAbstractActivation straight to
                // visitGraphical.
                Object result = visitAbstractActivation(abstractActivationEditModel);
                if (result == null) result = visitGraphical(abstractActivationEditModel);
                if (result == null) result = visitActiveObject(abstractActivationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A frame and a frame compartment (case 11) share no method before visitSchema.
            case 10: {
                FrameEditModel frameEditModel = (FrameEditModel)eObject;
                Object result = visitFrame(frameEditModel);
                if (result == null) result = visitSchema(frameEditModel);
                if (result == null) result = visitGraphical(frameEditModel);
                if (result == null) result = visitActiveObject(frameEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Frame compartments are not treated as compartments: visitCompartment, which case 40
            // uses, is never asked.
            case 11: {
                FrameCompartmentEditModel frameCompartmentEditModel = (FrameCompartmentEditModel)eObject;
                Object result = visitFrameCompartment(frameCompartmentEditModel);
                if (result == null) result = visitSchema(frameCompartmentEditModel);
                if (result == null) result = visitGraphical(frameCompartmentEditModel);
                if (result == null) result = visitActiveObject(frameCompartmentEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The activation chain skips visitSubActivation; only sub-, recursive and statement
            // activations ask it.
            case 12: {
                ActivationEditModel activationEditModel = (ActivationEditModel)eObject;
                Object result = visitActivation(activationEditModel);
                if (result == null) result = visitAbstractActivation(activationEditModel);
                if (result == null) result = visitGraphical(activationEditModel);
                if (result == null) result = visitActiveObject(activationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Recursive and statement activations (cases 14 and 16) reuse this chain with one more
            // method in front.
            case 13: {
                SubActivationEditModel subActivationEditModel = (SubActivationEditModel)eObject;
                Object result = visitSubActivation(subActivationEditModel);
                if (result == null) result = visitAbstractActivation(subActivationEditModel);
                if (result == null) result = visitGraphical(subActivationEditModel);
                if (result == null) result = visitActiveObject(subActivationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // With five typed calls before visitObject, this is the longest activation chain.
            case 14: {
                RecursiveActivationEditModel recursiveActivationEditModel = (RecursiveActivationEditModel)eObject;
                // A recursive activation passes through visitSubActivation, so a sub-activation
                // handler also receives recursive activations unless visitRecursiveActivation
                // returns non-null first.
                Object result = visitRecursiveActivation(recursiveActivationEditModel);
                if (result == null) result = visitSubActivation(recursiveActivationEditModel);
                if (result == null) result = visitAbstractActivation(recursiveActivationEditModel);
                if (result == null) result = visitGraphical(recursiveActivationEditModel);
                if (result == null) result = visitActiveObject(recursiveActivationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A statement wire is handled as a wire and shares no method with statement
            // activations (case 16) until visitGraphical.
            case 15: {
                StatementWireEditModel statementWireEditModel = (StatementWireEditModel)eObject;
                Object result = visitStatementWire(statementWireEditModel);
                if (result == null) result = visitWire(statementWireEditModel);
                if (result == null) result = visitSchema(statementWireEditModel);
                if (result == null) result = visitGraphical(statementWireEditModel);
                if (result == null) result = visitActiveObject(statementWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Statement activations never reach visitRecursiveActivation; recursive and statement
            // activations meet only at visitSubActivation.
            case 16: {
                StatementActivationEditModel statementActivationEditModel = (StatementActivationEditModel)eObject;
                // Statement activations also pass through visitSubActivation before
                // visitAbstractActivation.
                Object result = visitStatementActivation(statementActivationEditModel);
                if (result == null) result = visitSubActivation(statementActivationEditModel);
                if (result == null) result = visitAbstractActivation(statementActivationEditModel);
                if (result == null) result = visitGraphical(statementActivationEditModel);
                if (result == null) result = visitActiveObject(statementActivationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object instances (case 92) and collaboration instances (case 6) take other chains
            // that include neither visitInstance nor visitSequenceItem.
            case 17: {
                InstanceEditModel instanceEditModel = (InstanceEditModel)eObject;
                // Instances and actors (case 18) share visitSequenceItem as their first fallback.
                Object result = visitInstance(instanceEditModel);
                if (result == null) result = visitSequenceItem(instanceEditModel);
                if (result == null) result = visitSchema(instanceEditModel);
                if (result == null) result = visitGraphical(instanceEditModel);
                if (result == null) result = visitActiveObject(instanceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Because actors and instances both fall back to visitSequenceItem, overriding that
            // one method catches both kinds when their own methods return null.
            case 18: {
                ActorEditModel actorEditModel = (ActorEditModel)eObject;
                Object result = visitActor(actorEditModel);
                if (result == null) result = visitSequenceItem(actorEditModel);
                if (result == null) result = visitSchema(actorEditModel);
                if (result == null) result = visitGraphical(actorEditModel);
                if (result == null) result = visitActiveObject(actorEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the sequence item class itself; the instance and actor
            // methods are not asked.
            case 19: {
                SequenceItemEditModel sequenceItemEditModel = (SequenceItemEditModel)eObject;
                Object result = visitSequenceItem(sequenceItemEditModel);
                if (result == null) result = visitSchema(sequenceItemEditModel);
                if (result == null) result = visitGraphical(sequenceItemEditModel);
                if (result == null) result = visitActiveObject(sequenceItemEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Sequence ends reach visitWireEnd but never visitSequenceMessage or
            // visitAbstractMessage.
            case 20: {
                SequenceEndEditModel sequenceEndEditModel = (SequenceEndEditModel)eObject;
                Object result = visitSequenceEnd(sequenceEndEditModel);
                if (result == null) result = visitWireEnd(sequenceEndEditModel);
                if (result == null) result = visitSchema(sequenceEndEditModel);
                if (result == null) result = visitGraphical(sequenceEndEditModel);
                if (result == null) result = visitActiveObject(sequenceEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A message label has no message method in its chain after its own; it goes to
            // visitLabel, visitLabelObject, then visitGraphical.
            case 21: {
                MessageLabelEditModel messageLabelEditModel = (MessageLabelEditModel)eObject;
                // Label types go through visitLabel and visitLabelObject and never reach
                // visitSchema.
                Object result = visitMessageLabel(messageLabelEditModel);
                if (result == null) result = visitLabel(messageLabelEditModel);
                if (result == null) result = visitLabelObject(messageLabelEditModel);
                if (result == null) result = visitGraphical(messageLabelEditModel);
                if (result == null) result = visitActiveObject(messageLabelEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Association ends never reach visitAssociation. The first step they share with
            // associations is visitSchema.
            case 22: {
                AssociationEndEditModel associationEndEditModel = (AssociationEndEditModel)eObject;
                Object result = visitAssociationEnd(associationEndEditModel);
                if (result == null) result = visitWireEnd(associationEndEditModel);
                if (result == null) result = visitSchema(associationEndEditModel);
                if (result == null) result = visitGraphical(associationEndEditModel);
                if (result == null) result = visitActiveObject(associationEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A qualifier attribute has one typed method before visitSchema and skips
            // visitAttribute, visitMember and visitAssociationEnd.
            case 23: {
                QualifierAttributeEditModel qualifierAttributeEditModel = (QualifierAttributeEditModel)eObject;
                Object result = visitQualifierAttribute(qualifierAttributeEditModel);
                if (result == null) result = visitSchema(qualifierAttributeEditModel);
                if (result == null) result = visitGraphical(qualifierAttributeEditModel);
                if (result == null) result = visitActiveObject(qualifierAttributeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the wire end class itself. All nine end cases, this one
            // included, pass through visitWireEnd.
            case 24: {
                WireEndEditModel wireEndEditModel = (WireEndEditModel)eObject;
                Object result = visitWireEnd(wireEndEditModel);
                if (result == null) result = visitSchema(wireEndEditModel);
                if (result == null) result = visitGraphical(wireEndEditModel);
                if (result == null) result = visitActiveObject(wireEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Attributes skip visitClassifier; only the members that are classifiers ask it.
            case 25: {
                AttributeEditModel attributeEditModel = (AttributeEditModel)eObject;
                Object result = visitAttribute(attributeEditModel);
                if (result == null) result = visitMember(attributeEditModel);
                if (result == null) result = visitSchema(attributeEditModel);
                if (result == null) result = visitGraphical(attributeEditModel);
                if (result == null) result = visitActiveObject(attributeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: overriding visitDiagram to return a marker makes every diagram case return
            // that marker once its own method returns null, and visitModule is then not called.
            case 26: {
                CollaborationDiagramEditModel collaborationDiagramEditModel = (CollaborationDiagramEditModel)eObject;
                // Every diagram case runs Diagram, Module, Schema, Graphical, ActiveObject.
                // visitModule therefore sees every diagram as well as packages (case 52).
                Object result = visitCollaborationDiagram(collaborationDiagramEditModel);
                if (result == null) result = visitDiagram(collaborationDiagramEditModel);
                if (result == null) result = visitModule(collaborationDiagramEditModel);
                if (result == null) result = visitSchema(collaborationDiagramEditModel);
                if (result == null) result = visitGraphical(collaborationDiagramEditModel);
                if (result == null) result = visitActiveObject(collaborationDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Deployment diagrams share nothing with deployment specifications (case 217) before
            // visitSchema.
            case 27: {
                DeploymentDiagramEditModel deploymentDiagramEditModel = (DeploymentDiagramEditModel)eObject;
                Object result = visitDeploymentDiagram(deploymentDiagramEditModel);
                if (result == null) result = visitDiagram(deploymentDiagramEditModel);
                if (result == null) result = visitModule(deploymentDiagramEditModel);
                if (result == null) result = visitSchema(deploymentDiagramEditModel);
                if (result == null) result = visitGraphical(deploymentDiagramEditModel);
                if (result == null) result = visitActiveObject(deploymentDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State diagrams reach no state item method; they follow only the diagram chain.
            case 28: {
                StateDiagramEditModel stateDiagramEditModel = (StateDiagramEditModel)eObject;
                Object result = visitStateDiagram(stateDiagramEditModel);
                if (result == null) result = visitDiagram(stateDiagramEditModel);
                if (result == null) result = visitModule(stateDiagramEditModel);
                if (result == null) result = visitSchema(stateDiagramEditModel);
                if (result == null) result = visitGraphical(stateDiagramEditModel);
                if (result == null) result = visitActiveObject(stateDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Class diagrams reach no preference method. The class diagram preferences (102 to
            // 104) have a separate chain that never meets this one.
            case 29: {
                ClassDiagramEditModel classDiagramEditModel = (ClassDiagramEditModel)eObject;
                Object result = visitClassDiagram(classDiagramEditModel);
                if (result == null) result = visitDiagram(classDiagramEditModel);
                if (result == null) result = visitModule(classDiagramEditModel);
                if (result == null) result = visitSchema(classDiagramEditModel);
                if (result == null) result = visitGraphical(classDiagramEditModel);
                if (result == null) result = visitActiveObject(classDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Profile diagrams follow the same six typed steps as the other diagrams.
            case 30: {
                ProfileDiagramEditModel profileDiagramEditModel = (ProfileDiagramEditModel)eObject;
                Object result = visitProfileDiagram(profileDiagramEditModel);
                if (result == null) result = visitDiagram(profileDiagramEditModel);
                if (result == null) result = visitModule(profileDiagramEditModel);
                if (result == null) result = visitSchema(profileDiagramEditModel);
                if (result == null) result = visitGraphical(profileDiagramEditModel);
                if (result == null) result = visitActiveObject(profileDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component diagrams reach visitComponentDiagram only, never visitComponent.
            case 31: {
                ComponentDiagramEditModel componentDiagramEditModel = (ComponentDiagramEditModel)eObject;
                Object result = visitComponentDiagram(componentDiagramEditModel);
                if (result == null) result = visitDiagram(componentDiagramEditModel);
                if (result == null) result = visitModule(componentDiagramEditModel);
                if (result == null) result = visitSchema(componentDiagramEditModel);
                if (result == null) result = visitGraphical(componentDiagramEditModel);
                if (result == null) result = visitActiveObject(componentDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object diagrams do not pass through visitObjectInstance or visitObjectLink.
            case 32: {
                ObjectDiagramEditModel objectDiagramEditModel = (ObjectDiagramEditModel)eObject;
                Object result = visitObjectDiagram(objectDiagramEditModel);
                if (result == null) result = visitDiagram(objectDiagramEditModel);
                if (result == null) result = visitModule(objectDiagramEditModel);
                if (result == null) result = visitSchema(objectDiagramEditModel);
                if (result == null) result = visitGraphical(objectDiagramEditModel);
                if (result == null) result = visitActiveObject(objectDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Activity diagrams do not pass through visitActivity or visitActivityItem.
            case 33: {
                ActivityDiagramEditModel activityDiagramEditModel = (ActivityDiagramEditModel)eObject;
                Object result = visitActivityDiagram(activityDiagramEditModel);
                if (result == null) result = visitDiagram(activityDiagramEditModel);
                if (result == null) result = visitModule(activityDiagramEditModel);
                if (result == null) result = visitSchema(activityDiagramEditModel);
                if (result == null) result = visitGraphical(activityDiagramEditModel);
                if (result == null) result = visitActiveObject(activityDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Sequence diagrams do not pass through visitSequenceItem or any message method.
            case 34: {
                SequenceDiagramEditModel sequenceDiagramEditModel = (SequenceDiagramEditModel)eObject;
                Object result = visitSequenceDiagram(sequenceDiagramEditModel);
                if (result == null) result = visitDiagram(sequenceDiagramEditModel);
                if (result == null) result = visitModule(sequenceDiagramEditModel);
                if (result == null) result = visitSchema(sequenceDiagramEditModel);
                if (result == null) result = visitGraphical(sequenceDiagramEditModel);
                if (result == null) result = visitActiveObject(sequenceDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Use case diagrams reach neither visitUseCaseItem nor visitUseCaseWire.
            case 35: {
                UseCaseDiagramEditModel useCaseDiagramEditModel = (UseCaseDiagramEditModel)eObject;
                Object result = visitUseCaseDiagram(useCaseDiagramEditModel);
                if (result == null) result = visitDiagram(useCaseDiagramEditModel);
                if (result == null) result = visitModule(useCaseDiagramEditModel);
                if (result == null) result = visitSchema(useCaseDiagramEditModel);
                if (result == null) result = visitGraphical(useCaseDiagramEditModel);
                if (result == null) result = visitActiveObject(useCaseDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with visitClassifier overridden to return a marker, a class returns it
            // after visitClass returns null, and visitMember is not asked.
            case 36: {
                ClassEditModel classEditModel = (ClassEditModel)eObject;
                // Class goes through visitClassifier and then visitMember, so a member handler
                // also receives classes whose more specific visits return null.
                Object result = visitClass(classEditModel);
                if (result == null) result = visitClassifier(classEditModel);
                if (result == null) result = visitMember(classEditModel);
                if (result == null) result = visitSchema(classEditModel);
                if (result == null) result = visitGraphical(classEditModel);
                if (result == null) result = visitActiveObject(classEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the classifier class itself; five typed calls run before
            // visitObject.
            case 37: {
                ClassifierEditModel classifierEditModel = (ClassifierEditModel)eObject;
                Object result = visitClassifier(classifierEditModel);
                if (result == null) result = visitMember(classifierEditModel);
                if (result == null) result = visitSchema(classifierEditModel);
                if (result == null) result = visitGraphical(classifierEditModel);
                if (result == null) result = visitActiveObject(classifierEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A group has at most three typed calls before visitObject.
            case 38: {
                GroupEditModel groupEditModel = (GroupEditModel)eObject;
                // Groups skip visitSchema.
                Object result = visitGroup(groupEditModel);
                if (result == null) result = visitGraphical(groupEditModel);
                if (result == null) result = visitActiveObject(groupEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Tree groups reach visitGroup second, so a group handler also receives tree groups.
            case 39: {
                TreeGroupEditModel treeGroupEditModel = (TreeGroupEditModel)eObject;
                Object result = visitTreeGroup(treeGroupEditModel);
                if (result == null) result = visitGroup(treeGroupEditModel);
                if (result == null) result = visitGraphical(treeGroupEditModel);
                if (result == null) result = visitActiveObject(treeGroupEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A compartment has only three typed calls and shares nothing with frame compartments
            // before visitGraphical.
            case 40: {
                CompartmentEditModel compartmentEditModel = (CompartmentEditModel)eObject;
                Object result = visitCompartment(compartmentEditModel);
                if (result == null) result = visitGraphical(compartmentEditModel);
                if (result == null) result = visitActiveObject(compartmentEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Dependencies continue at visitWire; realizations and the other wire kinds are not
            // routed through visitDependency.
            case 41: {
                DependencyEditModel dependencyEditModel = (DependencyEditModel)eObject;
                Object result = visitDependency(dependencyEditModel);
                if (result == null) result = visitWire(dependencyEditModel);
                if (result == null) result = visitSchema(dependencyEditModel);
                if (result == null) result = visitGraphical(dependencyEditModel);
                if (result == null) result = visitActiveObject(dependencyEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The base diagram case has five typed calls; every specific diagram case adds one
            // method in front of them.
            case 42: {
                DiagramEditModel diagramEditModel = (DiagramEditModel)eObject;
                Object result = visitDiagram(diagramEditModel);
                if (result == null) result = visitModule(diagramEditModel);
                if (result == null) result = visitSchema(diagramEditModel);
                if (result == null) result = visitGraphical(diagramEditModel);
                if (result == null) result = visitActiveObject(diagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A generalization has one specific method before visitWire; use case and component
            // generalizations follow their own chains.
            case 43: {
                GeneralizationEditModel generalizationEditModel = (GeneralizationEditModel)eObject;
                Object result = visitGeneralization(generalizationEditModel);
                if (result == null) result = visitWire(generalizationEditModel);
                if (result == null) result = visitSchema(generalizationEditModel);
                if (result == null) result = visitGraphical(generalizationEditModel);
                if (result == null) result = visitActiveObject(generalizationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the graphical class itself: two typed calls, then
            // visitObject.
            case 44: {
                GraphicalEditModel graphicalEditModel = (GraphicalEditModel)eObject;
                // The graphical base type has only ActiveObject above it.
                Object result = visitGraphical(graphicalEditModel);
                if (result == null) result = visitActiveObject(graphicalEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Indications continue at visitWire after their own method.
            case 45: {
                IndicationEditModel indicationEditModel = (IndicationEditModel)eObject;
                Object result = visitIndication(indicationEditModel);
                if (result == null) result = visitWire(indicationEditModel);
                if (result == null) result = visitSchema(indicationEditModel);
                if (result == null) result = visitGraphical(indicationEditModel);
                if (result == null) result = visitActiveObject(indicationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Interfaces share visitClassifier and visitMember with classes; component interfaces
            // (case 99) do not.
            case 46: {
                InterfaceEditModel interfaceEditModel = (InterfaceEditModel)eObject;
                Object result = visitInterface(interfaceEditModel);
                if (result == null) result = visitClassifier(interfaceEditModel);
                if (result == null) result = visitMember(interfaceEditModel);
                if (result == null) result = visitSchema(interfaceEditModel);
                if (result == null) result = visitGraphical(interfaceEditModel);
                if (result == null) result = visitActiveObject(interfaceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the label class itself; message and wire labels add one
            // method in front of this chain.
            case 47: {
                LabelEditModel labelEditModel = (LabelEditModel)eObject;
                Object result = visitLabel(labelEditModel);
                if (result == null) result = visitLabelObject(labelEditModel);
                if (result == null) result = visitGraphical(labelEditModel);
                if (result == null) result = visitActiveObject(labelEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the member class itself; it goes straight from visitMember
            // to visitSchema.
            case 48: {
                MemberEditModel memberEditModel = (MemberEditModel)eObject;
                Object result = visitMember(memberEditModel);
                if (result == null) result = visitSchema(memberEditModel);
                if (result == null) result = visitGraphical(memberEditModel);
                if (result == null) result = visitActiveObject(memberEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Methods, like attributes, skip visitClassifier and go from visitMethod to
            // visitMember.
            case 49: {
                MethodEditModel methodEditModel = (MethodEditModel)eObject;
                Object result = visitMethod(methodEditModel);
                if (result == null) result = visitMember(methodEditModel);
                if (result == null) result = visitSchema(methodEditModel);
                if (result == null) result = visitGraphical(methodEditModel);
                if (result == null) result = visitActiveObject(methodEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the module class itself; neither visitDiagram nor
            // visitPackage is asked.
            case 50: {
                ModuleEditModel moduleEditModel = (ModuleEditModel)eObject;
                Object result = visitModule(moduleEditModel);
                if (result == null) result = visitSchema(moduleEditModel);
                if (result == null) result = visitGraphical(moduleEditModel);
                if (result == null) result = visitActiveObject(moduleEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Notepads skip visitSchema and every label method.
            case 51: {
                NotepadEditModel notepadEditModel = (NotepadEditModel)eObject;
                Object result = visitNotepad(notepadEditModel);
                if (result == null) result = visitGraphical(notepadEditModel);
                if (result == null) result = visitActiveObject(notepadEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with only visitDiagram overridden, a package still gets null from every
            // call through visitObject, because packages reach visitModule but never visitDiagram.
            case 52: {
                PackageEditModel packageEditModel = (PackageEditModel)eObject;
                Object result = visitPackage(packageEditModel);
                if (result == null) result = visitModule(packageEditModel);
                if (result == null) result = visitSchema(packageEditModel);
                if (result == null) result = visitGraphical(packageEditModel);
                if (result == null) result = visitActiveObject(packageEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Primitive types are treated as classifiers: after their own method they ask
            // visitClassifier, then visitMember.
            case 53: {
                PrimitiveTypeEditModel primitiveTypeEditModel = (PrimitiveTypeEditModel)eObject;
                Object result = visitPrimitiveType(primitiveTypeEditModel);
                if (result == null) result = visitClassifier(primitiveTypeEditModel);
                if (result == null) result = visitMember(primitiveTypeEditModel);
                if (result == null) result = visitSchema(primitiveTypeEditModel);
                if (result == null) result = visitGraphical(primitiveTypeEditModel);
                if (result == null) result = visitActiveObject(primitiveTypeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the schema class itself; three typed calls run before
            // visitObject.
            case 54: {
                SchemaEditModel schemaEditModel = (SchemaEditModel)eObject;
                // Schema sits between the specific graphical types and visitGraphical for most
                // chains.
                Object result = visitSchema(schemaEditModel);
                if (result == null) result = visitGraphical(schemaEditModel);
                if (result == null) result = visitActiveObject(schemaEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 55: {
                WireBendpoint wireBendpoint = (WireBendpoint)eObject;
                // A bendpoint has no typed fallback. Only visitWireBendpoint and then visitObject
                // are asked, and visitGraphical and visitActiveObject never see it.
                Object result = visitWireBendpoint(wireBendpoint);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the wire class itself. Thirty-seven other cases reach
            // visitWire from a more specific method.
            case 56: {
                WireEditModel wireEditModel = (WireEditModel)eObject;
                Object result = visitWire(wireEditModel);
                if (result == null) result = visitSchema(wireEditModel);
                if (result == null) result = visitGraphical(wireEditModel);
                if (result == null) result = visitActiveObject(wireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Wire labels never reach visitWire; the label chain takes over after visitWireLabel.
            case 57: {
                WireLabelEditModel wireLabelEditModel = (WireLabelEditModel)eObject;
                Object result = visitWireLabel(wireLabelEditModel);
                if (result == null) result = visitLabel(wireLabelEditModel);
                if (result == null) result = visitLabelObject(wireLabelEditModel);
                if (result == null) result = visitGraphical(wireLabelEditModel);
                if (result == null) result = visitActiveObject(wireLabelEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Enumerations have seven typed calls before visitObject, the longest chain in the
            // switch, a length shared only with cases 61 and 63 to 65.
            case 58: {
                EnumerationEditModel enumerationEditModel = (EnumerationEditModel)eObject;
                // An enumeration tries visitPrimitiveType before visitClassifier, so a primitive
                // type handler also takes enumerations unless visitEnumeration returns non-null.
                Object result = visitEnumeration(enumerationEditModel);
                if (result == null) result = visitPrimitiveType(enumerationEditModel);
                if (result == null) result = visitClassifier(enumerationEditModel);
                if (result == null) result = visitMember(enumerationEditModel);
                if (result == null) result = visitSchema(enumerationEditModel);
                if (result == null) result = visitGraphical(enumerationEditModel);
                if (result == null) result = visitActiveObject(enumerationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Enumeration literals do not reach visitEnumeration; they go from their own method
            // straight to visitMember.
            case 59: {
                EnumerationLiteralEditModel enumerationLiteralEditModel = (EnumerationLiteralEditModel)eObject;
                Object result = visitEnumerationLiteral(enumerationLiteralEditModel);
                if (result == null) result = visitMember(enumerationLiteralEditModel);
                if (result == null) result = visitSchema(enumerationLiteralEditModel);
                if (result == null) result = visitGraphical(enumerationLiteralEditModel);
                if (result == null) result = visitActiveObject(enumerationLiteralEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A return arrow continues at visitWire and never asks visitSequenceReturn or
            // visitSequenceReturnWire.
            case 60: {
                ReturnArrowEditModel returnArrowEditModel = (ReturnArrowEditModel)eObject;
                Object result = visitReturnArrow(returnArrowEditModel);
                if (result == null) result = visitWire(returnArrowEditModel);
                if (result == null) result = visitSchema(returnArrowEditModel);
                if (result == null) result = visitGraphical(returnArrowEditModel);
                if (result == null) result = visitActiveObject(returnArrowEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with visitSequenceMessage overridden to return a marker, a self sequence
            // message returns it on the second call, after visitSelfSequenceMessage returns null.
            case 61: {
                SelfSequenceMessageEditModel selfSequenceMessageEditModel = (SelfSequenceMessageEditModel)eObject;
                Object result = visitSelfSequenceMessage(selfSequenceMessageEditModel);
                if (result == null) result = visitSequenceMessage(selfSequenceMessageEditModel);
                if (result == null) result = visitAbstractMessage(selfSequenceMessageEditModel);
                if (result == null) result = visitWire(selfSequenceMessageEditModel);
                if (result == null) result = visitSchema(selfSequenceMessageEditModel);
                if (result == null) result = visitGraphical(selfSequenceMessageEditModel);
                if (result == null) result = visitActiveObject(selfSequenceMessageEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the use case item class itself; six typed calls run before
            // visitObject.
            case 62: {
                UseCaseItemEditModel useCaseItemEditModel = (UseCaseItemEditModel)eObject;
                Object result = visitUseCaseItem(useCaseItemEditModel);
                if (result == null) result = visitClassifier(useCaseItemEditModel);
                if (result == null) result = visitMember(useCaseItemEditModel);
                if (result == null) result = visitSchema(useCaseItemEditModel);
                if (result == null) result = visitGraphical(useCaseItemEditModel);
                if (result == null) result = visitActiveObject(useCaseItemEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Use case actors never reach visitActor, so a handler on that method for case 18 does
            // not see them.
            case 63: {
                UseCaseActorEditModel useCaseActorEditModel = (UseCaseActorEditModel)eObject;
                Object result = visitUseCaseActor(useCaseActorEditModel);
                // Use case actors, use cases and systems (cases 64 and 65) pass through
                // visitUseCaseItem and then the classifier chain.
                if (result == null) result = visitUseCaseItem(useCaseActorEditModel);
                if (result == null) result = visitClassifier(useCaseActorEditModel);
                if (result == null) result = visitMember(useCaseActorEditModel);
                if (result == null) result = visitSchema(useCaseActorEditModel);
                if (result == null) result = visitGraphical(useCaseActorEditModel);
                if (result == null) result = visitActiveObject(useCaseActorEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with visitMember overridden, a use case reaches it on the fourth call,
            // after visitUseCase, visitUseCaseItem and visitClassifier return null.
            case 64: {
                UseCaseEditModel useCaseEditModel = (UseCaseEditModel)eObject;
                Object result = visitUseCase(useCaseEditModel);
                if (result == null) result = visitUseCaseItem(useCaseEditModel);
                if (result == null) result = visitClassifier(useCaseEditModel);
                if (result == null) result = visitMember(useCaseEditModel);
                if (result == null) result = visitSchema(useCaseEditModel);
                if (result == null) result = visitGraphical(useCaseEditModel);
                if (result == null) result = visitActiveObject(useCaseEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Systems follow the use case chain; no other case calls visitSystem.
            case 65: {
                SystemEditModel systemEditModel = (SystemEditModel)eObject;
                Object result = visitSystem(systemEditModel);
                if (result == null) result = visitUseCaseItem(systemEditModel);
                if (result == null) result = visitClassifier(systemEditModel);
                if (result == null) result = visitMember(systemEditModel);
                if (result == null) result = visitSchema(systemEditModel);
                if (result == null) result = visitGraphical(systemEditModel);
                if (result == null) result = visitActiveObject(systemEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the use case wire class itself; it goes from
            // visitUseCaseWire to visitWire.
            case 66: {
                UseCaseWireEditModel useCaseWireEditModel = (UseCaseWireEditModel)eObject;
                Object result = visitUseCaseWire(useCaseWireEditModel);
                if (result == null) result = visitWire(useCaseWireEditModel);
                if (result == null) result = visitSchema(useCaseWireEditModel);
                if (result == null) result = visitGraphical(useCaseWireEditModel);
                if (result == null) result = visitActiveObject(useCaseWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 67: {
                UseCaseAssociationEditModel useCaseAssociationEditModel = (UseCaseAssociationEditModel)eObject;
                Object result = visitUseCaseAssociation(useCaseAssociationEditModel);
                // The use case connection types (67 to 70) pass through visitUseCaseWire before
                // visitWire.
                if (result == null) result = visitUseCaseWire(useCaseAssociationEditModel);
                if (result == null) result = visitWire(useCaseAssociationEditModel);
                if (result == null) result = visitSchema(useCaseAssociationEditModel);
                if (result == null) result = visitGraphical(useCaseAssociationEditModel);
                if (result == null) result = visitActiveObject(useCaseAssociationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Use case generalizations never reach visitGeneralization.
            case 68: {
                UseCaseGeneralizationEditModel useCaseGeneralizationEditModel = (UseCaseGeneralizationEditModel)eObject;
                Object result = visitUseCaseGeneralization(useCaseGeneralizationEditModel);
                if (result == null) result = visitUseCaseWire(useCaseGeneralizationEditModel);
                if (result == null) result = visitWire(useCaseGeneralizationEditModel);
                if (result == null) result = visitSchema(useCaseGeneralizationEditModel);
                if (result == null) result = visitGraphical(useCaseGeneralizationEditModel);
                if (result == null) result = visitActiveObject(useCaseGeneralizationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Extends reaches visitUseCaseWire second and visitWire third.
            case 69: {
                ExtendsEditModel extendsEditModel = (ExtendsEditModel)eObject;
                Object result = visitExtends(extendsEditModel);
                if (result == null) result = visitUseCaseWire(extendsEditModel);
                if (result == null) result = visitWire(extendsEditModel);
                if (result == null) result = visitSchema(extendsEditModel);
                if (result == null) result = visitGraphical(extendsEditModel);
                if (result == null) result = visitActiveObject(extendsEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Includes and extends share their chain from visitUseCaseWire onward.
            case 70: {
                IncludesEditModel includesEditModel = (IncludesEditModel)eObject;
                Object result = visitIncludes(includesEditModel);
                if (result == null) result = visitUseCaseWire(includesEditModel);
                if (result == null) result = visitWire(includesEditModel);
                if (result == null) result = visitSchema(includesEditModel);
                if (result == null) result = visitGraphical(includesEditModel);
                if (result == null) result = visitActiveObject(includesEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Use case ends reach visitWireEnd, not visitUseCaseWire or visitUseCaseItem.
            case 71: {
                UseCaseEndEditModel useCaseEndEditModel = (UseCaseEndEditModel)eObject;
                Object result = visitUseCaseEnd(useCaseEndEditModel);
                if (result == null) result = visitWireEnd(useCaseEndEditModel);
                if (result == null) result = visitSchema(useCaseEndEditModel);
                if (result == null) result = visitGraphical(useCaseEndEditModel);
                if (result == null) result = visitActiveObject(useCaseEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 72: {
                StateItemEditModel stateItemEditModel = (StateItemEditModel)eObject;
                // StateItem is the shared fallback for state nodes and, through visitActivityItem,
                // for activity nodes.
                Object result = visitStateItem(stateItemEditModel);
                if (result == null) result = visitSchema(stateItemEditModel);
                if (result == null) result = visitGraphical(stateItemEditModel);
                if (result == null) result = visitActiveObject(stateItemEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // A state thread has three typed calls and skips visitStateItem and visitSchema.
            case 73: {
                StateThreadEditModel stateThreadEditModel = (StateThreadEditModel)eObject;
                Object result = visitStateThread(stateThreadEditModel);
                if (result == null) result = visitGraphical(stateThreadEditModel);
                if (result == null) result = visitActiveObject(stateThreadEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Start nodes reach visitStateItem second; state starts (case 192) reach visitStart
            // second.
            case 74: {
                StartEditModel startEditModel = (StartEditModel)eObject;
                Object result = visitStart(startEditModel);
                if (result == null) result = visitStateItem(startEditModel);
                if (result == null) result = visitSchema(startEditModel);
                if (result == null) result = visitGraphical(startEditModel);
                if (result == null) result = visitActiveObject(startEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 75: {
                ActivityItemEditModel activityItemEditModel = (ActivityItemEditModel)eObject;
                // Activity nodes try visitActivityItem and then visitStateItem, so a state item
                // handler also receives partitions, decisions, pins, signals and other activity
                // items.
                Object result = visitActivityItem(activityItemEditModel);
                if (result == null) result = visitStateItem(activityItemEditModel);
                if (result == null) result = visitSchema(activityItemEditModel);
                if (result == null) result = visitGraphical(activityItemEditModel);
                if (result == null) result = visitActiveObject(activityItemEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Partitions follow the activity item chain: their own method, visitActivityItem, then
            // visitStateItem.
            case 76: {
                PartitionEditModel partitionEditModel = (PartitionEditModel)eObject;
                Object result = visitPartition(partitionEditModel);
                if (result == null) result = visitActivityItem(partitionEditModel);
                if (result == null) result = visitStateItem(partitionEditModel);
                if (result == null) result = visitSchema(partitionEditModel);
                if (result == null) result = visitGraphical(partitionEditModel);
                if (result == null) result = visitActiveObject(partitionEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with visitStateItem overridden, an activity reaches it on the third call,
            // after visitActivity and visitActivityItem return null.
            case 77: {
                ActivityEditModel activityEditModel = (ActivityEditModel)eObject;
                Object result = visitActivity(activityEditModel);
                if (result == null) result = visitActivityItem(activityEditModel);
                if (result == null) result = visitStateItem(activityEditModel);
                if (result == null) result = visitSchema(activityEditModel);
                if (result == null) result = visitGraphical(activityEditModel);
                if (result == null) result = visitActiveObject(activityEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Decisions share their chain with merges (case 173) from visitActivityItem onward.
            case 78: {
                DecisionEditModel decisionEditModel = (DecisionEditModel)eObject;
                Object result = visitDecision(decisionEditModel);
                if (result == null) result = visitActivityItem(decisionEditModel);
                if (result == null) result = visitStateItem(decisionEditModel);
                if (result == null) result = visitSchema(decisionEditModel);
                if (result == null) result = visitGraphical(decisionEditModel);
                if (result == null) result = visitActiveObject(decisionEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Signals in and out share their chain from visitActivityItem onward; neither reaches
            // an event method.
            case 79: {
                SignalInEditModel signalInEditModel = (SignalInEditModel)eObject;
                Object result = visitSignalIn(signalInEditModel);
                if (result == null) result = visitActivityItem(signalInEditModel);
                if (result == null) result = visitStateItem(signalInEditModel);
                if (result == null) result = visitSchema(signalInEditModel);
                if (result == null) result = visitGraphical(signalInEditModel);
                if (result == null) result = visitActiveObject(signalInEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Same chain as signals in after the first call.
            case 80: {
                SignalOutEditModel signalOutEditModel = (SignalOutEditModel)eObject;
                Object result = visitSignalOut(signalOutEditModel);
                if (result == null) result = visitActivityItem(signalOutEditModel);
                if (result == null) result = visitStateItem(signalOutEditModel);
                if (result == null) result = visitSchema(signalOutEditModel);
                if (result == null) result = visitGraphical(signalOutEditModel);
                if (result == null) result = visitActiveObject(signalOutEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 178: {
                // This case is listed among the activity items although its id is 178. Its
                // position in the switch has no effect.
                AcceptEventEditModel acceptEventEditModel = (AcceptEventEditModel)eObject;
                Object result = visitAcceptEvent(acceptEventEditModel);
                if (result == null) result = visitActivityItem(acceptEventEditModel);
                if (result == null) result = visitStateItem(acceptEventEditModel);
                if (result == null) result = visitSchema(acceptEventEditModel);
                if (result == null) result = visitGraphical(acceptEventEditModel);
                if (result == null) result = visitActiveObject(acceptEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Activity instances take the activity item chain and never reach visitInstance.
            case 81: {
                ActivityInstanceEditModel activityInstanceEditModel = (ActivityInstanceEditModel)eObject;
                Object result = visitActivityInstance(activityInstanceEditModel);
                if (result == null) result = visitActivityItem(activityInstanceEditModel);
                if (result == null) result = visitStateItem(activityInstanceEditModel);
                if (result == null) result = visitSchema(activityInstanceEditModel);
                if (result == null) result = visitGraphical(activityInstanceEditModel);
                if (result == null) result = visitActiveObject(activityInstanceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // End nodes go straight to visitStateItem; flow finals and state end points have cases
            // of their own.
            case 82: {
                EndEditModel endEditModel = (EndEditModel)eObject;
                Object result = visitEnd(endEditModel);
                if (result == null) result = visitStateItem(endEditModel);
                if (result == null) result = visitSchema(endEditModel);
                if (result == null) result = visitGraphical(endEditModel);
                if (result == null) result = visitActiveObject(endEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // States reach visitStateItem second; structured activities (case 191) reach
            // visitState second.
            case 83: {
                StateEditModel stateEditModel = (StateEditModel)eObject;
                Object result = visitState(stateEditModel);
                if (result == null) result = visitStateItem(stateEditModel);
                if (result == null) result = visitSchema(stateEditModel);
                if (result == null) result = visitGraphical(stateEditModel);
                if (result == null) result = visitActiveObject(stateEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // History nodes go straight to visitStateItem after their own method.
            case 84: {
                HistoryEditModel historyEditModel = (HistoryEditModel)eObject;
                Object result = visitHistory(historyEditModel);
                if (result == null) result = visitStateItem(historyEditModel);
                if (result == null) result = visitSchema(historyEditModel);
                if (result == null) result = visitGraphical(historyEditModel);
                if (result == null) result = visitActiveObject(historyEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Fork-join nodes go straight to visitStateItem after their own method.
            case 85: {
                ForkJoinEditModel forkJoinEditModel = (ForkJoinEditModel)eObject;
                Object result = visitForkJoin(forkJoinEditModel);
                if (result == null) result = visitStateItem(forkJoinEditModel);
                if (result == null) result = visitSchema(forkJoinEditModel);
                if (result == null) result = visitGraphical(forkJoinEditModel);
                if (result == null) result = visitActiveObject(forkJoinEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Transitions continue at visitWire; state transitions (case 194) have their own case.
            case 86: {
                TransitionEditModel transitionEditModel = (TransitionEditModel)eObject;
                Object result = visitTransition(transitionEditModel);
                if (result == null) result = visitWire(transitionEditModel);
                if (result == null) result = visitSchema(transitionEditModel);
                if (result == null) result = visitGraphical(transitionEditModel);
                if (result == null) result = visitActiveObject(transitionEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object flows continue at visitWire and never reach a pin or object instance method.
            case 87: {
                ObjectFlowEditModel objectFlowEditModel = (ObjectFlowEditModel)eObject;
                Object result = visitObjectFlow(objectFlowEditModel);
                if (result == null) result = visitWire(objectFlowEditModel);
                if (result == null) result = visitSchema(objectFlowEditModel);
                if (result == null) result = visitGraphical(objectFlowEditModel);
                if (result == null) result = visitActiveObject(objectFlowEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State ends are treated as wire ends: after visitStateEnd comes visitWireEnd, not
            // visitStateItem.
            case 88: {
                StateEndEditModel stateEndEditModel = (StateEndEditModel)eObject;
                Object result = visitStateEnd(stateEndEditModel);
                if (result == null) result = visitWireEnd(stateEndEditModel);
                if (result == null) result = visitSchema(stateEndEditModel);
                if (result == null) result = visitGraphical(stateEndEditModel);
                if (result == null) result = visitActiveObject(stateEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object ends continue at visitWireEnd.
            case 89: {
                ObjectEndEditModel objectEndEditModel = (ObjectEndEditModel)eObject;
                Object result = visitObjectEnd(objectEndEditModel);
                if (result == null) result = visitWireEnd(objectEndEditModel);
                if (result == null) result = visitSchema(objectEndEditModel);
                if (result == null) result = visitGraphical(objectEndEditModel);
                if (result == null) result = visitActiveObject(objectEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object links continue at visitWire; they do not reach visitAssociation.
            case 90: {
                ObjectLinkEditModel objectLinkEditModel = (ObjectLinkEditModel)eObject;
                Object result = visitObjectLink(objectLinkEditModel);
                if (result == null) result = visitWire(objectLinkEditModel);
                if (result == null) result = visitSchema(objectLinkEditModel);
                if (result == null) result = visitGraphical(objectLinkEditModel);
                if (result == null) result = visitActiveObject(objectLinkEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object associations reach visitWire without passing visitAssociation.
            case 91: {
                ObjectAssociationEditModel objectAssociationEditModel = (ObjectAssociationEditModel)eObject;
                Object result = visitObjectAssociation(objectAssociationEditModel);
                if (result == null) result = visitWire(objectAssociationEditModel);
                if (result == null) result = visitSchema(objectAssociationEditModel);
                if (result == null) result = visitGraphical(objectAssociationEditModel);
                if (result == null) result = visitActiveObject(objectAssociationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Object instances go straight from their own method to visitSchema.
            case 92: {
                ObjectInstanceEditModel objectInstanceEditModel = (ObjectInstanceEditModel)eObject;
                Object result = visitObjectInstance(objectInstanceEditModel);
                if (result == null) result = visitSchema(objectInstanceEditModel);
                if (result == null) result = visitGraphical(objectInstanceEditModel);
                if (result == null) result = visitActiveObject(objectInstanceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component generalizations go straight from their own method to visitWire.
            case 93: {
                ComponentGeneralizationEditModel componentGeneralizationEditModel = (ComponentGeneralizationEditModel)eObject;
                Object result = visitComponentGeneralization(componentGeneralizationEditModel);
                if (result == null) result = visitWire(componentGeneralizationEditModel);
                if (result == null) result = visitSchema(componentGeneralizationEditModel);
                if (result == null) result = visitGraphical(componentGeneralizationEditModel);
                if (result == null) result = visitActiveObject(componentGeneralizationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component realizations go straight from their own method to visitWire.
            case 94: {
                ComponentRealizeEditModel componentRealizeEditModel = (ComponentRealizeEditModel)eObject;
                Object result = visitComponentRealize(componentRealizeEditModel);
                if (result == null) result = visitWire(componentRealizeEditModel);
                if (result == null) result = visitSchema(componentRealizeEditModel);
                if (result == null) result = visitGraphical(componentRealizeEditModel);
                if (result == null) result = visitActiveObject(componentRealizeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Components have one typed method before visitSchema and no classifier step.
            case 95: {
                ComponentEditModel componentEditModel = (ComponentEditModel)eObject;
                Object result = visitComponent(componentEditModel);
                if (result == null) result = visitSchema(componentEditModel);
                if (result == null) result = visitGraphical(componentEditModel);
                if (result == null) result = visitActiveObject(componentEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Artifacts have one typed method before visitSchema.
            case 96: {
                ArtifactEditModel artifactEditModel = (ArtifactEditModel)eObject;
                Object result = visitArtifact(artifactEditModel);
                if (result == null) result = visitSchema(artifactEditModel);
                if (result == null) result = visitGraphical(artifactEditModel);
                if (result == null) result = visitActiveObject(artifactEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the node class itself; devices and execution environments
            // (cases 213 and 214) ask visitNode second.
            case 97: {
                NodeEditModel nodeEditModel = (NodeEditModel)eObject;
                Object result = visitNode(nodeEditModel);
                if (result == null) result = visitSchema(nodeEditModel);
                if (result == null) result = visitGraphical(nodeEditModel);
                if (result == null) result = visitActiveObject(nodeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Node associations continue at visitWire, not at visitNode.
            case 98: {
                NodeAssociationEditModel nodeAssociationEditModel = (NodeAssociationEditModel)eObject;
                Object result = visitNodeAssociation(nodeAssociationEditModel);
                if (result == null) result = visitWire(nodeAssociationEditModel);
                if (result == null) result = visitSchema(nodeAssociationEditModel);
                if (result == null) result = visitGraphical(nodeAssociationEditModel);
                if (result == null) result = visitActiveObject(nodeAssociationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component interfaces go straight from their own method to visitSchema.
            case 99: {
                ComponentInterfaceEditModel componentInterfaceEditModel = (ComponentInterfaceEditModel)eObject;
                Object result = visitComponentInterface(componentInterfaceEditModel);
                if (result == null) result = visitSchema(componentInterfaceEditModel);
                if (result == null) result = visitGraphical(componentInterfaceEditModel);
                if (result == null) result = visitActiveObject(componentInterfaceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component ends continue at visitWireEnd.
            case 100: {
                ComponentEndEditModel componentEndEditModel = (ComponentEndEditModel)eObject;
                Object result = visitComponentEnd(componentEndEditModel);
                if (result == null) result = visitWireEnd(componentEndEditModel);
                if (result == null) result = visitSchema(componentEndEditModel);
                if (result == null) result = visitGraphical(componentEndEditModel);
                if (result == null) result = visitActiveObject(componentEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the diagram preference class itself: two typed calls, then
            // visitObject.
            case 101: {
                DiagramPreference diagramPreference = (DiagramPreference)eObject;
                // Preference types form a separate chain that ends at visitPreference and then
                // visitObject. They never reach visitSchema, visitGraphical or visitActiveObject,
                // so handlers on those methods do not see preferences.
                Object result = visitDiagramPreference(diagramPreference);
                if (result == null) result = visitPreference(diagramPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Class diagram preferences ask visitDiagramPreference second, then visitPreference.
            case 102: {
                ClassDiagramPreference classDiagramPreference = (ClassDiagramPreference)eObject;
                Object result = visitClassDiagramPreference(classDiagramPreference);
                if (result == null) result = visitDiagramPreference(classDiagramPreference);
                if (result == null) result = visitPreference(classDiagramPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Example: with visitDiagramPreference overridden, a UML class diagram preference
            // reaches it on the third call, after its own method and visitClassDiagramPreference
            // return null.
            case 103: {
                UMLClassDiagramPreference umlClassDiagramPreference = (UMLClassDiagramPreference)eObject;
                Object result = visitUMLClassDiagramPreference(umlClassDiagramPreference);
                if (result == null) result = visitClassDiagramPreference(umlClassDiagramPreference);
                if (result == null) result = visitDiagramPreference(umlClassDiagramPreference);
                if (result == null) result = visitPreference(umlClassDiagramPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The EMF variant runs the same chain as the UML variant after its own method.
            case 104: {
                EMFClassDiagramPreference emfClassDiagramPreference = (EMFClassDiagramPreference)eObject;
                Object result = visitEMFClassDiagramPreference(emfClassDiagramPreference);
                if (result == null) result = visitClassDiagramPreference(emfClassDiagramPreference);
                if (result == null) result = visitDiagramPreference(emfClassDiagramPreference);
                if (result == null) result = visitPreference(emfClassDiagramPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the preference class itself: one typed call, then
            // visitObject.
            case 105: {
                Preference preference = (Preference)eObject;
                Object result = visitPreference(preference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 106: {
                DiagramElementPreference diagramElementPreference = (DiagramElementPreference)eObject;
                // Element preferences end at visitPreference without passing
                // visitDiagramPreference, which only the diagram preference chain (101 to 104)
                // uses.
                Object result = visitDiagramElementPreference(diagramElementPreference);
                if (result == null) result = visitPreference(diagramElementPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Class diagram element preferences ask visitDiagramElementPreference second, then
            // visitPreference.
            case 107: {
                ClassDiagramElementPreference classDiagramElementPreference = (ClassDiagramElementPreference)eObject;
                Object result = visitClassDiagramElementPreference(classDiagramElementPreference);
                if (result == null) result = visitDiagramElementPreference(classDiagramElementPreference);
                if (result == null) result = visitPreference(classDiagramElementPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Classifier preferences have four typed calls before visitObject.
            case 108: {
                ClassDiagramClassifierPreference classDiagramClassifierPreference = (ClassDiagramClassifierPreference)eObject;
                Object result = visitClassDiagramClassifierPreference(classDiagramClassifierPreference);
                // Classifier and package preferences (108 to 113) pass through
                // visitClassDiagramElementPreference before visitDiagramElementPreference.
                if (result == null) result = visitClassDiagramElementPreference(classDiagramClassifierPreference);
                if (result == null) result = visitDiagramElementPreference(classDiagramClassifierPreference);
                if (result == null) result = visitPreference(classDiagramClassifierPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The EMF classifier preference has five typed calls before visitObject, the most of
            // any preference case.
            case 109: {
                EMFClassDiagramClassifierPreference emfClassDiagramClassifierPreference = (EMFClassDiagramClassifierPreference)eObject;
                Object result = visitEMFClassDiagramClassifierPreference(emfClassDiagramClassifierPreference);
                if (result == null) result = visitClassDiagramClassifierPreference(emfClassDiagramClassifierPreference);
                if (result == null) result = visitClassDiagramElementPreference(emfClassDiagramClassifierPreference);
                if (result == null) result = visitDiagramElementPreference(emfClassDiagramClassifierPreference);
                if (result == null) result = visitPreference(emfClassDiagramClassifierPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The UML classifier preference runs the same chain as the EMF one after its own
            // method.
            case 110: {
                UMLClassDiagramClassifierPreference umlClassDiagramClassifierPreference = (UMLClassDiagramClassifierPreference)eObject;
                Object result = visitUMLClassDiagramClassifierPreference(umlClassDiagramClassifierPreference);
                if (result == null) result = visitClassDiagramClassifierPreference(umlClassDiagramClassifierPreference);
                if (result == null) result = visitClassDiagramElementPreference(umlClassDiagramClassifierPreference);
                if (result == null) result = visitDiagramElementPreference(umlClassDiagramClassifierPreference);
                if (result == null) result = visitPreference(umlClassDiagramClassifierPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Package preferences have four typed calls before visitObject and never reach the
            // classifier preference method.
            case 111: {
                ClassDiagramPackagePreference classDiagramPackagePreference = (ClassDiagramPackagePreference)eObject;
                Object result = visitClassDiagramPackagePreference(classDiagramPackagePreference);
                if (result == null) result = visitClassDiagramElementPreference(classDiagramPackagePreference);
                if (result == null) result = visitDiagramElementPreference(classDiagramPackagePreference);
                if (result == null) result = visitPreference(classDiagramPackagePreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The UML package preference asks visitClassDiagramPackagePreference second.
            case 112: {
                UMLClassDiagramPackagePreference umlClassDiagramPackagePreference = (UMLClassDiagramPackagePreference)eObject;
                Object result = visitUMLClassDiagramPackagePreference(umlClassDiagramPackagePreference);
                if (result == null) result = visitClassDiagramPackagePreference(umlClassDiagramPackagePreference);
                if (result == null) result = visitClassDiagramElementPreference(umlClassDiagramPackagePreference);
                if (result == null) result = visitDiagramElementPreference(umlClassDiagramPackagePreference);
                if (result == null) result = visitPreference(umlClassDiagramPackagePreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // The EMF package preference runs the same chain as the UML one after its own method.
            case 113: {
                EMFClassDiagramPackagePreference emfClassDiagramPackagePreference = (EMFClassDiagramPackagePreference)eObject;
                Object result = visitEMFClassDiagramPackagePreference(emfClassDiagramPackagePreference);
                if (result == null) result = visitClassDiagramPackagePreference(emfClassDiagramPackagePreference);
                if (result == null) result = visitClassDiagramElementPreference(emfClassDiagramPackagePreference);
                if (result == null) result = visitDiagramElementPreference(emfClassDiagramPackagePreference);
                if (result == null) result = visitPreference(emfClassDiagramPackagePreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the diagram wire preference class itself; it skips
            // visitClassDiagramElementPreference.
            case 114: {
                DiagramWirePreference diagramWirePreference = (DiagramWirePreference)eObject;
                Object result = visitDiagramWirePreference(diagramWirePreference);
                if (result == null) result = visitDiagramElementPreference(diagramWirePreference);
                if (result == null) result = visitPreference(diagramWirePreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 115: {
                DiagramGeneralizationPreference diagramGeneralizationPreference = (DiagramGeneralizationPreference)eObject;
                // The generalization, dependency and association preferences (115 to 117) pass
                // through visitDiagramWirePreference before visitDiagramElementPreference.
                Object result = visitDiagramGeneralizationPreference(diagramGeneralizationPreference);
                if (result == null) result = visitDiagramWirePreference(diagramGeneralizationPreference);
                if (result == null) result = visitDiagramElementPreference(diagramGeneralizationPreference);
                if (result == null) result = visitPreference(diagramGeneralizationPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Dependency preferences never reach visitDependency; they stay in the preference
            // chain.
            case 116: {
                DiagramDependencyPreference diagramDependencyPreference = (DiagramDependencyPreference)eObject;
                Object result = visitDiagramDependencyPreference(diagramDependencyPreference);
                if (result == null) result = visitDiagramWirePreference(diagramDependencyPreference);
                if (result == null) result = visitDiagramElementPreference(diagramDependencyPreference);
                if (result == null) result = visitPreference(diagramDependencyPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Association preferences never reach visitAssociation; they stay in the preference
            // chain.
            case 117: {
                DiagramAssociationPreference diagramAssociationPreference = (DiagramAssociationPreference)eObject;
                Object result = visitDiagramAssociationPreference(diagramAssociationPreference);
                if (result == null) result = visitDiagramWirePreference(diagramAssociationPreference);
                if (result == null) result = visitDiagramElementPreference(diagramAssociationPreference);
                if (result == null) result = visitPreference(diagramAssociationPreference);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Database diagrams follow the diagram chain and never reach visitAggregate.
            case 118: {
                DatabaseDiagramEditModel databaseDiagramEditModel = (DatabaseDiagramEditModel)eObject;
                Object result = visitDatabaseDiagram(databaseDiagramEditModel);
                if (result == null) result = visitDiagram(databaseDiagramEditModel);
                if (result == null) result = visitModule(databaseDiagramEditModel);
                if (result == null) result = visitSchema(databaseDiagramEditModel);
                if (result == null) result = visitGraphical(databaseDiagramEditModel);
                if (result == null) result = visitActiveObject(databaseDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 119: {
                TableEditModel tableEditModel = (TableEditModel)eObject;
                // The table, column, index and key types go through visitAggregate before
                // visitSchema. DatabaseEnd (127) goes through visitWireEnd, and
                // DatabaseAssociation (129) goes through visitWire.
                Object result = visitTable(tableEditModel);
                if (result == null) result = visitAggregate(tableEditModel);
                if (result == null) result = visitSchema(tableEditModel);
                if (result == null) result = visitGraphical(tableEditModel);
                if (result == null) result = visitActiveObject(tableEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the aggregate class itself; three typed calls run after it
            // before visitObject.
            case 120: {
                AggregateEditModel aggregateEditModel = (AggregateEditModel)eObject;
                Object result = visitAggregate(aggregateEditModel);
                if (result == null) result = visitSchema(aggregateEditModel);
                if (result == null) result = visitGraphical(aggregateEditModel);
                if (result == null) result = visitActiveObject(aggregateEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Columns ask visitAggregate second; key and index columns skip visitColumn.
            case 121: {
                ColumnEditModel columnEditModel = (ColumnEditModel)eObject;
                Object result = visitColumn(columnEditModel);
                if (result == null) result = visitAggregate(columnEditModel);
                if (result == null) result = visitSchema(columnEditModel);
                if (result == null) result = visitGraphical(columnEditModel);
                if (result == null) result = visitActiveObject(columnEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Indexes ask visitAggregate second.
            case 122: {
                IndexEditModel indexEditModel = (IndexEditModel)eObject;
                Object result = visitIndex(indexEditModel);
                if (result == null) result = visitAggregate(indexEditModel);
                if (result == null) result = visitSchema(indexEditModel);
                if (result == null) result = visitGraphical(indexEditModel);
                if (result == null) result = visitActiveObject(indexEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Primary keys ask visitAggregate second.
            case 123: {
                PrimaryKeyEditModel primaryKeyEditModel = (PrimaryKeyEditModel)eObject;
                Object result = visitPrimaryKey(primaryKeyEditModel);
                if (result == null) result = visitAggregate(primaryKeyEditModel);
                if (result == null) result = visitSchema(primaryKeyEditModel);
                if (result == null) result = visitGraphical(primaryKeyEditModel);
                if (result == null) result = visitActiveObject(primaryKeyEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Foreign keys ask visitAggregate second.
            case 124: {
                ForeignKeyEditModel foreignKeyEditModel = (ForeignKeyEditModel)eObject;
                Object result = visitForeignKey(foreignKeyEditModel);
                if (result == null) result = visitAggregate(foreignKeyEditModel);
                if (result == null) result = visitSchema(foreignKeyEditModel);
                if (result == null) result = visitGraphical(foreignKeyEditModel);
                if (result == null) result = visitActiveObject(foreignKeyEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Primary key columns ask visitAggregate second, without visitPrimaryKey or
            // visitColumn.
            case 125: {
                PrimaryKeyColumnEditModel primaryKeyColumnEditModel = (PrimaryKeyColumnEditModel)eObject;
                Object result = visitPrimaryKeyColumn(primaryKeyColumnEditModel);
                if (result == null) result = visitAggregate(primaryKeyColumnEditModel);
                if (result == null) result = visitSchema(primaryKeyColumnEditModel);
                if (result == null) result = visitGraphical(primaryKeyColumnEditModel);
                if (result == null) result = visitActiveObject(primaryKeyColumnEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Foreign key columns follow the same pattern as primary key columns.
            case 126: {
                ForeignKeyColumnEditModel foreignKeyColumnEditModel = (ForeignKeyColumnEditModel)eObject;
                Object result = visitForeignKeyColumn(foreignKeyColumnEditModel);
                if (result == null) result = visitAggregate(foreignKeyColumnEditModel);
                if (result == null) result = visitSchema(foreignKeyColumnEditModel);
                if (result == null) result = visitGraphical(foreignKeyColumnEditModel);
                if (result == null) result = visitActiveObject(foreignKeyColumnEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Database ends continue at visitWireEnd.
            case 127: {
                DatabaseEndEditModel databaseEndEditModel = (DatabaseEndEditModel)eObject;
                Object result = visitDatabaseEnd(databaseEndEditModel);
                if (result == null) result = visitWireEnd(databaseEndEditModel);
                if (result == null) result = visitSchema(databaseEndEditModel);
                if (result == null) result = visitGraphical(databaseEndEditModel);
                if (result == null) result = visitActiveObject(databaseEndEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Index columns ask visitAggregate second, without visitIndex or visitColumn.
            case 128: {
                IndexColumnEditModel indexColumnEditModel = (IndexColumnEditModel)eObject;
                Object result = visitIndexColumn(indexColumnEditModel);
                if (result == null) result = visitAggregate(indexColumnEditModel);
                if (result == null) result = visitSchema(indexColumnEditModel);
                if (result == null) result = visitGraphical(indexColumnEditModel);
                if (result == null) result = visitActiveObject(indexColumnEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Database associations continue at visitWire.
            case 129: {
                DatabaseAssociationEditModel databaseAssociationEditModel = (DatabaseAssociationEditModel)eObject;
                Object result = visitDatabaseAssociation(databaseAssociationEditModel);
                if (result == null) result = visitWire(databaseAssociationEditModel);
                if (result == null) result = visitSchema(databaseAssociationEditModel);
                if (result == null) result = visitGraphical(databaseAssociationEditModel);
                if (result == null) result = visitActiveObject(databaseAssociationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Hyperlinks skip visitLabel; they go from their own method to visitLabelObject.
            case 130: {
                HyperLinkEditModel hyperLinkEditModel = (HyperLinkEditModel)eObject;
                Object result = visitHyperLink(hyperLinkEditModel);
                if (result == null) result = visitLabelObject(hyperLinkEditModel);
                if (result == null) result = visitGraphical(hyperLinkEditModel);
                if (result == null) result = visitActiveObject(hyperLinkEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Resource links have four typed calls before visitObject.
            case 131: {
                ResourceLinkEditModel resourceLinkEditModel = (ResourceLinkEditModel)eObject;
                Object result = visitResourceLink(resourceLinkEditModel);
                // A resource link passes through visitHyperLink and then visitLabelObject, and
                // skips visitSchema.
                if (result == null) result = visitHyperLink(resourceLinkEditModel);
                if (result == null) result = visitLabelObject(resourceLinkEditModel);
                if (result == null) result = visitGraphical(resourceLinkEditModel);
                if (result == null) result = visitActiveObject(resourceLinkEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the label object class itself; visitLabel and
            // visitHyperLink are not asked.
            case 132: {
                LabelObjectEditModel labelObjectEditModel = (LabelObjectEditModel)eObject;
                Object result = visitLabelObject(labelObjectEditModel);
                if (result == null) result = visitGraphical(labelObjectEditModel);
                if (result == null) result = visitActiveObject(labelObjectEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 133: {
                ActiveObject activeObject = (ActiveObject)eObject;
                // ActiveObject itself has only visitObject after it.
                Object result = visitActiveObject(activeObject);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Robustness diagrams follow the diagram chain.
            case 134: {
                RobustnessDiagramEditModel robustnessDiagramEditModel = (RobustnessDiagramEditModel)eObject;
                Object result = visitRobustnessDiagram(robustnessDiagramEditModel);
                if (result == null) result = visitDiagram(robustnessDiagramEditModel);
                if (result == null) result = visitModule(robustnessDiagramEditModel);
                if (result == null) result = visitSchema(robustnessDiagramEditModel);
                if (result == null) result = visitGraphical(robustnessDiagramEditModel);
                if (result == null) result = visitActiveObject(robustnessDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Taken when the EClass is the interface wire class itself.
            case 135: {
                InterfaceWireEditModel interfaceWireEditModel = (InterfaceWireEditModel)eObject;
                Object result = visitInterfaceWire(interfaceWireEditModel);
                if (result == null) result = visitWire(interfaceWireEditModel);
                if (result == null) result = visitSchema(interfaceWireEditModel);
                if (result == null) result = visitGraphical(interfaceWireEditModel);
                if (result == null) result = visitActiveObject(interfaceWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Interface providers ask visitInterfaceWire second, then visitWire.
            case 136: {
                InterfaceProviderEditModel interfaceProviderEditModel = (InterfaceProviderEditModel)eObject;
                Object result = visitInterfaceProvider(interfaceProviderEditModel);
                if (result == null) result = visitInterfaceWire(interfaceProviderEditModel);
                if (result == null) result = visitWire(interfaceProviderEditModel);
                if (result == null) result = visitSchema(interfaceProviderEditModel);
                if (result == null) result = visitGraphical(interfaceProviderEditModel);
                if (result == null) result = visitActiveObject(interfaceProviderEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Required interfaces ask visitInterfaceWire second; they never reach visitInterface.
            case 137: {
                RequiredInterfaceEditModel requiredInterfaceEditModel = (RequiredInterfaceEditModel)eObject;
                Object result = visitRequiredInterface(requiredInterfaceEditModel);
                if (result == null) result = visitInterfaceWire(requiredInterfaceEditModel);
                if (result == null) result = visitWire(requiredInterfaceEditModel);
                if (result == null) result = visitSchema(requiredInterfaceEditModel);
                if (result == null) result = visitGraphical(requiredInterfaceEditModel);
                if (result == null) result = visitActiveObject(requiredInterfaceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Interface connections ask visitInterfaceWire second, then visitWire.
            case 138: {
                InterfaceConnectionEditModel interfaceConnectionEditModel = (InterfaceConnectionEditModel)eObject;
                Object result = visitInterfaceConnection(interfaceConnectionEditModel);
                if (result == null) result = visitInterfaceWire(interfaceConnectionEditModel);
                if (result == null) result = visitWire(interfaceConnectionEditModel);
                if (result == null) result = visitSchema(interfaceConnectionEditModel);
                if (result == null) result = visitGraphical(interfaceConnectionEditModel);
                if (result == null) result = visitActiveObject(interfaceConnectionEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Choice points go straight to visitStateItem after their own method.
            case 168: {
                ChoicePointEditModel choicePointEditModel = (ChoicePointEditModel)eObject;
                Object result = visitChoicePoint(choicePointEditModel);
                if (result == null) result = visitStateItem(choicePointEditModel);
                if (result == null) result = visitSchema(choicePointEditModel);
                if (result == null) result = visitGraphical(choicePointEditModel);
                if (result == null) result = visitActiveObject(choicePointEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Constraints skip visitSchema and go straight to visitGraphical.
            case 169: {
                ConstraintEditModel constraintEditModel = (ConstraintEditModel)eObject;
                Object result = visitConstraint(constraintEditModel);
                if (result == null) result = visitGraphical(constraintEditModel);
                if (result == null) result = visitActiveObject(constraintEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Comments skip visitSchema and go straight to visitGraphical.
            case 170: {
                CommentEditModel commentEditModel = (CommentEditModel)eObject;
                Object result = visitComment(commentEditModel);
                if (result == null) result = visitGraphical(commentEditModel);
                if (result == null) result = visitActiveObject(commentEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Javadoc notes skip visitSchema and go straight to visitGraphical.
            case 172: {
                JavaDocNoteEditModel javaDocNoteEditModel = (JavaDocNoteEditModel)eObject;
                Object result = visitJavaDocNote(javaDocNoteEditModel);
                if (result == null) result = visitGraphical(javaDocNoteEditModel);
                if (result == null) result = visitActiveObject(javaDocNoteEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Merges follow the activity item chain.
            case 173: {
                MergeEditModel mergeEditModel = (MergeEditModel)eObject;
                Object result = visitMerge(mergeEditModel);
                if (result == null) result = visitActivityItem(mergeEditModel);
                if (result == null) result = visitStateItem(mergeEditModel);
                if (result == null) result = visitSchema(mergeEditModel);
                if (result == null) result = visitGraphical(mergeEditModel);
                if (result == null) result = visitActiveObject(mergeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Flow finals go straight to visitStateItem after their own method.
            case 174: {
                FlowFinalEditModel flowFinalEditModel = (FlowFinalEditModel)eObject;
                Object result = visitFlowFinal(flowFinalEditModel);
                if (result == null) result = visitStateItem(flowFinalEditModel);
                if (result == null) result = visitSchema(flowFinalEditModel);
                if (result == null) result = visitGraphical(flowFinalEditModel);
                if (result == null) result = visitActiveObject(flowFinalEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Forks go straight to visitStateItem after their own method.
            case 175: {
                ForkEditModel forkEditModel = (ForkEditModel)eObject;
                Object result = visitFork(forkEditModel);
                if (result == null) result = visitStateItem(forkEditModel);
                if (result == null) result = visitSchema(forkEditModel);
                if (result == null) result = visitGraphical(forkEditModel);
                if (result == null) result = visitActiveObject(forkEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Joins go straight to visitStateItem after their own method.
            case 176: {
                JoinEditModel joinEditModel = (JoinEditModel)eObject;
                Object result = visitJoin(joinEditModel);
                if (result == null) result = visitStateItem(joinEditModel);
                if (result == null) result = visitSchema(joinEditModel);
                if (result == null) result = visitGraphical(joinEditModel);
                if (result == null) result = visitActiveObject(joinEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Central buffers go straight to visitStateItem after their own method.
            case 177: {
                CentralBufferEditModel centralBufferEditModel = (CentralBufferEditModel)eObject;
                Object result = visitCentralBuffer(centralBufferEditModel);
                if (result == null) result = visitStateItem(centralBufferEditModel);
                if (result == null) result = visitSchema(centralBufferEditModel);
                if (result == null) result = visitGraphical(centralBufferEditModel);
                if (result == null) result = visitActiveObject(centralBufferEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component actors go from their two methods straight to visitSchema and reach none of
            // the actor methods of cases 4, 18 or 63.
            case 179: {
                ComponentActorEditModel componentActorEditModel = (ComponentActorEditModel)eObject;
                // Both methods take ComponentActorEditModel, so overriding either one catches
                // component actors. If both return non-null, visitComponentActor wins, because it
                // is asked first.
                Object result = visitComponentActor(componentActorEditModel);
                if (result == null) result = visitComponentActorAlternate(componentActorEditModel);
                if (result == null) result = visitSchema(componentActorEditModel);
                if (result == null) result = visitGraphical(componentActorEditModel);
                if (result == null) result = visitActiveObject(componentActorEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Output pins follow the activity item chain.
            case 180: {
                OutputPinEditModel outputPinEditModel = (OutputPinEditModel)eObject;
                Object result = visitOutputPin(outputPinEditModel);
                if (result == null) result = visitActivityItem(outputPinEditModel);
                if (result == null) result = visitStateItem(outputPinEditModel);
                if (result == null) result = visitSchema(outputPinEditModel);
                if (result == null) result = visitGraphical(outputPinEditModel);
                if (result == null) result = visitActiveObject(outputPinEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Input pins follow the activity item chain.
            case 181: {
                InputPinEditModel inputPinEditModel = (InputPinEditModel)eObject;
                Object result = visitInputPin(inputPinEditModel);
                if (result == null) result = visitActivityItem(inputPinEditModel);
                if (result == null) result = visitStateItem(inputPinEditModel);
                if (result == null) result = visitSchema(inputPinEditModel);
                if (result == null) result = visitGraphical(inputPinEditModel);
                if (result == null) result = visitActiveObject(inputPinEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Data stores follow the activity item chain.
            case 182: {
                DataStoreEditModel dataStoreEditModel = (DataStoreEditModel)eObject;
                Object result = visitDataStore(dataStoreEditModel);
                if (result == null) result = visitActivityItem(dataStoreEditModel);
                if (result == null) result = visitStateItem(dataStoreEditModel);
                if (result == null) result = visitSchema(dataStoreEditModel);
                if (result == null) result = visitGraphical(dataStoreEditModel);
                if (result == null) result = visitActiveObject(dataStoreEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Value pins follow the activity item chain without visitInputPin.
            case 183: {
                ValuePinEditModel valuePinEditModel = (ValuePinEditModel)eObject;
                Object result = visitValuePin(valuePinEditModel);
                if (result == null) result = visitActivityItem(valuePinEditModel);
                if (result == null) result = visitStateItem(valuePinEditModel);
                if (result == null) result = visitSchema(valuePinEditModel);
                if (result == null) result = visitGraphical(valuePinEditModel);
                if (result == null) result = visitActiveObject(valuePinEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Activity parameters follow the activity item chain.
            case 184: {
                ActivityParameterEditModel activityParameterEditModel = (ActivityParameterEditModel)eObject;
                Object result = visitActivityParameter(activityParameterEditModel);
                if (result == null) result = visitActivityItem(activityParameterEditModel);
                if (result == null) result = visitStateItem(activityParameterEditModel);
                if (result == null) result = visitSchema(activityParameterEditModel);
                if (result == null) result = visitGraphical(activityParameterEditModel);
                if (result == null) result = visitActiveObject(activityParameterEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // This type goes from its own method straight to visitStateItem, without visitActivity
            // or visitActivityItem.
            case 185: {
                ActivityActivityEditModel activityActivityEditModel = (ActivityActivityEditModel)eObject;
                Object result = visitActivityActivity(activityActivityEditModel);
                if (result == null) result = visitStateItem(activityActivityEditModel);
                if (result == null) result = visitSchema(activityActivityEditModel);
                if (result == null) result = visitGraphical(activityActivityEditModel);
                if (result == null) result = visitActiveObject(activityActivityEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Exit points go straight to visitStateItem after their own method.
            case 186: {
                ExitPointEditModel exitPointEditModel = (ExitPointEditModel)eObject;
                Object result = visitExitPoint(exitPointEditModel);
                if (result == null) result = visitStateItem(exitPointEditModel);
                if (result == null) result = visitSchema(exitPointEditModel);
                if (result == null) result = visitGraphical(exitPointEditModel);
                if (result == null) result = visitActiveObject(exitPointEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Terminate nodes go straight to visitStateItem after their own method.
            case 187: {
                TerminateEditModel terminateEditModel = (TerminateEditModel)eObject;
                Object result = visitTerminate(terminateEditModel);
                if (result == null) result = visitStateItem(terminateEditModel);
                if (result == null) result = visitSchema(terminateEditModel);
                if (result == null) result = visitGraphical(terminateEditModel);
                if (result == null) result = visitActiveObject(terminateEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Entry points go straight to visitStateItem after their own method.
            case 188: {
                EntryPointEditModel entryPointEditModel = (EntryPointEditModel)eObject;
                Object result = visitEntryPoint(entryPointEditModel);
                if (result == null) result = visitStateItem(entryPointEditModel);
                if (result == null) result = visitSchema(entryPointEditModel);
                if (result == null) result = visitGraphical(entryPointEditModel);
                if (result == null) result = visitActiveObject(entryPointEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Port wires continue at visitWire.
            case 189: {
                PortWireEditModel portWireEditModel = (PortWireEditModel)eObject;
                Object result = visitPortWire(portWireEditModel);
                if (result == null) result = visitWire(portWireEditModel);
                if (result == null) result = visitSchema(portWireEditModel);
                if (result == null) result = visitGraphical(portWireEditModel);
                if (result == null) result = visitActiveObject(portWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Ports go straight to visitSchema after their own method.
            case 190: {
                PortEditModel portEditModel = (PortEditModel)eObject;
                Object result = visitPort(portEditModel);
                if (result == null) result = visitSchema(portEditModel);
                if (result == null) result = visitGraphical(portEditModel);
                if (result == null) result = visitActiveObject(portEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Structured activities never reach visitActivity or visitActivityItem.
            case 191: {
                StructuredActivityEditModel structuredActivityEditModel = (StructuredActivityEditModel)eObject;
                Object result = visitStructuredActivity(structuredActivityEditModel);
                // A structured activity passes through visitState before visitStateItem, so a
                // state handler also receives structured activities.
                if (result == null) result = visitState(structuredActivityEditModel);
                if (result == null) result = visitStateItem(structuredActivityEditModel);
                if (result == null) result = visitSchema(structuredActivityEditModel);
                if (result == null) result = visitGraphical(structuredActivityEditModel);
                if (result == null) result = visitActiveObject(structuredActivityEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State starts have three calls before visitSchema: their own, visitStart and
            // visitStateItem.
            case 192: {
                StateStartEditModel stateStartEditModel = (StateStartEditModel)eObject;
                Object result = visitStateStart(stateStartEditModel);
                // A state start passes through visitStart before visitStateItem.
                if (result == null) result = visitStart(stateStartEditModel);
                if (result == null) result = visitStateItem(stateStartEditModel);
                if (result == null) result = visitSchema(stateStartEditModel);
                if (result == null) result = visitGraphical(stateStartEditModel);
                if (result == null) result = visitActiveObject(stateStartEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State end points go straight to visitStateItem after their own method.
            case 193: {
                StateEndPointEditModel stateEndPointEditModel = (StateEndPointEditModel)eObject;
                Object result = visitStateEndPoint(stateEndPointEditModel);
                if (result == null) result = visitStateItem(stateEndPointEditModel);
                if (result == null) result = visitSchema(stateEndPointEditModel);
                if (result == null) result = visitGraphical(stateEndPointEditModel);
                if (result == null) result = visitActiveObject(stateEndPointEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State transitions go straight to visitWire without visitTransition.
            case 194: {
                StateTransitionEditModel stateTransitionEditModel = (StateTransitionEditModel)eObject;
                Object result = visitStateTransition(stateTransitionEditModel);
                if (result == null) result = visitWire(stateTransitionEditModel);
                if (result == null) result = visitSchema(stateTransitionEditModel);
                if (result == null) result = visitGraphical(stateTransitionEditModel);
                if (result == null) result = visitActiveObject(stateTransitionEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State forks go straight to visitStateItem, without visitFork or visitForkJoin.
            case 195: {
                StateForkEditModel stateForkEditModel = (StateForkEditModel)eObject;
                Object result = visitStateFork(stateForkEditModel);
                if (result == null) result = visitStateItem(stateForkEditModel);
                if (result == null) result = visitSchema(stateForkEditModel);
                if (result == null) result = visitGraphical(stateForkEditModel);
                if (result == null) result = visitActiveObject(stateForkEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // State joins go straight to visitStateItem, without visitJoin or visitForkJoin.
            case 196: {
                StateJoinEditModel stateJoinEditModel = (StateJoinEditModel)eObject;
                Object result = visitStateJoin(stateJoinEditModel);
                if (result == null) result = visitStateItem(stateJoinEditModel);
                if (result == null) result = visitSchema(stateJoinEditModel);
                if (result == null) result = visitGraphical(stateJoinEditModel);
                if (result == null) result = visitActiveObject(stateJoinEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Component associations continue at visitWire.
            case 197: {
                ComponentAssociationEditModel componentAssociationEditModel = (ComponentAssociationEditModel)eObject;
                Object result = visitComponentAssociation(componentAssociationEditModel);
                if (result == null) result = visitWire(componentAssociationEditModel);
                if (result == null) result = visitSchema(componentAssociationEditModel);
                if (result == null) result = visitGraphical(componentAssociationEditModel);
                if (result == null) result = visitActiveObject(componentAssociationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Activity parameter wires continue at visitWire.
            case 198: {
                ActivityParameterWireEditModel activityParameterWireEditModel = (ActivityParameterWireEditModel)eObject;
                Object result = visitActivityParameterWire(activityParameterWireEditModel);
                if (result == null) result = visitWire(activityParameterWireEditModel);
                if (result == null) result = visitSchema(activityParameterWireEditModel);
                if (result == null) result = visitGraphical(activityParameterWireEditModel);
                if (result == null) result = visitActiveObject(activityParameterWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Pin wires continue at visitWire.
            case 200: {
                PinWireEditModel pinWireEditModel = (PinWireEditModel)eObject;
                Object result = visitPinWire(pinWireEditModel);
                if (result == null) result = visitWire(pinWireEditModel);
                if (result == null) result = visitSchema(pinWireEditModel);
                if (result == null) result = visitGraphical(pinWireEditModel);
                if (result == null) result = visitActiveObject(pinWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Realizations continue at visitWire.
            case 201: {
                RealizationEditModel realizationEditModel = (RealizationEditModel)eObject;
                Object result = visitRealization(realizationEditModel);
                if (result == null) result = visitWire(realizationEditModel);
                if (result == null) result = visitSchema(realizationEditModel);
                if (result == null) result = visitGraphical(realizationEditModel);
                if (result == null) result = visitActiveObject(realizationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Interface realizations continue at visitWire without visitRealization.
            case 202: {
                InterfaceRealizationEditModel interfaceRealizationEditModel = (InterfaceRealizationEditModel)eObject;
                Object result = visitInterfaceRealization(interfaceRealizationEditModel);
                if (result == null) result = visitWire(interfaceRealizationEditModel);
                if (result == null) result = visitSchema(interfaceRealizationEditModel);
                if (result == null) result = visitGraphical(interfaceRealizationEditModel);
                if (result == null) result = visitActiveObject(interfaceRealizationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Composite structure diagrams follow the diagram chain.
            case 203: {
                CompositeStructureDiagramEditModel compositeStructureDiagramEditModel = (CompositeStructureDiagramEditModel)eObject;
                Object result = visitCompositeStructureDiagram(compositeStructureDiagramEditModel);
                if (result == null) result = visitDiagram(compositeStructureDiagramEditModel);
                if (result == null) result = visitModule(compositeStructureDiagramEditModel);
                if (result == null) result = visitSchema(compositeStructureDiagramEditModel);
                if (result == null) result = visitGraphical(compositeStructureDiagramEditModel);
                if (result == null) result = visitActiveObject(compositeStructureDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Collaboration uses go straight to visitSchema after their own method.
            case 205: {
                CollaborationUseEditModel collaborationUseEditModel = (CollaborationUseEditModel)eObject;
                Object result = visitCollaborationUse(collaborationUseEditModel);
                if (result == null) result = visitSchema(collaborationUseEditModel);
                if (result == null) result = visitGraphical(collaborationUseEditModel);
                if (result == null) result = visitActiveObject(collaborationUseEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Owned attributes go straight to visitSchema after their own method.
            case 207: {
                OwnedAttributeEditModel ownedAttributeEditModel = (OwnedAttributeEditModel)eObject;
                Object result = visitOwnedAttribute(ownedAttributeEditModel);
                if (result == null) result = visitSchema(ownedAttributeEditModel);
                if (result == null) result = visitGraphical(ownedAttributeEditModel);
                if (result == null) result = visitActiveObject(ownedAttributeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Connectors continue at visitWire.
            case 208: {
                ConnectorEditModel connectorEditModel = (ConnectorEditModel)eObject;
                Object result = visitConnector(connectorEditModel);
                if (result == null) result = visitWire(connectorEditModel);
                if (result == null) result = visitSchema(connectorEditModel);
                if (result == null) result = visitGraphical(connectorEditModel);
                if (result == null) result = visitActiveObject(connectorEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Role bindings continue at visitWire.
            case 209: {
                RoleBindingEditModel roleBindingEditModel = (RoleBindingEditModel)eObject;
                Object result = visitRoleBinding(roleBindingEditModel);
                if (result == null) result = visitWire(roleBindingEditModel);
                if (result == null) result = visitSchema(roleBindingEditModel);
                if (result == null) result = visitGraphical(roleBindingEditModel);
                if (result == null) result = visitActiveObject(roleBindingEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Sequence returns go straight to visitSchema and never reach visitWire.
            case 210: {
                SequenceReturnEditModel sequenceReturnEditModel = (SequenceReturnEditModel)eObject;
                Object result = visitSequenceReturn(sequenceReturnEditModel);
                if (result == null) result = visitSchema(sequenceReturnEditModel);
                if (result == null) result = visitGraphical(sequenceReturnEditModel);
                if (result == null) result = visitActiveObject(sequenceReturnEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Sequence return wires continue at visitWire.
            case 211: {
                SequenceReturnWireEditModel sequenceReturnWireEditModel = (SequenceReturnWireEditModel)eObject;
                Object result = visitSequenceReturnWire(sequenceReturnWireEditModel);
                if (result == null) result = visitWire(sequenceReturnWireEditModel);
                if (result == null) result = visitSchema(sequenceReturnWireEditModel);
                if (result == null) result = visitGraphical(sequenceReturnWireEditModel);
                if (result == null) result = visitActiveObject(sequenceReturnWireEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Collaborations go straight to visitSchema after their own method.
            case 212: {
                CollaborationEditModel collaborationEditModel = (CollaborationEditModel)eObject;
                Object result = visitCollaboration(collaborationEditModel);
                if (result == null) result = visitSchema(collaborationEditModel);
                if (result == null) result = visitGraphical(collaborationEditModel);
                if (result == null) result = visitActiveObject(collaborationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Devices ask visitNode second.
            case 213: {
                DeviceEditModel deviceEditModel = (DeviceEditModel)eObject;
                Object result = visitDevice(deviceEditModel);
                if (result == null) result = visitNode(deviceEditModel);
                if (result == null) result = visitSchema(deviceEditModel);
                if (result == null) result = visitGraphical(deviceEditModel);
                if (result == null) result = visitActiveObject(deviceEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Execution environments ask visitNode second.
            case 214: {
                ExecutionEnvironmentEditModel executionEnvironmentEditModel = (ExecutionEnvironmentEditModel)eObject;
                Object result = visitExecutionEnvironment(executionEnvironmentEditModel);
                if (result == null) result = visitNode(executionEnvironmentEditModel);
                if (result == null) result = visitSchema(executionEnvironmentEditModel);
                if (result == null) result = visitGraphical(executionEnvironmentEditModel);
                if (result == null) result = visitActiveObject(executionEnvironmentEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // This diagram follows the same diagram chain as the others.
            case 215: {
                AllModelElementsDiagramEditModel allModelElementsDiagramEditModel = (AllModelElementsDiagramEditModel)eObject;
                Object result = visitAllModelElementsDiagram(allModelElementsDiagramEditModel);
                if (result == null) result = visitDiagram(allModelElementsDiagramEditModel);
                if (result == null) result = visitModule(allModelElementsDiagramEditModel);
                if (result == null) result = visitSchema(allModelElementsDiagramEditModel);
                if (result == null) result = visitGraphical(allModelElementsDiagramEditModel);
                if (result == null) result = visitActiveObject(allModelElementsDiagramEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Data types ask visitClassifier second, without visitPrimitiveType.
            case 216: {
                DataTypeEditModel dataTypeEditModel = (DataTypeEditModel)eObject;
                Object result = visitDataType(dataTypeEditModel);
                if (result == null) result = visitClassifier(dataTypeEditModel);
                if (result == null) result = visitMember(dataTypeEditModel);
                if (result == null) result = visitSchema(dataTypeEditModel);
                if (result == null) result = visitGraphical(dataTypeEditModel);
                if (result == null) result = visitActiveObject(dataTypeEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Deployment specifications ask visitClassifier second, then visitMember.
            case 217: {
                DeploymentSpecificationEditModel deploymentSpecificationEditModel = (DeploymentSpecificationEditModel)eObject;
                Object result = visitDeploymentSpecification(deploymentSpecificationEditModel);
                if (result == null) result = visitClassifier(deploymentSpecificationEditModel);
                if (result == null) result = visitMember(deploymentSpecificationEditModel);
                if (result == null) result = visitSchema(deploymentSpecificationEditModel);
                if (result == null) result = visitGraphical(deploymentSpecificationEditModel);
                if (result == null) result = visitActiveObject(deploymentSpecificationEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            case 220: {
                AnyReceiveEventEditModel anyReceiveEventEditModel = (AnyReceiveEventEditModel)eObject;
                // Each event type goes from its own visit method straight to visitSchema. No
                // shared event method sits in between, so handling all events needs one override
                // per type or a handler higher in the chain.
                Object result = visitAnyReceiveEvent(anyReceiveEventEditModel);
                if (result == null) result = visitSchema(anyReceiveEventEditModel);
                if (result == null) result = visitGraphical(anyReceiveEventEditModel);
                if (result == null) result = visitActiveObject(anyReceiveEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Call events go straight to visitSchema after their own method.
            case 221: {
                CallEventEditModel callEventEditModel = (CallEventEditModel)eObject;
                Object result = visitCallEvent(callEventEditModel);
                if (result == null) result = visitSchema(callEventEditModel);
                if (result == null) result = visitGraphical(callEventEditModel);
                if (result == null) result = visitActiveObject(callEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Change events go straight to visitSchema after their own method.
            case 222: {
                ChangeEventEditModel changeEventEditModel = (ChangeEventEditModel)eObject;
                Object result = visitChangeEvent(changeEventEditModel);
                if (result == null) result = visitSchema(changeEventEditModel);
                if (result == null) result = visitGraphical(changeEventEditModel);
                if (result == null) result = visitActiveObject(changeEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Receive operation events go straight to visitSchema after their own method.
            case 223: {
                ReceiveOperationEventEditModel receiveOperationEventEditModel = (ReceiveOperationEventEditModel)eObject;
                Object result = visitReceiveOperationEvent(receiveOperationEventEditModel);
                if (result == null) result = visitSchema(receiveOperationEventEditModel);
                if (result == null) result = visitGraphical(receiveOperationEventEditModel);
                if (result == null) result = visitActiveObject(receiveOperationEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Receive signal events go straight to visitSchema without visitSignalEvent.
            case 224: {
                ReceiveSignalEventEditModel receiveSignalEventEditModel = (ReceiveSignalEventEditModel)eObject;
                Object result = visitReceiveSignalEvent(receiveSignalEventEditModel);
                if (result == null) result = visitSchema(receiveSignalEventEditModel);
                if (result == null) result = visitGraphical(receiveSignalEventEditModel);
                if (result == null) result = visitActiveObject(receiveSignalEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Send operation events go straight to visitSchema after their own method.
            case 225: {
                SendOperationEventEditModel sendOperationEventEditModel = (SendOperationEventEditModel)eObject;
                Object result = visitSendOperationEvent(sendOperationEventEditModel);
                if (result == null) result = visitSchema(sendOperationEventEditModel);
                if (result == null) result = visitGraphical(sendOperationEventEditModel);
                if (result == null) result = visitActiveObject(sendOperationEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Send signal events go straight to visitSchema without visitSignalEvent.
            case 226: {
                SendSignalEventEditModel sendSignalEventEditModel = (SendSignalEventEditModel)eObject;
                Object result = visitSendSignalEvent(sendSignalEventEditModel);
                if (result == null) result = visitSchema(sendSignalEventEditModel);
                if (result == null) result = visitGraphical(sendSignalEventEditModel);
                if (result == null) result = visitActiveObject(sendSignalEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Creation events go straight to visitSchema after their own method.
            case 227: {
                CreationEventEditModel creationEventEditModel = (CreationEventEditModel)eObject;
                Object result = visitCreationEvent(creationEventEditModel);
                if (result == null) result = visitSchema(creationEventEditModel);
                if (result == null) result = visitGraphical(creationEventEditModel);
                if (result == null) result = visitActiveObject(creationEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Execution events go straight to visitSchema after their own method.
            case 228: {
                ExecutionEventEditModel executionEventEditModel = (ExecutionEventEditModel)eObject;
                Object result = visitExecutionEvent(executionEventEditModel);
                if (result == null) result = visitSchema(executionEventEditModel);
                if (result == null) result = visitGraphical(executionEventEditModel);
                if (result == null) result = visitActiveObject(executionEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Signal events go straight to visitSchema after their own method.
            case 229: {
                SignalEventEditModel signalEventEditModel = (SignalEventEditModel)eObject;
                Object result = visitSignalEvent(signalEventEditModel);
                if (result == null) result = visitSchema(signalEventEditModel);
                if (result == null) result = visitGraphical(signalEventEditModel);
                if (result == null) result = visitActiveObject(signalEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Time events go straight to visitSchema after their own method.
            case 230: {
                TimeEventEditModel timeEventEditModel = (TimeEventEditModel)eObject;
                Object result = visitTimeEvent(timeEventEditModel);
                if (result == null) result = visitSchema(timeEventEditModel);
                if (result == null) result = visitGraphical(timeEventEditModel);
                if (result == null) result = visitActiveObject(timeEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // Destruction events go straight to visitSchema after their own method.
            case 231: {
                DestructionEventEditModel destructionEventEditModel = (DestructionEventEditModel)eObject;
                Object result = visitDestructionEvent(destructionEventEditModel);
                if (result == null) result = visitSchema(destructionEventEditModel);
                if (result == null) result = visitGraphical(destructionEventEditModel);
                if (result == null) result = visitActiveObject(destructionEventEditModel);
                if (result == null) result = visitObject(eObject);
                return result;
            }
            // An id with no case gets visitObject alone, whatever the object's type.
            // dispatchByEClass only passes ids of local classes, but this method is public and
            // accepts any int.
            default: return visitObject(eObject);
        }
    }

}
