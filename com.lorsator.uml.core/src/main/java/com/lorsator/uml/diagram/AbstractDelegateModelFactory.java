/*
 * Turns a schema edit model into a delegate model by double dispatch: createSchemaDelegate stores
 * the model name and project in fields, then hands the edit model to modelSwitch. modelSwitch's
 * visit method for that edit model type calls the matching create method with the stored values.
 * Objects that reach visitObject go on to wiresSwitch, which handles InterfaceConnectionWires the
 * same way. Some create methods are abstract and must come from a subclass; the rest return null
 * unless overridden, so those element kinds yield a null delegate rather than an error. The name
 * and project fields are shared by every visit, so they must be set before any dispatch reads
 * them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.annotations.IDelegateComponentAssociation;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.EventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * A concrete subclass must implement every abstract create method before it can be instantiated.
 * It may override any null-returning one to support that element kind, and the switch will route
 * to the override without further changes.
 */
public abstract class AbstractDelegateModelFactory implements IDelegateModelFactory {

  /**
   * Abstract, so every concrete subclass must build enumeration literal delegates.
   * visitEnumerationLiteral passes it the name and project stored by the latest
   * createSchemaDelegate call.
   */
  public abstract Sequenced createEnumerationLiteralDelegate(EnumerationLiteralEditModel enumerationLiteralModel, String modelName, IProject project);

  /**
   * Dependency edges reach this method through visitDependency. Because it is abstract,
   * dependencies have no null default the way extends and includes links do.
   */
  public abstract OptionsSource createDependencyDelegate(DependencyEditModel dependencyModel, String modelName, IProject project);

  /**
   * Reached from visitGeneralization only for GeneralizationEditModel. Use case generalizations
   * and component generalizations go through their own visits to their own methods, so overriding
   * this one does not cover them.
   */
  public abstract GeneralizationDelegate createGeneralizationDelegate(GeneralizationEditModel generalizationModel, String modelName, IProject project);

  /**
   * Realizations and interface realizations are separate visits with separate abstract methods. A
   * subclass must implement both, even if it builds them the same way.
   */
  public abstract DiagramMarker3 createRealizationDelegate(RealizationEditModel realizationModel, String modelName, IProject project);

  /**
   * Reached from visitInterfaceRealization. Component realize edges go to
   * createComponentRealizeDelegate instead, so this method never sees them.
   */
  public abstract DiagramFeature createInterfaceRealizationDelegate(InterfaceRealizationEditModel interfaceRealizationModel, String modelName, IProject project);

