package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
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
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.BasicNoteEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.ColumnType;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.Direction;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.EventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InheritanceOrientation;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.Location;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageEventEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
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
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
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
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.swt.graphics.RGB;

/**
 * Runtime Ecore description of the edit-model metamodel: one EClass per diagram element kind, plus
 * the enums and data types they use, all filled in by initPackageContents. Several getters at the
 * end of the class fetch a feature by its position in a class's own feature list. That makes the
 * order in which features were added to each class part of this class's contract: inserting or
 * moving a feature shifts every later position and silently rebinds those getters.
 */
public class EditmodelPackageImpl extends EPackageImpl implements EditmodelPackage
{
  
  private EClass abstractActivationEditModelClass = null;
  private EClass abstractMessageEditModelClass = null;
  private EClass activationEditModelClass = null;
  private EClass activeObjectClass = null;
  private EClass activityDiagramEditModelClass = null;
  private EClass activityEditModelClass = null;
  private EClass activityInstanceEditModelClass = null;
  private EClass activityItemEditModelClass = null;
  private EClass actorEditModelClass = null;
  private EClass aggregateEditModelClass = null;
  private EClass artifactEditModelClass = null;
  private EClass associationEditModelClass = null;
  private EClass associationEndEditModelClass = null;
  private EClass attributeEditModelClass = null;
  private EClass classDiagramClassifierPreferenceClass = null;
  private EClass classDiagramEditModelClass = null;
  private EClass compositeStructureDiagramEditModelClass = null;
  private EClass classDiagramElementPreferenceClass = null;
  private EClass classDiagramPackagePreferenceClass = null;
  private EClass classDiagramPreferenceClass = null;
  private EClass classEditModelClass = null;
  private EClass classifierEditModelClass = null;
  private EClass collaborationActorEditModelClass = null;
  private EClass collaborationDiagramEditModelClass = null;
  private EClass collaborationEndEditModelClass = null;
  private EClass collaborationInstanceEditModelClass = null;
  private EClass collaborationItemEditModelClass = null;
  private EClass collaborationMessageEditModelClass = null;
  private EClass collaborationObjectEditModelClass = null;
  private EClass columnEditModelClass = null;
  private EClass compartmentEditModelClass = null;
  private EClass componentDiagramEditModelClass = null;
  private EClass componentActorEditModelClass = null;
  private EClass componentItemEditModelClass = null;
  private EClass componentEditModelClass = null;
  private EClass componentEndEditModelClass = null;
  private EClass componentGeneralizationEditModelClass = null;
  private EClass componentInterfaceEditModelClass = null;
  private EClass componentRealizeEditModelClass = null;
  private EClass collaborationUseEditModelClass = null;
  private EClass ownedAttributeEditModelClass = null;
  private EClass databaseAssociationEditModelClass = null;
  private EClass sequenceReturnEditModelClass = null;
  private EClass collaborationEditModelClass = null;
  private EClass databaseDiagramEditModelClass = null;
  private EClass databaseEndEditModelClass = null;
  private EClass decisionEditModelClass = null;
  private EClass mergeEditModelClass = null;
  private EClass inputPinEditModelClass = null;
  private EClass outputPinEditModelClass = null;
  private EClass valuePinEditModelClass = null;
  private EClass activityParameterEditModelClass = null;
  private EClass dependencyEditModelClass = null;
  private EClass deploymentDiagramEditModelClass = null;
  private EClass diagramAssociationPreferenceClass = null;
  private EClass diagramDependencyPreferenceClass = null;
  private EClass diagramEditModelClass = null;
  private EClass diagramElementPreferenceClass = null;
  private EClass diagramGeneralizationPreferenceClass = null;
  private EClass diagramPreferenceClass = null;
  private EClass diagramWirePreferenceClass = null;
  private EClass emfClassDiagramClassifierPreferenceClass = null;
  private EClass emfClassDiagramPackagePreferenceClass = null;
  private EClass emfClassDiagramPreferenceClass = null;
  private EClass endEditModelClass = null;
  private EClass stateEndPointEditModelClass = null;
  private EClass flowFinalEditModelClass = null;
  private EClass centralBufferEditModelClass = null;
  private EClass activityActivityEditModelClass = null;
  private EClass enumerationEditModelClass = null;
  private EClass enumerationLiteralEditModelClass = null;
  private EClass extendsEditModelClass = null;
  private EClass objectLinkEditModelClass = null;
  private EClass foreignKeyColumnEditModelClass = null;
  private EClass foreignKeyEditModelClass = null;
  private EClass forkJoinEditModelClass = null;
  private EClass forkEditModelClass = null;
  private EClass joinEditModelClass = null;
  private EClass stateForkEditModelClass = null;
  private EClass stateJoinEditModelClass = null;
  private EClass frameCompartmentEditModelClass = null;
  private EClass frameEditModelClass = null;
  private EClass generalizationEditModelClass = null;
  private EClass graphicalEditModelClass = null;
  private EClass groupEditModelClass = null;
  private EClass historyEditModelClass = null;
  private EClass hyperLinkEditModelClass = null;
  private EClass includesEditModelClass = null;
  private EClass indexColumnEditModelClass = null;
  private EClass indexEditModelClass = null;
  private EClass indicationEditModelClass = null;
  private EClass instanceEditModelClass = null;
  private EClass interfaceConnectionEditModelClass = null;
  private EClass interfaceEditModelClass = null;
  private EClass interfaceProviderEditModelClass = null;
  private EClass interfaceWireEditModelClass = null;
  private EClass labelEditModelClass = null;
  private EClass labelObjectEditModelClass = null;
  private EClass memberEditModelClass = null;
  private EClass messageLabelEditModelClass = null;
  private EClass methodEditModelClass = null;
  private EClass moduleEditModelClass = null;
  private EClass nodeAssociationEditModelClass = null;
  private EClass nodeEditModelClass = null;
  private EClass deviceEditModelClass = null;
  private EClass executionEnvironmentEditModelClass = null;
  private EClass notepadEditModelClass = null;
  private EClass basicNoteEditModelClass = null;
  private EClass constraintEditModelClass = null;
  private EClass commentEditModelClass = null;
  private EClass objectAssociationEditModelClass = null;
  private EClass objectDiagramEditModelClass = null;
  private EClass objectEndEditModelClass = null;
  private EClass objectFlowEditModelClass = null;
  private EClass objectInstanceEditModelClass = null;
  private EClass packageEditModelClass = null;
  private EClass partitionEditModelClass = null;
  private EClass dataStoreEditModelClass = null;
  private EClass preferenceClass = null;
  private EClass primaryKeyColumnEditModelClass = null;
  private EClass primaryKeyEditModelClass = null;
  private EClass primitiveTypeEditModelClass = null;
  private EClass profileDiagramEditModelClass = null;
  private EClass qualifierAttributeEditModelClass = null;
  private EClass recursiveActivationEditModelClass = null;
  private EClass requiredInterfaceEditModelClass = null;
  private EClass resourceLinkEditModelClass = null;
  private EClass returnArrowEditModelClass = null;
  private EClass robustnessDiagramEditModelClass = null;
  private EClass schemaEditModelClass = null;
  private EClass eventEditModelClass = null;
  private EClass messageEventEditModelClass = null;
  private EClass anyReceiveEventEditModelClass = null;
  private EClass callEventEditModelClass = null;
  private EClass changeEventEditModelClass = null;
  private EClass creationEventEditModelClass = null;
  private EClass executionEventEditModelClass = null;
  private EClass receiveOperationEventEditModelClass = null;
  private EClass receiveSignalEventEditModelClass = null;
  private EClass sendOperationEventEditModelClass = null;
  private EClass sendSignalEventEditModelClass = null;
  private EClass signalEventEditModelClass = null;
  private EClass timeEventEditModelClass = null;
  private EClass destructionEventEditModelClass = null;
  private EClass selfSequenceMessageEditModelClass = null;
  private EClass sequenceDiagramEditModelClass = null;
  private EClass sequenceEndEditModelClass = null;
  private EClass sequenceItemEditModelClass = null;
  private EClass sequenceMessageEditModelClass = null;
  private EClass signalInEditModelClass = null;
  private EClass signalOutEditModelClass = null;
  private EClass acceptEventEditModelClass = null;
  private EClass startEditModelClass = null;
  private EClass stateStartEditModelClass = null;
  private EClass choicePointEditModelClass = null;
  private EClass exitPointEditModelClass = null;
  private EClass terminateEditModelClass = null;
  private EClass entryPointEditModelClass = null;
  private EClass stateDiagramEditModelClass = null;
  private EClass stateEditModelClass = null;
  private EClass structuredActivityEditModelClass = null;
  private EClass stateEndEditModelClass = null;
  private EClass stateItemEditModelClass = null;
  private EClass stateThreadEditModelClass = null;
  private EClass statementActivationEditModelClass = null;
  private EClass stateTransitionEditModelClass = null;
  private EClass umlClassDiagramClassifierPreferenceClass = null;
  private EClass umlClassDiagramPreferenceClass = null;
  private EClass sequenceReturnWireEditModelClass = null;
  private EClass javaDocNoteClass = null;
  
