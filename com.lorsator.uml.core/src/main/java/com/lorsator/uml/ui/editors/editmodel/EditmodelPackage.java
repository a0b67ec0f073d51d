/*
 * Declares the metadata of the diagram edit model as an EMF package: one getter per modeled class,
 * per attribute and reference, per enumeration and per data type, plus a typed factory getter.
 * Callers reach all of it through eINSTANCE. eINSTANCE holds whatever
 * EditmodelPackageImpl.getInstance() returned when this interface was first initialized, and every
 * later read sees that same object. A class getter is usually followed by the getters for the
 * features that class declares, though a few feature getters come before their class getter and
 * some carry no class prefix at all. The returned EAttribute and EReference objects are what
 * EObject.eGet, eSet and eIsSet take to read or change a value on a model instance; the getters
 * themselves return descriptions, not values.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.EditmodelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the edit model: the classes, enums and data types of the diagram edit
 * models and their features. EditmodelPackageImpl builds it; a feature getter returns the feature
 * at its position in the owning class's own feature list.
 */
public interface EditmodelPackage extends EPackage {
	/** The singleton instance of the package, registered under "editmodel.xmi". */
	EditmodelPackage eINSTANCE = EditmodelPackageImpl.getInstance();

	/**
	 * Each EClass getter returns a model description, not an instance. EClass.isInstance(obj)
	 * tests an object against it, and getEAllStructuralFeatures() adds inherited features to the
	 * ones getEStructuralFeatures() lists for this class alone.
	 */
	EClass getAssociationEditModel();

	/**
	 * An EReference points at other model objects, while an EAttribute holds a plain value.
	 * EReference.isContainment() tells whether the referenced objects are owned by, and saved
	 * inside, the object that holds the reference.
	 */
	EReference getAssociationEditModel_AssociationPreferences();

	/**
	 * Association, Attribute, Classifier, Dependency, Method and EnumerationLiteral each get their
	 * own ShowHidePreferences attribute. An EMF feature has exactly one containing class, so a
	 * value written through one of them is not seen through another.
	 */
	EAttribute getAssociationEditModel_ShowHidePreferences();

	/**
	 * isAbstract() on the returned EClass says whether instances can be created. The features
	 * declared under this class reach each subclass through that subclass's
	 * getEAllStructuralFeatures().
	 */
	EClass getAbstractMessageEditModel();

	EAttribute getAbstractMessageEditModel_AssociatedMethod();

	EAttribute getAbstractMessageEditModel_AssociatedSequenceNumber();

	EAttribute getAbstractMessageEditModel_Synchronization();

	EClass getCollaborationMessageEditModel();

	EAttribute getCollaborationMessageEditModel_Condition();

	EAttribute getCollaborationMessageEditModel_Iteration();

	EAttribute getCollaborationMessageEditModel_Argument();

	EAttribute getCollaborationMessageEditModel_Return();

	EClass getCollaborationItemEditModel();

	EAttribute getCollaborationItemEditModel_ItemName();

	EClass getCollaborationActorEditModel();

	EClass getCollaborationObjectEditModel();

	EAttribute getCollaborationObjectEditModel_Role();

	EClass getCollaborationInstanceEditModel();

	EAttribute getCollaborationInstanceEditModel_Actif();

	EAttribute getCollaborationInstanceEditModel_MultiInstance();

	EAttribute getCollaborationInstanceEditModel_StateName();

	EClass getCollaborationEndEditModel();

	EClass getSequenceMessageEditModel();

	EReference getSequenceMessageEditModel_AssociatedReturnArrow();

	/**
	 * getFrame() near the end of this interface is a separate getter. Check getEContainingClass()
	 * on both results before treating them as the same feature.
	 */
	EReference getSequenceMessageEditModel_Frame();

	EAttribute getSequenceMessageEditModel_Creation();

	EAttribute getSequenceMessageEditModel_Destruction();

	EAttribute getSequenceMessageEditModel_ShouldShowReturnArrow();

	EAttribute getSequenceMessageEditModel_AtomicDelivery();

	EAttribute getSequenceMessageEditModel_Statement();

	EAttribute getSequenceMessageEditModel_ReturnLabel();

	EClass getAbstractActivationEditModel();

	EReference getAbstractActivationEditModel_SequenceItemContainer();

	EReference getAbstractActivationEditModel_RecursiveChildren();

	EAttribute getAbstractActivationEditModel_Length();

	EClass getFrameEditModel();

	EAttribute getFrameEditModel_Type();

	EClass getFrameCompartmentEditModel();

	EAttribute getFrameCompartmentEditModel_Condition();

	EAttribute getFrameCompartmentEditModel_CoefCompartmentSize();

	EClass getActivationEditModel();

	EClass getSubActivationEditModel();

	EReference getSubActivationEditModel_AssociatedActivation();

	EAttribute getSubActivationEditModel_RelativeLocation();

	EClass getRecursiveActivationEditModel();

	EClass getStatementWireEditModel();

	EAttribute getStatementWireEditModel_Statement();

	EAttribute getStatementWireEditModel_Condition();

	EClass getStatementActivationEditModel();

	EReference getStatementActivationEditModel_AssociatedWire();

	EClass getInstanceEditModel();

	EReference getInstanceEditModel_CreatingActivation();

	EReference getInstanceEditModel_DestructingActivation();

	EAttribute getInstanceEditModel_Creation();

	EAttribute getInstanceEditModel_Destruction();

	EAttribute getInstanceEditModel_InstanceType();

	EClass getActorEditModel();

	EClass getSequenceItemEditModel();

	EAttribute getSequenceItemEditModel_ItemName();

	EClass getSequenceEndEditModel();

	EReference getSequenceEndEditModel_UserLabel();

	EReference getSequenceEndEditModel_MethodLabel();

