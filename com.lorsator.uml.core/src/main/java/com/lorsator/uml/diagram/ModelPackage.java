/*
 * Gives typed access to every meta object of the process model: classes, the own features of each
 * class, enums and data types. Each getter answers from the one package instance, and the
 * constants in Literals are the objects those getters return. Reading eINSTANCE or any literal
 * first runs ModelPackageImpl.getInstance(), so the package is built before any model object asks
 * for its class. Model classes such as ModelElementImpl name their class through a literal. The
 * reflective feature IDs of a class count inherited features first and its own features after
 * them.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the process model: the classes, enums and data types of the process
 * documents and their features. ModelPackageImpl builds it; the classifier IDs follow the order
 * that BpelFactoryImpl and DiagnosticsValidator switch on (classes 0 to 48, data types 49 to 58), and
 * a feature getter returns the feature at its position in the owning class's own feature list.
 */
public interface ModelPackage extends EPackage {
	/** The package name. */
	String eNAME = "bpel"; //$NON-NLS-1$

	/** The package namespace URI, under which BpelFactoryImpl looks the factory up. */
	String eNS_URI = "http://docs.oasis-open.org/wsbpel/2.0/process/executable"; //$NON-NLS-1$

	/** The package namespace prefix. */
	String eNS_PREFIX = "bpel"; //$NON-NLS-1$

	/** The singleton instance of the package. */
	ModelPackage eINSTANCE = ModelPackageImpl.getInstance();

	/** The same instance as {@link #eINSTANCE}. */
	ModelPackage INSTANCE = eINSTANCE;

	/** Returns the factory that creates the instances of the model. */
	BpelFactory getBpelFactory();

	/**
	 * Forty-nine class getters run from here to getElementHolder2, matching the count of
	 * classifier IDs 0 to 48. Each class getter is followed directly by the getters of that
	 * class's own features, in position order.
	 */
	EClass getLabeledElement();

	/**
	 * The labeled element class has one own feature, the Condition attribute, at position 0.
	 */
	EAttribute getLabeledElement_Condition();

	EClass getDocumentRoot();

	/**
	 * Own features of the document root: Mixed (0), XMLNSPrefixMap (1), XSISchemaLocation (2),
	 * Child (3), Note (4) and Constraint (5); CHILD, NOTE and CONSTRAINT in Literals read the last
	 * three.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Child();

	EReference getDocumentRoot_Note();

	EReference getDocumentRoot_Constraint();

	EClass getNameable();

	EAttribute getNameable_Name();

	EClass getElementModel();

	/**
	 * Own features: Attributes (0), Operations (1), Name (2), Visibility (3), Type (4). Literals
	 * reads them as TACTIVITY__CHILD_ELEMENTS, TACTIVITY__NESTED_ELEMENTS, TACTIVITY__NAME,
	 * TACTIVITY__JOIN_CONDITION and TACTIVITY__SUPPRESS_JOIN_FAILURE.
	 */
	EReference getElementModel_Attributes();

	EReference getElementModel_Operations();

	EAttribute getElementModel_Name();

	EAttribute getElementModel_Visibility();

	EAttribute getElementModel_Type();

	EClass getMultiSlotEditModel();

	/**
	 * Slot1 to Slot15 are positions 0 to 14, so SlotN sits at N - 1; slot 13, which holds an
	 * activity of the process model, is position 12.
	 */
	EReference getMultiSlotEditModel_Slot1();

	EReference getMultiSlotEditModel_Slot2();

	EReference getMultiSlotEditModel_Slot3();

	EReference getMultiSlotEditModel_Slot4();

	EReference getMultiSlotEditModel_Slot5();

	EReference getMultiSlotEditModel_Slot6();

	EReference getMultiSlotEditModel_Slot7();

	EReference getMultiSlotEditModel_Slot8();

	EReference getMultiSlotEditModel_Slot9();

	EReference getMultiSlotEditModel_Slot10();

