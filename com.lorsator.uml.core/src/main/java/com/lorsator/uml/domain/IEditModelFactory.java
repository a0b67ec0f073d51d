/*
 * Declares the factory contract through which diagram editors get their edit models, load and save
 * diagrams, and track whether a diagram has unsaved changes. Element creators take no arguments
 * and return a new model of one fixed type. Diagram creators take an IProject and an options
 * object specific to that diagram kind. Diagram-level operations take an existing DiagramEditModel
 * or subtype, so a diagram from a creator or from loadDiagram is the value passed back into
 * saveDiagram, saveAsDiagram, createDiagramResource and the dirty-flag pair.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Every member is an abstract method with no default body, so any concrete implementing class must
 * supply all of them. The explicit abstract keywords repeat what Java already implies for
 * interface members, which are public and abstract either way. The only checked exceptions
 * declared anywhere are on loadDiagram, saveAsDiagram and saveDiagram; callers of every other
 * method need no try block for checked exceptions.
 */
public abstract interface IEditModelFactory
{
  /**
   * Writes the dirty state for one diagram, and isDiagramDirty reads it back. The flag is set
   * through the factory instead of through a setter on the diagram parameter, so where it is
   * stored is up to the implementation. Code that marks a diagram dirty and code that later tests
   * it should both use this pair so they see the same state.
   */
  public abstract void setDiagramDirty(DiagramEditModel diagram, boolean dirty);

  /**
   * Reads the dirty state for the given diagram. The interface sets no value for a diagram that
   * was never passed to setDiagramDirty, so what that case returns depends on the implementation.
   */
  public abstract boolean isDiagramDirty(DiagramEditModel diagram);

  /**
   * Like most creators here it takes no arguments, so nothing passed in names a diagram, parent or
   * container for the new model. Any linking of the result into a diagram therefore has to be done
   * by the caller after the call returns.
   */
  public abstract ActivationEditModel createActivationEditModel();

  /**
   * Diagram creators pair the project with an options type tied to one diagram kind. Because the
   * parameter is declared as ActivityDiagramOptions, the compiler accepts only that type or a
   * subtype here, which keeps options for one diagram kind from being passed to another kind's
   * creator.
   */
  public abstract ActivityDiagramEditModel createActivityDiagramEditModel(IProject project, ActivityDiagramOptions options);

  public abstract ActivityEditModel createActivityEditModel();

  public abstract StructuredActivityEditModel createStructuredActivityEditModel();

  /**
   * The association and its ends come from separate creators, and createAssociationEndEditModel
   * takes no association argument. Connecting an end to its association is left to the caller.
   * createWireEnd differs in this respect because it receives the wire it belongs to.
   */
  public abstract AssociationEditModel createAssociationEditModel();

  public abstract AssociationEndEditModel createAssociationEndEditModel();

  public abstract AttributeEditModel createAttributeEditModel();

  /**
   * Returns a preference object rather than an edit model. The classifier, package and general
   * class-diagram preferences each have their own creator and return type, so a caller must pick
   * the creator that matches the preference it needs.
   */
  public abstract ClassDiagramClassifierPreference createClassDiagramClassifierPreference();

  /**
   * The class diagram is also the only diagram type accepted by synchronizeDefaultClassDiagram,
   * which takes the same kind of project argument as this creator.
   */
  public abstract ClassDiagramEditModel createClassDiagramEditModel(IProject project, ClassDiagramOptions options);

  public abstract ClassDiagramPackagePreference createClassDiagramPackagePreference();

  public abstract ClassDiagramPreference createClassDiagramPreference();

  public abstract ClassEditModel createClassEditModel();

  public abstract ComponentEditModel createComponentEditModel();

  public abstract ArtifactEditModel createArtifactEditModel();

  public abstract ComponentActorEditModel createComponentActorEditModel();

  public abstract CollaborationActorEditModel createCollaborationActorEditModel();

  public abstract DependencyEditModel createDependancyEditModel();

  /**
   * Takes the diagram, a DiagramDelegate passed in as the listener, a target file, options and a
   * progress monitor, and returns an IFile. The options parameter is the general DiagramOptions
   * type instead of a per-kind options class, so this one method serves every diagram kind. The
   * interface does not say whether the returned file is the same object as the file argument, so
   * callers should use the return value.
   */
  public abstract IFile createDiagramResource(DiagramEditModel diagram, DiagramDelegate listener, IFile file, DiagramOptions options, IProgressMonitor monitor);

  public abstract EnumerationEditModel createEnumerationEditModel();