	EReference getSequenceEndEditModel_SequenceNumberLabel();

	EReference getSequenceEndEditModel_StatementExpression();

	EClass getMessageLabelEditModel();

	EAttribute getMessageLabelEditModel_LabelValue();

	EClass getAssociationEndEditModel();

	EReference getAssociationEndEditModel_MultiplicityLabel();

	EReference getAssociationEndEditModel_RoleLabel();

	EReference getAssociationEndEditModel_OrderingLabel();

	/**
	 * getEAttributeType() on an attribute names the type its values must have, whether that is one
	 * of the EEnums listed further down or a data type. Check it before handing a value to eSet.
	 */
	EAttribute getAssociationEndEditModel_AggregationKind();

	EAttribute getAssociationEndEditModel_ScopeKind();

	EAttribute getAssociationEndEditModel_Navigable();

	EAttribute getAssociationEndEditModel_OrderingKind();

	EAttribute getAssociationEndEditModel_Changeability();

	/**
	 * This attribute shares its name with the Multiplicity data type further down, but it is the
	 * attribute itself. getEAttributeType() tells whether that data type is what it holds.
	 */
	EAttribute getAssociationEndEditModel_Multiplicity();

	EAttribute getAssociationEndEditModel_Flags();

	EClass getQualifierAttributeEditModel();

	EAttribute getQualifierAttributeEditModel_Orientation();

	EClass getWireEndEditModel();

	EAttribute getWireEndEditModel_AnchorKind();

	EAttribute getWireEndEditModel_AttachSource();

	EClass getAttributeEditModel();

	EAttribute getAttributeEditModel_Multiplicity();

	EAttribute getAttributeEditModel_ShowHidePreferences();

	EClass getCollaborationDiagramEditModel();

	EClass getDeploymentDiagramEditModel();

	EAttribute getDeploymentDiagramEditModel_ShowMutiplicity();

	EAttribute getDeploymentDiagramEditModel_ShowNonNavigableMutiplicity();

	EAttribute getDeploymentDiagramEditModel_ShowAssociationEnd();

	EClass getStateDiagramEditModel();

	EAttribute getStateDiagramEditModel_ModelName();

	EClass getClassDiagramEditModel();

	EReference getClassDiagramEditModel_ClassDiagramPreferences();

	EAttribute getClassDiagramEditModel_ShowHideClassifiersPreferences();

	EAttribute getClassDiagramEditModel_ShowHideAttributesPreferences();

	EAttribute getClassDiagramEditModel_ShowHideMethodsPreferences();

	/**
	 * Every implementing class must declare a method of exactly this name, so renaming any getter
	 * in this interface breaks each implementation and each caller together.
	 */
	EAttribute getClassDiagramEditModel_ShowHideassociationsPreferences();

	EAttribute getClassDiagramEditModel_ShowHideDependenciesPreferences();

	EAttribute getClassDiagramEditModel_PSMCodeGenerationPreferences();

	/**
	 * These four feature getters sit above the class getter they belong to. Declaration order in
	 * an interface has no effect on what a getter returns or which class owns the feature.
	 */
	EAttribute getCompositeStructureDiagramEditModel_Shrink();

	EAttribute getCompositeStructureDiagramEditModel_ShowMutiplicity();

	EAttribute getCompositeStructureDiagramEditModel_ShowNonNavigableMutiplicity();

	EAttribute getCompositeStructureDiagramEditModel_ShowAssociationEnd();

	EClass getCompositeStructureDiagramEditModel();

	EClass getProfileDiagramEditModel();

	EClass getComponentDiagramEditModel();

	EAttribute getComponentDiagramEditModel_ShowHideClassifiersPreferences();

	EAttribute getComponentDiagramEditModel_ShowHideAttributesPreferences();

	EAttribute getComponentDiagramEditModel_ShowHideMethodsPreferences();

	EAttribute getComponentDiagramEditModel_ShowHideassociationsPreferences();

	EAttribute getComponentDiagramEditModel_ShowHideDependenciesPreferences();

	EAttribute getComponentDiagramEditModel_ShowMutiplicity();

	EAttribute getComponentDiagramEditModel_ShowNonNavigableMutiplicity();

	EAttribute getComponentDiagramEditModel_ShowAssociationEnd();

	EClass getComponentItemEditModel();

	EAttribute getComponentItemEditModel_ItemName();

	EClass getComponentActorEditModel();

	EClass getComponentAssociationEditModel();

	EClass getObjectDiagramEditModel();

	EClass getActivityDiagramEditModel();

	EClass getSequenceDiagramEditModel();

	EClass getUseCaseDiagramEditModel();

	/**
	 * ClassDiagram, ComponentDiagram and UseCaseDiagram each declare attributes with the same five
	 * ShowHide names. They are distinct features, so code that handles one diagram kind must use
	 * that kind's getters.
	 */
	EAttribute getUseCaseDiagramEditModel_ShowHideClassifiersPreferences();

	EAttribute getUseCaseDiagramEditModel_ShowHideAttributesPreferences();

	EAttribute getUseCaseDiagramEditModel_ShowHideMethodsPreferences();

	EAttribute getUseCaseDiagramEditModel_ShowHideassociationsPreferences();

	EAttribute getUseCaseDiagramEditModel_ShowHideDependenciesPreferences();

	EAttribute getUseCaseDiagramEditModel_ShowMutiplicity();

	EAttribute getUseCaseDiagramEditModel_ShowNonNavigableMutiplicity();

	EAttribute getUseCaseDiagramEditModel_ShowAssociationEnd();

	EClass getAllModelElementsDiagramEditModel();

	/**
	 * ShowMutiplicity, ShowNonNavigableMutiplicity and ShowAssociationEnd appear on the
	 * Deployment, CompositeStructure, Component, UseCase and AllModelElements diagram classes.
	 * Each one is a separate feature owned by its own class.
	 */
	EAttribute getAllModelElementsDiagramEditModel_ShowMutiplicity();

