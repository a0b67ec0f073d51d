package com.lorsator.uml.annotations.mapping;

import com.lorsator.uml.annotations.PersistenceLorsatorAnnotation;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.internal.impl.ClassImpl;

/**
 * Base for mappers that turn annotation text into stereotype applications. initialize runs from
 * this constructor, before any subclass field initializers, so it should set only inherited fields
 * such as stereotypeName.
 */
public abstract class AbstractAnnotationMapper implements StereotypeHandler {

	public String stereotypeName;
	public String profileName;
	public String tagName;
	public Stereotype stereotype;

	public Vector<Stereotype> appliedStereotypes;

	public AbstractAnnotationMapper() {
		appliedStereotypes = new Vector<Stereotype>();
		initialize();
	}

	public abstract void initialize();

	/**
	 * An annotation on a getter is redirected to the matching attribute when one exists. Nothing
	 * is written when the stereotype is not applicable or annotationValue is null. The tag written
	 * is tagName, or stereotypeName when tagName is null.
	 */
	public void apply(Element element, String annotationValue) {
		Element attributeForProperty = null;
		//
		// correct for javax.persistence implementation
		// where the anonotations are defined above the getXXXX method
		//
		if (element instanceof Operation) {
			attributeForProperty = getAttributeForGetter((Operation) element);
			if (attributeForProperty != null) {
				element = attributeForProperty;
			}
		}
		Stereotype EJBStereotype = applyStereotype(element);
		if (EJBStereotype != null) {
			if (annotationValue == null)
				return;
			element.setValue(EJBStereotype, (tagName == null ? stereotypeName
					: tagName), annotationValue);
		}
	}

	public Stereotype applyStereotype(Element element) {
		Element attributeForProperty = null;

		//
		// correct for javax.persistence implementation
		// where the anonotations are defined above the getXXXX method
		//
		if (element instanceof Operation) {
			attributeForProperty = getAttributeForGetter((Operation) element);
			if (attributeForProperty != null) {
				element = attributeForProperty;
			}
		}
		stereotype = element.getApplicableStereotype(qualifiedStereotypeName(
				profileName, stereotypeName));
		if (stereotype == null) {
			if (element instanceof Operation) {
				attributeForProperty = getAttributeForGetter((Operation) element);
				if (attributeForProperty != null) {
					stereotype = attributeForProperty
							.getApplicableStereotype(qualifiedStereotypeName(
									profileName, stereotypeName));
				}
			}
			if (stereotype == null) {
				return null;
			}
			// Reached only when the retry on the getter's attribute found the stereotype, so it is
			// applied to that attribute.
			element = attributeForProperty;
		}
		// also add to the vector so we can remove them later
		if (!appliedStereotypes.contains(stereotype)) {
			appliedStereotypes.add(stereotype);
		}
		// apply the newstereotype
		if (element.isStereotypeApplied(stereotype) == false) {
			EList entries = null;

			element.applyStereotype(stereotype);
			// For class elements, UML2DelegateClass adapters get their stereotype text refreshed
			// after a new application.
			if (element instanceof ClassImpl) {
				entries = element.eAdapters();
				for (Iterator itor = entries.iterator(); itor.hasNext();) {
					Adapter adp = (Adapter) itor.next();
					if (adp instanceof UML2DelegateClass) {
						((UML2DelegateClass) adp).getDelegate().setComment(
								UMLModelHelper.getStringStereotype(element));
					}

				}
			}
		} else {
			return stereotype;
		}
		return stereotype;
	}

	/**
	 * Takes the text after the first "get" anywhere in the name and looks it up ignoring case, so
	 * getFirstName finds firstName. Returns null when there is no "get" or no such attribute. The
	 * owner must be a Classifier.
	 */
	private Property getAttributeForGetter(Operation operation) {
		int firstIndex = operation.getName().indexOf("get", 0);
		if (firstIndex != -1) {
			String name = operation.getName().substring(firstIndex + 3);
			Property prop = ((Classifier) operation.getOwner()).getAttribute(
					name, null, true, null);
			return prop;
		}
		return null;
	}

