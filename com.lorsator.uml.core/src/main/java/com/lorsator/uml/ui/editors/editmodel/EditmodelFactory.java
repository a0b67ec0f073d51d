package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.EditModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 * @see com.lorsator.uml.ui.editors.editmodel.EditmodelPackage
 */
public interface EditmodelFactory extends EFactory {

    /**
     * The singleton instance of the factory.
     */
    EditmodelFactory INSTANCE = new EditModelFactoryImpl();

    /**
     * The same singleton, under the name EMF gives it.
     */
    EditmodelFactory eINSTANCE = INSTANCE;

    /**
     * Returns the package supported by this factory.
     * @return the package supported by this factory.
     */
    public EditmodelPackage getEditmodelPackage();

    /**
     * Returns a new object of class '<em>Activation</em>'.
     * @return a new object of class '<em>Activation</em>'.
     */
    public ActivationEditModel createActivation();

    /**
     * Returns a new object of class '<em>Activity Diagram</em>'.
     * @return a new object of class '<em>Activity Diagram</em>'.
     */
    public ActivityDiagramEditModel createActivityDiagram();

    /**
     * Returns a new object of class '<em>Activity</em>'.
     * @return a new object of class '<em>Activity</em>'.
     */
    public ActivityEditModel createActivity();

    /**
     * Returns a new object of class '<em>Activity Instance</em>'.
     * @return a new object of class '<em>Activity Instance</em>'.
     */
    public ActivityInstanceEditModel createActivityInstance();

    /**
     * Returns a new object of class '<em>Actor</em>'.
     * @return a new object of class '<em>Actor</em>'.
     */
    public ActorEditModel createActor();

    /**
     * Returns a new object of class '<em>Aggregate</em>'.
     * @return a new object of class '<em>Aggregate</em>'.
     */
    public AggregateEditModel createAggregate();

    /**
     * Returns a new object of class '<em>Artifact</em>'.
     * @return a new object of class '<em>Artifact</em>'.
     */
    public ArtifactEditModel createArtifact();

    /**
     * Returns a new object of class '<em>Port</em>'.
     * @return a new object of class '<em>Port</em>'.
     */
    public PortEditModel createPort();

    /**
     * Returns a new object of class '<em>Association</em>'.
     * @return a new object of class '<em>Association</em>'.
     */
    public AssociationEditModel createAssociation();

    /**
     * Returns a new object of class '<em>Component Association</em>'.
     * @return a new object of class '<em>Component Association</em>'.
     */
    public ComponentAssociationEditModel createComponentAssociation();

    /**
     * Returns a new object of class '<em>Association End</em>'.
     * @return a new object of class '<em>Association End</em>'.
     */
    public AssociationEndEditModel createAssociationEnd();

    /**
     * Returns a new object of class '<em>Attribute</em>'.
     * @return a new object of class '<em>Attribute</em>'.
     */
    public AttributeEditModel createAttribute();

    /**
     * Returns a new object of class '<em>Class Diagram</em>'.
     * @return a new object of class '<em>Class Diagram</em>'.
     */
    public ClassDiagramEditModel createClassDiagram();

    /**
     * Returns a new object of class '<em>Class</em>'.
     * @return a new object of class '<em>Class</em>'.
     */
    public ClassEditModel createClass();

    /**
     * Returns a new object of class '<em>Actor</em>'.
     * @return a new object of class '<em>Actor</em>'.
     */
    public CollaborationActorEditModel createCollaborationActor();

    /**
     * Returns a new object of class '<em>Diagram</em>'.
     * @return a new object of class '<em>Diagram</em>'.
     */
    public CollaborationDiagramEditModel createCollaborationDiagram();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public CollaborationEndEditModel createCollaborationEnd();

    /**
     * Returns a new object of class '<em>Instance</em>'.
     * @return a new object of class '<em>Instance</em>'.
     */
    public CollaborationInstanceEditModel createCollaborationInstance();

    /**
     * Returns a new object of class '<em>Message</em>'.
     * @return a new object of class '<em>Message</em>'.
     */
    public CollaborationMessageEditModel createCollaborationMessage();

