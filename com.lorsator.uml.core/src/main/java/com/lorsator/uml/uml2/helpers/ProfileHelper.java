/*
 * Builds and inspects UML profiles. The two create methods share one pattern: reference the UML
 * metamodel, import the UML primitive types, add stereotypes, extend metaclasses looked up by name
 * in the metamodel, and call define() at the end. Other methods find profiles in a model or
 * recognise the Java profile by its resource URI.
 */
package com.lorsator.uml.uml2.helpers;

import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PackageImport;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class ProfileHelper {

	/**
	 * The cast fails if the owned type with that name is not a Class.
	 */
	public static org.eclipse.uml2.uml.Class findOwnedClass(Model model, String name) {
		return (org.eclipse.uml2.uml.Class)model.getOwnedType(name);
	}

	/**
	 * Maps an Ecore class to the UML metaclass of the same name in the metamodel model.
	 */
	public static org.eclipse.uml2.uml.Class findOwnedClass(Model model, EClass eClass) {
		return findOwnedClass(model, eClass.getName());
	}

	/**
	 * Decided only by the suffix of the profile's resource URI.
	 */
	public static boolean isJavaProfile(Profile profile) {
		return profile.eResource().getURI().toString().
			endsWith("com.lorsator.uml.core/profiles/Java.profile.uml2"); //$NON-NLS-1$
	}

	/**
	 * Both the "JavaProfile::" qualified-name prefix and the resource URI suffix must match.
	 */
	public static boolean isJavaStereotype(Stereotype stereotype) {
		if (stereotype.getQualifiedName().startsWith("JavaProfile::")) {
			return stereotype.eResource().getURI().toString().endsWith("com.lorsator.uml.core/profiles/Java.profile.uml2"); //$NON-NLS-1$
		}
	    return false;
	}

	/**
	 * Null arguments throw IllegalArgumentException. The loop scans every owned member, so if
	 * several profiles share the name the last one wins, and it returns null when none match.
	 */
	public static Profile findProfile(final Model model, final String profileName) {

		if (model == null)
			throw new IllegalArgumentException();

		if (profileName == null)
			throw new IllegalArgumentException();

		Profile profile = null;

		for (Iterator it = model.getOwnedMembers().iterator(); it.hasNext(); ) {
			Object object = it.next();
			if (object instanceof Profile && ((Profile)object).getName().equals(profileName)) {
				profile = (Profile)object;
			}
		}

		return profile;
	}

	/**
	 * Empty means no owned extensions, no owned stereotypes and no owned enumerations, as counted
	 * by UMLProfileModelHelper.
	 */
	public static boolean isEmptyProfile(Profile profile) {
		if (UMLProfileModelHelper.getOwnedExtensions(profile).length == 0 &&
			UMLProfileModelHelper.getOwnedStereotypes(profile).isEmpty() &&
			UMLProfileModelHelper.getOwnedEnumerations(profile).length == 0) {

			return true;
		}

		return false;
	}

	public static Profile createJavaProfile(final ResourceSet rs) {

		Profile profile = null;

		profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName("JavaProfile");  //$NON-NLS-1$

		// The metamodel supplies the metaclasses that the stereotypes below extend.
		Model metamodel = referenceMetamodel(rs, profile);
		// The imported UML primitive library supplies the Integer and String types for the
		// stereotype attributes.
		Model javaPrimitiveTypes = importUmlPrimitives(rs, profile);

		Stereotype multidimensionalArray = UMLFactory.eINSTANCE.createStereotype();
		multidimensionalArray.setName("MultidimensionalArray"); //$NON-NLS-1$
		profile.getOwnedMembers().add(multidimensionalArray);
		Property property = UMLFactory.eINSTANCE.createProperty();
		property.setName("dimension");
		property.setType(javaPrimitiveTypes.getOwnedType("Integer"));
		multidimensionalArray.getOwnedAttributes().add(property);

		// Extends the same three element kinds that ArrayHelper.TYPE_SWITCH reads a type from.
		// Each extension is optional because the second argument is false.
		multidimensionalArray.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getParameter()), false);
		multidimensionalArray.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
		multidimensionalArray.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
		
		Stereotype transientStereotype = UMLFactory.eINSTANCE.createStereotype();
		transientStereotype.setName("Transient");
		profile.getOwnedMembers().add(transientStereotype);
		
		// Transient, Native, Volatile and Deprecated each extend Property, Operation and Type.
		transientStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
		transientStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
		transientStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getType()), false);
		
		Stereotype javaType = UMLFactory.eINSTANCE.createStereotype();
		javaType.setName("JavaType");
		profile.getOwnedMembers().add(javaType);
		
		property = UMLFactory.eINSTANCE.createProperty();
		property.setName("value");
		property.setType(javaPrimitiveTypes.getOwnedType("String"));
		javaType.getOwnedAttributes().add(property);

		// JavaType and its String value attribute apply only to properties.
		javaType.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
		
		Stereotype nativeStereotype = UMLFactory.eINSTANCE.createStereotype();
		nativeStereotype.setName("Native");
		profile.getOwnedMembers().add(nativeStereotype);
		
		nativeStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
		nativeStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
		nativeStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getType()), false);
		
		Stereotype volatileStereotype = UMLFactory.eINSTANCE.createStereotype();
		volatileStereotype.setName("Volatile");
		profile.getOwnedMembers().add(volatileStereotype);
		
		volatileStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
		volatileStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
		volatileStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getType()), false);
		
		Stereotype deprecatedStereotype = UMLFactory.eINSTANCE.createStereotype();
		deprecatedStereotype.setName("Deprecated");
		profile.getOwnedMembers().add(deprecatedStereotype);
		
		deprecatedStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getProperty()), false);
		deprecatedStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getOperation()), false);
		deprecatedStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getType()), false);
		
		Stereotype userDefinedStereotype = UMLFactory.eINSTANCE.createStereotype();
		userDefinedStereotype.setName("UserDefined");
		profile.getOwnedMembers().add(userDefinedStereotype);
		
		// Extending Element makes UserDefined, and AutoDetected below, applicable to any model
		// element.
		userDefinedStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getElement()), false);
		
		Stereotype autoDetectedStereotype = UMLFactory.eINSTANCE.createStereotype();
		autoDetectedStereotype.setName("AutoDetected");
		profile.getOwnedMembers().add(autoDetectedStereotype);
		
		autoDetectedStereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getElement()), false);

		// Turns the profile into its applicable definition, so every stereotype and extension must
		// be added before this call.
		profile.define();
		return profile;
	}

	public static Profile createLorsatorProfile(final ResourceSet rs) {

		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName("Lorsator");  //$NON-NLS-1$

		Model metamodel = referenceMetamodel(rs, profile);
		importUmlPrimitives(rs, profile);

		Stereotype stereotype =  UMLFactory.eINSTANCE.createStereotype();
		stereotype.setName("Access");
		profile.getOwnedMembers().add(stereotype);

		// Access and Import both extend Usage, Implementation extends TypedElement, and
		// Realization extends the Realization metaclass.
		stereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getUsage()), false);

		stereotype =  UMLFactory.eINSTANCE.createStereotype();
		stereotype.setName("Import");
		profile.getOwnedMembers().add(stereotype);

		stereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getUsage()), false);

		stereotype =  UMLFactory.eINSTANCE.createStereotype();
		stereotype.setName("Implementation");
		profile.getOwnedMembers().add(stereotype);

		stereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getTypedElement()), false);

		stereotype =  UMLFactory.eINSTANCE.createStereotype();
		stereotype.setName("Realization");
		profile.getOwnedMembers().add(stereotype);

		stereotype.createExtension(ProfileHelper.findOwnedClass(metamodel, UMLPackage.eINSTANCE.getRealization()), false);

		profile.define();

		return profile;
	}

	/**
	 * Import java primitive type library.
	 */
	public static Model importJavaPrimitives(final ResourceSet rs, final org.eclipse.uml2.uml.Package pack) {
		return importLibrary(rs, pack, "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml");  //$NON-NLS-1$
	}

	/**
	 * Import UML primitive type library.
	 */
	public static Model importUmlPrimitives(final ResourceSet rs, final org.eclipse.uml2.uml.Package pack) {
		return importLibrary(rs, pack, "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml");  //$NON-NLS-1$
	}

	/**
	 * Associate metamodel with the profile
	 */
	public static Model referenceMetamodel(final ResourceSet rs, final Profile profile) {
		// Loads the metamodel on demand and takes the resource's first root as the metamodel
		// Model.
		Model metamodel = (Model)UMLModelHelper.getResource(rs, URI.createURI("pathmap://UML_METAMODELS/UML.metamodel.uml"), true).getContents().get(0);  //$NON-NLS-1$
		profile.createMetamodelReference(metamodel);
		return metamodel;
	}

	/**
	 * Loads the library on demand, takes its first root as a Model and imports it into the
	 * package; there is no check for an existing import, so each call adds another PackageImport.
	 */
	public static Model importLibrary(final ResourceSet rs, final org.eclipse.uml2.uml.Package pack, final String fileName) {
		Model synch = (Model)UMLModelHelper.getResource(rs, URI.createURI(fileName), true).getContents().get(0);
		PackageImport packImport = UMLFactory.eINSTANCE.createPackageImport();
		packImport.setImportedPackage(synch);
		pack.getPackageImports().add(packImport);
		return synch;
	}

}