	/**
	 * Boolean counterpart of apply; a null tagValue applies the stereotype without setting a
	 * value.
	 */
	public void applyBooleanTagValue(Element element, Boolean tagValue) {
		Element attributeForProperty = null;
		//
		// correct for javax.persistence implementation
		// where the anonotations are defined above the getXXXX method
		//
		if (element instanceof Operation) {
			attributeForProperty = getAttributeForGetter((Operation) element);
			if (attributeForProperty != null) {
				element = attributeForProperty;
			}
		}
		Stereotype EJBStereotype = applyStereotype(element);
		if (EJBStereotype != null) {
			if (tagValue == null)
				return;
			element.setValue(EJBStereotype, (tagName == null ? stereotypeName
					: tagName), tagValue);
		}
	}

	/**
	 * List counterpart of apply; a null list applies the stereotype without setting a value.
	 */
	public void applyListTagValue(Element element,
			java.util.ArrayList<String> listOfTagValues) {
		Element attributeForProperty = null;
		//
		// correct for javax.persistence implementation
		// where the anonotations are defined above the getXXXX method
		//
		if (element instanceof Operation) {
			attributeForProperty = getAttributeForGetter((Operation) element);
			if (attributeForProperty != null) {
				element = attributeForProperty;
			}
		}
		Stereotype EJBStereotype = applyStereotype(element);
		if (EJBStereotype != null) {
			if (listOfTagValues == null)
				return;
			element.setValue(EJBStereotype, (tagName == null ? stereotypeName
					: tagName), listOfTagValues);
		}

	}

	/**
	 * Removes all the applied stereotypes that PersistenceLorsatorAnnotation
	 * reports as persistence mapped, except the ones stored in the
	 * keptStereotypes vector, then clears keptStereotypes.
	 * @param element
	 * @param keptStereotypes
	 */
	public static void unapplyPersistenceStereotypes(Element element,
			Vector<Stereotype> keptStereotypes) {
		if (element != null && element.getAppliedStereotypes() != null) {
			List stereotypes = element.getAppliedStereotypes();
			if (!stereotypes.isEmpty()) {
				Iterator iStereotypes = stereotypes.iterator();
				while (iStereotypes.hasNext()) {
					Stereotype currentStereotype = (Stereotype) iStereotypes.next();
					if (PersistenceLorsatorAnnotation
							.isPersistenceMapped(currentStereotype
									.getQualifiedName())) {
						if (keptStereotypes.isEmpty() ||
							  (!keptStereotypes.isEmpty() && !keptStereotypes.contains(currentStereotype)) ) {
						 element.unapplyStereotype(currentStereotype);	
					    }  
					}
				}
			}
		}
		// Cleared even when element is null, so callers must refill it before each call; it must
		// not be null.
		keptStereotypes.clear();
	}

	/**
	 * String.valueOf turns a null profile into "null", so profile P and stereotype S give "P::S",
	 * and a null profile gives "null::S".
	 */
	public String qualifiedStereotypeName(String profile, String stereotype) {
		return (new StringBuilder(String.valueOf(profile))).append(
				"::").append(stereotype).toString();
	}

	/**
	 * Find the raw tag value in javax.persistence.Table(name="system_user",
	 * catalog="dbo")
	 * 
	 * @param tag
	 *            (the name tag)
	 * @param tagToCheck
	 *            (the full annotation)
	 * @return null if not found, otherwise the text after "tag=" up to the
	 *         next ',' or ']' ("system_user" including the quotes)
	 */
	public String findTagValue(String tag, String tagToCheck) {
		// Matches the first case-sensitive occurrence of tag= anywhere in the text. The value ends
		// at the next ',', or else at ']', so the last tag must be followed by ']'. For [name="t",
		// schema="s"] the tag schema gives "s" with its quotes.
		String tagIdentifier = null;
		int startValue = 0;
		int endValue = 0;
		int end = 0;
		if (tagToCheck == null)
			return null;

		tagIdentifier = new StringBuilder(String.valueOf(tag)).append("=")
				.toString();
		startValue = tagToCheck.indexOf(tagIdentifier);
		if (startValue == -1)
			return null;
		end = tagToCheck.indexOf(",", startValue);
		if (end == -1) {
			endValue = tagToCheck.indexOf("]", startValue);
			end = endValue;
		} else {
			endValue = end;
		}

		return tagToCheck.substring(startValue + tagIdentifier.length(),
				endValue);
	}