	EReference getMultiSlotEditModel_Slot11();

	EReference getMultiSlotEditModel_Slot12();

	EReference getMultiSlotEditModel_Slot13();

	EReference getMultiSlotEditModel_Slot14();

	EReference getMultiSlotEditModel_Slot15();

	EClass getElementAccessors2();

	/**
	 * Fifteen references, from ModelElementMarker (0) to StringValueHolder (14); no constant in
	 * Literals reads any of them.
	 */
	EReference getElementAccessors2_ModelElementMarker();

	EReference getElementAccessors2_NamedElementProperties();

	EReference getElementAccessors2_TypedElementInfo();

	EReference getElementAccessors2_Attribute();

	EReference getElementAccessors2_ElementListHolder();

	EReference getElementAccessors2_LabelPair();

	EReference getElementAccessors2_QNameBinding();

	EReference getElementAccessors2_EditPartMarker();

	EReference getElementAccessors2_GroupedElements();

	EReference getElementAccessors2_ElementHolder();

	EReference getElementAccessors2_ModelAccessors();

	EReference getElementAccessors2_ContentHolder();

	EReference getElementAccessors2_ModelElementContainer();

	EReference getElementAccessors2_ModelReferences();

	EReference getElementAccessors2_StringValueHolder();

	EClass getElementListHolder();

	EReference getElementListHolder_Elements();

	EClass getQNameAware();

	/**
	 * QName is position 0 and DisplayName position 1.
	 */
	EAttribute getQNameAware_QName();

	EAttribute getQNameAware_DisplayName();

	EClass getStringValueHolder();

	EAttribute getStringValueHolder_Scope();

	/**
	 * Classes whose getter is followed by no feature getter, such as this one, WireEndpoints,
	 * NodeListOwner and ModelElementMarker2, have no own features here.
	 */
	EClass getNamedDiagramElement();

	EClass getWireEndpoints();

	EClass getNamedRoute();

	/**
	 * Name is position 0 and Route position 1.
	 */
	EAttribute getNamedRoute_Name();

	EAttribute getNamedRoute_Route();

	EClass getOwnedElementsProvider();

	EReference getOwnedElementsProvider_OwnedElements();

	EClass getXmlNamespaceBinding();

	/**
	 * Literals reads NamespaceUri as TCORRELATION_SET__NAME and QualifiedNames as
	 * TCORRELATION_SET__PROPERTIES.
	 */
	EAttribute getXmlNamespaceBinding_NamespaceUri();

	EAttribute getXmlNamespaceBinding_QualifiedNames();

	EClass getNodeListOwner();

	EClass getAsItemsOwner();

	EReference getAsItemsOwner_Items();

	EClass getAsItem();

	EAttribute getAsItem_Endpoint();

	EClass getModelElementMarker2();

	EClass getDiagramContent();

	/**
	 * Nodes (0) and Links (1); Literals calls this class EVENT_HANDLERS and the features
	 * EVENT_HANDLERS__NODES and EVENT_HANDLERS__LINKS.
	 */
	EReference getDiagramContent_Nodes();

	EReference getDiagramContent_Links();

	EClass getFeatureMapHolder();

	/**
	 * Both Any and AnyAttribute are attributes. Any is read by two literals,
	 * TEXTENSIBLE_ELEMENTS__PRIMARY_CHILDREN and TVARIABLE__CONTENTS.
	 */
	EAttribute getFeatureMapHolder_Any();

	EAttribute getFeatureMapHolder_AnyAttribute();

	EClass getTypedContainerModel();

	/**
	 * Items is read as T_FAULT_HANDLERS__CATCH and Contained as T_FAULT_HANDLERS__CATCH_ALL.
	 */
	EReference getTypedContainerModel_Items();

	EReference getTypedContainerModel_Contained();

	EClass getGroupedElements();

	/**
	 * Content (0) and Group (1) come first, followed by fifteen lists from OwnedComments (2) to
	 * OwnedSignals (16). The ACTIVITY__ literals cover those fifteen lists but not Content or
	 * Group.
	 */
	EReference getGroupedElements_Content();