    /**
     * Returns a new object of class '<em>Column</em>'.
     * @return a new object of class '<em>Column</em>'.
     */
    public ColumnEditModel createColumn();

    /**
     * Returns a new object of class '<em>Compartment</em>'.
     * @return a new object of class '<em>Compartment</em>'.
     */
    public CompartmentEditModel createCompartment();

    /**
     * Returns a new object of class '<em>Component Diagram</em>'.
     * @return a new object of class '<em>Component Diagram</em>'.
     */
    public ComponentDiagramEditModel createComponentDiagram();

    /**
     * Returns a new object of class '<em>Composite Structure Diagram</em>'
     * 
     * @return a new object of class '<em>Composite Structure Diagram</em>'.
     */
    public CompositeStructureDiagramEditModel createCompositeStructureDiagram();

    /**
     * Returns a new object of class '<em>Component</em>'.
     * @return a new object of class '<em>Component</em>'.
     */
    public ComponentEditModel createComponent();

    /**
     * Returns a new object of class '<em>CollaborationUse</em>'.
     * 
     * @return new instance of CollaborationUseEditModel
     */
    public CollaborationUseEditModel createCollaborationUse();

    /**
     * Returns a new object of class '<em>OwnedAttribute</em>'.
     * 
     * @return new instance of OwnedAttributeEditModel
     */
    public OwnedAttributeEditModel createOwnedAttribute();

    /**
     * Returns a new object of class '<em>Collaboration</em>'.
     * 
     * @return new instance of CollaborationEditModel
     */
    public CollaborationEditModel createCollaboration();

    /**
     * @return new instance of SequenceReturnEditModel
     */
    public SequenceReturnEditModel createSequenceReturn();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public ComponentEndEditModel createComponentEnd();

    /**
     * Returns a new object of class '<em>Generalization</em>'.
     * @return a new object of class '<em>Generalization</em>'.
     */
    public ComponentGeneralizationEditModel createComponentGeneralization();

    /**
     * Returns a new object of class '<em>Interface</em>'.
     * @return a new object of class '<em>Interface</em>'.
     */
    public ComponentInterfaceEditModel createComponentInterface();

    /**
     * Returns a new object of class '<em>Realize</em>'.
     * @return a new object of class '<em>Realize</em>'.
     */
    public ComponentRealizeEditModel createComponentRealize();

    /**
     * Returns a new object of class '<em>Actor</em>'.
     * @return a new object of class '<em>Actor</em>'.
     */
    public ComponentActorEditModel createComponentActor();

    /**
     * Returns a new object of class '<em>Association</em>'.
     * @return a new object of class '<em>Association</em>'.
     */
    public DatabaseAssociationEditModel createDatabaseAssociation();

    /**
     * Returns a new object of class '<em>Diagram</em>'.
     * @return a new object of class '<em>Diagram</em>'.
     */
    public DatabaseDiagramEditModel createDatabaseDiagram();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public DatabaseEndEditModel createDatabaseEnd();

    /**
     * Returns a new object of class '<em>Decision</em>'.
     * @return a new object of class '<em>Decision</em>'.
     */
    public DecisionEditModel createDecision();

    /**
     * Returns a new object of class '<em>Merge</em>'.
     * @return a new object of class '<em>Merge</em>'.
     */
    public MergeEditModel createMerge();

    /**
     * Returns a new object of class '<em>Input Pin</em>'.
     * 
     * @return a new object of class '<em>Input Pin</em>'.
     */
    public InputPinEditModel createInputPin();

    /**
     * Returns a new object of class '<em>Output Pin</em>'.
     * 
     * @return a new object of class '<em>Output Pin</em>'.
     */
    public OutputPinEditModel createOutputPin();

    /**
     * Returns a new object of class '<em>Value Pin</em>'.
     * 
     * @return a new object of class '<em>Value Pin</em>'.
     */
    public ValuePinEditModel createValuePin();

    /**
     * Returns a new object of class '<em>Activity Parameter</em>'.
     * 
     * @return a new object of class '<em>Activity Parameter</em>'.
     */
    public ActivityParameterEditModel createActivityParameter();

    /**
     * Returns a new object of class '<em>Data Store</em>'.
     * 
     * @return a new object of class '<em>Data Store</em>'.
     */
    public DataStoreEditModel createDataStore();

