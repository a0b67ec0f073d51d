package com.lorsator.uml.ui.preferences;

/**
 * Defines the constants identifying UML class diagram dialog settings
 */
public interface ClassDiagramPreferenceConstants {

	/*
	 * 'ShowHide' preferences
	 */

	/**
	 * Preference key for showing/hiding 'Compartments' attributes
	 */
	public static final String showHideCompartmentsAttributs = "UMLClassDiagramPreference.ShowHideCompartments.Attributs";

	/**
	 * Preference key for showing/hiding 'Compartments' methods
	 */
	public static final String showHideCompartmentsMethods = "UMLClassDiagramPreference.ShowHideCompartments.Methods";

	/**
	 * Preference key for showing/hiding 'Compartments' literals
	 */
	public static final String showHideCompartmentsLiteral = "UMLClassDiagramPreference.ShowHideCompartments.Literal";                

	/**
	 * Preference key for showing/hiding 'Stereotypes' of attributes
	 */
	public static final String showHideStereotypesAttributs = "UMLClassDiagramPreference.ShowHideStereotypes.Attributs";

	/**
	 * Preference key for showing/hiding 'Stereotypes' of methods
	 */
	public static final String showHideStereotypesMethods = "UMLClassDiagramPreference.ShowHideStereotypes.Methods";

	/**
	 * Preference key for showing/hiding 'Stereotypes' of classes
	 */
	public static final String showHideStereotypesClasses = "UMLClassDiagramPreference.ShowHideStereotypes.Classes";

	/**
	 * Preference key for showing/hiding 'Stereotypes' of associations
	 */
	public static final String showHideStereotypesAssociations = "UMLClassDiagramPreference.ShowHideStereotypes.Associations";

	/**
	 * Preference key for showing/hiding 'Stereotypes' of dependencies
	 */
	public static final String showHideStereotypesDependencies = "UMLClassDiagramPreference.ShowHideStereotypes.Dependencies";

	/**
	 * Preference key for 'Stereotypes' short names
	 */
	public static final String showHideStereotypesShortName = "UMLClassDiagramPreference.ShowHideStereotypes.ShortName";

	/**
	 * Preference key for showing/hiding 'Tagged values' of attributes
	 */
	public static final String showHideTaggedAttributs = "UMLClassDiagramPreference.ShowHideTagged.Attributs";

	/**
	 * Preference key for showing/hiding 'Tagged values' of methods
	 */
	public static final String showHideTaggedMethods = "UMLClassDiagramPreference.ShowHideTagged.Methods";

	/**
	 * Preference key for showing/hiding 'Tagged values' of classes
	 */
	public static final String showHideTaggedClasses = "UMLClassDiagramPreference.ShowHideTagged.Classes";

	/**
	 * Preference key for showing/hiding 'Tagged values' of associations
	 */
	public static final String showHideTaggedAssociations = "UMLClassDiagramPreference.ShowHideTagged.Associations";

	/**
	 * Preference key for showing/hiding 'Tagged values' of dependencies
	 */
	public static final String showHideTaggedDependencies = "UMLClassDiagramPreference.ShowHideTagged.Dependencies";

	/**
	 * Preference key for showing/hiding 'Icones' of attributes
	 */
	public static final String showHideIconesAttributs = "UMLClassDiagramPreference.ShowHideIcones.Attributs";

	/**
	 * Preference key for showing/hiding 'Icones' of methods
	 */
	public static final String showHideIconesMethods = "UMLClassDiagramPreference.ShowHideIcones.Methods";

	/**
	 * Preference key for showing/hiding 'Icones' of classes
	 */
	public static final String showHideIconesClasses = "UMLClassDiagramPreference.ShowHideIcones.Classes";

	/**
	 * Preference key for showing/hiding 'Icones' of associations
	 */
	public static final String showHideIconesAssociations = "UMLClassDiagramPreference.ShowHideIcones.Associations";

	/**
	 * Preference key for showing/hiding 'Icones' of dependencies
	 */
	public static final String showHideIconesDependencies = "UMLClassDiagramPreference.ShowHideIcones.Dependencies";

	// dependency kinds
	/**
	 * Access dependency kind
	 */
	public static final String accessKind = "access";

	/**
	 * Call dependency kind
	 */
	public static final String callKind = "call";

	/**
	 * Create dependency kind
	 */
	public static final String createKind = "create";

	/**
	 * Derive dependency kind
	 */
	public static final String deriveKind = "derive";

	/**
	 * Import dependency kind
	 */
	public static final String importKind = "import";