	EAttribute getAllModelElementsDiagramEditModel_ShowNonNavigableMutiplicity();

	EAttribute getAllModelElementsDiagramEditModel_ShowAssociationEnd();

	/**
	 * Which of these classes extends which is read from getESuperTypes() on the returned EClass. A
	 * feature getter named after one class returns a feature owned by that class, even when
	 * subclasses also carry it.
	 */
	EClass getClassEditModel();

	EClass getClassifierEditModel();

	EReference getClassifierEditModel_ClassifierPreferences();

	EAttribute getClassifierEditModel_PackageIndication();

	EAttribute getClassifierEditModel_SecondaryFontInfo();

	EAttribute getClassifierEditModel_SubTitle();

	EAttribute getClassifierEditModel_ShortShow();

	EAttribute getClassifierEditModel_RunTimeClassModel();

	EAttribute getClassifierEditModel_ShowHidePreferences();

	EClass getGroupEditModel();

	EClass getTreeGroupEditModel();

	EClass getCompartmentEditModel();

	EClass getDependencyEditModel();

	EReference getDependencyEditModel_DependencyPreferences();

	EAttribute getDependencyEditModel_ShowHidePreferences();

	EClass getDiagramEditModel();

	EReference getDiagramEditModel_TitleLabel();

	EReference getDiagramEditModel_DiagramOptions();

	EReference getDiagramEditModel_BoardSetting();

	EAttribute getDiagramEditModel_Metadata();

	EAttribute getDiagramEditModel_Initialized();

	EAttribute getDiagramEditModel_ShowWireOptions();

	/**
	 * By default, EMF saving writes only features for which eIsSet is true. For a single-valued
	 * attribute, that means its value differs from its default, so an attribute left at its
	 * default is not written out.
	 */
	EAttribute getDiagramEditModel_Zoom();

	EAttribute getDiagramEditModel_ScrolledX();

	EAttribute getDiagramEditModel_ScrolledY();

	EAttribute getDiagramEditModel_Tag();

	EAttribute getDiagramEditModel_Key();

	/**
	 * IdMap is declared as a reference, not an attribute, so its contents are model objects rather
	 * than one plain value. isContainment() tells whether they are saved together with the
	 * diagram.
	 */
	EReference getDiagramEditModel_IdMap();

	EAttribute getDiagramEditModel_ModelWires();

	EAttribute getDiagramEditModel_LinkThickness();

	EClass getGeneralizationEditModel();

	EReference getGeneralizationEditModel_GeneralizationPreferences();

	EClass getRealizationEditModel();

	EClass getInterfaceRealizationEditModel();

	EClass getGraphicalEditModel();

	/**
	 * When two references are kept in step, EReference.getEOpposite() returns the other side, and
	 * eSet on one side then updates the other. Whether Parent and Children form such a pair is
	 * read from getEOpposite() at runtime, not from their names.
	 */
	EReference getGraphicalEditModel_Parent();

	/**
	 * For a many-valued feature (isMany() returns true), eGet returns a live EList. Adding to or
	 * removing from that list changes the model object directly, with no separate eSet call.
	 */
	EReference getGraphicalEditModel_Children();

	EReference getGraphicalEditModel_SourceConnections();

	EReference getGraphicalEditModel_TargetConnections();

	EReference getGraphicalEditModel_VerticalGuide();

	EReference getGraphicalEditModel_HorizontalGuide();

	EAttribute getGraphicalEditModel_Name();

	EAttribute getGraphicalEditModel_BackgroundRGB();

	EAttribute getGraphicalEditModel_ForegroundRGB();

	EAttribute getGraphicalEditModel_Location();

	EAttribute getGraphicalEditModel_Size();

	EAttribute getGraphicalEditModel_FontInfo();

	EAttribute getGraphicalEditModel_Timstampe();

	EAttribute getGraphicalEditModel_ViewFrozen();

	EAttribute getGraphicalEditModel_DisplayName();

	EAttribute getGraphicalEditModel_Stereotype();

	EAttribute getGraphicalEditModel_TaggedValues();

	EAttribute getGraphicalEditModel_Links();

	EAttribute getGraphicalEditModel_State();

	EAttribute getGraphicalEditModel_ViewSorter();

	EAttribute getGraphicalEditModel_Description();

	EReference getGraphicalEditModel_AttachedObjects();

	EReference getGraphicalEditModel_Attachment();

	EAttribute getGraphicalEditModel_AutoLocated();

	EClass getIndicationEditModel();

	EClass getPortWireEditModel();

	EClass getPortEditModel();

	EAttribute getPortEditModel_Type();

	EAttribute getPortEditModel_DefaultValue();

	EAttribute getPortEditModel_Multiplicity();

	EAttribute getPortEditModel_Service();

	EAttribute getPortEditModel_Aggregation();

	EClass getActivityParameterWireEditModel();

	EClass getPinWireEditModel();

	EClass getInterfaceEditModel();

	EAttribute getInterfaceEditModel_Kind();

	EAttribute getInterfaceEditModel_IconOrientation();

	EAttribute getInterfaceEditModel_IconLabelLocation();

	EClass getLabelEditModel();

	EAttribute getLabelEditModel_AutomaticRelocationAllowed();

	EAttribute getLabelEditModel_LocationOnWireFromSource();

	EAttribute getLabelEditModel_DistanceFromWire();

	EAttribute getLabelEditModel_AnchorKind();

	EClass getMemberEditModel();

	EAttribute getMemberEditModel_Flags();

	EClass getMethodEditModel();

	EAttribute getMethodEditModel_DisplayArgumentNames();

	EAttribute getMethodEditModel_DisplayArgumentKinds();

	EAttribute getMethodEditModel_DisplayArguments();