	EAttribute getGroupedElements_Group();

	EReference getGroupedElements_OwnedComments();

	EReference getGroupedElements_OwnedClasses();

	EReference getGroupedElements_OwnedInterfaces();

	EReference getGroupedElements_OwnedAttributes();

	EReference getGroupedElements_OwnedOperations();

	EReference getGroupedElements_OwnedPorts();

	EReference getGroupedElements_OwnedComponents();

	EReference getGroupedElements_OwnedPackages();

	EReference getGroupedElements_NestedGroups();

	EReference getGroupedElements_OwnedEnums();

	EReference getGroupedElements_OwnedRealizations();

	EReference getGroupedElements_OwnedTypes();

	EReference getGroupedElements_OwnedUses();

	EReference getGroupedElements_OwnedLinks();

	EReference getGroupedElements_OwnedSignals();

	EClass getElementProperties();

	/**
	 * Eight attributes at positions 0 to 7 and no references.
	 */
	EAttribute getElementProperties_ParentModel();

	EAttribute getElementProperties_Label();

	EAttribute getElementProperties_Layout();

	EAttribute getElementProperties_Title();

	EAttribute getElementProperties_Description();

	EAttribute getElementProperties_QualifiedName();

	EAttribute getElementProperties_Stereotype();

	EAttribute getElementProperties_Alias();

	EClass getNamedElementProperties();

	/**
	 * Four references at positions 0 to 3 (FirstProperty, Children, Type3, Route), then five
	 * attributes at 4 to 8.
	 */
	EReference getNamedElementProperties_FirstProperty();

	EReference getNamedElementProperties_Children();

	EReference getNamedElementProperties_Type3();

	EReference getNamedElementProperties_Route();

	EAttribute getNamedElementProperties_Name3();

	EAttribute getNamedElementProperties_DisplayName();

	EAttribute getNamedElementProperties_Alias();

	EAttribute getNamedElementProperties_Note();

	EAttribute getNamedElementProperties_QualifiedName();

	EClass getTextHolder();

	EAttribute getTextHolder_Text();

	EClass getElementListHolder2();

	/**
	 * Controls is the only feature, read as T_LINKS__LINK.
	 */
	EReference getElementListHolder2_Controls();

	EClass getDescribedElement();

	EClass getElementProperties2();

	EClass getElementMarker();

	EClass getTVariable();

	/**
	 * Literals reads Annotations as TPARTNER__CHILDREN and Type as TPARTNER__NAME, and calls this
	 * class NAMED_ITEM_CONTAINER.
	 */
	EReference getTVariable_Annotations();

	EAttribute getTVariable_Type();

	EClass getNamedReference();

	/**
	 * Four attributes: Name (0), Title (1), QName (2) and Namespace (3), read as the
	 * TPARTNER_LINK__ literals NAME, MY_ROLE, PARTNER_LINK_TYPE and PARTNER_ROLE.
	 */
	EAttribute getNamedReference_Name();

	EAttribute getNamedReference_Title();

	EAttribute getNamedReference_QName();

	EAttribute getNamedReference_Namespace();

	EClass getItemContainer();

	EReference getItemContainer_Entries();

	EClass getItemListProvider();

	EReference getItemListProvider_Items();

	EClass getOwnedUse();

	/**
	 * ElementProperties (0), DescribedElements (1) and the YesNo attribute (2) are read as
	 * TPICK__PRIMARY_CHILDREN, TPICK__SECONDARY_CHILDREN and TPICK__CREATE_INSTANCE.
	 */
	EReference getOwnedUse_ElementProperties();

	EReference getOwnedUse_DescribedElements();

	EAttribute getOwnedUse_YesNo();

	EClass getBpelProcess();

	/**
	 * Three attributes (0 to 2), then five references from Sequence (3) to While (7); Literals has
	 * no constant for any of them.
	 */
	EAttribute getBpelProcess_Name();