	/**
	 * Instantiate dependency kind
	 */
	public static final String instantiateKind = "instantiate";

	/**
	 * This is a single-character separator string. Changing it changes how any text built or split
	 * with it reads.
	 */
	public static final String statementSeparator = ";";

	/**
	 * Preference key for association members
	 */
	public static final String classDiagramAssociationMember = "UMLClassDiagramPreference.classDiagram.association.member";

	/**
	 * Preference key for method association members
	 */
	public static final String methodAssociationMember = "UMLClassDiagramPreference.classDiagram.method.association.member";
                
	/**
	 * Preference key for 'get'/'set' accessors
	 */
	public static final String accessorsMember = "UMLClassDiagramPreference.classDiagram.accessors.member";    
            
	/**
	 * Preference key for default package attributes
	 */
	public static final String attributePackage = "UMLClassDiagramPreference.classDiagram.attribute.package";

	/**
	 * Preference key for private attributes
	 */
	public static final String attributePrivate = "UMLClassDiagramPreference.classDiagram.attribute.private";

	/**
	 * Preference key for attribute properties
	 */
	public static final String attributeProperty = "UMLClassDiagramPreference.classDiagram.attribute.property";

	/**
	 * Preference key for protected attributes
	 */
	public static final String attributeProtected = "UMLClassDiagramPreference.classDiagram.attribute.protected";

	/**
	 * Preference key for public attributes
	 */
	public static final String attributePublic = "UMLClassDiagramPreference.classDiagram.attribute.public";

	/**
	 * Preference key for static attributes
	 */
	public static final String attributeStatic = "UMLClassDiagramPreference.classDiagram.attribute.static";

	/**
	 * Preference key for default package inner classes
	 */
	public static final String innerclassPackage = "UMLClassDiagramPreference.classDiagram.innerclass.package";

	/**
	 * Preference key for private inner classes
	 */
	public static final String innerclassPrivate = "UMLClassDiagramPreference.classDiagram.innerclass.private";

	/**
	 * Preference key for protected inner classes
	 */
	public static final String innerclassProtected = "UMLClassDiagramPreference.classDiagram.innerclass.protected";

	/**
	 * Preference key for public inner classes
	 */
	public static final String innerclassPublic = "UMLClassDiagramPreference.classDiagram.innerclass.public";

	/**
	 * Preference key for static inner classes
	 */
	public static final String innerclassStatic = "UMLClassDiagramPreference.classDiagram.innerclass.static";

	/**
	 * Preference key for method arguments
	 */
	public static final String methodArguments = "UMLClassDiagramPreference.classDiagram.method.arguments";

	/**
	 * Preference key for method arguments kind
	 */
	public static final String methodArgumentsKind = "UMLClassDiagramPreference.classDiagram.method.arguments.kind";

	/**
	 * Preference key for method arguments name
	 */
	public static final String methodArgumentsName = "UMLClassDiagramPreference.classDiagram.method.arguments.name";

	/**
	 * Preference key for default package methods
	 */
	public static final String methodPackage = "UMLClassDiagramPreference.classDiagram.method.package";

	/**
	 * Preference key for private methods
	 */
	public static final String methodPrivate = "UMLClassDiagramPreference.classDiagram.method.private";

	/**
	 * Preference key for protected methods
	 */
	public static final String methodProtected = "UMLClassDiagramPreference.classDiagram.method.protected";

	/**
	 * Preference key for public methods
	 */
	public static final String methodPublic = "UMLClassDiagramPreference.classDiagram.method.public";

	/**
	 * Preference key for method return result
	 */
	public static final String methodReturn = "UMLClassDiagramPreference.classDiagram.method.return";

	/**
	 * Preference key for static methods
	 */
	public static final String methodStatic = "UMLClassDiagramPreference.classDiagram.method.static";

	/**
	 * Preference key for structuring packages
	 */
	public static final String classDiagramPackage = "UMLClassDiagramPreference.classDiagram.package";

	// language parameter
	/**
	 * Java programming language
	 */
	public static final String javaLanguage = "java";

	/**
	 * Value to use 'no' dependency stereotype
	 */
	public static final String noneValue = "none";

	/**
	 * Value to use prefixed dependency stereotype
	 */
	public static final String prefixedValue = "prefixed";

	/**
	 * Value to use subtitle dependency stereotype
	 */
	public static final String subtitleValue = "subtitle";

	/**
	 * Code generation activation
	 */
	public static final String codeGenerationActivation = "com.lorsator.uml.CodeGenerationActivation";