  public abstract EnumerationLiteralEditModel createEnumerationLiteralEditModel();

  public abstract ExtendsEditModel createExtendsEditModel();

  public abstract GeneralizationEditModel createGeneralizationEditModel();

  public abstract ComponentGeneralizationEditModel createComponentGeneralizationEditModel();

  public abstract RealizationEditModel createRealizationEditModel();

  public abstract ComponentRealizeEditModel createComponentRealizationEditModel();

  public abstract InterfaceRealizationEditModel createInterfaceRealizationEditModel();

  public abstract GroupEditModel createGroupEditModel();

  public abstract IncludesEditModel createIncludesEditModel();

  public abstract IndicationEditModel createIndicationEditModel();

  public abstract InstanceEditModel createInstanceEditModel();

  /**
   * This is the only element creator whose argument selects a variant of the model it builds. The
   * InterfaceKind value is fixed at creation, and the signature offers no way to create an
   * interface model without choosing one.
   */
  public abstract InterfaceEditModel createInterfaceEditModel(InterfaceKind kind);

  public abstract LabelEditModel createLabelEditModel();

  public abstract MessageLabelEditModel createMessageLabelEditModel();

  public abstract MethodEditModel createMethodEditModel();

  public abstract NotepadEditModel createNotepadEditModel();

  public abstract CommentEditModel createCommentEditModel();

  public abstract ConstraintEditModel createConstraintEditModel();

  public abstract JavaDocNoteEditModel createJavaDocNoteEditModel();

  public abstract PackageEditModel createPackageEditModel();

  public abstract PrimitiveTypeEditModel createPrimitiveTypeEditModel();

  public abstract ProfileDiagramEditModel createProfileDiagramEditModel(IProject project, ProfileDiagramOptions options);

  public abstract QualifierAttributeEditModel createQualifierAttributeEditModel();

  public abstract RobustnessDiagramEditModel createRobustnessDiagramEditModel(IProject project, RobustnessDiagramOptions options);

  /**
   * Self-messages have their own model type, separate from createSequenceMessageEditModel. A
   * caller building a message whose sender and receiver are the same must choose this creator
   * explicitly, because nothing in either signature picks the type from the endpoints.
   */
  public abstract SelfSequenceMessageEditModel createSelfSequenceMessageEditModel();

  public abstract SequenceDiagramEditModel createSequenceDiagramEditModel(IProject project, SequenceDiagramOptions options);

  public abstract SequenceMessageEditModel createSequenceMessageEditModel();

  public abstract SignalOutEditModel createSignalOutEditModel();

  public abstract SignalInEditModel createSignalInEditModel();

  public abstract PartitionEditModel createPartitionEditModel();

  public abstract AcceptEventEditModel createAcceptEventEditModel();

  public abstract StateDiagramEditModel createStateDiagramEditModel(IProject project, StateDiagramOptions options);

  public abstract StatementWireEditModel createStatementWireEditModel();

  public abstract TreeGroupEditModel createTreeGroupEditModel();

  public abstract UseCaseActorEditModel createUseCaseActorEditModel();

  public abstract UseCaseAssociationEditModel createUseCaseAssociationEditModel();

  public abstract ComponentAssociationEditModel createComponentAssociationEditModel();

  public abstract ConnectorEditModel createConnectorEditModel();

  public abstract RoleBindingEditModel createRoleBindingEditModel();

  /**
   * The return connection and the return element come from two creators with different return
   * types: SequenceReturnWireEditModel here and SequenceReturnEditModel just below. A caller that
   * needs both must call each one.
   */
  public abstract SequenceReturnWireEditModel createSequenceReturnWireEditModel();

  public abstract SequenceReturnEditModel createSequenceReturnEditModel();

  public abstract UseCaseDiagramEditModel createUseCaseDiagramEditModel(IProject project, UseCaseDiagramOptions options);

  /**
   * Like the other diagram creators it binds the new diagram to a project through its IProject
   * parameter. Its options parameter is AllModelElementsDiagramOptions, so options for other
   * diagram kinds are not accepted here.
   */
  public abstract AllModelElementsDiagramEditModel createAllModelElementsDiagramEditModel(IProject project, AllModelElementsDiagramOptions options);

  public abstract NodeEditModel createNodeEditModel();

  public abstract DeviceEditModel createDeviceEditModel();

  public abstract ExecutionEnvironmentEditModel createExecutionEnvironmentEditModel();

  public abstract UseCaseEditModel createUseCaseEditModel();

