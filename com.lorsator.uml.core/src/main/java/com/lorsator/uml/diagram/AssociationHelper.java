/*
 * Finds, queries and builds UML2 associations between types. Lookups walk either the whole EMF
 * resource holding the first type or, for a type outside any resource, its own attributes or its
 * nearest package, and they add matches to a collection the caller supplies. Each public collect
 * method hands off to its resource-taking overload when a resource exists. Ends are reached
 * through HelperFactory: its property helper supplies opposites and association-end tests, and its
 * type helper supplies owned attributes. createAssociation builds a two-ended association in the
 * first owner's nearest package, and setNavigable moves one end between the opposite type and the
 * association's owned ends.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.helpers.IAssociationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * A utility methods associated with association
 * 
 * 
 */
public class AssociationHelper implements IAssociationHelper {
	
	/**
	 * Adds each owned attribute of the type that the property helper reports as an association
	 * end, in attribute order; the collection is not cleared first, so repeated calls append.
	 */
	public void collectOwnedAssociationEnds(Type type, Collection collection) {
		for(Iterator props = HelperFactory.type.getOwnedAttributes(type).iterator(); props.hasNext();) {
			Property property = (Property) props.next();
			if (HelperFactory.property.isAssociationEnd(property)) {
				collection.add(property);
			}
		}
	}

	/**
	 * Requires a non-null type1, while type2 may be null to accept any partner type. When a
	 * resource is present the search becomes the whole-resource overload with no end-name filter.
	 */
	public void collectAssociations(Type type1, Type type2, boolean allowUnowned, Collection collection) {
		if (type1 == null) {
			throw new IllegalArgumentException("type1"); //$NON-NLS-1$
		}

		Resource resource = type1.eResource();
		// A detached type has no resource to walk, so only associations reachable from the
		// attributes of type1, and of type2 when allowUnowned is set, are found. An association
		// reached from several attributes is added once for each unless the collection rejects
		// duplicates.
		if (resource == null) {
			// search in owned ends only
			for(Iterator props = HelperFactory.type.getOwnedAttributes(type1).iterator(); props.hasNext();) {
				Property property = (Property) props.next();
				Association association = property.getAssociation();
				if(association != null && containsEndType(association, type1, type2, allowUnowned)) {
					collection.add(association);
				}
			}
			if (allowUnowned && type2 != null) {
				// search in owned ends only
				for(Iterator props = HelperFactory.type.getOwnedAttributes(type2).iterator(); props.hasNext();) {
					Property property = (Property) props.next();
					Association association = property.getAssociation();
					if (association != null && containsEndType(association, type1, type2, allowUnowned)) {
						collection.add(association);
					}
				}
			}
			return;
		}

		collectAssociations(resource, type1, type2, null, allowUnowned, collection);
	}

	/**
	 * Scans every object in the resource tree, and for each association tests each member end
	 * typed type1 against its opposite. An association whose two ends are both typed type1 can
	 * therefore be added twice.
	 */
	public void collectAssociations(Resource resource, Type type1, Type type2, String endName, boolean allowUnowned, Collection collection) {
		if (resource == null) {
			throw new IllegalStateException(type1.getName());
		}

		EClass eclass = UMLPackage.eINSTANCE.getAssociation();
		for(Iterator objects = resource.getAllContents(); objects.hasNext();) {
			Object object = objects.next();
			if (!eclass.isInstance(object)) {
				continue;
			}

			Association assoc = (Association) object;
			for(Iterator ends = assoc.getMemberEnds().iterator(); ends.hasNext();) {
				Property end1 = (Property) ends.next();
				if (end1.getType() == null || !end1.getType().equals(type1)) {
					continue;
				}

				Property end2 = end1.getOpposite();
				// With no opposite, the association is kept only when allowUnowned is set and no
				// end name is requested, since there is no opposite name to compare; otherwise the
				// end is skipped.
				if (end2 != null) {
					// A present opposite must match type2 and endName wherever they are given, and
					// a null filter accepts anything. For example, with type2 null and endName
					// "owner", only ends whose opposite is named owner pass.
					if ((type2 != null && !((Object) end2.getType()).equals(type2)) || (endName != null && !endName.equals(end2.getName()))) {
						continue;
					}
				} else if (allowUnowned && endName == null) {
				} else {
					continue;
				}
				collection.add(assoc);
			}
		}
	}