    /**
     * Returns a new object of class '<em>Dependency</em>'.
     * 
     * @return a new object of class '<em>Dependency</em>'.
     */
    public DependencyEditModel createDependency();

    /**
     * Returns a new object of class '<em>Diagram2</em>'.
     * @return a new object of class '<em>Diagram2</em>'.
     */
    public DeploymentDiagramEditModel createDeploymentDiagram();

    /**
     * Returns a new object of class '<em>Diagram Association Preference</em>'.
     * 
     * @return new instance of DiagramAssociationPreference
     */
    public DiagramAssociationPreference createDiagramAssociationPreference();

    /**
     * Returns a new object of class '<em>Diagram Dependency Preference</em>'.
     * 
     * @return new instance of DiagramDependencyPreference
     */
    public DiagramDependencyPreference createDiagramDependencyPreference();

    /**
     * Returns a new object of class '<em>Diagram Generalization Preference</em>'.
     * 
     * @return new instance of DiagramGeneralizationPreference
     */
    public DiagramGeneralizationPreference createDiagramGeneralizationPreference();

    /**
     * Returns a new object of class '<em>Diagram Wire Preference</em>'.
     * 
     * @return new instance of DiagramWirePreference
     */
    public DiagramWirePreference createDiagramWirePreference();

    /**
     * Returns a new object of class '<em>E MF Class Diagram Classifier Preference</em>'.
     * 
     * @return new instance of EMFClassDiagramClassifierPreference
     */
    public EMFClassDiagramClassifierPreference createEMFClassDiagramClassifierPreference();

    /**
     * Returns a new object of class '<em>E MF Class Diagram Package Preference</em>'.
     * 
     * @return new instance of EMFClassDiagramPackagePreference
     */
    public EMFClassDiagramPackagePreference createEMFClassDiagramPackagePreference();

    /**
     * Returns a new object of class '<em>E MF Class Diagram Preference</em>'.
     * 
     * @return new instance of EMFClassDiagramPreference
     */
    public EMFClassDiagramPreference createEMFClassDiagramPreference();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public EndEditModel createEnd();

    /**
     * Returns a new object of class '<em>State End Point</em>'.
     * 
     * @return new instance of StateEndPointEditModel
     */
    public StateEndPointEditModel createStateEndPoint();

    /**
     * Returns a new object of class '<em>Flow Final</em>'.
     * 
     * @return new instance of FlowFinalEditModel
     */
    public FlowFinalEditModel createFlowFinal();

    /**
     * Returns a new object of class '<em>Central Buffer</em>'.
     * 
     * @return new instance of CentralBufferEditModel
     */
    public CentralBufferEditModel createCentralBuffer();

    /**
     * Returns a new object of class '<em>Enumeration</em>'.
     * @return a new object of class '<em>Enumeration</em>'.
     */
    public EnumerationEditModel createEnumeration();

    /**
     * Returns a new object of class '<em>Enumeration Literal</em>'.
     * @return a new object of class '<em>Enumeration Literal</em>'.
     */
    public EnumerationLiteralEditModel createEnumerationLiteral();

    /**
     * Returns a new object of class '<em>Extends</em>'.
     * @return a new object of class '<em>Extends</em>'.
     */
    public ExtendsEditModel createExtends();

    /**
     * Returns a new object of class '<em>Object Link</em>'.
     * 
     * @return a new object of class '<em>Object Link</em>'.
     */
    public ObjectLinkEditModel createObjectLink();

    /**
     * Returns a new object of class '<em>Foreign Key Column</em>'.
     * @return a new object of class '<em>Foreign Key Column</em>'.
     */
    public ForeignKeyColumnEditModel createForeignKeyColumn();

    /**
     * Returns a new object of class '<em>Foreign Key</em>'.
     * @return a new object of class '<em>Foreign Key</em>'.
     */
    public ForeignKeyEditModel createForeignKey();

    /**
     * Returns a new object of class '<em>Fork Join</em>'.
     * @return a new object of class '<em>Fork Join</em>'.
     */
    public ForkJoinEditModel createForkJoin();