  public abstract UseCaseEndEditModel createUseCaseEndEditModel();

  public abstract UseCaseGeneralizationEditModel createUseCaseGeneralizationEditModel();

  /**
   * Returns a WireBendpoint, one of the few results that is not an edit-model type. It takes no
   * wire argument, so attaching the bendpoint to a wire is left to the caller.
   */
  public abstract WireBendpoint createWireBendpoint();

  public abstract WireLabelEditModel createWireLabelEditModel();

  /**
   * The only method declared to throw plain Exception, so callers must handle every checked
   * exception type, not just IOException. It returns the base DiagramEditModel type whatever kind
   * of diagram the file holds, so code that needs a specific kind has to test and cast the result.
   * It takes an EMF EditingDomain and an Eclipse IProgressMonitor, the monitor being the usual
   * Eclipse channel for progress reporting and cancellation.
   */
  public abstract DiagramEditModel loadDiagram(EditingDomain domain, IFile file, IProgressMonitor monitor)
    throws Exception;

  /**
   * Writes the diagram to a caller-supplied OutputStream and takes a separate EMF URI, so the
   * destination stream and the URI are passed independently. Only IOException is declared. Nothing
   * in the signature says who closes the stream.
   */
  public abstract void saveAsDiagram(DiagramEditModel diagram, OutputStream out, URI uri, IProgressMonitor monitor)
    throws IOException;

  /**
   * Saves to an Eclipse workspace file rather than a raw stream. Like saveAsDiagram it declares
   * only IOException, which is narrower than the Exception that loadDiagram may throw.
   */
  public abstract void saveDiagram(DiagramEditModel diagram, IFile file, IProgressMonitor monitor)
    throws IOException;

  /**
   * Unlike the load and save methods, it takes no progress monitor and declares no checked
   * exception. It cannot report progress through a monitor, and any failure can reach the caller
   * only as an unchecked exception.
   */
  public abstract void synchronizeDefaultClassDiagram(ClassDiagramEditModel diagram, IProject project);

  public abstract ActivityInstanceEditModel createActivityInstanceEditModel();

  public abstract ActorEditModel createActorEditModel();

  public abstract CollaborationDiagramEditModel createCollaborationDiagramEditModel(IProject project, CollaborationDiagramOptions options);

  public abstract CollaborationInstanceEditModel createCollaborationInstanceEditModel();

  public abstract ColumnEditModel createColumnEditModel();

  public abstract CompartmentEditModel createCompartmentEditModel();

  public abstract ComponentDiagramEditModel createComponentDiagramEditModel(IProject project, ComponentDiagramOptions options);

  public abstract CompositeStructureDiagramEditModel createCompositeStructureDiagramEditModel(IProject project, CompositeStructureDiagramOptions options);

  public abstract ComponentInterfaceEditModel createComponentInterfaceEditModel();

  public abstract DatabaseAssociationEditModel createDatabaseAssociationEditModel();

  public abstract DatabaseDiagramEditModel createDatabaseDiagramEditModel(IProject project, DatabaseDiagramOptions options);

  public abstract DecisionEditModel createDecisionEditModel();

  public abstract MergeEditModel createMergeEditModel();

  public abstract InputPinEditModel createInputPinEditModel();

  public abstract OutputPinEditModel createOutputPinEditModel();

  public abstract ValuePinEditModel createValuePinEditModel();

  public abstract ActivityParameterEditModel createActivityParameterEditModel();

  public abstract DataStoreEditModel createDataStoreEditModel();

  public abstract DeploymentDiagramEditModel createDeploymentDiagramEditModel(IProject project, DeploymentDiagramOptions options);

  public abstract EndEditModel createEndEditModel();

  /**
   * The return type is StateEndPointEditModel, the same type returned by createEndPointEditModel
   * further down. The two method names lead to one result type.
   */
  public abstract StateEndPointEditModel createStateEndPointEditModel();

  public abstract FlowFinalEditModel createFlowFinalEditModel();

  public abstract CentralBufferEditModel createCentralBufferEditModel();

  public abstract ForeignKeyColumnEditModel createForeignKeyColumnEditModel();

  public abstract ForeignKeyEditModel createForeignKeyEditModel();

  /**
   * A combined fork/join model exists next to separate fork and join creators and the
   * state-specific fork and join creators below. Each returns its own type, so choosing a creator
   * fixes which model type the caller receives.
   */
  public abstract ForkJoinEditModel createForkJoinEditModel();
  
  public abstract ForkEditModel createForkEditModel();
  