	/**
	 * Collects the opposite ends, not the ends typed type1, of associations in which type1 is one
	 * end; type2 and endName filter the opposite's type and name when they are non-null.
	 */
	public void collectAssociationEnds(Type type1, Type type2, String endName, Collection collection) {
		if (type1 == null) {
			throw new IllegalArgumentException("type1"); //$NON-NLS-1$
		}

		Resource resource = type1.eResource();
		// Without a resource, only associations directly owned by the nearest package of type1 are
		// searched and nested packages are not visited. A type with no package throws
		// IllegalStateException carrying its name.
		if (resource == null) {
			Package package1 = type1.getNearestPackage();
			if (null == package1) {
				throw new IllegalStateException(type1.getName());
			}

			EClass eclass = UMLPackage.eINSTANCE.getAssociation();
			for(Iterator objects = (package1).getOwnedElements().iterator(); objects.hasNext();) {
				Object association = objects.next();
				if (!eclass.isInstance(association)) {
					continue;
				}

				for(Iterator ends = ((Association) association).getMemberEnds().iterator(); ends.hasNext();) {
					Property end1 = (Property) ends.next();
					if (!((Object) end1.getType()).equals(type1)) {
						continue;
					}

					Property end2 = HelperFactory.property.getOpposite(end1);
					if (end2 != null && (type2 == null || ((Object) end2.getType()).equals(type2)) && (endName == null || endName.equals(end2.getName()))) {
						collection.add(end2);
					}
				}
			}
		} else {
			collectAssociationEnds(resource, type1, type2, endName, collection);
		}
	}

	/**
	 * Associations are first gathered from the resource tree into a list. Each member end typed
	 * type1 then yields its opposite when that opposite passes the same type2 and endName filters
	 * as the package-based search.
	 */
	public void collectAssociationEnds(Resource resource, Type type1, Type type2, String endName, Collection collection) {
		if (resource == null) {
			throw new IllegalStateException(type1.getName());
		}

		EClass eclass = UMLPackage.eINSTANCE.getAssociation();
		Collection objectList = new ArrayList();
		for(Iterator objects = resource.getAllContents(); objects.hasNext();) {
			Object object = objects.next();
			if (eclass.isInstance(object)) {
				objectList.add(object);
			}
		}

		for(Iterator objects = objectList.iterator(); objects.hasNext();) {
			Association association = (Association) objects.next();
			for(Iterator ends = association.getMemberEnds().iterator(); ends.hasNext();) {
				Property end1 = (Property) ends.next();
				if (end1 == null) {
					continue;
				}

				if (end1.getType() == null || !((Object) end1.getType()).equals(type1)) {
					continue;
				}

				Property end2 = HelperFactory.property.getOpposite(end1);
				if (end2 != null && (type2 == null || ((Object) end2.getType()).equals(type2)) && (endName == null || endName.equals(end2.getName()))) {
					collection.add(end2);
				}
			}
		}
	}