    /**
     * Returns a new object of class '<em>Fork</em>'.
     * 
     * @return a new object of class '<em>Fork</em>'.
     */
    public ForkEditModel createFork();

    /**
     * Returns a new object of class '<em>Join</em>'.
     * 
     * @return a new object of class '<em>Join</em>'.
     */
    public JoinEditModel createJoin();

    /**
     * Returns a new object of class '<em>State Fork</em>'.
     * 
     * @return a new object of class '<em>State Fork</em>'.
     */
    public StateForkEditModel createStateFork();

    /**
     * Returns a new object of class '<em>State Join</em>'.
     * 
     * @return a new object of class '<em>State Join</em>'.
     */
    public StateJoinEditModel createStateJoin();

    /**
     * Returns a new object of class '<em>Frame Compartment</em>'.
     * @return a new object of class '<em>Frame Compartment</em>'.
     */
    public FrameCompartmentEditModel createFrameCompartment();

    /**
     * Returns a new object of class '<em>Frame</em>'.
     * @return a new object of class '<em>Frame</em>'.
     */
    public FrameEditModel createFrame();

    /**
     * Returns a new object of class '<em>Generalization</em>'.
     * @return a new object of class '<em>Generalization</em>'.
     */
    public GeneralizationEditModel createGeneralization();

    /**
     * Returns a new object of class '<em>Realization</em>'.
     * @return a new object of class '<em>Realization</em>'.
     */
    public RealizationEditModel createRealization();

    /**
     * Returns a new object of class '<em>Interface Realization</em>'.
     * @return a new object of class '<em>Interface Realization</em>'.
     */
    public InterfaceRealizationEditModel createInterfaceRealization();

    /**
     * Returns a new object of class '<em>Group</em>'.
     * @return a new object of class '<em>Group</em>'.
     */
    public GroupEditModel createGroup();

    /**
     * Returns a new object of class '<em>History</em>'.
     * @return a new object of class '<em>History</em>'.
     */
    public HistoryEditModel createHistory();

    /**
     * Returns a new object of class '<em>Hyper Link</em>'.
     * 
     * @return a new object of class '<em>Hyper Link</em>'.
     */
    public HyperLinkEditModel createHyperLink();

    /**
     * Returns a new object of class '<em>Includes</em>'.
     * @return a new object of class '<em>Includes</em>'.
     */
    public IncludesEditModel createIncludes();

    /**
     * Returns a new object of class '<em>Index Column</em>'.
     * @return a new object of class '<em>Index Column</em>'.
     */
    public IndexColumnEditModel createIndexColumn();

    /**
     * Returns a new object of class '<em>Index</em>'.
     * @return a new object of class '<em>Index</em>'.
     */
    public IndexEditModel createIndex();

    /**
     * Returns a new object of class '<em>Indication</em>'.
     * @return a new object of class '<em>Indication</em>'.
     */
    public IndicationEditModel createIndication();

    /**
     * Returns a new object of class '<em>Port Wire</em>'.
     */
    public PortWireEditModel createPortWire();

    /**
     * Returns a new object of class '<em>Activity Parameter Wire</em>'.
     */
    public ActivityParameterWireEditModel createActivityParameterWire();

    /**
     * Returns a new object of class '<em>Pin Wire</em>'.
     */
    public PinWireEditModel createPinWire();

    /**
     * Returns a new object of class '<em>Instance</em>'.
     * @return a new object of class '<em>Instance</em>'.
     */
    public InstanceEditModel createInstance();

    /**
     * Returns a new object of class '<em>Interface Connection</em>'.
     * @return a new object of class '<em>Interface Connection</em>'.
     */
    public InterfaceConnectionEditModel createInterfaceConnection();

    /**
     * Returns a new object of class '<em>Interface</em>'.
     * @return a new object of class '<em>Interface</em>'.
     */
    public InterfaceEditModel createInterface();

    /**
     * Returns a new object of class '<em>Interface Provider</em>'.
     * 
     * @return a new object of class '<em>Interface Provider</em>'.
     */
    public InterfaceProviderEditModel createInterfaceProvider();