	EAttribute getBpelProcess_TargetNamespace();

	EAttribute getBpelProcess_SuppressJoinFailure();

	EReference getBpelProcess_Sequence();

	EReference getBpelProcess_Flow();

	EReference getBpelProcess_Switch();

	EReference getBpelProcess_Pick();

	EReference getBpelProcess_While();

	EClass getTypedElementInfo();

	/**
	 * TypeRef (0) is the only reference; the five attributes follow at positions 1 to 5.
	 */
	EReference getTypedElementInfo_TypeRef();

	EAttribute getTypedElementInfo_Kind();

	EAttribute getTypedElementInfo_Label();

	EAttribute getTypedElementInfo_Name6();

	EAttribute getTypedElementInfo_QualifiedName();

	EAttribute getTypedElementInfo_Text();

	EClass getAttribute();

	EClass getModelReferences();

	/**
	 * Twenty-one features from Label (0) to Location (20). All are references except Links, an
	 * attribute at position 19.
	 */
	EReference getModelReferences_Label();

	EReference getModelReferences_Owner();

	EReference getModelReferences_Guard();

	EReference getModelReferences_Body();

	EReference getModelReferences_Trigger();

	EReference getModelReferences_Effect();

	EReference getModelReferences_Target();

	EReference getModelReferences_Source();

	EReference getModelReferences_Next();

	EReference getModelReferences_Previous();

	EReference getModelReferences_Group();

	EReference getModelReferences_Partition();

	EReference getModelReferences_Type2();

	EReference getModelReferences_Multiplicity();

	EReference getModelReferences_Namespace();

	EReference getModelReferences_Stereotype();

	EReference getModelReferences_Note();

	EReference getModelReferences_Visibility2();

	EReference getModelReferences_ParentElement();

	EAttribute getModelReferences_Links();

	EReference getModelReferences_Location();

	EClass getContentHolder();

	/**
	 * The Features attribute (0) comes first, then fifteen references from Nodes (1) to Templates
	 * (15). Each of those references has a constant in Literals, and Features has none.
	 */
	EAttribute getContentHolder_Features();

	EReference getContentHolder_Nodes();

	EReference getContentHolder_Links();

	EReference getContentHolder_Ports();

	EReference getContentHolder_Associations();

	EReference getContentHolder_Dependencies();

	EReference getContentHolder_Interfaces();

	EReference getContentHolder_Realizations();

	EReference getContentHolder_Generalizations();

	EReference getContentHolder_Operations2();

	EReference getContentHolder_Attributes2();

	EReference getContentHolder_Constraints();

	EReference getContentHolder_Packages();

	EReference getContentHolder_Comments();

	EReference getContentHolder_Instances();

	EReference getContentHolder_Templates();

	EClass getColumnAttributes();

	/**
	 * Read as SOURCE_LINK_NAME and SOURCE_TRANSITION_CONDITION.
	 */
	EAttribute getColumnAttributes_Format();

	EAttribute getColumnAttributes_Pattern();

	EClass getElementHolder();

	/**
	 * Labels (0) and Slot (1); Literals calls this class TARGETED_ELEMENT.
	 */
	EReference getElementHolder_Labels();

	EReference getElementHolder_Slot();

	EClass getLabelHolder();

	EAttribute getLabelHolder_Label();

	EClass getEditPartMarker();

	EClass getQNameBinding();

	EAttribute getQNameBinding_QName();

	EAttribute getQNameBinding_Value();

	EClass getQualifiedNameHolder();

	/**
	 * Read as the TVARIABLE__ literals: ElementName as MESSAGE_TYPE, AttributeName as TYPE, Text
	 * as NAME and DefaultName as ELEMENT.
	 */
	EAttribute getQualifiedNameHolder_ElementName();

	EAttribute getQualifiedNameHolder_AttributeName();

	EAttribute getQualifiedNameHolder_Text();

