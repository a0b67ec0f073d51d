/*
 * Builds and converts the objects of one EMF model package through the reflective factory
 * protocol. getInstance first asks the global package registry for a factory registered under the
 * package's namespace, and it constructs a new one only when that lookup yields null or throws.
 * create maps classifier IDs 0 to 48 onto the createClassifierN methods, and each of those
 * instantiates one concrete implementation class. createFromString and convertToString map IDs 49
 * to 58 onto paired parse and format helpers for enumerations, whitespace-separated QName lists
 * and XML strings. The named create methods near the end are aliases that delegate to particular
 * createClassifierN methods.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class BpelFactoryImpl extends EFactoryImpl implements BpelFactory {

	/**
	 * Creates the default factory implementation.
	 */
	public static BpelFactory getInstance() {

		// The registry lookup and the cast share one try block, so a ClassCastException from a
		// registered factory of another type is logged rather than thrown, and the caller still
		// receives a usable factory.
		try {
			// Reusing the registered factory keeps callers on the same instance that the package
			// registry hands out elsewhere.
			final BpelFactory theBpelFactory = (BpelFactory) EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/wsbpel/2.0/process/executable");
			if (theBpelFactory != null) {
				return theBpelFactory;
			}
		}
		catch (final Exception exception) {
			// The failure is only logged, never rethrown, and control falls through to the
			// fallback below.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This fallback is reached both when the lookup returns null and when it throws; this
		// method does not register the new instance, so separate calls may return distinct factory
		// objects.
		return new BpelFactoryImpl();
	}

	/**
	 * The <b>Create</b> method.
	 */
	public EObject create(final EClass eClass) {

		// The switch keys on getClassifierID, the index of the EClass within its package. IDs 0 to
		// 48 are the classes this factory instantiates, and 49 to 58 are the data types that
		// createFromString and convertToString handle instead.
		switch (eClass.getClassifierID()) {
			case 0:
				return this.createClassifier0();
			case 1:
				return this.createClassifier1();
			case 2:
				return this.createClassifier2();
			case 3:
				return this.createClassifier3();
			case 4:
				return this.createClassifier4();
			case 5:
				return this.createClassifier5();
			case 6:
				return this.createClassifier6();
			case 7:
				return this.createClassifier7();
			case 8:
				return this.createClassifier8();
			case 9:
				return this.createClassifier9();
			case 10:
				return this.createClassifier10();
			case 11:
				return this.createClassifier11();
			case 12:
				return this.createClassifier12();
			case 13:
				return this.createClassifier13();
			case 14:
				return this.createClassifier14();
			case 15:
				return this.createClassifier15();
			case 16:
				return this.createClassifier16();
			case 17:
				return this.createClassifier17();
			case 18:
				return this.createClassifier18();
			case 19:
				return this.createClassifier19();
			case 20:
				return this.createClassifier20();
			case 21:
				return this.createClassifier21();
			case 22:
				return this.createClassifier22();
			case 23:
				return this.createClassifier23();
			case 24:
				return this.createClassifier24();
			case 25:
				return this.createClassifier25();
			case 26:
				return this.createClassifier26();
			case 27:
				return this.createClassifier27();
			case 28:
				return this.createClassifier28();
			case 29:
				return this.createClassifier29();
			case 30:
				return this.createClassifier30();
			case 31:
				return this.createClassifier31();
			case 32:
				return this.createClassifier32();
			case 33:
				return this.createClassifier33();
			case 34:
				return this.createClassifier34();
			case 35:
				return this.createClassifier35();
			case 36:
				return this.createClassifier36();
			case 37:
				return this.createClassifier37();
			case 38:
				return this.createClassifier38();
			case 39:
				return this.createClassifier39();
			case 40:
				return this.createClassifier40();
			case 41:
				return this.createClassifier41();
			case 42:
				return this.createClassifier42();
			case 43:
				return this.createClassifier43();
			case 44:
				return this.createClassifier44();
			case 45:
				return this.createClassifier45();
			case 46:
				return this.createClassifier46();
			case 47:
				return this.createClassifier47();
			case 48:
				return this.createClassifier48();
			// Every other ID ends here, including the data-type IDs 49 to 58.
			default:
				// The message names the class, not its ID.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The <b>Create From String</b> method.
	 */
	public Object createFromString(final EDataType eDataType, final String initialValue) {

		// Only data types with IDs 49 to 58 are accepted. Each case passes the original EDataType
		// and string through unchanged, and the chosen helper decides how null or bad input is
		// treated.
		switch (eDataType.getClassifierID()) {
			case 49:
				return this.parseEnumerator1(eDataType, initialValue);
			case 50:
				return this.parseEnumerator2(eDataType, initialValue);
			case 51:
				return this.parseEnumerator3(eDataType, initialValue);
			case 52:
				return this.parseEnumerator4(eDataType, initialValue);
			case 53:
				return this.parseQNameList(eDataType, initialValue);
			case 54:
				return this.parseString1(eDataType, initialValue);
			case 55:
				return this.parseEnumerator5(eDataType, initialValue);
			case 56:
				return this.parseString2(eDataType, initialValue);
			case 57:
				return this.parseString3(eDataType, initialValue);
			case 58:
				return this.parseEnumerator6(eDataType, initialValue);
			// Every ID outside 49 to 58 is rejected, including any class ID from 0 to 48.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The <b>Convert To String</b> method.
	 */
	public String convertToString(final EDataType eDataType, final Object instanceValue) {

		// This mirrors createFromString: each ID from 49 to 58 goes to the format helper that
		// pairs with the parse helper used there, so a value that is parsed and then formatted
		// passes through a matching pair.
		switch (eDataType.getClassifierID()) {
			case 49:
				return this.formatEnumerator1(eDataType, instanceValue);
			case 50:
				return this.formatEnumerator2(eDataType, instanceValue);
			case 51:
				return this.formatEnumerator3(eDataType, instanceValue);
			case 52:
				return this.formatEnumerator4(eDataType, instanceValue);
			case 53:
				return this.formatQNameList(eDataType, instanceValue);
			case 54:
				return this.formatString1(eDataType, instanceValue);
			case 55:
				return this.formatEnumerator5(eDataType, instanceValue);
			case 56:
				return this.formatString2(eDataType, instanceValue);
			case 57:
				return this.formatString3(eDataType, instanceValue);
			case 58:
				return this.formatEnumerator6(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * The <b>Create</b> method.
	 */
	public LabeledElement createClassifier0() {
		// Each createClassifierN method builds a new object with the no-argument constructor on
		// every call, with nothing cached. The declared return type is the interface that typed
		// callers see, while create exposes the object only as an EObject.
		ConditionImpl2 caseType = new ConditionImpl2();
		return caseType;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public DocumentRoot createClassifier1() {
		MixedContentElement documentRoot = new MixedContentElement();
		return documentRoot;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public Nameable createClassifier2() {
		NameableImpl diagramElement = new NameableImpl();
		return diagramElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementModel createClassifier3() {
		// Classifier 3 is served by ElementBase, the class that BpelElementImpl extends, so the
		// objects of classifier 42 are ElementBase instances too.
		ElementBase typedContainerModel = new ElementBase();
		return typedContainerModel;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public MultiSlotEditModel createClassifier4() {
		ElementLinks multiSlotModelElement = new ElementLinks();
		return multiSlotModelElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementAccessors2 createClassifier5() {
		UmlElement model = new UmlElement();
		return model;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementListHolder createClassifier6() {
		ElementContainer2 anonElementContainer = new ElementContainer2();
		return anonElementContainer;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public QNameAware createClassifier7() {
		QNameAwareImpl typedFeatureMapAware = new QNameAwareImpl();
		return typedFeatureMapAware;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public StringValueHolder createClassifier8() {
		ScopedElementImpl group = new ScopedElementImpl();
		return group;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public NamedDiagramElement createClassifier9() {
		ModelElementImpl2 namedDiagramElement = new ModelElementImpl2();
		return namedDiagramElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public WireEndpoints createClassifier10() {
		BinaryLinkEnds multiSlotModelElement = new BinaryLinkEnds();
		return multiSlotModelElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public NamedRoute createClassifier11() {
		NamedRouteImpl nonStructuringElement = new NamedRouteImpl();
		return nonStructuringElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public OwnedElementsProvider createClassifier12() {
		ElementContainer ownedElementsProvider = new ElementContainer();
		return ownedElementsProvider;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public XmlNamespaceBinding createClassifier13() {
		XmlNamespaceBindingImpl typedItem = new XmlNamespaceBindingImpl();
		return typedItem;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public NodeListOwner createClassifier14() {
		ContainedItemsHolder singleSlotRenderModel = new ContainedItemsHolder();
		return singleSlotRenderModel;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public AsItemsOwner createClassifier15() {
		AsItemsContainer typedFeatureMapAware = new AsItemsContainer();
		return typedFeatureMapAware;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public AsItem createClassifier16() {
		AsItemImpl featureMapContainer = new AsItemImpl();
		return featureMapContainer;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ModelElementMarker2 createClassifier17() {
		DiagramOptionsClass propertyModelElement = new DiagramOptionsClass();
		return propertyModelElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public DiagramContent createClassifier18() {
		EventHandlers anonElementContainer = new EventHandlers();
		return anonElementContainer;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public FeatureMapHolder createClassifier19() {
		AbstractElement elementHolder = new AbstractElement();
		return elementHolder;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public TypedContainerModel createClassifier20() {
		ElementHolder3 modelElement = new ElementHolder3();
		return modelElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public GroupedElements createClassifier21() {
		Activity3 generalizedModelElement = new Activity3();
		return generalizedModelElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementProperties createClassifier22() {
		ElementPropertiesImpl elementProperties = new ElementPropertiesImpl();
		return elementProperties;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public NamedElementProperties createClassifier23() {
		NamedElementPropertiesImpl node = new NamedElementPropertiesImpl();
		return node;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public TextHolder createClassifier24() {
		NamedValueImpl packagingModelElement = new NamedValueImpl();
		return packagingModelElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementListHolder2 createClassifier25() {
		ProfileItemsContainer valuedElement = new ProfileItemsContainer();
		return valuedElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public DescribedElement createClassifier26() {
		DescribedElementImpl namedElement = new DescribedElementImpl();
		return namedElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementProperties2 createClassifier27() {
		ElementProperties2Impl item = new ElementProperties2Impl();
		return item;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementMarker createClassifier28() {
		TVariableImpl referencedElement = new TVariableImpl();
		return referencedElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public TVariable createClassifier29() {
		// Classifier 29 is the one declared to return TVariable; createTVariable further down
		// returns classifier 44, which is a different classifier.
		NamedItemContainer rootElement = new NamedItemContainer();
		return rootElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public NamedReference createClassifier30() {
		NamedReferenceImpl importedElement = new NamedReferenceImpl();
		return importedElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ItemContainer createClassifier31() {
		ElementContainer3 container = new ElementContainer3();
		return container;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ItemListProvider createClassifier32() {
		ElementContainerImpl valueProvider = new ElementContainerImpl();
		return valueProvider;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public OwnedUse createClassifier33() {
		OwnedUseImpl namedReference = new OwnedUseImpl();
		return namedReference;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public BpelProcess createClassifier34() {
		AbstractProcessImpl importedElement = new AbstractProcessImpl();
		return importedElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public TypedElementInfo createClassifier35() {
		TypedElementInfoImpl item = new TypedElementInfoImpl();
		return item;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public Attribute createClassifier36() {
		AttributeImpl unknownAttribute = new AttributeImpl();
		return unknownAttribute;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ModelReferences createClassifier37() {
		ModelReferencesImpl container = new ModelReferencesImpl();
		return container;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ContentHolder createClassifier38() {
		Activity2 wrappedItem = new Activity2();
		return wrappedItem;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ColumnAttributes createClassifier39() {
		ColumnAttributesImpl columnAttributes = new ColumnAttributesImpl();
		return columnAttributes;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementHolder createClassifier40() {
		TargetedElementImpl singleSlotEditModel = new TargetedElementImpl();
		return singleSlotEditModel;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public LabelHolder createClassifier41() {
		LinkNameImpl labelHolder = new LinkNameImpl();
		return labelHolder;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public EditPartMarker createClassifier42() {
		// BpelElementImpl reports EDIT_PART_MARKER as its static class, which matches the
		// EditPartMarker return type here.
		BpelElementImpl elementMarker = new BpelElementImpl();
		return elementMarker;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public Multiplicity2 createClassifier43() {
		Multiplicity2Impl patternedTemplateElement = new Multiplicity2Impl();
		return patternedTemplateElement;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public QualifiedNameHolder createClassifier44() {
		QualifiedNameHolderImpl eventHandler = new QualifiedNameHolderImpl();
		return eventHandler;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public CorrelationSets createClassifier45() {
		ElementListContainer containedElementsContainer = new ElementListContainer();
		return containedElementsContainer;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public LabelPair createClassifier46() {
		LabelPairImpl typedSlot = new LabelPairImpl();
		return typedSlot;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ModelAccessors createClassifier47() {
		ConditionImpl elementSlot = new ConditionImpl();
		return elementSlot;
	}

	/**
	 * The <b>Create</b> method.
	 */
	public ElementHolder2 createClassifier48() {
		ModelElementImpl elementAccessor = new ModelElementImpl();
		return elementAccessor;
	}

	/**
	 * The <b>Parse Enumerator</b> method.
	 */
	public UnconstrainedTypeA parseEnumerator1(final EDataType eDataType, final String initialValue) {

		// getByName looks up the enumeration literal by name. When no literal matches, the
		// resulting null is turned into an IllegalArgumentException that names both the rejected
		// value and the data type.
		final UnconstrainedTypeA result = UnconstrainedTypeA.getByName(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	/**
	 * The <b>Format Enumerator</b> method.
	 */
	public String formatEnumerator1(final EDataType eDataType, final Object instanceValue) {

		// Formatting uses the value's toString, and null stays null instead of becoming the text
		// "null", so an absent value stays absent.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The <b>Parse Enumerator</b> method.
	 */
	public BpelYesNo parseEnumerator2(final EDataType eDataType, final String initialValue) {

		// This applies the same lookup-or-throw rule as parseEnumerator1, here for BpelYesNo.
		final BpelYesNo result = BpelYesNo.getByName(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	/**
	 * The <b>Format Enumerator</b> method.
	 */
	public String formatEnumerator2(final EDataType eDataType, final Object instanceValue) {

		// The data type argument is not consulted; only the value's toString matters.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The <b>Parse Enumerator</b> method.
	 */
	public TRoles parseEnumerator3(final EDataType eDataType, final String initialValue) {

		// This applies the same lookup-or-throw rule, here for TRoles.
		final TRoles result = TRoles.getByName(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	/**
	 * The <b>Format Enumerator</b> method.
	 */
	public String formatEnumerator3(final EDataType eDataType, final Object instanceValue) {

		// Same rule as formatEnumerator1, for TRoles.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The <b>Parse Enumerator</b> method.
	 */
	public UnconstrainedTypeA parseEnumerator4(final EDataType eDataType, final String initialValue) {

		// ID 52 is a second data type over the UnconstrainedTypeA enumeration. It delegates with
		// UNCONSTRAINED_TYPE_A as the data type, so a rejected value's message names that data
		// type and not the one passed in.
		return this.parseEnumerator1(ModelPackage.Literals.UNCONSTRAINED_TYPE_A, initialValue);
	}

	/**
	 * The <b>Format Enumerator</b> method.
	 */
	public String formatEnumerator4(final EDataType eDataType, final Object instanceValue) {

		// formatEnumerator1 ignores its data type argument, so this call behaves the same as
		// formatting the value directly.
		return this.formatEnumerator1(ModelPackage.Literals.UNCONSTRAINED_TYPE_A, instanceValue);
	}

	/**
	 * The <b>Parse List</b> method.
	 */
	public List<QName> parseQNameList(final EDataType eDataType, final String initialValue) {

		// A null string yields a null list rather than an empty one, while an empty or
		// all-whitespace string yields an empty list.
		if (initialValue == null) {
			return null;
		}
		final List<QName> result = new ArrayList<QName>();
		// With its default delimiters StringTokenizer splits on space, tab, newline, carriage
		// return and form feed, so a run of whitespace never produces an empty item.
		final StringTokenizer stringTokenizer = new StringTokenizer(initialValue);
		while (stringTokenizer.hasMoreTokens()) {
			final String item = stringTokenizer.nextToken();
			// Each token goes through the XML Type factory's QName conversion. Any exception from
			// that conversion leaves this method, so the caller never receives a partial list.
			result.add((QName) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.QNAME, item));
		}
		return result;
	}

	/**
	 * The <b>Format List</b> method.
	 */
	public String formatQNameList(final EDataType eDataType, final Object instanceValue) {

		// Null maps back to null, which mirrors parseQNameList.
		if (instanceValue == null) {
			return null;
		}
		// Because the loop variable below is Object, items reach convertToString without a cast to
		// QName.
		@SuppressWarnings("unchecked")
		final
		List<QName> list = (List<QName>) instanceValue;
		// The empty string parses back to an empty list. This check also keeps the substring below
		// from being given an end index of -1, which would throw.
		if (list.isEmpty()) {
			return "";
		}
		final StringBuffer result = new StringBuffer();
		for (final Object item : list) {
			result.append(XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.QNAME, item));
			result.append(' ');
		}
		// Each item is followed by one space, so dropping the last character removes only the
		// trailing separator. For example, items a and b build "a b " of length 4, and
		// substring(0, 3) yields "a b".
		return result.substring(0, result.length() - 1);
	}

	/**
	 * The <b>Parse</b> method.
	 */
	public String parseString1(final EDataType eDataType, final String initialValue) {

		// IDs 54, 56 and 57 all use the XML Type string conversion in both directions, and none of
		// them consults the eDataType argument.
		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * The <b>Format</b> method.
	 */
	public String formatString1(final EDataType eDataType, final Object instanceValue) {

		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * The <b>Parse Enumerator</b> method.
	 */
	public BpelYesNo parseEnumerator5(final EDataType eDataType, final String initialValue) {

		// This delegates with BPEL_YES_NO as the data type, so an error message names that data
		// type and not the one passed in.
		return this.parseEnumerator2(ModelPackage.Literals.BPEL_YES_NO, initialValue);
	}

	/**
	 * The <b>Format Enumerator</b> method.
	 */
	public String formatEnumerator5(final EDataType eDataType, final Object instanceValue) {

		// formatEnumerator2 ignores its data type argument, so only the value's toString matters.
		return this.formatEnumerator2(ModelPackage.Literals.BPEL_YES_NO, instanceValue);
	}

	/**
	 * The <b>Parse</b> method.
	 */
	public String parseString2(final EDataType eDataType, final String initialValue) {

		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * The <b>Format</b> method.
	 */
	public String formatString2(final EDataType eDataType, final Object instanceValue) {

		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * The <b>Parse</b> method.
	 */
	public String parseString3(final EDataType eDataType, final String initialValue) {

		return (String) XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	/**
	 * The <b>Format</b> method.
	 */
	public String formatString3(final EDataType eDataType, final Object instanceValue) {

		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	/**
	 * The <b>Parse Enumerator</b> method.
	 */
	public TRoles parseEnumerator6(final EDataType eDataType, final String initialValue) {

		// ID 58 reuses the TRoles parser but passes UNCONSTRAINED_TYPE_C as the data type, so a
		// rejected value's message names UNCONSTRAINED_TYPE_C.
		return this.parseEnumerator3(ModelPackage.Literals.UNCONSTRAINED_TYPE_C, initialValue);
	}

	/**
	 * The <b>Format Enumerator</b> method.
	 */
	public String formatEnumerator6(final EDataType eDataType, final Object instanceValue) {

		// The data type passed on is not consulted by formatEnumerator3.
		return this.formatEnumerator3(ModelPackage.Literals.UNCONSTRAINED_TYPE_C, instanceValue);
	}

	/**
	 * Creates a variable of a variables list: the object of classifier 44.
	 */
	public QualifiedNameHolder createTVariable() {
		// Each alias from here down returns a new object from the classifier method it calls,
		// exactly as create would for that classifier's EClass.
		return this.createClassifier44();
	}

	/**
	 * Creates a catch of the fault handlers: the object of classifier 7.
	 */
	public QNameAware createCatch() {
		return this.createClassifier7();
	}

	/**
	 * Creates an activity container, the catch-all of the fault handlers: the object of classifier 5.
	 */
	public ElementAccessors2 createActivityContainer() {
		return this.createClassifier5();
	}

	/**
	 * Creates a compensation container, another form of catch-all: the object of classifier 9.
	 */
	public NamedDiagramElement createCompensateContainer() {
		return this.createClassifier9();
	}

	/**
	 * Creates a new child element of an activity (its child elements list): the object of classifier 41.
	 */
	public LabelHolder getChildDescriptorM() {
		// Despite the get prefix, this method and getChildDescriptorN create a new object on every
		// call.
		return this.createClassifier41();
	}

	/**
	 * Creates a new nested element of an activity (its nested elements list): the object of classifier 39.
	 */
	public ColumnAttributes getChildDescriptorN() {
		return this.createClassifier39();
	}

	/**
	 * Creates a link of a links list: the object of classifier 24.
	 */
	public TextHolder createTLink() {
		return this.createClassifier24();
	}

	/**
	 * Creates a node of the event handlers: the object of classifier 27.
	 */
	public ElementProperties2 createElementProperties2() {
		return this.createClassifier27();
	}

	/**
	 * Creates a link of the event handlers: the object of classifier 26.
	 */
	public DescribedElement createDescribedElement() {
		return this.createClassifier26();
	}

	/**
	 * Creates a partner of a partners list: the object of classifier 29.
	 */
	public TVariable createChildDescriptor() {
		return this.createClassifier29();
	}

	/**
	 * Creates a partner link of a partner links list: the object of classifier 30.
	 */
	public NamedReference createPartnerLink() {
		return this.createClassifier30();
	}

	/**
	 * Returns the package of this factory.
	 */
	public ModelPackage getBpelPackage() {

		// getEPackage returns the package that EFactoryImpl was bound to, and the cast throws
		// ClassCastException if that package is not a ModelPackage.
		return (ModelPackage) this.getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static ModelPackage getDefaultPackage() {
		// This returns the package singleton directly, without going through any factory instance.
		return ModelPackage.eINSTANCE;
	}
}

// BpelFactoryImpl