	/**
	 * Returns null for null input or a missing tag. A value without '{' gives a one-element list.
	 */
	public ArrayList<String> findTagValues(String tag, String tagToCheck) {
		ArrayList<String> elements = new ArrayList<String>();

		String tagIdentifier = null;
		int startValue = 0;
		int endValue = 0;
		int end = 0;
		if (tagToCheck == null)
			return null;

		tagIdentifier = new StringBuilder(String.valueOf(tag)).append("=")
				.toString();
		startValue = tagToCheck.indexOf(tagIdentifier);
		if (startValue == -1)
			return null;

		// Something must follow tag=, otherwise charAt is out of range.
		char nextCharCouldbeCurly = tagToCheck.charAt(startValue
				+ tagIdentifier.length());
		if (nextCharCouldbeCurly != '{') {
			elements.add(findTagValue(tag, tagToCheck));
			return elements;
		}

		if (startValue == -1)
			return null;
		end = tagToCheck.indexOf("}", startValue);
		if (end == -1) {
			endValue = tagToCheck.indexOf("]", startValue);
			end = endValue;
		} else {
			endValue = end;
		}

		// Braced values end at the first '}', or else at ']'. Items are split on ',' and not
		// trimmed, so {PERSIST, MERGE} gives "PERSIST" and " MERGE".
		String valuesformat = tagToCheck.substring(startValue
				+ tagIdentifier.length() + 1, endValue);
		String[] removedLeadingCurlyBrace = valuesformat.split(",");
		for (int i = 0; i < removedLeadingCurlyBrace.length; i++) {
			elements.add(removedLeadingCurlyBrace[i]);
		}
		return elements;
	}

	/**
	 * Find the tag value in javax.persistence.Table(name="system_user",
	 * catalog="dbo")
	 * 
	 * @param tag
	 *            (the name tag)
	 * @param tagToCheck
	 *            (the full annotation)
	 * @return null if not found the name value otherwise (system_user)
	 */
	public String findQuotedTagValue(String tag, String tagToCheck) {
		// Drops the first and last character without checking that they are quotes, so the raw
		// value needs at least two characters; "dbo" becomes dbo.
		String value = findTagValue(tag, tagToCheck);
		if (value != null)
			return value.substring(1, value.length() - 1);
		else
			return null;
	}

	/**
	 * Applies the AndroMDA service stereotype to the element if it is not
	 * applied yet.
	 * 
	 * @param element
	 */
	public void applyServiceStereotype(Element element) {
		// Fixed qualified name, independent of profileName and stereotypeName.
		String servicePersistenceStereotype = "AndroMDA Profile Service::Service";
		//Get the Stereotype from the Profile
		Stereotype EJBStereotype = element.getApplicableStereotype(servicePersistenceStereotype);
		if (EJBStereotype != null && element.isStereotypeApplied(EJBStereotype) == false) {
			element.applyStereotype(EJBStereotype);
		}
	}

	public Stereotype getStereotype() {
		return stereotype;
	}

	/**
	 * Returns the live vector; the table mappers add their helper stereotypes to it directly.
	 */
	public Vector<Stereotype> getStereotypes() {
		return appliedStereotypes;
	}

	public String getProfileName() {
		return profileName;
	}

	public String getStereotypeName() {
		return stereotypeName;
	}

}
