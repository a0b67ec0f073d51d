/*
 * Builds the edit-model objects behind UML diagrams and moves whole diagrams between EMF resources
 * and workspace files. Most create methods take a fresh object from EditmodelFactory.INSTANCE or
 * ProfileFactory.INSTANCE, and some kinds are then given compartments, routing, anchoring or
 * locking from UMLPreferences. Each diagram creator sets the caller's options and then calls
 * initializeDiagram for a tag and a default board. createDiagramResource attaches and stores a new
 * diagram, while loadDiagram reads one back and hands it to initializeLoadDiagram, which runs the
 * rebuild between the subclass hooks startDiagramLoad and endDiagramLoad. A diagram's dirty state
 * is the modified flag of its containing Resource, and saveDiagram and saveAsDiagram read and
 * write that resource.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.memory.resources.MemoryFile;
import com.lorsator.uml.diagram.BoardDefaults;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.diagram.EnumerationLiteralComparator;
import com.lorsator.uml.diagram.MemberOffsetComparator;
import com.lorsator.uml.diagram.ModelNameComparator;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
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
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.license.HiddenLicenseManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.internal.operations.ElementOperations;

/**
 * Base class for EditModelFactory implementations.
 */
public abstract class AbstractEditModelFactory implements IEditModelFactory {

	/**
	 * Domain this factory serves. createDiagramResource stamps its tag on new diagrams,
	 * createWireEnd uses its diagram type code to pick the wire end class, and
	 * createSequenceEndEditModel hands it to each sequence end. The field is public and not final,
	 * so it can be replaced after construction, and those three methods read whatever value it
	 * holds at the time of the call.
	 */
	public IDomainFactory domainFactory;

	/**
	 * Stores the given domain factory without checking it. A null value fails only later, when
	 * createDiagramResource, createWireEnd or createSequenceEndEditModel dereferences it.
	 */
	public AbstractEditModelFactory(IDomainFactory domainFactory) {
		this.domainFactory = domainFactory;
	}
	   
	/**
	 * The dirty state is kept on the EMF Resource that contains the diagram, not on the diagram
	 * itself. A diagram that has not been added to a resource has nowhere to record the flag, so
	 * the call does nothing for it.
	 */
	public void setDiagramDirty(DiagramEditModel diagram, boolean isDirty) {
		Resource resource = diagram.eResource();
		if (resource != null) {
			resource.setModified(isDirty);
		}
	}
	/**
	 * Reads the same Resource modified flag that setDiagramDirty writes. A detached diagram always
	 * reports false here, even right after setDiagramDirty(diagram, true), because that call had
	 * no resource to mark.
	 */
	public boolean isDiagramDirty(DiagramEditModel diagram) {
		Resource resource = diagram.eResource();
		return resource == null ? false : resource.isModified();
	}