	EAttribute getQualifiedNameHolder_DefaultName();

	EClass getCorrelationSets();

	EReference getCorrelationSets_Children();

	EClass getLabelPair();

	/**
	 * Name7 (0) and Label (1) are read as WAIT_FOR and WAIT_UNTIL.
	 */
	EAttribute getLabelPair_Name7();

	EAttribute getLabelPair_Label();

	EClass getModelAccessors();

	/**
	 * Sixteen features from StyleSheet (0) to Palette (15). Title, at position 14, is the only
	 * attribute; Literals calls this class CONDITION.
	 */
	EReference getModelAccessors_StyleSheet();

	EReference getModelAccessors_Font();

	EReference getModelAccessors_Color();

	EReference getModelAccessors_Border();

	EReference getModelAccessors_Layout();

	EReference getModelAccessors_Anchor();

	EReference getModelAccessors_Router();

	EReference getModelAccessors_Bounds();

	EReference getModelAccessors_Target();

	EReference getModelAccessors_Source();

	EReference getModelAccessors_ParentModel();

	EReference getModelAccessors_Owner();

	EReference getModelAccessors_NameProvider();

	EReference getModelAccessors_Metadata();

	EAttribute getModelAccessors_Title();

	EReference getModelAccessors_Palette();

	EClass getElementHolder2();

	/**
	 * ModelElementImpl, whose eStaticClass returns this class, holds Element and Elements as
	 * feature IDs 7 and 8, after seven inherited features.
	 */
	EReference getElementHolder2_Element();

	EReference getElementHolder2_Elements();

	/**
	 * Three enum getters and seven data type getters follow, ten in all, matching the count of
	 * classifier IDs 49 to 58.
	 */
	EEnum getUnconstrainedTypeA();

	EEnum getBpelYesNo();

	EEnum getTRoles();

	EDataType getUnconstrainedTypeAObject();

	EDataType getQNameList();

	EDataType getString1();

	EDataType getBpelYesNoObject();

	EDataType getString2();

	EDataType getString3();

	EDataType getTRolesObject();

	/**
	 * The meta objects of the package, under the names the model classes, the item providers and the
	 * exporter read them by.
	 */
	interface Literals {
		/**
		 * Filled once, when Literals is first used. The class constants run in the same order as
		 * the class getters above, and several have names other than their getter's.
		 */
		EClass LABELED_ELEMENT = eINSTANCE.getLabeledElement();

		EClass MIXED_CONTENT_ELEMENT = eINSTANCE.getDocumentRoot();

		EClass NAMEABLE = eINSTANCE.getNameable();

		EClass ELEMENT_MODEL = eINSTANCE.getElementModel();

		/**
		 * Holds the multi-slot class, whose fifteen slot references are read through the getters
		 * only.
		 */
		EClass ELEMENT_LINKS = eINSTANCE.getMultiSlotEditModel();

		EClass UML_ELEMENT = eINSTANCE.getElementAccessors2();

		EClass ELEMENT_LIST_HOLDER = eINSTANCE.getElementListHolder();

		EClass QNAME_AWARE = eINSTANCE.getQNameAware();

		EClass SCOPED_ELEMENT = eINSTANCE.getStringValueHolder();

		EClass MODEL_ELEMENT = eINSTANCE.getNamedDiagramElement();

		EClass BINARY_LINK_ENDS = eINSTANCE.getWireEndpoints();

		EClass NAMED_ROUTE = eINSTANCE.getNamedRoute();

		EClass ELEMENT_CONTAINER = eINSTANCE.getOwnedElementsProvider();

		EClass XML_NAMESPACE_BINDING = eINSTANCE.getXmlNamespaceBinding();

		EClass CONTAINED_ITEMS_HOLDER = eINSTANCE.getNodeListOwner();

		EClass ITEMS = eINSTANCE.getAsItemsOwner();

		EClass AS_ITEM = eINSTANCE.getAsItem();