    /**
     * Returns a new object of class '<em>Label</em>'.
     * @return a new object of class '<em>Label</em>'.
     */
    public LabelEditModel createLabel();

    /**
     * Returns a new object of class '<em>Label</em>'.
     * @return a new object of class '<em>Label</em>'.
     */
    public LabelObjectEditModel createLabelObject();

    /**
     * Returns a new object of class '<em>Message Label</em>'.
     * 
     * @return a new object of class '<em>Message Label</em>'.
     */
    public MessageLabelEditModel createMessageLabel();

    /**
     * Returns a new object of class '<em>Method</em>'.
     * @return a new object of class '<em>Method</em>'.
     */
    public MethodEditModel createMethod();

    /**
     * Returns a new object of class '<em>Node Association</em>'.
     * @return a new object of class '<em>Node Association</em>'.
     */
    public NodeAssociationEditModel createNodeAssociation();

    /**
     * Returns a new object of class '<em>Node</em>'.
     * @return a new object of class '<em>Node</em>'.
     */
    public NodeEditModel createNode();

    /**
     * Returns a new object of class '<em>Device</em>'.
     * @return a new object of class '<em>Device</em>'.
     */
    public DeviceEditModel createDevice();

    /**
     * Returns a new object of class '<em>Execution Environment</em>'.
     * @return a new object of class '<em>Execution Environment</em>'.
     */
    public ExecutionEnvironmentEditModel createExecutionEnvironment();

    /**
     * Returns a new object of class '<em>Notepad</em>'.
     * 
     * @return a new object of class '<em>Notepad</em>'.
     */
    public NotepadEditModel createNotepad();

    /**
     * Returns a new object of class '<em>Constraint</em>'.
     * 
     * @return a new object of class '<em>Constraint</em>'.
     */
    public ConstraintEditModel createConstraint();

    /**
     * Returns a new object of class '<em>Comment</em>'.
     * 
     * @return a new object of class '<em>Comment</em>'.
     */
    public CommentEditModel createComment();

    /**
     * Returns a new object of class '<em>Java Doc Note</em>'.
     * 
     * @return a new object of class '<em>Java Doc Note</em>'.
     */
    public JavaDocNoteEditModel createJavaDocNote();

    /**
     * Returns a new object of class '<em>Object Association</em>'.
     * @return a new object of class '<em>Object Association</em>'.
     */
    public ObjectAssociationEditModel createObjectAssociation();

    /**
     * Returns a new object of class '<em>Diagram</em>'.
     * @return a new object of class '<em>Diagram</em>'.
     */
    public ObjectDiagramEditModel createObjectDiagram();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public ObjectEndEditModel createObjectEnd();

    /**
     * Returns a new object of class '<em>Flow</em>'.
     * @return a new object of class '<em>Flow</em>'.
     */
    public ObjectFlowEditModel createObjectFlow();

    /**
     * Returns a new object of class '<em>Object Instance</em>'.
     * @return a new object of class '<em>Object Instance</em>'.
     */
    public ObjectInstanceEditModel createObjectInstance();

    /**
     * Returns a new object of class '<em>Package</em>'.
     * @return a new object of class '<em>Package</em>'.
     */
    public PackageEditModel createPackage();

    /**
     * Returns a new object of class '<em>Partition</em>'.
     * 
     * @return a new object of class '<em>Partition</em>'.
     */
    public PartitionEditModel createPartition();

    /**
     * Returns a new object of class '<em>Primary Key Column</em>'.
     * @return a new object of class '<em>Primary Key Column</em>'.
     */
    public PrimaryKeyColumnEditModel createPrimaryKeyColumn();

    /**
     * Returns a new object of class '<em>Primary Key</em>'.
     * @return a new object of class '<em>Primary Key</em>'.
     */
    public PrimaryKeyEditModel createPrimaryKey();

    /**
     * Returns a new object of class '<em>Primitive Type</em>'.
     * 
     * @return a new object of class '<em>Primitive Type</em>'.
     */
    public PrimitiveTypeEditModel createPrimitiveType();

    /**
     * Returns a new object of class '<em>Profile Diagram</em>'.
     * 
     * @return a new object of class '<em>Profile Diagram</em>'.
     */
    public ProfileDiagramEditModel createProfileDiagram();

