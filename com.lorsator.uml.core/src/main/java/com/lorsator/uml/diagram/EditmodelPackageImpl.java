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
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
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
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;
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
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.swt.graphics.RGB;

/**
 * EMF package for the edit model: holds the classifiers, data types and enums of this model, built
 * once by getInstance() and then shared through the global package registry
 */
public class EditmodelPackageImpl extends EPackageImpl implements EditmodelPackage {
	/**
	 * All classifier fields stay null until createPackageContents() runs, so class accessors
	 * return null and feature accessors throw NullPointerException if used before getInstance()
	 * has built the package
	 */
	private EClass associationEditModelClass = null;
	private EClass abstractMessageEditModelClass = null;
	private EClass collaborationMessageEditModelClass = null;
	private EClass collaborationItemEditModelClass = null;
	private EClass collaborationActorEditModelClass = null;
	private EClass collaborationObjectEditModelClass = null;
	private EClass collaborationInstanceEditModelClass = null;
	private EClass collaborationEndEditModelClass = null;
	private EClass sequenceMessageEditModelClass = null;
	private EClass abstractActivationEditModelClass = null;
	private EClass frameEditModelClass = null;
	private EClass frameCompartmentEditModelClass = null;
	private EClass activationEditModelClass = null;
	private EClass subActivationEditModelClass = null;
	private EClass recursiveActivationEditModelClass = null;
	private EClass statementWireEditModelClass = null;
	private EClass statementActivationEditModelClass = null;
	private EClass instanceEditModelClass = null;
	private EClass actorEditModelClass = null;
	private EClass sequenceItemEditModelClass = null;
	private EClass sequenceEndEditModelClass = null;
	private EClass messageLabelEditModelClass = null;
	private EClass associationEndEditModelClass = null;
	private EClass qualifierAttributeEditModelClass = null;
	private EClass wireEndEditModelClass = null;
	private EClass attributeEditModelClass = null;
	private EClass collaborationDiagramEditModelClass = null;
	private EClass deploymentDiagramEditModelClass = null;
	private EClass stateDiagramEditModelClass = null;
	private EClass classDiagramEditModelClass = null;
	private EClass compositeStructureDiagramEditModelClass = null;
	private EClass profileDiagramEditModelClass = null;
	private EClass componentDiagramEditModelClass = null;
	private EClass componentItemEditModelClass = null;
	private EClass componentActorEditModelClass = null;
	private EClass componentAssociationEditModelClass = null;
	private EClass objectDiagramEditModelClass = null;
	private EClass activityDiagramEditModelClass = null;
	private EClass sequenceDiagramEditModelClass = null;
	private EClass useCaseDiagramEditModelClass = null;
	private EClass allModelElementsDiagramEditModelClass = null;
	private EClass classEditModelClass = null;
	private EClass classifierEditModelClass = null;
	private EClass groupEditModelClass = null;
	private EClass treeGroupEditModelClass = null;
	private EClass compartmentEditModelClass = null;
	private EClass dependencyEditModelClass = null;
	private EClass diagramEditModelClass = null;
	private EClass generalizationEditModelClass = null;
	private EClass realizationEditModelClass = null;
	private EClass interfaceRealizationEditModelClass = null;
	private EClass graphicalEditModelClass = null;
	private EClass indicationEditModelClass = null;
	private EClass portWireEditModelClass = null;
	private EClass portEditModelClass = null;
	private EClass activityParameterWireEditModelClass = null;
	private EClass pinWireEditModelClass = null;
	private EClass interfaceEditModelClass = null;
	private EClass labelEditModelClass = null;
	private EClass memberEditModelClass = null;
	private EClass methodEditModelClass = null;
	private EClass moduleEditModelClass = null;
	private EClass basicNoteEditModelClass = null;
	private EClass notepadEditModelClass = null;
	private EClass commentEditModelClass = null;
	private EClass constraintEditModelClass = null;
	private EClass javaDocNoteClass = null;
	private EClass packageEditModelClass = null;
	private EClass primitiveTypeEditModelClass = null;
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
	private EClass wireBendpointClass = null;
	private EClass wireEditModelClass = null;
	private EClass wireLabelEditModelClass = null;
	private EClass enumerationEditModelClass = null;
	private EClass enumerationLiteralEditModelClass = null;
	private EClass returnArrowEditModelClass = null;
	private EClass selfSequenceMessageEditModelClass = null;
	private EClass useCaseItemEditModelClass = null;
	private EClass useCaseActorEditModelClass = null;
	private EClass useCaseEditModelClass = null;
	private EClass dataTypeEditModelClass = null;
	private EClass deploymentSpecificationEditModelClass = null;
	private EClass systemEditModelClass = null;
	private EClass useCaseWireEditModelClass = null;
	private EClass useCaseAssociationEditModelClass = null;
	private EClass connectorEditModelClass = null;
	private EClass roleBindingEditModelClass = null;
	private EClass sequenceReturnWireEditModelClass = null;
	private EClass useCaseGeneralizationEditModelClass = null;
	private EClass extendsEditModelClass = null;
	private EClass includesEditModelClass = null;
	private EClass useCaseEndEditModelClass = null;
	private EClass stateItemEditModelClass = null;
	private EClass stateThreadEditModelClass = null;
	private EClass startEditModelClass = null;
	private EClass stateStartEditModelClass = null;
	private EClass choicePointEditModelClass = null;
	private EClass exitPointEditModelClass = null;
	private EClass terminateEditModelClass = null;
	private EClass entryPointEditModelClass = null;
	private EClass activityItemEditModelClass = null;
	private EClass partitionEditModelClass = null;
	private EClass activityEditModelClass = null;
	private EClass decisionEditModelClass = null;
	private EClass mergeEditModelClass = null;
	private EClass outputPinEditModelClass = null;
	private EClass inputPinEditModelClass = null;
	private EClass valuePinEditModelClass = null;
	private EClass activityParameterEditModelClass = null;
	private EClass dataStoreEditModelClass = null;
	private EClass signalInEditModelClass = null;
	private EClass signalOutEditModelClass = null;
	private EClass acceptEventEditModelClass = null;
	private EClass activityInstanceEditModelClass = null;
	private EClass endEditModelClass = null;
	private EClass stateEndPointEditModelClass = null;
	private EClass stateEditModelClass = null;
	private EClass structuredActivityEditModelClass = null;
	private EClass historyEditModelClass = null;
	private EClass forkJoinEditModelClass = null;
	private EClass forkEditModelClass = null;
	private EClass joinEditModelClass = null;
	private EClass stateForkEditModelClass = null;
	private EClass stateJoinEditModelClass = null;
	private EClass transitionEditModelClass = null;
	private EClass stateTransitionEditModelClass = null;
	private EClass objectFlowEditModelClass = null;
	private EClass stateEndEditModelClass = null;
	private EClass objectEndEditModelClass = null;
	private EClass objectLinkEditModelClass = null;
	private EClass objectAssociationEditModelClass = null;
	private EClass objectInstanceEditModelClass = null;
	private EClass componentGeneralizationEditModelClass = null;
	private EClass componentRealizeEditModelClass = null;
	private EClass componentEditModelClass = null;
	private EClass collaborationUseEditModelClass = null;
	private EClass collaborationEditModelClass = null;
	private EClass sequenceReturnEditModelClass = null;
	private EClass ownedAttributeEditModelClass = null;
	private EClass artifactEditModelClass = null;
	private EClass nodeEditModelClass = null;
	private EClass deviceEditModelClass = null;
	private EClass executionEnvironmentEditModelClass = null;
	private EClass nodeAssociationEditModelClass = null;
	private EClass componentInterfaceEditModelClass = null;
	private EClass componentEndEditModelClass = null;
	private EClass diagramPreferenceClass = null;
	private EClass classDiagramPreferenceClass = null;
	private EClass umlClassDiagramPreferenceClass = null;
	private EClass emfClassDiagramPreferenceClass = null;
	private EClass preferenceClass = null;
	private EClass diagramElementPreferenceClass = null;
	private EClass classDiagramElementPreferenceClass = null;
	private EClass classDiagramClassifierPreferenceClass = null;
	private EClass emfClassDiagramClassifierPreferenceClass = null;
	private EClass umlClassDiagramClassifierPreferenceClass = null;
	private EClass classDiagramPackagePreferenceClass = null;
	private EClass umlClassDiagramPackagePreferenceClass = null;
	private EClass emfClassDiagramPackagePreferenceClass = null;
	private EClass diagramWirePreferenceClass = null;
	private EClass diagramGeneralizationPreferenceClass = null;
	private EClass diagramDependencyPreferenceClass = null;
	private EClass diagramAssociationPreferenceClass = null;
	private EClass databaseDiagramEditModelClass = null;
	private EClass tableEditModelClass = null;
	private EClass aggregateEditModelClass = null;
	private EClass columnEditModelClass = null;
	private EClass indexEditModelClass = null;
	private EClass primaryKeyEditModelClass = null;
	private EClass foreignKeyEditModelClass = null;
	private EClass primaryKeyColumnEditModelClass = null;
	private EClass foreignKeyColumnEditModelClass = null;
	private EClass databaseEndEditModelClass = null;
	private EClass indexColumnEditModelClass = null;
	private EClass databaseAssociationEditModelClass = null;
	private EClass hyperLinkEditModelClass = null;
	private EClass resourceLinkEditModelClass = null;
	private EClass labelObjectEditModelClass = null;
	private EClass activeObjectClass = null;
	private EClass robustnessDiagramEditModelClass = null;
	private EClass interfaceWireEditModelClass = null;
	private EClass interfaceProviderEditModelClass = null;
	private EClass requiredInterfaceEditModelClass = null;
	private EClass interfaceConnectionEditModelClass = null;
	private EClass flowFinalEditModelClass = null;
	private EClass centralBufferEditModelClass = null;
	private EClass activityActivityEditModelClass = null;

	/**
	 * Data types and enums follow the same rule as the classes: null until the package contents
	 * are created
	 */
	private EEnum frameTypeEnum = null;
	private EEnum aggregationTypeEnum = null;
	private EEnum anchorTypeEnum = null;
	private EEnum labelAnchorTypeEnum = null;
	private EEnum routerTypeEnum = null;
	private EEnum editModelStateEnum = null;
	private EEnum showScopeEnum = null;
	private EEnum statementTypeEnum = null;
	private EEnum synchronizationEnum = null;
	private EEnum inheritanceOrientationEnum = null;
	private EEnum associationTypeEnum = null;
	private EEnum wireShowOptionEnum = null;
	private EEnum directionEnum = null;
	private EEnum columnTypeEnum = null;
	private EEnum locationEnum = null;
	private EEnum interfaceKindEnum = null;
	private EDataType projectDataType = null;
	private EDataType hashSetDataType = null;
	private EDataType multiplicityDataType = null;
	private EDataType fontInfoDataType = null;
	private EDataType domainFactoryDataType = null;
	private EDataType pointDataType = null;
	private EDataType rgbDataType = null;
	private EDataType dimensionDataType = null;
	private EDataType delegateModelDataType = null;
	private EDataType viewSorterDataType = null;
	private EDataType mapDataType = null;
	private EDataType listDataType = null;
	private EDataType propertiesDataType = null;

	/**
	 * Set by createPackageContents() and initPackageContents() on their first run, so that each
	 * builds its part of the package only once
	 */
	private boolean isCreated = false;
	private boolean isInitialized = false;


	/**
	 * Constructor
	 */
	private EditmodelPackageImpl() {
		// The EPackageImpl constructor registers this package in EPackage.Registry.INSTANCE under
		// "editmodel.xmi", which is the key getInstance() looks up, so the URI here and the lookup
		// key there must stay identical
		super("editmodel.xmi", EditmodelFactory.INSTANCE);
	}

	/**
	 * Set once the package has been created, so that later calls of
	 * getInstance() return the registered package instead of building it again
	 * 
	 * @see getInstance()
	 */
	private static boolean initialized = false;

	/**
	 * Main accessor for this package's instance; on the first call it creates this
	 * package and the robustness, profile, options, board and tools packages, fills
	 * and initialises their contents, and freezes this package
	 * 
	 * @return EditmodelPackage - instance of the EPackage to access the rest
	 *         classes and properties
	 */
	public static EditmodelPackage getInstance() {
		// Once built, the package is taken from the registry rather than from a field, so callers
		// get whatever instance is registered under "editmodel.xmi"
		if (initialized) {
			return (EditmodelPackage) EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		}

		// Reuses an instance already in the registry if it is of this class; otherwise the private
		// constructor creates one, which registers itself as a side effect
		EditmodelPackageImpl theEditmodelPackage = EPackage.Registry.INSTANCE
				.getEPackage("editmodel.xmi") instanceof EditmodelPackageImpl
						? (EditmodelPackageImpl) EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
						: new EditmodelPackageImpl();
		// The flag is set before the related packages are touched, so a call back into
		// getInstance() while they are being obtained returns the registered instance instead of
		// building a second one
		initialized = true;

		// Each related package is taken from the registry when an instance of its implementation
		// class is already there, else from its INSTANCE field; the cast fails with
		// ClassCastException if INSTANCE is of another class
		RobustnessPackageImpl theRobustnessPackage = EPackage.Registry.INSTANCE
				.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl
						? (RobustnessPackageImpl) EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
						: (RobustnessPackageImpl) (RobustnessPackage.INSTANCE);

		ProfilePackageImpl theProfilePackage = EPackage.Registry.INSTANCE
				.getEPackage("profile.xmi") instanceof ProfilePackageImpl
						? (ProfilePackageImpl) EPackage.Registry.INSTANCE.getEPackage("profile.xmi")
						: (ProfilePackageImpl) (ProfilePackage.INSTANCE);

		OptionsPackageImpl theOptionsPackage = EPackage.Registry.INSTANCE
				.getEPackage("options.xmi") instanceof OptionsPackageImpl
						? (OptionsPackageImpl) EPackage.Registry.INSTANCE.getEPackage("options.xmi")
						: (OptionsPackageImpl) (OptionsPackage.INSTANCE);

		// The registry keys for board and tools end in ".xml", unlike the others; each key has to
		// match the URI that package is registered under, or its INSTANCE field is used instead
		BoardPackageImpl theBoardPackage = EPackage.Registry.INSTANCE
				.getEPackage("board.xml") instanceof BoardPackageImpl
						? (BoardPackageImpl) EPackage.Registry.INSTANCE.getEPackage("board.xml")
						: (BoardPackageImpl) (BoardPackage.INSTANCE);

		ToolsPackageImpl theToolsPackage = EPackage.Registry.INSTANCE
				.getEPackage("tools.xml") instanceof ToolsPackageImpl
						? (ToolsPackageImpl) EPackage.Registry.INSTANCE.getEPackage("tools.xml")
						: (ToolsPackageImpl) (ToolsPackage.INSTANCE);

		// Every package creates its classifiers before any package initialises, because
		// initialisation sets supertypes and feature types that can point at classifiers of the
		// other packages; interleaving the two loops would leave such references null
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();
		// Initialisation runs only after all six packages have their contents, for the reason
		// given above
		theEditmodelPackage.initPackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Only this package is frozen here; after freezing, its metadata is treated as complete
		// and must not be changed
		theEditmodelPackage.freeze();

		// The related packages are built as a side effect and are reached through their own
		// accessors or the registry
		return theEditmodelPackage;
	}

	/*
	 * Accessors for the classes, enums and structural features of this package
	 */

	/**
	 * Node class
	 */
	public EClass getNodeClass() {
		return abstractActivationEditModelClass;
	}