	/**
	 * Preference key for class reference detection
	 */
	public static final String dependencyClassReference = "UMLClassDiagramPreference.dependencyProperties.definition.classReference";

	/**
	 * Preference key for inheritance detection
	 */
	public static final String dependencyInheritance = "UMLClassDiagramPreference.dependencyProperties.definition.inheritance";

	/**
	 * Preference key for method detection
	 */
	public static final String dependencyMethod = "UMLClassDiagramPreference.dependencyProperties.definition.method";

	/**
	 * Preference key for attribut detection
	 */
	public static final String dependencyAttribute = "UMLClassDiagramPreference.dependencyProperties.definition.attribute";

	/**
	 * Preference key for class dependency detection
	 */
	public static final String dependencyClass = "UMLClassDiagramPreference.dependencyProperties.definition.class";

	/**
	 * Preference key for package dependency detection
	 */
	public static final String dependencyPackage = "UMLClassDiagramPreference.dependencyProperties.definition.package";

	/**
	 * Preference key for complete package detection
	 */
	public static final String dependencyCompletePackage = "UMLClassDiagramPreference.dependencyProperties.definition.completePackage";

	/**
	 * Preference key for stereotype priorities
	 */
	public static final String stereotypeClassPriorities = "UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities";

	/**
	 * Preference key for stereotype representation
	 */
	public static final String stereotypeShow = "UMLClassDiagramPreference.dependencyProperties.stereotype.show";

	/**
	 * Preference key for 'dynamic save' option
	 */
	public static final String dynamicSave = "UMLDiagramPreference.dynamicSave";

	/**
	 * Preference key for ending arrow cardinality
	 */
	public static final String linkCardinality = "UMLClassDiagramPreference.linkProperties.cardinality";

	/**
	 * Preference key for directed links
	 */
	public static final String linkDirected = "UMLClassDiagramPreference.linkProperties.directed";

	/**
	 * Preference key for 'final' derivation
	 */
	public static final String linkMemberFinal = "UMLClassDiagramPreference.linkProperties.member.final";

	/**
	 * Preference key for routing association links
	 */
	public static final String linkRouterAssociation = "UMLClassDiagramPreference.linkProperties.router.association";

	/**
	 * Preference key for routing dependency links
	 */
	public static final String linkRouterDependency = "UMLClassDiagramPreference.linkProperties.router.dependency";

	/**
	 * Preference key for routing inheritance links
	 */
	public static final String linkRouterInheritance = "UMLClassDiagramPreference.linkProperties.router.inheritance";
	/**
	 * Preference key for routing links
	 */
	public static final String linkRouterInterfaceConnection = "UMLClassDiagramPreference.linkProperties.router.interface.connection";

	/**
	 * Preference key for routing links
	 */
	public static final String linkRouterInterfaceProvider = "UMLClassDiagramPreference.linkProperties.router.interface.provider";

	/**
	 * Preference key for routing links
	 */
	public static final String linkRouterRequiredInterface = "UMLClassDiagramPreference.linkProperties.router.required.interface";
                

	/**
	 * Preference key for 'static' derivation
	 */
	public static final String linkMemberStatic = "UMLClassDiagramPreference.linkProperties.member.static";

	/**
	 * Preference key for 'transient' derivation
	 */
	public static final String linkMemberTransient = "UMLClassDiagramPreference.linkProperties.member.transient";

	/**
	 * Preference key for link type
	 */
	public static final String linkType = "UMLClassDiagramPreference.linkProperties.type";

	/**
	 * Preference key for using visibility keywords
	 */
	public static final String linkMemberVisibility = "UMLClassDiagramPreference.linkProperties.member.visibility";

	/**
	 * Preference key for 'volatile' derivation
	 */
	public static final String linkMemberVolatile = "UMLClassDiagramPreference.linkProperties.member.volatile";

	/**
	 * Value for long formatting names
	 */
	public static final String longNameValue = "longName";

	/**
	 * Preference key for format names
	 */
	public static final String packageNameFormat = "UMLClassDiagramPreference.packageProperties.nameFormat";        

	/**
	 * Value for short formatting names
	 */
	public static final String shortNameValue = "shortName";

	/**
	 * Preference key for showing class dependencies
	 */
	public static final String dependencyDetection = "UMLClassDiagramPreference.dependencyProperties.property.detection";

	/**
	 * Preference key for level settings
	 */
	public static final String reverseClassLevel = "UMLClassDiagramPreference.reverseProperties.class.level";