	EAttribute getMethodEditModel_DisplayReturnType();

	EAttribute getMethodEditModel_ShowHidePreferences();

	EAttribute getMethodEditModel_IsAssociationMemeber();

	EClass getModuleEditModel();

	EClass getNotepadEditModel();

	EAttribute getNotepadEditModel_Note();

	EClass getCommentEditModel();

	EAttribute getCommentEditModel_Comment();

	EAttribute getCommentEditModel_Id();

	EClass getConstraintEditModel();

	EAttribute getConstraintEditModel_Constraint();

	EAttribute getConstraintEditModel_Id();

	EClass getPackageEditModel();

	EReference getPackageEditModel_PackagePreferences();

	EAttribute getPackageEditModel_BodyRatio();

	EAttribute getPackageEditModel_TabRatio();

	EAttribute getPackageEditModel_ShortName();

	EClass getPrimitiveTypeEditModel();

	EClass getSchemaEditModel();

	EReference getSchemaEditModel_Model();

	EAttribute getSchemaEditModel_Id();

	/**
	 * Project, DomainFactory and DelegateModel are attributes. Where they are typed by the
	 * IProject, IDomainFactory or IDelegateModel data types further down, they hold plain Java
	 * objects that EMF neither contains nor copies.
	 */
	EAttribute getSchemaEditModel_Project();

	EAttribute getSchemaEditModel_ModelPackageName();

	EAttribute getSchemaEditModel_ModelChanged();

	EAttribute getSchemaEditModel_DomainFactory();

	EAttribute getSchemaEditModel_DelegateModel();

	EClass getEventEditModel();

	EClass getMessageEventEditModel();

	EClass getAnyReceiveEventEditModel();

	EClass getCallEventEditModel();

	EClass getChangeEventEditModel();

	EClass getCreationEventEditModel();

	EClass getExecutionEventEditModel();

	EClass getReceiveOperationEventEditModel();

	EClass getReceiveSignalEventEditModel();

	EClass getSendOperationEventEditModel();

	EClass getSendSignalEventEditModel();

	EClass getSignalEventEditModel();

	EClass getTimeEventEditModel();

	EClass getDestructionEventEditModel();

	EClass getWireBendpoint();

	EAttribute getWireBendpoint_Location();

	EAttribute getWireBendpoint_SecondRelativeDimension();

	EAttribute getWireBendpoint_Weight();

	EAttribute getWireBendpoint_FirstRelativeDimension();

	/**
	 * Source, Target, SourceEnd, TargetEnd, Label, Next and Previous are all references. A
	 * single-valued reference returns the referenced object or null from eGet, and eSet with null
	 * clears it.
	 */
	EClass getWireEditModel();

	EReference getWireEditModel_Source();

	EReference getWireEditModel_Target();

	EReference getWireEditModel_TargetEnd();

	EReference getWireEditModel_Label();

	EReference getWireEditModel_Bendpoints();

	EReference getWireEditModel_SourceEnd();

	EAttribute getWireEditModel_ConnectionRouterKind();

	EAttribute getWireEditModel_AnchorType();

	EAttribute getWireEditModel_Primary();

	EReference getWireEditModel_Next();

	EReference getWireEditModel_Previous();

	EClass getWireLabelEditModel();

	EClass getEnumerationEditModel();

	EClass getEnumerationLiteralEditModel();

	EAttribute getEnumerationLiteralEditModel_ShowHidePreferences();

	EClass getReturnArrowEditModel();

	EClass getSelfSequenceMessageEditModel();

	EClass getUseCaseItemEditModel();

	EAttribute getUseCaseItemEditModel_ItemName();

	EClass getUseCaseActorEditModel();

	EClass getUseCaseEditModel();

	EAttribute getUseCaseEditModel_Abstract();

	EAttribute getUseCaseEditModel_AlternativeFlow();

	EAttribute getUseCaseEditModel_AlternativeFlows();

	EAttribute getUseCaseEditModel_NormalFlow();

	EAttribute getUseCaseEditModel_PostCondition();

	EAttribute getUseCaseEditModel_PreCondition();

	EAttribute getUseCaseEditModel_Rank();

	EAttribute getUseCaseEditModel_Trigger();

	EAttribute getUseCaseEditModel_Priority();

	EAttribute getUseCaseEditModel_Scope();

	EAttribute getUseCaseEditModel_Complexity();

	EAttribute getUseCaseEditModel_Application();

	EAttribute getUseCaseEditModel_ExtensionPoint();

	EAttribute getUseCaseEditModel_ShowExtensionPoint();

	EClass getDataTypeEditModel();

	EClass getDeploymentSpecificationEditModel();

	EClass getSystemEditModel();

	EClass getUseCaseWireEditModel();

	EClass getUseCaseAssociationEditModel();

	EClass getConnectorEditModel();

	EAttribute getConnectorEditModel_Type();

	EAttribute getConnectorEditModel_Visibility();

	EAttribute getConnectorEditModel_Leaf();

	EClass getRoleBindingEditModel();

	EClass getSequenceReturnWireEditModel();

	EClass getUseCaseGeneralizationEditModel();

	EClass getExtendsEditModel();

	EAttribute getExtendsEditModel_Condition();

	EClass getIncludesEditModel();

	/**
	 * These feature names match AssociationEndEditModel's one for one, but they are separate
	 * features. Code written against one class must switch to this class's getters to handle the
	 * other.
	 */
	EClass getUseCaseEndEditModel();

	EReference getUseCaseEndEditModel_MultiplicityLabel();

	EReference getUseCaseEndEditModel_RoleLabel();

	EReference getUseCaseEndEditModel_OrderingLabel();

	EAttribute getUseCaseEndEditModel_AggregationKind();

	EAttribute getUseCaseEndEditModel_ScopeKind();