		EClass DIAGRAM_OPTIONS_CLASS = eINSTANCE.getModelElementMarker2();

		EClass EVENT_HANDLERS = eINSTANCE.getDiagramContent();

		EClass ABSTRACT_ELEMENT = eINSTANCE.getFeatureMapHolder();

		EClass ELEMENT_HOLDER = eINSTANCE.getTypedContainerModel();

		/**
		 * The GroupedElements class; the fifteen ACTIVITY__ references below belong to it.
		 */
		EClass ACTIVITY = eINSTANCE.getGroupedElements();

		EReference ACTIVITY__OWNED_COMMENTS = eINSTANCE.getGroupedElements_OwnedComments();

		EReference ACTIVITY__OWNED_CLASSES = eINSTANCE.getGroupedElements_OwnedClasses();

		EReference ACTIVITY__OWNED_INTERFACES = eINSTANCE.getGroupedElements_OwnedInterfaces();

		EReference ACTIVITY__OWNED_ATTRIBUTES = eINSTANCE.getGroupedElements_OwnedAttributes();

		EReference ACTIVITY__OWNED_OPERATIONS = eINSTANCE.getGroupedElements_OwnedOperations();

		EReference ACTIVITY__OWNED_PORTS = eINSTANCE.getGroupedElements_OwnedPorts();

		EReference ACTIVITY__OWNED_COMPONENTS = eINSTANCE.getGroupedElements_OwnedComponents();

		EReference ACTIVITY__OWNED_PACKAGES = eINSTANCE.getGroupedElements_OwnedPackages();

		EReference ACTIVITY__NESTED_GROUPS = eINSTANCE.getGroupedElements_NestedGroups();

		EReference ACTIVITY__OWNED_ENUMS = eINSTANCE.getGroupedElements_OwnedEnums();

		EReference ACTIVITY__OWNED_REALIZATIONS = eINSTANCE.getGroupedElements_OwnedRealizations();

		EReference ACTIVITY__OWNED_TYPES = eINSTANCE.getGroupedElements_OwnedTypes();

		EReference ACTIVITY__OWNED_USES = eINSTANCE.getGroupedElements_OwnedUses();

		EReference ACTIVITY__OWNED_LINKS = eINSTANCE.getGroupedElements_OwnedLinks();

		EReference ACTIVITY__OWNED_SIGNALS = eINSTANCE.getGroupedElements_OwnedSignals();

		EClass ELEMENT_PROPERTIES = eINSTANCE.getElementProperties();

		EClass NAMED_ELEMENT_PROPERTIES = eINSTANCE.getNamedElementProperties();

		EClass NAMED_VALUE = eINSTANCE.getTextHolder();

		EClass CONTROLS = eINSTANCE.getElementListHolder2();

		EClass DESCRIBED_ELEMENT = eINSTANCE.getDescribedElement();

		EClass ELEMENT_PROPERTIES2 = eINSTANCE.getElementProperties2();

		/**
		 * TVARIABLE holds the ElementMarker class, while the TVariable class is
		 * NAMED_ITEM_CONTAINER below.
		 */
		EClass TVARIABLE = eINSTANCE.getElementMarker();

		EClass NAMED_ITEM_CONTAINER = eINSTANCE.getTVariable();

		EClass NAMED_REFERENCE = eINSTANCE.getNamedReference();

		EClass ITEM_CONTAINER = eINSTANCE.getItemContainer();

		EClass ITEM_LIST_PROVIDER = eINSTANCE.getItemListProvider();

		EClass OWNED_USE = eINSTANCE.getOwnedUse();

		EClass BPEL_PROCESS = eINSTANCE.getBpelProcess();

		EClass TYPED_ELEMENT_INFO = eINSTANCE.getTypedElementInfo();

		EClass ATTRIBUTE = eINSTANCE.getAttribute();

		EClass MODEL_REFERENCES = eINSTANCE.getModelReferences();

		EClass CONTENT_HOLDER = eINSTANCE.getContentHolder();