	/**
	 * Switches the navigability of one end of a binary association by changing which element owns
	 * the end. Both an association and an opposite end must exist, or IllegalArgumentException is
	 * thrown.
	 */
	public void setNavigable(Property end1, boolean isNavigable) {

		Association assoc = end1.getAssociation();

		Property end2 = HelperFactory.property.getOpposite(end1);

		if (assoc == null) {
			throw new IllegalArgumentException(end1 + " Not associationEnd"); //$NON-NLS-1$
		} else if (end2 == null) {
			throw new IllegalArgumentException(end1 + " Not binary association"); //$NON-NLS-1$
		}

		// no change
		if (end1.isNavigable() == isNavigable) {
			return;
		}

		Type type2 = end2.getType();
		// To become navigable, end1 is made an owned attribute of the opposite end's type. Every
		// attribute of that type sharing end1's name is removed first, so the type ends up with
		// just end1 under that name.
		if (isNavigable) {
			EList list = HelperFactory.type.getOwnedAttributes(type2);
			String name1 = end1.getName();
			Property end;
			while ((end = HelperFactory.type.getOwnedAttribute(type2, name1)) != null) {
				list.remove(end);
			}

			list.add(end1);
		} else {
			// Making the end non-navigable hands its ownership to the association's owned ends.
			assoc.getOwnedEnds().add(end1);
		}
	}

	/**
	 * Returns the attribute of type1 named endName only when it is an association end typed
	 * exactly type2 (identity, not equals) and its opposite is named endName2 and typed exactly
	 * type1; any failed check gives null.
	 */
	public Property findAssociationEnd(Type type1, Type type2, String endName, String endName2) {
		Property end1 = HelperFactory.type.getOwnedAttribute(type1, endName);
		if (end1 == null || !endName.equals(end1.getName()) || !HelperFactory.property.isAssociationEnd(end1)) {
			return null;
		}

		// sanity check
		if (end1.getType() != type2) {
			return null;
		}

		Property end2 = HelperFactory.property.getOpposite(end1);
		if (end2 == null || !(endName2).equals(end2.getName())) {
			return null;
		}

		// sanity check
		if (end2.getType() != type1) {
			return null;
		}
		return end1;
	}

	/**
	 * First tries an attribute of type1 named endName and typed type2. If that fails and twoWay is
	 * set, it walks the association-end attributes of type2 and returns the first opposite named
	 * endName whose type is type2; otherwise it returns null.
	 */
	public Property findFirstAssociationEnd(Type type1, Type type2, String endName, boolean twoWay) {
		Property end1 = HelperFactory.type.getOwnedAttribute(type1, endName);
		if (end1 != null && endName.equals(end1.getName()) && HelperFactory.property.isAssociationEnd(end1) && end1.getType() == type2) {
			return end1;
		}

		if (twoWay) {
			List props = HelperFactory.type.getOwnedAttributes(type2);
			for(Iterator it = props.iterator(); it.hasNext();) {
				Property prop = (Property) it.next();
				if (HelperFactory.property.isAssociationEnd(prop)) {
					Property end2 = HelperFactory.property.getOpposite(prop);

					if (end2 != null && endName.equals(end2.getName()) && end2.getType() == type2) {
						return end2;
					}
				}
			}
		}
		return null;
	}

	/**
	 * True when type1 is an end type and, if type2 is non-null, type2 is one too; the same
	 * allowUnowned rule applies to both checks.
	 */
	public boolean containsEndType(Association association, Type type1, Type type2, boolean allowUnowned) {
		if (!containsEndType(association, type1, allowUnowned) || ((type2 != null) && !containsEndType(association, type2, allowUnowned))) {
			return false;
		}

		return true;
	}