	EAttribute getUseCaseEndEditModel_Navigable();

	EAttribute getUseCaseEndEditModel_OrderingKind();

	EAttribute getUseCaseEndEditModel_Changeability();

	EAttribute getUseCaseEndEditModel_Multiplicity();

	EAttribute getUseCaseEndEditModel_Flags();

	EClass getStateItemEditModel();

	EAttribute getStateItemEditModel_ItemName();

	EClass getStateThreadEditModel();

	EClass getStartEditModel();

	EClass getStateStartEditModel();

	EClass getChoicePointEditModel();

	EClass getExitPointEditModel();

	EClass getTerminateEditModel();

	EClass getEntryPointEditModel();

	EClass getActivityItemEditModel();

	EClass getPartitionEditModel();

	EClass getActivityEditModel();

	EClass getDecisionEditModel();

	EClass getMergeEditModel();

	EClass getOutputPinEditModel();

	EClass getInputPinEditModel();

	EClass getValuePinEditModel();

	EClass getActivityParameterEditModel();

	EClass getDataStoreEditModel();

	EClass getSignalInEditModel();

	EClass getSignalOutEditModel();

	/**
	 * Actif, MultiInstance and StateName repeat the names used on CollaborationInstanceEditModel
	 * and ObjectInstanceEditModel, but each class owns its own copy.
	 */
	EClass getActivityInstanceEditModel();

	EAttribute getActivityInstanceEditModel_Actif();

	EAttribute getActivityInstanceEditModel_MultiInstance();

	EAttribute getActivityInstanceEditModel_StateName();

	EClass getEndEditModel();

	EClass getStateEndPointEditModel();

	EClass getStateEditModel();

	EAttribute getStateEditModel_Vertical();

	EAttribute getStateEditModel_NumberOfThread();

	EAttribute getStateEditModel_Content();

	EClass getStructuredActivityEditModel();

	EClass getHistoryEditModel();

	EAttribute getHistoryEditModel_Deep();

	EClass getForkJoinEditModel();

	EAttribute getForkJoinEditModel_Condition();

	EAttribute getForkJoinEditModel_Vertical();

	EClass getTransitionEditModel();

	EAttribute getTransitionEditModel_EventName();

	EAttribute getTransitionEditModel_EventArgument();

	EAttribute getTransitionEditModel_Condition();

	EAttribute getTransitionEditModel_Action();

	EClass getStateTransitionEditModel();

	EClass getObjectFlowEditModel();

	EAttribute getObjectFlowEditModel_LabelValue();

	EClass getStateEndEditModel();

	EClass getObjectEndEditModel();

	EClass getObjectLinkEditModel();

	EAttribute getObjectLinkEditModel_LabelValue();

	EClass getObjectAssociationEditModel();

	EAttribute getObjectAssociationEditModel_LabelValue();

	EAttribute getObjectAssociationEditModel_Type();

	EClass getObjectInstanceEditModel();

	EAttribute getObjectInstanceEditModel_ItemName();

	EAttribute getObjectInstanceEditModel_FieldId2value();

	EAttribute getObjectInstanceEditModel_Actif();

	EAttribute getObjectInstanceEditModel_MultiInstance();

	EAttribute getObjectInstanceEditModel_StateName();

	EClass getComponentGeneralizationEditModel();

	EClass getComponentRealizeEditModel();

	EClass getComponentEditModel();

	EAttribute getComponentEditModel_ItemName();

	EAttribute getComponentEditModel_StereotypeValue();

	EClass getCollaborationUseEditModel();

	EAttribute getCollaborationUseEditModel_ItemName();

	EAttribute getCollaborationUseEditModel_StereotypeValue();

	EAttribute getCollaborationUseEditModel_Visibility();

	EClass getCollaborationEditModel();

	EAttribute getCollaborationEditModel_ItemName();

	EClass getSequenceReturnEditModel();

	EClass getOwnedAttributeEditModel();

	EAttribute getOwnedAttributeEditModel_ItemName();

	EAttribute getOwnedAttributeEditModel_StereotypeValue();

	EAttribute getOwnedAttributeEditModel_Type();

	EAttribute getOwnedAttributeEditModel_Leaf();

	EAttribute getOwnedAttributeEditModel_Ordered();

	EAttribute getOwnedAttributeEditModel_Static();

	EAttribute getOwnedAttributeEditModel_Unique();

	EAttribute getOwnedAttributeEditModel_Derived();

	EAttribute getOwnedAttributeEditModel_DerivedUnion();

	EAttribute getOwnedAttributeEditModel_ReadOnly();

	EAttribute getOwnedAttributeEditModel_Visibility();

	EAttribute getOwnedAttributeEditModel_DefaultValue();

	EAttribute getOwnedAttributeEditModel_Multiplicity();

	EAttribute getOwnedAttributeEditModel_Aggregation();

	EClass getArtifactEditModel();

	EAttribute getArtifactEditModel_ItemName();

	EAttribute getArtifactEditModel_StereotypeValue();

	EClass getNodeEditModel();

	EAttribute getNodeEditModel_ItemName();

	EAttribute getNodeEditModel_Type();

	EAttribute getNodeEditModel_InstanceLevel();

	EAttribute getNodeEditModel_StereotypeValue();

	/**
	 * DeviceEditModel and ExecutionEnvironmentEditModel repeat NodeEditModel's four attribute
	 * names. An instance answers eGet only for features of its own class and its supertypes, which
	 * getEAllStructuralFeatures() lists.
	 */
	EClass getDeviceEditModel();

	EAttribute getDeviceEditModel_ItemName();

	EAttribute getDeviceEditModel_Type();

	EAttribute getDeviceEditModel_InstanceLevel();

	EAttribute getDeviceEditModel_StereotypeValue();

	EClass getExecutionEnvironmentEditModel();