    /**
     * Returns a new object of class '<em>Qualifier Attribute</em>'.
     * @return a new object of class '<em>Qualifier Attribute</em>'.
     */
    public QualifierAttributeEditModel createQualifierAttribute();

    /**
     * Returns a new object of class '<em>Recursive Activation</em>'.
     * @return a new object of class '<em>Recursive Activation</em>'.
     */
    public RecursiveActivationEditModel createRecursiveActivation();

    /**
     * Returns a new object of class '<em>Required Interface</em>'.
     * 
     * @return a new object of class '<em>Required Interface</em>'.
     */
    public RequiredInterfaceEditModel createRequiredInterface();

    /**
     * Returns a new object of class '<em>Resource Link</em>'.
     * @return a new object of class '<em>Resource Link</em>'.
     */
    public ResourceLinkEditModel createResourceLink();

    /**
     * Returns a new object of class '<em>Return Arrow</em>'.
     * @return a new object of class '<em>Return Arrow</em>'.
     */
    public ReturnArrowEditModel createReturnArrow();

    /**
     * Returns a new object of class '<em>Robustness Diagram</em>'.
     * @return a new object of class '<em>Robustness Diagram</em>'.
     */
    public RobustnessDiagramEditModel createRobustnessDiagram();

    /**
     * Returns a new object of class '<em>Self Sequence Message</em>'.
     * @return a new object of class '<em>Self Sequence Message</em>'.
     */
    public SelfSequenceMessageEditModel createSelfSequenceMessage();

    /**
     * Returns a new object of class '<em>Diagram</em>'.
     * @return a new object of class '<em>Diagram</em>'.
     */
    public SequenceDiagramEditModel createSequenceDiagram();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public SequenceEndEditModel createSequenceEnd();

    /**
     * Returns a new object of class '<em>Message</em>'.
     * @return a new object of class '<em>Message</em>'.
     */
    public SequenceMessageEditModel createSequenceMessage();

    /**
     * Returns a new object of class '<em>Signal In</em>'.
     * 
     * @return a new object of class '<em>Signal In</em>'.
     */
    public SignalInEditModel createSignalIn();

    /**
     * Returns a new object of class '<em>Signal Out</em>'.
     * 
     * @return a new object of class '<em>Signal Out</em>'.
     */
    public SignalOutEditModel createSignalOut();

    /**
     * Returns a new object of class '<em>Accept Event</em>'.
     * 
     * @return a new object of class '<em>Accept Event</em>'.
     */
    public AcceptEventEditModel createAcceptEvent();

    /**
     * Returns a new object of class '<em>Start</em>'.
     * 
     * @return a new object of class '<em>Start</em>'.
     */
    public StartEditModel createStart();

    /**
     * Returns a new object of class '<em>State Start</em>'.
     * 
     * @return a new object of class '<em>State Start</em>'.
     */
    public StateStartEditModel createStateStart();

    /**
     * Returns a new object of class '<em>Choice Point</em>'.
     * @return a new object of class '<em>Choice Point</em>'.
     */
    public ChoicePointEditModel createChoicePoint();

    /**
     * Returns a new object of class '<em>Exit Point</em>'.
     * 
     * @return a new object of class '<em>Exit Point</em>'.
     */
    public ExitPointEditModel createExitPoint();

    /**
     * Returns a new object of class '<em>Terminate</em>'.
     * 
     * @return a new object of class '<em>Terminate</em>'.
     */
    public TerminateEditModel createTerminate();

    /**
     * Returns a new object of class '<em>Entry Point</em>'.
     * @return a new object of class '<em>Entry Point</em>'.
     */
    public EntryPointEditModel createEntryPoint();

    /**
     * Returns a new object of class '<em>State Diagram</em>'.
     * @return a new object of class '<em>State Diagram</em>'.
     */
    public StateDiagramEditModel createStateDiagram();

    /**
     * Returns a new object of class '<em>State</em>'.
     * @return a new object of class '<em>State</em>'.
     */
    public StateEditModel createState();

    /**
     * Returns a new object of class '<em>Structured Activity</em>'.
     * 
     * @return a new object of class '<em>Structured Activity</em>'.
     */
    public StructuredActivityEditModel createStructuredActivity();