  /**
   * Fills in the metamodel in this order: related packages, super types, classes with their
   * attributes and references, enums, data types, the package resource, and one last reference. It
   * only configures objects the fields already hold. Every EClass, EEnum and EDataType field it
   * dereferences must be non-null before it runs, or the first use throws NullPointerException.
   * The related packages it looks up must already be in the global EPackage registry.
   */
  public void initPackageContents()
  {
    // Runs at most once per instance. Later calls return here, so callers may invoke it without
    // checking first.
    if (isInitialized)
    {
      return;
    }
    // The flag is set before any work. A call that reaches this method again while it is still
    // running, through one of the related packages, therefore returns at once instead of adding
    // super types, features and literals a second time. The flag is never cleared: if a later step
    // throws, every further call also returns here and leaves the package as far as it got.
    isInitialized = true;

    // Name, prefix and namespace URI are what saved diagram files refer to, and the URI is the key
    // under which the registry finds this package. Changing any of them stops existing files from
    // resolving the types they name.
    setName("editmodel");
    setNsPrefix("editmodel");
    setNsURI("editmodel.xmi");

    // The five related packages are fetched from the global EPackage registry by exact key string,
    // extension included, so each must have been registered under exactly that key beforehand. An
    // unknown key yields null. optionsPackage and boardPackage are dereferenced further down for
    // reference types, so a missing one of those ends in NullPointerException part way through.
    RobustnessPackageImpl robustnessPackage = (RobustnessPackageImpl)EPackage.Registry.INSTANCE.getEPackage("robustness.xmi");
    ProfilePackageImpl profilePackage = (ProfilePackageImpl)EPackage.Registry.INSTANCE.getEPackage("profile.xmi");
    OptionsPackageImpl optionsPackage = (OptionsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("options.xmi");
    BoardPackageImpl boardPackage = (BoardPackageImpl)EPackage.Registry.INSTANCE.getEPackage("board.xml");
    ToolsPackageImpl toolsPackage = (ToolsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("tools.xml");

    // eSubpackages is a containment list. Adding a package here makes this package its container
    // and removes it from any container it had before. The list is unique, so a package already
    // present is not added twice.
    getESubpackages().add(robustnessPackage);
    getESubpackages().add(profilePackage);
    getESubpackages().add(optionsPackage);
    getESubpackages().add(boardPackage);
    getESubpackages().add(toolsPackage);

    // Initializing super types
    associationEditModelClass.getESuperTypes().add(getWireEditModel());
    // AbstractMessageEditModel is the common base of collaboration messages, sequence messages and
    // sequence return wires. All three are therefore wires that carry associatedMethod,
    // associatedSequenceNumber and synchronization.
    abstractMessageEditModelClass.getESuperTypes().add(getWireEditModel());
    collaborationMessageEditModelClass.getESuperTypes().add(getAbstractMessageEditModel());
    collaborationItemEditModelClass.getESuperTypes().add(getSchemaEditModel());
    collaborationActorEditModelClass.getESuperTypes().add(getCollaborationItemEditModel());
    collaborationObjectEditModelClass.getESuperTypes().add(getCollaborationItemEditModel());
    // CollaborationInstance sits below CollaborationObject, which is below CollaborationItem. It
    // inherits itemName and role; actif, multiInstance and stateName are its own.
    collaborationInstanceEditModelClass.getESuperTypes().add(getCollaborationObjectEditModel());
    collaborationEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    sequenceMessageEditModelClass.getESuperTypes().add(getAbstractMessageEditModel());
    // AbstractActivation derives from GraphicalEditModel directly, not from SchemaEditModel, so
    // activations carry no model, id or project attributes.
    abstractActivationEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    frameEditModelClass.getESuperTypes().add(getSchemaEditModel());
    frameCompartmentEditModelClass.getESuperTypes().add(getSchemaEditModel());
    activationEditModelClass.getESuperTypes().add(getAbstractActivationEditModel());
    subActivationEditModelClass.getESuperTypes().add(getAbstractActivationEditModel());
    // Recursive and statement activations both extend SubActivation. They inherit
    // associatedActivation and relativeLocation, and through AbstractActivation also length and
    // recursiveChildren.
    recursiveActivationEditModelClass.getESuperTypes().add(getSubActivationEditModel());
    statementWireEditModelClass.getESuperTypes().add(getWireEditModel());
    statementActivationEditModelClass.getESuperTypes().add(getSubActivationEditModel());
    // Instances and actors share SequenceItemEditModel and take their itemName from it.
    instanceEditModelClass.getESuperTypes().add(getSequenceItemEditModel());
    actorEditModelClass.getESuperTypes().add(getSequenceItemEditModel());
    sequenceItemEditModelClass.getESuperTypes().add(getSchemaEditModel());
    sequenceEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    messageLabelEditModelClass.getESuperTypes().add(getLabelEditModel());
    associationEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    qualifierAttributeEditModelClass.getESuperTypes().add(getSchemaEditModel());
    // WireEndEditModel is a SchemaEditModel. Every end type placed below it therefore has its own
    // model reference and id: association, sequence, collaboration, use case, component, database,
    // state and object ends.
    wireEndEditModelClass.getESuperTypes().add(getSchemaEditModel());
    attributeEditModelClass.getESuperTypes().add(getMemberEditModel());
    // Every diagram kind here derives from DiagramEditModel, which derives from ModuleEditModel. A
    // diagram is thus itself a graphical element, with children, connections and a model
    // reference.
    collaborationDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    deploymentDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    stateDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    classDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    compositeStructureDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    profileDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    componentDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    componentItemEditModelClass.getESuperTypes().add(getSchemaEditModel());
    componentActorEditModelClass.getESuperTypes().add(getCollaborationActorEditModel());
    componentAssociationEditModelClass.getESuperTypes().add(getWireEditModel());
    objectDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    activityDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    sequenceDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    allModelElementsDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    useCaseDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    // ClassifierEditModel derives from MemberEditModel. Classes, interfaces, primitive types, data
    // types, deployment specifications and use case items therefore all inherit the transient
    // flags attribute.
    classEditModelClass.getESuperTypes().add(getClassifierEditModel());
    classifierEditModelClass.getESuperTypes().add(getMemberEditModel());
    groupEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    // TreeGroupEditModel extends GroupEditModel, which sits directly under GraphicalEditModel.
    // This method gives neither class attributes of its own.
    treeGroupEditModelClass.getESuperTypes().add(getGroupEditModel());
    compartmentEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    dependencyEditModelClass.getESuperTypes().add(getWireEditModel());
    diagramEditModelClass.getESuperTypes().add(getModuleEditModel());
    generalizationEditModelClass.getESuperTypes().add(getWireEditModel());
    // An interface realization is a realization, which is a dependency. It therefore inherits
    // dependencyPreferences and showHidePreferences.
    realizationEditModelClass.getESuperTypes().add(getDependencyEditModel());
    interfaceRealizationEditModelClass.getESuperTypes().add(getRealizationEditModel());
    // GraphicalEditModel is the single link between the element classes and ActiveObject. Through
    // it they get parent, children, both connection lists, guides, colours, location, size and the
    // other layout attributes.
    graphicalEditModelClass.getESuperTypes().add(getActiveObject());
    indicationEditModelClass.getESuperTypes().add(getWireEditModel());
    portWireEditModelClass.getESuperTypes().add(getWireEditModel());
    portEditModelClass.getESuperTypes().add(getSchemaEditModel());
    activityParameterWireEditModelClass.getESuperTypes().add(getWireEditModel());
    pinWireEditModelClass.getESuperTypes().add(getWireEditModel());
    interfaceEditModelClass.getESuperTypes().add(getClassifierEditModel());
    labelEditModelClass.getESuperTypes().add(getLabelObjectEditModel());
    memberEditModelClass.getESuperTypes().add(getSchemaEditModel());
    methodEditModelClass.getESuperTypes().add(getMemberEditModel());
    moduleEditModelClass.getESuperTypes().add(getSchemaEditModel());
    // Notepads, comments and constraints share BasicNoteEditModel. JavaDoc notes go one level
    // further, under NotepadEditModel, and so also carry the note text.
    basicNoteEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    notepadEditModelClass.getESuperTypes().add(getBasicNoteEditModel());
    commentEditModelClass.getESuperTypes().add(getBasicNoteEditModel());
    constraintEditModelClass.getESuperTypes().add(getBasicNoteEditModel());
    // The field for the JavaDoc note class is named javaDocNoteClass; its getter is
    // getJavaDocNoteEditModel.
    javaDocNoteClass.getESuperTypes().add(getNotepadEditModel());
    packageEditModelClass.getESuperTypes().add(getModuleEditModel());
    primitiveTypeEditModelClass.getESuperTypes().add(getClassifierEditModel());
    schemaEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    eventEditModelClass.getESuperTypes().add(getSchemaEditModel());
    messageEventEditModelClass.getESuperTypes().add(getEventEditModel());
    anyReceiveEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    callEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    changeEventEditModelClass.getESuperTypes().add(getEventEditModel());
    creationEventEditModelClass.getESuperTypes().add(getEventEditModel());
    executionEventEditModelClass.getESuperTypes().add(getEventEditModel());
    receiveOperationEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    receiveSignalEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    sendOperationEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    sendSignalEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    signalEventEditModelClass.getESuperTypes().add(getMessageEventEditModel());
    timeEventEditModelClass.getESuperTypes().add(getEventEditModel());
    destructionEventEditModelClass.getESuperTypes().add(getEventEditModel());
    wireEditModelClass.getESuperTypes().add(getSchemaEditModel());
    wireLabelEditModelClass.getESuperTypes().add(getLabelEditModel());
    // In this tree an enumeration is a primitive type, which is a classifier. Enumerations do not
    // derive from ClassEditModel.
    enumerationEditModelClass.getESuperTypes().add(getPrimitiveTypeEditModel());
    // Enumeration literals are members, so they share the transient flags attribute with
    // attributes and methods.
    enumerationLiteralEditModelClass.getESuperTypes().add(getMemberEditModel());
    returnArrowEditModelClass.getESuperTypes().add(getWireEditModel());
    selfSequenceMessageEditModelClass.getESuperTypes().add(getSequenceMessageEditModel());
    useCaseItemEditModelClass.getESuperTypes().add(getClassifierEditModel());
    useCaseActorEditModelClass.getESuperTypes().add(getUseCaseItemEditModel());
    useCaseEditModelClass.getESuperTypes().add(getUseCaseItemEditModel());
    dataTypeEditModelClass.getESuperTypes().add(getClassifierEditModel());
    deploymentSpecificationEditModelClass.getESuperTypes().add(getClassifierEditModel());
    systemEditModelClass.getESuperTypes().add(getUseCaseItemEditModel());
    useCaseWireEditModelClass.getESuperTypes().add(getWireEditModel());
    useCaseAssociationEditModelClass.getESuperTypes().add(getWireEditModel());
    connectorEditModelClass.getESuperTypes().add(getWireEditModel());
    roleBindingEditModelClass.getESuperTypes().add(getWireEditModel());
    // SequenceReturnWire extends AbstractMessageEditModel, not SequenceMessageEditModel. It lacks
    // the sequence-message features and declares its own frame and type further down.
    sequenceReturnWireEditModelClass.getESuperTypes().add(getAbstractMessageEditModel());
    useCaseGeneralizationEditModelClass.getESuperTypes().add(getUseCaseWireEditModel());
    extendsEditModelClass.getESuperTypes().add(getUseCaseWireEditModel());
    includesEditModelClass.getESuperTypes().add(getUseCaseWireEditModel());
    useCaseEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    stateItemEditModelClass.getESuperTypes().add(getSchemaEditModel());
    stateThreadEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    startEditModelClass.getESuperTypes().add(getStateItemEditModel());
    stateStartEditModelClass.getESuperTypes().add(getStartEditModel());
    choicePointEditModelClass.getESuperTypes().add(getStateItemEditModel());
    exitPointEditModelClass.getESuperTypes().add(getStateItemEditModel());
    terminateEditModelClass.getESuperTypes().add(getStateItemEditModel());
    entryPointEditModelClass.getESuperTypes().add(getStateItemEditModel());
    // Activity items are state items, so every activity node inherits itemName and its
    // empty-string default.
    activityItemEditModelClass.getESuperTypes().add(getStateItemEditModel());
    partitionEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    activityEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    decisionEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    mergeEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    inputPinEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    outputPinEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    valuePinEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    activityParameterEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    dataStoreEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    signalInEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    signalOutEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    acceptEventEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    activityInstanceEditModelClass.getESuperTypes().add(getActivityItemEditModel());
    endEditModelClass.getESuperTypes().add(getStateItemEditModel());
    stateEndPointEditModelClass.getESuperTypes().add(getEndEditModel());
    flowFinalEditModelClass.getESuperTypes().add(getStateItemEditModel());
    centralBufferEditModelClass.getESuperTypes().add(getStateItemEditModel());
    // ActivityActivity and StructuredActivity derive from StateEditModel, not from
    // ActivityItemEditModel. They inherit vertical, numberOfThread and content.
    activityActivityEditModelClass.getESuperTypes().add(getStateEditModel());
    stateEditModelClass.getESuperTypes().add(getStateItemEditModel());
    structuredActivityEditModelClass.getESuperTypes().add(getStateEditModel());
    historyEditModelClass.getESuperTypes().add(getStateItemEditModel());
    forkJoinEditModelClass.getESuperTypes().add(getStateItemEditModel());
    forkEditModelClass.getESuperTypes().add(getForkJoinEditModel());
    joinEditModelClass.getESuperTypes().add(getForkJoinEditModel());
    // StateFork and StateJoin sit under Fork and Join. Fork and Join share ForkJoinEditModel and
    // with it the condition and vertical attributes.
    stateForkEditModelClass.getESuperTypes().add(getForkEditModel());
    stateJoinEditModelClass.getESuperTypes().add(getJoinEditModel());
    transitionEditModelClass.getESuperTypes().add(getWireEditModel());
    stateTransitionEditModelClass.getESuperTypes().add(getTransitionEditModel());
    objectFlowEditModelClass.getESuperTypes().add(getWireEditModel());
    stateEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    objectEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    objectLinkEditModelClass.getESuperTypes().add(getWireEditModel());
    objectAssociationEditModelClass.getESuperTypes().add(getWireEditModel());
    objectInstanceEditModelClass.getESuperTypes().add(getSchemaEditModel());
    componentGeneralizationEditModelClass.getESuperTypes().add(getWireEditModel());
    componentRealizeEditModelClass.getESuperTypes().add(getWireEditModel());
    componentEditModelClass.getESuperTypes().add(getSchemaEditModel());
    collaborationUseEditModelClass.getESuperTypes().add(getSchemaEditModel());
    ownedAttributeEditModelClass.getESuperTypes().add(getSchemaEditModel());
    collaborationEditModelClass.getESuperTypes().add(getSchemaEditModel());
    sequenceReturnEditModelClass.getESuperTypes().add(getSchemaEditModel());
    artifactEditModelClass.getESuperTypes().add(getSchemaEditModel());
    nodeEditModelClass.getESuperTypes().add(getSchemaEditModel());
    deviceEditModelClass.getESuperTypes().add(getSchemaEditModel());
    executionEnvironmentEditModelClass.getESuperTypes().add(getSchemaEditModel());
    nodeAssociationEditModelClass.getESuperTypes().add(getWireEditModel());
    componentInterfaceEditModelClass.getESuperTypes().add(getSchemaEditModel());
    componentEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    // The preference classes form a tree of their own, rooted at Preference and apart from the
    // graphical classes. UML and EMF variants branch off at the class-diagram level, the
    // classifier level and the package level.
    diagramPreferenceClass.getESuperTypes().add(getPreference());
    classDiagramPreferenceClass.getESuperTypes().add(getDiagramPreference());
    umlClassDiagramPreferenceClass.getESuperTypes().add(getClassDiagramPreference());
    emfClassDiagramPreferenceClass.getESuperTypes().add(getClassDiagramPreference());
    diagramElementPreferenceClass.getESuperTypes().add(getPreference());
    classDiagramElementPreferenceClass.getESuperTypes().add(getDiagramElementPreference());
    classDiagramClassifierPreferenceClass.getESuperTypes().add(getClassDiagramElementPreference());
    emfClassDiagramClassifierPreferenceClass.getESuperTypes().add(getClassDiagramClassifierPreference());
    umlClassDiagramClassifierPreferenceClass.getESuperTypes().add(getClassDiagramClassifierPreference());
    classDiagramPackagePreferenceClass.getESuperTypes().add(getClassDiagramElementPreference());
    umlClassDiagramPackagePreferenceClass.getESuperTypes().add(getClassDiagramPackagePreference());
    emfClassDiagramPackagePreferenceClass.getESuperTypes().add(getClassDiagramPackagePreference());
    // Generalization, dependency and association wire preferences share DiagramWirePreference and
    // with it anchorKind and routerKind.
    diagramWirePreferenceClass.getESuperTypes().add(getDiagramElementPreference());
    diagramGeneralizationPreferenceClass.getESuperTypes().add(getDiagramWirePreference());
    diagramDependencyPreferenceClass.getESuperTypes().add(getDiagramWirePreference());
    diagramAssociationPreferenceClass.getESuperTypes().add(getDiagramWirePreference());
    databaseDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    // Tables, columns, indexes, keys and key columns all extend AggregateEditModel directly, so
    // none of them is a subtype of another.
    tableEditModelClass.getESuperTypes().add(getAggregateEditModel());
    aggregateEditModelClass.getESuperTypes().add(getSchemaEditModel());
    columnEditModelClass.getESuperTypes().add(getAggregateEditModel());
    indexEditModelClass.getESuperTypes().add(getAggregateEditModel());
    primaryKeyEditModelClass.getESuperTypes().add(getAggregateEditModel());
    foreignKeyEditModelClass.getESuperTypes().add(getAggregateEditModel());
    primaryKeyColumnEditModelClass.getESuperTypes().add(getAggregateEditModel());
    foreignKeyColumnEditModelClass.getESuperTypes().add(getAggregateEditModel());
    databaseEndEditModelClass.getESuperTypes().add(getWireEndEditModel());
    indexColumnEditModelClass.getESuperTypes().add(getAggregateEditModel());
    databaseAssociationEditModelClass.getESuperTypes().add(getWireEditModel());
    // Hyperlinks and resource links are label objects, not wires or notes.
    hyperLinkEditModelClass.getESuperTypes().add(getLabelObjectEditModel());
    resourceLinkEditModelClass.getESuperTypes().add(getHyperLinkEditModel());
    labelObjectEditModelClass.getESuperTypes().add(getGraphicalEditModel());
    robustnessDiagramEditModelClass.getESuperTypes().add(getDiagramEditModel());
    interfaceWireEditModelClass.getESuperTypes().add(getWireEditModel());
    // Provided, required and connection interface wires share the abstract InterfaceWireEditModel.
    interfaceProviderEditModelClass.getESuperTypes().add(getInterfaceWireEditModel());
    requiredInterfaceEditModelClass.getESuperTypes().add(getInterfaceWireEditModel());
    interfaceConnectionEditModelClass.getESuperTypes().add(getInterfaceWireEditModel());

    // The arguments after the Java class are the Ecore name, isAbstract, isInterface and
    // isGenerated. Saved files name an element's type by the Ecore name, not by the Java class
    // name.
    initEClass(associationEditModelClass, AssociationEditModel.class, "AssociationEditModel", false, false, true);
    // The reference flags after the container class are, in order: transient, volatile,
    // changeable, containment, resolveProxies, unsettable, unique, derived, ordered. Containment
    // is true here, so the association owns its preference object and saves it inside itself.
    // Setting a new one detaches the old one.
    initEReference(getAssociationEditModel_AssociationPreferences(), getDiagramAssociationPreference(), null, "associationPreferences", null, 0, 1, AssociationEditModel.class, false, false, true, true, false, false, true, false, true);
    // The attribute flags after the container class are, in order: transient, volatile,
    // changeable, unsettable, ID, unique, derived, ordered. None of the attributes in this method
    // is unsettable. A value equal to its default therefore counts as not set and is left out when
    // saving. Changing a default such as "7" changes what every older file that omitted the value
    // now loads as.
    initEAttribute(getAssociationEditModel_ShowHidePreferences(), ecorePackage.getEInt(), "showHidePreferences", "7", 0, 1, AssociationEditModel.class, false, false, true, false, false, true, false, true);

    // Marked abstract, so the metamodel treats only its subclasses as instantiable.
    initEClass(abstractMessageEditModelClass, AbstractMessageEditModel.class, "AbstractMessageEditModel", true, false, true);
    initEAttribute(getAbstractMessageEditModel_AssociatedMethod(), ecorePackage.getEString(), "associatedMethod", null, 0, 1, AbstractMessageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAbstractMessageEditModel_AssociatedSequenceNumber(), ecorePackage.getEString(), "associatedSequenceNumber", null, 0, 1, AbstractMessageEditModel.class, false, false, true, false, false, true, false, true);
    // No default literal is given, so in the metamodel the default is the first literal registered
    // for SynchronizationType below, SYNCHRONOUS.
    initEAttribute(getAbstractMessageEditModel_Synchronization(), getSynchronizationType(), "synchronization", null, 0, 1, AbstractMessageEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationMessageEditModelClass, CollaborationMessageEditModel.class, "CollaborationMessageEditModel", false, false, true);
    initEAttribute(getCollaborationMessageEditModel_Condition(), ecorePackage.getEString(), "condition", "", 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCollaborationMessageEditModel_Iteration(), ecorePackage.getEString(), "iteration", "", 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCollaborationMessageEditModel_Argument(), ecorePackage.getEString(), "argument", "", 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCollaborationMessageEditModel_Return(), ecorePackage.getEString(), "return", "", 0, 1, CollaborationMessageEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationItemEditModelClass, CollaborationItemEditModel.class, "CollaborationItemEditModel", true, false, true);
    initEAttribute(getCollaborationItemEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, CollaborationItemEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationActorEditModelClass, CollaborationActorEditModel.class, "CollaborationActorEditModel", false, false, true);

    initEClass(collaborationObjectEditModelClass, CollaborationObjectEditModel.class, "CollaborationObjectEditModel", true, false, true);
    initEAttribute(getCollaborationObjectEditModel_Role(), ecorePackage.getEString(), "role", null, 0, 1, CollaborationObjectEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationInstanceEditModelClass, CollaborationInstanceEditModel.class, "CollaborationInstanceEditModel", false, false, true);
    initEAttribute(getCollaborationInstanceEditModel_Actif(), ecorePackage.getEBoolean(), "actif", null, 0, 1, CollaborationInstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getCollaborationInstanceEditModel_MultiInstance(), ecorePackage.getEBoolean(), "multiInstance", null, 0, 1, CollaborationInstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getCollaborationInstanceEditModel_StateName(), ecorePackage.getEString(), "stateName", null, 0, 1, CollaborationInstanceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationEndEditModelClass, CollaborationEndEditModel.class, "CollaborationEndEditModel", false, false, true);

    initEClass(sequenceMessageEditModelClass, SequenceMessageEditModel.class, "SequenceMessageEditModel", false, false, true);
    // A cross-reference with proxy resolution: the return arrow is not owned here. It may load as
    // a proxy that resolves on first access.
    initEReference(getSequenceMessageEditModel_AssociatedReturnArrow(), getReturnArrowEditModel(), null, "associatedReturnArrow", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getSequenceMessageEditModel_Frame(), getFrameCompartmentEditModel(), null, "frame", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, true, false, true, false, true);
    initEAttribute(getSequenceMessageEditModel_Creation(), ecorePackage.getEBoolean(), "creation", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getSequenceMessageEditModel_Destruction(), ecorePackage.getEBoolean(), "destruction", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getSequenceMessageEditModel_ShouldShowReturnArrow(), ecorePackage.getEBoolean(), "shouldShowReturnArrow", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, false, false, true);
    // atomicDelivery defaults to true, so under the default-saving rule only a false value is
    // written to a file.
    initEAttribute(getSequenceMessageEditModel_AtomicDelivery(), ecorePackage.getEBoolean(), "atomicDelivery", "true", 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getSequenceMessageEditModel_Statement(), getStatementType(), "statement", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getSequenceMessageEditModel_ReturnLabel(), ecorePackage.getEString(), "returnLabel", null, 0, 1, SequenceMessageEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(abstractActivationEditModelClass, AbstractActivationEditModel.class, "AbstractActivationEditModel", true, false, true);
    // A plain cross-reference with no opposite. Setting it does not add the activation to the
    // sequence item's children.
    initEReference(getAbstractActivationEditModel_SequenceItemContainer(), getSequenceItemEditModel(), null, "sequenceItemContainer", null, 0, 1, AbstractActivationEditModel.class, false, false, true, false, true, false, false, false, true);
    // recursiveChildren and associatedActivation are opposites. Adding a sub-activation here sets
    // its associatedActivation to this activation, and setting that reference on the child adds it
    // here. Neither side is containment, so neither end owns the other, and both ends are saved.
    initEReference(getAbstractActivationEditModel_RecursiveChildren(), getSubActivationEditModel(), getSubActivationEditModel_AssociatedActivation(), "recursiveChildren", null, 0, -1, AbstractActivationEditModel.class, false, false, true, false, false, false, true, false, true);
    // length defaults to 40, so an activation of length 40 is saved without the value.
    initEAttribute(getAbstractActivationEditModel_Length(), ecorePackage.getEInt(), "length", "40", 0, 1, AbstractActivationEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(frameEditModelClass, FrameEditModel.class, "FrameEditModel", false, false, true);
    initEAttribute(getFrameEditModel_Type(), getFrameType(), "type", null, 0, 1, FrameEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(frameCompartmentEditModelClass, FrameCompartmentEditModel.class, "FrameCompartmentEditModel", false, false, true);
    initEAttribute(getFrameCompartmentEditModel_Condition(), ecorePackage.getEString(), "condition", null, 0, 1, FrameCompartmentEditModel.class, false, false, true, false, false, true, false, true);
    // coefCompartmentSize defaults to 1.
    initEAttribute(getFrameCompartmentEditModel_CoefCompartmentSize(), ecorePackage.getEInt(), "coefCompartmentSize", "1", 0, 1, FrameCompartmentEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(activationEditModelClass, ActivationEditModel.class, "ActivationEditModel", false, false, true);

    initEClass(subActivationEditModelClass, SubActivationEditModel.class, "SubActivationEditModel", false, false, true);
    initEReference(getSubActivationEditModel_AssociatedActivation(), getAbstractActivationEditModel(), getAbstractActivationEditModel_RecursiveChildren(), "associatedActivation", null, 0, 1, SubActivationEditModel.class, false, false, true, false, false, false, true, false, true);
    // The default "0,0" is read through this package's Point data type conversion when the default
    // is needed.
    initEAttribute(getSubActivationEditModel_RelativeLocation(), getPoint(), "relativeLocation", "0,0", 0, 1, SubActivationEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(recursiveActivationEditModelClass, RecursiveActivationEditModel.class, "RecursiveActivationEditModel", false, false, true);

    initEClass(statementWireEditModelClass, StatementWireEditModel.class, "StatementWireEditModel", false, false, true);
    initEAttribute(getStatementWireEditModel_Statement(), getStatementType(), "statement", null, 0, 1, StatementWireEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getStatementWireEditModel_Condition(), ecorePackage.getEString(), "condition", null, 0, 1, StatementWireEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(statementActivationEditModelClass, StatementActivationEditModel.class, "StatementActivationEditModel", false, false, true);
    initEReference(getStatementActivationEditModel_AssociatedWire(), getStatementWireEditModel(), null, "associatedWire", null, 0, 1, StatementActivationEditModel.class, false, false, true, false, true, false, false, false, true);

    initEClass(instanceEditModelClass, InstanceEditModel.class, "InstanceEditModel", false, false, true);
    // creatingActivation and destructingActivation only refer to activations; they do not own
    // them.
    initEReference(getInstanceEditModel_CreatingActivation(), getActivationEditModel(), null, "creatingActivation", null, 0, 1, InstanceEditModel.class, false, false, true, false, true, false, false, false, true);
    initEReference(getInstanceEditModel_DestructingActivation(), getActivationEditModel(), null, "destructingActivation", null, 0, 1, InstanceEditModel.class, false, false, true, false, true, false, false, false, true);
    initEAttribute(getInstanceEditModel_Creation(), ecorePackage.getEBoolean(), "creation", null, 0, 1, InstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getInstanceEditModel_Destruction(), ecorePackage.getEBoolean(), "destruction", null, 0, 1, InstanceEditModel.class, false, false, true, false, false, false, false, true);
    // This Ecore name starts with a capital letter, unlike its neighbours. Ecore names are the
    // keys in saved files, so it must stay exactly as spelled for existing files to keep their
    // values.
    initEAttribute(getInstanceEditModel_InstanceType(), ecorePackage.getEString(), "InstanceType", null, 0, 1, InstanceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(actorEditModelClass, ActorEditModel.class, "ActorEditModel", false, false, true);

    initEClass(sequenceItemEditModelClass, SequenceItemEditModel.class, "SequenceItemEditModel", true, false, true);
    initEAttribute(getSequenceItemEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, SequenceItemEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(sequenceEndEditModelClass, SequenceEndEditModel.class, "SequenceEndEditModel", false, false, true);
    // The four sequence-end labels are cross-references, not containment. Removing the end does
    // not remove its labels.
    initEReference(getSequenceEndEditModel_UserLabel(), getMessageLabelEditModel(), null, "userLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getSequenceEndEditModel_MethodLabel(), getLabelEditModel(), null, "methodLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getSequenceEndEditModel_SequenceNumberLabel(), getLabelEditModel(), null, "sequenceNumberLabel", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getSequenceEndEditModel_StatementExpression(), getMessageLabelEditModel(), null, "statementExpression", null, 0, 1, SequenceEndEditModel.class, false, false, true, false, true, false, true, false, true);

    initEClass(messageLabelEditModelClass, MessageLabelEditModel.class, "MessageLabelEditModel", false, false, true);
    initEAttribute(getMessageLabelEditModel_LabelValue(), ecorePackage.getEString(), "labelValue", "", 0, 1, MessageLabelEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(associationEndEditModelClass, AssociationEndEditModel.class, "AssociationEndEditModel", false, false, true);
    initEReference(getAssociationEndEditModel_MultiplicityLabel(), getLabelEditModel(), null, "multiplicityLabel", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getAssociationEndEditModel_RoleLabel(), getLabelEditModel(), null, "roleLabel", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getAssociationEndEditModel_OrderingLabel(), getLabelEditModel(), null, "orderingLabel", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, true, false, true, false, true);
    // Enum defaults are given as literal strings. "NONE" must match an AggregationType literal
    // registered below.
    initEAttribute(getAssociationEndEditModel_AggregationKind(), getAggregationType(), "aggregationKind", "NONE", 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
    // scopeKind, orderingKind, changeability and flags are ints with no default literal, so each
    // starts at 0.
    initEAttribute(getAssociationEndEditModel_ScopeKind(), ecorePackage.getEInt(), "scopeKind", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAssociationEndEditModel_Navigable(), ecorePackage.getEBoolean(), "navigable", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAssociationEndEditModel_OrderingKind(), ecorePackage.getEInt(), "orderingKind", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAssociationEndEditModel_Changeability(), ecorePackage.getEInt(), "changeability", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAssociationEndEditModel_Multiplicity(), getMultiplicity(), "multiplicity", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAssociationEndEditModel_Flags(), ecorePackage.getEInt(), "flags", null, 0, 1, AssociationEndEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(qualifierAttributeEditModelClass, QualifierAttributeEditModel.class, "QualifierAttributeEditModel", false, false, true);
    // Transient: orientation is not saved and reads 0 after loading.
    initEAttribute(getQualifierAttributeEditModel_Orientation(), ecorePackage.getEInt(), "orientation", null, 0, 1, QualifierAttributeEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(wireEndEditModelClass, WireEndEditModel.class, "WireEndEditModel", true, false, true);
    // anchorKind defaults to ChopBox, which must match an AnchorType literal registered below.
    initEAttribute(getWireEndEditModel_AnchorKind(), getAnchorType(), "anchorKind", "ChopBox", 0, 1, WireEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getWireEndEditModel_AttachSource(), ecorePackage.getEBoolean(), "attachSource", null, 0, 1, WireEndEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(attributeEditModelClass, AttributeEditModel.class, "AttributeEditModel", false, false, true);
    // multiplicity is transient here, so it is null after loading until code sets it again.
    initEAttribute(getAttributeEditModel_Multiplicity(), getMultiplicity(), "multiplicity", null, 0, 1, AttributeEditModel.class, true, false, true, false, false, true, false, true);
    // The showHidePreferences attributes with default "7" are separate features on separate
    // classes. Changing the default of one leaves the others unchanged.
    initEAttribute(getAttributeEditModel_ShowHidePreferences(), ecorePackage.getEInt(), "showHidePreferences", "7", 0, 1, AttributeEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationDiagramEditModelClass, CollaborationDiagramEditModel.class, "CollaborationDiagramEditModel", false, false, true);

    initEClass(deploymentDiagramEditModelClass, DeploymentDiagramEditModel.class, "DeploymentDiagramEditModel", false, false, true);
    // showMutiplicity and its siblings are saved under these exact names. The getters use the same
    // spelling.
    initEAttribute(getDeploymentDiagramEditModel_ShowMutiplicity(), ecorePackage.getEBoolean(), "showMutiplicity", null, 0, 1, DeploymentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDeploymentDiagramEditModel_ShowNonNavigableMutiplicity(), ecorePackage.getEBoolean(), "showNonNavigableMutiplicity", null, 0, 1, DeploymentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDeploymentDiagramEditModel_ShowAssociationEnd(), ecorePackage.getEBoolean(), "showAssociationEnd", null, 0, 1, DeploymentDiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(stateDiagramEditModelClass, StateDiagramEditModel.class, "StateDiagramEditModel", false, false, true);
    // "ModelName" is capitalised. Renaming it, even by case alone, leaves the values in existing
    // files unread.
    initEAttribute(getStateDiagramEditModel_ModelName(), ecorePackage.getEString(), "ModelName", "", 0, 1, StateDiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(classDiagramEditModelClass, ClassDiagramEditModel.class, "ClassDiagramEditModel", false, false, true);
    // The class diagram owns its single preference object. Assigning a new one detaches the
    // previous one.
    initEReference(getClassDiagramEditModel_ClassDiagramPreferences(), getClassDiagramPreference(), null, "classDiagramPreferences", null, 0, 1, ClassDiagramEditModel.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getClassDiagramEditModel_ShowHideClassifiersPreferences(), ecorePackage.getEInt(), "showHideClassifiersPreferences", "7", 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramEditModel_ShowHideAttributesPreferences(), ecorePackage.getEInt(), "showHideAttributesPreferences", "7", 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramEditModel_ShowHideMethodsPreferences(), ecorePackage.getEInt(), "showHideMethodsPreferences", "7", 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramEditModel_ShowHideassociationsPreferences(), ecorePackage.getEInt(), "showHideassociationsPreferences", "7", 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramEditModel_ShowHideDependenciesPreferences(), ecorePackage.getEInt(), "showHideDependenciesPreferences", "7", 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    // PSMCodeGenerationPreferences defaults to 273, so only other values are written.
    initEAttribute(getClassDiagramEditModel_PSMCodeGenerationPreferences(), ecorePackage.getEInt(), "PSMCodeGenerationPreferences", "273", 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(compositeStructureDiagramEditModelClass, CompositeStructureDiagramEditModel.class, "CompositeStructureDiagramEditModel", false, false, true);
    initEAttribute(getCompositeStructureDiagramEditModel_Shrink(), ecorePackage.getEBoolean(), "Shrink", null, 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCompositeStructureDiagramEditModel_ShowMutiplicity(), ecorePackage.getEBoolean(), "showMutiplicity", null, 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCompositeStructureDiagramEditModel_ShowNonNavigableMutiplicity(), ecorePackage.getEBoolean(), "showNonNavigableMutiplicity", null, 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCompositeStructureDiagramEditModel_ShowAssociationEnd(), ecorePackage.getEBoolean(), "showAssociationEnd", null, 0, 1, ClassDiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(profileDiagramEditModelClass, ProfileDiagramEditModel.class, "ProfileDiagramEditModel", false, false, true);

    initEClass(componentDiagramEditModelClass, ComponentDiagramEditModel.class, "ComponentDiagramEditModel", false, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowHideClassifiersPreferences(), ecorePackage.getEInt(), "showHideClassifiersPreferences", "7", 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowHideAttributesPreferences(), ecorePackage.getEInt(), "showHideAttributesPreferences", "7", 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowHideMethodsPreferences(), ecorePackage.getEInt(), "showHideMethodsPreferences", "7", 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowHideassociationsPreferences(), ecorePackage.getEInt(), "showHideassociationsPreferences", "7", 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowHideDependenciesPreferences(), ecorePackage.getEInt(), "showHideDependenciesPreferences", "7", 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowMutiplicity(), ecorePackage.getEBoolean(), "showMutiplicity", null, 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowNonNavigableMutiplicity(), ecorePackage.getEBoolean(), "showNonNavigableMutiplicity", null, 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentDiagramEditModel_ShowAssociationEnd(), ecorePackage.getEBoolean(), "showAssociationEnd", null, 0, 1, ComponentDiagramEditModel.class, false, false, true, false, false, true, false, true);

    // Abstract. Its itemName attribute is set further down, next to ComponentEditModel's own
    // itemName.
    initEClass(componentItemEditModelClass, ComponentItemEditModel.class, "ComponentItemEditModel", true, false, true);

    initEClass(componentActorEditModelClass, ComponentActorEditModel.class, "ComponentActorEditModel", false, false, true);

    initEClass(componentAssociationEditModelClass, ComponentAssociationEditModel.class, "ComponentAssociationEditModel", false, false, true);

    initEClass(objectDiagramEditModelClass, ObjectDiagramEditModel.class, "ObjectDiagramEditModel", false, false, true);

    initEClass(activityDiagramEditModelClass, ActivityDiagramEditModel.class, "ActivityDiagramEditModel", false, false, true);

    initEClass(sequenceDiagramEditModelClass, SequenceDiagramEditModel.class, "SequenceDiagramEditModel", false, false, true);

    initEClass(useCaseDiagramEditModelClass, UseCaseDiagramEditModel.class, "UseCaseDiagramEditModel", false, false, true);

    initEClass(allModelElementsDiagramEditModelClass, AllModelElementsDiagramEditModel.class, "AllModelElementsDiagramEditModel", false, false, true);
    initEAttribute(getAllModelElementsDiagramEditModel_ShowMutiplicity(), ecorePackage.getEBoolean(), "showMutiplicity", null, 0, 1, AllModelElementsDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAllModelElementsDiagramEditModel_ShowNonNavigableMutiplicity(), ecorePackage.getEBoolean(), "showNonNavigableMutiplicity", null, 0, 1, AllModelElementsDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAllModelElementsDiagramEditModel_ShowAssociationEnd(), ecorePackage.getEBoolean(), "ShowAssociationEnd", null, 0, 1, AllModelElementsDiagramEditModel.class, false, false, true, false, false, true, false, true);
    // These eight attributes belong to UseCaseDiagramEditModel. Each init call works on the
    // feature object it is given, so a call's position in this method does not decide which class
    // owns the feature.
    initEAttribute(getUseCaseDiagramEditModel_ShowHideClassifiersPreferences(), ecorePackage.getEInt(), "showHideClassifiersPreferences", "7", 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowHideAttributesPreferences(), ecorePackage.getEInt(), "showHideAttributesPreferences", "7", 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowHideMethodsPreferences(), ecorePackage.getEInt(), "showHideMethodsPreferences", "7", 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowHideassociationsPreferences(), ecorePackage.getEInt(), "showHideassociationsPreferences", "7", 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowHideDependenciesPreferences(), ecorePackage.getEInt(), "showHideDependenciesPreferences", "7", 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowMutiplicity(), ecorePackage.getEBoolean(), "showMutiplicity", null, 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowNonNavigableMutiplicity(), ecorePackage.getEBoolean(), "showNonNavigableMutiplicity", null, 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseDiagramEditModel_ShowAssociationEnd(), ecorePackage.getEBoolean(), "showAssociationEnd", null, 0, 1, UseCaseDiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(classEditModelClass, ClassEditModel.class, "ClassEditModel", false, false, true);

    // Abstract. Every classifier owns at most one classifier-preference object through the
    // containment reference below.
    initEClass(classifierEditModelClass, ClassifierEditModel.class, "ClassifierEditModel", true, false, true);
    initEReference(getClassifierEditModel_ClassifierPreferences(), getClassDiagramClassifierPreference(), null, "classifierPreferences", null, 0, 1, ClassifierEditModel.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getClassifierEditModel_PackageIndication(), ecorePackage.getEInt(), "packageIndication", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassifierEditModel_SecondaryFontInfo(), getFontInfo(), "secondaryFontInfo", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassifierEditModel_SubTitle(), ecorePackage.getEString(), "subTitle", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassifierEditModel_ShortShow(), ecorePackage.getEBoolean(), "shortShow", "false", 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
    // runTimeClassModel uses the HashSet data type, which is registered below as serializable, and
    // it is not transient, so its value is saved through that data type.
    initEAttribute(getClassifierEditModel_RunTimeClassModel(), getHashSet(), "runTimeClassModel", null, 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassifierEditModel_ShowHidePreferences(), ecorePackage.getEInt(), "showHidePreferences", "7", 0, 1, ClassifierEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(groupEditModelClass, GroupEditModel.class, "GroupEditModel", false, false, true);

    initEClass(treeGroupEditModelClass, TreeGroupEditModel.class, "TreeGroupEditModel", false, false, true);

    initEClass(compartmentEditModelClass, CompartmentEditModel.class, "CompartmentEditModel", false, false, true);

    initEClass(dependencyEditModelClass, DependencyEditModel.class, "DependencyEditModel", false, false, true);
    initEReference(getDependencyEditModel_DependencyPreferences(), getDiagramDependencyPreference(), null, "dependencyPreferences", null, 0, 1, DependencyEditModel.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getDependencyEditModel_ShowHidePreferences(), ecorePackage.getEInt(), "showHidePreferences", "7", 0, 1, DependencyEditModel.class, false, false, true, false, false, true, false, true);

    // Abstract. Every concrete diagram kind inherits the title label, options, board setting,
    // zoom, scroll position and id map declared here.
    initEClass(diagramEditModelClass, DiagramEditModel.class, "DiagramEditModel", true, false, true);
    initEReference(getDiagramEditModel_TitleLabel(), getLabelObjectEditModel(), null, "titleLabel", null, 0, 1, DiagramEditModel.class, false, false, true, false, true, false, true, false, true);
    // diagramOptions and boardSetting are typed by classes from the options and board packages.
    // This is why those packages are fetched at the top. The diagram owns both objects.
    initEReference(getDiagramEditModel_DiagramOptions(), optionsPackage.getDiagramOptions(), null, "diagramOptions", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
    initEReference(getDiagramEditModel_BoardSetting(), boardPackage.getBoardSetting(), null, "boardSetting", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getDiagramEditModel_Metadata(), ecorePackage.getEString(), "metadata", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    // initialized defaults to false, so it is written only once it has been set to true.
    initEAttribute(getDiagramEditModel_Initialized(), ecorePackage.getEBoolean(), "initialized", "false", 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDiagramEditModel_ShowWireOptions(), ecorePackage.getEInt(), "showWireOptions", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    // zoom defaults to 1.0. scrolledX and scrolledY have no default literal and start at 0.
    initEAttribute(getDiagramEditModel_Zoom(), ecorePackage.getEDouble(), "zoom", "1.0", 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDiagramEditModel_ScrolledX(), ecorePackage.getEInt(), "scrolledX", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDiagramEditModel_ScrolledY(), ecorePackage.getEInt(), "scrolledY", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDiagramEditModel_Tag(), ecorePackage.getEInt(), "tag", "0", 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDiagramEditModel_Key(), ecorePackage.getEString(), "key", null, 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);
    // idMap uses Ecore's string-to-string map entry class as a many-valued containment, so it
    // behaves as an EMF map and its entries are saved inside the diagram.
    initEReference(getDiagramEditModel_IdMap(), ecorePackage.getEStringToStringMapEntry(), null, "idMap", null, 0, -1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
    // modelWires is transient: it is never saved and holds no value after a load until code fills
    // it.
    initEAttribute(getDiagramEditModel_ModelWires(), getHashSet(), "modelWires", null, 0, 1, DiagramEditModel.class, true, false, true, false, false, true, false, true);
    // "LinkThickness" is capitalised and defaults to 1.
    initEAttribute(getDiagramEditModel_LinkThickness(), ecorePackage.getEInt(), "LinkThickness", "1", 0, 1, DiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(generalizationEditModelClass, GeneralizationEditModel.class, "GeneralizationEditModel", false, false, true);
    initEReference(getGeneralizationEditModel_GeneralizationPreferences(), getDiagramGeneralizationPreference(), null, "generalizationPreferences", null, 0, 1, GeneralizationEditModel.class, false, false, true, true, false, false, true, false, true);

    initEClass(realizationEditModelClass, RealizationEditModel.class, "RealizationEditModel", false, false, true);

    initEClass(interfaceRealizationEditModelClass, InterfaceRealizationEditModel.class, "InterfaceRealizationEditModel", false, false, true);

    initEClass(graphicalEditModelClass, GraphicalEditModel.class, "GraphicalEditModel", true, false, true);
    // parent is the container side of children. It is transient because it is never written: on
    // load it follows from which children list the element was read into. Setting parent moves the
    // element into the new parent's children and out of the old parent's.
    initEReference(getGraphicalEditModel_Parent(), getGraphicalEditModel(), getGraphicalEditModel_Children(), "parent", null, 0, 1, GraphicalEditModel.class, true, false, true, false, false, false, true, false, true);
    // Containment: a graphical element has at most one parent. Adding an element that already has
    // a parent moves it, and removing a parent from its own container takes the whole subtree
    // along.
    initEReference(getGraphicalEditModel_Children(), getGraphicalEditModel(), getGraphicalEditModel_Parent(), "children", null, 0, -1, GraphicalEditModel.class, false, false, true, true, false, false, true, false, true);
    // Each wire is owned by its source element through this containment list; targetConnections on
    // the target only refers to it. Removing a source element takes its outgoing wires along,
    // while targetConnections may keep references to them. Neither list is the opposite of a
    // wire's source or target, so adding a wire here does not set the wire's own source; callers
    // keep both sides in step.
    initEReference(getGraphicalEditModel_SourceConnections(), getWireEditModel(), null, "sourceConnections", null, 0, -1, GraphicalEditModel.class, false, false, true, true, false, false, true, false, true);
    initEReference(getGraphicalEditModel_TargetConnections(), getWireEditModel(), null, "targetConnections", null, 0, -1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
    // Both guides come from the board package and are only referenced, never owned, by the
    // element.
    initEReference(getGraphicalEditModel_VerticalGuide(), boardPackage.getGuide(), null, "verticalGuide", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getGraphicalEditModel_HorizontalGuide(), boardPackage.getGuide(), null, "horizontalGuide", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
    initEAttribute(getGraphicalEditModel_Name(), ecorePackage.getEString(), "name", "", 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_BackgroundRGB(), getRGB(), "backgroundRGB", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_ForegroundRGB(), getRGB(), "foregroundRGB", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_Location(), getPoint(), "location", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_Size(), getDimension(), "size", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_FontInfo(), getFontInfo(), "fontInfo", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    // timstampe defaults to -1, so only other values are saved.
    initEAttribute(getGraphicalEditModel_Timstampe(), ecorePackage.getELong(), "timstampe", "-1", 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_ViewFrozen(), ecorePackage.getEBoolean(), "viewFrozen", "false", 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    // Transient: displayName is not saved and must be recomputed after loading.
    initEAttribute(getGraphicalEditModel_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, GraphicalEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_Stereotype(), ecorePackage.getEString(), "stereotype", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    // taggedValues and links use the Properties data type, which is registered below as
    // serializable.
    initEAttribute(getGraphicalEditModel_TaggedValues(), getProperties(), "taggedValues", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_Links(), getProperties(), "links", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    // state is transient with default CREATING. It is never saved, so every element read from a
    // file reports CREATING until code moves it on. The default string has to match an
    // EditModelState literal registered below.
    initEAttribute(getGraphicalEditModel_State(), getEditModelState(), "state", "CREATING", 0, 1, GraphicalEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_ViewSorter(), getViewSorter(), "viewSorter", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGraphicalEditModel_Description(), ecorePackage.getEString(), "description", null, 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);
    // attachedObjects and attachment are opposites. Only attachment is saved; attachedObjects is
    // transient. The attachedObjects list is refilled through the opposite link as each attached
    // element's attachment is read back, so code that needs it complete must wait until the whole
    // resource has loaded.
    initEReference(getGraphicalEditModel_AttachedObjects(), getGraphicalEditModel(), getGraphicalEditModel_Attachment(), "attachedObjects", null, 0, -1, GraphicalEditModel.class, true, false, true, false, true, false, true, false, true);
    initEReference(getGraphicalEditModel_Attachment(), getGraphicalEditModel(), getGraphicalEditModel_AttachedObjects(), "attachment", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
    // autoLocated defaults to false.
    initEAttribute(getGraphicalEditModel_AutoLocated(), ecorePackage.getEBoolean(), "autoLocated", "false", 0, 1, GraphicalEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(indicationEditModelClass, IndicationEditModel.class, "IndicationEditModel", false, false, true);

    initEClass(portWireEditModelClass, PortWireEditModel.class, "PortWireEditModel", false, false, true);

    initEClass(portEditModelClass, PortEditModel.class, "PortEditModel", false, false, true);

    initEClass(activityParameterWireEditModelClass, ActivityParameterWireEditModel.class, "ActivityParameterWireEditModel", false, false, true);

    initEClass(pinWireEditModelClass, PinWireEditModel.class, "PinWireEditModel", false, false, true);

    initEClass(interfaceEditModelClass, InterfaceEditModel.class, "InterfaceEditModel", false, false, true);
    // No default literal is given, so in the metamodel kind defaults to the first InterfaceKind
    // literal, CLASS.
    initEAttribute(getInterfaceEditModel_Kind(), getInterfaceKind(), "kind", null, 0, 1, InterfaceEditModel.class, false, false, true, false, false, true, false, true);
    // iconOrientation defaults to 8 and iconLabelLocation to 4. Both are plain ints.
    initEAttribute(getInterfaceEditModel_IconOrientation(), ecorePackage.getEInt(), "iconOrientation", "8", 0, 1, InterfaceEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getInterfaceEditModel_IconLabelLocation(), ecorePackage.getEInt(), "iconLabelLocation", "4", 0, 1, InterfaceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(labelEditModelClass, LabelEditModel.class, "LabelEditModel", false, false, true);
    // automaticRelocationAllowed defaults to true.
    initEAttribute(getLabelEditModel_AutomaticRelocationAllowed(), ecorePackage.getEBoolean(), "automaticRelocationAllowed", "true", 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getLabelEditModel_LocationOnWireFromSource(), ecorePackage.getEDouble(), "locationOnWireFromSource", null, 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getLabelEditModel_DistanceFromWire(), ecorePackage.getEDouble(), "distanceFromWire", null, 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);
    // "All" must match a LabelAnchorType literal registered below.
    initEAttribute(getLabelEditModel_AnchorKind(), getLabelAnchorType(), "anchorKind", "All", 0, 1, LabelEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(memberEditModelClass, MemberEditModel.class, "MemberEditModel", true, false, true);
    // flags is transient with default 0. Attributes, methods, literals and all classifiers inherit
    // it, and none of them saves it.
    initEAttribute(getMemberEditModel_Flags(), ecorePackage.getEInt(), "flags", "0", 0, 1, MemberEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(methodEditModelClass, MethodEditModel.class, "MethodEditModel", false, false, true);
    initEAttribute(getMethodEditModel_DisplayArgumentNames(), ecorePackage.getEBoolean(), "displayArgumentNames", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMethodEditModel_DisplayArgumentKinds(), ecorePackage.getEBoolean(), "displayArgumentKinds", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMethodEditModel_DisplayArguments(), ecorePackage.getEBoolean(), "displayArguments", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMethodEditModel_DisplayReturnType(), ecorePackage.getEBoolean(), "displayReturnType", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMethodEditModel_ShowHidePreferences(), ecorePackage.getEInt(), "showHidePreferences", "7", 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getMethodEditModel_IsAssociationMemeber(), ecorePackage.getEBoolean(), "isAssociationMemeber", null, 0, 1, MethodEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(moduleEditModelClass, ModuleEditModel.class, "ModuleEditModel", true, false, true);

    // The Ecore name "BasicNote" differs from the Java class name. Saved files name the type
    // "BasicNote".
    initEClass(basicNoteEditModelClass, BasicNoteEditModel.class, "BasicNote", false, false, true);

    initEClass(notepadEditModelClass, NotepadEditModel.class, "NotepadEditModel", false, false, true);
    initEAttribute(getNotepadEditModel_Note(), ecorePackage.getEString(), "note", null, 0, 1, NotepadEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(commentEditModelClass, CommentEditModel.class, "CommentEditModel", false, false, true);
    // "Comment" and, on constraints, "Constraint" are capitalised saved names. Both classes also
    // have their own id attribute.
    initEAttribute(getCommentEditModel_Comment(), ecorePackage.getEString(), "Comment", null, 0, 1, CommentEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCommentEditModel_Id(), ecorePackage.getEString(), "id", null, 0, 1, CommentEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(constraintEditModelClass, ConstraintEditModel.class, "ConstraintEditModel", false, false, true);
    initEAttribute(getConstraintEditModel_Constraint(), ecorePackage.getEString(), "Constraint", null, 0, 1, ConstraintEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getConstraintEditModel_Id(), ecorePackage.getEString(), "id", null, 0, 1, ConstraintEditModel.class, false, false, true, false, false, true, false, true);

    // The Ecore name matches the Java class JavaDocNoteEditModel, though the field is
    // javaDocNoteClass.
    initEClass(javaDocNoteClass, JavaDocNoteEditModel.class, "JavaDocNoteEditModel", false, false, true);

    initEClass(packageEditModelClass, PackageEditModel.class, "PackageEditModel", false, false, true);
    initEReference(getPackageEditModel_PackagePreferences(), getClassDiagramPackagePreference(), null, "packagePreferences", null, 0, 1, PackageEditModel.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getPackageEditModel_BodyRatio(), getDimension(), "bodyRatio", "new Dimension(4, 3)", 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPackageEditModel_TabRatio(), ecorePackage.getEFloat(), "tabRatio", "(float) 0.4", 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPackageEditModel_ShortName(), ecorePackage.getEBoolean(), "shortName", "true", 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);
    // This is the capitalised "Visibility" attribute that getVisibility reaches by position.
    initEAttribute(getVisibility(), ecorePackage.getEString(), "Visibility", null, 0, 1, PackageEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(primitiveTypeEditModelClass, PrimitiveTypeEditModel.class, "PrimitiveTypeEditModel", false, false, true);

    // Abstract base of most element classes. The shared model, id and runtime-only context
    // attributes live here.
    initEClass(schemaEditModelClass, SchemaEditModel.class, "SchemaEditModel", true, false, true);
    // model is typed as any EObject. It is referenced, not owned, and may load as a proxy that
    // resolves on first access.
    initEReference(getSchemaEditModel_Model(), ecorePackage.getEObject(), null, "model", null, 0, 1, SchemaEditModel.class, false, false, true, false, true, false, true, false, true);
    initEAttribute(getSchemaEditModel_Id(), ecorePackage.getEString(), "id", null, 0, 1, SchemaEditModel.class, false, false, true, false, false, true, false, true);
    // project, modelPackageName, modelChanged, domainFactory and delegateModel are transient.
    // IProject, IDomainFactory and IDelegateModel are registered below as non-serializable data
    // types, which have no string form to save. These values exist only in memory and must be
    // supplied again after every load.
    initEAttribute(getSchemaEditModel_Project(), getIProject(), "project", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getSchemaEditModel_ModelPackageName(), ecorePackage.getEString(), "modelPackageName", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getSchemaEditModel_ModelChanged(), ecorePackage.getEBoolean(), "modelChanged", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getSchemaEditModel_DomainFactory(), getIDomainFactory(), "domainFactory", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getSchemaEditModel_DelegateModel(), getIDelegateModel(), "delegateModel", null, 0, 1, SchemaEditModel.class, true, false, true, false, false, true, false, true);

    // Every event class here, leaves included, is marked abstract.
    initEClass(eventEditModelClass, EventEditModel.class, "EventEditModel", true, false, true);

    initEClass(messageEventEditModelClass, MessageEventEditModel.class, "MessageEventEditModel", true, false, true);

    initEClass(anyReceiveEventEditModelClass, AnyReceiveEventEditModel.class, "AnyReceiveEventEditModel", true, false, true);

    initEClass(callEventEditModelClass, CallEventEditModel.class, "CallEventEditModel", true, false, true);

    initEClass(changeEventEditModelClass, ChangeEventEditModel.class, "ChangeEventEditModel", true, false, true);

    initEClass(creationEventEditModelClass, CreationEventEditModel.class, "CreationEventEditModel", true, false, true);

    initEClass(executionEventEditModelClass, ExecutionEventEditModel.class, "ExecutionEventEditModel", true, false, true);

    initEClass(receiveOperationEventEditModelClass, ReceiveOperationEventEditModel.class, "ReceiveOperationEventEditModel", true, false, true);

    initEClass(receiveSignalEventEditModelClass, ReceiveSignalEventEditModel.class, "ReceiveSignalEventEditModel", true, false, true);

    initEClass(sendOperationEventEditModelClass, SendOperationEventEditModel.class, "SendOperationEventEditModel", true, false, true);

    initEClass(sendSignalEventEditModelClass, SendSignalEventEditModel.class, "SendSignalEventEditModel", true, false, true);

    initEClass(signalEventEditModelClass, SignalEventEditModel.class, "SignalEventEditModel", true, false, true);

    initEClass(timeEventEditModelClass, TimeEventEditModel.class, "TimeEventEditModel", true, false, true);

    initEClass(destructionEventEditModelClass, DestructionEventEditModel.class, "DestructionEventEditModel", true, false, true);

    // WireBendpoint has no super type. Wires hold it as a plain data object through their
    // bendpoints list.
    initEClass(wireBendpointClass, WireBendpoint.class, "WireBendpoint", false, false, true);
    initEAttribute(getWireBendpoint_Location(), getPoint(), "location", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);
    initEAttribute(getWireBendpoint_SecondRelativeDimension(), getDimension(), "secondRelativeDimension", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);
    // weight has no default literal and starts at 0.0.
    initEAttribute(getWireBendpoint_Weight(), ecorePackage.getEFloat(), "weight", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);
    initEAttribute(getWireBendpoint_FirstRelativeDimension(), getDimension(), "firstRelativeDimension", null, 0, 1, WireBendpoint.class, false, false, true, false, false, true, false, true);

    initEClass(wireEditModelClass, WireEditModel.class, "WireEditModel", false, false, true);
    // source, target, sourceEnd, targetEnd and label are cross-references with proxy resolution
    // and no opposites. Setting source does not add the wire to the element's sourceConnections.
    initEReference(getWireEditModel_Source(), getGraphicalEditModel(), null, "source", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getWireEditModel_Target(), getGraphicalEditModel(), null, "target", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getWireEditModel_TargetEnd(), getWireEndEditModel(), null, "targetEnd", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getWireEditModel_Label(), getWireLabelEditModel(), null, "label", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
    // Bendpoints are contained and ordered. Their list order is the order saved and read back.
    initEReference(getWireEditModel_Bendpoints(), getWireBendpoint(), null, "bendpoints", null, 0, -1, WireEditModel.class, false, false, true, true, false, false, true, false, true);
    initEReference(getWireEditModel_SourceEnd(), getWireEndEditModel(), null, "sourceEnd", null, 0, 1, WireEditModel.class, false, false, true, false, true, false, true, false, true);
    // The router defaults to "Default" and the anchor type to "FixedAtEdge". Both strings must
    // match literals registered below.
    initEAttribute(getWireEditModel_ConnectionRouterKind(), getRouterType(), "connectionRouterKind", "Default", 0, 1, WireEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getWireEditModel_AnchorType(), getAnchorType(), "anchorType", "FixedAtEdge", 0, 1, WireEditModel.class, false, false, true, false, false, true, false, true);
    // primary is transient with default true. It is never saved, so every wire reads true after
    // loading until code changes it.
    initEAttribute(getWireEditModel_Primary(), ecorePackage.getEBoolean(), "primary", "true", 0, 1, WireEditModel.class, true, false, true, false, false, true, false, true);
    // next and previous are opposites. Setting next on a wire sets the other wire's previous and
    // clears the old partner's. Only next is saved; previous is transient and is rebuilt from next
    // as the file loads.
    initEReference(getWireEditModel_Next(), getWireEditModel(), getWireEditModel_Previous(), "next", null, 0, 1, WireEditModel.class, false, false, true, false, false, false, false, false, true);
    initEReference(getWireEditModel_Previous(), getWireEditModel(), getWireEditModel_Next(), "previous", null, 0, 1, WireEditModel.class, true, false, true, false, false, false, false, false, true);

    initEClass(wireLabelEditModelClass, WireLabelEditModel.class, "WireLabelEditModel", false, false, true);

    initEClass(enumerationEditModelClass, EnumerationEditModel.class, "EnumerationEditModel", false, false, true);

    initEClass(enumerationLiteralEditModelClass, EnumerationLiteralEditModel.class, "EnumerationLiteralEditModel", false, false, true);
    // Enumeration literals keep their own showHidePreferences, separate from the one on attributes
    // and methods.
    initEAttribute(getEnumerationLiteralEditModel_ShowHidePreferences(), ecorePackage.getEInt(), "showHidePreferences", "7", 0, 1, EnumerationLiteralEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(returnArrowEditModelClass, ReturnArrowEditModel.class, "ReturnArrowEditModel", false, false, true);

    initEClass(selfSequenceMessageEditModelClass, SelfSequenceMessageEditModel.class, "SelfSequenceMessageEditModel", false, false, true);

    initEClass(useCaseItemEditModelClass, UseCaseItemEditModel.class, "UseCaseItemEditModel", true, false, true);
    initEAttribute(getUseCaseItemEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, UseCaseItemEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(useCaseActorEditModelClass, UseCaseActorEditModel.class, "UseCaseActorEditModel", false, false, true);

    initEClass(useCaseEditModelClass, UseCaseEditModel.class, "UseCaseEditModel", false, false, true);
    initEAttribute(getUseCaseEditModel_Abstract(), ecorePackage.getEBoolean(), "abstract", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_AlternativeFlow(), ecorePackage.getEString(), "alternativeFlow", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    // alternativeFlows uses the List data type, which maps to ArrayList, as one single value. It
    // is not a many-valued feature.
    initEAttribute(getUseCaseEditModel_AlternativeFlows(), getList(), "alternativeFlows", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_NormalFlow(), ecorePackage.getEString(), "normalFlow", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_PostCondition(), ecorePackage.getEString(), "postCondition", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_PreCondition(), ecorePackage.getEString(), "preCondition", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_Rank(), ecorePackage.getEString(), "rank", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_Trigger(), ecorePackage.getEString(), "trigger", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_Priority(), ecorePackage.getEString(), "priority", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_Scope(), ecorePackage.getEString(), "scope", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_Complexity(), ecorePackage.getEString(), "complexity", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_Application(), ecorePackage.getEString(), "application", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_ExtensionPoint(), ecorePackage.getEString(), "extensionPoint", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEditModel_ShowExtensionPoint(), ecorePackage.getEBoolean(), "showExtensionPoint", null, 0, 1, UseCaseEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(dataTypeEditModelClass, DataTypeEditModel.class, "DataTypeEditModel", false, false, true);

    initEClass(deploymentSpecificationEditModelClass, DeploymentSpecificationEditModel.class, "DeploymentSpecificationEditModel", false, false, true);

    initEClass(systemEditModelClass, SystemEditModel.class, "SystemEditModel", false, false, true);

    initEClass(useCaseWireEditModelClass, UseCaseWireEditModel.class, "UseCaseWireEditModel", true, false, true);

    initEClass(useCaseAssociationEditModelClass, UseCaseAssociationEditModel.class, "UseCaseAssociationEditModel", false, false, true);

    initEClass(connectorEditModelClass, ConnectorEditModel.class, "ConnectorEditModel", false, false, true);
    initEAttribute(getConnectorEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getConnectorEditModel_Visibility(), ecorePackage.getEString(), "visibility", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getConnectorEditModel_Leaf(), ecorePackage.getEBoolean(), "leaf", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(roleBindingEditModelClass, RoleBindingEditModel.class, "RoleBindingEditModel", false, false, true);

    initEClass(sequenceReturnWireEditModelClass, SequenceReturnWireEditModel.class, "SequenceReturnWireEditModel", false, false, true);
    // getFrame and getType read SequenceReturnWire's own features at positions 0 and 1. The frame
    // reference must stay first and the type attribute second.
    initEReference(getFrame(), getFrameCompartmentEditModel(), null, "frame", null, 0, 1, SequenceReturnWireEditModel.class, false, false, true, false, true, false, true, false, true);
    initEAttribute(getType(), ecorePackage.getEString(), "type", null, 0, 1, SequenceReturnWireEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(useCaseGeneralizationEditModelClass, UseCaseGeneralizationEditModel.class, "UseCaseGeneralizationEditModel", false, false, true);

    initEClass(extendsEditModelClass, ExtendsEditModel.class, "ExtendsEditModel", false, false, true);
    initEAttribute(getExtendsEditModel_Condition(), ecorePackage.getEString(), "condition", null, 0, 1, ExtendsEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(includesEditModelClass, IncludesEditModel.class, "IncludesEditModel", false, false, true);

    initEClass(useCaseEndEditModelClass, UseCaseEndEditModel.class, "UseCaseEndEditModel", false, false, true);
    initEReference(getUseCaseEndEditModel_MultiplicityLabel(), getLabelEditModel(), null, "multiplicityLabel", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getUseCaseEndEditModel_RoleLabel(), getLabelEditModel(), null, "roleLabel", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getUseCaseEndEditModel_OrderingLabel(), getLabelEditModel(), null, "orderingLabel", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, true, false, true, false, true);
    // "NONE" must match an AggregationType literal, as on association ends.
    initEAttribute(getUseCaseEndEditModel_AggregationKind(), getAggregationType(), "aggregationKind", "NONE", 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEndEditModel_ScopeKind(), ecorePackage.getEInt(), "scopeKind", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEndEditModel_Navigable(), ecorePackage.getEBoolean(), "navigable", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEndEditModel_OrderingKind(), ecorePackage.getEInt(), "orderingKind", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEndEditModel_Changeability(), ecorePackage.getEInt(), "changeability", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEndEditModel_Multiplicity(), getMultiplicity(), "multiplicity", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUseCaseEndEditModel_Flags(), ecorePackage.getEInt(), "flags", null, 0, 1, UseCaseEndEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(stateItemEditModelClass, StateItemEditModel.class, "StateItemEditModel", true, false, true);
    initEAttribute(getStateItemEditModel_ItemName(), ecorePackage.getEString(), "itemName", "", 0, 1, StateItemEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(stateThreadEditModelClass, StateThreadEditModel.class, "StateThreadEditModel", false, false, true);

    initEClass(startEditModelClass, StartEditModel.class, "StartEditModel", false, false, true);

    initEClass(stateStartEditModelClass, StateStartEditModel.class, "StateStartEditModel", false, false, true);

    initEClass(choicePointEditModelClass, ChoicePointEditModel.class, "ChoicePointEditModel", false, false, true);

    initEClass(exitPointEditModelClass, ExitPointEditModel.class, "ExitPointEditModel", false, false, true);

    initEClass(terminateEditModelClass, TerminateEditModel.class, "TerminateEditModel", false, false, true);

    initEClass(entryPointEditModelClass, EntryPointEditModel.class, "EntryPointEditModel", false, false, true);

    initEClass(activityItemEditModelClass, ActivityItemEditModel.class, "ActivityItemEditModel", true, false, true);

    initEClass(partitionEditModelClass, PartitionEditModel.class, "PartitionEditModel", false, false, true);

    initEClass(activityEditModelClass, ActivityEditModel.class, "ActivityEditModel", false, false, true);

    initEClass(decisionEditModelClass, DecisionEditModel.class, "DecisionEditModel", false, false, true);

    initEClass(mergeEditModelClass, MergeEditModel.class, "MergeEditModel", false, false, true);

    initEClass(outputPinEditModelClass, OutputPinEditModel.class, "OutputPinEditModel", false, false, true);

    initEClass(inputPinEditModelClass, InputPinEditModel.class, "InputPinEditModel", false, false, true);

    initEClass(valuePinEditModelClass, ValuePinEditModel.class, "ValuePinEditModel", false, false, true);

    initEClass(activityParameterEditModelClass, ActivityParameterEditModel.class, "ActivityParameterEditModel", false, false, true);

    initEClass(dataStoreEditModelClass, DataStoreEditModel.class, "DataStoreEditModel", false, false, true);

    initEClass(signalInEditModelClass, SignalInEditModel.class, "SignalInEditModel", false, false, true);

    initEClass(signalOutEditModelClass, SignalOutEditModel.class, "SignalOutEditModel", false, false, true);

    initEClass(acceptEventEditModelClass, AcceptEventEditModel.class, "AcceptEventEditModel", false, false, true);

    initEClass(activityInstanceEditModelClass, ActivityInstanceEditModel.class, "ActivityInstanceEditModel", false, false, true);
    initEAttribute(getActivityInstanceEditModel_Actif(), ecorePackage.getEBoolean(), "actif", null, 0, 1, ActivityInstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getActivityInstanceEditModel_MultiInstance(), ecorePackage.getEBoolean(), "multiInstance", null, 0, 1, ActivityInstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getActivityInstanceEditModel_StateName(), ecorePackage.getEString(), "stateName", null, 0, 1, ActivityInstanceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(endEditModelClass, EndEditModel.class, "EndEditModel", false, false, true);

    // The Ecore name "EndPointEditModel" differs from the Java class StateEndPointEditModel. Saved
    // files use the Ecore name.
    initEClass(stateEndPointEditModelClass, StateEndPointEditModel.class, "EndPointEditModel", false, false, true);

    initEClass(stateEditModelClass, StateEditModel.class, "StateEditModel", false, false, true);
    initEAttribute(getStateEditModel_Vertical(), ecorePackage.getEBoolean(), "vertical", null, 0, 1, StateEditModel.class, false, false, true, false, false, true, false, true);
    // numberOfThread defaults to 1.
    initEAttribute(getStateEditModel_NumberOfThread(), ecorePackage.getEInt(), "numberOfThread", "1", 0, 1, StateEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getStateEditModel_Content(), ecorePackage.getEString(), "content", null, 0, 1, StateEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(structuredActivityEditModelClass, StructuredActivityEditModel.class, "StructuredActivityEditModel", false, false, true);

    initEClass(historyEditModelClass, HistoryEditModel.class, "HistoryEditModel", false, false, true);
    initEAttribute(getHistoryEditModel_Deep(), ecorePackage.getEBoolean(), "deep", null, 0, 1, HistoryEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(forkJoinEditModelClass, ForkJoinEditModel.class, "ForkJoinEditModel", false, false, true);
    initEAttribute(getForkJoinEditModel_Condition(), ecorePackage.getEString(), "condition", "", 0, 1, ForkJoinEditModel.class, false, false, true, false, false, true, false, true);
    // Fork and join bars default to vertical true. StateEditModel.vertical has no default and
    // starts false.
    initEAttribute(getForkJoinEditModel_Vertical(), ecorePackage.getEBoolean(), "vertical", "true", 0, 1, ForkJoinEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(forkEditModelClass, ForkEditModel.class, "ForkEditModel", false, false, true);

    initEClass(joinEditModelClass, JoinEditModel.class, "JoinEditModel", false, false, true);

    initEClass(stateForkEditModelClass, StateForkEditModel.class, "StateForkEditModel", false, false, true);

    initEClass(stateJoinEditModelClass, StateJoinEditModel.class, "StateJoinEditModel", false, false, true);

    initEClass(transitionEditModelClass, TransitionEditModel.class, "TransitionEditModel", false, false, true);
    initEAttribute(getTransitionEditModel_EventName(), ecorePackage.getEString(), "eventName", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTransitionEditModel_EventArgument(), ecorePackage.getEString(), "eventArgument", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTransitionEditModel_Condition(), ecorePackage.getEString(), "condition", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTransitionEditModel_Action(), ecorePackage.getEString(), "action", null, 0, 1, TransitionEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(stateTransitionEditModelClass, StateTransitionEditModel.class, "StateTransitionEditModel", false, false, true);

    initEClass(objectFlowEditModelClass, ObjectFlowEditModel.class, "ObjectFlowEditModel", false, false, true);
    initEAttribute(getObjectFlowEditModel_LabelValue(), ecorePackage.getEString(), "labelValue", null, 0, 1, ObjectFlowEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(stateEndEditModelClass, StateEndEditModel.class, "StateEndEditModel", false, false, true);

    initEClass(objectEndEditModelClass, ObjectEndEditModel.class, "ObjectEndEditModel", false, false, true);

    initEClass(objectLinkEditModelClass, ObjectLinkEditModel.class, "ObjectLinkEditModel", false, false, true);
    initEAttribute(getObjectLinkEditModel_LabelValue(), ecorePackage.getEString(), "labelValue", null, 0, 1, ObjectLinkEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(objectAssociationEditModelClass, ObjectAssociationEditModel.class, "ObjectAssociationEditModel", false, false, true);
    initEAttribute(getObjectAssociationEditModel_LabelValue(), ecorePackage.getEString(), "labelValue", null, 0, 1, ObjectAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getObjectAssociationEditModel_Type(), getAssociationType(), "type", null, 0, 1, ObjectAssociationEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(objectInstanceEditModelClass, ObjectInstanceEditModel.class, "ObjectInstanceEditModel", false, false, true);
    initEAttribute(getObjectInstanceEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);
    // fieldId2value uses the Map data type, which maps to HashMap, as one single value.
    initEAttribute(getObjectInstanceEditModel_FieldId2value(), getMap(), "fieldId2value", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getObjectInstanceEditModel_Actif(), ecorePackage.getEBoolean(), "actif", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getObjectInstanceEditModel_MultiInstance(), ecorePackage.getEBoolean(), "multiInstance", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, false, false, true);
    initEAttribute(getObjectInstanceEditModel_StateName(), ecorePackage.getEString(), "stateName", null, 0, 1, ObjectInstanceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(componentGeneralizationEditModelClass, ComponentGeneralizationEditModel.class, "ComponentGeneralizationEditModel", false, false, true);

    initEClass(componentRealizeEditModelClass, ComponentRealizeEditModel.class, "ComponentRealizeEditModel", false, false, true);

    initEClass(componentEditModelClass, ComponentEditModel.class, "ComponentEditModel", false, false, true);
    initEAttribute(getComponentEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, ComponentEditModel.class, false, false, true, false, false, true, false, true);
    // ComponentItemEditModel's itemName is set here, beside ComponentEditModel's. They are two
    // separate features on two separate classes.
    initEAttribute(getComponentItemEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, ComponentItemEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, ComponentEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(collaborationUseEditModelClass, CollaborationUseEditModel.class, "CollaborationUseEditModel", false, false, true);

    initEClass(collaborationEditModelClass, CollaborationEditModel.class, "CollaborationEditModel", false, false, true);
    initEAttribute(getCollaborationEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, CollaborationEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(sequenceReturnEditModelClass, SequenceReturnEditModel.class, "SequenceReturnEditModel", false, false, true);
    // These three belong to CollaborationUseEditModel. As noted above, a call's position does not
    // decide ownership.
    initEAttribute(getCollaborationUseEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, CollaborationUseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCollaborationUseEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, CollaborationUseEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getCollaborationUseEditModel_Visibility(), ecorePackage.getEString(), "visibility", null, 0, 1, CollaborationUseEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(ownedAttributeEditModelClass, OwnedAttributeEditModel.class, "OwnedAttributeEditModel", false, false, true);
    initEAttribute(getOwnedAttributeEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Leaf(), ecorePackage.getEBoolean(), "leaf", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Ordered(), ecorePackage.getEBoolean(), "ordered", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Unique(), ecorePackage.getEBoolean(), "unique", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Derived(), ecorePackage.getEBoolean(), "derived", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_DerivedUnion(), ecorePackage.getEBoolean(), "derivedUnion", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_ReadOnly(), ecorePackage.getEBoolean(), "readOnly", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Visibility(), ecorePackage.getEString(), "visibility", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Multiplicity(), ecorePackage.getEString(), "multiplicity", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getOwnedAttributeEditModel_Aggregation(), ecorePackage.getEString(), "aggregation", null, 0, 1, OwnedAttributeEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(artifactEditModelClass, ArtifactEditModel.class, "ArtifactEditModel", false, false, true);
    initEAttribute(getArtifactEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, ArtifactEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getArtifactEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, ArtifactEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(nodeEditModelClass, NodeEditModel.class, "NodeEditModel", false, false, true);
    initEAttribute(getNodeEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeEditModel_InstanceLevel(), ecorePackage.getEBoolean(), "instanceLevel", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, NodeEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(deviceEditModelClass, DeviceEditModel.class, "DeviceEditModel", false, false, true);
    initEAttribute(getDeviceEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, DeviceEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDeviceEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, DeviceEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDeviceEditModel_InstanceLevel(), ecorePackage.getEBoolean(), "instanceLevel", null, 0, 1, DeviceEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDeviceEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, DeviceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(executionEnvironmentEditModelClass, ExecutionEnvironmentEditModel.class, "ExecutionEnvironmentEditModel", false, false, true);
    initEAttribute(getExecutionEnvironmentEditModel_ItemName(), ecorePackage.getEString(), "itemName", null, 0, 1, ExecutionEnvironmentEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getExecutionEnvironmentEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, ExecutionEnvironmentEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getExecutionEnvironmentEditModel_InstanceLevel(), ecorePackage.getEBoolean(), "instanceLevel", null, 0, 1, ExecutionEnvironmentEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getExecutionEnvironmentEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, ExecutionEnvironmentEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(nodeAssociationEditModelClass, NodeAssociationEditModel.class, "NodeAssociationEditModel", false, false, true);
    initEAttribute(getNodeAssociationEditModel_Type(), getAssociationType(), "type", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeAssociationEditModel_SourceMultiplicity(), ecorePackage.getEString(), "sourceMultiplicity", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeAssociationEditModel_TargetMultiplicity(), ecorePackage.getEString(), "targetMultiplicity", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeAssociationEditModel_SourceRole(), ecorePackage.getEString(), "sourceRole", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeAssociationEditModel_TargetRole(), ecorePackage.getEString(), "targetRole", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeAssociationEditModel_InstanceLevel(), ecorePackage.getEBoolean(), "instanceLevel", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getNodeAssociationEditModel_StereotypeValue(), ecorePackage.getEString(), "stereotypeValue", null, 0, 1, NodeAssociationEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(componentInterfaceEditModelClass, ComponentInterfaceEditModel.class, "ComponentInterfaceEditModel", false, false, true);
    initEAttribute(getComponentInterfaceEditModel_ShortView(), ecorePackage.getEBoolean(), "shortView", null, 0, 1, ComponentInterfaceEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentInterfaceEditModel_InterfaceName(), ecorePackage.getEString(), "interfaceName", "", 0, 1, ComponentInterfaceEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(componentEndEditModelClass, ComponentEndEditModel.class, "ComponentEndEditModel", false, false, true);
    initEReference(getComponentEndEditModel_MultiplicityLabel(), getLabelEditModel(), null, "multiplicityLabel", null, 0, 1, ComponentEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getComponentEndEditModel_RoleLabel(), getLabelEditModel(), null, "roleLabel", null, 0, 1, ComponentEndEditModel.class, false, false, true, false, true, false, true, false, true);
    initEAttribute(getComponentEndEditModel_AggregationKind(), getAggregationType(), "aggregationKind", "NONE", 0, 1, ComponentEndEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getComponentEndEditModel_Navigable(), ecorePackage.getEBoolean(), "navigable", null, 0, 1, ComponentEndEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(diagramPreferenceClass, DiagramPreference.class, "DiagramPreference", true, false, true);

    initEClass(classDiagramPreferenceClass, ClassDiagramPreference.class, "ClassDiagramPreference", true, false, true);
    initEAttribute(getClassDiagramPreference_ShowMethodsParameterTypes(), ecorePackage.getEBoolean(), "showMethodsParameterTypes", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_ShowMethodsReturnType(), ecorePackage.getEBoolean(), "showMethodsReturnType", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_ShowMethodsParameterNames(), ecorePackage.getEBoolean(), "showMethodsParameterNames", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_ShowMethodsParameterKinds(), ecorePackage.getEBoolean(), "showMethodsParameterKinds", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_AttributeSorter(), ecorePackage.getEString(), "attributeSorter", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_MethodSorter(), ecorePackage.getEString(), "methodSorter", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_ShortPackageNameFormat(), ecorePackage.getEBoolean(), "shortPackageNameFormat", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_ShowClassStereotype(), ecorePackage.getEBoolean(), "showClassStereotype", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_ShowPackageStereotype(), ecorePackage.getEBoolean(), "showPackageStereotype", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_EnumerationClassMode(), ecorePackage.getEBoolean(), "enumerationClassMode", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_LiteralSorter(), ecorePackage.getEString(), "literalSorter", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramPreference_LolipopPresentation(), ecorePackage.getEBoolean(), "lolipopPresentation", null, 0, 1, ClassDiagramPreference.class, false, false, true, false, false, true, false, true);

    initEClass(umlClassDiagramPreferenceClass, UMLClassDiagramPreference.class, "UMLClassDiagramPreference", false, false, true);
    initEAttribute(getUMLClassDiagramPreference_InnerClassSorter(), ecorePackage.getEString(), "innerClassSorter", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPrivateAttributes(), ecorePackage.getEBoolean(), "showPrivateAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowProtectedAttributes(), ecorePackage.getEBoolean(), "showProtectedAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPublicAttributes(), ecorePackage.getEBoolean(), "showPublicAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAttributes(), ecorePackage.getEBoolean(), "showAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowMethods(), ecorePackage.getEBoolean(), "showMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowLiterlas(), ecorePackage.getEBoolean(), "showLiterlas", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLShowInnerEntityPreference(), ecorePackage.getEBoolean(), "showInnerEntity", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAttributeParameterType(), ecorePackage.getEBoolean(), "showAttributeParameterType", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAttributeDefaultValue(), ecorePackage.getEBoolean(), "showAttributeDefaultValue", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAttributeJavaStereotype(), ecorePackage.getEBoolean(), "showAttributeJavaStereotype", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowMethodJavaStereotype(), ecorePackage.getEBoolean(), "showMethodJavaStereotype", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPackageAttributes(), ecorePackage.getEBoolean(), "showPackageAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowStaticAttributes(), ecorePackage.getEBoolean(), "showStaticAttributes", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowProtectedMethods(), ecorePackage.getEBoolean(), "showProtectedMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPublicMethods(), ecorePackage.getEBoolean(), "showPublicMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPackageMethods(), ecorePackage.getEBoolean(), "showPackageMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPrivateMethods(), ecorePackage.getEBoolean(), "showPrivateMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowStaticMethods(), ecorePackage.getEBoolean(), "showStaticMethods", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowProtectedInnerClasses(), ecorePackage.getEBoolean(), "showProtectedInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPublicInnerClasses(), ecorePackage.getEBoolean(), "showPublicInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPackageInnerClasses(), ecorePackage.getEBoolean(), "showPackageInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowPrivateInnerClasses(), ecorePackage.getEBoolean(), "showPrivateInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowStaticInnerClasses(), ecorePackage.getEBoolean(), "showStaticInnerClasses", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_PackageIndication(), ecorePackage.getEInt(), "packageIndication", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowInterfaceStereotype(), ecorePackage.getEBoolean(), "showInterfaceStereotype", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ComputeAssociations(), ecorePackage.getEBoolean(), "computeAssociations", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ComputeInheritances(), ecorePackage.getEBoolean(), "computeInheritances", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ComputeDependencies(), ecorePackage.getEBoolean(), "computeDependencies", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_DependencyClassDetection(), ecorePackage.getEBoolean(), "dependencyClassDetection", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_DependencyPackageDetection(), ecorePackage.getEBoolean(), "dependencyPackageDetection", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_DependencyPackageSynchronization(), ecorePackage.getEBoolean(), "dependencyPackageSynchronization", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ModelPerspective(), ecorePackage.getEBoolean(), "modelPerspective", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAttributeProperty(), ecorePackage.getEBoolean(), "showAttributeProperty", null, 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAssociationMember(), ecorePackage.getEBoolean(), "showAssociationMember", "true", 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowEnumerationStereotype(), ecorePackage.getEBoolean(), "showEnumerationStereotype", "true", 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);

    initEClass(emfClassDiagramPreferenceClass, EMFClassDiagramPreference.class, "EMFClassDiagramPreference", false, false, true);
    initEAttribute(getEMFShowAttributes(), ecorePackage.getEBoolean(), "showAttributes", null, 0, 1, EMFClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEMFShowMethods(), ecorePackage.getEBoolean(), "showMethods", null, 0, 1, EMFClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    // "showLiterlas" is the saved name here and in UMLClassDiagramPreference, while the
    // classifier-level preferences use "showLiterals". Each spelling is a key in existing files.
    initEAttribute(getEMFShowLiterals(), ecorePackage.getEBoolean(), "showLiterlas", null, 0, 1, EMFClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEMFShowInnerEntity(), ecorePackage.getEBoolean(), "showInnerEntity", null, 0, 1, EMFClassDiagramPreference.class, false, false, true, false, false, true, false, true);

    initEClass(preferenceClass, Preference.class, "Preference", true, false, true);

    initEClass(diagramElementPreferenceClass, DiagramElementPreference.class, "DiagramElementPreference", true, false, true);
    initEAttribute(getDiagramElementPreference_ShowStereotype(), ecorePackage.getEBoolean(), "showStereotype", null, 0, 1, DiagramElementPreference.class, false, false, true, false, false, true, false, true);

    initEClass(classDiagramElementPreferenceClass, ClassDiagramElementPreference.class, "ClassDiagramElementPreference", true, false, true);

    initEClass(classDiagramClassifierPreferenceClass, ClassDiagramClassifierPreference.class, "ClassDiagramClassifierPreference", true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_ShowMethodsParameterTypes(), ecorePackage.getEBoolean(), "showMethodsParameterTypes", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_ShowMethodsReturnType(), ecorePackage.getEBoolean(), "showMethodsReturnType", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_ShowMethodsParameterNames(), ecorePackage.getEBoolean(), "showMethodsParameterNames", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_ShowMethodsParameterKinds(), ecorePackage.getEBoolean(), "showMethodsParameterKinds", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_AttributeSorter(), ecorePackage.getEString(), "attributeSorter", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_MethodSorter(), ecorePackage.getEString(), "methodSorter", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_EnumerationClassMode(), ecorePackage.getEBoolean(), "enumerationClassMode", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getClassDiagramClassifierPreference_LiteralSorter(), ecorePackage.getEString(), "literalSorter", null, 0, 1, ClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);

    initEClass(emfClassDiagramClassifierPreferenceClass, EMFClassDiagramClassifierPreference.class, "EMFClassDiagramClassifierPreference", false, false, true);
    initEAttribute(getShowAttributes(), ecorePackage.getEBoolean(), "showAttributes", null, 0, 1, EMFClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getShowMethods(), ecorePackage.getEBoolean(), "showMethods", null, 0, 1, EMFClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getShowLiterals(), ecorePackage.getEBoolean(), "showLiterals", null, 0, 1, EMFClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    // "Minimize" and "ShowInnerEntity" are capitalised saved names. getMinimize and
    // getShowInnerEntity find them by position, not by name.
    initEAttribute(getMinimize(), ecorePackage.getEBoolean(), "Minimize", null, 0, 1, EMFClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getShowInnerEntity(), ecorePackage.getEBoolean(), "ShowInnerEntity", null, 0, 1, EMFClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);

    initEClass(umlClassDiagramClassifierPreferenceClass, UMLClassDiagramClassifierPreference.class, "UMLClassDiagramClassifierPreference", false, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_InnerClassSorter(), ecorePackage.getEString(), "innerClassSorter", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPrivateAttributes(), ecorePackage.getEBoolean(), "showPrivateAttributes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowProtectedAttributes(), ecorePackage.getEBoolean(), "showProtectedAttributes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPublicAttributes(), ecorePackage.getEBoolean(), "showPublicAttributes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPackageAttributes(), ecorePackage.getEBoolean(), "showPackageAttributes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowStaticAttributes(), ecorePackage.getEBoolean(), "showStaticAttributes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowProtectedMethods(), ecorePackage.getEBoolean(), "showProtectedMethods", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPublicMethods(), ecorePackage.getEBoolean(), "showPublicMethods", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPackageMethods(), ecorePackage.getEBoolean(), "showPackageMethods", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPrivateMethods(), ecorePackage.getEBoolean(), "showPrivateMethods", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowStaticMethods(), ecorePackage.getEBoolean(), "showStaticMethods", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowProtectedInnerClasses(), ecorePackage.getEBoolean(), "showProtectedInnerClasses", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPublicInnerClasses(), ecorePackage.getEBoolean(), "showPublicInnerClasses", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPackageInnerClasses(), ecorePackage.getEBoolean(), "showPackageInnerClasses", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowPrivateInnerClasses(), ecorePackage.getEBoolean(), "showPrivateInnerClasses", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowStaticInnerClasses(), ecorePackage.getEBoolean(), "showStaticInnerClasses", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_PackageIndication(), ecorePackage.getEInt(), "packageIndication", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    // The default "false" equals the boolean default, so it does not change what is saved.
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAttributeProperty(), ecorePackage.getEBoolean(), "showAttributeProperty", "false", 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAssociationMember(), ecorePackage.getEBoolean(), "showAssociationMember", "true", 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowMethodAssociationMember(), ecorePackage.getEBoolean(), "showMethodAssociationMember", "true", 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAccessorsMember(), ecorePackage.getEBoolean(), "showAccessorsMember", "true", 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAttributes(), ecorePackage.getEBoolean(), "showAttributes", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowMethods(), ecorePackage.getEBoolean(), "showMethods", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowLiterals(), ecorePackage.getEBoolean(), "showLiterals", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_Minimize(), ecorePackage.getEBoolean(), "Minimize", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLShowInnerEntity(), ecorePackage.getEBoolean(), "ShowInnerEntity", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAttributeParameterType(), ecorePackage.getEBoolean(), "showAttributeParameterType", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAttributeDefaultValue(), ecorePackage.getEBoolean(), "showAttributeDefaultValue", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowAttributeJavaStereotype(), ecorePackage.getEBoolean(), "showAttributeJavaStereotype", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramClassifierPreference_ShowMethodJavaStereotype(), ecorePackage.getEBoolean(), "showMethodJavaStereotype", null, 0, 1, UMLClassDiagramClassifierPreference.class, false, false, true, false, false, true, false, true);
    // These two belong to UMLClassDiagramPreference, although they are listed among the
    // classifier-preference attributes.
    initEAttribute(getUMLClassDiagramPreference_ShowMethodAssociationMember(), ecorePackage.getEBoolean(), "showMethodAssociationMember", "true", 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getUMLClassDiagramPreference_ShowAccessorsMember(), ecorePackage.getEBoolean(), "showAccessorsMember", "true", 0, 1, UMLClassDiagramPreference.class, false, false, true, false, false, true, false, true);

    initEClass(classDiagramPackagePreferenceClass, ClassDiagramPackagePreference.class, "ClassDiagramPackagePreference", true, false, true);
    initEAttribute(getClassDiagramPackagePreference_ShortPackageNameFormat(), ecorePackage.getEBoolean(), "shortPackageNameFormat", null, 0, 1, ClassDiagramPackagePreference.class, false, false, true, false, false, true, false, true);

    initEClass(umlClassDiagramPackagePreferenceClass, UMLClassDiagramPackagePreference.class, "UMLClassDiagramPackagePreference", false, false, true);

    initEClass(emfClassDiagramPackagePreferenceClass, EMFClassDiagramPackagePreference.class, "EMFClassDiagramPackagePreference", false, false, true);

    initEClass(diagramWirePreferenceClass, DiagramWirePreference.class, "DiagramWirePreference", false, false, true);
    initEAttribute(getDiagramWirePreference_AnchorKind(), getAnchorType(), "anchorKind", null, 0, 1, DiagramWirePreference.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDiagramWirePreference_RouterKind(), getRouterType(), "routerKind", null, 0, 1, DiagramWirePreference.class, false, false, true, false, false, true, false, true);

    initEClass(diagramGeneralizationPreferenceClass, DiagramGeneralizationPreference.class, "DiagramGeneralizationPreference", false, false, true);

    initEClass(diagramDependencyPreferenceClass, DiagramDependencyPreference.class, "DiagramDependencyPreference", false, false, true);

    initEClass(diagramAssociationPreferenceClass, DiagramAssociationPreference.class, "DiagramAssociationPreference", false, false, true);

    initEClass(databaseDiagramEditModelClass, DatabaseDiagramEditModel.class, "DatabaseDiagramEditModel", false, false, true);
    // EBooleanObject maps to Boolean, so these values can be null, which is distinct from false.
    // Callers must check for null before unboxing, or they get NullPointerException.
    initEAttribute(getDatabaseDiagramEditModel_PackView(), ecorePackage.getEBooleanObject(), "packView", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowColumnsOnForeignKeys(), ecorePackage.getEBooleanObject(), "showColumnsOnForeignKeys", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowColumnsOnPrimaryKeys(), ecorePackage.getEBooleanObject(), "showColumnsOnPrimaryKeys", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowColumnsOnTable(), ecorePackage.getEBooleanObject(), "showColumnsOnTable", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowColumnsOnIndex(), ecorePackage.getEBooleanObject(), "showColumnsOnIndex", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowPrimaryKeys(), ecorePackage.getEBooleanObject(), "showPrimaryKeys", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowForeignKeys(), ecorePackage.getEBooleanObject(), "showForeignKeys", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDatabaseDiagramEditModel_ShowIndexes(), ecorePackage.getEBooleanObject(), "showIndexes", null, 0, 1, DatabaseDiagramEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(tableEditModelClass, TableEditModel.class, "TableEditModel", false, false, true);
    initEAttribute(getTableEditModel_PackView(), ecorePackage.getEBooleanObject(), "packView", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowColumnsOnTable(), ecorePackage.getEBooleanObject(), "showColumnsOnTable", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowColumnsOnForeignKeys(), ecorePackage.getEBooleanObject(), "showColumnsOnForeignKeys", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowColumnsOnPrimaryKeys(), ecorePackage.getEBooleanObject(), "showColumnsOnPrimaryKeys", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowColumnsOnIndex(), ecorePackage.getEBooleanObject(), "showColumnsOnIndex", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowPrimaryKeys(), ecorePackage.getEBooleanObject(), "showPrimaryKeys", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowForeignKeys(), ecorePackage.getEBooleanObject(), "showForeignKeys", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTableEditModel_ShowIndexes(), ecorePackage.getEBooleanObject(), "showIndexes", null, 0, 1, TableEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(aggregateEditModelClass, AggregateEditModel.class, "AggregateEditModel", false, false, true);

    initEClass(columnEditModelClass, ColumnEditModel.class, "ColumnEditModel", false, false, true);
    // The column details are transient. They are not saved with the diagram and read false or null
    // after loading until code fills them.
    initEAttribute(getColumnEditModel_PrimaryKey(), ecorePackage.getEBoolean(), "primaryKey", null, 0, 1, ColumnEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getColumnEditModel_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, ColumnEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getColumnEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, ColumnEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getColumnEditModel_ColumnSize(), ecorePackage.getEString(), "columnSize", null, 0, 1, ColumnEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getColumnEditModel_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, ColumnEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(indexEditModelClass, IndexEditModel.class, "IndexEditModel", false, false, true);
    // showColumns is a nullable Boolean like the diagram-level flags. unique is a primitive and
    // transient.
    initEAttribute(getIndexEditModel_ShowColumns(), ecorePackage.getEBooleanObject(), "showColumns", null, 0, 1, IndexEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getIndexEditModel_Unique(), ecorePackage.getEBoolean(), "unique", null, 0, 1, IndexEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(primaryKeyEditModelClass, PrimaryKeyEditModel.class, "PrimaryKeyEditModel", false, false, true);
    initEAttribute(getPrimaryKeyEditModel_ShowColumns(), ecorePackage.getEBooleanObject(), "showColumns", null, 0, 1, PrimaryKeyEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(foreignKeyEditModelClass, ForeignKeyEditModel.class, "ForeignKeyEditModel", false, false, true);
    initEAttribute(getForeignKeyEditModel_ShowColumns(), ecorePackage.getEBooleanObject(), "showColumns", null, 0, 1, ForeignKeyEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(primaryKeyColumnEditModelClass, PrimaryKeyColumnEditModel.class, "PrimaryKeyColumnEditModel", false, false, true);
    // position is transient and reads 0 after loading; the same holds on foreign-key and index
    // columns.
    initEAttribute(getPrimaryKeyColumnEditModel_Position(), ecorePackage.getEInt(), "position", null, 0, 1, PrimaryKeyColumnEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(foreignKeyColumnEditModelClass, ForeignKeyColumnEditModel.class, "ForeignKeyColumnEditModel", false, false, true);
    initEAttribute(getForeignKeyColumnEditModel_Position(), ecorePackage.getEInt(), "position", null, 0, 1, ForeignKeyColumnEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(databaseEndEditModelClass, DatabaseEndEditModel.class, "DatabaseEndEditModel", false, false, true);
    initEReference(getDatabaseEndEditModel_CardinalityLabel(), getLabelEditModel(), null, "cardinalityLabel", null, 0, 1, DatabaseEndEditModel.class, false, false, true, false, true, false, true, false, true);

    initEClass(indexColumnEditModelClass, IndexColumnEditModel.class, "IndexColumnEditModel", false, false, true);
    // direction is transient. After loading it holds the metamodel default, the first Direction
    // literal, ASCENDING.
    initEAttribute(getIndexColumnEditModel_Direction(), getDirection(), "direction", null, 0, 1, IndexColumnEditModel.class, true, false, true, false, false, true, false, true);
    initEAttribute(getIndexColumnEditModel_Position(), ecorePackage.getEInt(), "position", null, 0, 1, IndexColumnEditModel.class, true, false, true, false, false, true, false, true);

    initEClass(databaseAssociationEditModelClass, DatabaseAssociationEditModel.class, "DatabaseAssociationEditModel", false, false, true);

    initEClass(hyperLinkEditModelClass, HyperLinkEditModel.class, "HyperLinkEditModel", false, false, true);
    initEAttribute(getHyperLinkEditModel_Icon(), ecorePackage.getEString(), "icon", null, 0, 1, HyperLinkEditModel.class, false, false, true, false, false, true, false, true);
    // iconLocation has no default literal, so in the metamodel it defaults to the first Location
    // literal, TOP.
    initEAttribute(getHyperLinkEditModel_IconLocation(), getLocation(), "iconLocation", null, 0, 1, HyperLinkEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getHyperLinkEditModel_Url(), ecorePackage.getEString(), "url", null, 0, 1, HyperLinkEditModel.class, false, false, true, false, false, true, false, true);

    initEClass(resourceLinkEditModelClass, ResourceLinkEditModel.class, "ResourceLinkEditModel", false, false, true);

    initEClass(labelObjectEditModelClass, LabelObjectEditModel.class, "LabelObjectEditModel", false, false, true);

    // Abstract root of the element tree. It declares no features itself.
    initEClass(activeObjectClass, ActiveObject.class, "ActiveObject", true, false, true);

    initEClass(robustnessDiagramEditModelClass, RobustnessDiagramEditModel.class, "RobustnessDiagramEditModel", false, false, true);

    initEClass(interfaceWireEditModelClass, InterfaceWireEditModel.class, "InterfaceWireEditModel", true, false, true);

    initEClass(interfaceProviderEditModelClass, InterfaceProviderEditModel.class, "InterfaceProviderEditModel", false, false, true);

    initEClass(requiredInterfaceEditModelClass, RequiredInterfaceEditModel.class, "RequiredInterfaceEditModel", false, false, true);

    initEClass(interfaceConnectionEditModelClass, InterfaceConnectionEditModel.class, "InterfaceConnectionEditModel", false, false, true);

    initEClass(flowFinalEditModelClass, FlowFinalEditModel.class, "FlowFinalEditModel", false, false, true);

    initEClass(centralBufferEditModelClass, CentralBufferEditModel.class, "CentralBufferEditModel", false, false, true);

    initEClass(activityActivityEditModelClass, ActivityActivityEditModel.class, "ActivityActivityEditModel", false, false, true);

    // PortEditModel's attributes are set after all classes have been initialised. Placement does
    // not affect ownership.
    initEAttribute(getPortEditModel_Type(), ecorePackage.getEString(), "type", null, 0, 1, PortEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPortEditModel_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, PortEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPortEditModel_Multiplicity(), ecorePackage.getEString(), "multiplicity", null, 0, 1, PortEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPortEditModel_Service(), ecorePackage.getEBoolean(), "service", null, 0, 1, PortEditModel.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPortEditModel_Aggregation(), ecorePackage.getEString(), "aggregation", null, 0, 1, PortEditModel.class, false, false, true, false, false, true, false, true);

    // Initializing enums
    initEEnum(frameTypeEnum, FrameType.class, "FrameType");
    // The literal objects come from the Java enum classes, so their names, string forms and int
    // values are fixed there. This call only registers them with the EEnum. The order of
    // registration is the order getELiterals returns, and the first literal becomes the metamodel
    // default for attributes declared without one.
    addEEnumLiteral(frameTypeEnum, FrameType.ALT_LITERAL);
    addEEnumLiteral(frameTypeEnum, FrameType.OPT_LITERAL);
    addEEnumLiteral(frameTypeEnum, FrameType.LOOP_LITERAL);
    addEEnumLiteral(frameTypeEnum, FrameType.PAR_LITERAL);
    addEEnumLiteral(frameTypeEnum, FrameType.REF_LITERAL);

    initEEnum(aggregationTypeEnum, AggregationType.class, "AggregationType");
    addEEnumLiteral(aggregationTypeEnum, AggregationType.NONE_LITERAL);
    addEEnumLiteral(aggregationTypeEnum, AggregationType.SHARED_LITERAL);
    addEEnumLiteral(aggregationTypeEnum, AggregationType.COMPOSITE_LITERAL);

    // AnchorType and RouterType are Java types from outside the editmodel package, but their
    // EEnums are registered here. Wire and preference defaults refer to their literals.
    initEEnum(anchorTypeEnum, AnchorType.class, "AnchorType");
    addEEnumLiteral(anchorTypeEnum, AnchorType.AUTOMATIC_LITERAL);
    addEEnumLiteral(anchorTypeEnum, AnchorType.FIXED_AT_EDGE_LITERAL);
    addEEnumLiteral(anchorTypeEnum, AnchorType.CHOP_BOX_LITERAL);

    initEEnum(labelAnchorTypeEnum, LabelAnchorType.class, "LabelAnchorType");
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.ALL_LITERAL);
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.SOURCE_LITERAL);
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.TARGET_LITERAL);
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.MIDDLE_LITERAL);

    initEEnum(routerTypeEnum, RouterType.class, "RouterType");
    addEEnumLiteral(routerTypeEnum, RouterType.DEFAULT_LITERAL);
    addEEnumLiteral(routerTypeEnum, RouterType.MANUAL_LITERAL);
    addEEnumLiteral(routerTypeEnum, RouterType.MANHATTAN_LITERAL);
    addEEnumLiteral(routerTypeEnum, RouterType.GENERALIZATION_MANHATTAN_LITERAL);

    // CREATING comes first and is also the explicit default of GraphicalEditModel.state.
    initEEnum(editModelStateEnum, EditModelState.class, "EditModelState");
    addEEnumLiteral(editModelStateEnum, EditModelState.CREATING_LITERAL);
    addEEnumLiteral(editModelStateEnum, EditModelState.CREATED_LITERAL);
    addEEnumLiteral(editModelStateEnum, EditModelState.DELETING_LITERAL);
    addEEnumLiteral(editModelStateEnum, EditModelState.DELETED_LITERAL);

    initEEnum(showScopeEnum, ShowScope.class, "ShowScope");
    addEEnumLiteral(showScopeEnum, ShowScope.PUBLIC_LITERAL);
    addEEnumLiteral(showScopeEnum, ShowScope.PROTECTED_LITERAL);
    addEEnumLiteral(showScopeEnum, ShowScope.PACKAGE_LITERAL);
    addEEnumLiteral(showScopeEnum, ShowScope.PRIVATE_LITERAL);

    // NONE comes first, so it is the metamodel default for the statement attributes on sequence
    // messages and statement wires.
    initEEnum(statementTypeEnum, StatementType.class, "StatementType");
    addEEnumLiteral(statementTypeEnum, StatementType.NONE_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.IF_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.ELSE_IF_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.ELSE_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.WHILE_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.DO_WHILE_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.FOR_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.SWITCH_LITERAL);
    addEEnumLiteral(statementTypeEnum, StatementType.CASE_LITERAL);

    // SYNCHRONOUS comes first, so it is the default for message synchronization.
    initEEnum(synchronizationEnum, SynchronizationType.class, "SynchronizationType");
    addEEnumLiteral(synchronizationEnum, SynchronizationType.SYNCHRONOUS_LITERAL);
    addEEnumLiteral(synchronizationEnum, SynchronizationType.ASYNCHRONOUS_LITERAL);

    initEEnum(inheritanceOrientationEnum, InheritanceOrientation.class, "InheritanceOrientation");
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.TOP_LITERAL);
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.BOTTOM_LITERAL);
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.LEFT_LITERAL);
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.RIGHT_LITERAL);

    // ASSOCIATION comes first, so it is the default for the type attribute of object and node
    // associations.
    initEEnum(associationTypeEnum, AssociationType.class, "AssociationType");
    addEEnumLiteral(associationTypeEnum, AssociationType.ASSOCIATION_LITERAL);
    addEEnumLiteral(associationTypeEnum, AssociationType.AGGREGATION_LITERAL);
    addEEnumLiteral(associationTypeEnum, AssociationType.COMPOSITION_LITERAL);

    initEEnum(wireShowOptionEnum, WireShowOption.class, "WireShowOption");
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.NAME_LITERAL);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.STEREOTYPE_LITERAL);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.MULTIPLICITY_LITERAL);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.ROLE_LITERAL);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.ORDERING_LITERAL);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.CONSTRAINT_LITERAL);

    initEEnum(directionEnum, Direction.class, "Direction");
    addEEnumLiteral(directionEnum, Direction.ASCENDING_LITERAL);
    addEEnumLiteral(directionEnum, Direction.DESCENDING_LITERAL);

    initEEnum(columnTypeEnum, ColumnType.class, "ColumnType");
    addEEnumLiteral(columnTypeEnum, ColumnType.BIT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.TINYINT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.SMALLINT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.INTEGER_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.BIGINT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.FLOAT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.REAL_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.DOUBLE_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.NUMERIC_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.DECIMAL_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.CHAR_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.VARCHAR_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.LONGVARCHAR_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.DATE_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.TIME_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.TIMESTAMP_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.BINARY_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.VARBINARY_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.LONGVARBINARY_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.NULL_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.OTHER_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.JAVA_OBJECT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.DISTINCT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.STRUCT_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.ARRAY_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.BLOB_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.CLOB_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.REF_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.DATALINK_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.BOOLEAN_LITERAL);
    addEEnumLiteral(columnTypeEnum, ColumnType.ROWID_LITERAL);

    initEEnum(locationEnum, Location.class, "Location");
    addEEnumLiteral(locationEnum, Location.TOP_LITERAL);
    addEEnumLiteral(locationEnum, Location.BOTTOM_LITERAL);
    addEEnumLiteral(locationEnum, Location.LEFT_LITERAL);
    addEEnumLiteral(locationEnum, Location.RIGHT_LITERAL);
    addEEnumLiteral(locationEnum, Location.CENTER_LITERAL);

    initEEnum(interfaceKindEnum, InterfaceKind.class, "InterfaceKind");
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.CLASS_LITERAL);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.LOLLIPOP_LITERAL);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.SOCKET_LITERAL);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.BALL_AND_SOCKET_LITERAL);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.ICON_LITERAL);

    // Initializing data types
    initEDataType(projectDataType, IProject.class, "IProject", false, false);
    // HashSet is serializable, so runTimeClassModel can be saved while the transient modelWires is
    // not.
    initEDataType(hashSetDataType, HashSet.class, "HashSet", true, false);
    initEDataType(multiplicityDataType, Multiplicity.class, "Multiplicity", false, false);
    initEDataType(fontInfoDataType, FontInfo.class, "FontInfo", true, false);
    initEDataType(domainFactoryDataType, IDomainFactory.class, "IDomainFactory", false, false);
    initEDataType(pointDataType, Point.class, "Point", true, false);
    initEDataType(rgbDataType, RGB.class, "RGB", true, false);
    initEDataType(dimensionDataType, Dimension.class, "Dimension", true, false);
    initEDataType(delegateModelDataType, IDelegateModel.class, "IDelegateModel", false, false);
    // The Ecore name "ViewSorter" differs from the Java instance class. The viewSorter attribute
    // refers to this data type by the Ecore name.
    initEDataType(viewSorterDataType, ChangeTracker.class, "ViewSorter", true, false);
    // The Ecore names "Map" and "List" stand for HashMap and ArrayList as single-valued data
    // types.
    initEDataType(mapDataType, HashMap.class, "Map", true, false);
    initEDataType(listDataType, ArrayList.class, "List", true, false);
    initEDataType(propertiesDataType, Properties.class, "Properties", true, false);

    // createResource, inherited from EPackageImpl, puts this package into a resource with the
    // given URI. References to its classifiers are then written against "editmodel.xmi", the same
    // string as the namespace URI set at the start.
    createResource("editmodel.xmi");

    // Initialized only after the resource has been created
    initEReference(getEffectLabel(), getWireLabelEditModel(), null, "EffectLabel", null, 0, 1, ComponentEndEditModel.class, false, false, true, false, true, false, true, false, true);
  }
  
  public EClass getBasicNoteEditModel()				{ return basicNoteEditModelClass; }

  /**
   * The getters from here on read a class's own feature list, getEStructuralFeatures, which leaves
   * out inherited features. A position past the end throws IndexOutOfBoundsException, and an
   * EReference at a position read as EAttribute throws ClassCastException. Positions follow the
   * order in which features were added to the class, not the order of the init calls. For example,
   * showMethods sits at 0 here although initPackageContents sets showAttributes first; the order
   * there is showAttributes, showMethods, showLiterals, Minimize, ShowInnerEntity.
   */
  public EAttribute getMinimize()					{ return (EAttribute)emfClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(3); }

  /**
   * Position 1 of EMFClassDiagramClassifierPreference's own features is showAttributes.
   */
  public EAttribute getShowAttributes()				{ return (EAttribute)emfClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(1); }

  public EAttribute getShowLiterals()				{ return (EAttribute)emfClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(2); }

  public EAttribute getShowMethods()				{ return (EAttribute)emfClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(0); }

  /**
   * EMFClassDiagramPreference's own features run showMethods at 0, showAttributes at 1,
   * showLiterlas at 2 and showInnerEntity at 3.
   */
  public EAttribute getEMFShowAttributes()				{ return (EAttribute)emfClassDiagramPreferenceClass.getEStructuralFeatures().get(1); }

  public EAttribute getEMFShowLiterals()				{ return (EAttribute)emfClassDiagramPreferenceClass.getEStructuralFeatures().get(2); }

  public EAttribute getEMFShowMethods()				{ return (EAttribute)emfClassDiagramPreferenceClass.getEStructuralFeatures().get(0); }

  /**
   * Position 4 is the fifth and last of the five features initPackageContents sets on
   * EMFClassDiagramClassifierPreference.
   */
  public EAttribute getShowInnerEntity()				{ return (EAttribute)emfClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(4); }

  public EAttribute getEMFShowInnerEntity()				{ return (EAttribute)emfClassDiagramPreferenceClass.getEStructuralFeatures().get(3); }

  /**
   * Position 23 requires UMLClassDiagramClassifierPreference to have at least 24 own features;
   * initPackageContents sets 30 on it. This getter and getUMLShowInnerEntityPreference read
   * different classes.
   */
  public EAttribute getUMLShowInnerEntity()				{ return (EAttribute)umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(23); }

  /**
   * Position 31 requires UMLClassDiagramPreference to have at least 32 own features.
   * initPackageContents sets 38 on it: 36 in its own block and two listed among the
   * classifier-preference attributes.
   */
  public EAttribute getUMLShowInnerEntityPreference()				{ return (EAttribute)umlClassDiagramPreferenceClass.getEStructuralFeatures().get(31); }
  
  public EClass getJavaDocNoteEditModel()			{ return javaDocNoteClass; }
  
  /**
   * The name does not say which class this reads. It returns position 4 of PackageEditModel's own
   * features, the fifth of the five set on that class.
   */
  public EAttribute getVisibility()					{ return (EAttribute)packageEditModelClass.getEStructuralFeatures().get(4); }
  
  public EClass getFlowFinalEditModel()				{ return flowFinalEditModelClass; }
  
  public EClass getForkEditModel()					{ return forkEditModelClass; }
  public EClass getJoinEditModel()					{ return joinEditModelClass; }
  public EClass getStateForkEditModel()				{ return stateForkEditModelClass; }
  public EClass getStateJoinEditModel()				{ return stateJoinEditModelClass; }
  
  public EClass getCentralBufferEditModel()			{ return centralBufferEditModelClass; }
  public EClass getAcceptEventEditModel()			{ return acceptEventEditModelClass; }
  public EClass getActivityActivityEditModel()		{ return activityActivityEditModelClass; }
  
  /**
   * Position 0 of StateTransitionEditModel's own features, its only feature set in this class.
   * initPackageContents sets it only after the package resource exists.
   */
  public EReference getEffectLabel()				{ return (EReference)stateTransitionEditModelClass.getEStructuralFeatures().get(0); }

  /**
   * Reads SequenceReturnWire only. The frame references of other classes have their own prefixed
   * getters.
   */
  public EReference getFrame()						{ return (EReference)sequenceReturnWireEditModelClass.getEStructuralFeatures().get(0); }
  
  /**
   * Reads SequenceReturnWire's type attribute at position 1. Other classes' type attributes have
   * their own prefixed getters.
   */
  public EAttribute getType()						{ return (EAttribute)sequenceReturnWireEditModelClass.getEStructuralFeatures().get(1); }
}