	/**
	 * Attribute(s) of the Node class
	 */
	public EAttribute getNodeNameAttribute() {
		// Feature indexes follow the order in which createPackageContents() adds features to the
		// class, not the order of these accessors: for the Node class, parent is 0, children 1 and
		// name 2; reordering the features there means updating every index here
		return (EAttribute) abstractActivationEditModelClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Reference(s) of the Node class
	 */
	public EReference getNodeChildrenReference() {
		// An index that points at a feature of the other kind fails the cast with
		// ClassCastException; an index past the last feature throws IndexOutOfBoundsException
		return (EReference) abstractActivationEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getNodeParentReference() {
		return (EReference) abstractActivationEditModelClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Link class
	 */
	public EClass getLinkClass2() {
		return abstractMessageEditModelClass;
	}

	/**
	 * Attribute(s) of the Link class
	 */
	public EAttribute getLinkSourceAttribute() {
		// Link features are indexed in creation order: source 0, target 1, style 2
		return (EAttribute) abstractMessageEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLinkTargetAttribute() {
		return (EAttribute) abstractMessageEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLinkStyleAttribute() {
		return (EAttribute) abstractMessageEditModelClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Compartment class
	 */
	public EClass getCompartmentClass() {
		return activationEditModelClass;
	}

	/**
	 * Text class
	 */
	public EClass getTextClass2() {
		return activeObjectClass;
	}

	/**
	 * Label class
	 */
	public EClass getLabelClass() {
		return activityDiagramEditModelClass;
	}

	/**
	 * Anchor class
	 */
	public EClass getAnchorClass() {
		return activityEditModelClass;
	}

	/**
	 * Port class
	 */
	public EClass getPortClass3() {
		return activityInstanceEditModelClass;
	}

	/**
	 * Attributes of Port class
	 */
	public EAttribute getPortNameAttribute2() {
		// Port features: name 0, type 1, visible 2
		return (EAttribute) activityInstanceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortTypeAttribute() {
		return (EAttribute) activityInstanceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortVisibleAttribute() {
		return (EAttribute) activityInstanceEditModelClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Pin class
	 */
	public EClass getPinClass() {
		return activityItemEditModelClass;
	}

	/**
	 * Group class
	 */
	public EClass getGroupClass() {
		return actorEditModelClass;
	}

	/**
	 * Frame class
	 */
	public EClass getFrameClass() {
		return aggregateEditModelClass;
	}

	/**
	 * Style class
	 */
	public EClass getStyleClass2() {
		return artifactEditModelClass;
	}


	/**
	 * Attribute(s) of Style class
	 */
	public EAttribute getStyleFontAttribute() {
		// Style features: font 0, fill 1
		return (EAttribute) artifactEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStyleFillAttribute() {
		return (EAttribute) artifactEditModelClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Handle class
	 */
	public EClass getHandleClass() {
		return associationEditModelClass;
	}

	/**
	 * Features of Handle class
	 */
	public EReference getHandleOwnerReference() {
		// The owner reference is at index 0 and the index attribute at 1, so references and
		// attributes share one index sequence within a class
		return (EReference) associationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getHandleIndexAttribute() {
		return (EAttribute) associationEditModelClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Diagram class
	 */
	public EClass getDiagramClass() {
		return associationEndEditModelClass;
	}

	/**
	 * Attribute(s) of Diagram class
	 */
	public EAttribute getDiagramTitleAttribute() {
		// Diagram features in creation order: elements 0, nodes 1, links 2, title 3, visible 4,
		// width 5, height 6, grid 7, scroll 8, zoom 9; these accessors are grouped by kind, not by
		// index
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDiagramGridAttribute() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDiagramZoomAttribute() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDiagramScrollAttribute() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Reference(s) of Diagram class
	 */
	public EReference getDiagramElementsReference() {
		// References and attributes of the Diagram class are mixed in one list, so the attribute
		// accessors below use indexes 5, 6 and 4 between the references
		return (EReference) associationEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDiagramWidthAttribute() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDiagramHeightAttribute() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(6);
	}

	public EReference getDiagramLinksReference() {
		return (EReference) associationEndEditModelClass.getEStructuralFeatures().get(2);
	}

	public EReference getDiagramNodesReference() {
		return (EReference) associationEndEditModelClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getDiagramVisibleAttribute() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Marker class
	 */
	public EClass getMarkerClass() {
		return attributeEditModelClass;
	}

	/**
	 * Attribute(s) of Marker class
	 */
	public EAttribute getMarkerTypeAttribute() {
		return (EAttribute) attributeEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMarkerSizeAttribute() {
		return (EAttribute) attributeEditModelClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Editor class
	 */
	public EClass getEditorClass() {
		return classDiagramClassifierPreferenceClass;
	}

	/**
	 * Attribute(s) of the Editor class
	 */
	public EAttribute getEditorLockedAttribute() {
		// Editor features in creation order: name 0, title 1, path 2, version 3, locked 4,
		// modified 5, saved 6, dirty 7
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getEditorSavedAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getEditorDirtyAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getEditorModifiedAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getEditorVersionAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getEditorPathAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getEditorNameAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getEditorTitleAttribute() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Options class
	 */
	public EClass getOptionsClass() {
		return classDiagramEditModelClass;
	}

	/**
	 * Board class
	 */
	public EClass getBoardClass() {
		return compositeStructureDiagramEditModelClass;
	}

	/**
	 * Reference(s) of the Options class
	 */
	public EReference getOptionsBoardReference() {
		// Options features: board reference 0, then attributes showGrid 1 through lineStyle 10
		return (EReference) classDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Attribute(s) of the Options class
	 */
	public EAttribute getOptionsShowGridAttribute() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getOptionsSnapAttribute() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getOptionsRulersAttribute() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getOptionsLabelsAttribute() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getOptionsStatusAttribute() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getOptionsToolbarAttribute() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getOptionsFontAttribute() {
		// getOptionsClass() returns the same classDiagramEditModelClass field used above, so these indexes 7 to
		// 10 continue the same feature list
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(7);
	}

	public EAttribute getOptionsColorAttribute() {
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(8);
	}

	public EAttribute getOptionsLineWidthAttribute() {
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(9);
	}

	public EAttribute getOptionsLineStyleAttribute() {
		return (EAttribute) this.getOptionsClass().getEStructuralFeatures().get(10);
	}

	/**
	 * Property class
	 */
	public EClass getPropertyClass3() {
		return classDiagramElementPreferenceClass;
	}

	/**
	 * PropertySet class
	 */
	public EClass getPropertySetClass() {
		return classDiagramPackagePreferenceClass;
	}

	/**
	 * Attribute(s) of the Property Set class
	 */
	public EAttribute getPropertySetNameAttribute() {
		// Only the name feature, at index 0, is reached from this package
		return (EAttribute) classDiagramPackagePreferenceClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Tool class
	 */
	public EClass getToolClass() {
		return classDiagramPreferenceClass;
	}

	/**
	 * Attribute(s) of the Tool class
	 */
	public EAttribute getToolIconAttribute() {
		// Tool features in creation order: id 0, name 1, key 2, label 3, icon 4, shortcut 5,
		// tooltip 6, group 7, order 8, enabled 9, selected 10, visible 11
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getToolEnabledAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(9);
	}
	
	public EAttribute getToolSelectedAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(10);
	}
	
	public EAttribute getToolVisibleAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getToolShortcutAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getToolTooltipAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getToolGroupAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getToolLabelAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getToolKeyAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getToolIdAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getToolNameAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getToolOrderAttribute() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Scene class
	 */
	public EClass getSceneClass() {
		return classEditModelClass;
	}

	/**
	 * Layer class
	 */
	public EClass getLayerClass() {
		return classifierEditModelClass;
	}

	/**
	 * Reference(s) of the Layer class
	 */
	public EReference getLayerOwnerReference() {
		// Layer features: owner reference 0 and name 1; order sits at index 5, so the features at
		// 2 to 4 are not reached through this package
		return (EReference) classifierEditModelClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Attribute(s) of the Layer class
	 */
	public EAttribute getLayerNameAttribute() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLayerOrderAttribute() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(5);
	}


    /**
     * The index passed to get() is the feature's position among the features this class declares
     * itself, since getEStructuralFeatures() excludes inherited ones. For example, index 19 needs
     * at least 20 declared features (positions 0 to 19) on graphicalEditModelClass. Adding, removing or
     * reordering features before that position makes this return a different feature or throw
     * IndexOutOfBoundsException.
     */
    public EAttribute getClassifier44Attribute13() {
        return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getClassifier44Attribute19() {
        return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(19);
    }

    public EClass getClassifier38() {
        return groupEditModelClass;
    }

    public EClass getClassifier84() {
        return historyEditModelClass;
    }

    /**
     * A feature accessor with index 0 needs at least one declared feature, and that feature must
     * be an EAttribute. An empty feature list makes get(0) throw IndexOutOfBoundsException.
     */
    public EAttribute getClassifier84Attribute0() {
        return (EAttribute) historyEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier130() {
        return hyperLinkEditModelClass;
    }

    public EAttribute getClassifier130Attribute0() {
        return (EAttribute) hyperLinkEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier130Attribute1() {
        return (EAttribute) hyperLinkEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier130Attribute2() {
        return (EAttribute) hyperLinkEditModelClass.getEStructuralFeatures().get(2);
    }

    public EClass getClassifier70() {
        return includesEditModelClass;
    }

    public EClass getClassifier128() {
        return indexColumnEditModelClass;
    }

    public EAttribute getClassifier128Attribute0() {
        return (EAttribute) indexColumnEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier128Attribute1() {
        return (EAttribute) indexColumnEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier122() {
        return indexEditModelClass;
    }

    public EAttribute getClassifier122Attribute0() {
        return (EAttribute) indexEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier122Attribute1() {
        return (EAttribute) indexEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier45() {
        return indicationEditModelClass;
    }

    public EClass getClassifier17() {
        return instanceEditModelClass;
    }

    /**
     * The number in these names is the shared position in the feature list, not a separate count
     * of references or attributes. For example, references take positions 0 and 1 here, so the
     * first attribute accessor reads position 2 and is named Attribute2. Turning a reference at
     * these positions into an attribute, or the reverse, makes the cast throw ClassCastException.
     */
    public EReference getClassifier17Reference0() {
        return (EReference) instanceEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier17Attribute2() {
        return (EAttribute) instanceEditModelClass.getEStructuralFeatures().get(2);
    }

    public EReference getClassifier17Reference1() {
        return (EReference) instanceEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier17Attribute3() {
        return (EAttribute) instanceEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier17Attribute4() {
        return (EAttribute) instanceEditModelClass.getEStructuralFeatures().get(4);
    }

    public EClass getClassifier138() {
        return interfaceConnectionEditModelClass;
    }

    public EClass getClassifier46() {
        return interfaceEditModelClass;
    }

    /**
     * Declaration order of these methods has no effect: each one looks up its feature by its fixed
     * index on every call, with no caching. Any change to the feature list shows up on the next
     * call.
     */
    public EAttribute getClassifier46Attribute2() {
        return (EAttribute) interfaceEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier46Attribute0() {
        return (EAttribute) interfaceEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier46Attribute1() {
        return (EAttribute) interfaceEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier136() {
        return interfaceProviderEditModelClass;
    }

    public EClass getClassifier135() {
        return interfaceWireEditModelClass;
    }

    public EClass getClassifier47() {
        return labelEditModelClass;
    }

    public EAttribute getClassifier47Attribute3() {
        return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier47Attribute0() {
        return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier47Attribute2() {
        return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier47Attribute1() {
        return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier132() {
        return labelObjectEditModelClass;
    }

    public EClass getClassifier48() {
        return memberEditModelClass;
    }

    public EAttribute getClassifier48Attribute0() {
        return (EAttribute) memberEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier21() {
        return messageLabelEditModelClass;
    }

    public EAttribute getClassifier21Attribute0() {
        return (EAttribute) messageLabelEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier49() {
        return methodEditModelClass;
    }

    public EAttribute getClassifier49Attribute1() {
        return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier49Attribute0() {
        return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier49Attribute2() {
        return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier49Attribute3() {
        return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier49Attribute4() {
        return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier49Attribute5() {
        return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(5);
    }

    public EClass getClassifier50() {
        return moduleEditModelClass;
    }

    public EClass getClassifier98() {
        return nodeAssociationEditModelClass;
    }

    public EAttribute getClassifier98Attribute5() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getClassifier98Attribute1() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier98Attribute3() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier98Attribute6() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getClassifier98Attribute2() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier98Attribute4() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier98Attribute0() {
        return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier97() {
        return nodeEditModelClass;
    }

    public EClass getClassifier213() {
        return deviceEditModelClass;
    }

    public EClass getClassifier214() {
        return executionEnvironmentEditModelClass;
    }

    /**
     * The accessors for nodeEditModelClass, deviceEditModelClass and executionEnvironmentEditModelClass use the same positions 0 to
     * 3. Each of the three classes must declare its own four attributes in the same order.
     * Changing the order on only one of them makes its accessors at that index return a different
     * attribute than the other two.
     */
    public EAttribute getClassifier97Attribute2() {
        return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier213Attribute2() {
        return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier214Attribute2() {
        return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier97Attribute0() {
        return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier213Attribute0() {
        return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier214Attribute0() {
        return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier97Attribute3() {
        return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier213Attribute3() {
        return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier214Attribute3() {
        return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier97Attribute1() {
        return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier213Attribute1() {
        return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier214Attribute1() {
        return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier51() {
        return notepadEditModelClass;
    }

    public EAttribute getClassifier51Attribute0() {
        return (EAttribute) notepadEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier169() {
        return constraintEditModelClass;
    }

    public EAttribute getClassifier169Attribute0() {
        return (EAttribute) constraintEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier169Attribute1() {
        return (EAttribute) constraintEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier170() {
        return commentEditModelClass;
    }

    public EAttribute getClassifier170Attribute0() {
        return (EAttribute) commentEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier170Attribute1() {
        return (EAttribute) commentEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier91() {
        return objectAssociationEditModelClass;
    }

    public EAttribute getClassifier91Attribute0() {
        return (EAttribute) objectAssociationEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier91Attribute1() {
        return (EAttribute) objectAssociationEditModelClass.getEStructuralFeatures().get(1);
    }

    public EClass getClassifier32() {
        return objectDiagramEditModelClass;
    }

    public EClass getClassifier89() {
        return objectEndEditModelClass;
    }

    public EClass getClassifier87() {
        return objectFlowEditModelClass;
    }

    public EAttribute getClassifier87Attribute0() {
        return (EAttribute) objectFlowEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier92() {
        return objectInstanceEditModelClass;
    }

    public EAttribute getClassifier92Attribute2() {
        return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier92Attribute1() {
        return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier92Attribute0() {
        return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier92Attribute3() {
        return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier92Attribute4() {
        return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(4);
    }

    public EClass getClassifier52() {
        return packageEditModelClass;
    }

    public EAttribute getClassifier52Attribute1() {
        return (EAttribute) packageEditModelClass.getEStructuralFeatures().get(1);
    }

    /**
     * Position 0 must be the reference and positions 1 to 3 must be attributes. The accessors are
     * declared out of index order, but only the index passed to get() decides which feature is
     * returned.
     */
    public EReference getClassifier52Reference0() {
        return (EReference) packageEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier52Attribute3() {
        return (EAttribute) packageEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier52Attribute2() {
        return (EAttribute) packageEditModelClass.getEStructuralFeatures().get(2);
    }

    public EClass getClassifier76() {
        return partitionEditModelClass;
    }

    public EClass getClassifier182() {
        return dataStoreEditModelClass;
    }

    public EClass getClassifier105() {
        return preferenceClass;
    }

    public EClass getClassifier125() {
        return primaryKeyColumnEditModelClass;
    }

    public EAttribute getClassifier125Attribute0() {
        return (EAttribute) primaryKeyColumnEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier123() {
        return primaryKeyEditModelClass;
    }

    public EAttribute getClassifier123Attribute0() {
        return (EAttribute) primaryKeyEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier53() {
        return primitiveTypeEditModelClass;
    }

    public EClass getClassifier30() {
        return profileDiagramEditModelClass;
    }

    public EClass getClassifier23() {
        return qualifierAttributeEditModelClass;
    }

    public EAttribute getClassifier23Attribute0() {
        return (EAttribute) qualifierAttributeEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier14() {
        return recursiveActivationEditModelClass;
    }

    public EClass getClassifier137() {
        return requiredInterfaceEditModelClass;
    }

    public EClass getClassifier131() {
        return resourceLinkEditModelClass;
    }

    public EClass getClassifier60() {
        return returnArrowEditModelClass;
    }

    public EClass getClassifier134() {
        return robustnessDiagramEditModelClass;
    }

    public EClass getClassifier54() {
        return schemaEditModelClass;
    }

    public EAttribute getClassifier54Attribute6() {
        return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getClassifier54Attribute5() {
        return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getClassifier54Attribute1() {
        return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(1);
    }

    /**
     * Position 0 must be the reference and positions 1 to 6 must be attributes, so this class must
     * declare at least 7 features. Inserting a feature before position 6 shifts every later
     * accessor by one.
     */
    public EReference getClassifier54Reference0() {
        return (EReference) schemaEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier54Attribute4() {
        return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier54Attribute3() {
        return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getClassifier54Attribute2() {
        return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(2);
    }

    public EClass getClassifier218() {
        return eventEditModelClass;
    }

    public EClass getClassifier219() {
        return messageEventEditModelClass;
    }

    public EClass getClassifier220() {
        return anyReceiveEventEditModelClass;
    }

    public EClass getClassifier221() {
        return callEventEditModelClass;
    }

    public EClass getClassifier222() {
        return changeEventEditModelClass;
    }

    public EClass getClassifier227() {
        return creationEventEditModelClass;
    }

    public EClass getClassifier228() {
        return executionEventEditModelClass;
    }

    public EClass getClassifier223() {
        return receiveOperationEventEditModelClass;
    }

    public EClass getClassifier224() {
        return receiveSignalEventEditModelClass;
    }

    public EClass getClassifier225() {
        return sendOperationEventEditModelClass;
    }

    public EClass getClassifier226() {
        return sendSignalEventEditModelClass;
    }

    public EClass getClassifier229() {
        return signalEventEditModelClass;
    }

    public EClass getClassifier230() {
        return timeEventEditModelClass;
    }

    public EClass getClassifier231() {
        return destructionEventEditModelClass;
    }

    public EClass getClassifier61() {
        return selfSequenceMessageEditModelClass;
    }

    public EClass getClassifier34() {
        return sequenceDiagramEditModelClass;
    }

    public EClass getClassifier20() {
        return sequenceEndEditModelClass;
    }

    /**
     * All four positions 0 to 3 are cast to EReference, so this class must declare its references
     * first in that order. An attribute placed among the first four positions breaks the accessor
     * that reads it.
     */
    public EReference getClassifier20Reference1() {
        return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(1);
    }

    public EReference getClassifier20Reference2() {
        return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(2);
    }

    public EReference getClassifier20Reference3() {
        return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(3);
    }

    public EReference getClassifier20Reference0() {
        return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier19() {
        return sequenceItemEditModelClass;
    }

    public EAttribute getClassifier19Attribute0() {
        return (EAttribute) sequenceItemEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier8() {
        return sequenceMessageEditModelClass;
    }

    /**
     * Positions 0 and 1 must hold references, and positions 2 to 7 must hold attributes. That
     * means at least 8 declared features. A cast to the wrong kind fails with ClassCastException
     * as soon as the accessor is called, not when the model is built.
     */
    public EReference getClassifier8Reference0() {
        return (EReference) sequenceMessageEditModelClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClassifier8Attribute5() {
        return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getClassifier8Attribute2() {
        return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier8Attribute3() {
        return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(3);
    }

    public EReference getClassifier8Reference1() {
        return (EReference) sequenceMessageEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier8Attribute4() {
        return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getClassifier8Attribute6() {
        return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getClassifier8Attribute7() {
        return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(7);
    }

    public EClass getClassifier79() {
        return signalInEditModelClass;
    }

    public EClass getClassifier80() {
        return signalOutEditModelClass;
    }

    public EClass getClassifier74() {
        return startEditModelClass;
    }

    public EClass getClassifier192() {
        return stateStartEditModelClass;
    }

    public EClass getClassifier168() {
        return choicePointEditModelClass;
    }

    public EClass getClassifier186() {
        return exitPointEditModelClass;
    }

    public EClass getClassifier187() {
        return terminateEditModelClass;
    }

    public EClass getClassifier188() {
        return entryPointEditModelClass;
    }

    public EClass getClassifier28() {
        return stateDiagramEditModelClass;
    }

    public EAttribute getClassifier28Attribute0() {
        return (EAttribute) stateDiagramEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier83() {
        return stateEditModelClass;
    }

    public EClass getClassifier191() {
        return structuredActivityEditModelClass;
    }

    /**
     * Positions 0 to 2 must all be attributes. The accessors read them in descending order, and
     * that order does not matter because each index is fixed.
     */
    public EAttribute getClassifier83Attribute2() {
        return (EAttribute) stateEditModelClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClassifier83Attribute1() {
        return (EAttribute) stateEditModelClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getClassifier83Attribute0() {
        return (EAttribute) stateEditModelClass.getEStructuralFeatures().get(0);
    }

    public EClass getClassifier88() {
        return stateEndEditModelClass;
    }

    public EClass getClassifier72() {
        return stateItemEditModelClass;
    }

    public EAttribute getClassifier72Attribute0() {
        return (EAttribute) stateItemEditModelClass.getEStructuralFeatures().get(0);
    }

	public EClass getItemClass() {
		return schemaEditModelClass;
	}

	public EDataType getRectDataType() {
		return dimensionDataType;
	}

	/**
	 * Casts whatever getEFactoryInstance() returns. A factory of any other type throws
	 * ClassCastException here. A null factory is passed through unchanged.
	 */
	public EditmodelFactory getEditmodelFactory() {
		return (EditmodelFactory) getEFactoryInstance();
	}

	public EClass getPropertyClass() {
		return graphicalEditModelClass;
	}

	public EClass getLayoutClass() {
		return wireEditModelClass;
	}

	public EClass getSequenceClass() {
		return wireEndEditModelClass;
	}
	public EClass getAssociationEditModel() {
		return associationEditModelClass;
	}

	public EReference getAssociationEditModel_AssociationPreferences() {
		return (EReference) associationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAssociationEditModel_ShowHidePreferences() {
		return (EAttribute) associationEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getAbstractMessageEditModel() {
		return abstractMessageEditModelClass;
	}

	public EAttribute getAbstractMessageEditModel_AssociatedMethod() {
		return (EAttribute) abstractMessageEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAbstractMessageEditModel_AssociatedSequenceNumber() {
		return (EAttribute) abstractMessageEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAbstractMessageEditModel_Synchronization() {
		return (EAttribute) abstractMessageEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getCollaborationMessageEditModel() {
		return collaborationMessageEditModelClass;
	}

	public EAttribute getCollaborationMessageEditModel_Condition() {
		return (EAttribute) collaborationMessageEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCollaborationMessageEditModel_Iteration() {
		return (EAttribute) collaborationMessageEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCollaborationMessageEditModel_Argument() {
		return (EAttribute) collaborationMessageEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCollaborationMessageEditModel_Return() {
		return (EAttribute) collaborationMessageEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getCollaborationItemEditModel() {
		return collaborationItemEditModelClass;
	}

	public EAttribute getCollaborationItemEditModel_ItemName() {
		return (EAttribute) collaborationItemEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getCollaborationActorEditModel() {
		return collaborationActorEditModelClass;
	}

	public EClass getCollaborationObjectEditModel() {
		return collaborationObjectEditModelClass;
	}

	public EAttribute getCollaborationObjectEditModel_Role() {
		return (EAttribute) collaborationObjectEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getCollaborationInstanceEditModel() {
		return collaborationInstanceEditModelClass;
	}

	public EAttribute getCollaborationInstanceEditModel_Actif() {
		return (EAttribute) collaborationInstanceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCollaborationInstanceEditModel_MultiInstance() {
		return (EAttribute) collaborationInstanceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCollaborationInstanceEditModel_StateName() {
		return (EAttribute) collaborationInstanceEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getCollaborationEndEditModel() {
		return collaborationEndEditModelClass;
	}

	public EClass getSequenceMessageEditModel() {
		return sequenceMessageEditModelClass;
	}

	public EReference getSequenceMessageEditModel_AssociatedReturnArrow() {
		return (EReference) sequenceMessageEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getSequenceMessageEditModel_Frame() {
		return (EReference) sequenceMessageEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSequenceMessageEditModel_Creation() {
		return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSequenceMessageEditModel_Destruction() {
		return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSequenceMessageEditModel_ShouldShowReturnArrow() {
		return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSequenceMessageEditModel_AtomicDelivery() {
		return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSequenceMessageEditModel_Statement() {
		return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getSequenceMessageEditModel_ReturnLabel() {
		return (EAttribute) sequenceMessageEditModelClass.getEStructuralFeatures().get(7);
	}

	public EClass getAbstractActivationEditModel() {
		return abstractActivationEditModelClass;
	}

	public EReference getAbstractActivationEditModel_SequenceItemContainer() {
		return (EReference) abstractActivationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getAbstractActivationEditModel_RecursiveChildren() {
		return (EReference) abstractActivationEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAbstractActivationEditModel_Length() {
		return (EAttribute) abstractActivationEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getFrameEditModel() {
		return frameEditModelClass;
	}

	public EAttribute getFrameEditModel_Type() {
		return (EAttribute) frameEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getFrameCompartmentEditModel() {
		return frameCompartmentEditModelClass;
	}

	public EAttribute getFrameCompartmentEditModel_Condition() {
		return (EAttribute) frameCompartmentEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFrameCompartmentEditModel_CoefCompartmentSize() {
		return (EAttribute) frameCompartmentEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getActivationEditModel() {
		return activationEditModelClass;
	}

	public EClass getSubActivationEditModel() {
		return subActivationEditModelClass;
	}

	public EReference getSubActivationEditModel_AssociatedActivation() {
		return (EReference) subActivationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSubActivationEditModel_RelativeLocation() {
		return (EAttribute) subActivationEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getRecursiveActivationEditModel() {
		return recursiveActivationEditModelClass;
	}

	public EClass getStatementWireEditModel() {
		return statementWireEditModelClass;
	}

	public EAttribute getStatementWireEditModel_Statement() {
		return (EAttribute) statementWireEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStatementWireEditModel_Condition() {
		return (EAttribute) statementWireEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getStatementActivationEditModel() {
		return statementActivationEditModelClass;
	}

	public EReference getStatementActivationEditModel_AssociatedWire() {
		return (EReference) statementActivationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getInstanceEditModel() {
		return instanceEditModelClass;
	}

	public EReference getInstanceEditModel_CreatingActivation() {
		return (EReference) instanceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getInstanceEditModel_DestructingActivation() {
		return (EReference) instanceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInstanceEditModel_Creation() {
		return (EAttribute) instanceEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getInstanceEditModel_Destruction() {
		return (EAttribute) instanceEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInstanceEditModel_InstanceType() {
		return (EAttribute) instanceEditModelClass.getEStructuralFeatures().get(4);
	}

	public EClass getActorEditModel() {
		return actorEditModelClass;
	}

	public EClass getSequenceItemEditModel() {
		return sequenceItemEditModelClass;
	}

	public EAttribute getSequenceItemEditModel_ItemName() {
		return (EAttribute) sequenceItemEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getSequenceEndEditModel() {
		return sequenceEndEditModelClass;
	}

	public EReference getSequenceEndEditModel_UserLabel() {
		return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getSequenceEndEditModel_MethodLabel() {
		return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getSequenceEndEditModel_SequenceNumberLabel() {
		return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(2);
	}

	public EReference getSequenceEndEditModel_StatementExpression() {
		return (EReference) sequenceEndEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getMessageLabelEditModel() {
		return messageLabelEditModelClass;
	}

	public EAttribute getMessageLabelEditModel_LabelValue() {
		return (EAttribute) messageLabelEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getAssociationEndEditModel() {
		return associationEndEditModelClass;
	}

	public EReference getAssociationEndEditModel_MultiplicityLabel() {
		return (EReference) associationEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getAssociationEndEditModel_RoleLabel() {
		return (EReference) associationEndEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getAssociationEndEditModel_OrderingLabel() {
		return (EReference) associationEndEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAssociationEndEditModel_AggregationKind() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAssociationEndEditModel_ScopeKind() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getAssociationEndEditModel_Navigable() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getAssociationEndEditModel_OrderingKind() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getAssociationEndEditModel_Changeability() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getAssociationEndEditModel_Multiplicity() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getAssociationEndEditModel_Flags() {
		return (EAttribute) associationEndEditModelClass.getEStructuralFeatures().get(9);
	}

	public EClass getQualifierAttributeEditModel() {
		return qualifierAttributeEditModelClass;
	}

	public EAttribute getQualifierAttributeEditModel_Orientation() {
		return (EAttribute) qualifierAttributeEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getWireEndEditModel() {
		return wireEndEditModelClass;
	}

	public EAttribute getWireEndEditModel_AnchorKind() {
		return (EAttribute) wireEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWireEndEditModel_AttachSource() {
		return (EAttribute) wireEndEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getAttributeEditModel() {
		return attributeEditModelClass;
	}

	public EAttribute getAttributeEditModel_Multiplicity() {
		return (EAttribute) attributeEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttributeEditModel_ShowHidePreferences() {
		return (EAttribute) attributeEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getCollaborationDiagramEditModel() {
		return collaborationDiagramEditModelClass;
	}

	public EClass getDeploymentDiagramEditModel() {
		return deploymentDiagramEditModelClass;
	}

	public EAttribute getDeploymentDiagramEditModel_ShowMutiplicity() {
		return (EAttribute) deploymentDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDeploymentDiagramEditModel_ShowNonNavigableMutiplicity() {
		return (EAttribute) deploymentDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDeploymentDiagramEditModel_ShowAssociationEnd() {
		return (EAttribute) deploymentDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getStateDiagramEditModel() {
		return stateDiagramEditModelClass;
	}

	public EAttribute getStateDiagramEditModel_ModelName() {
		return (EAttribute) stateDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getClassDiagramEditModel() {
		return classDiagramEditModelClass;
	}

	public EReference getClassDiagramEditModel_ClassDiagramPreferences() {
		return (EReference) classDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getClassDiagramEditModel_ShowHideClassifiersPreferences() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getClassDiagramEditModel_ShowHideAttributesPreferences() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getClassDiagramEditModel_ShowHideMethodsPreferences() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getClassDiagramEditModel_ShowHideassociationsPreferences() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getClassDiagramEditModel_ShowHideDependenciesPreferences() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getClassDiagramEditModel_PSMCodeGenerationPreferences() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getCompositeStructureDiagramEditModel_Shrink() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getCompositeStructureDiagramEditModel_ShowMutiplicity() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getCompositeStructureDiagramEditModel_ShowNonNavigableMutiplicity() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getCompositeStructureDiagramEditModel_ShowAssociationEnd() {
		return (EAttribute) classDiagramEditModelClass.getEStructuralFeatures().get(10);
	}

	public EClass getCompositeStructureDiagramEditModel() {
		return compositeStructureDiagramEditModelClass;
	}

	public EClass getProfileDiagramEditModel() {
		return profileDiagramEditModelClass;
	}

	public EClass getComponentDiagramEditModel() {
		return componentDiagramEditModelClass;
	}

	public EAttribute getComponentDiagramEditModel_ShowHideClassifiersPreferences() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComponentDiagramEditModel_ShowHideAttributesPreferences() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getComponentDiagramEditModel_ShowHideMethodsPreferences() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getComponentDiagramEditModel_ShowHideassociationsPreferences() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getComponentDiagramEditModel_ShowHideDependenciesPreferences() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getComponentDiagramEditModel_ShowMutiplicity() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getComponentDiagramEditModel_ShowNonNavigableMutiplicity() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getComponentDiagramEditModel_ShowAssociationEnd() {
		return (EAttribute) componentDiagramEditModelClass.getEStructuralFeatures().get(7);
	}

	public EClass getComponentItemEditModel() {
		return componentItemEditModelClass;
	}

	public EAttribute getComponentItemEditModel_ItemName() {
		return (EAttribute) componentItemEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getComponentActorEditModel() {
		return componentActorEditModelClass;
	}

	public EClass getComponentAssociationEditModel() {
		return componentAssociationEditModelClass;
	}

	public EClass getObjectDiagramEditModel() {
		return objectDiagramEditModelClass;
	}

	public EClass getActivityDiagramEditModel() {
		return activityDiagramEditModelClass;
	}

	public EClass getSequenceDiagramEditModel() {
		return sequenceDiagramEditModelClass;
	}

	public EClass getUseCaseDiagramEditModel() {
		return useCaseDiagramEditModelClass;
	}

	public EAttribute getUseCaseDiagramEditModel_ShowHideClassifiersPreferences() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowHideAttributesPreferences() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowHideMethodsPreferences() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowHideassociationsPreferences() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowHideDependenciesPreferences() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowMutiplicity() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowNonNavigableMutiplicity() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getUseCaseDiagramEditModel_ShowAssociationEnd() {
		return (EAttribute) useCaseDiagramEditModelClass.getEStructuralFeatures().get(7);
	}

	public EClass getAllModelElementsDiagramEditModel() {
		return allModelElementsDiagramEditModelClass;
	}

	public EAttribute getAllModelElementsDiagramEditModel_ShowMutiplicity() {
		return (EAttribute) allModelElementsDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAllModelElementsDiagramEditModel_ShowNonNavigableMutiplicity() {
		return (EAttribute) allModelElementsDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAllModelElementsDiagramEditModel_ShowAssociationEnd() {
		return (EAttribute) allModelElementsDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getClassEditModel() {
		return classEditModelClass;
	}

	public EClass getClassifierEditModel() {
		return classifierEditModelClass;
	}

	public EReference getClassifierEditModel_ClassifierPreferences() {
		return (EReference) classifierEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getClassifierEditModel_PackageIndication() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getClassifierEditModel_SecondaryFontInfo() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getClassifierEditModel_SubTitle() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getClassifierEditModel_ShortShow() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getClassifierEditModel_RunTimeClassModel() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getClassifierEditModel_ShowHidePreferences() {
		return (EAttribute) classifierEditModelClass.getEStructuralFeatures().get(6);
	}

	public EClass getGroupEditModel() {
		return groupEditModelClass;
	}

	public EClass getTreeGroupEditModel() {
		return treeGroupEditModelClass;
	}

	public EClass getCompartmentEditModel() {
		return compartmentEditModelClass;
	}

	public EClass getDependencyEditModel() {
		return dependencyEditModelClass;
	}

	public EReference getDependencyEditModel_DependencyPreferences() {
		return (EReference) dependencyEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDependencyEditModel_ShowHidePreferences() {
		return (EAttribute) dependencyEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getDiagramEditModel() {
		return diagramEditModelClass;
	}

	public EReference getDiagramEditModel_TitleLabel() {
		return (EReference) diagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getDiagramEditModel_DiagramOptions() {
		return (EReference) diagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getDiagramEditModel_BoardSetting() {
		return (EReference) diagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDiagramEditModel_Metadata() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDiagramEditModel_Initialized() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDiagramEditModel_ShowWireOptions() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDiagramEditModel_Zoom() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDiagramEditModel_ScrolledX() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDiagramEditModel_ScrolledY() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDiagramEditModel_Tag() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDiagramEditModel_Key() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(10);
	}

	public EReference getDiagramEditModel_IdMap() {
		return (EReference) diagramEditModelClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDiagramEditModel_ModelWires() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDiagramEditModel_LinkThickness() {
		return (EAttribute) diagramEditModelClass.getEStructuralFeatures().get(13);
	}

	public EClass getGeneralizationEditModel() {
		return generalizationEditModelClass;
	}

	public EReference getGeneralizationEditModel_GeneralizationPreferences() {
		return (EReference) generalizationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getRealizationEditModel() {
		return realizationEditModelClass;
	}

	public EClass getInterfaceRealizationEditModel() {
		return interfaceRealizationEditModelClass;
	}

	public EClass getGraphicalEditModel() {
		return graphicalEditModelClass;
	}

	public EReference getGraphicalEditModel_Parent() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getGraphicalEditModel_Children() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getGraphicalEditModel_SourceConnections() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(2);
	}

	public EReference getGraphicalEditModel_TargetConnections() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(3);
	}

	public EReference getGraphicalEditModel_VerticalGuide() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(4);
	}

	public EReference getGraphicalEditModel_HorizontalGuide() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getGraphicalEditModel_Name() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getGraphicalEditModel_BackgroundRGB() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getGraphicalEditModel_ForegroundRGB() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getGraphicalEditModel_Location() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getGraphicalEditModel_Size() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getGraphicalEditModel_FontInfo() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getGraphicalEditModel_Timstampe() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getGraphicalEditModel_ViewFrozen() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getGraphicalEditModel_DisplayName() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getGraphicalEditModel_Stereotype() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getGraphicalEditModel_TaggedValues() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getGraphicalEditModel_Links() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getGraphicalEditModel_State() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getGraphicalEditModel_ViewSorter() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getGraphicalEditModel_Description() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(20);
	}

	public EReference getGraphicalEditModel_AttachedObjects() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(21);
	}

	public EReference getGraphicalEditModel_Attachment() {
		return (EReference) graphicalEditModelClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getGraphicalEditModel_AutoLocated() {
		return (EAttribute) graphicalEditModelClass.getEStructuralFeatures().get(23);
	}

	public EClass getIndicationEditModel() {
		return indicationEditModelClass;
	}

	public EClass getPortWireEditModel() {
		return portWireEditModelClass;
	}

	public EClass getPortEditModel() {
		return portEditModelClass;
	}

	public EAttribute getPortEditModel_Type() {
		return (EAttribute) portEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortEditModel_DefaultValue() {
		return (EAttribute) portEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortEditModel_Multiplicity() {
		return (EAttribute) portEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPortEditModel_Service() {
		return (EAttribute) portEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPortEditModel_Aggregation() {
		return (EAttribute) portEditModelClass.getEStructuralFeatures().get(4);
	}

	public EClass getActivityParameterWireEditModel() {
		return activityParameterWireEditModelClass;
	}

	public EClass getPinWireEditModel() {
		return pinWireEditModelClass;
	}

	public EClass getInterfaceEditModel() {
		return interfaceEditModelClass;
	}

	public EAttribute getInterfaceEditModel_Kind() {
		return (EAttribute) interfaceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInterfaceEditModel_IconOrientation() {
		return (EAttribute) interfaceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInterfaceEditModel_IconLabelLocation() {
		return (EAttribute) interfaceEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getLabelEditModel() {
		return labelEditModelClass;
	}

	public EAttribute getLabelEditModel_AutomaticRelocationAllowed() {
		return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLabelEditModel_LocationOnWireFromSource() {
		return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLabelEditModel_DistanceFromWire() {
		return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getLabelEditModel_AnchorKind() {
		return (EAttribute) labelEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getMemberEditModel() {
		return memberEditModelClass;
	}

	public EAttribute getMemberEditModel_Flags() {
		return (EAttribute) memberEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getMethodEditModel() {
		return methodEditModelClass;
	}

	public EAttribute getMethodEditModel_DisplayArgumentNames() {
		return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMethodEditModel_DisplayArgumentKinds() {
		return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMethodEditModel_DisplayArguments() {
		return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMethodEditModel_DisplayReturnType() {
		return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMethodEditModel_ShowHidePreferences() {
		return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getMethodEditModel_IsAssociationMemeber() {
		return (EAttribute) methodEditModelClass.getEStructuralFeatures().get(5);
	}

	public EClass getModuleEditModel() {
		return moduleEditModelClass;
	}

	public EClass getNotepadEditModel() {
		return notepadEditModelClass;
	}

	public EAttribute getNotepadEditModel_Note() {
		return (EAttribute) notepadEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getCommentEditModel() {
		return commentEditModelClass;
	}

	public EAttribute getCommentEditModel_Comment() {
		return (EAttribute) commentEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCommentEditModel_Id() {
		return (EAttribute) commentEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getConstraintEditModel() {
		return constraintEditModelClass;
	}

	public EAttribute getConstraintEditModel_Constraint() {
		return (EAttribute) constraintEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConstraintEditModel_Id() {
		return (EAttribute) constraintEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getPackageEditModel() {
		return packageEditModelClass;
	}

	public EReference getPackageEditModel_PackagePreferences() {
		return (EReference) packageEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPackageEditModel_BodyRatio() {
		return (EAttribute) packageEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPackageEditModel_TabRatio() {
		return (EAttribute) packageEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPackageEditModel_ShortName() {
		return (EAttribute) packageEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getPrimitiveTypeEditModel() {
		return primitiveTypeEditModelClass;
	}

	public EClass getSchemaEditModel() {
		return schemaEditModelClass;
	}

	public EReference getSchemaEditModel_Model() {
		return (EReference) schemaEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSchemaEditModel_Id() {
		return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSchemaEditModel_Project() {
		return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSchemaEditModel_ModelPackageName() {
		return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getSchemaEditModel_ModelChanged() {
		return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getSchemaEditModel_DomainFactory() {
		return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getSchemaEditModel_DelegateModel() {
		return (EAttribute) schemaEditModelClass.getEStructuralFeatures().get(6);
	}

	public EClass getEventEditModel() {
		return eventEditModelClass;
	}

	public EClass getMessageEventEditModel() {
		return messageEventEditModelClass;
	}

	public EClass getAnyReceiveEventEditModel() {
		return anyReceiveEventEditModelClass;
	}

	public EClass getCallEventEditModel() {
		return callEventEditModelClass;
	}

	public EClass getChangeEventEditModel() {
		return changeEventEditModelClass;
	}

	public EClass getCreationEventEditModel() {
		return creationEventEditModelClass;
	}

	public EClass getExecutionEventEditModel() {
		return executionEventEditModelClass;
	}

	public EClass getReceiveOperationEventEditModel() {
		return receiveOperationEventEditModelClass;
	}

	public EClass getReceiveSignalEventEditModel() {
		return receiveSignalEventEditModelClass;
	}

	public EClass getSendOperationEventEditModel() {
		return sendOperationEventEditModelClass;
	}

	public EClass getSendSignalEventEditModel() {
		return sendSignalEventEditModelClass;
	}

	public EClass getSignalEventEditModel() {
		return signalEventEditModelClass;
	}

	public EClass getTimeEventEditModel() {
		return timeEventEditModelClass;
	}

	public EClass getDestructionEventEditModel() {
		return destructionEventEditModelClass;
	}

	public EClass getWireBendpoint() {
		return wireBendpointClass;
	}

	public EAttribute getWireBendpoint_Location() {
		return (EAttribute) wireBendpointClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWireBendpoint_SecondRelativeDimension() {
		return (EAttribute) wireBendpointClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWireBendpoint_Weight() {
		return (EAttribute) wireBendpointClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWireBendpoint_FirstRelativeDimension() {
		return (EAttribute) wireBendpointClass.getEStructuralFeatures().get(3);
	}

	public EClass getWireEditModel() {
		return wireEditModelClass;
	}

	public EReference getWireEditModel_Source() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getWireEditModel_Target() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getWireEditModel_TargetEnd() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(2);
	}

	public EReference getWireEditModel_Label() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(3);
	}

	public EReference getWireEditModel_Bendpoints() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(4);
	}

	public EReference getWireEditModel_SourceEnd() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getWireEditModel_ConnectionRouterKind() {
		return (EAttribute) wireEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getWireEditModel_AnchorType() {
		return (EAttribute) wireEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getWireEditModel_Primary() {
		return (EAttribute) wireEditModelClass.getEStructuralFeatures().get(8);
	}

	public EReference getWireEditModel_Next() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(9);
	}

	public EReference getWireEditModel_Previous() {
		return (EReference) wireEditModelClass.getEStructuralFeatures().get(10);
	}

	public EClass getWireLabelEditModel() {
		return wireLabelEditModelClass;
	}

	public EClass getEnumerationEditModel() {
		return enumerationEditModelClass;
	}

	public EClass getEnumerationLiteralEditModel() {
		return enumerationLiteralEditModelClass;
	}

	public EAttribute getEnumerationLiteralEditModel_ShowHidePreferences() {
		return (EAttribute) enumerationLiteralEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getReturnArrowEditModel() {
		return returnArrowEditModelClass;
	}

	public EClass getSelfSequenceMessageEditModel() {
		return selfSequenceMessageEditModelClass;
	}

	public EClass getUseCaseItemEditModel() {
		return useCaseItemEditModelClass;
	}

	public EAttribute getUseCaseItemEditModel_ItemName() {
		return (EAttribute) useCaseItemEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getUseCaseActorEditModel() {
		return useCaseActorEditModelClass;
	}

	public EClass getUseCaseEditModel() {
		return useCaseEditModelClass;
	}

	public EAttribute getUseCaseEditModel_Abstract() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUseCaseEditModel_AlternativeFlow() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUseCaseEditModel_AlternativeFlows() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUseCaseEditModel_NormalFlow() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getUseCaseEditModel_PostCondition() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getUseCaseEditModel_PreCondition() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getUseCaseEditModel_Rank() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getUseCaseEditModel_Trigger() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getUseCaseEditModel_Priority() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getUseCaseEditModel_Scope() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getUseCaseEditModel_Complexity() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getUseCaseEditModel_Application() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getUseCaseEditModel_ExtensionPoint() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getUseCaseEditModel_ShowExtensionPoint() {
		return (EAttribute) useCaseEditModelClass.getEStructuralFeatures().get(13);
	}

	public EClass getDataTypeEditModel() {
		return dataTypeEditModelClass;
	}

	public EClass getDeploymentSpecificationEditModel() {
		return deploymentSpecificationEditModelClass;
	}

	public EClass getSystemEditModel() {
		return systemEditModelClass;
	}

	public EClass getUseCaseWireEditModel() {
		return useCaseWireEditModelClass;
	}

	public EClass getUseCaseAssociationEditModel() {
		return useCaseAssociationEditModelClass;
	}

	public EClass getConnectorEditModel() {
		return connectorEditModelClass;
	}

	public EAttribute getConnectorEditModel_Type() {
		return (EAttribute) connectorEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getConnectorEditModel_Visibility() {
		return (EAttribute) connectorEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getConnectorEditModel_Leaf() {
		return (EAttribute) connectorEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getRoleBindingEditModel() {
		return roleBindingEditModelClass;
	}

	public EClass getSequenceReturnWireEditModel() {
		return sequenceReturnWireEditModelClass;
	}

	public EClass getUseCaseGeneralizationEditModel() {
		return useCaseGeneralizationEditModelClass;
	}

	public EClass getExtendsEditModel() {
		return extendsEditModelClass;
	}

	public EAttribute getExtendsEditModel_Condition() {
		return (EAttribute) extendsEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getIncludesEditModel() {
		return includesEditModelClass;
	}

	public EClass getUseCaseEndEditModel() {
		return useCaseEndEditModelClass;
	}

	public EReference getUseCaseEndEditModel_MultiplicityLabel() {
		return (EReference) useCaseEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getUseCaseEndEditModel_RoleLabel() {
		return (EReference) useCaseEndEditModelClass.getEStructuralFeatures().get(1);
	}

	public EReference getUseCaseEndEditModel_OrderingLabel() {
		return (EReference) useCaseEndEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUseCaseEndEditModel_AggregationKind() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getUseCaseEndEditModel_ScopeKind() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getUseCaseEndEditModel_Navigable() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getUseCaseEndEditModel_OrderingKind() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getUseCaseEndEditModel_Changeability() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getUseCaseEndEditModel_Multiplicity() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getUseCaseEndEditModel_Flags() {
		return (EAttribute) useCaseEndEditModelClass.getEStructuralFeatures().get(9);
	}

	public EClass getStateItemEditModel() {
		return stateItemEditModelClass;
	}

	public EAttribute getStateItemEditModel_ItemName() {
		return (EAttribute) stateItemEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getStateThreadEditModel() {
		return stateThreadEditModelClass;
	}

	public EClass getStartEditModel() {
		return startEditModelClass;
	}

	public EClass getStateStartEditModel() {
		return stateStartEditModelClass;
	}

	public EClass getChoicePointEditModel() {
		return choicePointEditModelClass;
	}

	public EClass getExitPointEditModel() {
		return exitPointEditModelClass;
	}

	public EClass getTerminateEditModel() {
		return terminateEditModelClass;
	}

	public EClass getEntryPointEditModel() {
		return entryPointEditModelClass;
	}

	public EClass getActivityItemEditModel() {
		return activityItemEditModelClass;
	}

	public EClass getPartitionEditModel() {
		return partitionEditModelClass;
	}

	public EClass getActivityEditModel() {
		return activityEditModelClass;
	}

	public EClass getDecisionEditModel() {
		return decisionEditModelClass;
	}

	public EClass getMergeEditModel() {
		return mergeEditModelClass;
	}

	public EClass getOutputPinEditModel() {
		return outputPinEditModelClass;
	}

	public EClass getInputPinEditModel() {
		return inputPinEditModelClass;
	}

	public EClass getValuePinEditModel() {
		return valuePinEditModelClass;
	}

	public EClass getActivityParameterEditModel() {
		return activityParameterEditModelClass;
	}

	public EClass getDataStoreEditModel() {
		return dataStoreEditModelClass;
	}

	public EClass getSignalInEditModel() {
		return signalInEditModelClass;
	}

	public EClass getSignalOutEditModel() {
		return signalOutEditModelClass;
	}

	public EClass getActivityInstanceEditModel() {
		return activityInstanceEditModelClass;
	}

	public EAttribute getActivityInstanceEditModel_Actif() {
		return (EAttribute) activityInstanceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getActivityInstanceEditModel_MultiInstance() {
		return (EAttribute) activityInstanceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getActivityInstanceEditModel_StateName() {
		return (EAttribute) activityInstanceEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getEndEditModel() {
		return endEditModelClass;
	}

	public EClass getStateEndPointEditModel() {
		return stateEndPointEditModelClass;
	}

	public EClass getStateEditModel() {
		return stateEditModelClass;
	}

	public EAttribute getStateEditModel_Vertical() {
		return (EAttribute) stateEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStateEditModel_NumberOfThread() {
		return (EAttribute) stateEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getStateEditModel_Content() {
		return (EAttribute) stateEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getStructuredActivityEditModel() {
		return structuredActivityEditModelClass;
	}

	public EClass getHistoryEditModel() {
		return historyEditModelClass;
	}

	public EAttribute getHistoryEditModel_Deep() {
		return (EAttribute) historyEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getForkJoinEditModel() {
		return forkJoinEditModelClass;
	}

	public EAttribute getForkJoinEditModel_Condition() {
		return (EAttribute) forkJoinEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getForkJoinEditModel_Vertical() {
		return (EAttribute) forkJoinEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getTransitionEditModel() {
		return transitionEditModelClass;
	}

	public EAttribute getTransitionEditModel_EventName() {
		return (EAttribute) transitionEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTransitionEditModel_EventArgument() {
		return (EAttribute) transitionEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTransitionEditModel_Condition() {
		return (EAttribute) transitionEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTransitionEditModel_Action() {
		return (EAttribute) transitionEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getStateTransitionEditModel() {
		return stateTransitionEditModelClass;
	}

	public EClass getObjectFlowEditModel() {
		return objectFlowEditModelClass;
	}

	public EAttribute getObjectFlowEditModel_LabelValue() {
		return (EAttribute) objectFlowEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getStateEndEditModel() {
		return stateEndEditModelClass;
	}

	public EClass getObjectEndEditModel() {
		return objectEndEditModelClass;
	}

	public EClass getObjectLinkEditModel() {
		return objectLinkEditModelClass;
	}

	public EAttribute getObjectLinkEditModel_LabelValue() {
		return (EAttribute) objectLinkEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getObjectAssociationEditModel() {
		return objectAssociationEditModelClass;
	}

	public EAttribute getObjectAssociationEditModel_LabelValue() {
		return (EAttribute) objectAssociationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getObjectAssociationEditModel_Type() {
		return (EAttribute) objectAssociationEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getObjectInstanceEditModel() {
		return objectInstanceEditModelClass;
	}

	public EAttribute getObjectInstanceEditModel_ItemName() {
		return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getObjectInstanceEditModel_FieldId2value() {
		return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getObjectInstanceEditModel_Actif() {
		return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getObjectInstanceEditModel_MultiInstance() {
		return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getObjectInstanceEditModel_StateName() {
		return (EAttribute) objectInstanceEditModelClass.getEStructuralFeatures().get(4);
	}

	public EClass getComponentGeneralizationEditModel() {
		return componentGeneralizationEditModelClass;
	}

	public EClass getComponentRealizeEditModel() {
		return componentRealizeEditModelClass;
	}

	public EClass getComponentEditModel() {
		return componentEditModelClass;
	}

	public EAttribute getComponentEditModel_ItemName() {
		return (EAttribute) componentEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComponentEditModel_StereotypeValue() {
		return (EAttribute) componentEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getCollaborationUseEditModel() {
		return collaborationUseEditModelClass;
	}

	public EAttribute getCollaborationUseEditModel_ItemName() {
		return (EAttribute) collaborationUseEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCollaborationUseEditModel_StereotypeValue() {
		return (EAttribute) collaborationUseEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCollaborationUseEditModel_Visibility() {
		return (EAttribute) collaborationUseEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getCollaborationEditModel() {
		return collaborationEditModelClass;
	}

	public EAttribute getCollaborationEditModel_ItemName() {
		return (EAttribute) collaborationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getSequenceReturnEditModel() {
		return sequenceReturnEditModelClass;
	}

	public EClass getOwnedAttributeEditModel() {
		return ownedAttributeEditModelClass;
	}

	public EAttribute getOwnedAttributeEditModel_ItemName() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOwnedAttributeEditModel_StereotypeValue() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getOwnedAttributeEditModel_Type() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getOwnedAttributeEditModel_Leaf() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getOwnedAttributeEditModel_Ordered() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getOwnedAttributeEditModel_Static() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getOwnedAttributeEditModel_Unique() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getOwnedAttributeEditModel_Derived() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getOwnedAttributeEditModel_DerivedUnion() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getOwnedAttributeEditModel_ReadOnly() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getOwnedAttributeEditModel_Visibility() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getOwnedAttributeEditModel_DefaultValue() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getOwnedAttributeEditModel_Multiplicity() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getOwnedAttributeEditModel_Aggregation() {
		return (EAttribute) ownedAttributeEditModelClass.getEStructuralFeatures().get(13);
	}

	public EClass getArtifactEditModel() {
		return artifactEditModelClass;
	}

	public EAttribute getArtifactEditModel_ItemName() {
		return (EAttribute) artifactEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getArtifactEditModel_StereotypeValue() {
		return (EAttribute) artifactEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getNodeEditModel() {
		return nodeEditModelClass;
	}

	public EAttribute getNodeEditModel_ItemName() {
		return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNodeEditModel_Type() {
		return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNodeEditModel_InstanceLevel() {
		return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNodeEditModel_StereotypeValue() {
		return (EAttribute) nodeEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getDeviceEditModel() {
		return deviceEditModelClass;
	}

	public EAttribute getDeviceEditModel_ItemName() {
		return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDeviceEditModel_Type() {
		return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDeviceEditModel_InstanceLevel() {
		return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDeviceEditModel_StereotypeValue() {
		return (EAttribute) deviceEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getExecutionEnvironmentEditModel() {
		return executionEnvironmentEditModelClass;
	}

	public EAttribute getExecutionEnvironmentEditModel_ItemName() {
		return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getExecutionEnvironmentEditModel_Type() {
		return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getExecutionEnvironmentEditModel_InstanceLevel() {
		return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getExecutionEnvironmentEditModel_StereotypeValue() {
		return (EAttribute) executionEnvironmentEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getNodeAssociationEditModel() {
		return nodeAssociationEditModelClass;
	}

	public EAttribute getNodeAssociationEditModel_Type() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNodeAssociationEditModel_SourceMultiplicity() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getNodeAssociationEditModel_TargetMultiplicity() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNodeAssociationEditModel_SourceRole() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getNodeAssociationEditModel_TargetRole() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getNodeAssociationEditModel_InstanceLevel() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getNodeAssociationEditModel_StereotypeValue() {
		return (EAttribute) nodeAssociationEditModelClass.getEStructuralFeatures().get(6);
	}

	public EClass getComponentInterfaceEditModel() {
		return componentInterfaceEditModelClass;
	}

	public EAttribute getComponentInterfaceEditModel_ShortView() {
		return (EAttribute) componentInterfaceEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getComponentInterfaceEditModel_InterfaceName() {
		return (EAttribute) componentInterfaceEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getComponentEndEditModel() {
		return componentEndEditModelClass;
	}

	public EReference getComponentEndEditModel_MultiplicityLabel() {
		return (EReference) componentEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EReference getComponentEndEditModel_RoleLabel() {
		return (EReference) componentEndEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getComponentEndEditModel_AggregationKind() {
		return (EAttribute) componentEndEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getComponentEndEditModel_Navigable() {
		return (EAttribute) componentEndEditModelClass.getEStructuralFeatures().get(3);
	}

	public EClass getDiagramPreference() {
		return diagramPreferenceClass;
	}

	public EClass getClassDiagramPreference() {
		return classDiagramPreferenceClass;
	}

	public EAttribute getClassDiagramPreference_ShowMethodsParameterTypes() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getClassDiagramPreference_ShowMethodsReturnType() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getClassDiagramPreference_ShowMethodsParameterNames() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getClassDiagramPreference_ShowMethodsParameterKinds() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getClassDiagramPreference_AttributeSorter() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getClassDiagramPreference_MethodSorter() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getClassDiagramPreference_ShortPackageNameFormat() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getClassDiagramPreference_ShowClassStereotype() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getClassDiagramPreference_ShowPackageStereotype() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getClassDiagramPreference_EnumerationClassMode() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getClassDiagramPreference_LiteralSorter() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getClassDiagramPreference_LolipopPresentation() {
		return (EAttribute) classDiagramPreferenceClass.getEStructuralFeatures().get(11);
	}

	public EClass getUMLClassDiagramPreference() {
		return umlClassDiagramPreferenceClass;
	}

	public EAttribute getUMLClassDiagramPreference_InnerClassSorter() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPrivateAttributes() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUMLClassDiagramPreference_ShowProtectedAttributes() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPublicAttributes() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAttributes() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getUMLClassDiagramPreference_ShowMethods() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getUMLClassDiagramPreference_ShowLiterlas() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAttributeParameterType() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAttributeDefaultValue() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAttributeJavaStereotype() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getUMLClassDiagramPreference_ShowMethodJavaStereotype() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPackageAttributes() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getUMLClassDiagramPreference_ShowStaticAttributes() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getUMLClassDiagramPreference_ShowProtectedMethods() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPublicMethods() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPackageMethods() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPrivateMethods() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getUMLClassDiagramPreference_ShowStaticMethods() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getUMLClassDiagramPreference_ShowProtectedInnerClasses() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPublicInnerClasses() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPackageInnerClasses() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getUMLClassDiagramPreference_ShowPrivateInnerClasses() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getUMLClassDiagramPreference_ShowStaticInnerClasses() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getUMLClassDiagramPreference_PackageIndication() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getUMLClassDiagramPreference_ShowInterfaceStereotype() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getUMLClassDiagramPreference_ComputeAssociations() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getUMLClassDiagramPreference_ComputeInheritances() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getUMLClassDiagramPreference_ComputeDependencies() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getUMLClassDiagramPreference_DependencyClassDetection() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getUMLClassDiagramPreference_DependencyPackageDetection() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getUMLClassDiagramPreference_DependencyPackageSynchronization() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getUMLClassDiagramPreference_ModelPerspective() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAttributeProperty() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(33);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAssociationMember() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getUMLClassDiagramPreference_ShowEnumerationStereotype() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(35);
	}

	public EAttribute getUMLClassDiagramPreference_ShowMethodAssociationMember() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(36);
	}

	public EAttribute getUMLClassDiagramPreference_ShowAccessorsMember() {
		return (EAttribute) umlClassDiagramPreferenceClass.getEStructuralFeatures().get(37);
	}

	public EClass getEMFClassDiagramPreference() {
		return emfClassDiagramPreferenceClass;
	}

	public EClass getPreference() {
		return preferenceClass;
	}

	public EClass getDiagramElementPreference() {
		return diagramElementPreferenceClass;
	}

	public EAttribute getDiagramElementPreference_ShowStereotype() {
		return (EAttribute) diagramElementPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EClass getClassDiagramElementPreference() {
		return classDiagramElementPreferenceClass;
	}

	public EClass getClassDiagramClassifierPreference() {
		return classDiagramClassifierPreferenceClass;
	}

	public EAttribute getClassDiagramClassifierPreference_ShowMethodsParameterTypes() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getClassDiagramClassifierPreference_ShowMethodsReturnType() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getClassDiagramClassifierPreference_ShowMethodsParameterNames() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getClassDiagramClassifierPreference_ShowMethodsParameterKinds() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getClassDiagramClassifierPreference_AttributeSorter() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getClassDiagramClassifierPreference_MethodSorter() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getClassDiagramClassifierPreference_EnumerationClassMode() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getClassDiagramClassifierPreference_LiteralSorter() {
		return (EAttribute) classDiagramClassifierPreferenceClass.getEStructuralFeatures().get(7);
	}

	public EClass getEMFClassDiagramClassifierPreference() {
		return emfClassDiagramClassifierPreferenceClass;
	}

	public EClass getUMLClassDiagramClassifierPreference() {
		return umlClassDiagramClassifierPreferenceClass;
	}

	public EAttribute getUMLClassDiagramClassifierPreference_InnerClassSorter() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPrivateAttributes() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowProtectedAttributes() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPublicAttributes() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPackageAttributes() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowStaticAttributes() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowProtectedMethods() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPublicMethods() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPackageMethods() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPrivateMethods() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowStaticMethods() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowProtectedInnerClasses() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPublicInnerClasses() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPackageInnerClasses() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowPrivateInnerClasses() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowStaticInnerClasses() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_PackageIndication() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeProperty() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAssociationMember() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowMethodAssociationMember() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAccessorsMember() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAttributes() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowMethods() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowLiterals() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_Minimize() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeParameterType() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeDefaultValue() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeJavaStereotype() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getUMLClassDiagramClassifierPreference_ShowMethodJavaStereotype() {
		return (EAttribute) umlClassDiagramClassifierPreferenceClass.getEStructuralFeatures().get(29);
	}

	public EClass getClassDiagramPackagePreference() {
		return classDiagramPackagePreferenceClass;
	}

	public EAttribute getClassDiagramPackagePreference_ShortPackageNameFormat() {
		return (EAttribute) classDiagramPackagePreferenceClass.getEStructuralFeatures().get(0);
	}

	public EClass getUMLClassDiagramPackagePreference() {
		return umlClassDiagramPackagePreferenceClass;
	}

	public EClass getEMFClassDiagramPackagePreference() {
		return emfClassDiagramPackagePreferenceClass;
	}

	public EClass getDiagramWirePreference() {
		return diagramWirePreferenceClass;
	}

	public EAttribute getDiagramWirePreference_AnchorKind() {
		return (EAttribute) diagramWirePreferenceClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDiagramWirePreference_RouterKind() {
		return (EAttribute) diagramWirePreferenceClass.getEStructuralFeatures().get(1);
	}

	public EClass getDiagramGeneralizationPreference() {
		return diagramGeneralizationPreferenceClass;
	}

	public EClass getDiagramDependencyPreference() {
		return diagramDependencyPreferenceClass;
	}

	public EClass getDiagramAssociationPreference() {
		return diagramAssociationPreferenceClass;
	}

	public EClass getDatabaseDiagramEditModel() {
		return databaseDiagramEditModelClass;
	}

	public EAttribute getDatabaseDiagramEditModel_PackView() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowColumnsOnForeignKeys() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowColumnsOnPrimaryKeys() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowColumnsOnTable() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowColumnsOnIndex() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowPrimaryKeys() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowForeignKeys() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDatabaseDiagramEditModel_ShowIndexes() {
		return (EAttribute) databaseDiagramEditModelClass.getEStructuralFeatures().get(7);
	}

	public EClass getTableEditModel() {
		return tableEditModelClass;
	}

	public EAttribute getTableEditModel_PackView() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTableEditModel_ShowColumnsOnTable() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTableEditModel_ShowColumnsOnForeignKeys() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getTableEditModel_ShowColumnsOnPrimaryKeys() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTableEditModel_ShowColumnsOnIndex() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTableEditModel_ShowPrimaryKeys() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getTableEditModel_ShowForeignKeys() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getTableEditModel_ShowIndexes() {
		return (EAttribute) tableEditModelClass.getEStructuralFeatures().get(7);
	}

	public EClass getAggregateEditModel() {
		return aggregateEditModelClass;
	}

	public EClass getColumnEditModel() {
		return columnEditModelClass;
	}

	public EAttribute getColumnEditModel_PrimaryKey() {
		return (EAttribute) columnEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getColumnEditModel_Required() {
		return (EAttribute) columnEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getColumnEditModel_Type() {
		return (EAttribute) columnEditModelClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getColumnEditModel_ColumnSize() {
		return (EAttribute) columnEditModelClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getColumnEditModel_DefaultValue() {
		return (EAttribute) columnEditModelClass.getEStructuralFeatures().get(4);
	}

	public EClass getIndexEditModel() {
		return indexEditModelClass;
	}

	public EAttribute getIndexEditModel_ShowColumns() {
		return (EAttribute) indexEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIndexEditModel_Unique() {
		return (EAttribute) indexEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getPrimaryKeyEditModel() {
		return primaryKeyEditModelClass;
	}

	public EAttribute getPrimaryKeyEditModel_ShowColumns() {
		return (EAttribute) primaryKeyEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getForeignKeyEditModel() {
		return foreignKeyEditModelClass;
	}

	public EAttribute getForeignKeyEditModel_ShowColumns() {
		return (EAttribute) foreignKeyEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getPrimaryKeyColumnEditModel() {
		return primaryKeyColumnEditModelClass;
	}

	public EAttribute getPrimaryKeyColumnEditModel_Position() {
		return (EAttribute) primaryKeyColumnEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getForeignKeyColumnEditModel() {
		return foreignKeyColumnEditModelClass;
	}

	public EAttribute getForeignKeyColumnEditModel_Position() {
		return (EAttribute) foreignKeyColumnEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getDatabaseEndEditModel() {
		return databaseEndEditModelClass;
	}

	public EReference getDatabaseEndEditModel_CardinalityLabel() {
		return (EReference) databaseEndEditModelClass.getEStructuralFeatures().get(0);
	}

	public EClass getIndexColumnEditModel() {
		return indexColumnEditModelClass;
	}

	public EAttribute getIndexColumnEditModel_Direction() {
		return (EAttribute) indexColumnEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getIndexColumnEditModel_Position() {
		return (EAttribute) indexColumnEditModelClass.getEStructuralFeatures().get(1);
	}

	public EClass getDatabaseAssociationEditModel() {
		return databaseAssociationEditModelClass;
	}

	public EClass getHyperLinkEditModel() {
		return hyperLinkEditModelClass;
	}

	public EAttribute getHyperLinkEditModel_Icon() {
		return (EAttribute) hyperLinkEditModelClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getHyperLinkEditModel_IconLocation() {
		return (EAttribute) hyperLinkEditModelClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getHyperLinkEditModel_Url() {
		return (EAttribute) hyperLinkEditModelClass.getEStructuralFeatures().get(2);
	}

	public EClass getResourceLinkEditModel() {
		return resourceLinkEditModelClass;
	}

	public EClass getLabelObjectEditModel() {
		return labelObjectEditModelClass;
	}

	public EClass getActiveObject() {
		return activeObjectClass;
	}

	public EClass getRobustnessDiagramEditModel() {
		return robustnessDiagramEditModelClass;
	}

	public EClass getInterfaceWireEditModel() {
		return interfaceWireEditModelClass;
	}

	public EClass getInterfaceProviderEditModel() {
		return interfaceProviderEditModelClass;
	}

	public EClass getRequiredInterfaceEditModel() {
		return requiredInterfaceEditModelClass;
	}

	public EClass getInterfaceConnectionEditModel() {
		return interfaceConnectionEditModelClass;
	}

	public EEnum getFrameType() {
		return frameTypeEnum;
	}

	public EEnum getAggregationType() {
		return aggregationTypeEnum;
	}

	public EEnum getAnchorType() {
		return anchorTypeEnum;
	}

	public EEnum getLabelAnchorType() {
		return labelAnchorTypeEnum;
	}

	public EEnum getRouterType() {
		return routerTypeEnum;
	}

	public EEnum getEditModelState() {
		return editModelStateEnum;
	}

	public EEnum getShowScope() {
		return showScopeEnum;
	}

	public EEnum getStatementType() {
		return statementTypeEnum;
	}

	public EEnum getSynchronizationType() {
		return synchronizationEnum;
	}

	public EEnum getInheritanceOrientation() {
		return inheritanceOrientationEnum;
	}

	public EEnum getAssociationType() {
		return associationTypeEnum;
	}

	public EEnum getWireShowOption() {
		return wireShowOptionEnum;
	}

	public EEnum getDirection() {
		return directionEnum;
	}

	public EEnum getColumnType() {
		return columnTypeEnum;
	}

	public EEnum getLocation() {
		return locationEnum;
	}

	public EEnum getInterfaceKind() {
		return interfaceKindEnum;
	}

	public EDataType getIProject() {
		return projectDataType;
	}

	public EDataType getHashSet() {
		return hashSetDataType;
	}

	public EDataType getMultiplicity() {
		return multiplicityDataType;
	}

	public EDataType getFontInfo() {
		return fontInfoDataType;
	}

	public EDataType getIDomainFactory() {
		return domainFactoryDataType;
	}

	public EDataType getPoint() {
		return pointDataType;
	}

	public EDataType getRGB() {
		return rgbDataType;
	}

	public EDataType getDimension() {
		return dimensionDataType;
	}

	public EDataType getIDelegateModel() {
		return delegateModelDataType;
	}

	public EDataType getViewSorter() {
		return viewSorterDataType;
	}

	public EDataType getMap() {
		return mapDataType;
	}

	public EDataType getList() {
		return listDataType;
	}

	public EDataType getProperties() {
		return propertiesDataType;
	}


	/**
	 * Creates the classes, enums and data types of the package with their features.
	 * Runs only once; later calls return at once.
	 */
	public void createPackageContents() {
		// This guard makes the method idempotent. Without it, a second call would append a second
		// copy of every classifier and feature to the package.
		if (isCreated) {
			return;
		}
		// The flag is set before any classifier is built, so a nested call made during creation
		// returns at once. The flag is never reset, so if creation throws partway, later calls do
		// not retry and the package keeps whatever was built up to that point.
		isCreated = true;
		// Each createEClass call gives the class the id passed in and appends it to the package's
		// classifier list. The list therefore follows call order, not id order. A class must be
		// created before any createEAttribute or createEReference call that names it, or that call
		// receives a null owner.
		associationEditModelClass = createEClass(0);
		// The second argument becomes the feature id. The feature is appended to the owner's own
		// feature list, so within a class the list order follows the order of these calls. For
		// example, associationEditModelClass lists reference 42 first and attribute 43 second. Moving a call changes
		// the position its feature takes.
		createEReference(associationEditModelClass, 42);
		createEAttribute(associationEditModelClass, 43);
		abstractMessageEditModelClass = createEClass(1);
		createEAttribute(abstractMessageEditModelClass, 42);
		createEAttribute(abstractMessageEditModelClass, 43);
		createEAttribute(abstractMessageEditModelClass, 44);
		collaborationMessageEditModelClass = createEClass(2);
		createEAttribute(collaborationMessageEditModelClass, 45);
		createEAttribute(collaborationMessageEditModelClass, 46);
		createEAttribute(collaborationMessageEditModelClass, 47);
		createEAttribute(collaborationMessageEditModelClass, 48);
		collaborationItemEditModelClass = createEClass(3);
		createEAttribute(collaborationItemEditModelClass, 31);
		// A class created with no following feature calls has an empty own-feature list at this
		// point. Ids 4 and 7 are examples.
		collaborationActorEditModelClass = createEClass(4);
		collaborationObjectEditModelClass = createEClass(5);
		createEAttribute(collaborationObjectEditModelClass, 32);
		collaborationInstanceEditModelClass = createEClass(6);
		createEAttribute(collaborationInstanceEditModelClass, 33);
		createEAttribute(collaborationInstanceEditModelClass, 34);
		createEAttribute(collaborationInstanceEditModelClass, 35);
		collaborationEndEditModelClass = createEClass(7);
		sequenceMessageEditModelClass = createEClass(8);
		createEReference(sequenceMessageEditModelClass, 45);
		createEReference(sequenceMessageEditModelClass, 46);
		createEAttribute(sequenceMessageEditModelClass, 47);
		createEAttribute(sequenceMessageEditModelClass, 48);
		createEAttribute(sequenceMessageEditModelClass, 49);
		createEAttribute(sequenceMessageEditModelClass, 50);
		createEAttribute(sequenceMessageEditModelClass, 51);
		createEAttribute(sequenceMessageEditModelClass, 52);
		abstractActivationEditModelClass = createEClass(9);
		createEReference(abstractActivationEditModelClass, 24);
		createEReference(abstractActivationEditModelClass, 25);
		createEAttribute(abstractActivationEditModelClass, 26);
		frameEditModelClass = createEClass(10);
		createEAttribute(frameEditModelClass, 31);
		frameCompartmentEditModelClass = createEClass(11);
		createEAttribute(frameCompartmentEditModelClass, 31);
		createEAttribute(frameCompartmentEditModelClass, 32);
		activationEditModelClass = createEClass(12);
		subActivationEditModelClass = createEClass(13);
		createEReference(subActivationEditModelClass, 27);
		createEAttribute(subActivationEditModelClass, 28);
		recursiveActivationEditModelClass = createEClass(14);
		statementWireEditModelClass = createEClass(15);
		createEAttribute(statementWireEditModelClass, 42);
		createEAttribute(statementWireEditModelClass, 43);
		statementActivationEditModelClass = createEClass(16);
		createEReference(statementActivationEditModelClass, 29);
		instanceEditModelClass = createEClass(17);
		createEReference(instanceEditModelClass, 32);
		createEReference(instanceEditModelClass, 33);
		createEAttribute(instanceEditModelClass, 34);
		createEAttribute(instanceEditModelClass, 35);
		createEAttribute(instanceEditModelClass, 36);
		actorEditModelClass = createEClass(18);
		sequenceItemEditModelClass = createEClass(19);
		createEAttribute(sequenceItemEditModelClass, 31);
		sequenceEndEditModelClass = createEClass(20);
		createEReference(sequenceEndEditModelClass, 33);
		createEReference(sequenceEndEditModelClass, 34);
		createEReference(sequenceEndEditModelClass, 35);
		createEReference(sequenceEndEditModelClass, 36);
		messageLabelEditModelClass = createEClass(21);
		createEAttribute(messageLabelEditModelClass, 28);
		associationEndEditModelClass = createEClass(22);
		createEReference(associationEndEditModelClass, 33);
		createEReference(associationEndEditModelClass, 34);
		createEReference(associationEndEditModelClass, 35);
		createEAttribute(associationEndEditModelClass, 36);
		createEAttribute(associationEndEditModelClass, 37);
		createEAttribute(associationEndEditModelClass, 38);
		createEAttribute(associationEndEditModelClass, 39);
		createEAttribute(associationEndEditModelClass, 40);
		createEAttribute(associationEndEditModelClass, 41);
		createEAttribute(associationEndEditModelClass, 42);
		qualifierAttributeEditModelClass = createEClass(23);
		createEAttribute(qualifierAttributeEditModelClass, 31);
		wireEndEditModelClass = createEClass(24);
		createEAttribute(wireEndEditModelClass, 31);
		createEAttribute(wireEndEditModelClass, 32);
		attributeEditModelClass = createEClass(25);
		createEAttribute(attributeEditModelClass, 32);
		createEAttribute(attributeEditModelClass, 33);
		collaborationDiagramEditModelClass = createEClass(26);
		deploymentDiagramEditModelClass = createEClass(27);
		createEAttribute(deploymentDiagramEditModelClass, 45);
		createEAttribute(deploymentDiagramEditModelClass, 46);
		createEAttribute(deploymentDiagramEditModelClass, 47);
		stateDiagramEditModelClass = createEClass(28);
		createEAttribute(stateDiagramEditModelClass, 45);
		classDiagramEditModelClass = createEClass(29);
		createEReference(classDiagramEditModelClass, 45);
		createEAttribute(classDiagramEditModelClass, 46);
		createEAttribute(classDiagramEditModelClass, 47);
		createEAttribute(classDiagramEditModelClass, 48);
		createEAttribute(classDiagramEditModelClass, 49);
		createEAttribute(classDiagramEditModelClass, 50);
		createEAttribute(classDiagramEditModelClass, 51);
		createEAttribute(classDiagramEditModelClass, 52);
		createEAttribute(classDiagramEditModelClass, 53);
		createEAttribute(classDiagramEditModelClass, 54);
		createEAttribute(classDiagramEditModelClass, 55);
		// Id 203 is created between ids 29 and 30, so it sits right after classDiagramEditModelClass in the
		// classifier list, even though its id is far higher. Other ids above 167 are placed the
		// same way throughout this method.
		compositeStructureDiagramEditModelClass = createEClass(203);
		profileDiagramEditModelClass = createEClass(30);
		componentDiagramEditModelClass = createEClass(31);
		createEAttribute(componentDiagramEditModelClass, 45);
		createEAttribute(componentDiagramEditModelClass, 46);
		createEAttribute(componentDiagramEditModelClass, 47);
		createEAttribute(componentDiagramEditModelClass, 48);
		createEAttribute(componentDiagramEditModelClass, 49);
		createEAttribute(componentDiagramEditModelClass, 50);
		createEAttribute(componentDiagramEditModelClass, 51);
		createEAttribute(componentDiagramEditModelClass, 52);
		// This class takes attribute 31, so the numbering of feature ids restarts for each owner
		// and is not shared across the package. The abstract ComponentItemEditModel takes id 199,
		// which no other class uses: 178 is AcceptEventEditModel's, the id under which
		// EditModelFactoryImpl.create builds accept events.
		componentItemEditModelClass = createEClass(199);
		createEAttribute(componentItemEditModelClass, 31);
		componentActorEditModelClass = createEClass(179);
		componentAssociationEditModelClass = createEClass(197);
		objectDiagramEditModelClass = createEClass(32);
		activityDiagramEditModelClass = createEClass(33);
		sequenceDiagramEditModelClass = createEClass(34);
		allModelElementsDiagramEditModelClass = createEClass(215);
		createEAttribute(allModelElementsDiagramEditModelClass, 45);
		createEAttribute(allModelElementsDiagramEditModelClass, 46);
		createEAttribute(allModelElementsDiagramEditModelClass, 47);
		useCaseDiagramEditModelClass = createEClass(35);
		createEAttribute(useCaseDiagramEditModelClass, 45);
		createEAttribute(useCaseDiagramEditModelClass, 46);
		createEAttribute(useCaseDiagramEditModelClass, 47);
		createEAttribute(useCaseDiagramEditModelClass, 48);
		createEAttribute(useCaseDiagramEditModelClass, 49);
		createEAttribute(useCaseDiagramEditModelClass, 50);
		createEAttribute(useCaseDiagramEditModelClass, 51);
		createEAttribute(useCaseDiagramEditModelClass, 52);
		classEditModelClass = createEClass(36);
		classifierEditModelClass = createEClass(37);
		createEReference(classifierEditModelClass, 32);
		createEAttribute(classifierEditModelClass, 33);
		createEAttribute(classifierEditModelClass, 34);
		createEAttribute(classifierEditModelClass, 35);
		createEAttribute(classifierEditModelClass, 36);
		createEAttribute(classifierEditModelClass, 37);
		createEAttribute(classifierEditModelClass, 38);
		groupEditModelClass = createEClass(38);
		treeGroupEditModelClass = createEClass(39);
		compartmentEditModelClass = createEClass(40);
		dependencyEditModelClass = createEClass(41);
		createEReference(dependencyEditModelClass, 42);
		createEAttribute(dependencyEditModelClass, 43);
		diagramEditModelClass = createEClass(42);
		createEReference(diagramEditModelClass, 31);
		createEReference(diagramEditModelClass, 32);
		createEReference(diagramEditModelClass, 33);
		createEAttribute(diagramEditModelClass, 34);
		createEAttribute(diagramEditModelClass, 35);
		createEAttribute(diagramEditModelClass, 36);
		createEAttribute(diagramEditModelClass, 37);
		createEAttribute(diagramEditModelClass, 38);
		createEAttribute(diagramEditModelClass, 39);
		createEAttribute(diagramEditModelClass, 40);
		createEAttribute(diagramEditModelClass, 41);
		createEReference(diagramEditModelClass, 42);
		createEAttribute(diagramEditModelClass, 43);
		createEAttribute(diagramEditModelClass, 44);
		generalizationEditModelClass = createEClass(43);
		createEReference(generalizationEditModelClass, 42);
		realizationEditModelClass = createEClass(201);
		interfaceRealizationEditModelClass = createEClass(202);
		graphicalEditModelClass = createEClass(44);
		// This class uses feature ids 0 through 23 with no gap. References and attributes share
		// one id sequence: 0 to 5 are references, 6 to 20 attributes, 21 and 22 references, and 23
		// an attribute.
		createEReference(graphicalEditModelClass, 0);
		createEReference(graphicalEditModelClass, 1);
		createEReference(graphicalEditModelClass, 2);
		createEReference(graphicalEditModelClass, 3);
		createEReference(graphicalEditModelClass, 4);
		createEReference(graphicalEditModelClass, 5);
		createEAttribute(graphicalEditModelClass, 6);
		createEAttribute(graphicalEditModelClass, 7);
		createEAttribute(graphicalEditModelClass, 8);
		createEAttribute(graphicalEditModelClass, 9);
		createEAttribute(graphicalEditModelClass, 10);
		createEAttribute(graphicalEditModelClass, 11);
		createEAttribute(graphicalEditModelClass, 12);
		createEAttribute(graphicalEditModelClass, 13);
		createEAttribute(graphicalEditModelClass, 14);
		createEAttribute(graphicalEditModelClass, 15);
		createEAttribute(graphicalEditModelClass, 16);
		createEAttribute(graphicalEditModelClass, 17);
		createEAttribute(graphicalEditModelClass, 18);
		createEAttribute(graphicalEditModelClass, 19);
		createEAttribute(graphicalEditModelClass, 20);
		createEReference(graphicalEditModelClass, 21);
		createEReference(graphicalEditModelClass, 22);
		createEAttribute(graphicalEditModelClass, 23);
		indicationEditModelClass = createEClass(45);
		portWireEditModelClass = createEClass(189);
		portEditModelClass = createEClass(190);
		createEAttribute(portEditModelClass, 31);
		createEAttribute(portEditModelClass, 32);
		createEAttribute(portEditModelClass, 33);
		createEAttribute(portEditModelClass, 34);
		createEAttribute(portEditModelClass, 35);
		activityParameterWireEditModelClass = createEClass(198);
		pinWireEditModelClass = createEClass(200);
		interfaceEditModelClass = createEClass(46);
		createEAttribute(interfaceEditModelClass, 40);
		// The calls run 40, 39, 41, so attribute 40 comes first in this class's feature list and
		// 39 second. Keep this order if the list positions matter to later setup.
		createEAttribute(interfaceEditModelClass, 39);
		createEAttribute(interfaceEditModelClass, 41);
		labelEditModelClass = createEClass(47);
		createEAttribute(labelEditModelClass, 24);
		createEAttribute(labelEditModelClass, 25);
		createEAttribute(labelEditModelClass, 26);
		createEAttribute(labelEditModelClass, 27);
		memberEditModelClass = createEClass(48);
		createEAttribute(memberEditModelClass, 31);
		methodEditModelClass = createEClass(49);
		createEAttribute(methodEditModelClass, 32);
		createEAttribute(methodEditModelClass, 33);
		createEAttribute(methodEditModelClass, 34);
		createEAttribute(methodEditModelClass, 35);
		createEAttribute(methodEditModelClass, 36);
		createEAttribute(methodEditModelClass, 37);
		moduleEditModelClass = createEClass(50);
		notepadEditModelClass = createEClass(51);
		createEAttribute(notepadEditModelClass, 24);
		basicNoteEditModelClass = createEClass(171);
		constraintEditModelClass = createEClass(169);
		createEAttribute(constraintEditModelClass, 24);
		createEAttribute(constraintEditModelClass, 25);
		commentEditModelClass = createEClass(170);
		createEAttribute(commentEditModelClass, 24);
		createEAttribute(commentEditModelClass, 25);
		javaDocNoteClass = createEClass(172);
		packageEditModelClass = createEClass(52);
		createEReference(packageEditModelClass, 31);
		createEAttribute(packageEditModelClass, 32);
		createEAttribute(packageEditModelClass, 33);
		createEAttribute(packageEditModelClass, 34);
		createEAttribute(packageEditModelClass, 35);
		primitiveTypeEditModelClass = createEClass(53);
		schemaEditModelClass = createEClass(54);
		createEReference(schemaEditModelClass, 24);
		createEAttribute(schemaEditModelClass, 25);
		createEAttribute(schemaEditModelClass, 26);
		createEAttribute(schemaEditModelClass, 27);
		createEAttribute(schemaEditModelClass, 28);
		createEAttribute(schemaEditModelClass, 29);
		createEAttribute(schemaEditModelClass, 30);
		eventEditModelClass = createEClass(218);
		messageEventEditModelClass = createEClass(219);
		anyReceiveEventEditModelClass = createEClass(220);
		callEventEditModelClass = createEClass(221);
		changeEventEditModelClass = createEClass(222);
		creationEventEditModelClass = createEClass(227);
		executionEventEditModelClass = createEClass(228);
		receiveOperationEventEditModelClass = createEClass(223);
		receiveSignalEventEditModelClass = createEClass(224);
		sendOperationEventEditModelClass = createEClass(225);
		sendSignalEventEditModelClass = createEClass(226);
		signalEventEditModelClass = createEClass(229);
		timeEventEditModelClass = createEClass(230);
		destructionEventEditModelClass = createEClass(231);
		wireBendpointClass = createEClass(55);
		// Like graphicalEditModelClass and classDiagramPreferenceClass, this class uses ids starting at 0. Other classes start at
		// 24, 31, 42 or 45.
		createEAttribute(wireBendpointClass, 0);
		createEAttribute(wireBendpointClass, 1);
		createEAttribute(wireBendpointClass, 2);
		createEAttribute(wireBendpointClass, 3);
		wireEditModelClass = createEClass(56);
		createEReference(wireEditModelClass, 31);
		createEReference(wireEditModelClass, 32);
		createEReference(wireEditModelClass, 33);
		createEReference(wireEditModelClass, 34);
		createEReference(wireEditModelClass, 35);
		createEReference(wireEditModelClass, 36);
		createEAttribute(wireEditModelClass, 37);
		createEAttribute(wireEditModelClass, 38);
		createEAttribute(wireEditModelClass, 39);
		createEReference(wireEditModelClass, 40);
		createEReference(wireEditModelClass, 41);
		wireLabelEditModelClass = createEClass(57);
		enumerationEditModelClass = createEClass(58);
		enumerationLiteralEditModelClass = createEClass(59);
		createEAttribute(enumerationLiteralEditModelClass, 32);
		returnArrowEditModelClass = createEClass(60);
		selfSequenceMessageEditModelClass = createEClass(61);
		useCaseItemEditModelClass = createEClass(62);
		createEAttribute(useCaseItemEditModelClass, 39);
		useCaseActorEditModelClass = createEClass(63);
		useCaseEditModelClass = createEClass(64);
		createEAttribute(useCaseEditModelClass, 40);
		createEAttribute(useCaseEditModelClass, 41);
		createEAttribute(useCaseEditModelClass, 42);
		createEAttribute(useCaseEditModelClass, 43);
		createEAttribute(useCaseEditModelClass, 44);
		createEAttribute(useCaseEditModelClass, 45);
		createEAttribute(useCaseEditModelClass, 46);
		createEAttribute(useCaseEditModelClass, 47);
		createEAttribute(useCaseEditModelClass, 48);
		createEAttribute(useCaseEditModelClass, 49);
		createEAttribute(useCaseEditModelClass, 50);
		createEAttribute(useCaseEditModelClass, 51);
		createEAttribute(useCaseEditModelClass, 52);
		createEAttribute(useCaseEditModelClass, 53);
		dataTypeEditModelClass = createEClass(216);
		deploymentSpecificationEditModelClass = createEClass(217);
		systemEditModelClass = createEClass(65);
		useCaseWireEditModelClass = createEClass(66);
		useCaseAssociationEditModelClass = createEClass(67);
		connectorEditModelClass = createEClass(208);
		createEAttribute(connectorEditModelClass, 42);
		createEAttribute(connectorEditModelClass, 43);
		createEAttribute(connectorEditModelClass, 44);
		roleBindingEditModelClass = createEClass(209);
		sequenceReturnWireEditModelClass = createEClass(211);
		createEReference(sequenceReturnWireEditModelClass, 45);
		createEAttribute(sequenceReturnWireEditModelClass, 46);
		useCaseGeneralizationEditModelClass = createEClass(68);
		extendsEditModelClass = createEClass(69);
		createEAttribute(extendsEditModelClass, 42);
		includesEditModelClass = createEClass(70);
		useCaseEndEditModelClass = createEClass(71);
		createEReference(useCaseEndEditModelClass, 33);
		createEReference(useCaseEndEditModelClass, 34);
		createEReference(useCaseEndEditModelClass, 35);
		createEAttribute(useCaseEndEditModelClass, 36);
		createEAttribute(useCaseEndEditModelClass, 37);
		createEAttribute(useCaseEndEditModelClass, 38);
		createEAttribute(useCaseEndEditModelClass, 39);
		createEAttribute(useCaseEndEditModelClass, 40);
		createEAttribute(useCaseEndEditModelClass, 41);
		createEAttribute(useCaseEndEditModelClass, 42);
		stateItemEditModelClass = createEClass(72);
		createEAttribute(stateItemEditModelClass, 31);
		stateThreadEditModelClass = createEClass(73);
		startEditModelClass = createEClass(74);
		stateStartEditModelClass = createEClass(192);
		choicePointEditModelClass = createEClass(168);
		exitPointEditModelClass = createEClass(186);
		terminateEditModelClass = createEClass(187);
		entryPointEditModelClass = createEClass(188);
		activityItemEditModelClass = createEClass(75);
		partitionEditModelClass = createEClass(76);
		activityEditModelClass = createEClass(77);
		decisionEditModelClass = createEClass(78);
		mergeEditModelClass = createEClass(173);
		inputPinEditModelClass = createEClass(181);
		outputPinEditModelClass = createEClass(180);
		valuePinEditModelClass = createEClass(183);
		activityParameterEditModelClass = createEClass(184);
		dataStoreEditModelClass = createEClass(182);
		signalInEditModelClass = createEClass(79);
		signalOutEditModelClass = createEClass(80);
		acceptEventEditModelClass = createEClass(178);
		activityInstanceEditModelClass = createEClass(81);
		createEAttribute(activityInstanceEditModelClass, 32);
		createEAttribute(activityInstanceEditModelClass, 33);
		createEAttribute(activityInstanceEditModelClass, 34);
		endEditModelClass = createEClass(82);
		stateEndPointEditModelClass = createEClass(193);
		flowFinalEditModelClass = createEClass(174);
		centralBufferEditModelClass = createEClass(177);
		activityActivityEditModelClass = createEClass(185);
		// structuredActivityEditModelClass is created between stateEditModelClass and stateEditModelClass's attributes. Each createEAttribute
		// call names its owner explicitly, so the three attributes below still go to stateEditModelClass, and
		// structuredActivityEditModelClass is left with no features here.
		stateEditModelClass = createEClass(83);
		structuredActivityEditModelClass = createEClass(191);
		createEAttribute(stateEditModelClass, 32);
		createEAttribute(stateEditModelClass, 33);
		createEAttribute(stateEditModelClass, 34);
		historyEditModelClass = createEClass(84);
		createEAttribute(historyEditModelClass, 32);
		forkJoinEditModelClass = createEClass(85);
		createEAttribute(forkJoinEditModelClass, 32);
		createEAttribute(forkJoinEditModelClass, 33);
		forkEditModelClass = createEClass(175);
		joinEditModelClass = createEClass(176);
		stateForkEditModelClass = createEClass(195);
		stateJoinEditModelClass = createEClass(196);
		transitionEditModelClass = createEClass(86);
		createEAttribute(transitionEditModelClass, 42);
		createEAttribute(transitionEditModelClass, 43);
		createEAttribute(transitionEditModelClass, 44);
		createEAttribute(transitionEditModelClass, 45);
		stateTransitionEditModelClass = createEClass(194);
		objectFlowEditModelClass = createEClass(87);
		createEAttribute(objectFlowEditModelClass, 42);
		stateEndEditModelClass = createEClass(88);
		objectEndEditModelClass = createEClass(89);
		objectLinkEditModelClass = createEClass(90);
		createEAttribute(objectLinkEditModelClass, 42);
		objectAssociationEditModelClass = createEClass(91);
		createEAttribute(objectAssociationEditModelClass, 42);
		createEAttribute(objectAssociationEditModelClass, 43);
		objectInstanceEditModelClass = createEClass(92);
		createEAttribute(objectInstanceEditModelClass, 31);
		createEAttribute(objectInstanceEditModelClass, 32);
		createEAttribute(objectInstanceEditModelClass, 33);
		createEAttribute(objectInstanceEditModelClass, 34);
		createEAttribute(objectInstanceEditModelClass, 35);
		componentGeneralizationEditModelClass = createEClass(93);
		componentRealizeEditModelClass = createEClass(94);
		componentEditModelClass = createEClass(95);
		createEAttribute(componentEditModelClass, 31);
		createEAttribute(componentEditModelClass, 32);
		collaborationUseEditModelClass = createEClass(205);
		createEAttribute(collaborationUseEditModelClass, 31);
		createEAttribute(collaborationUseEditModelClass, 32);
		createEAttribute(collaborationUseEditModelClass, 33);
		collaborationEditModelClass = createEClass(212);
		createEAttribute(collaborationEditModelClass, 31);
		sequenceReturnEditModelClass = createEClass(210);
		ownedAttributeEditModelClass = createEClass(207);
		createEAttribute(ownedAttributeEditModelClass, 31);
		createEAttribute(ownedAttributeEditModelClass, 32);
		createEAttribute(ownedAttributeEditModelClass, 33);
		createEAttribute(ownedAttributeEditModelClass, 34);
		createEAttribute(ownedAttributeEditModelClass, 35);
		createEAttribute(ownedAttributeEditModelClass, 36);
		createEAttribute(ownedAttributeEditModelClass, 37);
		createEAttribute(ownedAttributeEditModelClass, 38);
		createEAttribute(ownedAttributeEditModelClass, 39);
		createEAttribute(ownedAttributeEditModelClass, 40);
		createEAttribute(ownedAttributeEditModelClass, 41);
		createEAttribute(ownedAttributeEditModelClass, 42);
		createEAttribute(ownedAttributeEditModelClass, 43);
		createEAttribute(ownedAttributeEditModelClass, 44);
		artifactEditModelClass = createEClass(96);
		createEAttribute(artifactEditModelClass, 31);
		createEAttribute(artifactEditModelClass, 32);
		nodeEditModelClass = createEClass(97);
		createEAttribute(nodeEditModelClass, 31);
		createEAttribute(nodeEditModelClass, 32);
		createEAttribute(nodeEditModelClass, 33);
		createEAttribute(nodeEditModelClass, 34);
		deviceEditModelClass = createEClass(213);
		createEAttribute(deviceEditModelClass, 31);
		createEAttribute(deviceEditModelClass, 32);
		createEAttribute(deviceEditModelClass, 33);
		createEAttribute(deviceEditModelClass, 34);
		executionEnvironmentEditModelClass = createEClass(214);
		createEAttribute(executionEnvironmentEditModelClass, 31);
		createEAttribute(executionEnvironmentEditModelClass, 32);
		createEAttribute(executionEnvironmentEditModelClass, 33);
		createEAttribute(executionEnvironmentEditModelClass, 34);
		nodeAssociationEditModelClass = createEClass(98);
		createEAttribute(nodeAssociationEditModelClass, 42);
		createEAttribute(nodeAssociationEditModelClass, 43);
		createEAttribute(nodeAssociationEditModelClass, 44);
		createEAttribute(nodeAssociationEditModelClass, 45);
		createEAttribute(nodeAssociationEditModelClass, 46);
		createEAttribute(nodeAssociationEditModelClass, 47);
		createEAttribute(nodeAssociationEditModelClass, 48);
		componentInterfaceEditModelClass = createEClass(99);
		createEAttribute(componentInterfaceEditModelClass, 31);
		createEAttribute(componentInterfaceEditModelClass, 32);
		componentEndEditModelClass = createEClass(100);
		createEReference(componentEndEditModelClass, 33);
		createEReference(componentEndEditModelClass, 34);
		createEAttribute(componentEndEditModelClass, 35);
		createEAttribute(componentEndEditModelClass, 36);
		diagramPreferenceClass = createEClass(101);
		classDiagramPreferenceClass = createEClass(102);
		// This class holds attribute ids 0 to 11. The next class, umlClassDiagramPreferenceClass, continues from 12, so
		// the two id ranges meet but do not overlap.
		createEAttribute(classDiagramPreferenceClass, 0);
		createEAttribute(classDiagramPreferenceClass, 1);
		createEAttribute(classDiagramPreferenceClass, 2);
		createEAttribute(classDiagramPreferenceClass, 3);
		createEAttribute(classDiagramPreferenceClass, 4);
		createEAttribute(classDiagramPreferenceClass, 5);
		createEAttribute(classDiagramPreferenceClass, 6);
		createEAttribute(classDiagramPreferenceClass, 7);
		createEAttribute(classDiagramPreferenceClass, 8);
		createEAttribute(classDiagramPreferenceClass, 9);
		createEAttribute(classDiagramPreferenceClass, 10);
		createEAttribute(classDiagramPreferenceClass, 11);
		umlClassDiagramPreferenceClass = createEClass(103);
		createEAttribute(umlClassDiagramPreferenceClass, 12);
		createEAttribute(umlClassDiagramPreferenceClass, 13);
		createEAttribute(umlClassDiagramPreferenceClass, 14);
		createEAttribute(umlClassDiagramPreferenceClass, 15);
		createEAttribute(umlClassDiagramPreferenceClass, 16);
		createEAttribute(umlClassDiagramPreferenceClass, 17);
		createEAttribute(umlClassDiagramPreferenceClass, 18);
		createEAttribute(umlClassDiagramPreferenceClass, 19);
		createEAttribute(umlClassDiagramPreferenceClass, 20);
		createEAttribute(umlClassDiagramPreferenceClass, 21);
		createEAttribute(umlClassDiagramPreferenceClass, 22);
		createEAttribute(umlClassDiagramPreferenceClass, 23);
		createEAttribute(umlClassDiagramPreferenceClass, 24);
		createEAttribute(umlClassDiagramPreferenceClass, 25);
		createEAttribute(umlClassDiagramPreferenceClass, 26);
		createEAttribute(umlClassDiagramPreferenceClass, 27);
		createEAttribute(umlClassDiagramPreferenceClass, 28);
		createEAttribute(umlClassDiagramPreferenceClass, 29);
		createEAttribute(umlClassDiagramPreferenceClass, 30);
		createEAttribute(umlClassDiagramPreferenceClass, 31);
		createEAttribute(umlClassDiagramPreferenceClass, 32);
		createEAttribute(umlClassDiagramPreferenceClass, 33);
		createEAttribute(umlClassDiagramPreferenceClass, 34);
		createEAttribute(umlClassDiagramPreferenceClass, 35);
		createEAttribute(umlClassDiagramPreferenceClass, 36);
		createEAttribute(umlClassDiagramPreferenceClass, 37);
		createEAttribute(umlClassDiagramPreferenceClass, 38);
		// Ids 47 and 48 are appended here, before 39. Later, 49 comes between 44 and 45. The
		// feature list of umlClassDiagramPreferenceClass therefore has the order 12..38, 47, 48, 39, 41, 40, 42, 43,
		// 44, 49, 45, 46, not numeric order.
		createEAttribute(umlClassDiagramPreferenceClass, 47);
		createEAttribute(umlClassDiagramPreferenceClass, 48);
		createEAttribute(umlClassDiagramPreferenceClass, 39);
		createEAttribute(umlClassDiagramPreferenceClass, 41);
		createEAttribute(umlClassDiagramPreferenceClass, 40);
		createEAttribute(umlClassDiagramPreferenceClass, 42);
		createEAttribute(umlClassDiagramPreferenceClass, 43);
		createEAttribute(umlClassDiagramPreferenceClass, 44);
		createEAttribute(umlClassDiagramPreferenceClass, 49);
		createEAttribute(umlClassDiagramPreferenceClass, 45);
		createEAttribute(umlClassDiagramPreferenceClass, 46);
		emfClassDiagramPreferenceClass = createEClass(104);
		// Attribute 13 is added before 12, so it takes the first position in this class's feature
		// list.
		createEAttribute(emfClassDiagramPreferenceClass, 13);
		createEAttribute(emfClassDiagramPreferenceClass, 12);
		createEAttribute(emfClassDiagramPreferenceClass, 14);
		createEAttribute(emfClassDiagramPreferenceClass, 15);
		preferenceClass = createEClass(105);
		diagramElementPreferenceClass = createEClass(106);
		createEAttribute(diagramElementPreferenceClass, 0);
		classDiagramElementPreferenceClass = createEClass(107);
		classDiagramClassifierPreferenceClass = createEClass(108);
		createEAttribute(classDiagramClassifierPreferenceClass, 1);
		createEAttribute(classDiagramClassifierPreferenceClass, 2);
		createEAttribute(classDiagramClassifierPreferenceClass, 3);
		createEAttribute(classDiagramClassifierPreferenceClass, 4);
		createEAttribute(classDiagramClassifierPreferenceClass, 5);
		createEAttribute(classDiagramClassifierPreferenceClass, 6);
		createEAttribute(classDiagramClassifierPreferenceClass, 7);
		createEAttribute(classDiagramClassifierPreferenceClass, 8);
		emfClassDiagramClassifierPreferenceClass = createEClass(109);
		// Attribute 10 is added before 9, so 10 comes first in this class's list.
		createEAttribute(emfClassDiagramClassifierPreferenceClass, 10);
		createEAttribute(emfClassDiagramClassifierPreferenceClass, 9);
		createEAttribute(emfClassDiagramClassifierPreferenceClass, 11);
		createEAttribute(emfClassDiagramClassifierPreferenceClass, 12);
		createEAttribute(emfClassDiagramClassifierPreferenceClass, 13);
		umlClassDiagramClassifierPreferenceClass = createEClass(110);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 9);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 10);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 11);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 12);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 13);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 14);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 15);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 16);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 17);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 18);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 19);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 20);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 21);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 22);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 23);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 24);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 25);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 26);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 27);
		// Ids 36 and 37 are placed before 29 and 28, and 38 falls between 33 and 34. List
		// positions in umlClassDiagramClassifierPreferenceClass follow this call order.
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 36);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 37);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 29);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 28);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 30);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 31);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 32);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 33);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 38);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 34);
		createEAttribute(umlClassDiagramClassifierPreferenceClass, 35);
		classDiagramPackagePreferenceClass = createEClass(111);
		// classDiagramPackagePreferenceClass and diagramWirePreferenceClass start their feature ids at 1, not 0, and classDiagramClassifierPreferenceClass starts at 1
		// as well.
		createEAttribute(classDiagramPackagePreferenceClass, 1);
		umlClassDiagramPackagePreferenceClass = createEClass(112);
		emfClassDiagramPackagePreferenceClass = createEClass(113);
		diagramWirePreferenceClass = createEClass(114);
		createEAttribute(diagramWirePreferenceClass, 1);
		createEAttribute(diagramWirePreferenceClass, 2);
		diagramGeneralizationPreferenceClass = createEClass(115);
		diagramDependencyPreferenceClass = createEClass(116);
		diagramAssociationPreferenceClass = createEClass(117);
		databaseDiagramEditModelClass = createEClass(118);
		createEAttribute(databaseDiagramEditModelClass, 45);
		createEAttribute(databaseDiagramEditModelClass, 46);
		createEAttribute(databaseDiagramEditModelClass, 47);
		createEAttribute(databaseDiagramEditModelClass, 48);
		createEAttribute(databaseDiagramEditModelClass, 49);
		createEAttribute(databaseDiagramEditModelClass, 50);
		createEAttribute(databaseDiagramEditModelClass, 51);
		createEAttribute(databaseDiagramEditModelClass, 52);
		tableEditModelClass = createEClass(119);
		createEAttribute(tableEditModelClass, 31);
		createEAttribute(tableEditModelClass, 32);
		createEAttribute(tableEditModelClass, 33);
		createEAttribute(tableEditModelClass, 34);
		createEAttribute(tableEditModelClass, 35);
		createEAttribute(tableEditModelClass, 36);
		createEAttribute(tableEditModelClass, 37);
		createEAttribute(tableEditModelClass, 38);
		aggregateEditModelClass = createEClass(120);
		columnEditModelClass = createEClass(121);
		createEAttribute(columnEditModelClass, 31);
		createEAttribute(columnEditModelClass, 32);
		createEAttribute(columnEditModelClass, 33);
		createEAttribute(columnEditModelClass, 34);
		createEAttribute(columnEditModelClass, 35);
		indexEditModelClass = createEClass(122);
		createEAttribute(indexEditModelClass, 31);
		createEAttribute(indexEditModelClass, 32);
		primaryKeyEditModelClass = createEClass(123);
		createEAttribute(primaryKeyEditModelClass, 31);
		foreignKeyEditModelClass = createEClass(124);
		createEAttribute(foreignKeyEditModelClass, 31);
		primaryKeyColumnEditModelClass = createEClass(125);
		createEAttribute(primaryKeyColumnEditModelClass, 31);
		foreignKeyColumnEditModelClass = createEClass(126);
		createEAttribute(foreignKeyColumnEditModelClass, 31);
		databaseEndEditModelClass = createEClass(127);
		createEReference(databaseEndEditModelClass, 33);
		indexColumnEditModelClass = createEClass(128);
		createEAttribute(indexColumnEditModelClass, 31);
		createEAttribute(indexColumnEditModelClass, 32);
		databaseAssociationEditModelClass = createEClass(129);
		hyperLinkEditModelClass = createEClass(130);
		createEAttribute(hyperLinkEditModelClass, 24);
		createEAttribute(hyperLinkEditModelClass, 25);
		createEAttribute(hyperLinkEditModelClass, 26);
		resourceLinkEditModelClass = createEClass(131);
		labelObjectEditModelClass = createEClass(132);
		activeObjectClass = createEClass(133);
		robustnessDiagramEditModelClass = createEClass(134);
		interfaceWireEditModelClass = createEClass(135);
		interfaceProviderEditModelClass = createEClass(136);
		requiredInterfaceEditModelClass = createEClass(137);
		interfaceConnectionEditModelClass = createEClass(138);
		// Enums are created only after every class, so they follow all the EClasses in the
		// classifier list. They still keep their own ids, 139 to 154.
		frameTypeEnum = createEEnum(139);
		aggregationTypeEnum = createEEnum(140);
		anchorTypeEnum = createEEnum(141);
		labelAnchorTypeEnum = createEEnum(142);
		routerTypeEnum = createEEnum(143);
		editModelStateEnum = createEEnum(144);
		showScopeEnum = createEEnum(145);
		statementTypeEnum = createEEnum(146);
		synchronizationEnum = createEEnum(147);
		inheritanceOrientationEnum = createEEnum(148);
		associationTypeEnum = createEEnum(149);
		wireShowOptionEnum = createEEnum(150);
		directionEnum = createEEnum(151);
		columnTypeEnum = createEEnum(152);
		locationEnum = createEEnum(153);
		interfaceKindEnum = createEEnum(154);
		// Data types come last among the classifiers, after the enums, with ids 155 to 167.
		projectDataType = createEDataType(155);
		hashSetDataType = createEDataType(156);
		multiplicityDataType = createEDataType(157);
		fontInfoDataType = createEDataType(158);
		domainFactoryDataType = createEDataType(159);
		pointDataType = createEDataType(160);
		rgbDataType = createEDataType(161);
		dimensionDataType = createEDataType(162);
		delegateModelDataType = createEDataType(163);
		viewSorterDataType = createEDataType(164);
		mapDataType = createEDataType(165);
		listDataType = createEDataType(166);
		propertiesDataType = createEDataType(167);
		// This reference is added after all other classifiers have been created. It still lands in
		// stateTransitionEditModelClass's feature list, because stateTransitionEditModelClass was created earlier in this method. Moving
		// this line above that creation would pass a null owner.
		createEReference(stateTransitionEditModelClass, 46);
	}
  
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
    initEReference(getDiagramEditModel_DiagramOptions(), optionsPackage.getDiagramOptionsClass(), null, "diagramOptions", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
    initEReference(getDiagramEditModel_BoardSetting(), boardPackage.getBoardClass(), null, "boardSetting", null, 0, 1, DiagramEditModel.class, false, false, true, true, false, false, true, false, true);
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
    initEReference(getGraphicalEditModel_VerticalGuide(), boardPackage.getGuideClass(), null, "verticalGuide", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
    initEReference(getGraphicalEditModel_HorizontalGuide(), boardPackage.getGuideClass(), null, "horizontalGuide", null, 0, 1, GraphicalEditModel.class, false, false, true, false, true, false, true, false, true);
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
    // state is transient with default Creating. It is never saved, so every element read from a
    // file reports CREATING until code moves it on. The default string has to match an
    // EditModelState literal registered below.
    initEAttribute(getGraphicalEditModel_State(), getEditModelState(), "state", "Creating", 0, 1, GraphicalEditModel.class, true, false, true, false, false, true, false, true);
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
    // literal, CLASSIFIER.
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
    addEEnumLiteral(frameTypeEnum, FrameType.ALT);
    addEEnumLiteral(frameTypeEnum, FrameType.LOOP);
    addEEnumLiteral(frameTypeEnum, FrameType.OPT);
    addEEnumLiteral(frameTypeEnum, FrameType.PAR);
    addEEnumLiteral(frameTypeEnum, FrameType.REGION);
    addEEnumLiteral(frameTypeEnum, FrameType.BREAK);
    addEEnumLiteral(frameTypeEnum, FrameType.SEQ);
    addEEnumLiteral(frameTypeEnum, FrameType.STRICT);
    addEEnumLiteral(frameTypeEnum, FrameType.NEG);
    addEEnumLiteral(frameTypeEnum, FrameType.ASSERT);
    addEEnumLiteral(frameTypeEnum, FrameType.IGNORE);
    addEEnumLiteral(frameTypeEnum, FrameType.CONSIDER);
    addEEnumLiteral(frameTypeEnum, FrameType.REF);
    addEEnumLiteral(frameTypeEnum, FrameType.INTERACTION);
    addEEnumLiteral(frameTypeEnum, FrameType.COMMUNICATION);

    initEEnum(aggregationTypeEnum, AggregationType.class, "AggregationType");
    addEEnumLiteral(aggregationTypeEnum, AggregationType.NONE);
    addEEnumLiteral(aggregationTypeEnum, AggregationType.AGGREGATION);
    addEEnumLiteral(aggregationTypeEnum, AggregationType.COMPOSITION);

    // AnchorType and RouterType are Java types from outside the editmodel package, but their
    // EEnums are registered here. Wire and preference defaults refer to their literals.
    initEEnum(anchorTypeEnum, AnchorType.class, "AnchorType");
    addEEnumLiteral(anchorTypeEnum, AnchorType.AUTOMATIC_LITERAL);
    addEEnumLiteral(anchorTypeEnum, AnchorType.FIXED_AT_EDGE_LITERAL);
    addEEnumLiteral(anchorTypeEnum, AnchorType.CHOP_BOX_LITERAL);

    initEEnum(labelAnchorTypeEnum, LabelAnchorType.class, "LabelAnchorType");
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.ALL);
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.FIRST_PART);
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.MIDDLE_PART);
    addEEnumLiteral(labelAnchorTypeEnum, LabelAnchorType.LAST_PART);

    initEEnum(routerTypeEnum, RouterType.class, "RouterType");
    addEEnumLiteral(routerTypeEnum, RouterType.DEFAULT_LITERAL);
    addEEnumLiteral(routerTypeEnum, RouterType.MANUAL_LITERAL);
    addEEnumLiteral(routerTypeEnum, RouterType.MANHATTAN_LITERAL);
    addEEnumLiteral(routerTypeEnum, RouterType.GENERALIZATION_MANHATTAN_LITERAL);

    // CREATING comes first and is also the explicit default of GraphicalEditModel.state.
    initEEnum(editModelStateEnum, EditModelState.class, "EditModelState");
    addEEnumLiteral(editModelStateEnum, EditModelState.CREATING);
    addEEnumLiteral(editModelStateEnum, EditModelState.CREATED);
    addEEnumLiteral(editModelStateEnum, EditModelState.ACTIVATING);
    addEEnumLiteral(editModelStateEnum, EditModelState.ACTIVATED);

    initEEnum(showScopeEnum, ShowScope.class, "ShowScope");
    addEEnumLiteral(showScopeEnum, ShowScope.IN_PACKAGE);
    addEEnumLiteral(showScopeEnum, ShowScope.ALL);
    addEEnumLiteral(showScopeEnum, ShowScope.IN_DIAGRAM);
    addEEnumLiteral(showScopeEnum, ShowScope.IN_PROJECT);

    // NONE comes first, so it is the metamodel default for the statement attributes on sequence
    // messages and statement wires.
    initEEnum(statementTypeEnum, StatementType.class, "StatementType");
    addEEnumLiteral(statementTypeEnum, StatementType.NONE);
    addEEnumLiteral(statementTypeEnum, StatementType.IF);
    addEEnumLiteral(statementTypeEnum, StatementType.ELSE);
    addEEnumLiteral(statementTypeEnum, StatementType.FOR);
    addEEnumLiteral(statementTypeEnum, StatementType.WHILE);
    addEEnumLiteral(statementTypeEnum, StatementType.DO_WHILE);
    addEEnumLiteral(statementTypeEnum, StatementType.SWITCH);
    addEEnumLiteral(statementTypeEnum, StatementType.CASE);
    addEEnumLiteral(statementTypeEnum, StatementType.DEFAULT_CASE);

    // SYNCHRONOUS comes first, so it is the default for message synchronization.
    initEEnum(synchronizationEnum, SynchronizationType.class, "SynchronizationType");
    addEEnumLiteral(synchronizationEnum, SynchronizationType.SYNCHRONOUS);
    addEEnumLiteral(synchronizationEnum, SynchronizationType.ASYNCHRONOUS);

    initEEnum(inheritanceOrientationEnum, InheritanceOrientation.class, "InheritanceOrientation");
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.TOP_DOWN);
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.LEFT_RIGHT);
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.DOWN_TOP);
    addEEnumLiteral(inheritanceOrientationEnum, InheritanceOrientation.RIGHT_LEFT);

    // ASSOCIATION comes first, so it is the default for the type attribute of object and node
    // associations.
    initEEnum(associationTypeEnum, AssociationType.class, "AssociationType");
    addEEnumLiteral(associationTypeEnum, AssociationType.ASSOCIATION);
    addEEnumLiteral(associationTypeEnum, AssociationType.AGGREGATION);
    addEEnumLiteral(associationTypeEnum, AssociationType.COMPOSITION);

    initEEnum(wireShowOptionEnum, WireShowOption.class, "WireShowOption");
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.NONE);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.INHERITANCE);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.ASSOCIATION);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.DEPENDANCE);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.INDICATION);
    addEEnumLiteral(wireShowOptionEnum, WireShowOption.ALL);

    initEEnum(directionEnum, Direction.class, "Direction");
    addEEnumLiteral(directionEnum, Direction.ASCENDING);
    addEEnumLiteral(directionEnum, Direction.DESCENDING);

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
    addEEnumLiteral(locationEnum, Location.TOP);
    addEEnumLiteral(locationEnum, Location.BOTTOM);
    addEEnumLiteral(locationEnum, Location.LEFT);
    addEEnumLiteral(locationEnum, Location.RIGHT);
    addEEnumLiteral(locationEnum, Location.CENTER);

    initEEnum(interfaceKindEnum, InterfaceKind.class, "InterfaceKind");
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.CLASSIFIER);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.PROVIDER);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.REQUIRED);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.CONNECTION);
    addEEnumLiteral(interfaceKindEnum, InterfaceKind.ORPHAN);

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
    initEDataType(viewSorterDataType, ChainedComparator.class, "ViewSorter", true, false);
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