  /**
   * Null default for extends links. Dispatching an ExtendsEditModel therefore produces a null
   * delegate until a subclass overrides this. visitExtends names its parameter inheritance, but
   * still passes the ExtendsEditModel here.
   */
  public SequenceMarker createExtendsDelegate(ExtendsEditModel extendsModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Null default for includes links. It is independent of createExtendsDelegate, so supporting one
   * kind of link in a subclass does not enable the other.
   */
  public EditModelMarker3 createIncludesDelegate(IncludesEditModel includesModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Null default for an InterfaceConnectionEditModel. The separate InterfaceConnectionWires object
   * is handled by createInterfaceWires through wiresSwitch, not by this method.
   */
  public ConnectorModel createInterfaceConnectionDelegate(InterfaceConnectionEditModel interfaceConnectionModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Null default reached from visitInterfaceProvider. A RequiredInterfaceEditModel goes to
   * createRequiredInterfaceDelegate instead, so the two interface roles can be supported
   * separately.
   */
  public EditModelExtension createInterfaceProviderDelegate(InterfaceProviderEditModel interfaceProviderModel, String modelName, IProject project) {
    return null;
  }
  
  // routes each edit model type to its factory method, using the name and project of the current createSchemaDelegate call
  class FactorySwitch extends ControllerFactory {

    /**
     * Each visit method reads the outer name and project fields at call time rather than capturing
     * them. It therefore sees whatever createSchemaDelegate stored just before dispatch. Before
     * the first such call both fields are null, and afterwards they keep the last call's values.
     */
    @Override
    public Object visitActivityDiagram(ActivityDiagramEditModel activityDiagram) {
      return createActivityDiagramDelegate(activityDiagram, name, project);
    }

    /**
     * Activities, activity instances, activity activities and structured activities each have
     * their own visit and create method. Supporting one of them does not make the others produce
     * delegates.
     */
    @Override
    public Object visitActivity(ActivityEditModel activity) {
      return createActivityDelegate(activity, name, project);
    }

    @Override
    public Object visitActivityInstance(ActivityInstanceEditModel activityInstance) {
      return createActivityInstanceDelegate(activityInstance, name, project);
    }

    @Override
    public Object visitArtifact(ArtifactEditModel artifact) {
      return createArtifactDelegate(artifact, name, project);
    }

    @Override
    public Object visitAssociation(AssociationEditModel association) {
      return createAssociationDelegate(association, name, project);
    }

    @Override
    public Object visitAssociationEnd(AssociationEndEditModel associationEnd) {
      return createAssociationEndDelegate(associationEnd, name, project);
    }

    @Override
    public Object visitAttribute(AttributeEditModel attribute) {
      return createAttributeDelegate(attribute, name, project);
    }

    @Override
    public Object visitClassDiagram(ClassDiagramEditModel classDiagram) {
      return createClassDiagramDelegate(classDiagram, name, project);
    }

    @Override
    public Object visitClass(ClassEditModel aClass) {
      return createClassDelegate(aClass, name, project);
    }

    @Override
    public Object visitCollaborationActor(CollaborationActorEditModel collaborationActor) {
      return createCollaborationActorDelegate(collaborationActor, name, project);
    }

    @Override
    public Object visitCollaborationDiagram(CollaborationDiagramEditModel collaborationDiagram) {
      return createCollaborationDiagramDelegate(collaborationDiagram, name, project);
    }

    @Override
    public Object visitCollaborationInstance(CollaborationInstanceEditModel collaborationInstance) {
      return createCollaborationInstanceDelegate(collaborationInstance, name, project);
    }

    @Override
    public Object visitCollaborationMessage(CollaborationMessageEditModel collaborationMessage) {
      return createCollaborationMessageDelegate(collaborationMessage, name, project);
    }

    /**
     * Component diagrams and composite structure diagrams are separate edit model types with
     * separate create methods, even though both come from the component side of the model.
     */
    @Override
    public Object visitComponentDiagram(ComponentDiagramEditModel componentDiagram) {
      return createComponentDiagramDelegate(componentDiagram, name, project);
    }

    @Override
    public Object visitCompositeStructureDiagram(CompositeStructureDiagramEditModel compositeStructureDiagram) {
      return createCompositeStructureDiagramDelegate(compositeStructureDiagram, name, project);
    }

    @Override
    public Object visitComponent(ComponentEditModel component) {
      return createComponentDelegate(component, name, project);
    }

    @Override
    public Object visitCollaborationUse(CollaborationUseEditModel collaborationUse) {
      return createCollaborationUseDelegate(collaborationUse, name, project);
    }

    @Override
    public Object visitCollaboration(CollaborationEditModel collaboration) {
      return createCollaborationDelegate(collaboration, name, project);
    }

    /**
     * Owned attributes are routed apart from plain attributes. createAttributeDelegate is
     * abstract, but whatever createOwnedAttributeDelegate does is not shown here.
     */
    @Override
    public Object visitOwnedAttribute(OwnedAttributeEditModel ownedAttribute) {
      return createOwnedAttributeDelegate(ownedAttribute, name, project);
    }

    @Override
    public Object visitComponentActor(ComponentActorEditModel componentActor) {
      return createComponentActorDelegate(componentActor, name, project);
    }

    @Override
    public Object visitPort(PortEditModel port) {
      return createPortDelegate(port, name, project);
    }

    @Override
    public Object visitComponentGeneralization(ComponentGeneralizationEditModel componentGeneralization) {
      return createComponentGeneralizationDelegate(componentGeneralization, name, project);
    }

    @Override
    public Object visitComponentInterface(ComponentInterfaceEditModel componentInterface) {
      return createComponentInterfaceDelegate(componentInterface, name, project);
    }

    @Override
    public Object visitComponentRealize(ComponentRealizeEditModel componentRealize) {
      return createComponentRealizeDelegate(componentRealize, name, project);
    }

    @Override
    public Object visitDecision(DecisionEditModel decision) {
      return createDecisionDelegate(decision, name, project);
    }

    @Override
    public Object visitMerge(MergeEditModel merge) {
      return createMergeDelegate(merge, name, project);
    }

    /**
     * Input, output and value pins are three distinct visits, so each pin kind needs its own
     * create method.
     */
    @Override
    public Object visitInputPin(InputPinEditModel inputPin) {
      return createInputPinDelegate(inputPin, name, project);
    }

    @Override
    public Object visitOutputPin(OutputPinEditModel outputPin) {
      return createOutputPinDelegate(outputPin, name, project);
    }

    @Override
    public Object visitValuePin(ValuePinEditModel valuePin) {
      return createValuePinDelegate(valuePin, name, project);
    }

    @Override
    public Object visitActivityParameter(ActivityParameterEditModel activityParameter) {
      return createActivityParameterDelegate(activityParameter, name, project);
    }

    @Override
    public Object visitDataStore(DataStoreEditModel dataStore) {
      return createDataStoreDelegate(dataStore, name, project);
    }

    @Override
    public Object visitDependency(DependencyEditModel dependency) {
      return createDependencyDelegate(dependency, name, project);
    }

    @Override
    public Object visitDeploymentDiagram(DeploymentDiagramEditModel deploymentDiagram) {
      return createDeploymentDiagramDelegate(deploymentDiagram, name, project);
    }

    /**
     * Activity ends, state end points and flow finals are three separate visits. A state machine
     * end point does not fall through to createEndDelegate.
     */
    @Override
    public Object visitEnd(EndEditModel end) {
      return createEndDelegate(end, name, project);
    }

    @Override
    public Object visitStateEndPoint(StateEndPointEditModel stateEndPoint) {
      return createStateEndPointDelegate(stateEndPoint, name, project);
    }

    @Override
    public Object visitFlowFinal(FlowFinalEditModel flowFinal) {
      return createFlowFinalDelegate(flowFinal, name, project);
    }

    @Override
    public Object visitCentralBuffer(CentralBufferEditModel centralBuffer) {
      return createCentralBufferDelegate(centralBuffer, name, project);
    }

    @Override
    public Object visitFrame(FrameEditModel frame) {
      return createFrameDelegate(frame, name, project);
    }

    @Override
    public Object visitEnumeration(EnumerationEditModel enumeration) {
      return createEnumerationDelegate(enumeration, name, project);
    }

    @Override
    public Object visitEnumerationLiteral(EnumerationLiteralEditModel enumerationLiteral) {
      return createEnumerationLiteralDelegate(enumerationLiteral, name, project);
    }

    @Override
    public Object visitExtends(ExtendsEditModel inheritance) {
      return createExtendsDelegate(inheritance, name, project);
    }

    @Override
    public Object visitObjectLink(ObjectLinkEditModel link) {
      return createObjectLinkDelegate(link, name, project);
    }

    /**
     * Five separate routes exist here: combined fork/join nodes, activity forks, activity joins,
     * state forks and state joins. Each calls a different create method.
     */
    @Override
    public Object visitForkJoin(ForkJoinEditModel forkJoin) {
      return createForkJoinDelegate(forkJoin, name, project);
    }

    @Override
    public Object visitFork(ForkEditModel fork) {
      return createForkDelegate(fork, name, project);
    }

    @Override
    public Object visitJoin(JoinEditModel join) {
      return createJoinDelegate(join, name, project);
    }

    @Override
    public Object visitStateFork(StateForkEditModel fork) {
      return createStateForkDelegate(fork, name, project);
    }

    @Override
    public Object visitStateJoin(StateJoinEditModel join) {
      return createStateJoinDelegate(join, name, project);
    }

    @Override
    public Object visitGeneralization(GeneralizationEditModel generalization) {
      return createGeneralizationDelegate(generalization, name, project);
    }

    @Override
    public Object visitRealization(RealizationEditModel realization) {
      return createRealizationDelegate(realization, name, project);
    }

    @Override
    public Object visitInterfaceRealization(InterfaceRealizationEditModel interfaceRealization) {
      return createInterfaceRealizationDelegate(interfaceRealization, name, project);
    }

    /**
     * History pseudo-states reach createHistoryDelegate with the same stored name and project as
     * every other visit.
     */
    @Override
    public Object visitHistory(HistoryEditModel history) {
      return createHistoryDelegate(history, name, project);
    }

    @Override
    public Object visitIncludes(IncludesEditModel includes) {
      return createIncludesDelegate(includes, name, project);
    }

    @Override
    public Object visitIndication(IndicationEditModel indication) {
      return createIndicationDelegate(indication, name, project);
    }

    /**
     * Port wires, activity parameter wires and pin wires each go to a separate create method, and
     * none of them passes through wiresSwitch.
     */
    @Override
    public Object visitPortWire(PortWireEditModel portWire) {
      return createPortWireDelegate(portWire, name, project);
    }

    @Override
    public Object visitActivityParameterWire(ActivityParameterWireEditModel activityParameterWire) {
      return createActivityParameterWireDelegate(activityParameterWire, name, project);
    }

    @Override
    public Object visitPinWire(PinWireEditModel pinWire) {
      return createPinWireDelegate(pinWire, name, project);
    }

    /**
     * This is the only override that maps to no create method here. It returns whatever
     * ControllerFactory.visitInstance returns. Object, collaboration and activity instances have
     * their own visits that do call create methods.
     */
    @Override
    public Object visitInstance(InstanceEditModel instance) {
      return super.visitInstance(instance);
    }

    @Override
    public Object visitInterfaceConnection(InterfaceConnectionEditModel connection) {
      // The edit model for an interface connection comes here. The wires object that goes with
      // such a connection arrives through visitObject and wiresSwitch instead.
      return createInterfaceConnectionDelegate(connection, name, project);
    }

    @Override
    public Object visitInterface(InterfaceEditModel interfaceEdit) {
      return createInterfaceDelegate(interfaceEdit, name, project);
    }

    @Override
    public Object visitInterfaceProvider(InterfaceProviderEditModel provider) {
      return createInterfaceProviderDelegate(provider, name, project);
    }

    @Override
    public Object visitMethod(MethodEditModel method) {
      return createMethodDelegate(method, name, project);
    }

    /**
     * Node associations and object associations are routed apart from plain associations.
     * createAssociationDelegate therefore receives only AssociationEditModel arguments from this
     * switch.
     */
    @Override
    public Object visitNodeAssociation(NodeAssociationEditModel association) {
      return createNodeAssociationDelegate(association, name, project);
    }

    @Override
    public Object visitNode(NodeEditModel node) {
      return createNodeDelegate(node, name, project);
    }

    @Override
    public Object visitObjectAssociation(ObjectAssociationEditModel association) {
      return createObjectAssociationDelegate(association, name, project);
    }

    @Override
    public Object visitObjectDiagram(ObjectDiagramEditModel objectDiagram) {
      return createObjectDiagramDelegate(objectDiagram, name, project);
    }

    @Override
    public Object visitObjectFlow(ObjectFlowEditModel flow) {
      return createObjectFlowDelegate(flow, name, project);
    }

    @Override
    public Object visitObjectInstance(ObjectInstanceEditModel instance) {
      return createObjectInstanceDelegate(instance, name, project);
    }

    @Override
    public Object visitPackage(PackageEditModel aPackage) {
      return createPackageDelegate(aPackage, name, project);
    }

    @Override
    public Object visitPartition(PartitionEditModel partition) {
      return createPartitionDelegate(partition, name, project);
    }

    @Override
    public Object visitPrimitiveType(PrimitiveTypeEditModel primitiveType) {
      return createPrimitiveTypeDelegate(primitiveType, name, project);
    }

    @Override
    public Object visitRequiredInterface(RequiredInterfaceEditModel requiredInterface) {
      return createRequiredInterfaceDelegate(requiredInterface, name, project);
    }

    /**
     * Robustness diagrams are routed to createRobustnessDiagramDelegate like any other diagram
     * type, using the stored name and project.
     */
    @Override
    public Object visitRobustnessDiagram(RobustnessDiagramEditModel robustnessDiagram) {
      return createRobustnessDiagramDelegate(robustnessDiagram, name, project);
    }

    @Override
    public Object visitSignalIn(SignalInEditModel signalIn) {
      return createSignalInDelegate(signalIn, name, project);
    }

    @Override
    public Object visitSignalOut(SignalOutEditModel signalOut) {
      return createSignalOutDelegate(signalOut, name, project);
    }

    @Override
    public Object visitAcceptEvent(AcceptEventEditModel acceptEvent) {
      return createAcceptEventDelegate(acceptEvent, name, project);
    }

    @Override
    public Object visitStart(StartEditModel start) {
      return createStartDelegate(start, name, project);
    }

    /**
     * State machine starts are routed apart from activity starts. StartEditModel and
     * StateStartEditModel each have their own create method.
     */
    @Override
    public Object visitStateStart(StateStartEditModel start) {
      return createStateStartDelegate(start, name, project);
    }

    @Override
    public Object visitChoicePoint(ChoicePointEditModel choicePoint) {
      return createChoicePointDelegate(choicePoint, name, project);
    }

    @Override
    public Object visitExitPoint(ExitPointEditModel exitPoint) {
      return createExitPointDelegate(exitPoint, name, project);
    }

    @Override
    public Object visitTerminate(TerminateEditModel terminate) {
      return createTerminateDelegate(terminate, name, project);
    }

    @Override
    public Object visitEntryPoint(EntryPointEditModel entryPoint) {
      return createEntryPointDelegate(entryPoint, name, project);
    }

    @Override
    public Object visitStateDiagram(StateDiagramEditModel stateDiagram) {
      return createStateDiagramDelegate(stateDiagram, name, project);
    }

    @Override
    public Object visitState(StateEditModel state) {
      return createStateDelegate(state, name, project);
    }

    @Override
    public Object visitStructuredActivity(StructuredActivityEditModel structuredActivity) {
      return createStructuredActivityDelegate(structuredActivity, name, project);
    }

    @Override
    public Object visitActivityActivity(ActivityActivityEditModel activityActivity) {
      return createActivityActivityDelegate(activityActivity, name, project);
    }

    /**
     * Activity transitions and state transitions are distinct visits, so a subclass must handle
     * each through its own create method.
     */
    @Override
    public Object visitTransition(TransitionEditModel transition) {
      return createTransitionDelegate(transition, name, project);
    }

    @Override
    public Object visitStateTransition(StateTransitionEditModel transition) {
      return createStateTransitionDelegate(transition, name, project);
    }

    @Override
    public Object visitUseCaseActor(UseCaseActorEditModel useCaseActor) {
      return createUseCaseActorDelegate(useCaseActor, name, project);
    }

    @Override
    public Object visitUseCaseAssociation(UseCaseAssociationEditModel useCaseAssociation) {
      return createUseCaseAssociationDelegate(useCaseAssociation, name, project);
    }

    @Override
    public Object visitConnector(ConnectorEditModel connector) {
      return createConnectorDelegate(connector, name, project);
    }

    @Override
    public Object visitRoleBinding(RoleBindingEditModel roleBinding) {
      return createRoleBindingDelegate(roleBinding, name, project);
    }

    /**
     * Routes to createComponentAssociation, which carries no Delegate suffix and returns
     * IDelegateComponentAssociation. Its default returns null.
     */
    @Override
    public Object visitComponentAssociation(ComponentAssociationEditModel componentAssociation) {
      return createComponentAssociation(componentAssociation, name, project);
    }

    /**
     * Systems go to createSystem, which also lacks the Delegate suffix and returns null by
     * default.
     */
    @Override
    public Object visitSystem(SystemEditModel system) {
      return createSystem(system, name, project);
    }

    @Override
    public Object visitUseCaseDiagram(UseCaseDiagramEditModel useCaseDiagram) {
      return createUseCaseDiagramDelegate(useCaseDiagram, name, project);
    }

    @Override
    public Object visitAllModelElementsDiagram(AllModelElementsDiagramEditModel allModelElementsDiagram) {
      return createAllModelElementsDiagramDelegate(allModelElementsDiagram, name, project);
    }

    @Override
    public Object visitUseCase(UseCaseEditModel useCase) {
      return createUseCaseDelegate(useCase, name, project);
    }

    @Override
    public Object visitDataType(DataTypeEditModel dataType) {
      return createDataTypeDelegate(dataType, name, project);
    }

    @Override
    public Object visitDeploymentSpecification(DeploymentSpecificationEditModel deploymentSpecification) {
      return createDeploymentSpecificationDelegate(deploymentSpecification, name, project);
    }

    /**
     * The twelve event visits, from this one through visitDestructionEvent, all call the single
     * createEventDelegate with the event typed as EventEditModel. A time event and a call event
     * therefore arrive through the same signature. A subclass tells the kinds apart only by
     * inspecting the argument.
     */
    @Override
    public Object visitAnyReceiveEvent(AnyReceiveEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitCallEvent(CallEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitChangeEvent(ChangeEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitCreationEvent(CreationEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitExecutionEvent(ExecutionEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitReceiveOperationEvent(ReceiveOperationEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitReceiveSignalEvent(ReceiveSignalEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitSendOperationEvent(SendOperationEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitSendSignalEvent(SendSignalEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitSignalEvent(SignalEventEditModel signalEvent) {
      return createEventDelegate(signalEvent, name, project);
    }

    @Override
    public Object visitTimeEvent(TimeEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    @Override
    public Object visitDestructionEvent(DestructionEventEditModel event) {
      return createEventDelegate(event, name, project);
    }

    /**
     * Use case ends get their own method, whose result type ToggleableDelegateModel matches
     * createAssociationEndDelegate. The two are still separate overrides.
     */
    @Override
    public Object visitUseCaseEnd(UseCaseEndEditModel useCaseEnd) {
      return createUseCaseEndDelegate(useCaseEnd, name, project);
    }

    @Override
    public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel useCaseGeneralization) {
      return createUseCaseGeneralizationDelegate(useCaseGeneralization, name, project);
    }

    @Override
    public Object visitUseCaseWire(UseCaseWireEditModel useCaseWire) {
      return createUseCaseWireDelegate(useCaseWire, name, project);
    }

    public Object generalizeComponentActor(ComponentActorEditModel actor) {
      return createComponentActorDelegate(actor, name, project);
    }

    @Override
    public Object visitSequenceReturnWire(SequenceReturnWireEditModel sequenceReturnWire) {
      // Sequence return wires are routed like the other visits, with the stored name and project.
      return createSequenceReturnWireDelegate(sequenceReturnWire, name, project);
    }

    @Override
    public Object visitComment(CommentEditModel comment) {
      return createCommentDelegate(comment, name, project);
    }

    @Override
    public Object visitConstraint(ConstraintEditModel constraint) {
      return createConstraintDelegate(constraint, name, project);
    }

    /**
     * Hands an object that arrives as a plain EObject to wiresSwitch. There, an
     * InterfaceConnectionWires is turned into a delegate by createInterfaceWires. Whatever
     * wiresSwitch returns for other objects becomes this method's result.
     */
    @Override
    public Object visitObject(EObject object) {
      return wiresSwitch.dispatch(object);
    }

  }
  
  /**
   * The inner instance holds a reference to this factory, and it is created while the fields are
   * initialized, before the constructor body runs. That is harmless because visits read name and
   * project only when called, not at creation.
   */
  public FactorySwitch modelSwitch = new FactorySwitch();

  /**
   * Holds the factory passed to the constructor. It is public and not final, so it can be
   * reassigned after construction.
   */
  public IDomainFactory domainFactory;

  /**
   * Set by each createSchemaDelegate call and read by every visit in modelSwitch and wiresSwitch.
   * Between calls it keeps the last value; before the first call it is null.
   */
  public IProject project;

  /**
   * Set by createSchemaDelegate from its modelName argument and passed unchanged as the name
   * argument of every create method that the switches call.
   */
  public String name;

  /**
   * Anonymous visitor used only through modelSwitch.visitObject. It forwards
   * InterfaceConnectionWires to createInterfaceWires, reading name and project at call time just
   * as the FactorySwitch visits do.
   */
  public ElementVisitor wiresSwitch = new ElementVisitor() {
    @Override
    public Object visitInterfaceConnectionWires(InterfaceConnectionWires wires) {
      return createInterfaceWires(wires, name, project);
    }
  };

  /**
   * Stores only the domain factory. name and project stay null until createSchemaDelegate assigns
   * them, and both switches already exist from field initialization.
   */
  public AbstractDelegateModelFactory(IDomainFactory domainFactory) {
    this.domainFactory = domainFactory;
  }

  /**
   * Abstract, so every subclass must build class diagram delegates. visitClassDiagram passes it
   * the stored name and project.
   */
  public abstract ModelChangeListener createClassDiagramDelegate(ClassDiagramEditModel classDiagramModel, String modelName, IProject project);

  /**
   * Its result type CompartmentOwner is shared with the data type and deployment specification
   * methods, but each is a separate override.
   */
  public abstract CompartmentOwner createEnumerationDelegate(EnumerationEditModel enumerationModel, String modelName, IProject project);

  /**
   * Reached from visitInterface. Component interfaces and required interfaces go to other methods,
   * so this sees only InterfaceEditModel arguments.
   */
  public abstract ElementMarker2 createInterfaceDelegate(InterfaceEditModel interfaceModel, String modelName, IProject project);

  /**
   * Reached from visitMethod. It is abstract, so method elements always get a subclass-built
   * delegate.
   */
  public abstract ModelExtension createMethodDelegate(MethodEditModel methodModel, String modelName, IProject project);

  /**
   * Null default, so a required interface dispatched through createSchemaDelegate produces null
   * unless a subclass overrides this.
   */
  public LayoutOptions createRequiredInterfaceDelegate(RequiredInterfaceEditModel requiredInterfaceModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Abstract and reached from visitIndication. Its third parameter is named name, which inside an
   * implementation hides the name field.
   */
  public abstract CompartmentMenuMarker createIndicationDelegate(IndicationEditModel indication, String name, IProject project);

  /**
   * Stores both arguments first so that the visit chosen by dispatch can pass them on. For
   * example, with modelName "orders" and project p, an argument that the switch visits as a
   * ClassEditModel ends in createClassDelegate(argument, "orders", p). The cast then requires the
   * returned object to implement IDelegateModel, or it throws ClassCastException. A null from a
   * default method passes through the cast as null.
   */
  public IDelegateModel createSchemaDelegate(final SchemaEditModel editModel, String modelName, IProject project) {
    this.name = modelName;
    this.project = project;
    return (IDelegateModel)modelSwitch.dispatch(editModel);
  }

  /**
   * Null default. Its parameter name hides the name field, so an override that keeps the signature
   * reads the argument, which visitUseCaseGeneralization takes from that field anyway.
   */
  public DiagramElementView createUseCaseGeneralizationDelegate(UseCaseGeneralizationEditModel useCaseGeneralizationModel, String name, IProject project) {
    return null;
  }

  /**
   * Abstract, so every subclass must build package delegates. visitPackage passes it the stored
   * name and project.
   */
  public abstract DiagramResourceProvider createPackageDelegate(PackageEditModel packageModel, String modelName, IProject project);

  /**
   * Abstract and reached from visitPrimitiveType. Data types, by contrast, go to
   * createDataTypeDelegate, which has a null default.
   */
  public abstract DiagramElementMarker createPrimitiveTypeDelegate(PrimitiveTypeEditModel primitiveTypeModel, String modelName, IProject project);

  /**
   * Null default, so use cases give null delegates until overridden. The parameter name hides the
   * name field here too.
   */
  public UseCaseDelegate createUseCaseDelegate(UseCaseEditModel editModel, String name, IProject project) {
    return null;
  }

  /**
   * Null default for use case actors. The declared result type is MethodDelegateModel, and it
   * stays separate from createComponentActorDelegate and collaboration actors.
   */
  public MethodDelegateModel createUseCaseActorDelegate(UseCaseActorEditModel editModel, String name, IProject project) {
    return null;
  }

  /**
   * Null default for links between use cases and actors. It is reached only from
   * visitUseCaseAssociation.
   */
  public DiagramMarker2 createUseCaseAssociationDelegate(UseCaseAssociationEditModel editModel, String name, IProject project) {
    return null;
  }

  /**
   * Null default reached from visitSystem.
   */
  public ExtendedDelegateModel4 createSystem(SystemEditModel editModel, String name, IProject project) {
    return null;
  }

  /**
   * Null default reached from visitPort. Port wires go to createPortWireDelegate, so supporting
   * ports does not cover their wires.
   */
  public ExtendedDelegateModel2 createPortDelegate(PortEditModel portModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Reached only through wiresSwitch, after modelSwitch.visitObject forwards the object. It
   * returns null until a subclass overrides it.
   */
  public DiagramDelegate createInterfaceWires(InterfaceConnectionWires wires, String name, IProject project) {
    return null;
  }

  /**
   * Data types and deployment specifications share the CompartmentOwner return type, but each has
   * its own method. Overriding one does not cover the other.
   */
  public CompartmentOwner createDataTypeDelegate(DataTypeEditModel delegateModel, String name, IProject project) {
    return null;
  }

  /**
   * Null default with the same CompartmentOwner result type as createEnumerationDelegate and
   * createDataTypeDelegate, so a subclass can return the same kind of object for all three.
   */
  public CompartmentOwner createDeploymentSpecificationDelegate(DeploymentSpecificationEditModel deploymentSpecModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Null default shared by all twelve event visits. Overriding it turns on delegates for every
   * event kind at once, and the override must branch on the argument's type to treat them
   * differently.
   */
  public ExtendedDelegateModel3 createEventDelegate(EventEditModel eventModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Null default for use case ends. visitUseCaseEnd passes the stored name into the parameter
   * name, which hides the field inside the method.
   */
  public ToggleableDelegateModel createUseCaseEndDelegate(UseCaseEndEditModel model, String name, IProject project) {
    return null;
  }

  /**
   * Null default for role bindings. It is reached only from visitRoleBinding.
   */
  public ModelSource2 createRoleBindingDelegate(RoleBindingEditModel roleBindingModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Null default, reached from visitComponentAssociation, with the IDelegateComponentAssociation
   * result type.
   */
  public IDelegateComponentAssociation createComponentAssociation(ComponentAssociationEditModel componentAssociationModel, String name, IProject project) {
    return null;
  }

  /**
   * Null default for connectors. It is reached only from visitConnector.
   */
  public ConnectorDelegate createConnectorDelegate(ConnectorEditModel connectorModel, String modelName, IProject project) {
    return null;
  }

  /**
   * Abstract, so every subclass must build class delegates. Its result type is
   * SchemaEditModelBinder.
   */
  public abstract SchemaEditModelBinder createClassDelegate(ClassEditModel classModel, String modelName, IProject project);

  /**
   * Abstract and reached from visitAttribute. Owned attributes are routed elsewhere, so this
   * receives only AttributeEditModel arguments.
   */
  public abstract ClassifierAwareEditModel createAttributeDelegate(AttributeEditModel attributeModel, String modelName, IProject project);

  /**
   * Null default for robustness boundaries. Unlike most create methods, it and the next two
   * declare the general IDelegateModel result type.
   */
  public IDelegateModel createBoundary(BoundaryEditModel boundary, String name, IProject project) {
    return null;
  }

  /**
   * Null default for robustness controllers. It has the same signature shape as the boundary and
   * entity methods.
   */
  public IDelegateModel createController(ControllerEditModel controller, String name, IProject project) {
    return null;
  }

  /**
   * Null default for robustness entities.
   */
  public IDelegateModel createEntity(EntityEditModel entity, String name, IProject project) {
    return null;
  }

  /**
   * Abstract and reached from visitAssociation. Node and object associations are not sent here.
   */
  public abstract Toggleable createAssociationDelegate(AssociationEditModel associationModel, String modelName, IProject project);

  /**
   * Abstract and reached from visitAssociationEnd. Use case ends have their own null-default
   * method with the same ToggleableDelegateModel result type.
   */
  public abstract ToggleableDelegateModel createAssociationEndDelegate(AssociationEndEditModel associationEndModel, String modelName, IProject project);
  
}
