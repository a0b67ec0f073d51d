/*
 * Keeps a static cache of the UML metamodel's classes and of the Java and UML primitive-type
 * libraries, loaded once when the class initializes, and builds, queries, saves and loads UML
 * profiles through static UML2 and EMF calls. createProfile wraps a new profile in a model,
 * defines it and saves it at a platform:/resource URI. loadProfileFromUri reads it back as the
 * resource's first root. Stereotypes, properties, enumerations, extensions and generalizations are
 * added in place. Property types are resolved by name against the primitive-type cache, and
 * extension metaclasses against the profile's metaclass references, so addMetaclassReference has
 * to run for a metaclass before createExtension looks it up.
 */
package com.lorsator.uml.uml2.model;

import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.util.message.LogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.ElementImport;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class UMLProfileModelHelper {

	/**
	 * Metaclasses of the UML metamodel keyed by simple name, filled once in the static
	 * initializer. Only Class instances are kept, so getMetaclass returns null for any other
	 * metamodel type.
	 */
	private static Map metamodelClasses;
	/**
	 * Keys of metamodelClasses sorted alphabetically, built in the same step, so both hold the
	 * same names.
	 */
	private static String[] metamodelClassNames;

	/**
	 * Primitive types from both libraries keyed by name; a name present in both keeps the type
	 * from the later library in primitiveTypeLibraries.
	 */
	private static HashMap primitiveTypes;

	public final static String profileFileName = "profile.uml";

	private static String javaPrimitiveTypesPath = "pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml";
	private static String umlPrimitiveTypesPath = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml";
	private static String umlMetamodelPath = "pathmap://UML_METAMODELS/UML.metamodel.uml";

	/**
	 * Must stay declared above the static block: static initializers run in textual order, and
	 * loadPrimitiveTypes reads this array, so below the block it would still be null there and the
	 * class would fall into the empty fallback.
	 */
	private static final String[] primitiveTypeLibraries = {
		javaPrimitiveTypesPath,
		umlPrimitiveTypesPath
	};

	static {
		// A failure in either loader resets all three caches to empty, even if the first loader
		// finished, so lookups then find nothing instead of class loading failing.
		try {
			loadMetamodelClasses();
			loadPrimitiveTypes();
		} catch (Exception exception) {
			LogManager.logError(exception);
			metamodelClasses = Collections.EMPTY_MAP;
			metamodelClassNames = new String[0];
			primitiveTypes = new HashMap();
		}
	}

	/**
	 * Orders named elements by String.compareTo on their names; an element with a null name throws
	 * NullPointerException.
	 */
	private static final Comparator nameComparator = new Comparator() {
		public int compare(final Object o1, final Object o2) {
			final NamedElement e1 = (NamedElement) o1;
			final NamedElement e2 = (NamedElement) o2;
			return e1.getName().compareTo(e2.getName());
		}
	};

	/**
	 * Skips properties that belong to an association, such as an extension's member end, and keeps
	 * plain attributes in declaration order.
	 */
	public static List getOwnedAttributeNames(final Stereotype stereotype) {
		final List list = new ArrayList();
		for (Iterator iterator = stereotype.getOwnedAttributes().iterator(); iterator.hasNext();) {
			final Property property = (Property) iterator.next();
			if (property.getAssociation() == null) {
				list.add(property.getName());
			}
		}
		return list;
	}

	/**
	 * Same filter as getOwnedAttributeNames; when two attributes share a name, the later one
	 * replaces the earlier in the map.
	 */
	public static Map getOwnedAttributeMap(final Stereotype stereotype) {

		final Map map = new HashMap();
		for (Iterator iterator = stereotype.getOwnedAttributes().iterator(); iterator.hasNext();) {
			final Property property = (Property) iterator.next();
			if (property.getAssociation() == null) {
				map.put(property.getName(), property);
			}
		}
		return map;
	}

	/**
	 * Primitive names and the profile's enumeration names are merged into one list and sorted; a
	 * name used by both a primitive and an enumeration appears twice.
	 */
	public static String[] getTypeNames(final Profile profile) {
		final List list = new ArrayList(primitiveTypes.keySet());
		final Enumeration[] enumerations = getOwnedEnumerations(profile);
		for (int i = 0; i < enumerations.length; i++) {
			list.add(enumerations[i].getName());
		}
		final String[] names = new String[list.size()];
		list.toArray(names);
		Arrays.sort(names);
		return names;
	}

	/**
	 * Returns a Map keyed by type name that maps to the Type instance.
	 */
	public static Map getPrimitiveTypes(final Profile profile) {
		// The profile argument is unused. The clone is a new map holding the same Type objects, so
		// callers may add or remove entries without changing the cache.
		return (Map) primitiveTypes.clone();
	}

	/**
	 * Returns the enumerations contained directly in this package.
	 */
	public static Enumeration[] getOwnedEnumerations(final Profile profile) {
		final EList ownedMembers = profile.getOwnedMembers();
		final List list = new ArrayList(ownedMembers.size());
		for (Iterator iterator = ownedMembers.iterator(); iterator.hasNext();) {
			final Object object = iterator.next();
			if (object instanceof Enumeration) {
				list.add(object);
			}
		}
		final Enumeration[] enumerations = (Enumeration[]) list.toArray(new Enumeration[list.size()]);
		// Sorted by name with nameComparator rather than kept in member order.
		Arrays.sort(enumerations, nameComparator);
		return enumerations;
	}

	public static org.eclipse.uml2.uml.Class getMetaclass(final String name) {
		return (org.eclipse.uml2.uml.Class) metamodelClasses.get(name);
	}

	public static String[] getMetamodelClassNames() {
		// Returns the cached array itself rather than a copy.
		return metamodelClassNames;
	}

	public static Extension[] getOwnedExtensions(final Profile profile) {
		final EList ownedMembers = profile.getOwnedMembers();
		final List list = new ArrayList(ownedMembers.size());
		for (Iterator iterator = ownedMembers.iterator(); iterator.hasNext();) {
			final Object object = iterator.next();
			if (object instanceof Extension) {
				list.add(object);
			}
		}
		final Extension[] extensions = (Extension[]) list.toArray(new Extension[list.size()]);
		Arrays.sort(extensions, nameComparator);
		return extensions;
	}

	public static List getOwnedStereotypes(final Profile profile) {
		return new ArrayList(profile.getOwnedStereotypes());
	}

	/**
	 * Resolves only against the primitive-type map, not the profile's enumerations; an unknown
	 * name throws IllegalArgumentException.
	 */
	public static Type getType(final Profile profile, final String name) {
		final Type type = (Type) getPrimitiveTypes(profile).get(name);
		if (type != null) {
			return type;
		} else {
			throw new IllegalArgumentException("cannot find type " + name);
		}
	}

	public static boolean extendsMetaclass(final Stereotype stereotype, final String name) {
	    List generalizations = stereotype.getAllExtendedMetaclasses();
		final org.eclipse.uml2.uml.Class target = getMetaclass(name);
		if (target == null) {
			return true;
		}
		for (Iterator iterator = generalizations.iterator(); iterator.hasNext();) {
			final org.eclipse.uml2.uml.Class metaclass = (org.eclipse.uml2.uml.Class) iterator.next();
			if (target.getGenerals().contains(metaclass)) {
				return false;
			}
		}
		return true;
	}

	public static Enumeration createEnumeration(final Profile profile, final String name, final List literals) {
		// The enumeration is created under the metaclass name and then renamed. Literals are added
		// in list order the same way, and every list entry must be a String.
		final Enumeration enumeration = profile.createOwnedEnumeration(UMLPackage.eINSTANCE.getEnumeration().getName());
		enumeration.setName(name);
		for (Iterator iterator = literals.iterator(); iterator.hasNext();) {
			final String literalName = (String) iterator.next();
			enumeration.createOwnedLiteral(UMLPackage.eINSTANCE.getEnumerationLiteral().getName()).setName(literalName);
		}
		return enumeration;
	}

	public static Extension createExtension(final Stereotype owner, final String typeName) {

		final Profile ownerProfile = owner.getProfile();
		org.eclipse.uml2.uml.Class typeMetaclass = null;

		// Takes the first metaclass reference whose imported element has exactly the given simple
		// name, so the metaclass must have been referenced through addMetaclassReference
		// beforehand.
		List metaclassReferences = ownerProfile.getMetaclassReferences();
		
		for (Iterator iter = metaclassReferences.iterator(); iter.hasNext();) {
			final ElementImport elementImport = (ElementImport) iter.next();
			if (elementImport.getImportedElement().getName().equals(typeName)) {
				typeMetaclass = (org.eclipse.uml2.uml.Class) elementImport.getImportedElement();
				break;
			}
		}

		// The false argument makes the extension non-required.
		return owner.createExtension(typeMetaclass, false);
	}

	public static Generalization createGeneralization(final Stereotype superClass, final Stereotype subClass) {
		// subClass becomes the specific side and superClass its general; swapping the arguments
		// reverses the hierarchy.
		return subClass.createGeneralization(superClass);
	}

	public static Profile createProfile(final IPath path, final String name) {

		final Model model = UMLFactory.eINSTANCE.createModel();
		model.setName(name + "Model");

		final Profile profile = (Profile) model.createPackagedElement(null, UMLPackage.eINSTANCE.getProfile());
		profile.setName(name);
		// define builds the profile's Ecore definition from what the profile holds now, which at
		// this point is nothing.
		profile.define();

		// The local shadows the profileFileName constant and turns the workspace path into a
		// platform resource URI.
		final String profileFileName = "platform:/resource" + path.toString();
		final URI uri = URI.createURI(profileFileName);
		final Resource profileResource = UMLModelHelper.loadResource(uri);
		// Adding the profile to the resource's contents detaches it from the model, since an EMF
		// object has one container. Only the profile is saved, and the model is left empty.
		profileResource.getContents().add(profile);

		try {
			// A save failure is only printed; the profile is returned either way, possibly not
			// written to disk.
			profile.eResource().save(null);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return profile;
	}

	public static Stereotype createStereotype(final Profile profile, final String name, final String iconPath) {

		final Stereotype stereotype = (Stereotype) profile.createOwnedType(null, UMLPackage.eINSTANCE.getStereotype());
		stereotype.setName(name);
		StereotypeHelper.applyStereotypeByName(stereotype, "decoration::decorable");
		DecorationHelper.setStereotypeIcon(stereotype, iconPath);
		return stereotype;
	}

	public static Property createProperty(final Stereotype stereotype, final String name, final String typeName) {
		final Property property = stereotype.createOwnedAttribute(null, null, UMLPackage.eINSTANCE.getProperty());
		property.setName(name);
		// The stereotype's direct owner must be a Profile. If the type name is unknown, getType
		// throws after the attribute was already added, leaving it untyped.
		property.setType(UMLProfileModelHelper.getType((Profile) stereotype.getOwner(), typeName));
		return property;
	}

	public static boolean destroyElement(final Element element) {

		if (element != null) {

			// The element must sit in a resource; that resource is flagged modified before
			// anything is removed.
			element.eResource().setModified(true);

			if (element instanceof Extension) {
				final Extension extension = (Extension) element;
				final org.eclipse.uml2.uml.Class metaclass = extension.getMetaclass();
				// Iterates a copy because destroying an end removes it from getMemberEnds; only
				// the end typed by the metaclass is destroyed before the extension itself.
				final List propertyEnds = new ArrayList(extension.getMemberEnds());
				for (Iterator iterator = propertyEnds.iterator(); iterator.hasNext();) {
					final TypedElement typedElement = (TypedElement) iterator.next();
					if (metaclass.equals(typedElement.getType())) {
						typedElement.destroy();
					}
				}
			}

			element.destroy(); // remove from container
			return true;

		} else {
			return false;
		}
	}

	public static Profile loadProfile(final IPath path) {
		// Builds the same platform:/resource URI form that createProfile saves to.
		final String profileFileName = "platform:/resource" + path.toString();
		return UMLProfileModelHelper.loadProfileFromUri(profileFileName);
	}

	public static Profile loadProfileFromUri(final String profileFileName) {

		final URI profileFileURI = URI.createURI(profileFileName);
		Resource profileResource = null;

		try {
			profileResource = UMLModelHelper.loadResource(profileFileURI);
			profileResource.load(Collections.EMPTY_MAP);
		} catch (IOException exception) {
			// An IOException is only printed, and the first root is still read below, so a failed
			// load surfaces as a runtime exception there.
			exception.printStackTrace();
		}

		// Expects the profile as the first root, as createProfile stores it; any other root type
		// throws IllegalStateException naming its class.
		final Object profileObject = profileResource.getContents().get(0);

		if (profileObject instanceof Profile) {
			return (Profile) profileObject;
		} else {
			throw new IllegalStateException(profileObject.getClass().getName());
		}
	}

	public static void addMetaclassReference(final Profile profile, final org.eclipse.uml2.uml.Class metaClass) {
		// Skips metaclasses already referenced, so repeated calls leave one reference.
		if (!profile.getReferencedMetaclasses().contains(metaClass)) {
			profile.createMetaclassReference(metaClass);
		}
	}

	private static void loadMetamodelClasses() {

		final ResourceSetImpl resourceSet = new ResourceSetImpl();
		final URI metamodelURI = URI.createURI(umlMetamodelPath);
		final Resource resource = UMLModelHelper.getResource(resourceSet, metamodelURI, true);
		// Assumes the metamodel's first root is a Model and takes classes only from its directly
		// owned types.
		final Model model = (Model) resource.getContents().get(0);
		final EList types = model.getOwnedTypes();
		final Map classNameMap = new HashMap(types.size());
		for (Iterator iterator = types.iterator(); iterator.hasNext();) {
			final Object object = iterator.next();
			if (object instanceof org.eclipse.uml2.uml.Class) {
				classNameMap.put(((NamedElement) object).getName(), object);
			}
		}

		metamodelClasses = classNameMap;
		metamodelClassNames = (String[]) classNameMap.keySet().toArray(new String[classNameMap.size()]);
		Arrays.sort(metamodelClassNames);
	}

	private static void loadPrimitiveTypes() {

		final ResourceSetImpl resourceSet = new ResourceSetImpl();
		final HashMap map = new HashMap();

		// All libraries load into one resource set, and only PrimitiveTypes directly owned by root
		// Models are collected from each.
		for (int i = 0; i < primitiveTypeLibraries.length; ++i) {

			final String primitveTypePath = primitiveTypeLibraries[i];
			final URI metamodelURI = URI.createURI(primitveTypePath);
			final Resource resource = UMLModelHelper.getResource(resourceSet, metamodelURI, true);

			for (Iterator iterator = resource.getContents().iterator(); iterator.hasNext();) {

				final Object object = iterator.next();
				if (object instanceof Model) {
					for (Iterator typeIterator = ((Model) object).getOwnedTypes().iterator(); typeIterator.hasNext();) {
						final Object type = typeIterator.next();
						if (type instanceof PrimitiveType) {
							final PrimitiveType primitiveType = (PrimitiveType) type;
							map.put(primitiveType.getName(), primitiveType);
						}
					}
				}
			}
		}

		// The field is replaced only after every library has loaded.
		primitiveTypes = map;
	}

	public static Map getPrimitiveTypeMap() {
		// Returns the cached map itself, unlike getPrimitiveTypes, which returns a copy.
		return primitiveTypes;
	}
}
