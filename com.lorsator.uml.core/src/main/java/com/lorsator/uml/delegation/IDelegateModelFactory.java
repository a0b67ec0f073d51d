/*
 * Declares a factory that turns an edit-model parent, an identifier and an Eclipse IProject into a
 * delegate object whose declared type depends on the parent's kind. Each parent kind has its own
 * method name, so the caller picks the method and the compiler binds the parent type to its result
 * type. There is no single entry point that dispatches on an untyped parent, so a caller holding a
 * parent of unknown kind must branch itself. The interface keeps no state and needs no order of
 * calls. Many parents share a result type, which lets callers treat groups of parents through one
 * type.
 */
package com.lorsator.uml.delegation;

import com.lorsator.uml.diagram.ArtifactEditPartMarker;
import com.lorsator.uml.diagram.ClassifierAwareEditModel;
import com.lorsator.uml.diagram.CollaborationDelegate;
import com.lorsator.uml.diagram.CollaborationUseModel;
import com.lorsator.uml.diagram.CompareNode;
import com.lorsator.uml.diagram.CompartmentMenuMarker;
import com.lorsator.uml.diagram.CompartmentOwner;
import com.lorsator.uml.diagram.ConnectionEditModelMarker;
import com.lorsator.uml.diagram.ConnectorDelegate;
import com.lorsator.uml.diagram.ConnectorModel;
import com.lorsator.uml.diagram.DelegatingModel;
import com.lorsator.uml.diagram.DiagramContext2;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.diagram.DiagramEditorEvents;
import com.lorsator.uml.diagram.DiagramElementMarker;
import com.lorsator.uml.diagram.DiagramElementView;
import com.lorsator.uml.diagram.DiagramFeature;
import com.lorsator.uml.diagram.DiagramFigureContract;
import com.lorsator.uml.diagram.DiagramMarker;
import com.lorsator.uml.diagram.DiagramMarker2;
import com.lorsator.uml.diagram.DiagramMarker3;
import com.lorsator.uml.diagram.DiagramResourceProvider;
import com.lorsator.uml.diagram.DirectEditable;
import com.lorsator.uml.diagram.EditModelBase;
import com.lorsator.uml.diagram.EditModelExtension;
import com.lorsator.uml.diagram.EditModelMarker3;
import com.lorsator.uml.diagram.EditPolicyMarker;
import com.lorsator.uml.diagram.EditableMarker;
import com.lorsator.uml.diagram.ElementMarker2;
import com.lorsator.uml.diagram.ElementSelectionCallback;
import com.lorsator.uml.diagram.ExtendedDelegateModel;
import com.lorsator.uml.diagram.ExtendedDelegateModel2;
import com.lorsator.uml.diagram.ExtendedDelegateModel3;
import com.lorsator.uml.diagram.GeneralizationDelegate;
import com.lorsator.uml.diagram.IInterfaceFigureSource;
import com.lorsator.uml.diagram.InterfaceDelegateModel;
import com.lorsator.uml.diagram.ItemPropertyMarker;
import com.lorsator.uml.diagram.LabeledSequenceItem;
import com.lorsator.uml.diagram.LayoutMarker;
import com.lorsator.uml.diagram.LayoutOptions;
import com.lorsator.uml.diagram.MethodDelegateModel;
import com.lorsator.uml.diagram.ModelChangeListener;
import com.lorsator.uml.diagram.ModelExtension;
import com.lorsator.uml.diagram.ModelSource2;
import com.lorsator.uml.diagram.MultiValueProperty;
import com.lorsator.uml.diagram.NamedDelegateModel3;
import com.lorsator.uml.diagram.NamedSequenceItem;
import com.lorsator.uml.diagram.OptionsSource;
import com.lorsator.uml.diagram.ProfileStereotypeDelegateBase;
import com.lorsator.uml.diagram.QualifierAttributeDelegateMarker;
import com.lorsator.uml.diagram.SchemaEditModelBinder;
import com.lorsator.uml.diagram.SequenceDiagramPart;
import com.lorsator.uml.diagram.SequenceItemLabelled;
import com.lorsator.uml.diagram.SequenceMarker;
import com.lorsator.uml.diagram.Sequenced;
import com.lorsator.uml.diagram.Toggleable;
import com.lorsator.uml.diagram.ToggleableDelegateModel;
import com.lorsator.uml.diagram.TransitionDelegateModel;
import com.lorsator.uml.diagram.UseCaseDelegate;
import com.lorsator.uml.diagram.UseCaseDiagramDelegateBase;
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
	 * also receives a GraphicalEditModel. It returns the same ElementMarker2 type as
	 * createInterfaceDelegate, so callers of either path see one type.
	 */
	ElementMarker2 createInterfaceGraphicalDelegate(InterfaceEditModel parent, Object key, IProject project, GraphicalEditModel gmodel);
	/**
	 * All methods below take the parent edit model, a String id and the IProject. Activity,
	 * instance, decision, merge, pin, parameter, data store, partition, signal, accept-event,
	 * choice point, exit, entry and terminate parents all return TransitionDelegateModel. Code
	 * that needs a more specific type must cast.
	 */
	TransitionDelegateModel createActivityDelegate(ActivityEditModel parent, String id, IProject project);
	/**
	 * An activity diagram parent gets DiagramDelegate while an activity node parent gets
	 * TransitionDelegateModel, so code handling both must not assume one result type for every
	 * parent whose name starts with Activity.
	 */
	DiagramDelegate createActivityDiagramDelegate(ActivityDiagramEditModel parent, String id, IProject project);
	/**
	 * ActivityInstanceEditModel and InstanceEditModel are separate parameter types with separate
	 * results: TransitionDelegateModel here and LabeledSequenceItem from createInstanceDelegate,
	 * so pass each parent to its own method.
	 */
	TransitionDelegateModel createActivityInstanceDelegate(ActivityInstanceEditModel parent, String id, IProject project);
	/**
	 * Artifact, component, port and node parents all return ExtendedDelegateModel2. Changing this
	 * return type alone would split that shared type from createComponentDelegate,
	 * createPortDelegate and createNodeDelegate.
	 */
	ExtendedDelegateModel2 createArtifactDelegate(ArtifactEditModel parent, String id, IProject project);
	/**
	 * An association gives Toggleable while its end gives ToggleableDelegateModel; this interface
	 * declares no link between the two, so code that holds one and needs the other must test with
	 * instanceof before casting.
	 */
	Toggleable createAssociationDelegate(AssociationEditModel parent, String id, IProject project);
	/**
	 * The signature puts no constraint on a null parent, id or project and declares no checked
	 * exception, so each implementing class decides how such input is handled; callers should not
	 * rely on one behaviour across implementations.
	 */
	ToggleableDelegateModel createAssociationEndDelegate(AssociationEndEditModel parent, String id, IProject project);
	/**
	 * Four attribute-like parents map to four different types: ClassifierAwareEditModel here,
	 * InterfaceDelegateModel for owned attributes, QualifierAttributeDelegateMarker for qualifiers
	 * and DirectEditable for profile stereotype attributes, so generic attribute code must branch
	 * on the method it called.
	 */
	ClassifierAwareEditModel createAttributeDelegate(AttributeEditModel parent, String id, IProject project);
	/**
	 * A class parent gets SchemaEditModelBinder, while createSchemaDelegate is declared only as
	 * IDelegateModel, so the class and schema results do not share a declared type.
	 */
	SchemaEditModelBinder createClassDelegate(ClassEditModel parent, String id, IProject project);
	/**
	 * An implementing class may override this with a narrower return type, since Java permits
	 * covariant returns, but callers going through this interface still see only
	 * ModelChangeListener.
	 */
	ModelChangeListener createClassDiagramDelegate(ClassDiagramEditModel parent, String id, IProject project);
	/**
	 * The return type is only IDelegateModel, so callers cannot reach members of a more specific
	 * type without a cast. Narrowing this return type keeps callers compiling, but every
	 * implementing class must then return the narrower type.
	 */
	IDelegateModel createCollaborationActorDelegate(CollaborationActorEditModel parent, String id, IProject project);
	/**
	 * Collaboration diagrams and collaboration messages both come back as DiagramDelegate, so the
	 * result type alone does not tell a diagram delegate from a message delegate; callers must
	 * track which method produced each object.
	 */
	DiagramDelegate createCollaborationDiagramDelegate(CollaborationDiagramEditModel parent, String id, IProject project);
	/**
	 * NamedDelegateModel3 is returned by no other method here, so code typed on it deals only with
	 * collaboration instances.
	 */
	NamedDelegateModel3 createCollaborationInstanceDelegate(CollaborationInstanceEditModel parent, String id, IProject project);
	/**
	 * Collaboration messages, component generalization and realize, object links, object
	 * associations and flows, statement wires, transitions, use-case wires and sequence return
	 * wires all return plain DiagramDelegate. Port, pin and activity parameter wires have their own
	 * declared types.
	 */
	DiagramDelegate createCollaborationMessageDelegate(CollaborationMessageEditModel parent, String id, IProject project);
	/**
	 * Component and component actor parents differ: this returns ExtendedDelegateModel2, while
	 * createComponentActorDelegate returns SequenceItemLabelled.
	 */
	ExtendedDelegateModel2 createComponentDelegate(ComponentEditModel parent, String id, IProject project);
	/**
	 * CollaborationUseModel is returned only here, and createCollaborationDelegate returns
	 * CollaborationDelegate, so a collaboration use and a collaboration come back as different
	 * declared types.
	 */
	CollaborationUseModel createCollaborationUseDelegate(CollaborationUseEditModel parent, String id, IProject project);
	/**
	 * InterfaceDelegateModel comes only from this owned-attribute method, not from either
	 * InterfaceEditModel method, which both return ElementMarker2; pick the method by its parent
	 * type, not by the name of the result type.
	 */
	InterfaceDelegateModel createOwnedAttributeDelegate(OwnedAttributeEditModel parent, String id, IProject project);
	/**
	 * A port parent returns ExtendedDelegateModel2, not a port-specific type, even though
	 * PortWireEditModel has its own EditableMarker.
	 */
	ExtendedDelegateModel2 createPortDelegate(PortEditModel parent, String id, IProject project);
	/**
	 * Across the collaboration family, the collaboration, actor, instance and use parents each get
	 * their own declared type, and only the diagram and message parents share one,
	 * DiagramDelegate.
	 */
	CollaborationDelegate createCollaborationDelegate(CollaborationEditModel parent, String id, IProject project);
	/**
	 * The component diagram result is declared as plain DiagramDelegate, the same type as the
	 * deployment, activity, collaboration, object, profile and robustness diagram methods.
	 */
	DiagramDelegate createComponentDiagramDelegate(ComponentDiagramEditModel parent, String id, IProject project);
	/**
	 * ElementSelectionCallback is the declared result of no other method, so composite structure
	 * diagram delegates are the only ones callers receive under that type.
	 */
	ElementSelectionCallback createCompositeStructureDiagramDelegate(CompositeStructureDiagramEditModel parent, String id, IProject project);
	/**
	 * Three generalization parents give three types: DiagramDelegate here, GeneralizationDelegate
	 * from createGeneralizationDelegate and DiagramElementView from
	 * createUseCaseGeneralizationDelegate.
	 */
	DiagramDelegate createComponentGeneralizationDelegate(ComponentGeneralizationEditModel parent, String id, IProject project);
	/**
	 * Shares DelegatingModel with createProfileReferenceDelegate, so a variable of that type may
	 * hold the result of either call.
	 */
	DelegatingModel createComponentInterfaceDelegate(ComponentInterfaceEditModel parent, String id, IProject project);
	/**
	 * Component realizations give DiagramDelegate, whereas createRealizationDelegate gives
	 * DiagramMarker3 and createInterfaceRealizationDelegate gives DiagramFeature.
	 */
	DiagramDelegate createComponentRealizeDelegate(ComponentRealizeEditModel parent, String id, IProject project);
	/**
	 * For example, a List<TransitionDelegateModel> can hold the results of this method,
	 * createMergeDelegate and createSignalInDelegate together without any cast, because all three
	 * declare that return type.
	 */
	TransitionDelegateModel createDecisionDelegate(DecisionEditModel parent, String id, IProject project);
	TransitionDelegateModel createMergeDelegate(MergeEditModel parent, String id, IProject project);
	/**
	 * Input, output and value pins return TransitionDelegateModel, while createPinWireDelegate
	 * returns EditPolicyMarker, so pin and pin wire results never share a declared type.
	 */
	TransitionDelegateModel createInputPinDelegate(InputPinEditModel parent, String id, IProject project);
	TransitionDelegateModel createOutputPinDelegate(OutputPinEditModel parent, String id, IProject project);
	TransitionDelegateModel createValuePinDelegate(ValuePinEditModel parent, String id, IProject project);
	/**
	 * An activity parameter gives TransitionDelegateModel, but createActivityParameterWireDelegate
	 * gives ConnectionEditModelMarker.
	 */
	TransitionDelegateModel createActivityParameterDelegate(ActivityParameterEditModel parent, String id, IProject project);
	/**
	 * Data stores return TransitionDelegateModel, whereas central buffers return
	 * DiagramFigureContract from createCentralBufferDelegate.
	 */
	TransitionDelegateModel createDataStoreDelegate(DataStoreEditModel parent, String id, IProject project);
	/**
	 * OptionsSource is declared only here, so dependencies are the one parent kind whose delegate
	 * callers receive under that type.
	 */
	OptionsSource createDependencyDelegate(DependencyEditModel parent, String id, IProject project);
	/**
	 * Deployment, activity, collaboration, object, profile and robustness diagrams return plain
	 * DiagramDelegate. Class, component, composite structure, sequence, state, use-case and
	 * all-elements diagrams each declare their own delegate type.
	 */
	DiagramDelegate createDeploymentDiagramDelegate(DeploymentDiagramEditModel parent, String id, IProject project);
	/**
	 * End, flow final and terminate parents map to three different types: ArtifactEditPartMarker
	 * here, LayoutMarker from createFlowFinalDelegate and TransitionDelegateModel from
	 * createTerminateDelegate.
	 */
	ArtifactEditPartMarker createEndDelegate(EndEditModel parent, String id, IProject project);
	/**
	 * State end points reuse ArtifactEditPartMarker, so code typed on ArtifactEditPartMarker
	 * receives the results of both this method and createEndDelegate.
	 */
	ArtifactEditPartMarker createStateEndPointDelegate(StateEndPointEditModel parent, String id, IProject project);
	/**
	 * LayoutMarker is returned only here; createRequiredInterfaceDelegate returns LayoutOptions, a
	 * different declared type despite the similar name.
	 */
	LayoutMarker createFlowFinalDelegate(FlowFinalEditModel parent, String id, IProject project);
	/**
	 * DiagramFigureContract is declared by no other method in this factory.
	 */
	DiagramFigureContract createCentralBufferDelegate(CentralBufferEditModel parent, String id, IProject project);
	NamedSequenceItem createFrameDelegate(FrameEditModel parent, String id, IProject project);
	/**
	 * Enumerations share CompartmentOwner with data types and deployment specifications; primitive
	 * types do not, as they return DiagramElementMarker from createPrimitiveTypeDelegate.
	 */
	CompartmentOwner createEnumerationDelegate(EnumerationEditModel parent, String id, IProject project);
	/**
	 * Literals return Sequenced rather than CompartmentOwner, so code walking an enumeration
	 * delegate and the delegates of its literals handles two different declared types.
	 */
	Sequenced createEnumerationLiteralDelegate(EnumerationLiteralEditModel parent, String id, IProject project);
	/**
	 * Extends and includes parents differ: SequenceMarker here and EditModelMarker3 from
	 * createIncludesDelegate, and SequenceMarker comes from no other method.
	 */
	SequenceMarker createExtendsDelegate(ExtendsEditModel parent, String id, IProject project);
	/**
	 * Object associations, links and flows all return DiagramDelegate, the same as the object
	 * diagram, so the declared type does not separate these three from the diagram.
	 */
	DiagramDelegate createObjectLinkDelegate(ObjectLinkEditModel parent, String id, IProject project);
	/**
	 * ForkJoinEditModel has its own IInterfaceFigureSource type. ForkEditModel and JoinEditModel
	 * return separate DiagramContext2 and CompareNode types.
	 */
	IInterfaceFigureSource createForkJoinDelegate(ForkJoinEditModel parent, String id, IProject project);
	DiagramContext2 createForkDelegate(ForkEditModel parent, String id, IProject project);
	CompareNode createJoinDelegate(JoinEditModel parent, String id, IProject project);
	/**
	 * State forks share DiagramContext2 with createForkDelegate, not IInterfaceFigureSource.
	 */
	DiagramContext2 createStateForkDelegate(StateForkEditModel parent, String id, IProject project);
	/**
	 * State joins share CompareNode with createJoinDelegate.
	 */
	CompareNode createStateJoinDelegate(StateJoinEditModel parent, String id, IProject project);
	/**
	 * Because this interface declares dozens of abstract methods, it is not a functional interface
	 * and cannot be implemented with a lambda; implementations must be full classes.
	 */
	GeneralizationDelegate createGeneralizationDelegate(GeneralizationEditModel parent, String id, IProject project);
	/**
	 * DiagramMarker3 comes only from realizations; DiagramMarker comes from the state diagram
	 * method and DiagramMarker2 from the use-case association method, so the numbered names are
	 * three separate declared types here.
	 */
	DiagramMarker3 createRealizationDelegate(RealizationEditModel parent, String id, IProject project);
	/**
	 * DiagramFeature is declared by no other method here.
	 */
	DiagramFeature createInterfaceRealizationDelegate(InterfaceRealizationEditModel parent, String id, IProject project);
	/**
	 * History parents share SequenceDiagramPart with createSequenceDiagramDelegate; no other
	 * method returns that type.
	 */
	SequenceDiagramPart createHistoryDelegate(HistoryEditModel parent, String id, IProject project);
	EditModelMarker3 createIncludesDelegate(IncludesEditModel parent, String id, IProject project);
	/**
	 * CompartmentMenuMarker is returned only for IndicationEditModel parents, while
	 * CompartmentOwner, despite the similar name, comes from three other methods.
	 */
	CompartmentMenuMarker createIndicationDelegate(IndicationEditModel parent, String id, IProject project);
	/**
	 * A port wire gives EditableMarker, a type no other method returns, so port wires are not
	 * declared alongside the DiagramDelegate wires.
	 */
	EditableMarker createPortWireDelegate(PortWireEditModel parent, String id, IProject project);
	/**
	 * ConnectionEditModelMarker is returned only here.
	 */
	ConnectionEditModelMarker createActivityParameterWireDelegate(ActivityParameterWireEditModel parent, String id, IProject project);
	/**
	 * EditPolicyMarker is declared only for pin wires.
	 */
	EditPolicyMarker createPinWireDelegate(PinWireEditModel parent, String id, IProject project);
	/**
	 * Builds an ElementMarker2 from the parent and a String id only.
	 * createInterfaceGraphicalDelegate takes the same parent type with an Object key and a
	 * GraphicalEditModel, and returns the same type.
	 */
	ElementMarker2 createInterfaceDelegate(InterfaceEditModel parent, String id, IProject project);
	/**
	 * Interface connections give ConnectorModel while createConnectorDelegate gives
	 * ConnectorDelegate, so the two connector-like parents do not share a declared result.
	 */
	ConnectorModel createInterfaceConnectionDelegate(InterfaceConnectionEditModel parent, String id, IProject project);
	/**
	 * EditModelExtension here and ModelExtension from createMethodDelegate are separate declared
	 * types, each returned by one method only.
	 */
	EditModelExtension createInterfaceProviderDelegate(InterfaceProviderEditModel parent, String id, IProject project);
	/**
	 * A MethodEditModel parent gets ModelExtension; MethodDelegateModel instead comes from
	 * createUseCaseActorDelegate, so choose by the parent type, not by the result type's name.
	 */
	ModelExtension createMethodDelegate(MethodEditModel parent, String id, IProject project);
	/**
	 * Typed as IDelegateModel, like the collaboration actor method. The same rule applies if the
	 * return type is ever narrowed.
	 */
	IDelegateModel createSchemaDelegate(SchemaEditModel parent, String id, IProject project);
	/**
	 * A node and a node association differ: ExtendedDelegateModel2 here, only IDelegateModel from
	 * createNodeAssociationDelegate.
	 */
	ExtendedDelegateModel2 createNodeDelegate(NodeEditModel parent, String id, IProject project);
	/**
	 * Typed as IDelegateModel, so callers need a cast for anything beyond that contract.
	 */
	IDelegateModel createNodeAssociationDelegate(NodeAssociationEditModel parent, String id, IProject project);
	DiagramDelegate createObjectAssociationDelegate(ObjectAssociationEditModel parent, String id, IProject project);
	DiagramDelegate createObjectDiagramDelegate(ObjectDiagramEditModel parent, String id, IProject project);
	DiagramDelegate createObjectFlowDelegate(ObjectFlowEditModel parent, String id, IProject project);
	/**
	 * Typed as IDelegateModel, unlike the instance methods that return LabeledSequenceItem or
	 * NamedDelegateModel3.
	 */
	IDelegateModel createObjectInstanceDelegate(ObjectInstanceEditModel parent, String id, IProject project);
	/**
	 * DiagramResourceProvider is returned only for PackageEditModel parents.
	 */
	DiagramResourceProvider createPackageDelegate(PackageEditModel parent, String id, IProject project);
	/**
	 * Partitions, unlike states and structured activities, return TransitionDelegateModel rather
	 * than EditModelBase.
	 */
	TransitionDelegateModel createPartitionDelegate(PartitionEditModel parent, String id, IProject project);
	/**
	 * DiagramElementMarker is declared only here and is a different type from ElementMarker2,
	 * which the two InterfaceEditModel methods return.
	 */
	DiagramElementMarker createPrimitiveTypeDelegate(PrimitiveTypeEditModel parent, String id, IProject project);
	/**
	 * The four profile parents come from the editmodel.profile package. Stereotype attributes and
	 * stereotypes map to DirectEditable and ProfileStereotypeDelegateBase.
	 */
	DirectEditable createProfileStereotypeAttributeDelegate(ProfileStereotypeAttributeEditModel parent, String id, IProject project);
	/**
	 * Profile diagrams return plain DiagramDelegate, while the stereotype attribute, metaclass and
	 * stereotype parents each get a type returned by no other method.
	 */
	DiagramDelegate createProfileDiagramDelegate(ProfileDiagramEditModel parent, String id, IProject project);
	/**
	 * ExtendedDelegateModel without a number comes only from metaclasses; the 2 variant serves
	 * artifacts, components, ports and nodes, and the 3 variant serves events, so the three are
	 * separate declared types here.
	 */
	ExtendedDelegateModel createProfileMetaClassDelegate(ProfileMetaClassEditModel parent, String id, IProject project);
	/**
	 * The profile reference result shares DelegatingModel with createComponentInterfaceDelegate;
	 * it is the only profile method whose type another parent also gets.
	 */
	DelegatingModel createProfileReferenceDelegate(ProfileReferenceEditModel parent, String id, IProject project);
	ProfileStereotypeDelegateBase createProfileStereotypeDelegate(ProfileStereotypeEditModel parent, String id, IProject project);
	/**
	 * QualifierAttributeDelegateMarker is returned only here.
	 */
	QualifierAttributeDelegateMarker createQualifierAttributeDelegate(QualifierAttributeEditModel parent, String id, IProject project);
	/**
	 * LayoutOptions comes only from required interfaces; createInterfaceProviderDelegate returns
	 * EditModelExtension instead.
	 */
	LayoutOptions createRequiredInterfaceDelegate(RequiredInterfaceEditModel parent, String id, IProject project);
	DiagramDelegate createRobustnessDiagramDelegate(RobustnessDiagramEditModel parent, String id, IProject project);
	/**
	 * Self messages share MultiValueProperty with createSequenceMessageDelegate.
	 */
	MultiValueProperty createSelfSequenceMessageDelegate(SelfSequenceMessageEditModel parent, String id, IProject project);
	/**
	 * ActorEditModel yields a NamedSequenceItem, the same type as createFrameDelegate. It does not
	 * yield MethodDelegateModel or SequenceItemLabelled, which have their own methods and
	 * parent types.
	 */
	NamedSequenceItem createActorDelegate(ActorEditModel parent, String id, IProject project);
	/**
	 * The sequence diagram result is SequenceDiagramPart, not DiagramDelegate, and
	 * createHistoryDelegate returns the same type, so a SequenceDiagramPart value may come from
	 * either method.
	 */
	SequenceDiagramPart createSequenceDiagramDelegate(SequenceDiagramEditModel parent, String id, IProject project);
	/**
	 * LabeledSequenceItem and SequenceItemLabelled are two distinct declared types: this instance
	 * method returns the first and createComponentActorDelegate the second.
	 */
	LabeledSequenceItem createInstanceDelegate(InstanceEditModel parent, String id, IProject project);
	/**
	 * Sequence messages return MultiValueProperty, but createSequenceReturnWireDelegate returns
	 * plain DiagramDelegate, so a message and a return wire are declared differently.
	 */
	MultiValueProperty createSequenceMessageDelegate(SequenceMessageEditModel parent, String id, IProject project);
	/**
	 * Signal in, signal out and accept event parents share TransitionDelegateModel, while an
	 * EventEditModel parent gets ExtendedDelegateModel3 from createEventDelegate.
	 */
	TransitionDelegateModel createSignalInDelegate(SignalInEditModel parent, String id, IProject project);
	TransitionDelegateModel createSignalOutDelegate(SignalOutEditModel parent, String id, IProject project);
	TransitionDelegateModel createAcceptEventDelegate(AcceptEventEditModel parent, String id, IProject project);
	/**
	 * Start and state start parents share ItemPropertyMarker, while end and state end point
	 * parents share ArtifactEditPartMarker, so start and end results never share a declared type.
	 */
	ItemPropertyMarker createStartDelegate(StartEditModel parent, String id, IProject project);
	/**
	 * StateStartEditModel shares ItemPropertyMarker with createStartDelegate.
	 */
	ItemPropertyMarker createStateStartDelegate(StateStartEditModel parent, String id, IProject project);
	/**
	 * Choice points, exit points, terminates and entry points all return TransitionDelegateModel,
	 * the same type as the decision and merge methods.
	 */
	TransitionDelegateModel createChoicePointDelegate(ChoicePointEditModel parent, String id, IProject project);
	TransitionDelegateModel createExitPointDelegate(ExitPointEditModel parent, String id, IProject project);
	TransitionDelegateModel createTerminateDelegate(TerminateEditModel parent, String id, IProject project);
	/**
	 * Seventeen methods in this factory return TransitionDelegateModel; widening or narrowing that
	 * type on one of them alone would move that parent out of the group.
	 */
	TransitionDelegateModel createEntryPointDelegate(EntryPointEditModel parent, String id, IProject project);
	/**
	 * States return EditModelBase while state diagrams return DiagramMarker and state transitions
	 * DiagramDelegate, so the state family uses three declared types.
	 */
	EditModelBase createStateDelegate(StateEditModel parent, String id, IProject project);
	/**
	 * Structured activities return EditModelBase, the same type as createStateDelegate.
	 */
	EditModelBase createStructuredActivityDelegate(StructuredActivityEditModel parent, String id, IProject project);
	/**
	 * ActivityActivityEditModel also returns EditModelBase, while ActivityEditModel returns
	 * TransitionDelegateModel.
	 */
	EditModelBase createActivityActivityDelegate(ActivityActivityEditModel parent, String id, IProject project);
	/**
	 * DiagramMarker is returned only here.
	 */
	DiagramMarker createStateDiagramDelegate(StateDiagramEditModel parent, String id, IProject project);
	DiagramDelegate createStatementWireDelegate(StatementWireEditModel parent, String id, IProject project);
	DiagramDelegate createTransitionDelegate(TransitionEditModel parent, String id, IProject project);
	/**
	 * State transitions, like plain transitions, return DiagramDelegate; TransitionDelegateModel
	 * is declared only by node methods such as decision and merge, never by a transition method.
	 */
	DiagramDelegate createStateTransitionDelegate(StateTransitionEditModel parent, String id, IProject project);
	/**
	 * UseCaseDelegate is returned only for UseCaseEditModel parents, and the use-case diagram gets
	 * the separate UseCaseDiagramDelegateBase type.
	 */
	UseCaseDelegate createUseCaseDelegate(UseCaseEditModel parent, String id, IProject project);
	/**
	 * Use-case ends share ToggleableDelegateModel with createAssociationEndDelegate.
	 */
	ToggleableDelegateModel createUseCaseEndDelegate(UseCaseEndEditModel parent, String id, IProject project);
	CompartmentOwner createDataTypeDelegate(DataTypeEditModel parent, String id, IProject project);
	/**
	 * Deployment specifications share CompartmentOwner with createDataTypeDelegate.
	 */
	CompartmentOwner createDeploymentSpecificationDelegate(DeploymentSpecificationEditModel parent, String id, IProject project);
	/**
	 * ExtendedDelegateModel3 is returned only here.
	 */
	ExtendedDelegateModel3 createEventDelegate(EventEditModel parent, String id, IProject project);
	/**
	 * Four actor parents give four different types: MethodDelegateModel here, NamedSequenceItem
	 * for ActorEditModel, SequenceItemLabelled for component actors and IDelegateModel for
	 * collaboration actors.
	 */
	MethodDelegateModel createUseCaseActorDelegate(UseCaseActorEditModel parent, String id, IProject project);
	/**
	 * A use-case association returns DiagramMarker2, unlike an AssociationEditModel parent, which
	 * returns Toggleable.
	 */
	DiagramMarker2 createUseCaseAssociationDelegate(UseCaseAssociationEditModel parent, String id, IProject project);
	/**
	 * ConnectorDelegate is returned only here, apart from the ConnectorModel returned for
	 * interface connections.
	 */
	ConnectorDelegate createConnectorDelegate(ConnectorEditModel parent, String id, IProject project);
	/**
	 * ModelSource2 is declared only for role bindings.
	 */
	ModelSource2 createRoleBindingDelegate(RoleBindingEditModel parent, String id, IProject project);
	UseCaseDiagramDelegateBase createUseCaseDiagramDelegate(UseCaseDiagramEditModel parent, String id, IProject project);
	/**
	 * DiagramEditorEvents is returned only for the all-model-elements diagram.
	 */
	DiagramEditorEvents createAllModelElementsDiagramDelegate(AllModelElementsDiagramEditModel parent, String id, IProject project);
	DiagramElementView createUseCaseGeneralizationDelegate(UseCaseGeneralizationEditModel parent, String id, IProject project);
	/**
	 * Use-case wires return DiagramDelegate while use-case associations return DiagramMarker2, so
	 * these two use-case parents are typed differently.
	 */
	DiagramDelegate createUseCaseWireDelegate(UseCaseWireEditModel parent, String id, IProject project);
	SequenceItemLabelled createComponentActorDelegate(ComponentActorEditModel parent, String id, IProject project);
	/**
	 * Eighteen methods here return DiagramDelegate, the most common result type in this factory,
	 * covering both diagram parents and wire, link, flow and transition parents.
	 */
	DiagramDelegate createSequenceReturnWireDelegate(SequenceReturnWireEditModel parent, String id, IProject project);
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