	/**
	 * Checks the association's end types first. When allowUnowned is set it also accepts a match
	 * among the ends the association owns, comparing each non-null end's type with equals.
	 */
	public boolean containsEndType(Association association, Type type, boolean allowUnowned) {
		if (association.getEndTypes().contains(type)) {
			return true;
		}
		if (!allowUnowned) {
			return false;
		}
		for(Iterator it = association.getOwnedEnds().iterator(); it.hasNext();) {
			Property prop = (Property) it.next();
			if (prop != null && (prop.getType()).equals(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hands back the association's member-end list itself rather than a copy built here.
	 */
	public List getConnections(Association association) {
		return association.getMemberEnds();
	}

	/**
	 * Validates both sides before touching the model, so a bad argument throws
	 * IllegalArgumentException before any association exists. An upper bound of -1 skips the bound
	 * checks; any other upper must be non-zero and at least the lower. So lower 2 with upper 1
	 * throws, lower 0 with upper -1 passes, and lower 0 with upper -2 throws because 0 > -2.
	 */
	public Association createAssociation(Type umlOwner1, boolean ownedEnd1, AggregationKind endType1, String endTypeName1, int lower1, int upper1, Type umlOwner2, boolean ownedEnd2, AggregationKind endType2, String endTypeName2, int lower2, int upper2) {
		// sanity check
		if (umlOwner1 == null || umlOwner1.getNearestPackage() == null) {
			throw new IllegalArgumentException(String.valueOf(umlOwner1));
		} else if (ownedEnd1 && (HelperFactory.type.getOwnedAttributes(umlOwner1) == null)) {
			throw new IllegalArgumentException(String.valueOf(umlOwner1));
		} else if (endType1 == null) {
			throw new IllegalArgumentException(String.valueOf(endType1));
		} else if (lower1 < 0) {
			throw new IllegalArgumentException(String.valueOf(lower1));
		} else if (-1 != upper1 && (upper1 == 0 || lower1 > upper1)) {
			throw new IllegalArgumentException(String.valueOf(upper1));
		}

		if (umlOwner2 == null) {
			throw new IllegalArgumentException(String.valueOf(umlOwner2));
		} else if (ownedEnd2 && (HelperFactory.type.getOwnedAttributes(umlOwner2) == null)) {
			throw new IllegalArgumentException(String.valueOf(umlOwner2));
		} else if (endTypeName2 == null && ownedEnd2) {
			throw new IllegalArgumentException(String.valueOf("opposite end")); //$NON-NLS-1$
		} else if (endType2 == null) {
			throw new IllegalArgumentException(String.valueOf(endType2));
		} else if (lower2 < 0) {
			throw new IllegalArgumentException(String.valueOf(lower2));
		} else if (-1 != upper2 && (upper2 == 0 || lower2 > upper2)) {
			throw new IllegalArgumentException(String.valueOf(upper2));
		}
		// end context checker


		Package container = umlOwner1.getNearestPackage();

		// The new association is unnamed and lives in the first owner's nearest package, which the
		// checks above guarantee exists.
		Association association = (Association) container.createOwnedType(null, UMLPackage.eINSTANCE.getAssociation());

		// end1
		Property end1 = HelperFactory.type.getOwnedAttribute(umlOwner1, endTypeName1);
		// An existing attribute of umlOwner1 named endTypeName1 is reused only when it is not yet
		// in an association and end1 is meant to be owned by umlOwner1; otherwise a fresh property
		// is made.
		if (end1 == null || end1.getAssociation() != null || ownedEnd1 == false) {
			end1 = UMLFactory.eINSTANCE.createProperty();
		}

		// Each end is named after the other side's name argument: end1 takes endTypeName2 and end2
		// takes endTypeName1. When the preference asks for formatting, the name also gets the Java
		// field prefix and suffix.
		boolean formatCode = CorePreferencesAccessor.formatAfterCodeInsertion();
		end1.setName(formatCode ? formatFieldName(false, endTypeName2) : endTypeName2);
		end1.setType(umlOwner2);
		end1.setAggregation(endType1);
		end1.setUpper(upper1);
		end1.setLower(lower1);
		// An owned end becomes an attribute of its owner type, and otherwise the association owns
		// it. Either way it is then registered as a member end.
		if (ownedEnd1) {
			HelperFactory.type.getOwnedAttributes(umlOwner1).add(end1);
		} else {
			association.getOwnedEnds().add(end1);
		}

		association.getMemberEnds().add(end1);
		end1.setAssociation(association);

		// end2
		Property end2 = endTypeName2 != null ? HelperFactory.type.getOwnedAttribute(umlOwner2, endTypeName2) : null;
		// With a null endTypeName2 no lookup happens and end2 is a new property; the checks above
		// allow that only when ownedEnd2 is false.
		if (end2 == null || end2.getAssociation() != null || ownedEnd2 == false) {
			end2 = UMLFactory.eINSTANCE.createProperty();
		}

		end2.setType(umlOwner1);
		end2.setAggregation(endType2);
		end2.setName(formatCode ? formatFieldName(false, endTypeName1) : endTypeName1);
		end2.setUpper(upper2);
		end2.setLower(lower2);
		if (ownedEnd2) {
			HelperFactory.type.getOwnedAttributes(umlOwner2).add(end2);
		} else {
			association.getOwnedEnds().add(end2);
		}

		association.getMemberEnds().add(end2);
		end2.setAssociation(association);

		// notation type
		if ((UMLModelHelper.hasNoUmlAnnotation((Namespace) umlOwner1) && !UMLModelHelper.hasNoUmlAnnotation((Namespace) umlOwner2)) || (UMLModelHelper.hasNoUmlAnnotation((Namespace) umlOwner2) && !UMLModelHelper.hasNoUmlAnnotation((Namespace) umlOwner1))) {
			if (UMLModelHelper.hasNoUmlAnnotation((Namespace) umlOwner1)) {
				end1.createEAnnotation("UML"); //$NON-NLS-1$
			} else {
				end2.createEAnnotation("UML"); //$NON-NLS-1$
			}
		}
		return association;
	}

	/**
	 * Wraps a name in the first configured JDT code-completion prefix and suffix, each taken from
	 * before the first comma of its option. For example, fieldPrefixes "f,m" with no suffix turns
	 * owner into fowner. Both callers here pass isStatic false, so the static-field options go
	 * unread in this class.
	 */
	private String formatFieldName(boolean isStatic, String name) {
		Map options = JavaCore.getOptions();
		if (isStatic) {
			String prefix = ""; //$NON-NLS-1$
			String suffix = ""; //$NON-NLS-1$
			if (options.containsKey("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes") && options.get("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes") != null) { //$NON-NLS-1$ //$NON-NLS-2$
				String value = options.get("org.eclipse.jdt.core.codeComplete.staticFieldPrefixes").toString(); //$NON-NLS-1$
				prefix = value.indexOf(',') == -1 ? value : value.substring(0, value.indexOf(','));
			}
			if (options.containsKey("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes") && options.get("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes") != null) { //$NON-NLS-1$ //$NON-NLS-2$
				String value = options.get("org.eclipse.jdt.core.codeComplete.staticFieldSuffixes").toString(); //$NON-NLS-1$
				suffix = value.indexOf(',') == -1 ? value : value.substring(0, value.indexOf(','));
			}
			return prefix + name + suffix;
		} else {
			String prefix = ""; //$NON-NLS-1$
			String suffix = ""; //$NON-NLS-1$
			if (options.containsKey("org.eclipse.jdt.core.codeComplete.fieldPrefixes") && options.get("org.eclipse.jdt.core.codeComplete.fieldPrefixes") != null) { //$NON-NLS-1$ //$NON-NLS-2$
				String value = options.get("org.eclipse.jdt.core.codeComplete.fieldPrefixes").toString(); //$NON-NLS-1$
				prefix = value.indexOf(',') == -1 ? value : value.substring(0, value.indexOf(','));
			}
			if (options.containsKey("org.eclipse.jdt.core.codeComplete.fieldSuffixes") && options.get("org.eclipse.jdt.core.codeComplete.fieldSuffixes") != null) { //$NON-NLS-1$ //$NON-NLS-2$
				String value = options.get("org.eclipse.jdt.core.codeComplete.fieldSuffixes").toString(); //$NON-NLS-1$
				suffix = value.indexOf(',') == -1 ? value : value.substring(0, value.indexOf(','));
			}
			return prefix + name + suffix;
		}
	}
}