	/**
	 * Preference key for class scanning with wildcards
	 */
	public static final String reverseClassScope = "UMLClassDiagramPreference.reverseProperties.class.scope";

	/**
	 * Preference key for 'interactive naviguation' option
	 */
	public static final String reverseInteractiveNavigation = "UMLDiagramPreference.reverseProperties.interactiveNavigation";

	/**
	 * Preference key for level settings
	 */
	public static final String reversePackageLevel = "UMLClassDiagramPreference.reverseProperties.package.level";

	/**
	 * Preference key for package scanning with wildcards
	 */
	public static final String reversePackageScope = "UMLClassDiagramPreference.reverseProperties.package.scope";

	/**
	 * Preference key for showing the classifier importer
	 */
	public static final String reverseShowClassifierImporter = "UMLClassDiagramPreference.reverseProperties.showClassifierImporter";

	/**
	 * Preference key for showing wired association
	 */
	public static final String reverseWireshowAssociation = "UMLClassDiagramPreference.reverseProperties.wireshow.association";

	/**
	 * Preference key for showing wired dependency
	 */
	public static final String reverseWireshowDependency = "UMLClassDiagramPreference.reverseProperties.wireshow.dependency";

	/**
	 * Preference key for showing wired inheritance
	 */
	public static final String reverseWireshowInheritance = "UMLClassDiagramPreference.reverseProperties.wireshow.inheritance";

	// Format code model preference and values   
	/**
	 * Preference key for format code model preference
	 */
	public static final String classDiagramSourceFormat = "UMLClassDiagramPreference.classDiagram.source.format";

	/**
	 * Preference key for import class preference
	 */
	public static final String classDiagramSourceImport = "UMLClassDiagramPreference.classDiagram.source.import";

	/**
	 * Preference key for class stereotype symbol preference
	 */
	public static final String stereotypeClassShow = "UMLClassDiagramPreference.stereotypeProperties.class.show";

	/**
	 * Preference key for enumeration stereotype symbol preference
	 */
	public static final String stereotypeEnumerationShow = "UMLClassDiagramPreference.stereotypeProperties.enumeration.show";

	/**
	 * Preference key for interface stereotype symbol preference
	 */
	public static final String stereotypeInterfaceShow = "UMLClassDiagramPreference.stereotypeProperties.interface.show";

	// stereotype property   
	/**
	 * Preference key for package stereotype symbol preference
	 */
	public static final String packageStereotypeShow = "UMLClassDiagramPreference.packageProperties.stereotype.show";

	// Dependency kinds   
	/**
	 * The list of dependency kinds
	 */
	public static final String[] dependencyKinds = { "import", "access",
			"derive", "call", "create", "instantiate" };
                
	/**
	 * Interface fields are implicitly public static final. Each string is the key used in the
	 * preference store, so changing a value orphans settings saved under the old key. The NON-NLS
	 * marker tells the Eclipse string externalization check to ignore this literal.
	 */
	public static final String classDiagramAttributeParameterType = "UMLClassDiagramPreference.classDiagram.attribute.parameterType"; //$NON-NLS-1$                    
                    
	/**
	 * Same rule as the keys above: the string itself is the stored key, so edit it only together
	 * with every reader and writer of this setting.
	 */
	public static final String attributeDefaultValue = "UMLClassDiagramPreference.classDiagram.attribute.defaultValue";
                
                
	/**
	 * These label constants share the "UMLClassDiagramPreference." prefix, except the last two,
	 * which are listed next.
	 */
	public final static String persistenceLabel  = "UMLClassDiagramPreference.Persistence.label";
	public final static String presentationLabel  = "UMLClassDiagramPreference.Presentation.label";
	public final static String webservicesLabel  = "UMLClassDiagramPreference.Webservices.label";
	public final static String jbpmLabel  = "UMLClassDiagramPreference.JBPM.label";
	/**
	 * This key and the next one start with "UMLPreference." rather than
	 * "UMLClassDiagramPreference.", so a lookup by the class diagram prefix does not match them.
	 */
	public final static String transactionManagementLabel  = "UMLPreference.TransactionManagement.label";
	public final static String jndiLabel  = "UMLPreference.JNDI.label";
        
	/**
	 * These two keys follow the "classDiagram.attribute" and "classDiagram.method" naming used by
	 * the other member keys in this interface.
	 */
	public final static String attributeJavaStereotype = "UMLClassDiagramPreference.classDiagram.attribute.javaStereotype";
	public final static String methodJavaStereotype = "UMLClassDiagramPreference.classDiagram.method.javaStereotype";
                

}