	EAttribute getExecutionEnvironmentEditModel_ItemName();

	EAttribute getExecutionEnvironmentEditModel_Type();

	EAttribute getExecutionEnvironmentEditModel_InstanceLevel();

	EAttribute getExecutionEnvironmentEditModel_StereotypeValue();

	EClass getNodeAssociationEditModel();

	EAttribute getNodeAssociationEditModel_Type();

	EAttribute getNodeAssociationEditModel_SourceMultiplicity();

	EAttribute getNodeAssociationEditModel_TargetMultiplicity();

	EAttribute getNodeAssociationEditModel_SourceRole();

	EAttribute getNodeAssociationEditModel_TargetRole();

	EAttribute getNodeAssociationEditModel_InstanceLevel();

	EAttribute getNodeAssociationEditModel_StereotypeValue();

	EClass getComponentInterfaceEditModel();

	EAttribute getComponentInterfaceEditModel_ShortView();

	EAttribute getComponentInterfaceEditModel_InterfaceName();

	EClass getComponentEndEditModel();

	EReference getComponentEndEditModel_MultiplicityLabel();

	EReference getComponentEndEditModel_RoleLabel();

	EAttribute getComponentEndEditModel_AggregationKind();

	EAttribute getComponentEndEditModel_Navigable();

	/**
	 * Preference, DiagramElementPreference, DiagramWirePreference and the class diagram preference
	 * classes below belong with this one. How they inherit from each other is answered by
	 * getESuperTypes(), not by their names.
	 */
	EClass getDiagramPreference();

	/**
	 * ClassDiagramPreference and ClassDiagramClassifierPreference declare same-named attributes
	 * (method display flags, sorters, EnumerationClassMode, LiteralSorter). The two sets are
	 * separate features, so moving values from one to the other means reading each source feature
	 * and writing its counterpart.
	 */
	EClass getClassDiagramPreference();

	EAttribute getClassDiagramPreference_ShowMethodsParameterTypes();

	EAttribute getClassDiagramPreference_ShowMethodsReturnType();

	EAttribute getClassDiagramPreference_ShowMethodsParameterNames();

	EAttribute getClassDiagramPreference_ShowMethodsParameterKinds();

	EAttribute getClassDiagramPreference_AttributeSorter();

	EAttribute getClassDiagramPreference_MethodSorter();

	EAttribute getClassDiagramPreference_ShortPackageNameFormat();

	EAttribute getClassDiagramPreference_ShowClassStereotype();

	EAttribute getClassDiagramPreference_ShowPackageStereotype();

	EAttribute getClassDiagramPreference_EnumerationClassMode();

	EAttribute getClassDiagramPreference_LiteralSorter();

	EAttribute getClassDiagramPreference_LolipopPresentation();

	/**
	 * UMLClassDiagramPreference and UMLClassDiagramClassifierPreference also pair up by attribute
	 * name, but not fully. ComputeAssociations, ComputeInheritances, the dependency detection
	 * flags, ModelPerspective and the interface and enumeration stereotype flags appear only on
	 * the first, and Minimize only on the second.
	 */
	EClass getUMLClassDiagramPreference();

	EAttribute getUMLClassDiagramPreference_InnerClassSorter();

	EAttribute getUMLClassDiagramPreference_ShowPrivateAttributes();

	EAttribute getUMLClassDiagramPreference_ShowProtectedAttributes();

	EAttribute getUMLClassDiagramPreference_ShowPublicAttributes();

	EAttribute getUMLClassDiagramPreference_ShowAttributes();

	EAttribute getUMLClassDiagramPreference_ShowMethods();

	EAttribute getUMLClassDiagramPreference_ShowLiterlas();

	EAttribute getUMLClassDiagramPreference_ShowAttributeParameterType();

	EAttribute getUMLClassDiagramPreference_ShowAttributeDefaultValue();

	EAttribute getUMLClassDiagramPreference_ShowAttributeJavaStereotype();

	EAttribute getUMLClassDiagramPreference_ShowMethodJavaStereotype();

	EAttribute getUMLClassDiagramPreference_ShowPackageAttributes();

	EAttribute getUMLClassDiagramPreference_ShowStaticAttributes();

	EAttribute getUMLClassDiagramPreference_ShowProtectedMethods();

	EAttribute getUMLClassDiagramPreference_ShowPublicMethods();

	EAttribute getUMLClassDiagramPreference_ShowPackageMethods();

	EAttribute getUMLClassDiagramPreference_ShowPrivateMethods();

	EAttribute getUMLClassDiagramPreference_ShowStaticMethods();

	EAttribute getUMLClassDiagramPreference_ShowProtectedInnerClasses();

	EAttribute getUMLClassDiagramPreference_ShowPublicInnerClasses();

	EAttribute getUMLClassDiagramPreference_ShowPackageInnerClasses();

	EAttribute getUMLClassDiagramPreference_ShowPrivateInnerClasses();

	EAttribute getUMLClassDiagramPreference_ShowStaticInnerClasses();

	EAttribute getUMLClassDiagramPreference_PackageIndication();

	EAttribute getUMLClassDiagramPreference_ShowInterfaceStereotype();

	EAttribute getUMLClassDiagramPreference_ComputeAssociations();

	EAttribute getUMLClassDiagramPreference_ComputeInheritances();

	EAttribute getUMLClassDiagramPreference_ComputeDependencies();

	EAttribute getUMLClassDiagramPreference_DependencyClassDetection();

	EAttribute getUMLClassDiagramPreference_DependencyPackageDetection();

	EAttribute getUMLClassDiagramPreference_DependencyPackageSynchronization();

	EAttribute getUMLClassDiagramPreference_ModelPerspective();

	EAttribute getUMLClassDiagramPreference_ShowAttributeProperty();

	EAttribute getUMLClassDiagramPreference_ShowAssociationMember();