		EClass COLUMN_ATTRIBUTES = eINSTANCE.getColumnAttributes();

		EClass TARGETED_ELEMENT = eINSTANCE.getElementHolder();

		EClass LINK_NAME = eINSTANCE.getLabelHolder();

		EClass EDIT_PART_MARKER = eINSTANCE.getEditPartMarker();

		EClass MULTIPLICITY2 = eINSTANCE.getQNameBinding();

		EClass QUALIFIED_NAME_HOLDER = eINSTANCE.getQualifiedNameHolder();

		EClass ELEMENT_LIST_CONTAINER = eINSTANCE.getCorrelationSets();

		EClass LABEL_PAIR = eINSTANCE.getLabelPair();

		EClass CONDITION = eINSTANCE.getModelAccessors();

		/**
		 * The class that ModelElementImpl reports as its own.
		 */
		EClass ELEMENT_HOLDER2 = eINSTANCE.getElementHolder2();

		/**
		 * From here the feature constants are in ASCII order of their names rather than grouped by
		 * class.
		 */
		EReference ASSOCIATIONS = eINSTANCE.getContentHolder_Associations();

		EReference ATTRIBUTES = eINSTANCE.getContentHolder_Attributes2();

		EReference CHILD = eINSTANCE.getDocumentRoot_Child();

		EReference CHILDREN = eINSTANCE.getItemListProvider_Items();

		EReference COMMENTS = eINSTANCE.getContentHolder_Comments();

		EReference CONSTRAINT = eINSTANCE.getDocumentRoot_Constraint();

		EReference CONSTRAINTS = eINSTANCE.getContentHolder_Constraints();

		EReference DEPENDENCIES = eINSTANCE.getContentHolder_Dependencies();

		EReference EVENT_HANDLERS__LINKS = eINSTANCE.getDiagramContent_Links();

		EReference EVENT_HANDLERS__NODES = eINSTANCE.getDiagramContent_Nodes();

		EReference GENERALIZATIONS = eINSTANCE.getContentHolder_Generalizations();

		EReference INSTANCES = eINSTANCE.getContentHolder_Instances();

		EReference INTERFACES = eINSTANCE.getContentHolder_Interfaces();

		EReference LINKS = eINSTANCE.getContentHolder_Links();

		EReference NODES = eINSTANCE.getContentHolder_Nodes();

		EReference NOTE = eINSTANCE.getDocumentRoot_Note();

		EReference OPERATIONS = eINSTANCE.getContentHolder_Operations2();

		EReference PACKAGES = eINSTANCE.getContentHolder_Packages();

		/**
		 * The Name attribute of the Nameable class.
		 */
		EAttribute PARTNER_LINK_TYPE__NAME = eINSTANCE.getNameable_Name();

		EReference PORTS = eINSTANCE.getContentHolder_Ports();

		EReference REALIZATIONS = eINSTANCE.getContentHolder_Realizations();

		EAttribute SOURCE_LINK_NAME = eINSTANCE.getColumnAttributes_Format();

		EAttribute SOURCE_TRANSITION_CONDITION = eINSTANCE.getColumnAttributes_Pattern();

		EReference TACTIVITY__CHILD_ELEMENTS = eINSTANCE.getElementModel_Attributes();

		EAttribute TACTIVITY__JOIN_CONDITION = eINSTANCE.getElementModel_Visibility();

		EAttribute TACTIVITY__NAME = eINSTANCE.getElementModel_Name();

		EReference TACTIVITY__NESTED_ELEMENTS = eINSTANCE.getElementModel_Operations();

		EAttribute TACTIVITY__SUPPRESS_JOIN_FAILURE = eINSTANCE.getElementModel_Type();

		EAttribute TCOMPENSATE__SCOPE = eINSTANCE.getStringValueHolder_Scope();

		EReference TCORRELATIONS_WITH_PATTERN__CORRELATIONS = eINSTANCE.getAsItemsOwner_Items();