    /**
     * Returns a new object of class '<em>Activity Activity</em>'.
     * 
     * @return a new object of class '<em>Activity Activity</em>'.
     */
    public ActivityActivityEditModel createActivityActivity();

    /**
     * Returns a new object of class '<em>State End</em>'.
     * 
     * @return new instance of StateEndEditModel
     */
    public StateEndEditModel createStateEnd();

    /**
     * Returns a new object of class '<em>State Thread</em>'.
     * 
     * @return a new object of class '<em>State Thread</em>'.
     */
    public StateThreadEditModel createStateThread();

    /**
     * Returns a new object of class '<em>Statement Activation</em>'.
     * 
     * @return a new object of class '<em>Statement Activation</em>'.
     */
    public StatementActivationEditModel createStatementActivation();

    /**
     * Returns a new object of class '<em>Statement Wire</em>'.
     * 
     * @return a new object of class '<em>Statement Wire</em>'.
     */
    public StatementWireEditModel createStatementWire();

    /**
     * Returns a new object of class '<em>Sub Activation</em>'.
     * 
     * @return a new object of class '<em>Sub Activation</em>'.
     */
    public SubActivationEditModel createSubActivation();

    /**
     * Returns a new object of class '<em>System</em>'.
     * @return a new object of class '<em>System</em>'.
     */
    public SystemEditModel createSystem();

    /**
     * Returns a new object of class '<em>Data Type</em>'.
     * @return a new object of class '<em>Data Type</em>'.
     */
    public DataTypeEditModel createDataType();

    /**
     * Returns a new object of class '<em>Deployment Specification</em>'.
     * @return a new object of class '<em>Deployment Specification</em>'.
     */
    public DeploymentSpecificationEditModel createDeploymentSpecification();

    /**
     * Returns a new object of class '<em>AnyReceive Event</em>'.
     * 
     * @return new instance of AnyReceiveEventEditModel
     */
    public AnyReceiveEventEditModel createAnyReceiveEvent();

    /**
     * Returns a new object of class '<em>Call Event</em>'.
     * 
     * @return new instance of CallEventEditModel
     */
    public CallEventEditModel createCallEvent();

    /**
     * Returns a new object of class '<em>Change Event</em>'.
     * 
     * @return new instance of ChangeEventEditModel
     */
    public ChangeEventEditModel createChangeEvent();

    /**
     * Returns a new object of class '<em>Creation Event</em>'.
     * 
     * @return new instance of CreationEventEditModel
     */
    public CreationEventEditModel createCreationEvent();

    /**
     * Returns a new object of class '<em>Execution Event</em>'.
     * 
     * @return new instance of ExecutionEventEditModel
     */
    public ExecutionEventEditModel createExecutionEvent();

    /**
     * Returns a new object of class '<em>Receive Operation Event</em>'.
     * 
     * @return new instance of ReceiveOperationEventEditModel
     */
    public ReceiveOperationEventEditModel createReceiveOperationEvent();

    /**
     * Returns a new object of class '<em>Receive Signal Event</em>'.
     * 
     * @return new instance of ReceiveSignalEventEditModel
     */
    public ReceiveSignalEventEditModel createReceiveSignalEvent();

    /**
     * Returns a new object of class '<em>Send Operation Event</em>'.
     * 
     * @return new instance of SendOperationEventEditModel
     */
    public SendOperationEventEditModel createSendOperationEvent();

    /**
     * Returns a new object of class '<em>Send Signal Event</em>'.
     * 
     * @return new instance of SendSignalEventEditModel
     */
    public SendSignalEventEditModel createSendSignalEvent();

    /**
     * Returns a new object of class '<em>Signal Event</em>'.
     * 
     * @return new instance of SignalEventEditModel
     */
    public SignalEventEditModel createSignalEvent();

    /**
     * Returns a new object of class '<em>Time Event</em>'.
     * 
     * @return new instance of TimeEventEditModel
     */
    public TimeEventEditModel createTimeEvent();

    /**
     * Returns a new object of class '<em>Destruction Event</em>'.
     * 
     * @return new instance of DestructionEventEditModel
     */
    public DestructionEventEditModel createDestructionEvent();