	EAttribute getUMLClassDiagramPreference_ShowEnumerationStereotype();

	EAttribute getUMLClassDiagramPreference_ShowMethodAssociationMember();

	EAttribute getUMLClassDiagramPreference_ShowAccessorsMember();

	/**
	 * No feature getter follows this class getter. To see which features its instances carry, call
	 * getEAllStructuralFeatures() on the returned EClass.
	 */
	EClass getEMFClassDiagramPreference();

	EClass getPreference();

	EClass getDiagramElementPreference();

	/**
	 * ShowStereotype is declared on DiagramElementPreference. Whether a given preference class
	 * inherits it is read from getESuperTypes().
	 */
	EAttribute getDiagramElementPreference_ShowStereotype();

	EClass getClassDiagramElementPreference();

	EClass getClassDiagramClassifierPreference();

	EAttribute getClassDiagramClassifierPreference_ShowMethodsParameterTypes();

	EAttribute getClassDiagramClassifierPreference_ShowMethodsReturnType();

	EAttribute getClassDiagramClassifierPreference_ShowMethodsParameterNames();

	EAttribute getClassDiagramClassifierPreference_ShowMethodsParameterKinds();

	EAttribute getClassDiagramClassifierPreference_AttributeSorter();

	EAttribute getClassDiagramClassifierPreference_MethodSorter();

	EAttribute getClassDiagramClassifierPreference_EnumerationClassMode();

	EAttribute getClassDiagramClassifierPreference_LiteralSorter();

	EClass getEMFClassDiagramClassifierPreference();

	EClass getUMLClassDiagramClassifierPreference();

	EAttribute getUMLClassDiagramClassifierPreference_InnerClassSorter();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPrivateAttributes();

	EAttribute getUMLClassDiagramClassifierPreference_ShowProtectedAttributes();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPublicAttributes();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPackageAttributes();

	EAttribute getUMLClassDiagramClassifierPreference_ShowStaticAttributes();

	EAttribute getUMLClassDiagramClassifierPreference_ShowProtectedMethods();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPublicMethods();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPackageMethods();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPrivateMethods();

	EAttribute getUMLClassDiagramClassifierPreference_ShowStaticMethods();

	EAttribute getUMLClassDiagramClassifierPreference_ShowProtectedInnerClasses();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPublicInnerClasses();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPackageInnerClasses();

	EAttribute getUMLClassDiagramClassifierPreference_ShowPrivateInnerClasses();

	EAttribute getUMLClassDiagramClassifierPreference_ShowStaticInnerClasses();

	EAttribute getUMLClassDiagramClassifierPreference_PackageIndication();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeProperty();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAssociationMember();

	EAttribute getUMLClassDiagramClassifierPreference_ShowMethodAssociationMember();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAccessorsMember();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAttributes();

	EAttribute getUMLClassDiagramClassifierPreference_ShowMethods();

	EAttribute getUMLClassDiagramClassifierPreference_ShowLiterals();

	EAttribute getUMLClassDiagramClassifierPreference_Minimize();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeParameterType();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeDefaultValue();

	EAttribute getUMLClassDiagramClassifierPreference_ShowAttributeJavaStereotype();

	EAttribute getUMLClassDiagramClassifierPreference_ShowMethodJavaStereotype();

	EClass getClassDiagramPackagePreference();

	EAttribute getClassDiagramPackagePreference_ShortPackageNameFormat();

	EClass getUMLClassDiagramPackagePreference();

	EClass getEMFClassDiagramPackagePreference();

	/**
	 * AnchorKind and RouterKind here are separate from WireEditModel's AnchorType and
	 * ConnectionRouterKind, and from the AnchorKind attributes of WireEndEditModel and
	 * LabelEditModel, so writing one never changes another.
	 */
	EClass getDiagramWirePreference();

	EAttribute getDiagramWirePreference_AnchorKind();

	EAttribute getDiagramWirePreference_RouterKind();

	EClass getDiagramGeneralizationPreference();

	EClass getDiagramDependencyPreference();

	EClass getDiagramAssociationPreference();

	/**
	 * DatabaseDiagramEditModel and TableEditModel declare the same eight display flags as separate
	 * features. A value set on the diagram is not what eGet returns for the table's feature of the
	 * same name.
	 */
	EClass getDatabaseDiagramEditModel();

	EAttribute getDatabaseDiagramEditModel_PackView();

	EAttribute getDatabaseDiagramEditModel_ShowColumnsOnForeignKeys();

	EAttribute getDatabaseDiagramEditModel_ShowColumnsOnPrimaryKeys();

	EAttribute getDatabaseDiagramEditModel_ShowColumnsOnTable();

	EAttribute getDatabaseDiagramEditModel_ShowColumnsOnIndex();

	EAttribute getDatabaseDiagramEditModel_ShowPrimaryKeys();

	EAttribute getDatabaseDiagramEditModel_ShowForeignKeys();

	EAttribute getDatabaseDiagramEditModel_ShowIndexes();

	EClass getTableEditModel();

	EAttribute getTableEditModel_PackView();

	EAttribute getTableEditModel_ShowColumnsOnTable();

	EAttribute getTableEditModel_ShowColumnsOnForeignKeys();

	EAttribute getTableEditModel_ShowColumnsOnPrimaryKeys();

	EAttribute getTableEditModel_ShowColumnsOnIndex();

	EAttribute getTableEditModel_ShowPrimaryKeys();

	EAttribute getTableEditModel_ShowForeignKeys();

	EAttribute getTableEditModel_ShowIndexes();

	EClass getAggregateEditModel();

	EClass getColumnEditModel();

	EAttribute getColumnEditModel_PrimaryKey();

	EAttribute getColumnEditModel_Required();

	EAttribute getColumnEditModel_Type();

	EAttribute getColumnEditModel_ColumnSize();