		EReference TCORRELATIONS__CORRELATIONS = eINSTANCE.getOwnedElementsProvider_OwnedElements();

		EAttribute TCORRELATION_SET__NAME = eINSTANCE.getXmlNamespaceBinding_NamespaceUri();

		EAttribute TCORRELATION_SET__PROPERTIES = eINSTANCE.getXmlNamespaceBinding_QualifiedNames();

		EReference TEMPLATES = eINSTANCE.getContentHolder_Templates();

		/**
		 * The same object as TVARIABLE__CONTENTS, so an identity test on features cannot tell the
		 * two apart.
		 */
		EAttribute TEXTENSIBLE_ELEMENTS__PRIMARY_CHILDREN = eINSTANCE.getFeatureMapHolder_Any();

		EAttribute TEXTENSIBLE_ELEMENTS__SECONDARY_CHILDREN = eINSTANCE.getFeatureMapHolder_AnyAttribute();

		EAttribute TPARTNER_LINK__MY_ROLE = eINSTANCE.getNamedReference_Title();

		EAttribute TPARTNER_LINK__NAME = eINSTANCE.getNamedReference_Name();

		EAttribute TPARTNER_LINK__PARTNER_LINK_TYPE = eINSTANCE.getNamedReference_QName();

		EAttribute TPARTNER_LINK__PARTNER_ROLE = eINSTANCE.getNamedReference_Namespace();

		EReference TPARTNER__CHILDREN = eINSTANCE.getTVariable_Annotations();

		EAttribute TPARTNER__NAME = eINSTANCE.getTVariable_Type();

		EAttribute TPICK__CREATE_INSTANCE = eINSTANCE.getOwnedUse_YesNo();

		EReference TPICK__PRIMARY_CHILDREN = eINSTANCE.getOwnedUse_ElementProperties();

		EReference TPICK__SECONDARY_CHILDREN = eINSTANCE.getOwnedUse_DescribedElements();

		EAttribute TTARGET__LINK_NAME = eINSTANCE.getLabelHolder_Label();

		EReference TVARIABLES__VARIABLE = eINSTANCE.getCorrelationSets_Children();

		/**
		 * Also getFeatureMapHolder_Any, the feature behind TEXTENSIBLE_ELEMENTS__PRIMARY_CHILDREN.
		 */
		EAttribute TVARIABLE__CONTENTS = eINSTANCE.getFeatureMapHolder_Any();

		EAttribute TVARIABLE__ELEMENT = eINSTANCE.getQualifiedNameHolder_DefaultName();

		EAttribute TVARIABLE__MESSAGE_TYPE = eINSTANCE.getQualifiedNameHolder_ElementName();

		EAttribute TVARIABLE__NAME = eINSTANCE.getQualifiedNameHolder_Text();

		EAttribute TVARIABLE__TYPE = eINSTANCE.getQualifiedNameHolder_AttributeName();

		EReference T_FAULT_HANDLERS__CATCH = eINSTANCE.getTypedContainerModel_Items();

		EReference T_FAULT_HANDLERS__CATCH_ALL = eINSTANCE.getTypedContainerModel_Contained();

		EReference T_LINKS__LINK = eINSTANCE.getElementListHolder2_Controls();

		EReference T_PARTNER_LINKS__CHILDREN = eINSTANCE.getItemContainer_Entries();

		EAttribute WAIT_FOR = eINSTANCE.getLabelPair_Name7();

		EAttribute WAIT_UNTIL = eINSTANCE.getLabelPair_Label();

		/**
		 * Only the three enums have constants; the seven data types are reached through their
		 * getters.
		 */
		EEnum UNCONSTRAINED_TYPE_A = eINSTANCE.getUnconstrainedTypeA();

		EEnum BPEL_YES_NO = eINSTANCE.getBpelYesNo();

		/**
		 * Holds the TRoles enum.
		 */
		EEnum UNCONSTRAINED_TYPE_C = eINSTANCE.getTRoles();

	}
}