    /**
     * Returns a new object of class '<em>Table</em>'.
     * @return a new object of class '<em>Table</em>'.
     */
    public TableEditModel createTable();

    /**
     * Returns a new object of class '<em>Transition</em>'.
     * @return a new object of class '<em>Transition</em>'.
     */
    public TransitionEditModel createTransition();

    /**
     * Returns a new object of class '<em>State Transition</em>'.
     * 
     * @return a new object of class '<em>State Transition</em>'.
     */
    public StateTransitionEditModel createStateTransition();

    /**
     * Returns a new object of class '<em>Tree Group</em>'.
     * 
     * @return a new object of class '<em>Tree Group</em>'.
     */
    public TreeGroupEditModel createTreeGroup();

    /**
     * Returns a new object of class '<em>UML Class Diagram Classifier Preference</em>'.
     * 
     * @return new instance of UMLClassDiagramClassifierPreference
     */
    public UMLClassDiagramClassifierPreference createUMLClassDiagramClassifierPreference();

    /**
     * Returns a new object of class '<em>UML Class Diagram Package Preference</em>'.
     * 
     * @return new instance of UMLClassDiagramPackagePreference
     */
    public UMLClassDiagramPackagePreference createUMLClassDiagramPackagePreference();

    /**
     * Returns a new object of class '<em>UML Class Diagram Preference</em>'.
     * 
     * @return new instance of UMLClassDiagramPreference
     */
    public UMLClassDiagramPreference createUMLClassDiagramPreference();

    /**
     * Returns a new object of class '<em>Actor</em>'.
     * @return a new object of class '<em>Actor</em>'.
     */
    public UseCaseActorEditModel createUseCaseActor();

    /**
     * Returns a new object of class '<em>Association</em>'.
     * @return a new object of class '<em>Association</em>'.
     */
    public UseCaseAssociationEditModel createUseCaseAssociation();

    /**
     * Returns a new object of class '<em>Connector</em>'.
     * @return a new object of class '<em>Connector</em>'.
     */
    public ConnectorEditModel createConnector();

    /**
     * Returns a new object of class '<em>Role Binding</em>'.
     * @return a new object of class '<em>Role Binding</em>'.
     */
    public RoleBindingEditModel createRoleBinding();

    /**
     * Returns a new object of class '<em>Sequence Return Wire</em>'.
     * @return a new object of class '<em>Sequence Return Wire</em>'.
     */
    public SequenceReturnWireEditModel createSequenceReturnWire();

    /**
     * Returns a new object of class '<em>Diagram</em>'.
     * @return a new object of class '<em>Diagram</em>'.
     */
    public UseCaseDiagramEditModel createUseCaseDiagram();

    /**
     * Returns a new object of class '<em>All Model Elements Diagram</em>'.
     * @return a new object of class '<em>All Model Elements Diagram</em>'.
     */
    public AllModelElementsDiagramEditModel createAllModelElementsDiagram();

    /**
     * Returns a new object of class '<em>Use Case</em>'.
     * @return a new object of class '<em>Use Case</em>'.
     */
    public UseCaseEditModel createUseCase();

    /**
     * Returns a new object of class '<em>End</em>'.
     * @return a new object of class '<em>End</em>'.
     */
    public UseCaseEndEditModel createUseCaseEnd();

    /**
     * Returns a new object of class '<em>Generalization</em>'.
     * @return a new object of class '<em>Generalization</em>'.
     */
    public UseCaseGeneralizationEditModel createUseCaseGeneralization();

    /**
     * Returns a new object of class '<em>Wire Bendpoint</em>'.
     * @return a new object of class '<em>Wire Bendpoint</em>'.
     */
    public WireBendpoint createWireBendpoint();

    /**
     * Returns a new object of class '<em>Wire</em>'.
     * @return a new object of class '<em>Wire</em>'.
     */
    public WireEditModel createWire();

    /**
     * Returns a new object of class '<em>Wire Label</em>'.
     * @return a new object of class '<em>Wire Label</em>'.
     */
    public WireLabelEditModel createWireLabel();

} //EditmodelFactory