  public abstract JoinEditModel createJoinEditModel();  

  public abstract StateForkEditModel createStateForkEditModel();
  
  public abstract StateJoinEditModel createStateJoinEditModel();
  
  /**
   * The index column and the index are created separately, in the same way as the foreign-key and
   * primary-key pairs. None of these column creators takes the owning index or key, so linking a
   * column to its owner happens after creation.
   */
  public abstract IndexColumnEditModel createIndexColumnEditModel();

  public abstract IndexEditModel createIndexEditModel();

  public abstract ObjectDiagramEditModel createObjectDiagramEditModel(IProject project, ObjectDiagramOptions options);

  public abstract ObjectInstanceEditModel createObjectInstanceEditModel();

  public abstract PrimaryKeyColumnEditModel createPrimaryKeyColumnEditModel();

  public abstract PrimaryKeyEditModel createPrimaryKeyEditModel();

  /**
   * The profile creators return types from the editmodel.profile package, unlike the other element
   * creators. createProfileDiagramEditModel builds the diagram they are typically placed on.
   */
  public abstract ProfileMetaClassEditModel createProfileMetaClassEditModel();

  public abstract ProfileReferenceEditModel createProfileReferenceEditModel();

  public abstract ProfileStereotypeAttributeEditModel createProfileStereotypeAttributeEditModel();

  public abstract ProfileStereotypeEditModel createProfileStereotypeEditModel();

  public abstract SequenceEndEditModel createSequenceEndEditModel();

  public abstract StartEditModel createStartEditModel();

  public abstract StateEditModel createStateEditModel();

  public abstract StateStartEditModel createStateStartEditModel();

  /**
   * Returns StateEndPointEditModel, the same type as createStateEndPointEditModel. Callers get one
   * model type from either name.
   */
  public abstract StateEndPointEditModel createEndPointEditModel();

  public abstract ChoicePointEditModel createChoicePointEditModel();

  public abstract ExitPointEditModel createExitPointEditModel();

  public abstract TerminateEditModel createTerminateEditModel();

  public abstract EntryPointEditModel createEntryPointEditModel();

  public abstract HistoryEditModel createHistoryEditModel();

  /**
   * Returns StateEndEditModel, which is a different type from the StateEndPointEditModel returned
   * above and from the EndEditModel of createEndEditModel. Each end-like element therefore has its
   * own model type.
   */
  public abstract StateEndEditModel createStateEndEditModel();

  public abstract TableEditModel createTableEditModel();

  public abstract TransitionEditModel createTransitionEditModel();

  public abstract StateTransitionEditModel createStateTransitionEditModel();

  /**
   * This is the only element creator that receives an existing edit model as its argument. The
   * wire is passed in so the new end is built for that particular wire. Passing a different wire
   * gives an end created for that wire instead.
   */
  public abstract WireEndEditModel createWireEnd(WireEditModel wire);

  public abstract SystemEditModel createSystemEditModel();

  public abstract DataTypeEditModel createDataTypeEditModel();

  public abstract DeploymentSpecificationEditModel createDeploymentSpecificationEditModel();

  /**
   * Starts a run of event creators, each with no arguments and its own event model type, running
   * down to createDestructionEventEditModel. Picking the event kind means picking the matching
   * method, because no creator takes a kind parameter.
   */
  public abstract AnyReceiveEventEditModel createAnyReceiveEventEditModel();

  public abstract CallEventEditModel createCallEventEditModel();

  public abstract ChangeEventEditModel createChangeEventEditModel();

  public abstract CreationEventEditModel createCreationEventEditModel();

  public abstract ExecutionEventEditModel createExecutionEventEditModel();

  public abstract ReceiveOperationEventEditModel createReceiveOperationEventEditModel();

  public abstract ReceiveSignalEventEditModel createReceiveSignalEventEditModel();

  public abstract SendOperationEventEditModel createSendOperationEventEditModel();

  public abstract SendSignalEventEditModel createSendSignalEventEditModel();

  public abstract SignalEventEditModel createSignalEventEditModel();

  public abstract TimeEventEditModel createTimeEventEditModel();

  public abstract DestructionEventEditModel createDestructionEventEditModel();

  /**
   * Owned attributes have a model type separate from AttributeEditModel,
   * QualifierAttributeEditModel and ProfileStereotypeAttributeEditModel. Code that handles
   * attributes generally must allow for all four return types from their separate creators.
   */
  public abstract OwnedAttributeEditModel createOwnedAttributeEditModel();

}