	EAttribute getColumnEditModel_DefaultValue();

	EClass getIndexEditModel();

	EAttribute getIndexEditModel_ShowColumns();

	EAttribute getIndexEditModel_Unique();

	EClass getPrimaryKeyEditModel();

	EAttribute getPrimaryKeyEditModel_ShowColumns();

	EClass getForeignKeyEditModel();

	EAttribute getForeignKeyEditModel_ShowColumns();

	/**
	 * PrimaryKeyColumn, ForeignKeyColumn and IndexColumn each own a separate Position attribute.
	 */
	EClass getPrimaryKeyColumnEditModel();

	EAttribute getPrimaryKeyColumnEditModel_Position();

	EClass getForeignKeyColumnEditModel();

	EAttribute getForeignKeyColumnEditModel_Position();

	EClass getDatabaseEndEditModel();

	EReference getDatabaseEndEditModel_CardinalityLabel();

	EClass getIndexColumnEditModel();

	/**
	 * Direction is an attribute here, and getDirection() further down returns an EEnum.
	 * getEAttributeType() shows whether this attribute is typed by it.
	 */
	EAttribute getIndexColumnEditModel_Direction();

	EAttribute getIndexColumnEditModel_Position();

	EClass getDatabaseAssociationEditModel();

	EClass getHyperLinkEditModel();

	EAttribute getHyperLinkEditModel_Icon();

	EAttribute getHyperLinkEditModel_IconLocation();

	EAttribute getHyperLinkEditModel_Url();

	EClass getResourceLinkEditModel();

	EClass getLabelObjectEditModel();

	EClass getActiveObject();

	EClass getRobustnessDiagramEditModel();

	EClass getInterfaceWireEditModel();

	EClass getInterfaceProviderEditModel();

	EClass getRequiredInterfaceEditModel();

	EClass getInterfaceConnectionEditModel();

	/**
	 * An EEnum lists its literals. getEEnumLiteral(String) and getEEnumLiteral(int) look one up by
	 * name or by value and return null when none matches.
	 */
	EEnum getFrameType();

	EEnum getAggregationType();

	EEnum getAnchorType();

	EEnum getLabelAnchorType();

	EEnum getRouterType();

	EEnum getEditModelState();

	EEnum getShowScope();

	EEnum getStatementType();

	EEnum getSynchronizationType();

	EEnum getInheritanceOrientation();

	EEnum getAssociationType();

	EEnum getWireShowOption();

	EEnum getDirection();

	/**
	 * This returns EEnum metadata, which is a different kind of object from the ColumnType
	 * enumerator instances in this package. EEnumLiteral.getInstance() is how EMF ties a metadata
	 * literal to its Java enumerator object.
	 */
	EEnum getColumnType();

	EEnum getLocation();

	EEnum getInterfaceKind();

	/**
	 * Values of an EDataType are plain Java objects, not EObjects, and getInstanceClass() names
	 * their Java class. XMI saving and loading turns them to and from text through the factory's
	 * convertToString and createFromString, so that conversion decides how such a value looks in a
	 * saved file.
	 */
	EDataType getIProject();

	EDataType getHashSet();

	EDataType getMultiplicity();

	EDataType getFontInfo();

	EDataType getIDomainFactory();

	EDataType getPoint();

	EDataType getRGB();

	EDataType getDimension();

	EDataType getIDelegateModel();

	EDataType getViewSorter();

	/**
	 * A data type can describe a collection class, yet to EMF the value is still one opaque
	 * attribute value. eSet replaces it whole, and changing the collection in place produces no
	 * change notification.
	 */
	EDataType getMap();

	EDataType getList();

	EDataType getProperties();

	EClass getBasicNoteEditModel();

	/**
	 * getMinimize, getShowAttributes and the other unprefixed getters down to
	 * getUMLShowInnerEntityPreference carry no owning class in their names.
	 * EStructuralFeature.getEContainingClass() on the result tells which class declares each one.
	 */
	EAttribute getMinimize();

	EAttribute getShowAttributes();

	EAttribute getShowLiterals();

	EAttribute getShowMethods();

	EAttribute getEMFShowAttributes();

	EAttribute getEMFShowLiterals();

	EAttribute getEMFShowMethods();

	EAttribute getShowInnerEntity();

	EAttribute getEMFShowInnerEntity();

	EAttribute getUMLShowInnerEntity();

	EAttribute getUMLShowInnerEntityPreference();

	EClass getJavaDocNoteEditModel();

	/**
	 * Visibility also appears as prefixed attributes on CollaborationUse, OwnedAttribute and
	 * Connector. Compare getEContainingClass() on this unprefixed one before assuming which class
	 * owns it.
	 */
	EAttribute getVisibility();

	EClass getFlowFinalEditModel();

	EClass getForkEditModel();

	EClass getJoinEditModel();

	EClass getStateForkEditModel();

	EClass getStateJoinEditModel();

	EClass getCentralBufferEditModel();

	EClass getAcceptEventEditModel();

	EClass getActivityActivityEditModel();

	/**
	 * getEffectLabel and getFrame return references with no class prefix. Only
	 * getEContainingClass() on each result shows which class declares it.
	 */
	EReference getEffectLabel();

	EReference getFrame();

	/**
	 * Frame, Port, Connector, OwnedAttribute, Node, Device, ExecutionEnvironment, NodeAssociation,
	 * ObjectAssociation and Column each have their own Type getter. This unprefixed getter is a
	 * separate method, and its owner is read from getEContainingClass().
	 */
	EAttribute getType();

	/**
	 * The factory is returned already typed as EditmodelFactory, so callers need no cast from
	 * EFactory. Creating edit model objects through it, rather than by their constructors, keeps
	 * them tied to the metadata this package describes.
	 */
	EditmodelFactory getEditmodelFactory();
}
