/*
 * Builds, fills and registers the EMF meta-model that holds forty-nine classes, three enums and
 * seven data types, keeping each classifier in a field and handing it out through a getter.
 * getInstance is the way in. It runs createPackageContents, which makes every classifier and
 * feature with an explicit ID. It then runs initializePackageContents, which links supertypes,
 * sets names, feature types and multiplicities, and ends with the XML metadata annotations.
 * Finally it freezes and registers the package. Every feature getter reads a class's own feature
 * list by position, so it depends on the order of the create calls and throws while the class
 * fields are still null.
 */
package com.lorsator.uml.diagram;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b> of the process model. It is built once by
 * getInstance() and then shared through the global package registry under its namespace URI.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	/**
	 * Classifier 0; its one attribute gets feature ID 17 because its chain through
	 * MultiSlotEditModel already carries seventeen features, two from FeatureMapHolder and fifteen
	 * of its own.
	 */
	private EClass labeledElementEClass = null;

	/**
	 * Classifier 1; together with FeatureMapHolder it is one of the two classes with no supertype,
	 * so its six features are numbered from 0 (mixed) to 5 (constraint).
	 */
	private EClass documentRootEClass = null;

	/**
	 * Classifier 2; its single name attribute takes feature ID 2, after the two feature-map
	 * attributes inherited from FeatureMapHolder.
	 */
	private EClass nameableEClass = null;

	/**
	 * Classifier 3 and the supertype of most classes here; it owns five features with IDs 2 to 6,
	 * so each direct subclass starts its own features at 7.
	 */
	private EClass elementModelEClass = null;

	/**
	 * Classifier 4; fifteen single containment slots with IDs 2 to 16, seventeen features in all
	 * counting the two inherited ones.
	 */
	private EClass multiSlotEditModelEClass = null;

	/**
	 * Classifier 5; fifteen containment references with IDs 2 to 16, inherited in full by
	 * QNameAware, NamedDiagramElement, DescribedElement and ElementProperties2.
	 */
	private EClass elementAccessors2EClass = null;

	/**
	 * Classifier 6; one list reference with ID 7, the first ID left free after the seven features
	 * of ElementModel.
	 */
	private EClass elementListHolderEClass = null;

	/**
	 * Classifier 7; its two attributes take IDs 17 and 18 because its supertype ElementAccessors2
	 * carries seventeen features.
	 */
	private EClass qNameAwareEClass = null;

	/**
	 * Classifier 8; a subclass of ElementModel with one string attribute, ID 7.
	 */
	private EClass stringValueHolderEClass = null;

	/**
	 * Classifier 9; it adds no features, so its feature list is exactly the seventeen inherited
	 * from ElementAccessors2.
	 */
	private EClass namedDiagramElementEClass = null;

	/**
	 * Classifier 10; it adds no features and is the element type of the elements list of
	 * ElementListHolder.
	 */
	private EClass wireEndpointsEClass = null;

	/**
	 * Classifier 11; two attributes with IDs 2 and 3, and the supertype of AsItem, which therefore
	 * numbers its own attribute 4.
	 */
	private EClass namedRouteEClass = null;

	/**
	 * Classifier 12; one containment list of NamedRoute objects, ID 2.
	 */
	private EClass ownedElementsProviderEClass = null;

	/**
	 * Classifier 13; attributes with IDs 2 and 3, the second typed by the QNameList data type.
	 */
	private EClass xmlNamespaceBindingEClass = null;

	/**
	 * Classifier 14; it adds no features and is the type of the owner slot of ModelReferences.
	 */
	private EClass nodeListOwnerEClass = null;

	/**
	 * Classifier 15; one containment list of AsItem objects, ID 2.
	 */
	private EClass asItemsOwnerEClass = null;

	/**
	 * Classifier 16; its endpoint attribute gets ID 4 because NamedRoute brings two features on
	 * top of the two from FeatureMapHolder.
	 */
	private EClass asItemEClass = null;

	/**
	 * Classifier 17; it has no features of its own, yet it is the target type of several single
	 * slots and of the derived ownedComments and nodes lists.
	 */
	private EClass modelElementMarker2EClass = null;

	/**
	 * Classifier 18; two containment lists with IDs 2 and 3.
	 */
	private EClass diagramContentEClass = null;

	/**
	 * Classifier 19 and the root of most supertype chains; its two feature-map attributes keep IDs
	 * 0 and 1 in it and in every subclass.
	 */
	private EClass featureMapHolderEClass = null;

	/**
	 * Classifier 20; two containment references with IDs 2 and 3, the first a list and the second
	 * a single object.
	 */
	private EClass typedContainerModelEClass = null;

	/**
	 * Classifier 21; seventeen own features with IDs 7 to 23, of which the attribute with ID 8 is
	 * the feature map that backs the fifteen derived lists after it.
	 */
	private EClass groupedElementsEClass = null;

	/**
	 * Classifier 22; eight attributes with IDs 2 to 9, inherited unchanged by ElementMarker.
	 */
	private EClass elementPropertiesEClass = null;

	/**
	 * Classifier 23; nine own features, four references with IDs 7 to 10 followed by five
	 * attributes with IDs 11 to 15.
	 */
	private EClass namedElementPropertiesEClass = null;

	/**
	 * Classifier 24; one string attribute, ID 2, and the element type of the controls list of
	 * ElementListHolder2.
	 */
	private EClass textHolderEClass = null;

	/**
	 * Classifier 25; one containment list of TextHolder objects, ID 2.
	 */
	private EClass elementListHolder2EClass = null;

	/**
	 * Classifier 26; no features of its own, used as the element type of two lists.
	 */
	private EClass describedElementEClass = null;

	/**
	 * Classifier 27; no features of its own, used as the element type of the nodes list of
	 * DiagramContent and the elementProperties list of OwnedUse.
	 */
	private EClass elementProperties2EClass = null;

	/**
	 * Classifier 28; no features of its own, so its ten features all come from ElementProperties
	 * and FeatureMapHolder.
	 */
	private EClass elementMarkerEClass = null;

	/**
	 * Classifier 29; a containment list with ID 2 and a string attribute with ID 3.
	 */
	private EClass tVariableEClass = null;

	/**
	 * Classifier 30; four attributes with IDs 2 to 5, the third a QName.
	 */
	private EClass namedReferenceEClass = null;

	/**
	 * Classifier 31; one containment list of NamedReference objects, ID 2.
	 */
	private EClass itemContainerEClass = null;

	/**
	 * Classifier 32; one containment list of TVariable objects, ID 2.
	 */
	private EClass itemListProviderEClass = null;

	/**
	 * Classifier 33; two containment lists with IDs 7 and 8 and one enum attribute with ID 9.
	 */
	private EClass ownedUseEClass = null;

	/**
	 * Classifier 34; three attributes with IDs 2 to 4, then five single containment references
	 * with IDs 5 to 9; the XML annotations give it the element name process.
	 */
	private EClass bpelProcessEClass = null;

	/**
	 * Classifier 35; one reference with ID 7, then five attributes with IDs 8 to 12.
	 */
	private EClass typedElementInfoEClass = null;

	/**
	 * Classifier 36; no features of its own.
	 */
	private EClass attributeEClass = null;

	/**
	 * Classifier 37; twenty-one own features with IDs 7 to 27, all references except the attribute
	 * with ID 26.
	 */
	private EClass modelReferencesEClass = null;

	/**
	 * Classifier 38; a feature-map attribute with ID 7, followed by fifteen derived lists with IDs
	 * 8 to 22 that the annotations tie to it.
	 */
	private EClass contentHolderEClass = null;

	/**
	 * Classifier 39; two string attributes with IDs 2 and 3; the operations list of ElementModel
	 * holds objects of this class.
	 */
	private EClass columnAttributesEClass = null;

	/**
	 * Classifier 40; a list with ID 7 and a single slot with ID 8.
	 */
	private EClass elementHolderEClass = null;

	/**
	 * Classifier 41; one string attribute, ID 2; the attributes list of ElementModel holds objects
	 * of this class.
	 */
	private EClass labelHolderEClass = null;

	/**
	 * Classifier 42; no features of its own.
	 */
	private EClass editPartMarkerEClass = null;

	/**
	 * Classifier 43; two attributes with IDs 7 and 8, the first a QName and the second a string.
	 */
	private EClass qNameBindingEClass = null;

	/**
	 * Classifier 44; four attributes with IDs 2 to 5, three of them QNames.
	 */
	private EClass qualifiedNameHolderEClass = null;

	/**
	 * Classifier 45; one containment list of QualifiedNameHolder objects, ID 2.
	 */
	private EClass correlationSetsEClass = null;

	/**
	 * Classifier 46; two string attributes with IDs 7 and 8.
	 */
	private EClass labelPairEClass = null;

	/**
	 * Classifier 47; sixteen own features with IDs 7 to 22, all references except the attribute
	 * with ID 21.
	 */
	private EClass modelAccessorsEClass = null;

	/**
	 * Classifier 48; a single slot with ID 7 and a list with ID 8, both holding MultiSlotEditModel
	 * objects.
	 */
	private EClass elementHolder2EClass = null;

	/**
	 * Classifier 49; its three literals are added in initializePackageContents in the order
	 * REQUEST, RESPONSE, REQUEST_RESPONSE.
	 */
	private EEnum unconstrainedTypeAEEnum = null;

	/**
	 * Classifier 50; two literals; it types several attributes, among them the type of
	 * ElementModel and suppressJoinFailure of BpelProcess.
	 */
	private EEnum bpelYesNoEEnum = null;

	/**
	 * Classifier 51; two literals; it types the parentModel attribute of ElementProperties.
	 */
	private EEnum tRolesEEnum = null;

	/**
	 * Classifier 52, the first data type after the enums; it uses the same Java class as the enum
	 * with ID 49.
	 */
	private EDataType unconstrainedTypeAObjectEDataType = null;

	/**
	 * Classifier 53, whose instance class is java.util.List; it types the qualifiedNames attribute
	 * of XmlNamespaceBinding.
	 */
	private EDataType qNameListEDataType = null;

	/**
	 * Classifier 54, with String as its instance class.
	 */
	private EDataType string1EDataType = null;

	/**
	 * Classifier 55, with the BpelYesNo enum class as its instance class.
	 */
	private EDataType bpelYesNoObjectEDataType = null;

	/**
	 * Classifier 56, with String as its instance class.
	 */
	private EDataType string2EDataType = null;

	/**
	 * Classifier 57, with String as its instance class.
	 */
	private EDataType string3EDataType = null;

	/**
	 * Classifier 58 and the last classifier, with the TRoles enum class as its instance class.
	 */
	private EDataType tRolesObjectEDataType = null;

	/**
	 * Set by createPackageContents() and initializePackageContents() on their first run, so that
	 * each builds its part of the package only once.
	 */
	private boolean isCreated = false;

	/**
	 * Checked and set at the very start of initializePackageContents, before any work is done, so
	 * a call that arrives while initialization is still running returns at once.
	 */
	private boolean isInitialized = false;

	/**
	 * Set once the package has been created, so that later calls of getInstance() return the
	 * registered package instead of building it again.
	 */
	private static boolean isInited = false;

	/**
	 * The EPackageImpl constructor registers this package in EPackage.Registry.INSTANCE under the
	 * namespace URI; the factory argument is the registered factory or a new BpelFactoryImpl.
	 */
	private ModelPackageImpl() {
		// Private, so instances come only from getInstance, which makes one only when the registry
		// holds no ModelPackageImpl under the namespace URI.
		super(eNS_URI, BpelFactory.eINSTANCE);
	}

	/**
	 * Creates, fills and initializes the package on the first call, freezes it and returns it; later
	 * calls return the registered package.
	 */
	public static ModelPackage getInstance() {
		// After the first call, the package comes from the registry rather than from a field; an
		// entry under eNS_URI that is not a ModelPackage makes the cast throw ClassCastException.
		if (isInited) {
			return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI);
		}
		// Reuses a ModelPackageImpl already registered under the namespace URI instead of building
		// a second one; any other entry, such as an EPackage.Descriptor, leads to a new instance.
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ModelPackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new ModelPackageImpl());
		// Set before the contents are built, so a getInstance call made during the build returns
		// whatever the registry holds instead of starting a second build.
		isInited = true;

		// The QName type of the features comes from the XML type package, which is initialized first.
		XMLTypePackage.eINSTANCE.eClass();

		// Must run before initializePackageContents, which dereferences the classifier fields and
		// reads features by position from the lists this call fills.
		theModelPackage.createPackageContents();
		// Links supertypes, sets names and types, and adds the XML annotations; each of these
		// needs the objects made by the previous step.
		theModelPackage.initializePackageContents();
		// Frozen only after both steps, so the frozen meta-model is complete.
		theModelPackage.freeze();

		// Replaces any descriptor or earlier entry, so later lookups under the namespace URI get
		// this instance directly.
		EPackage.Registry.INSTANCE.put(ModelPackage.eNS_URI, theModelPackage);
		return theModelPackage;
	}

	/**
	 * Casts the factory held by the package; the cast succeeds only while that factory implements
	 * BpelFactory.
	 */
	public BpelFactory getBpelFactory() {
		return (BpelFactory) getEFactoryInstance();
	}

	/**
	 * Returns classifier 0, or null before createPackageContents has run; every classifier getter
	 * in this class behaves the same way.
	 */
	public EClass getLabeledElement() {
		return labeledElementEClass;
	}

	/**
	 * Reads position 0 of the class's own feature list, which is the attribute created with
	 * feature ID 17. Every feature getter here counts only the features created for its own class,
	 * in creation order, so an inherited feature is never reached through a subclass getter.
	 */
	public EAttribute getLabeledElement_Condition() {
		return (EAttribute) labeledElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0 and feature ID 0 coincide here because DocumentRoot inherits nothing; in
	 * ElementModel, by contrast, position 0 holds ID 2.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Positions 1 and 2 hold the prefix-map and schema-location references, created second and
	 * third for DocumentRoot; swapping those create calls would swap what these two getters
	 * return.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Positions 3 to 5 hold the three derived element references; the casts to EReference hold
	 * only because createPackageContents made them with createEReference.
	 */
	public EReference getDocumentRoot_Child() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Note() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_Constraint() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EClass getNameable() {
		return nameableEClass;
	}

	/**
	 * Position 0, feature ID 2; the two inherited feature-map attributes are read through the
	 * FeatureMapHolder getters.
	 */
	public EAttribute getNameable_Name() {
		return (EAttribute) nameableEClass.getEStructuralFeatures().get(0);
	}

	public EClass getElementModel() {
		return elementModelEClass;
	}

	/**
	 * Position 0 is the attributes list with feature ID 2. Positions 0 and 1 are references and
	 * positions 2 to 4 are attributes, matching the order of the create calls, which is why
	 * getElementModel_Name casts position 2 to EAttribute.
	 */
	public EReference getElementModel_Attributes() {
		return (EReference) elementModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getElementModel_Operations() {
		return (EReference) elementModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getElementModel_Name() {
		return (EAttribute) elementModelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, feature ID 5; a string attribute, unlike type at position 4, which is typed by
	 * the BpelYesNo enum.
	 */
	public EAttribute getElementModel_Visibility() {
		return (EAttribute) elementModelEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4 and feature ID 6, the last own feature of ElementModel, so each subclass of
	 * ElementModel inherits seven features with IDs 0 to 6.
	 */
	public EAttribute getElementModel_Type() {
		return (EAttribute) elementModelEClass.getEStructuralFeatures().get(4);
	}

	public EClass getMultiSlotEditModel() {
		return multiSlotEditModelEClass;
	}

	/**
	 * Slot n sits at position n - 1 and carries feature ID n + 1: slot1 is position 0 and ID 2,
	 * and slot15 is position 14 and ID 16.
	 */
	public EReference getMultiSlotEditModel_Slot1() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMultiSlotEditModel_Slot2() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMultiSlotEditModel_Slot3() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(2);
	}

	public EReference getMultiSlotEditModel_Slot4() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(3);
	}

	public EReference getMultiSlotEditModel_Slot5() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(4);
	}

	public EReference getMultiSlotEditModel_Slot6() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(5);
	}

	public EReference getMultiSlotEditModel_Slot7() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(6);
	}

	public EReference getMultiSlotEditModel_Slot8() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(7);
	}

	public EReference getMultiSlotEditModel_Slot9() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(8);
	}

	public EReference getMultiSlotEditModel_Slot10() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(9);
	}

	public EReference getMultiSlotEditModel_Slot11() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(10);
	}

	public EReference getMultiSlotEditModel_Slot12() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(11);
	}

	public EReference getMultiSlotEditModel_Slot13() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(12);
	}

	public EReference getMultiSlotEditModel_Slot14() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Position 14 is the last in this class's list; a get(15) would throw
	 * IndexOutOfBoundsException unless a sixteenth reference were created first.
	 */
	public EReference getMultiSlotEditModel_Slot15() {
		return (EReference) multiSlotEditModelEClass.getEStructuralFeatures().get(14);
	}

	public EClass getElementAccessors2() {
		return elementAccessors2EClass;
	}

	/**
	 * Position 0, feature ID 2; the fifteen getters of this class run from position 0 to 14 in the
	 * same order as the references created for classifier 5.
	 */
	public EReference getElementAccessors2_ModelElementMarker() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(0);
	}

	public EReference getElementAccessors2_NamedElementProperties() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(1);
	}

	public EReference getElementAccessors2_TypedElementInfo() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(2);
	}

	public EReference getElementAccessors2_Attribute() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(3);
	}

	public EReference getElementAccessors2_ElementListHolder() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(4);
	}

	public EReference getElementAccessors2_LabelPair() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(5);
	}

	public EReference getElementAccessors2_QNameBinding() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(6);
	}

	public EReference getElementAccessors2_EditPartMarker() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(7);
	}

	public EReference getElementAccessors2_GroupedElements() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(8);
	}

	public EReference getElementAccessors2_ElementHolder() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(9);
	}

	public EReference getElementAccessors2_ModelAccessors() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(10);
	}

	public EReference getElementAccessors2_ContentHolder() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(11);
	}

	public EReference getElementAccessors2_ModelElementContainer() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(12);
	}

	public EReference getElementAccessors2_ModelReferences() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(13);
	}

	public EReference getElementAccessors2_StringValueHolder() {
		return (EReference) elementAccessors2EClass.getEStructuralFeatures().get(14);
	}

	public EClass getElementListHolder() {
		return elementListHolderEClass;
	}

	/**
	 * Position 0 of its own list but feature ID 7, because the seven ElementModel features come
	 * before it in the full feature list.
	 */
	public EReference getElementListHolder_Elements() {
		return (EReference) elementListHolderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getQNameAware() {
		return qNameAwareEClass;
	}

	/**
	 * Position 0 and feature ID 17: the index into the own list stays 0 however many features the
	 * supertype chain adds.
	 */
	public EAttribute getQNameAware_QName() {
		return (EAttribute) qNameAwareEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQNameAware_DisplayName() {
		return (EAttribute) qNameAwareEClass.getEStructuralFeatures().get(1);
	}

	public EClass getStringValueHolder() {
		return stringValueHolderEClass;
	}

	/**
	 * Position 0, feature ID 7, the only feature this subclass of ElementModel adds.
	 */
	public EAttribute getStringValueHolder_Scope() {
		return (EAttribute) stringValueHolderEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classes without own features, such as this one, have no feature getters; their whole feature
	 * list is inherited.
	 */
	public EClass getNamedDiagramElement() {
		return namedDiagramElementEClass;
	}

	public EClass getWireEndpoints() {
		return wireEndpointsEClass;
	}

	public EClass getNamedRoute() {
		return namedRouteEClass;
	}

	/**
	 * Position 0, feature ID 2, a string attribute.
	 */
	public EAttribute getNamedRoute_Name() {
		return (EAttribute) namedRouteEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, feature ID 3; typed by the BpelYesNo enum, so its values are that enum's
	 * literals.
	 */
	public EAttribute getNamedRoute_Route() {
		return (EAttribute) namedRouteEClass.getEStructuralFeatures().get(1);
	}

	public EClass getOwnedElementsProvider() {
		return ownedElementsProviderEClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list whose elements are NamedRoute objects,
	 * including AsItem objects, since AsItem extends NamedRoute.
	 */
	public EReference getOwnedElementsProvider_OwnedElements() {
		return (EReference) ownedElementsProviderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getXmlNamespaceBinding() {
		return xmlNamespaceBindingEClass;
	}

	/**
	 * Position 0, feature ID 2, a string attribute.
	 */
	public EAttribute getXmlNamespaceBinding_NamespaceUri() {
		return (EAttribute) xmlNamespaceBindingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, feature ID 3; a single-valued attribute whose one value is a whole List, through
	 * the QNameList data type.
	 */
	public EAttribute getXmlNamespaceBinding_QualifiedNames() {
		return (EAttribute) xmlNamespaceBindingEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNodeListOwner() {
		return nodeListOwnerEClass;
	}

	public EClass getAsItemsOwner() {
		return asItemsOwnerEClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list of AsItem objects.
	 */
	public EReference getAsItemsOwner_Items() {
		return (EReference) asItemsOwnerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getAsItem() {
		return asItemEClass;
	}

	/**
	 * Position 0 of AsItem's own list, feature ID 4; the two attributes from NamedRoute are read
	 * through getNamedRoute_Name and getNamedRoute_Route, not through this class.
	 */
	public EAttribute getAsItem_Endpoint() {
		return (EAttribute) asItemEClass.getEStructuralFeatures().get(0);
	}

	public EClass getModelElementMarker2() {
		return modelElementMarker2EClass;
	}

	public EClass getDiagramContent() {
		return diagramContentEClass;
	}

	/**
	 * Position 0, feature ID 2, and position 1 below is ID 3; both are containment lists.
	 */
	public EReference getDiagramContent_Nodes() {
		return (EReference) diagramContentEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDiagramContent_Links() {
		return (EReference) diagramContentEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFeatureMapHolder() {
		return featureMapHolderEClass;
	}

	/**
	 * Position 0 and feature ID 0, and every FeatureMapHolder subclass inherits it at ID 0; its
	 * XML annotation names it ":0" with the same number.
	 */
	public EAttribute getFeatureMapHolder_Any() {
		return (EAttribute) featureMapHolderEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, feature ID 1, annotated as the attribute wildcard with the name ":1".
	 */
	public EAttribute getFeatureMapHolder_AnyAttribute() {
		return (EAttribute) featureMapHolderEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTypedContainerModel() {
		return typedContainerModelEClass;
	}

	/**
	 * Position 0, feature ID 2, a containment list; position 1 below is ID 3, a single
	 * containment.
	 */
	public EReference getTypedContainerModel_Items() {
		return (EReference) typedContainerModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTypedContainerModel_Contained() {
		return (EReference) typedContainerModelEClass.getEStructuralFeatures().get(1);
	}

	public EClass getGroupedElements() {
		return groupedElementsEClass;
	}

	/**
	 * Position 0 and feature ID 7, the one reference of this class with storage of its own; the
	 * group map at position 1 and the fifteen derived lists at positions 2 to 16 follow it.
	 */
	public EReference getGroupedElements_Content() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, created with createEAttribute and ID 8, so the cast to EAttribute holds; its
	 * annotated name group:8 carries the same number.
	 */
	public EAttribute getGroupedElements_Group() {
		return (EAttribute) groupedElementsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, feature ID 9; the first of the fifteen transient, volatile and derived lists
	 * that the annotations tie to the group map.
	 */
	public EReference getGroupedElements_OwnedComments() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(2);
	}

	public EReference getGroupedElements_OwnedClasses() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(3);
	}

	public EReference getGroupedElements_OwnedInterfaces() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(4);
	}

	public EReference getGroupedElements_OwnedAttributes() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(5);
	}

	public EReference getGroupedElements_OwnedOperations() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(6);
	}

	public EReference getGroupedElements_OwnedPorts() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(7);
	}

	public EReference getGroupedElements_OwnedComponents() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(8);
	}

	public EReference getGroupedElements_OwnedPackages() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(9);
	}

	public EReference getGroupedElements_NestedGroups() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(10);
	}

	public EReference getGroupedElements_OwnedEnums() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(11);
	}

	public EReference getGroupedElements_OwnedRealizations() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(12);
	}

	public EReference getGroupedElements_OwnedTypes() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(13);
	}

	public EReference getGroupedElements_OwnedUses() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(14);
	}

	public EReference getGroupedElements_OwnedLinks() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Position 16, feature ID 23, the last own feature of GroupedElements.
	 */
	public EReference getGroupedElements_OwnedSignals() {
		return (EReference) groupedElementsEClass.getEStructuralFeatures().get(16);
	}

	public EClass getElementProperties() {
		return elementPropertiesEClass;
	}

	/**
	 * Position 0, feature ID 2; typed by the TRoles enum.
	 */
	public EAttribute getElementProperties_ParentModel() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getElementProperties_Label() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getElementProperties_Layout() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getElementProperties_Title() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getElementProperties_Description() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Position 5, feature ID 7; typed by the QName type of the XML type package.
	 */
	public EAttribute getElementProperties_QualifiedName() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getElementProperties_Stereotype() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getElementProperties_Alias() {
		return (EAttribute) elementPropertiesEClass.getEStructuralFeatures().get(7);
	}

	public EClass getNamedElementProperties() {
		return namedElementPropertiesEClass;
	}

	/**
	 * Position 0, feature ID 7; the four references come first, then five attributes.
	 */
	public EReference getNamedElementProperties_FirstProperty() {
		return (EReference) namedElementPropertiesEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNamedElementProperties_Children() {
		return (EReference) namedElementPropertiesEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNamedElementProperties_Type3() {
		return (EReference) namedElementPropertiesEClass.getEStructuralFeatures().get(2);
	}

	public EReference getNamedElementProperties_Route() {
		return (EReference) namedElementPropertiesEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Position 4, the first attribute after the four references; positions 4 to 8 map to feature
	 * IDs 11 to 15.
	 */
	public EAttribute getNamedElementProperties_Name3() {
		return (EAttribute) namedElementPropertiesEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getNamedElementProperties_DisplayName() {
		return (EAttribute) namedElementPropertiesEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getNamedElementProperties_Alias() {
		return (EAttribute) namedElementPropertiesEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getNamedElementProperties_Note() {
		return (EAttribute) namedElementPropertiesEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Position 8, feature ID 15, a QName attribute and the last own feature of this class.
	 */
	public EAttribute getNamedElementProperties_QualifiedName() {
		return (EAttribute) namedElementPropertiesEClass.getEStructuralFeatures().get(8);
	}

	public EClass getTextHolder() {
		return textHolderEClass;
	}

	/**
	 * Position 0, feature ID 2, a string attribute.
	 */
	public EAttribute getTextHolder_Text() {
		return (EAttribute) textHolderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getElementListHolder2() {
		return elementListHolder2EClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list of TextHolder objects.
	 */
	public EReference getElementListHolder2_Controls() {
		return (EReference) elementListHolder2EClass.getEStructuralFeatures().get(0);
	}

	/**
	 * No feature getters follow, because DescribedElement adds no features to the seventeen it
	 * inherits.
	 */
	public EClass getDescribedElement() {
		return describedElementEClass;
	}

	public EClass getElementProperties2() {
		return elementProperties2EClass;
	}

	/**
	 * No own features; its ten inherited ones are read with the ElementProperties and
	 * FeatureMapHolder getters.
	 */
	public EClass getElementMarker() {
		return elementMarkerEClass;
	}

	public EClass getTVariable() {
		return tVariableEClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list of Nameable objects. Position 1 below is a
	 * string attribute with ID 3.
	 */
	public EReference getTVariable_Annotations() {
		return (EReference) tVariableEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTVariable_Type() {
		return (EAttribute) tVariableEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNamedReference() {
		return namedReferenceEClass;
	}

	/**
	 * Position 0, feature ID 2; positions 0 to 3 are all attributes, with IDs 2 to 5.
	 */
	public EAttribute getNamedReference_Name() {
		return (EAttribute) namedReferenceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getNamedReference_Title() {
		return (EAttribute) namedReferenceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, feature ID 4, the only QName attribute of this class.
	 */
	public EAttribute getNamedReference_QName() {
		return (EAttribute) namedReferenceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNamedReference_Namespace() {
		return (EAttribute) namedReferenceEClass.getEStructuralFeatures().get(3);
	}

	public EClass getItemContainer() {
		return itemContainerEClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list of NamedReference objects.
	 */
	public EReference getItemContainer_Entries() {
		return (EReference) itemContainerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getItemListProvider() {
		return itemListProviderEClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list of TVariable objects.
	 */
	public EReference getItemListProvider_Items() {
		return (EReference) itemListProviderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getOwnedUse() {
		return ownedUseEClass;
	}

	/**
	 * Position 0, feature ID 7; a containment list of ElementProperties2 objects, followed at
	 * position 1 by a list of DescribedElement objects.
	 */
	public EReference getOwnedUse_ElementProperties() {
		return (EReference) ownedUseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getOwnedUse_DescribedElements() {
		return (EReference) ownedUseEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, feature ID 9, the one attribute of OwnedUse, typed by the BpelYesNo enum.
	 */
	public EAttribute getOwnedUse_YesNo() {
		return (EAttribute) ownedUseEClass.getEStructuralFeatures().get(2);
	}

	public EClass getBpelProcess() {
		return bpelProcessEClass;
	}

	/**
	 * Position 0, feature ID 2; positions 0 to 2 are attributes and positions 3 to 7 are
	 * references.
	 */
	public EAttribute getBpelProcess_Name() {
		return (EAttribute) bpelProcessEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBpelProcess_TargetNamespace() {
		return (EAttribute) bpelProcessEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBpelProcess_SuppressJoinFailure() {
		return (EAttribute) bpelProcessEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, the first reference after three attributes; positions 3 to 7 carry feature IDs 5
	 * to 9, each a single containment.
	 */
	public EReference getBpelProcess_Sequence() {
		return (EReference) bpelProcessEClass.getEStructuralFeatures().get(3);
	}

	public EReference getBpelProcess_Flow() {
		return (EReference) bpelProcessEClass.getEStructuralFeatures().get(4);
	}

	public EReference getBpelProcess_Switch() {
		return (EReference) bpelProcessEClass.getEStructuralFeatures().get(5);
	}

	public EReference getBpelProcess_Pick() {
		return (EReference) bpelProcessEClass.getEStructuralFeatures().get(6);
	}

	public EReference getBpelProcess_While() {
		return (EReference) bpelProcessEClass.getEStructuralFeatures().get(7);
	}

	public EClass getTypedElementInfo() {
		return typedElementInfoEClass;
	}

	/**
	 * Position 0, feature ID 7, the only reference; positions 1 to 5 are attributes with IDs 8 to
	 * 12.
	 */
	public EReference getTypedElementInfo_TypeRef() {
		return (EReference) typedElementInfoEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTypedElementInfo_Kind() {
		return (EAttribute) typedElementInfoEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getTypedElementInfo_Label() {
		return (EAttribute) typedElementInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3, feature ID 10, a string attribute.
	 */
	public EAttribute getTypedElementInfo_Name6() {
		return (EAttribute) typedElementInfoEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getTypedElementInfo_QualifiedName() {
		return (EAttribute) typedElementInfoEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getTypedElementInfo_Text() {
		return (EAttribute) typedElementInfoEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * No feature getters follow, because Attribute adds no features to the seven it inherits from
	 * ElementModel.
	 */
	public EClass getAttribute() {
		return attributeEClass;
	}

	public EClass getModelReferences() {
		return modelReferencesEClass;
	}

	/**
	 * Position 0, feature ID 7; a single containment of a CorrelationSets object.
	 */
	public EReference getModelReferences_Label() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(0);
	}

	public EReference getModelReferences_Owner() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(1);
	}

	public EReference getModelReferences_Guard() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(2);
	}

	public EReference getModelReferences_Body() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(3);
	}

	public EReference getModelReferences_Trigger() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(4);
	}

	public EReference getModelReferences_Effect() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(5);
	}

	public EReference getModelReferences_Target() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(6);
	}

	public EReference getModelReferences_Source() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(7);
	}

	public EReference getModelReferences_Next() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(8);
	}

	public EReference getModelReferences_Previous() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(9);
	}

	public EReference getModelReferences_Group() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(10);
	}

	public EReference getModelReferences_Partition() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(11);
	}

	public EReference getModelReferences_Type2() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(12);
	}

	public EReference getModelReferences_Multiplicity() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(13);
	}

	public EReference getModelReferences_Namespace() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(14);
	}

	public EReference getModelReferences_Stereotype() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(15);
	}

	public EReference getModelReferences_Note() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(16);
	}

	public EReference getModelReferences_Visibility2() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(17);
	}

	public EReference getModelReferences_ParentElement() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Position 19 is the one attribute among the references of ModelReferences, created with
	 * createEAttribute and ID 26; the cast to EAttribute holds only while the create calls keep
	 * that kind at that position.
	 */
	public EAttribute getModelReferences_Links() {
		return (EAttribute) modelReferencesEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Position 20, feature ID 27, the last own feature of ModelReferences.
	 */
	public EReference getModelReferences_Location() {
		return (EReference) modelReferencesEClass.getEStructuralFeatures().get(20);
	}

	public EClass getContentHolder() {
		return contentHolderEClass;
	}

	/**
	 * Position 0, an attribute with ID 7 holding feature-map entries; its annotated name
	 * features:7 repeats that number.
	 */
	public EAttribute getContentHolder_Features() {
		return (EAttribute) contentHolderEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, feature ID 8; the first of fifteen transient, volatile and derived lists
	 * annotated as members of the features map.
	 */
	public EReference getContentHolder_Nodes() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(1);
	}

	public EReference getContentHolder_Links() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(2);
	}

	public EReference getContentHolder_Ports() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(3);
	}

	public EReference getContentHolder_Associations() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(4);
	}

	public EReference getContentHolder_Dependencies() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(5);
	}

	public EReference getContentHolder_Interfaces() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(6);
	}

	public EReference getContentHolder_Realizations() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(7);
	}

	public EReference getContentHolder_Generalizations() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(8);
	}

	public EReference getContentHolder_Operations2() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(9);
	}

	public EReference getContentHolder_Attributes2() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(10);
	}

	public EReference getContentHolder_Constraints() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(11);
	}

	public EReference getContentHolder_Packages() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(12);
	}

	public EReference getContentHolder_Comments() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(13);
	}

	public EReference getContentHolder_Instances() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Position 15, feature ID 22, the last of the derived lists of ContentHolder.
	 */
	public EReference getContentHolder_Templates() {
		return (EReference) contentHolderEClass.getEStructuralFeatures().get(15);
	}

	public EClass getColumnAttributes() {
		return columnAttributesEClass;
	}

	/**
	 * Position 0, feature ID 2; position 1 below is ID 3; both are string attributes.
	 */
	public EAttribute getColumnAttributes_Format() {
		return (EAttribute) columnAttributesEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getColumnAttributes_Pattern() {
		return (EAttribute) columnAttributesEClass.getEStructuralFeatures().get(1);
	}

	public EClass getElementHolder() {
		return elementHolderEClass;
	}

	/**
	 * Position 0, feature ID 7; a containment list of LabeledElement objects.
	 */
	public EReference getElementHolder_Labels() {
		return (EReference) elementHolderEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, feature ID 8; a single containment of a MultiSlotEditModel object.
	 */
	public EReference getElementHolder_Slot() {
		return (EReference) elementHolderEClass.getEStructuralFeatures().get(1);
	}

	public EClass getLabelHolder() {
		return labelHolderEClass;
	}

	/**
	 * Position 0, feature ID 2, a string attribute.
	 */
	public EAttribute getLabelHolder_Label() {
		return (EAttribute) labelHolderEClass.getEStructuralFeatures().get(0);
	}

	public EClass getEditPartMarker() {
		return editPartMarkerEClass;
	}

	public EClass getQNameBinding() {
		return qNameBindingEClass;
	}

	/**
	 * Position 0, feature ID 7, a QName; position 1 below is the string value with ID 8.
	 */
	public EAttribute getQNameBinding_QName() {
		return (EAttribute) qNameBindingEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQNameBinding_Value() {
		return (EAttribute) qNameBindingEClass.getEStructuralFeatures().get(1);
	}

	public EClass getQualifiedNameHolder() {
		return qualifiedNameHolderEClass;
	}

	/**
	 * Position 0, feature ID 2; positions 0, 1 and 3 are QNames, and position 2 is a string.
	 */
	public EAttribute getQualifiedNameHolder_ElementName() {
		return (EAttribute) qualifiedNameHolderEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQualifiedNameHolder_AttributeName() {
		return (EAttribute) qualifiedNameHolderEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2, feature ID 4, the only string attribute of this class.
	 */
	public EAttribute getQualifiedNameHolder_Text() {
		return (EAttribute) qualifiedNameHolderEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getQualifiedNameHolder_DefaultName() {
		return (EAttribute) qualifiedNameHolderEClass.getEStructuralFeatures().get(3);
	}

	public EClass getCorrelationSets() {
		return correlationSetsEClass;
	}

	/**
	 * Position 0, feature ID 2; a containment list of QualifiedNameHolder objects.
	 */
	public EReference getCorrelationSets_Children() {
		return (EReference) correlationSetsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLabelPair() {
		return labelPairEClass;
	}

	/**
	 * Position 0, feature ID 7; position 1 below is ID 8; both are string attributes.
	 */
	public EAttribute getLabelPair_Name7() {
		return (EAttribute) labelPairEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLabelPair_Label() {
		return (EAttribute) labelPairEClass.getEStructuralFeatures().get(1);
	}

	public EClass getModelAccessors() {
		return modelAccessorsEClass;
	}

	/**
	 * Position 0, feature ID 7; positions 0 to 13 are single containments with IDs 7 to 20.
	 */
	public EReference getModelAccessors_StyleSheet() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getModelAccessors_Font() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(1);
	}

	public EReference getModelAccessors_Color() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(2);
	}

	public EReference getModelAccessors_Border() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(3);
	}

	public EReference getModelAccessors_Layout() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(4);
	}

	public EReference getModelAccessors_Anchor() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(5);
	}

	public EReference getModelAccessors_Router() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(6);
	}

	public EReference getModelAccessors_Bounds() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(7);
	}

	public EReference getModelAccessors_Target() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(8);
	}

	public EReference getModelAccessors_Source() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(9);
	}

	public EReference getModelAccessors_ParentModel() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(10);
	}

	public EReference getModelAccessors_Owner() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(11);
	}

	public EReference getModelAccessors_NameProvider() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(12);
	}

	public EReference getModelAccessors_Metadata() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Position 14, created with createEAttribute and ID 21, the one attribute among the references
	 * of this class; the cast to EAttribute depends on that.
	 */
	public EAttribute getModelAccessors_Title() {
		return (EAttribute) modelAccessorsEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Position 15, feature ID 22, the last own feature of ModelAccessors.
	 */
	public EReference getModelAccessors_Palette() {
		return (EReference) modelAccessorsEClass.getEStructuralFeatures().get(15);
	}

	public EClass getElementHolder2() {
		return elementHolder2EClass;
	}

	/**
	 * Position 0, feature ID 7, a single containment of a MultiSlotEditModel object.
	 */
	public EReference getElementHolder2_Element() {
		return (EReference) elementHolder2EClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1, feature ID 8; a containment list of the same type as the single slot at position
	 * 0.
	 */
	public EReference getElementHolder2_Elements() {
		return (EReference) elementHolder2EClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Enum and data type getters return the fields set at the end of createPackageContents; like
	 * the class getters, they return null before it has run.
	 */
	public EEnum getUnconstrainedTypeA() {
		return unconstrainedTypeAEEnum;
	}

	public EEnum getBpelYesNo() {
		return bpelYesNoEEnum;
	}

	public EEnum getTRoles() {
		return tRolesEEnum;
	}

	public EDataType getUnconstrainedTypeAObject() {
		return unconstrainedTypeAObjectEDataType;
	}

	/**
	 * Its instance class is java.util.List, which is why that type is imported.
	 */
	public EDataType getQNameList() {
		return qNameListEDataType;
	}

	public EDataType getString1() {
		return string1EDataType;
	}

	public EDataType getBpelYesNoObject() {
		return bpelYesNoObjectEDataType;
	}

	public EDataType getString2() {
		return string2EDataType;
	}

	public EDataType getString3() {
		return string3EDataType;
	}

	public EDataType getTRolesObject() {
		return tRolesObjectEDataType;
	}

	/**
	 * Creates the meta-model objects for the package. Each createEClass call gives the class the ID
	 * passed in; each feature gets the ID it has in the classes that own or inherit it, which is
	 * the ID the model classes switch on.
	 */
	public void createPackageContents() {
		// A second call returns without touching the fields, so the classifiers made by the first
		// call stay in place.
		if (isCreated) {
			return;
		}
		// Set before any classifier is made, so a call that arrives during creation returns at
		// once instead of adding a second set.
		isCreated = true;

		// Each class is created and its own features are added straight after it, so its own
		// feature list holds them in exactly this call order, which the getters above rely on.
		labeledElementEClass = createEClass(0);
		// Feature IDs here follow one rule: the number of features the class inherits plus its
		// position among its own. LabeledElement inherits 2 + 15 = 17, so its first own feature is
		// 17.
		createEAttribute(labeledElementEClass, 17);

		// No supertype, so its IDs start at 0 and run to 5.
		documentRootEClass = createEClass(1);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);

		// Nameable inherits two features, so its name attribute is 2 + 0 = 2.
		nameableEClass = createEClass(2);
		createEAttribute(nameableEClass, 2);

		// ElementModel's own features take IDs 2 to 6, which makes 7 the first ID of every class
		// whose supertype is ElementModel.
		elementModelEClass = createEClass(3);
		createEReference(elementModelEClass, 2);
		createEReference(elementModelEClass, 3);
		createEAttribute(elementModelEClass, 4);
		createEAttribute(elementModelEClass, 5);
		createEAttribute(elementModelEClass, 6);

		// Fifteen references with IDs 2 to 16; the getters for slot1 to slot15 read them at
		// positions 0 to 14.
		multiSlotEditModelEClass = createEClass(4);
		createEReference(multiSlotEditModelEClass, 2);
		createEReference(multiSlotEditModelEClass, 3);
		createEReference(multiSlotEditModelEClass, 4);
		createEReference(multiSlotEditModelEClass, 5);
		createEReference(multiSlotEditModelEClass, 6);
		createEReference(multiSlotEditModelEClass, 7);
		createEReference(multiSlotEditModelEClass, 8);
		createEReference(multiSlotEditModelEClass, 9);
		createEReference(multiSlotEditModelEClass, 10);
		createEReference(multiSlotEditModelEClass, 11);
		createEReference(multiSlotEditModelEClass, 12);
		createEReference(multiSlotEditModelEClass, 13);
		createEReference(multiSlotEditModelEClass, 14);
		createEReference(multiSlotEditModelEClass, 15);
		createEReference(multiSlotEditModelEClass, 16);

		// The same layout as MultiSlotEditModel: fifteen references with IDs 2 to 16.
		elementAccessors2EClass = createEClass(5);
		createEReference(elementAccessors2EClass, 2);
		createEReference(elementAccessors2EClass, 3);
		createEReference(elementAccessors2EClass, 4);
		createEReference(elementAccessors2EClass, 5);
		createEReference(elementAccessors2EClass, 6);
		createEReference(elementAccessors2EClass, 7);
		createEReference(elementAccessors2EClass, 8);
		createEReference(elementAccessors2EClass, 9);
		createEReference(elementAccessors2EClass, 10);
		createEReference(elementAccessors2EClass, 11);
		createEReference(elementAccessors2EClass, 12);
		createEReference(elementAccessors2EClass, 13);
		createEReference(elementAccessors2EClass, 14);
		createEReference(elementAccessors2EClass, 15);
		createEReference(elementAccessors2EClass, 16);

		// ElementListHolder inherits the 7 features of ElementModel, so its first own feature is 7
		// + 0 = 7.
		elementListHolderEClass = createEClass(6);
		createEReference(elementListHolderEClass, 7);

		// QNameAware inherits 2 + 15 = 17 features from ElementAccessors2, so its attributes are
		// 17 and 18.
		qNameAwareEClass = createEClass(7);
		createEAttribute(qNameAwareEClass, 17);
		createEAttribute(qNameAwareEClass, 18);

		stringValueHolderEClass = createEClass(8);
		createEAttribute(stringValueHolderEClass, 7);

		// A class without own features still gets its classifier ID here, which keeps the
		// numbering of the classifiers after it in step.
		namedDiagramElementEClass = createEClass(9);

		wireEndpointsEClass = createEClass(10);

		// NamedRoute inherits two features, so its attributes are 2 and 3, and AsItem, which
		// extends it, starts at 4.
		namedRouteEClass = createEClass(11);
		createEAttribute(namedRouteEClass, 2);
		createEAttribute(namedRouteEClass, 3);

		ownedElementsProviderEClass = createEClass(12);
		createEReference(ownedElementsProviderEClass, 2);

		xmlNamespaceBindingEClass = createEClass(13);
		createEAttribute(xmlNamespaceBindingEClass, 2);
		createEAttribute(xmlNamespaceBindingEClass, 3);

		nodeListOwnerEClass = createEClass(14);

		asItemsOwnerEClass = createEClass(15);
		createEReference(asItemsOwnerEClass, 2);

		// AsItem inherits 2 from FeatureMapHolder and 2 from NamedRoute, so its endpoint is 4.
		asItemEClass = createEClass(16);
		createEAttribute(asItemEClass, 4);

		modelElementMarker2EClass = createEClass(17);

		diagramContentEClass = createEClass(18);
		createEReference(diagramContentEClass, 2);
		createEReference(diagramContentEClass, 3);

		// FeatureMapHolder is created after many of its subclasses; that is harmless, because the
		// IDs are given explicitly and supertypes are only linked in initializePackageContents.
		featureMapHolderEClass = createEClass(19);
		createEAttribute(featureMapHolderEClass, 0);
		createEAttribute(featureMapHolderEClass, 1);

		typedContainerModelEClass = createEClass(20);
		createEReference(typedContainerModelEClass, 2);
		createEReference(typedContainerModelEClass, 3);

		// GroupedElements inherits 7 features, so its seventeen own features take IDs 7 to 23.
		groupedElementsEClass = createEClass(21);
		createEReference(groupedElementsEClass, 7);
		// The group feature map is created as an attribute with ID 8; the name group:8 in the
		// annotations repeats this number.
		createEAttribute(groupedElementsEClass, 8);
		// IDs 9 to 23 go to the fifteen lists that the annotations make members of the group map.
		createEReference(groupedElementsEClass, 9);
		createEReference(groupedElementsEClass, 10);
		createEReference(groupedElementsEClass, 11);
		createEReference(groupedElementsEClass, 12);
		createEReference(groupedElementsEClass, 13);
		createEReference(groupedElementsEClass, 14);
		createEReference(groupedElementsEClass, 15);
		createEReference(groupedElementsEClass, 16);
		createEReference(groupedElementsEClass, 17);
		createEReference(groupedElementsEClass, 18);
		createEReference(groupedElementsEClass, 19);
		createEReference(groupedElementsEClass, 20);
		createEReference(groupedElementsEClass, 21);
		createEReference(groupedElementsEClass, 22);
		createEReference(groupedElementsEClass, 23);

		// ElementProperties inherits two features, so its eight attributes take IDs 2 to 9, and
		// ElementMarker inherits all ten.
		elementPropertiesEClass = createEClass(22);
		createEAttribute(elementPropertiesEClass, 2);
		createEAttribute(elementPropertiesEClass, 3);
		createEAttribute(elementPropertiesEClass, 4);
		createEAttribute(elementPropertiesEClass, 5);
		createEAttribute(elementPropertiesEClass, 6);
		createEAttribute(elementPropertiesEClass, 7);
		createEAttribute(elementPropertiesEClass, 8);
		createEAttribute(elementPropertiesEClass, 9);

		// Four references with IDs 7 to 10, followed by five attributes with IDs 11 to 15.
		namedElementPropertiesEClass = createEClass(23);
		createEReference(namedElementPropertiesEClass, 7);
		createEReference(namedElementPropertiesEClass, 8);
		createEReference(namedElementPropertiesEClass, 9);
		createEReference(namedElementPropertiesEClass, 10);
		// The first attribute of this class, at own position 4 and feature ID 11.
		createEAttribute(namedElementPropertiesEClass, 11);
		createEAttribute(namedElementPropertiesEClass, 12);
		createEAttribute(namedElementPropertiesEClass, 13);
		createEAttribute(namedElementPropertiesEClass, 14);
		createEAttribute(namedElementPropertiesEClass, 15);

		textHolderEClass = createEClass(24);
		createEAttribute(textHolderEClass, 2);

		elementListHolder2EClass = createEClass(25);
		createEReference(elementListHolder2EClass, 2);

		describedElementEClass = createEClass(26);

		elementProperties2EClass = createEClass(27);

		// ElementMarker inherits 2 + 8 = 10 features and adds none.
		elementMarkerEClass = createEClass(28);

		tVariableEClass = createEClass(29);
		createEReference(tVariableEClass, 2);
		createEAttribute(tVariableEClass, 3);

		namedReferenceEClass = createEClass(30);
		createEAttribute(namedReferenceEClass, 2);
		createEAttribute(namedReferenceEClass, 3);
		createEAttribute(namedReferenceEClass, 4);
		createEAttribute(namedReferenceEClass, 5);

		itemContainerEClass = createEClass(31);
		createEReference(itemContainerEClass, 2);

		itemListProviderEClass = createEClass(32);
		createEReference(itemListProviderEClass, 2);

		// OwnedUse inherits 7 features: two references with IDs 7 and 8, then an attribute with ID
		// 9.
		ownedUseEClass = createEClass(33);
		createEReference(ownedUseEClass, 7);
		createEReference(ownedUseEClass, 8);
		createEAttribute(ownedUseEClass, 9);

		// BpelProcess inherits two features: three attributes with IDs 2 to 4, then five
		// references with IDs 5 to 9.
		bpelProcessEClass = createEClass(34);
		createEAttribute(bpelProcessEClass, 2);
		createEAttribute(bpelProcessEClass, 3);
		createEAttribute(bpelProcessEClass, 4);
		createEReference(bpelProcessEClass, 5);
		createEReference(bpelProcessEClass, 6);
		createEReference(bpelProcessEClass, 7);
		createEReference(bpelProcessEClass, 8);
		createEReference(bpelProcessEClass, 9);

		// One reference with ID 7, then five attributes with IDs 8 to 12.
		typedElementInfoEClass = createEClass(35);
		createEReference(typedElementInfoEClass, 7);
		createEAttribute(typedElementInfoEClass, 8);
		createEAttribute(typedElementInfoEClass, 9);
		createEAttribute(typedElementInfoEClass, 10);
		createEAttribute(typedElementInfoEClass, 11);
		createEAttribute(typedElementInfoEClass, 12);

		attributeEClass = createEClass(36);

		// Twenty-one own features with IDs 7 to 27, at own positions 0 to 20.
		modelReferencesEClass = createEClass(37);
		createEReference(modelReferencesEClass, 7);
		createEReference(modelReferencesEClass, 8);
		createEReference(modelReferencesEClass, 9);
		createEReference(modelReferencesEClass, 10);
		createEReference(modelReferencesEClass, 11);
		createEReference(modelReferencesEClass, 12);
		createEReference(modelReferencesEClass, 13);
		createEReference(modelReferencesEClass, 14);
		createEReference(modelReferencesEClass, 15);
		createEReference(modelReferencesEClass, 16);
		createEReference(modelReferencesEClass, 17);
		createEReference(modelReferencesEClass, 18);
		createEReference(modelReferencesEClass, 19);
		createEReference(modelReferencesEClass, 20);
		createEReference(modelReferencesEClass, 21);
		createEReference(modelReferencesEClass, 22);
		createEReference(modelReferencesEClass, 23);
		createEReference(modelReferencesEClass, 24);
		createEReference(modelReferencesEClass, 25);
		// The only attribute among the features of ModelReferences: own position 19, feature ID 7
		// + 19 = 26.
		createEAttribute(modelReferencesEClass, 26);
		createEReference(modelReferencesEClass, 27);

		// ContentHolder inherits 7 features, so its own features run from 7 to 22.
		contentHolderEClass = createEClass(38);
		// The feature map is made first, as an attribute with ID 7; the name features:7 in the
		// annotations repeats this number.
		createEAttribute(contentHolderEClass, 7);
		createEReference(contentHolderEClass, 8);
		createEReference(contentHolderEClass, 9);
		createEReference(contentHolderEClass, 10);
		createEReference(contentHolderEClass, 11);
		createEReference(contentHolderEClass, 12);
		createEReference(contentHolderEClass, 13);
		createEReference(contentHolderEClass, 14);
		createEReference(contentHolderEClass, 15);
		createEReference(contentHolderEClass, 16);
		createEReference(contentHolderEClass, 17);
		createEReference(contentHolderEClass, 18);
		createEReference(contentHolderEClass, 19);
		createEReference(contentHolderEClass, 20);
		createEReference(contentHolderEClass, 21);
		createEReference(contentHolderEClass, 22);

		columnAttributesEClass = createEClass(39);
		createEAttribute(columnAttributesEClass, 2);
		createEAttribute(columnAttributesEClass, 3);

		elementHolderEClass = createEClass(40);
		createEReference(elementHolderEClass, 7);
		createEReference(elementHolderEClass, 8);

		labelHolderEClass = createEClass(41);
		createEAttribute(labelHolderEClass, 2);

		editPartMarkerEClass = createEClass(42);

		qNameBindingEClass = createEClass(43);
		createEAttribute(qNameBindingEClass, 7);
		createEAttribute(qNameBindingEClass, 8);

		qualifiedNameHolderEClass = createEClass(44);
		createEAttribute(qualifiedNameHolderEClass, 2);
		createEAttribute(qualifiedNameHolderEClass, 3);
		createEAttribute(qualifiedNameHolderEClass, 4);
		createEAttribute(qualifiedNameHolderEClass, 5);

		correlationSetsEClass = createEClass(45);
		createEReference(correlationSetsEClass, 2);

		labelPairEClass = createEClass(46);
		createEAttribute(labelPairEClass, 7);
		createEAttribute(labelPairEClass, 8);

		// ModelAccessors inherits 7 features, so its sixteen own features run from 7 to 22.
		modelAccessorsEClass = createEClass(47);
		createEReference(modelAccessorsEClass, 7);
		createEReference(modelAccessorsEClass, 8);
		createEReference(modelAccessorsEClass, 9);
		createEReference(modelAccessorsEClass, 10);
		createEReference(modelAccessorsEClass, 11);
		createEReference(modelAccessorsEClass, 12);
		createEReference(modelAccessorsEClass, 13);
		createEReference(modelAccessorsEClass, 14);
		createEReference(modelAccessorsEClass, 15);
		createEReference(modelAccessorsEClass, 16);
		createEReference(modelAccessorsEClass, 17);
		createEReference(modelAccessorsEClass, 18);
		createEReference(modelAccessorsEClass, 19);
		createEReference(modelAccessorsEClass, 20);
		// Own position 14, so feature ID 7 + 14 = 21; the one attribute among the references of
		// this class.
		createEAttribute(modelAccessorsEClass, 21);
		createEReference(modelAccessorsEClass, 22);

		elementHolder2EClass = createEClass(48);
		createEReference(elementHolder2EClass, 7);
		createEReference(elementHolder2EClass, 8);

		// Classifier IDs continue as one sequence over classes, enums and data types, and each
		// call adds its classifier to the package in that same order, so every classifier's ID
		// equals its position in the package.
		unconstrainedTypeAEEnum = createEEnum(49);
		bpelYesNoEEnum = createEEnum(50);
		tRolesEEnum = createEEnum(51);
		// The data types take IDs 52 to 58, after the three enums.
		unconstrainedTypeAObjectEDataType = createEDataType(52);
		qNameListEDataType = createEDataType(53);
		string1EDataType = createEDataType(54);
		bpelYesNoObjectEDataType = createEDataType(55);
		string2EDataType = createEDataType(56);
		string3EDataType = createEDataType(57);
		tRolesObjectEDataType = createEDataType(58);
	}

	/**
	 * Completes the initialization of the package: names, instance classes, supertypes and the types
	 * and multiplicities of the features.
	 */
	public void initializePackageContents() {
		// A second call would add supertypes and enum literals twice, so it returns here.
		if (isInitialized) {
			return;
		}
		// Set before any work, so a call that arrives during initialization returns at once.
		isInitialized = true;

		// Sets the package name, prefix and namespace URI from the constants of ModelPackage.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// The Ecore package supplies the EString, EFeatureMapEntry, EObject and
		// EStringToStringMapEntry types used below.
		EcorePackage theEcorePackage = (EcorePackage) EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);
		// Supplies the QName type; getInstance touches the XML type package before this runs.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Supertypes: one chain per class, the same as the chain of the implementation classes.
		labeledElementEClass.getESuperTypes().add(this.getMultiSlotEditModel());
		// Every class except DocumentRoot and FeatureMapHolder gets exactly one supertype, and the
		// IDs used in createPackageContents assume these links: FeatureMapHolder contributes two
		// features, ElementModel five more, and ElementAccessors2 and MultiSlotEditModel fifteen
		// each.
		nameableEClass.getESuperTypes().add(this.getFeatureMapHolder());
		elementModelEClass.getESuperTypes().add(this.getFeatureMapHolder());
		multiSlotEditModelEClass.getESuperTypes().add(this.getFeatureMapHolder());
		elementAccessors2EClass.getESuperTypes().add(this.getFeatureMapHolder());
		// Subclasses of ElementModel inherit seven features, which is why their own features begin
		// at ID 7.
		elementListHolderEClass.getESuperTypes().add(this.getElementModel());
		// Subclasses of ElementAccessors2 inherit seventeen features; QNameAware's attributes
		// therefore start at 17.
		qNameAwareEClass.getESuperTypes().add(this.getElementAccessors2());
		stringValueHolderEClass.getESuperTypes().add(this.getElementModel());
		namedDiagramElementEClass.getESuperTypes().add(this.getElementAccessors2());
		wireEndpointsEClass.getESuperTypes().add(this.getElementModel());
		namedRouteEClass.getESuperTypes().add(this.getFeatureMapHolder());
		ownedElementsProviderEClass.getESuperTypes().add(this.getFeatureMapHolder());
		xmlNamespaceBindingEClass.getESuperTypes().add(this.getFeatureMapHolder());
		nodeListOwnerEClass.getESuperTypes().add(this.getElementModel());
		asItemsOwnerEClass.getESuperTypes().add(this.getFeatureMapHolder());
		// A two-level chain, AsItem to NamedRoute to FeatureMapHolder, giving AsItem four
		// inherited features.
		asItemEClass.getESuperTypes().add(this.getNamedRoute());
		modelElementMarker2EClass.getESuperTypes().add(this.getElementModel());
		diagramContentEClass.getESuperTypes().add(this.getFeatureMapHolder());
		typedContainerModelEClass.getESuperTypes().add(this.getFeatureMapHolder());
		groupedElementsEClass.getESuperTypes().add(this.getElementModel());
		elementPropertiesEClass.getESuperTypes().add(this.getFeatureMapHolder());
		namedElementPropertiesEClass.getESuperTypes().add(this.getElementModel());
		textHolderEClass.getESuperTypes().add(this.getFeatureMapHolder());
		elementListHolder2EClass.getESuperTypes().add(this.getFeatureMapHolder());
		describedElementEClass.getESuperTypes().add(this.getElementAccessors2());
		elementProperties2EClass.getESuperTypes().add(this.getElementAccessors2());
		// A two-level chain, ElementMarker to ElementProperties to FeatureMapHolder, giving
		// ElementMarker ten inherited features.
		elementMarkerEClass.getESuperTypes().add(this.getElementProperties());
		tVariableEClass.getESuperTypes().add(this.getFeatureMapHolder());
		namedReferenceEClass.getESuperTypes().add(this.getFeatureMapHolder());
		itemContainerEClass.getESuperTypes().add(this.getFeatureMapHolder());
		itemListProviderEClass.getESuperTypes().add(this.getFeatureMapHolder());
		ownedUseEClass.getESuperTypes().add(this.getElementModel());
		bpelProcessEClass.getESuperTypes().add(this.getFeatureMapHolder());
		typedElementInfoEClass.getESuperTypes().add(this.getElementModel());
		attributeEClass.getESuperTypes().add(this.getElementModel());
		modelReferencesEClass.getESuperTypes().add(this.getElementModel());
		contentHolderEClass.getESuperTypes().add(this.getElementModel());
		columnAttributesEClass.getESuperTypes().add(this.getFeatureMapHolder());
		elementHolderEClass.getESuperTypes().add(this.getElementModel());
		labelHolderEClass.getESuperTypes().add(this.getFeatureMapHolder());
		editPartMarkerEClass.getESuperTypes().add(this.getElementModel());
		qNameBindingEClass.getESuperTypes().add(this.getElementModel());
		qualifiedNameHolderEClass.getESuperTypes().add(this.getFeatureMapHolder());
		correlationSetsEClass.getESuperTypes().add(this.getFeatureMapHolder());
		labelPairEClass.getESuperTypes().add(this.getElementModel());
		modelAccessorsEClass.getESuperTypes().add(this.getElementModel());
		elementHolder2EClass.getESuperTypes().add(this.getElementModel());

		// Each class is bound to its Java interface and name and marked neither abstract nor an
		// interface, so objects of every class in this package can be created.
		initEClass(labeledElementEClass, LabeledElement.class, "LabeledElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the type come the name, no default value, lower bound 0, upper bound 1 and the
		// owning interface, then the flags; this makes an ordinary stored, changeable,
		// single-valued string.
		initEAttribute(getLabeledElement_Condition(), theEcorePackage.getEString(), "condition", null, 0, 1, LabeledElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 means unbounded. Feature-map attributes are marked not unique, so equal
		// entries may appear more than once in the list.
		initEAttribute(getDocumentRoot_Mixed(), theEcorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A transient containment list of string-to-string map entries; transient features are not
		// written when a resource is saved.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), theEcorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, DocumentRoot.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), theEcorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, DocumentRoot.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is the unspecified multiplicity of EMF. With the transient, volatile and
		// derived flags, this reference has no field of its own and is not saved directly; its XML
		// form comes from the element annotation added later.
		initEReference(getDocumentRoot_Child(), theEcorePackage.getEObject(), null, "child", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Note(), theEcorePackage.getEObject(), null, "note", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Constraint(), theEcorePackage.getEObject(), null, "constraint", null, 0, -2, DocumentRoot.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(nameableEClass, Nameable.class, "Nameable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNameable_Name(), theEcorePackage.getEString(), "name", null, 0, 1, Nameable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elementModelEClass, ElementModel.class, "ElementModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A containment list: IS_COMPOSITE makes each LabelHolder owned by this element, and
		// !IS_RESOLVE_PROXIES means the contained objects are held directly rather than resolved
		// from proxies.
		initEReference(getElementModel_Attributes(), this.getLabelHolder(), null, "attributes", null, 0, -1, ElementModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementModel_Operations(), this.getColumnAttributes(), null, "operations", null, 0, -1, ElementModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementModel_Name(), theEcorePackage.getEString(), "name", null, 0, 1, ElementModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementModel_Visibility(), theEcorePackage.getEString(), "visibility", null, 0, 1, ElementModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the BpelYesNo enum made in this package, so it takes that enum's literals
		// rather than free strings.
		initEAttribute(getElementModel_Type(), this.getBpelYesNo(), "type", null, 0, 1, ElementModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(multiSlotEditModelEClass, MultiSlotEditModel.class, "MultiSlotEditModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each slot is a single containment (upper bound 1) of a different class; setting an
		// object into a slot makes this model its container, which removes it from any previous
		// container.
		initEReference(getMultiSlotEditModel_Slot1(), this.getModelElementMarker2(), null, "slot1", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot2(), this.getNamedElementProperties(), null, "slot2", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot3(), this.getTypedElementInfo(), null, "slot3", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot4(), this.getAttribute(), null, "slot4", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot5(), this.getElementListHolder(), null, "slot5", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot6(), this.getLabelPair(), null, "slot6", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot7(), this.getQNameBinding(), null, "slot7", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot8(), this.getEditPartMarker(), null, "slot8", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot9(), this.getGroupedElements(), null, "slot9", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot10(), this.getElementHolder(), null, "slot10", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot11(), this.getModelAccessors(), null, "slot11", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot12(), this.getContentHolder(), null, "slot12", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot13(), this.getOwnedUse(), null, "slot13", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot14(), this.getModelReferences(), null, "slot14", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMultiSlotEditModel_Slot15(), this.getElementHolder2(), null, "slot15", null, 0, 1, MultiSlotEditModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elementAccessors2EClass, ElementAccessors2.class, "ElementAccessors2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The same fifteen target types as the slots of MultiSlotEditModel, in nearly the same
		// order.
		initEReference(getElementAccessors2_ModelElementMarker(), this.getModelElementMarker2(), null, "modelElementMarker", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_NamedElementProperties(), this.getNamedElementProperties(), null, "namedElementProperties", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_TypedElementInfo(), this.getTypedElementInfo(), null, "typedElementInfo", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_Attribute(), this.getAttribute(), null, "attribute", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_ElementListHolder(), this.getElementListHolder(), null, "elementListHolder", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_LabelPair(), this.getLabelPair(), null, "labelPair", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_QNameBinding(), this.getQNameBinding(), null, "qNameBinding", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_EditPartMarker(), this.getEditPartMarker(), null, "editPartMarker", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_GroupedElements(), this.getGroupedElements(), null, "groupedElements", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_ElementHolder(), this.getElementHolder(), null, "elementHolder", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_ModelAccessors(), this.getModelAccessors(), null, "modelAccessors", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_ContentHolder(), this.getContentHolder(), null, "contentHolder", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_ModelElementContainer(), this.getOwnedUse(), null, "modelElementContainer", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_ModelReferences(), this.getModelReferences(), null, "modelReferences", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementAccessors2_StringValueHolder(), this.getStringValueHolder(), null, "stringValueHolder", null, 0, 1, ElementAccessors2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elementListHolderEClass, ElementListHolder.class, "ElementListHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A containment list of WireEndpoints objects, which add no features beyond those of
		// ElementModel.
		initEReference(getElementListHolder_Elements(), this.getWireEndpoints(), null, "elements", null, 0, -1, ElementListHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(qNameAwareEClass, QNameAware.class, "QNameAware", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by the QName type of the XML type package, fetched from the registry above.
		initEAttribute(getQNameAware_QName(), theXMLTypePackage.getQName(), "qName", null, 0, 1, QNameAware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQNameAware_DisplayName(), theEcorePackage.getEString(), "displayName", null, 0, 1, QNameAware.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stringValueHolderEClass, StringValueHolder.class, "StringValueHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStringValueHolder_Scope(), theEcorePackage.getEString(), "scope", null, 0, 1, StringValueHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(namedDiagramElementEClass, NamedDiagramElement.class, "NamedDiagramElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(wireEndpointsEClass, WireEndpoints.class, "WireEndpoints", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(namedRouteEClass, NamedRoute.class, "NamedRoute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamedRoute_Name(), theEcorePackage.getEString(), "name", null, 0, 1, NamedRoute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the BpelYesNo enum; AsItem inherits this attribute at feature ID 3.
		initEAttribute(getNamedRoute_Route(), this.getBpelYesNo(), "route", null, 0, 1, NamedRoute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ownedElementsProviderEClass, OwnedElementsProvider.class, "OwnedElementsProvider", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOwnedElementsProvider_OwnedElements(), this.getNamedRoute(), null, "ownedElements", null, 0, -1, OwnedElementsProvider.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(xmlNamespaceBindingEClass, XmlNamespaceBinding.class, "XmlNamespaceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getXmlNamespaceBinding_NamespaceUri(), theEcorePackage.getEString(), "namespaceUri", null, 0, 1, XmlNamespaceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound 1 even though the data type's instance class is List: the attribute holds
		// one value, and that value is a whole list.
		initEAttribute(getXmlNamespaceBinding_QualifiedNames(), this.getQNameList(), "qualifiedNames", null, 0, 1, XmlNamespaceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(nodeListOwnerEClass, NodeListOwner.class, "NodeListOwner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(asItemsOwnerEClass, AsItemsOwner.class, "AsItemsOwner", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAsItemsOwner_Items(), this.getAsItem(), null, "items", null, 0, -1, AsItemsOwner.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(asItemEClass, AsItem.class, "AsItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by the enum with three literals, so an AsItem carries one of REQUEST, RESPONSE or
		// REQUEST_RESPONSE.
		initEAttribute(getAsItem_Endpoint(), this.getUnconstrainedTypeA(), "endpoint", null, 0, 1, AsItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(modelElementMarker2EClass, ModelElementMarker2.class, "ModelElementMarker2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(diagramContentEClass, DiagramContent.class, "DiagramContent", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDiagramContent_Nodes(), this.getElementProperties2(), null, "nodes", null, 0, -1, DiagramContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDiagramContent_Links(), this.getDescribedElement(), null, "links", null, 0, -1, DiagramContent.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(featureMapHolderEClass, FeatureMapHolder.class, "FeatureMapHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An unbounded, non-unique feature map; the annotations later make it the element wildcard
		// inherited by almost every class.
		initEAttribute(getFeatureMapHolder_Any(), theEcorePackage.getEFeatureMapEntry(), "any", null, 0, -1, FeatureMapHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFeatureMapHolder_AnyAttribute(), theEcorePackage.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, FeatureMapHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(typedContainerModelEClass, TypedContainerModel.class, "TypedContainerModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTypedContainerModel_Items(), this.getQNameAware(), null, "items", null, 0, -1, TypedContainerModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A single containment next to the list above, typed by ElementAccessors2.
		initEReference(getTypedContainerModel_Contained(), this.getElementAccessors2(), null, "contained", null, 0, 1, TypedContainerModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(groupedElementsEClass, GroupedElements.class, "GroupedElements", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getGroupedElements_Content(), this.getElementListHolder2(), null, "content", null, 0, 1, GroupedElements.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The group map stores the entries of all fifteen lists below, which are marked derived
		// and volatile and have no storage of their own.
		initEAttribute(getGroupedElements_Group(), theEcorePackage.getEFeatureMapEntry(), "group", null, 0, -1, GroupedElements.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The first of the fifteen derived lists; the annotations make each of them a member of
		// the group map.
		initEReference(getGroupedElements_OwnedComments(), this.getModelElementMarker2(), null, "ownedComments", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedClasses(), this.getNamedElementProperties(), null, "ownedClasses", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedInterfaces(), this.getTypedElementInfo(), null, "ownedInterfaces", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedAttributes(), this.getAttribute(), null, "ownedAttributes", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedOperations(), this.getElementListHolder(), null, "ownedOperations", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedPorts(), this.getLabelPair(), null, "ownedPorts", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedComponents(), this.getQNameBinding(), null, "ownedComponents", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedPackages(), this.getEditPartMarker(), null, "ownedPackages", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// GroupedElements can contain further GroupedElements, so groups nest to any depth.
		initEReference(getGroupedElements_NestedGroups(), this.getGroupedElements(), null, "nestedGroups", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedEnums(), this.getElementHolder(), null, "ownedEnums", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedRealizations(), this.getModelAccessors(), null, "ownedRealizations", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedTypes(), this.getContentHolder(), null, "ownedTypes", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedUses(), this.getOwnedUse(), null, "ownedUses", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedLinks(), this.getModelReferences(), null, "ownedLinks", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getGroupedElements_OwnedSignals(), this.getElementHolder2(), null, "ownedSignals", null, 0, -1, GroupedElements.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(elementPropertiesEClass, ElementProperties.class, "ElementProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Typed by the TRoles enum, which has two literals.
		initEAttribute(getElementProperties_ParentModel(), this.getTRoles(), "parentModel", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_Label(), theEcorePackage.getEString(), "label", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_Layout(), this.getBpelYesNo(), "layout", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_Title(), theEcorePackage.getEString(), "title", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_Description(), theEcorePackage.getEString(), "description", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_QualifiedName(), theXMLTypePackage.getQName(), "qualifiedName", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_Stereotype(), theEcorePackage.getEString(), "stereotype", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElementProperties_Alias(), theEcorePackage.getEString(), "alias", null, 0, 1, ElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(namedElementPropertiesEClass, NamedElementProperties.class, "NamedElementProperties", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getNamedElementProperties_FirstProperty(), this.getAsItemsOwner(), null, "firstProperty", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNamedElementProperties_Children(), this.getQNameAware(), null, "children", null, 0, -1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getNamedElementProperties_Type3(), this.getElementAccessors2(), null, "type3", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by FeatureMapHolder, so an object of any class in this package except DocumentRoot
		// can fill this slot, since every other supertype chain reaches FeatureMapHolder.
		initEReference(getNamedElementProperties_Route(), this.getFeatureMapHolder(), null, "route", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedElementProperties_Name3(), theEcorePackage.getEString(), "name3", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedElementProperties_DisplayName(), theEcorePackage.getEString(), "displayName", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedElementProperties_Alias(), theEcorePackage.getEString(), "alias", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedElementProperties_Note(), theEcorePackage.getEString(), "note", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedElementProperties_QualifiedName(), theXMLTypePackage.getQName(), "qualifiedName", null, 0, 1, NamedElementProperties.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(textHolderEClass, TextHolder.class, "TextHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTextHolder_Text(), theEcorePackage.getEString(), "text", null, 0, 1, TextHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elementListHolder2EClass, ElementListHolder2.class, "ElementListHolder2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getElementListHolder2_Controls(), this.getTextHolder(), null, "controls", null, 0, -1, ElementListHolder2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(describedElementEClass, DescribedElement.class, "DescribedElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(elementProperties2EClass, ElementProperties2.class, "ElementProperties2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(elementMarkerEClass, ElementMarker.class, "ElementMarker", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(tVariableEClass, TVariable.class, "TVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A containment list of Nameable objects, each carrying one name attribute.
		initEReference(getTVariable_Annotations(), this.getNameable(), null, "annotations", null, 0, -1, TVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTVariable_Type(), theEcorePackage.getEString(), "type", null, 0, 1, TVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(namedReferenceEClass, NamedReference.class, "NamedReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getNamedReference_Name(), theEcorePackage.getEString(), "name", null, 0, 1, NamedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedReference_Title(), theEcorePackage.getEString(), "title", null, 0, 1, NamedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedReference_QName(), theXMLTypePackage.getQName(), "qName", null, 0, 1, NamedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getNamedReference_Namespace(), theEcorePackage.getEString(), "namespace", null, 0, 1, NamedReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(itemContainerEClass, ItemContainer.class, "ItemContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getItemContainer_Entries(), this.getNamedReference(), null, "entries", null, 0, -1, ItemContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(itemListProviderEClass, ItemListProvider.class, "ItemListProvider", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getItemListProvider_Items(), this.getTVariable(), null, "items", null, 0, -1, ItemListProvider.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(ownedUseEClass, OwnedUse.class, "OwnedUse", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOwnedUse_ElementProperties(), this.getElementProperties2(), null, "elementProperties", null, 0, -1, OwnedUse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A containment list of DescribedElement objects, a class with no own features.
		initEReference(getOwnedUse_DescribedElements(), this.getDescribedElement(), null, "describedElements", null, 0, -1, OwnedUse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOwnedUse_YesNo(), this.getBpelYesNo(), "yesNo", null, 0, 1, OwnedUse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bpelProcessEClass, BpelProcess.class, "BpelProcess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getBpelProcess_Name(), theEcorePackage.getEString(), "name", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBpelProcess_TargetNamespace(), theEcorePackage.getEString(), "targetNamespace", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBpelProcess_SuppressJoinFailure(), this.getBpelYesNo(), "suppressJoinFailure", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Five single containments, each of a different container class: ContentHolder,
		// GroupedElements, ElementHolder2, OwnedUse and ModelAccessors.
		initEReference(getBpelProcess_Sequence(), this.getContentHolder(), null, "sequence", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBpelProcess_Flow(), this.getGroupedElements(), null, "flow", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBpelProcess_Switch(), this.getElementHolder2(), null, "switch", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBpelProcess_Pick(), this.getOwnedUse(), null, "pick", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getBpelProcess_While(), this.getModelAccessors(), null, "while", null, 0, 1, BpelProcess.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(typedElementInfoEClass, TypedElementInfo.class, "TypedElementInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A single containment of an OwnedElementsProvider, which in turn holds a list of
		// NamedRoute objects.
		initEReference(getTypedElementInfo_TypeRef(), this.getOwnedElementsProvider(), null, "typeRef", null, 0, 1, TypedElementInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTypedElementInfo_Kind(), this.getBpelYesNo(), "kind", null, 0, 1, TypedElementInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTypedElementInfo_Label(), theEcorePackage.getEString(), "label", null, 0, 1, TypedElementInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTypedElementInfo_Name6(), theEcorePackage.getEString(), "name6", null, 0, 1, TypedElementInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTypedElementInfo_QualifiedName(), theXMLTypePackage.getQName(), "qualifiedName", null, 0, 1, TypedElementInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTypedElementInfo_Text(), theEcorePackage.getEString(), "text", null, 0, 1, TypedElementInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(attributeEClass, Attribute.class, "Attribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(modelReferencesEClass, ModelReferences.class, "ModelReferences", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getModelReferences_Label(), this.getCorrelationSets(), null, "label", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Owner(), this.getNodeListOwner(), null, "owner", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Guard(), this.getTypedContainerModel(), null, "guard", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Body(), this.getNamedDiagramElement(), null, "body", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Trigger(), this.getDiagramContent(), null, "trigger", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Effect(), this.getModelElementMarker2(), null, "effect", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Target(), this.getNamedElementProperties(), null, "target", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Source(), this.getTypedElementInfo(), null, "source", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Next(), this.getAttribute(), null, "next", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Previous(), this.getElementListHolder(), null, "previous", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Group(), this.getLabelPair(), null, "group", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Partition(), this.getQNameBinding(), null, "partition", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Type2(), this.getEditPartMarker(), null, "type2", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Multiplicity(), this.getGroupedElements(), null, "multiplicity", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Namespace(), this.getElementHolder(), null, "namespace", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Stereotype(), this.getModelAccessors(), null, "stereotype", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Note(), this.getContentHolder(), null, "note", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Visibility2(), this.getOwnedUse(), null, "visibility2", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ModelReferences can contain another ModelReferences here, forming a chain of any length.
		initEReference(getModelReferences_ParentElement(), this.getModelReferences(), null, "parentElement", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The one attribute among these references, typed by the BpelYesNo enum.
		initEAttribute(getModelReferences_Links(), this.getBpelYesNo(), "links", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelReferences_Location(), this.getElementHolder2(), null, "location", null, 0, 1, ModelReferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(contentHolderEClass, ContentHolder.class, "ContentHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The feature map that holds the entries of the fifteen derived lists below.
		initEAttribute(getContentHolder_Features(), theEcorePackage.getEFeatureMapEntry(), "features", null, 0, -1, ContentHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The first of the derived lists: transient, volatile and derived, and tied to the
		// features map by its annotation.
		initEReference(getContentHolder_Nodes(), this.getModelElementMarker2(), null, "nodes", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Links(), this.getNamedElementProperties(), null, "links", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Ports(), this.getTypedElementInfo(), null, "ports", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Associations(), this.getAttribute(), null, "associations", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Dependencies(), this.getElementListHolder(), null, "dependencies", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Interfaces(), this.getLabelPair(), null, "interfaces", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Realizations(), this.getQNameBinding(), null, "realizations", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Generalizations(), this.getEditPartMarker(), null, "generalizations", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Operations2(), this.getGroupedElements(), null, "operations2", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Attributes2(), this.getElementHolder(), null, "attributes2", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Constraints(), this.getModelAccessors(), null, "constraints", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// ContentHolder contains further ContentHolder objects here, so these containers nest to
		// any depth.
		initEReference(getContentHolder_Packages(), this.getContentHolder(), null, "packages", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Comments(), this.getOwnedUse(), null, "comments", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Instances(), this.getModelReferences(), null, "instances", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getContentHolder_Templates(), this.getElementHolder2(), null, "templates", null, 0, -1, ContentHolder.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(columnAttributesEClass, ColumnAttributes.class, "ColumnAttributes", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumnAttributes_Format(), theEcorePackage.getEString(), "format", null, 0, 1, ColumnAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumnAttributes_Pattern(), theEcorePackage.getEString(), "pattern", null, 0, 1, ColumnAttributes.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elementHolderEClass, ElementHolder.class, "ElementHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getElementHolder_Labels(), this.getLabeledElement(), null, "labels", null, 0, -1, ElementHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A single containment of a MultiSlotEditModel, alongside the list of LabeledElement
		// objects, whose class extends MultiSlotEditModel.
		initEReference(getElementHolder_Slot(), this.getMultiSlotEditModel(), null, "slot", null, 0, 1, ElementHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelHolderEClass, LabelHolder.class, "LabelHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLabelHolder_Label(), theEcorePackage.getEString(), "label", null, 0, 1, LabelHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(editPartMarkerEClass, EditPartMarker.class, "EditPartMarker", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(qNameBindingEClass, QNameBinding.class, "QNameBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getQNameBinding_QName(), theXMLTypePackage.getQName(), "qName", null, 0, 1, QNameBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQNameBinding_Value(), theEcorePackage.getEString(), "value", null, 0, 1, QNameBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(qualifiedNameHolderEClass, QualifiedNameHolder.class, "QualifiedNameHolder", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Three of the four attributes of QualifiedNameHolder are QNames; only text is a string.
		initEAttribute(getQualifiedNameHolder_ElementName(), theXMLTypePackage.getQName(), "elementName", null, 0, 1, QualifiedNameHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQualifiedNameHolder_AttributeName(), theXMLTypePackage.getQName(), "attributeName", null, 0, 1, QualifiedNameHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQualifiedNameHolder_Text(), theEcorePackage.getEString(), "text", null, 0, 1, QualifiedNameHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQualifiedNameHolder_DefaultName(), theXMLTypePackage.getQName(), "defaultName", null, 0, 1, QualifiedNameHolder.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(correlationSetsEClass, CorrelationSets.class, "CorrelationSets", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCorrelationSets_Children(), this.getQualifiedNameHolder(), null, "children", null, 0, -1, CorrelationSets.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(labelPairEClass, LabelPair.class, "LabelPair", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLabelPair_Name7(), theEcorePackage.getEString(), "name7", null, 0, 1, LabelPair.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLabelPair_Label(), theEcorePackage.getEString(), "label", null, 0, 1, LabelPair.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(modelAccessorsEClass, ModelAccessors.class, "ModelAccessors", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getModelAccessors_StyleSheet(), this.getModelElementMarker2(), null, "styleSheet", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Font(), this.getNamedElementProperties(), null, "font", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Color(), this.getTypedElementInfo(), null, "color", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Border(), this.getAttribute(), null, "border", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Layout(), this.getElementListHolder(), null, "layout", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Anchor(), this.getLabelPair(), null, "anchor", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Router(), this.getQNameBinding(), null, "router", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Bounds(), this.getEditPartMarker(), null, "bounds", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Target(), this.getGroupedElements(), null, "target", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Source(), this.getElementHolder(), null, "source", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ModelAccessors can contain another ModelAccessors here, so they nest to any depth.
		initEReference(getModelAccessors_ParentModel(), this.getModelAccessors(), null, "parentModel", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Owner(), this.getContentHolder(), null, "owner", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_NameProvider(), this.getOwnedUse(), null, "nameProvider", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Metadata(), this.getModelReferences(), null, "metadata", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The one attribute among the references of ModelAccessors, read through position 14 by
		// getModelAccessors_Title.
		initEAttribute(getModelAccessors_Title(), theEcorePackage.getEString(), "title", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getModelAccessors_Palette(), this.getElementHolder2(), null, "palette", null, 0, 1, ModelAccessors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(elementHolder2EClass, ElementHolder2.class, "ElementHolder2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The same target type is used once as a single slot and once as a list.
		initEReference(getElementHolder2_Element(), this.getMultiSlotEditModel(), null, "element", null, 0, 1, ElementHolder2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getElementHolder2_Elements(), this.getMultiSlotEditModel(), null, "elements", null, 0, -1, ElementHolder2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Binds the enum to its Java class; literals are added in the order given here, taking
		// their values from the Java enum's constants.
		initEEnum(unconstrainedTypeAEEnum, UnconstrainedTypeA.class, "UnconstrainedTypeA");
		addEEnumLiteral(unconstrainedTypeAEEnum, UnconstrainedTypeA.REQUEST);
		addEEnumLiteral(unconstrainedTypeAEEnum, UnconstrainedTypeA.RESPONSE);
		addEEnumLiteral(unconstrainedTypeAEEnum, UnconstrainedTypeA.REQUEST_RESPONSE);

		initEEnum(bpelYesNoEEnum, BpelYesNo.class, "BpelYesNo");
		// Two literals, YES and NO.
		addEEnumLiteral(bpelYesNoEEnum, BpelYesNo.YES);
		addEEnumLiteral(bpelYesNoEEnum, BpelYesNo.NO);

		initEEnum(tRolesEEnum, TRoles.class, "TRoles");
		// Two literals, MY_ROLE and PARTNER_ROLE.
		addEEnumLiteral(tRolesEEnum, TRoles.MY_ROLE);
		addEEnumLiteral(tRolesEEnum, TRoles.PARTNER_ROLE);

		// Each data type is serializable, so its values can be converted to and from strings when
		// written as XML.
		initEDataType(unconstrainedTypeAObjectEDataType, UnconstrainedTypeA.class, "UnconstrainedTypeAObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Uses the raw java.util.List interface as its instance class.
		initEDataType(qNameListEDataType, List.class, "QNameList", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(string1EDataType, String.class, "String1", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(bpelYesNoObjectEDataType, BpelYesNo.class, "BpelYesNoObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(string2EDataType, String.class, "String2", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(string3EDataType, String.class, "String3", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(tRolesObjectEDataType, TRoles.class, "TRolesObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Puts the package into a resource under its namespace URI, after every classifier has
		// been initialized.
		createResource(eNS_URI);

		// Runs last, because the annotations name features that must already have their names and
		// types.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * The extended metadata of the features that XML needs: the wildcards of the extensible
	 * elements, the document root, and the activity groups whose lists are views of one feature map.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source that the ExtendedMetaData support of EMF reads when mapping
		// features to XML.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		// Makes any an element wildcard that accepts elements from namespaces other than the
		// target namespace, with lax processing; the name ":0" carries the feature's ID 0.
		addAnnotation(getFeatureMapHolder_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":0", "processing", "lax" });
		// The matching attribute wildcard for anyAttribute, with the same namespace rule and lax
		// processing; its name ":1" carries feature ID 1.
		addAnnotation(getFeatureMapHolder_AnyAttribute(), source, new String[] { "kind", "attributeWildcard", "wildcards", "##other", "name", ":1", "processing", "lax" });
		// Maps BpelProcess to the XML element process, with element-only content.
		addAnnotation(bpelProcessEClass, source, new String[] { "name", "process", "kind", "elementOnly" });
		// Marks DocumentRoot as having mixed content.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		// The mixed feature map of DocumentRoot acts as its element wildcard.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		// The prefix map and schema location become the xmlns:prefix and xsi:schemaLocation
		// attributes of the document.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The three derived references of DocumentRoot become elements in the target namespace.
		addAnnotation(getDocumentRoot_Child(), source, new String[] { "kind", "element", "name", "child", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Note(), source, new String[] { "kind", "element", "name", "note", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Constraint(), source, new String[] { "kind", "element", "name", "constraint", "namespace", "##targetNamespace" });
		// Declares the group map of GroupedElements with the name group:8, whose number equals the
		// feature ID that attribute received in createPackageContents.
		addAnnotation(getGroupedElements_Group(), source, new String[] { "kind", "group", "name", "group:8" });
		// Each member names its group as #group:8; the text after # must equal the name annotated
		// on the group feature for the list to be a view of that map.
		addAnnotation(getGroupedElements_OwnedComments(), source, new String[] { "kind", "element", "name", "ownedComments", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedClasses(), source, new String[] { "kind", "element", "name", "ownedClasses", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedInterfaces(), source, new String[] { "kind", "element", "name", "ownedInterfaces", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedAttributes(), source, new String[] { "kind", "element", "name", "ownedAttributes", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedOperations(), source, new String[] { "kind", "element", "name", "ownedOperations", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedPorts(), source, new String[] { "kind", "element", "name", "ownedPorts", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedComponents(), source, new String[] { "kind", "element", "name", "ownedComponents", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedPackages(), source, new String[] { "kind", "element", "name", "ownedPackages", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_NestedGroups(), source, new String[] { "kind", "element", "name", "nestedGroups", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedEnums(), source, new String[] { "kind", "element", "name", "ownedEnums", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedRealizations(), source, new String[] { "kind", "element", "name", "ownedRealizations", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedTypes(), source, new String[] { "kind", "element", "name", "ownedTypes", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedUses(), source, new String[] { "kind", "element", "name", "ownedUses", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedLinks(), source, new String[] { "kind", "element", "name", "ownedLinks", "namespace", "##targetNamespace", "group", "#group:8" });
		addAnnotation(getGroupedElements_OwnedSignals(), source, new String[] { "kind", "element", "name", "ownedSignals", "namespace", "##targetNamespace", "group", "#group:8" });
		// Declares the features map of ContentHolder with the name features:7, matching its
		// feature ID 7.
		addAnnotation(getContentHolder_Features(), source, new String[] { "kind", "group", "name", "features:7" });
		// Each derived list of ContentHolder names its group as #features:7, the name annotated on
		// the features map.
		addAnnotation(getContentHolder_Nodes(), source, new String[] { "kind", "element", "name", "nodes", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Links(), source, new String[] { "kind", "element", "name", "links", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Ports(), source, new String[] { "kind", "element", "name", "ports", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Associations(), source, new String[] { "kind", "element", "name", "associations", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Dependencies(), source, new String[] { "kind", "element", "name", "dependencies", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Interfaces(), source, new String[] { "kind", "element", "name", "interfaces", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Realizations(), source, new String[] { "kind", "element", "name", "realizations", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Generalizations(), source, new String[] { "kind", "element", "name", "generalizations", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Operations2(), source, new String[] { "kind", "element", "name", "operations2", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Attributes2(), source, new String[] { "kind", "element", "name", "attributes2", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Constraints(), source, new String[] { "kind", "element", "name", "constraints", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Packages(), source, new String[] { "kind", "element", "name", "packages", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Comments(), source, new String[] { "kind", "element", "name", "comments", "namespace", "##targetNamespace", "group", "#features:7" });
		addAnnotation(getContentHolder_Instances(), source, new String[] { "kind", "element", "name", "instances", "namespace", "##targetNamespace", "group", "#features:7" });
		// The last member of the features group; all fifteen derived lists of ContentHolder are
		// now tied to that one map.
		addAnnotation(getContentHolder_Templates(), source, new String[] { "kind", "element", "name", "templates", "namespace", "##targetNamespace", "group", "#features:7" });
	}
}