	public ActivationEditModel createActivationEditModel() {
		return EditmodelFactory.INSTANCE.createActivation();
	}
	/**
	 * Every diagram creator in this class follows this pattern: a fresh model from the generated
	 * factory, then the caller's options, then initializeDiagram, which adds the project tag and a
	 * new default board.
	 */
	public ActivityDiagramEditModel createActivityDiagramEditModel(IProject project, ActivityDiagramOptions diagramOptions) {
		ActivityDiagramEditModel model = EditmodelFactory.INSTANCE.createActivityDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public ActivityEditModel createActivityEditModel() {
		return EditmodelFactory.INSTANCE.createActivity();
	}
	public StructuredActivityEditModel createStructuredActivityEditModel() {
		return EditmodelFactory.INSTANCE.createStructuredActivity();
	}
	public ActivityInstanceEditModel createActivityInstanceEditModel() {
		return EditmodelFactory.INSTANCE.createActivityInstance();
	}
    public ActorEditModel createActorEditModel() {
        return EditmodelFactory.INSTANCE.createActor();
    }
    /**
     * An association wire takes its router from the association preference, anchors at a fixed
     * point on the shape edge, and starts locked. The preference is read when the wire is created,
     * so a later preference change does not reach wires that already exist.
     */
    public AssociationEditModel createAssociationEditModel() {
        AssociationEditModel model = EditmodelFactory.INSTANCE.createAssociation();
        model.setRouterType(UMLPreferences.getRouterAssociation());
        model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        // Only associations, dependencies and the five inheritance-style wires further down start
        // locked with a router and an anchor. Other wire creators, such as those for includes,
        // extends, transitions, connectors and use-case associations, return the bare generated
        // model.
        model.setLocked(true);
        return model;
    }
    public AssociationEndEditModel createAssociationEndEditModel() {
        return EditmodelFactory.INSTANCE.createAssociationEnd();
    }
	public AttributeEditModel createAttributeEditModel() {
		return EditmodelFactory.INSTANCE.createAttribute();
	}
	/**
	 * A class diagram is the only diagram created here that also gets a preference object, in
	 * addition to options, board and tag.
	 */
	public ClassDiagramEditModel createClassDiagramEditModel(IProject project, ClassDiagramOptions classDiagramOptions) {
		ClassDiagramEditModel model = EditmodelFactory.INSTANCE.createClassDiagram();
		// The preference is reset to its defaults before it is attached, so the new diagram starts
		// from default preference values and not from anything already set on the object.
		ClassDiagramPreference classDiagramPreference = createClassDiagramPreference();
		classDiagramPreference.resetDefaults();
		model.setPreference(classDiagramPreference);
		model.setOptions(classDiagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	/**
	 * Adds three compartments in a fixed order: operations, attributes, then inner classes. They
	 * are otherwise identical (same class, same comparator), so their child position is the only
	 * thing that tells them apart. Inserting or reordering a compartment here shifts the meaning
	 * of each index.
	 */
	public ClassEditModel createClassEditModel() {
		ClassEditModel model = EditmodelFactory.INSTANCE.createClass();
		CompartmentEditModel operationCompartment = EditmodelFactory.INSTANCE.createCompartment();
		operationCompartment.setComparator(MemberOffsetComparator.OFFSET_ORDER);
		model.addChild(operationCompartment);
		CompartmentEditModel attributeCompartment = EditmodelFactory.INSTANCE.createCompartment();
		attributeCompartment.setComparator(MemberOffsetComparator.OFFSET_ORDER);
		model.addChild(attributeCompartment);
		CompartmentEditModel innerClassCompartment = EditmodelFactory.INSTANCE.createCompartment();
		innerClassCompartment.setComparator(MemberOffsetComparator.OFFSET_ORDER);
		model.addChild(innerClassCompartment);
		// The package indication is copied from the preference when the model is created. The same
		// call is made for enumerations, interfaces and primitive types.
		model.setPackageIndication(UMLPreferences.showPackageIndication());
		return model;
	}
	public CollaborationDiagramEditModel createCollaborationDiagramEditModel(IProject project, CollaborationDiagramOptions diagramOptions) {
		CollaborationDiagramEditModel model = EditmodelFactory.INSTANCE.createCollaborationDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public CollaborationInstanceEditModel createCollaborationInstanceEditModel() {
		return EditmodelFactory.INSTANCE.createCollaborationInstance();
	}
	public ColumnEditModel createColumnEditModel() {
		return EditmodelFactory.INSTANCE.createColumn();
	}
	public CompartmentEditModel createCompartmentEditModel() {
		return EditmodelFactory.INSTANCE.createCompartment();
	}
	public ComponentEditModel createComponentEditModel() {
		return EditmodelFactory.INSTANCE.createComponent();
	}
	public ArtifactEditModel createArtifactEditModel() {
		return EditmodelFactory.INSTANCE.createArtifact();
	}
	public ComponentActorEditModel createComponentActorEditModel() {
		return EditmodelFactory.INSTANCE.createComponentActor();
	}
	public CollaborationActorEditModel createCollaborationActorEditModel() {
		return EditmodelFactory.INSTANCE.createCollaborationActor();
	}
	public ComponentDiagramEditModel createComponentDiagramEditModel(IProject project, ComponentDiagramOptions diagramOptions) {
		ComponentDiagramEditModel model = EditmodelFactory.INSTANCE.createComponentDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public CompositeStructureDiagramEditModel createCompositeStructureDiagramEditModel(IProject project, CompositeStructureDiagramOptions diagramOptions) {
		CompositeStructureDiagramEditModel model = EditmodelFactory.INSTANCE.createCompositeStructureDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public ComponentInterfaceEditModel createComponentInterfaceEditModel() {
		return EditmodelFactory.INSTANCE.createComponentInterface();
	}
	public DatabaseAssociationEditModel createDatabaseAssociationEditModel() {
		return EditmodelFactory.INSTANCE.createDatabaseAssociation();
	}
	public DatabaseDiagramEditModel createDatabaseDiagramEditModel(IProject project, DatabaseDiagramOptions diagramOptions) {
		DatabaseDiagramEditModel model = EditmodelFactory.INSTANCE.createDatabaseDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public DecisionEditModel createDecisionEditModel() {
		return EditmodelFactory.INSTANCE.createDecision();
	}
	public MergeEditModel createMergeEditModel() {
		return EditmodelFactory.INSTANCE.createMerge();
	}
	public InputPinEditModel createInputPinEditModel() {
		return EditmodelFactory.INSTANCE.createInputPin();
	}
	public OutputPinEditModel createOutputPinEditModel() {
		return EditmodelFactory.INSTANCE.createOutputPin();
	}
	public ValuePinEditModel createValuePinEditModel() {
		return EditmodelFactory.INSTANCE.createValuePin();
	}
	public ActivityParameterEditModel createActivityParameterEditModel() {
		return EditmodelFactory.INSTANCE.createActivityParameter();
	}
	public DataStoreEditModel createDataStoreEditModel() {
		return EditmodelFactory.INSTANCE.createDataStore();
	}
    /**
     * Built like an association, with a fixed edge anchor and locked from creation, but with the
     * router taken from the dependency preference.
     */
    public DependencyEditModel createDependancyEditModel() {
        DependencyEditModel model = EditmodelFactory.INSTANCE.createDependency();
        model.setRouterType(UMLPreferences.getRouterDependency());
        model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        model.setLocked(true);
        return model;
    }
    public DeploymentDiagramEditModel createDeploymentDiagramEditModel(IProject project, DeploymentDiagramOptions diagramOptions) {
        DeploymentDiagramEditModel model = EditmodelFactory.INSTANCE.createDeploymentDiagram();
        model.setOptions(diagramOptions);
        initializeDiagram(project, model);
        return model;
    }

    /**
     * Attaches a new diagram to its container, rebuilds the project model, then serializes the
     * diagram into a resource at the path of umlFile. Returns either umlFile or an in-memory file
     * holding the serialized bytes. If any step throws, the exception is only logged and umlFile
     * is returned, so a caller receiving umlFile cannot tell from the return value alone whether
     * anything was written.
     */
    public IFile createDiagramResource(DiagramEditModel diagram, DiagramDelegate diagramContainer, IFile umlFile, DiagramOptions diagramDefaults, IProgressMonitor monitor) {

        // Default result. Only the in-memory branch below replaces it.
        IFile result = umlFile;
        try {
            // The domain tag is stamped first, before the delegate is attached and before the
            // project model is rebuilt with UMLModelCore.rebuildModel.
            diagram.setNote2(domainFactory.getTag());
            diagram.attachDelegate(diagramContainer, null);
            IProject project = diagramContainer.getProject();
            UMLModelCore.rebuildModel(project, monitor);
            
            // Builds a platform resource URI from the workspace path. For example, a file at
            // /proj/model/main.diagram gives platform:/resource/proj/model/main.diagram.
            // loadDiagram builds the same form, so a diagram created here is read back under the
            // same URI.
            URI diagramURI = URI.createURI("platform:/resource" + umlFile.getFullPath());
            Resource diagramResource = UMLModelHelper.loadResource(diagramURI);
            // The diagram becomes a root of this resource, so from here on diagram.eResource() is
            // this resource, and setDiagramDirty and isDiagramDirty act on its modified flag.
            diagramResource.getContents().add(diagram);
            ((XMLResource)diagramResource).setEncoding(UMLPreferences.getDiagramEncoding());
            
            // There are two outcomes. If stereotypes are shown, or the license feature check
            // returns false, the option becomes USER_SAVE and the resource is saved straight to
            // its URI, which is umlFile's path. Otherwise the diagram is serialized only into
            // memory.
            if (diagramDefaults.isShowStereotypes() || !HiddenLicenseManager.isFeatureEnable(KernelBridge.instance, 21, false)) {
            	diagramDefaults.setSaveOption(DiagramSaveOption.USER_SAVE);
            	diagramResource.save(Collections.EMPTY_MAP);
            } else {
            	// An in-memory file with the same parent folder and name as umlFile. The workspace
            	// file itself is not written in this branch.
            	MemoryFile diagramFile = new MemoryFile(umlFile.getParent(), umlFile.getName());
            	// When the license manager refuses a new diagram for umlFile's project, the
            	// diagram is locked and its save option is set to IN_MEMORY. When it accepts, the
            	// save option the caller set in diagramDefaults is kept.
            	if ( ! HiddenLicenseManager.canCreateDiagram(KernelBridge.instance, umlFile.getProject()) ) {
            		diagram.setLocked(true);
            		diagramDefaults.setSaveOption(DiagramSaveOption.IN_MEMORY);
            	}
            	// The resource is written to a byte buffer, and the buffer's bytes become the
            	// contents of the memory file. The diagram's serialized form is therefore held in
            	// memory, not on disk.
            	ByteArrayOutputStream os = new ByteArrayOutputStream();
            	diagramResource.save(os, Collections.EMPTY_MAP);
            	diagramFile.setContents(new ByteArrayInputStream(os.toByteArray()), true, false, monitor);
            	// In this branch callers get the memory file, not umlFile.
            	result = diagramFile;
            }
        } catch ( Exception x) {
        	// Failures from attaching, rebuilding, loading or saving end here and are only logged.
        	// Execution falls through to return whatever result holds at that point.
        	LogManager.error(x);
        }
        return result;
    }

	/**
	 * A generic end model. createWireEnd never returns this class; it always picks a
	 * diagram-specific end.
	 */
	public EndEditModel createEndEditModel() {
		return EditmodelFactory.INSTANCE.createEnd();
	}
	public StateEndPointEditModel createStateEndPointEditModel() {
		return EditmodelFactory.INSTANCE.createStateEndPoint();
	}
	public FlowFinalEditModel createFlowFinalEditModel() {
		return EditmodelFactory.INSTANCE.createFlowFinal();
	}
	public CentralBufferEditModel createCentralBufferEditModel() {
		return EditmodelFactory.INSTANCE.createCentralBuffer();
	}
	/**
	 * An enumeration gets a single compartment for its literals, ordered by
	 * EnumerationLiteralComparator.INSTANCE rather than by the offset or name comparators the
	 * other classifiers use.
	 */
	public EnumerationEditModel createEnumerationEditModel() {
		EnumerationEditModel model = EditmodelFactory.INSTANCE.createEnumeration();
		CompartmentEditModel literalCompartment = EditmodelFactory.INSTANCE.createCompartment();
		literalCompartment.setComparator(EnumerationLiteralComparator.INSTANCE);
		model.addChild(literalCompartment);
		model.setPackageIndication(UMLPreferences.showPackageIndication());
		return model;
	}
	public EnumerationLiteralEditModel createEnumerationLiteralEditModel() {
		return EditmodelFactory.INSTANCE.createEnumerationLiteral();
	}
	public ExtendsEditModel createExtendsEditModel() {
		return EditmodelFactory.INSTANCE.createExtends();
	}
	public ForeignKeyColumnEditModel createForeignKeyColumnEditModel() {
		return EditmodelFactory.INSTANCE.createForeignKeyColumn();
	}
	public ForeignKeyEditModel createForeignKeyEditModel() {
		return EditmodelFactory.INSTANCE.createForeignKey();
	}
	public ForkJoinEditModel createForkJoinEditModel() {
		return EditmodelFactory.INSTANCE.createForkJoin();
	}
	public ForkEditModel createForkEditModel() {
		return EditmodelFactory.INSTANCE.createFork();
	}
	public JoinEditModel createJoinEditModel() {
		return EditmodelFactory.INSTANCE.createJoin();
	}
	public StateForkEditModel createStateForkEditModel() {
		return EditmodelFactory.INSTANCE.createStateFork();
	}
	public StateJoinEditModel createStateJoinEditModel() {
		return EditmodelFactory.INSTANCE.createStateJoin();
	}
	/**
	 * Generalization, component generalization, realization, component realization and interface
	 * realization wires are all built the same way: locked, with the router from the inheritance
	 * preference and a fixed edge anchor. A change to this default has to be repeated in all five
	 * methods to keep these wires consistent.
	 */
	public GeneralizationEditModel createGeneralizationEditModel() {
		GeneralizationEditModel model = EditmodelFactory.INSTANCE.createGeneralization();
		model.setLocked(true);
		model.setRouterType(UMLPreferences.getRouterInheritance());
		model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		return model;
	}
    public ComponentGeneralizationEditModel createComponentGeneralizationEditModel() {
        ComponentGeneralizationEditModel model = EditmodelFactory.INSTANCE.createComponentGeneralization();
        model.setLocked(true);
        model.setRouterType(UMLPreferences.getRouterInheritance());
        model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        return model;
    }
    public RealizationEditModel createRealizationEditModel() {
        RealizationEditModel model = EditmodelFactory.INSTANCE.createRealization();
        model.setLocked(true);
        model.setRouterType(UMLPreferences.getRouterInheritance());
        model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        return model;
    }
    public ComponentRealizeEditModel createComponentRealizationEditModel() {
        ComponentRealizeEditModel model = EditmodelFactory.INSTANCE.createComponentRealize();
        model.setLocked(true);
        model.setRouterType(UMLPreferences.getRouterInheritance());
        model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        return model;
    }
    public InterfaceRealizationEditModel createInterfaceRealizationEditModel() {
        InterfaceRealizationEditModel model = EditmodelFactory.INSTANCE.createInterfaceRealization();
        model.setLocked(true);
        model.setRouterType(UMLPreferences.getRouterInheritance());
        model.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        return model;
    }
    
	public GroupEditModel createGroupEditModel() {
		return EditmodelFactory.INSTANCE.createGroup();
	}
    public IncludesEditModel createIncludesEditModel() {
        return EditmodelFactory.INSTANCE.createIncludes();
    }
    public IndexColumnEditModel createIndexColumnEditModel() {
        return EditmodelFactory.INSTANCE.createIndexColumn();
    }
    public IndexEditModel createIndexEditModel() {
        return EditmodelFactory.INSTANCE.createIndex();
    }
	public IndicationEditModel createIndicationEditModel() {
		return EditmodelFactory.INSTANCE.createIndication();
	}
	public ActivityParameterWireEditModel createActivityParameterWireEditModel() {
		return EditmodelFactory.INSTANCE.createActivityParameterWire();
	}
	public PinWireEditModel createPinWireEditModel() {
		return EditmodelFactory.INSTANCE.createPinWire();
	}
	public InstanceEditModel createInstanceEditModel() {
		return EditmodelFactory.INSTANCE.createInstance();
	}
	/**
	 * Only the CLASSIFIER kind gets compartments: three of them, in the same operation, attribute
	 * and inner-class order as a class, each using ModelNameComparator.INSTANCE_REVERSED. For any
	 * other kind the model is created with no children at all.
	 */
	public InterfaceEditModel createInterfaceEditModel(InterfaceKind interfaceKind) {
		InterfaceEditModel model = EditmodelFactory.INSTANCE.createInterface();
		if (interfaceKind == InterfaceKind.CLASSIFIER) {
			CompartmentEditModel operationCompartment = EditmodelFactory.INSTANCE.createCompartment();
			operationCompartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
			model.addChild(operationCompartment);
			CompartmentEditModel attributeCompartment = EditmodelFactory.INSTANCE.createCompartment();
			attributeCompartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
			model.addChild(attributeCompartment);
			CompartmentEditModel innerClassCompartment = EditmodelFactory.INSTANCE.createCompartment();
			innerClassCompartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
			model.addChild(innerClassCompartment);
		}
		model.setPackageIndication(UMLPreferences.showPackageIndication());            	
		// The kind is stored on the model whatever it is, including the kinds that received no
		// compartments.
		model.setKind(interfaceKind);
		return model;
	}
	public LabelEditModel createLabelEditModel() {
		return EditmodelFactory.INSTANCE.createLabel();
	}
	public MessageLabelEditModel createMessageLabelEditModel() {
		return EditmodelFactory.INSTANCE.createMessageLabel();
	}
    public MethodEditModel createMethodEditModel() {
        return EditmodelFactory.INSTANCE.createMethod();
    }
    public NotepadEditModel createNotepadEditModel() {
        return EditmodelFactory.INSTANCE.createNotepad();
    }
    public CommentEditModel createCommentEditModel() {
        return EditmodelFactory.INSTANCE.createComment();
    }
    public ConstraintEditModel createConstraintEditModel() {
        return EditmodelFactory.INSTANCE.createConstraint();
    }
	public JavaDocNoteEditModel createJavaDocNoteEditModel() {
		return EditmodelFactory.INSTANCE.createJavaDocNote();
	}
	public ObjectDiagramEditModel createObjectDiagramEditModel(IProject project, ObjectDiagramOptions diagramOptions) {
		ObjectDiagramEditModel model = EditmodelFactory.INSTANCE.createObjectDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public ObjectInstanceEditModel createObjectInstanceEditModel() {
		return EditmodelFactory.INSTANCE.createObjectInstance();
	}
	public PackageEditModel createPackageEditModel() {
		return EditmodelFactory.INSTANCE.createPackage();
	}
	public PrimaryKeyColumnEditModel createPrimaryKeyColumnEditModel() {
		return EditmodelFactory.INSTANCE.createPrimaryKeyColumn();
	}
	public PrimaryKeyEditModel createPrimaryKeyEditModel() {
		return EditmodelFactory.INSTANCE.createPrimaryKey();
	}
	/**
	 * A primitive type gets the same three compartments, in the same order, as a class. It uses
	 * the comparator of a classifier interface, ModelNameComparator.INSTANCE_REVERSED, instead of
	 * MemberOffsetComparator.OFFSET_ORDER.
	 */
	public PrimitiveTypeEditModel createPrimitiveTypeEditModel() {
		PrimitiveTypeEditModel model = EditmodelFactory.INSTANCE.createPrimitiveType();
		CompartmentEditModel operationCompartment = EditmodelFactory.INSTANCE.createCompartment();
		operationCompartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		model.addChild(operationCompartment);
		CompartmentEditModel attributeCompartment = EditmodelFactory.INSTANCE.createCompartment();
		attributeCompartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		model.addChild(attributeCompartment);
		CompartmentEditModel innerClassCompartment = EditmodelFactory.INSTANCE.createCompartment();
		innerClassCompartment.setComparator(ModelNameComparator.INSTANCE_REVERSED);
		model.addChild(innerClassCompartment);
		model.setPackageIndication(UMLPreferences.showPackageIndication());                    
		return model;
	}
	public ProfileDiagramEditModel createProfileDiagramEditModel(IProject project, ProfileDiagramOptions diagramOptions) {
		ProfileDiagramEditModel model = EditmodelFactory.INSTANCE.createProfileDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	/**
	 * The four profile element creators call ProfileFactory.INSTANCE instead of
	 * EditmodelFactory.INSTANCE. createWireEnd also uses ProfileFactory for profile-domain ends.
	 */
	public ProfileMetaClassEditModel createProfileMetaClassEditModel() {
		return ProfileFactory.INSTANCE.createProfileMetaClassEditModel();
	}
	public ProfileReferenceEditModel createProfileReferenceEditModel() {
		return ProfileFactory.INSTANCE.createProfileReferenceEditModel();
	}
	public ProfileStereotypeAttributeEditModel createProfileStereotypeAttributeEditModel() {
		return ProfileFactory.INSTANCE.createProfileStereotypeAttributeEditModel();
	}
	public ProfileStereotypeEditModel createProfileStereotypeEditModel() {
		return ProfileFactory.INSTANCE.createProfileStereotypeEditModel();
	}
	public QualifierAttributeEditModel createQualifierAttributeEditModel() {
		return EditmodelFactory.INSTANCE.createQualifierAttribute();
	}
	public RobustnessDiagramEditModel createRobustnessDiagramEditModel(IProject project, RobustnessDiagramOptions diagramOptions) {
		RobustnessDiagramEditModel model = EditmodelFactory.INSTANCE.createRobustnessDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public SelfSequenceMessageEditModel createSelfSequenceMessageEditModel() {
		return EditmodelFactory.INSTANCE.createSelfSequenceMessage();
	}
	public SequenceDiagramEditModel createSequenceDiagramEditModel(IProject project, SequenceDiagramOptions diagramOptions) {
		SequenceDiagramEditModel model = EditmodelFactory.INSTANCE.createSequenceDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	/**
	 * Besides receiving this factory's domainFactory, each new sequence end has its return text,
	 * text, guard and message text set to empty strings. createWireEnd routes its sequence case
	 * through this method, so wire ends get the same settings.
	 */
	public SequenceEndEditModel createSequenceEndEditModel() {
		SequenceEndEditModel model = EditmodelFactory.INSTANCE.createSequenceEnd();
		model.setDomainFactory(domainFactory);
		model.setReturnText("");
		model.setText("");
		model.setGuard("");
		model.setMessageText("");
		return model;
	}
	public SequenceMessageEditModel createSequenceMessageEditModel() {
		return EditmodelFactory.INSTANCE.createSequenceMessage();
	}
	public SignalOutEditModel createSignalOutEditModel() {
		return EditmodelFactory.INSTANCE.createSignalOut();
	}
	public SignalInEditModel createSignalInEditModel() {
		return EditmodelFactory.INSTANCE.createSignalIn();
	}
	public PartitionEditModel createPartitionEditModel() {
		return EditmodelFactory.INSTANCE.createPartition();
	}
	public AcceptEventEditModel createAcceptEventEditModel() {
		return EditmodelFactory.INSTANCE.createAcceptEvent();
	}
	public StartEditModel createStartEditModel() {
		return EditmodelFactory.INSTANCE.createStart();
	}
	public StateEditModel createStateEditModel() {
		return EditmodelFactory.INSTANCE.createState();
	}
	/**
	 * Builds the same StateEndPoint model as createStateEndPointEditModel; the two methods are
	 * interchangeable.
	 */
	public StateEndPointEditModel createEndPointEditModel() {
		return EditmodelFactory.INSTANCE.createStateEndPoint();
	}
	public HistoryEditModel createHistoryEditModel() {
		return EditmodelFactory.INSTANCE.createHistory();
	}
	public StateStartEditModel createStateStartEditModel() {
		return EditmodelFactory.INSTANCE.createStateStart();
	}
	public ChoicePointEditModel createChoicePointEditModel() {
		return EditmodelFactory.INSTANCE.createChoicePoint();
	}
	public ExitPointEditModel createExitPointEditModel() {
		return EditmodelFactory.INSTANCE.createExitPoint();
	}
	public TerminateEditModel createTerminateEditModel() {
		return EditmodelFactory.INSTANCE.createTerminate();
	}
	public EntryPointEditModel createEntryPointEditModel() {
		return EditmodelFactory.INSTANCE.createEntryPoint();
	}
	public StateDiagramEditModel createStateDiagramEditModel(IProject project, StateDiagramOptions diagramOptions) {
		StateDiagramEditModel model = EditmodelFactory.INSTANCE.createStateDiagram();
		model.setOptions(diagramOptions);
		initializeDiagram(project, model);
		return model;
	}
	public StateEndEditModel createStateEndEditModel() {
		return EditmodelFactory.INSTANCE.createStateEnd();
	}
	public StatementWireEditModel createStatementWireEditModel() {
		return EditmodelFactory.INSTANCE.createStatementWire();
	}
	public TableEditModel createTableEditModel() {
		return EditmodelFactory.INSTANCE.createTable();
	}
	public TransitionEditModel createTransitionEditModel() {
		return EditmodelFactory.INSTANCE.createTransition();
	}
	public StateTransitionEditModel createStateTransitionEditModel() {
		return EditmodelFactory.INSTANCE.createStateTransition();
	}
	public TreeGroupEditModel createTreeGroupEditModel() {
		return EditmodelFactory.INSTANCE.createTreeGroup();
	}
    public UseCaseActorEditModel createUseCaseActorEditModel() {
        return EditmodelFactory.INSTANCE.createUseCaseActor();
    }
    public UseCaseAssociationEditModel createUseCaseAssociationEditModel() {
        return EditmodelFactory.INSTANCE.createUseCaseAssociation();
    }
    public ConnectorEditModel createConnectorEditModel() {
        return EditmodelFactory.INSTANCE.createConnector();
    }
    public RoleBindingEditModel createRoleBindingEditModel() {
        return EditmodelFactory.INSTANCE.createRoleBinding();
    }
    public SequenceReturnWireEditModel createSequenceReturnWireEditModel() {
        return EditmodelFactory.INSTANCE.createSequenceReturnWire();
    }
    public ComponentAssociationEditModel createComponentAssociationEditModel() {
        return EditmodelFactory.INSTANCE.createComponentAssociation();
    }
    public UseCaseDiagramEditModel createUseCaseDiagramEditModel(IProject project, UseCaseDiagramOptions diagramOptions) {
        UseCaseDiagramEditModel model = EditmodelFactory.INSTANCE.createUseCaseDiagram();
        model.setOptions(diagramOptions);
        initializeDiagram(project, model);
        return model;
    }
    public AllModelElementsDiagramEditModel createAllModelElementsDiagramEditModel( IProject project, AllModelElementsDiagramOptions diagramOptions) {
        AllModelElementsDiagramEditModel model = EditmodelFactory.INSTANCE.createAllModelElementsDiagram();
        model.setOptions(diagramOptions);
        initializeDiagram(project, model);
        return model;
    }
    public UseCaseEditModel createUseCaseEditModel() {
        return EditmodelFactory.INSTANCE.createUseCase();
    }
    public SystemEditModel createSystemEditModel() {
        return EditmodelFactory.INSTANCE.createSystem();
    }
    public DataTypeEditModel createDataTypeEditModel() {
        return EditmodelFactory.INSTANCE.createDataType();
    }
	public DeploymentSpecificationEditModel createDeploymentSpecificationEditModel() {
		return EditmodelFactory.INSTANCE.createDeploymentSpecification();
	}    
    public AnyReceiveEventEditModel createAnyReceiveEventEditModel() {
        return EditmodelFactory.INSTANCE.createAnyReceiveEvent();
    }
    public CallEventEditModel createCallEventEditModel() {
        return EditmodelFactory.INSTANCE.createCallEvent();
    }
    public ChangeEventEditModel createChangeEventEditModel() {
        return EditmodelFactory.INSTANCE.createChangeEvent();
    }
    public CreationEventEditModel createCreationEventEditModel() {
        return EditmodelFactory.INSTANCE.createCreationEvent();
    }
    public ExecutionEventEditModel createExecutionEventEditModel() {
        return EditmodelFactory.INSTANCE.createExecutionEvent();
    }
    public ReceiveOperationEventEditModel createReceiveOperationEventEditModel() {
        return EditmodelFactory.INSTANCE.createReceiveOperationEvent();
    }
    public ReceiveSignalEventEditModel createReceiveSignalEventEditModel() {
        return EditmodelFactory.INSTANCE.createReceiveSignalEvent();
    }
    public SendOperationEventEditModel createSendOperationEventEditModel() {
        return EditmodelFactory.INSTANCE.createSendOperationEvent();
    }
    public SendSignalEventEditModel createSendSignalEventEditModel() {
        return EditmodelFactory.INSTANCE.createSendSignalEvent();
    }
    public SignalEventEditModel createSignalEventEditModel() {
        return EditmodelFactory.INSTANCE.createSignalEvent();
    }
    public TimeEventEditModel createTimeEventEditModel() {
        return EditmodelFactory.INSTANCE.createTimeEvent();
    }
    public DestructionEventEditModel createDestructionEventEditModel() {
        return EditmodelFactory.INSTANCE.createDestructionEvent();
    }
    public UseCaseEndEditModel createUseCaseEndEditModel() {
        return EditmodelFactory.INSTANCE.createUseCaseEnd();
    }
    public NodeEditModel createNodeEditModel() {
        return EditmodelFactory.INSTANCE.createNode();
    }
    public DeviceEditModel createDeviceEditModel() {
        return EditmodelFactory.INSTANCE.createDevice();
    }
    public ExecutionEnvironmentEditModel createExecutionEnvironmentEditModel() {
        return EditmodelFactory.INSTANCE.createExecutionEnvironment();
    }
    public UseCaseGeneralizationEditModel createUseCaseGeneralizationEditModel() {
        return EditmodelFactory.INSTANCE.createUseCaseGeneralization();
    }
    public WireBendpoint createWireBendpoint() {
        return EditmodelFactory.INSTANCE.createWireBendpoint();
    }

    /**
     * Chooses the wire end class from the single-letter diagram type code of this factory's
     * domainFactory. The wire argument is not read, so the result depends only on the domain. For
     * example, a domain whose code is "h", "i" or "m" yields a component end. Any code not listed
     * falls through to an IllegalStateException, and a null code fails at the first equals call.
     */
    public WireEndEditModel createWireEnd(WireEditModel wire) {
        WireEndEditModel model = null;
        // the kind of wire end depends on the diagram type code of the domain
        String diagramType = domainFactory.getDiagramType();
        // Several codes share one end class: "a" and "n" give association ends, "d" and "f" state
        // ends, "e" and "k" collaboration ends, and "h", "i" and "m" component ends.
        if (diagramType.equals("a") || diagramType.equals("n")) {
            model = EditmodelFactory.INSTANCE.createAssociationEnd();
        } else if ( diagramType.equals("b")) {
            // Code "b" goes through createSequenceEndEditModel instead of the generated factory,
            // so the end also carries the domain factory and the four empty texts.
            model = createSequenceEndEditModel();
        } else if ( diagramType.equals("c")) {
            model = EditmodelFactory.INSTANCE.createUseCaseEnd();
        } else if ( diagramType.equals("d") || diagramType.equals("f")) {
            model = EditmodelFactory.INSTANCE.createStateEnd();
        } else if ( diagramType.equals("e") || diagramType.equals("k")) {
            model = EditmodelFactory.INSTANCE.createCollaborationEnd();
        } else if ( diagramType.equals("g")) {
            model = EditmodelFactory.INSTANCE.createObjectEnd();
        } else if ( diagramType.equals("j")) {
            model = EditmodelFactory.INSTANCE.createDatabaseEnd();
        } else if ( diagramType.equals("l")) {
            // Code "l" is the only case served by ProfileFactory.
            model = ProfileFactory.INSTANCE.createProfileEndEditModel();
        } else if ( diagramType.equals("h") || diagramType.equals("i") || diagramType.equals("m"))
        	model = EditmodelFactory.INSTANCE.createComponentEnd();
        else
            throw new IllegalStateException("Cannot find implementing class.");
        return model;
    }

    public WireLabelEditModel createWireLabelEditModel() {
        return EditmodelFactory.INSTANCE.createWireLabel();
    }

    /**
     * Loads the diagram stored in the given file.
     * 
     * @param editingDomain The editing domain whose resource set receives the diagram resource.
     * @param file The file to load the diagram from.
     * @param monitor The progress monitor, may be null.
     */
    public DiagramEditModel loadDiagram(EditingDomain editingDomain, IFile file, IProgressMonitor monitor) throws Exception {
        Resource diagramResource = null;
        IProject project = file.getProject();
        IFolder folder = null;
        
        // Built the same way as in createDiagramResource, so a loaded diagram's resource has the
        // URI the diagram was created under.
        String fullPath =  "platform:/resource" + file.getFullPath();
        // If the file changed outside the workspace, the whole project is refreshed to infinite
        // depth, not just this file, before its contents are read.
        if (!file.isSynchronized(IResource.DEPTH_INFINITE)) {
            file.getProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
        }
        // The stream is opened before the try, so a getContents failure throws straight out of the
        // method. Once the stream is open, the finally block closes it even if resource creation
        // or loading fails.
        InputStream stream = file.getContents();
        URI umlURI = URI.createURI(fullPath);
        try {
            // The resource is created while the global registry entry for this file extension is
            // temporarily removed (see createResource). The resource then parses the stream, not
            // the URI.
            diagramResource = createResource(editingDomain, umlURI, file.getFileExtension());
            diagramResource.load(stream, Collections.EMPTY_MAP);
        } finally {
            stream.close();
        }
        if (monitor != null) {
            monitor.worked(1);
        }
        // Modification tracking starts only after the load, so the load itself does not mark the
        // resource modified. Later changes set the flag that isDiagramDirty and saveDiagram read.
        diagramResource.setTrackingModification(true);
        
        // The first root object must be a diagram. An empty resource throws
        // IndexOutOfBoundsException, and a root of another type throws ClassCastException.
        DiagramEditModel diagram = (DiagramEditModel) diagramResource.getContents().get(0);
		// When the license manager refuses the load, the diagram is still returned and still
		// rebuilt below. It is first set to NEVER_SAVE, disposed and locked.
		if ( ! HiddenLicenseManager.canLoadDiagram(KernelBridge.instance, project, diagram) ) {
			diagram.getOptions().setSaveOption(DiagramSaveOption.NEVER_SAVE);
			diagram.dispose();
			diagram.setLocked(true);
		}
        
        /* use the name of the file's package as diagram title when the package is nested */
        try {
            // The title comes from the file's UML package, and only when that package has a
            // container; a root package leaves the title stored in the file. The return value of
            // getApplicableStereotypes is discarded. Any exception from this block is caught and
            // ignored, so loading continues without a title.
            org.eclipse.uml2.uml.Package umlPackage = UMLModelCore.getPackageForFile(project, file);
            if (umlPackage != null) {
                ElementOperations.getApplicableStereotypes(umlPackage);
                if (umlPackage.eContainer() != null) {
                    diagram.setTitle(umlPackage.getName());
                }
            }
        } catch (Exception exp) {
        }
        // Rebuilds the diagram against its own domain (see initializeLoadDiagram), which ends by
        // clearing the dirty flag.
        initializeLoadDiagram(project, diagram, monitor);
        if (monitor != null) {
        	monitor.worked(2);
        }
        
        if (monitor != null) {
            // Progress reported to a non-null monitor: 1 unit after the load, 2 after
            // initialization, then a new one-unit task for stereotypes with 1 more unit. A null
            // monitor skips all reporting.
            monitor.beginTask(UMLResources.getString("AbstractEditModelFactory.Loading_Stereotypes"), 1); //$NON-NLS-1$
        }
        if (monitor != null) {
            monitor.worked(1);
        }
        return diagram;
    }

	/**
	 * Saves the diagram resource to the given stream.
	 * 
	 * @param os The output stream to save to.
	 * @param monitor
	 * @throws IOException
	 */
	public void saveAsDiagram(DiagramEditModel diagram, OutputStream os, URI umlURI, IProgressMonitor monitor) throws IOException {
		// The diagram tag is set again from the diagram's project before anything is written, just
		// as initializeDiagram sets it for a new diagram.
		HiddenLicenseManager.setDiagramTag(KernelBridge.instance, diagram.getProject(), diagram);
		// Only the diagram's own resource is written, unlike saveDiagram, which writes every
		// modified resource in the set. A detached diagram has no resource, and the save call then
		// throws NullPointerException.
		Resource resource = diagram.eResource();

		DiagramOptions options = diagram.getOptions();
		// While a NEVER_SAVE diagram is written, its stored option is USER_SAVE, and it is
		// NEVER_SAVE again afterwards. If the write throws, the option stays at USER_SAVE. The
		// resource URI is left unchanged in this branch.
		if ( options.getSaveOption() == DiagramSaveOption.NEVER_SAVE) {
			options.setSaveOption(DiagramSaveOption.USER_SAVE);
			resource.save(os, Collections.EMPTY_MAP);
			options.setSaveOption(DiagramSaveOption.NEVER_SAVE);
		} else {
			resource.save(os, Collections.EMPTY_MAP);
			// For any other diagram, the resource is re-pointed to umlURI after writing. Later
			// saves through the resource, including saveDiagram, then go to the new location.
			resource.setURI(umlURI);
		}
	}

	/**
	 * Writes every modified resource in the diagram's resource set, not just the diagram's own.
	 * The target of each write is that resource's own URI.
	 */
	public void saveDiagram(DiagramEditModel diagram, IFile file, IProgressMonitor monitor) throws IOException {
		HiddenLicenseManager.setDiagramTag(KernelBridge.instance, diagram.getProject(), diagram);

		ResourceSet resourceSet = diagram.eResource().getResourceSet();
		Vector ecoreResources = new Vector();
		Vector diagramResources = new Vector();
		Iterator iterator = resourceSet.getResources().iterator();
		while(iterator.hasNext()) {
			Resource resource = (Resource) iterator.next();
			// Only resources whose modified flag is set are written. Unmodified ones, including a
			// diagram cleared with setDiagramDirty(diagram, false), are skipped.
			if (resource.isModified()) {
				// Split by URI extension: resources ending in "ecore" go into the first list and
				// all others into the second. A URI with no extension yields null here, and the
				// equals call then throws.
				if(resource.getURI().fileExtension().equals("ecore")) //$NON-NLS-1$
					ecoreResources.addElement(resource);
				else 
					diagramResources.addElement(resource);
			}
		}
		// All ecore resources are saved before any other resource, each with the diagram encoding
		// preference applied first. Both loops cast to XMLResource, so every modified resource in
		// the set has to be one.
		for(int i=0; i < ecoreResources.size(); i++) {
			Resource resource = (Resource)ecoreResources.elementAt(i);
			((XMLResource)resource).setEncoding(UMLPreferences.getDiagramEncoding());
			// A successful EMF save clears the resource's modified flag, so isDiagramDirty reports
			// false afterwards without any further call.
			resource.save(Collections.EMPTY_MAP);
		}
		for(int i=0; i < diagramResources.size(); i++) {
			Resource resource = (Resource)diagramResources.elementAt(i);
			((XMLResource)resource).setEncoding(UMLPreferences.getDiagramEncoding());
			resource.save(Collections.EMPTY_MAP);
		}
	}

	/**
	 * Creates a resource in the editing domain's resource set while the global
	 * extension-to-factory registry holds no entry for fileExtension. An existing entry is removed
	 * first and put back afterwards, so on normal return the map ends as it began. If there was no
	 * entry, the map is not touched. The registry is global, so any other resource creation
	 * running at the same moment also sees the entry missing.
	 */
	public static Resource createResource(EditingDomain editDomain, URI umlURI, String fileExtension) {
		Map extensionToFactoryMap = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		Object existingInstance = extensionToFactoryMap.get(fileExtension);
		if(existingInstance != null) 
			extensionToFactoryMap.remove(fileExtension);
		Resource diagramResource = UMLModelHelper.createResource(editDomain.getResourceSet(), umlURI);
		if(existingInstance != null)
			extensionToFactoryMap.put(fileExtension, existingInstance);
		return diagramResource;
	}

    /**
     * Called from the finally block of initializeLoadDiagram. A subclass therefore receives it
     * after every load, including loads where startDiagramLoad or the rebuild threw.
     */
    public abstract void endDiagramLoad(IProject project);

    /**
     * Tags a newly created diagram for the project and gives it a board.
     * 
     * @param project The project the diagram belongs to.
     * @param diagram The diagram to initialize.
     */
    public void initializeDiagram(IProject project, DiagramEditModel diagram) {
    	// Every diagram from the diagram creators passes through here: the tag comes from the
    	// project, and the board is a fresh default that replaces any board already set.
    	HiddenLicenseManager.setDiagramTag(KernelBridge.instance, project, diagram);
        diagram.setBoard(BoardDefaults.createBoard());
    }
    /**
     * Initializes a loaded diagram with the factories of its domain.
     * 
     * @param project The project the diagram belongs to.
     * @param diagram The loaded diagram.
     * @param monitor The progress monitor, may be null.
     */
    public void initializeLoadDiagram(IProject project, DiagramEditModel diagram, IProgressMonitor monitor) {
    	DiagramEditModel initializeFromDiagram = null;
        String diagramType = diagram.getDiagramType();
        // A loaded diagram without a board gets the same default board that a new diagram gets. A
        // board stored in the file is kept.
        if (diagram.getBoard() == null) {
            diagram.setBoard(BoardDefaults.createBoard());
        }
    	try {
    		// Property change notifications are batched for the whole rebuild. The finally block
    		// releases the batch even if a step throws.
    		PropertyChangeBatcher.beginBatch();
	        // startDiagramLoad is inside the try, so endDiagramLoad and endBatch run even if
	        // startDiagramLoad itself throws.
	        startDiagramLoad(project);
    		// Looks up the domain by the diagram's label and type. This local variable shadows the
    		// field, so the rebuild uses the loaded diagram's domain rather than the domain this
    		// factory was constructed with.
    		IDomainFactory domainFactory = DomainFactoryRegister.get(diagram.getLabel(), diagramType);
    		IDelegateModelFactory factory = domainFactory.getDelegateModelFactory();            
    		IModelViewFactory mdvFactory = domainFactory.getModelViewFactory();
    		// The model view factory prepares the diagram first; reinitialize then rebuilds it
    		// with the delegate model factory of the same domain.
    		mdvFactory.initializeLoading(project, diagram);
    		diagram.reinitialize(factory, project, monitor);            
    		// finishUpdate runs after reinitialize, and the dirty flag is cleared last. Without
    		// that, changes made during reinitialization would leave a freshly loaded diagram
    		// marked modified.
    		diagram.finishUpdate();
    		setDiagramDirty(diagram, false);
    	} finally {
    		PropertyChangeBatcher.endBatch();
	        endDiagramLoad(project);
    	}
    }

	/**
	 * Counterpart of endDiagramLoad. It is called inside the property-change batch, after a board
	 * is ensured and before the domain lookup.
	 */
	public abstract void startDiagramLoad(IProject project);
	public boolean checkResource(Resource resource) {
        EList errors = resource.getErrors();
        if (!errors.isEmpty()) {           
            for (Iterator iterator = errors.iterator(); iterator.hasNext();) {
                Resource.Diagnostic diagnostic = (Resource.Diagnostic) iterator.next();
            }
            return true;
        } else {    
            return true;
        }
	}
	/**
	 * Owned attributes come straight from the generated factory, with no compartments, comparator
	 * or preference applied.
	 */
	public OwnedAttributeEditModel createOwnedAttributeEditModel(){
		return EditmodelFactory.INSTANCE.createOwnedAttribute();
	}
}
