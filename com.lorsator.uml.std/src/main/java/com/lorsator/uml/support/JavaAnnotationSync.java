/*
 * Copies state from a UML2 model into Java annotation objects that describe Java types, fields and
 * methods. An instance holds a Java project and a map from fully qualified type names to
 * classifier annotations. updateJavaAnnotation looks up or creates the annotation for one
 * classifier and passes it to updateClassifier. That method matches UML attributes and operations
 * to annotations by name, rebuilds association-end annotations and then syncs stereotypes. The
 * static update methods are also reached directly through applyAnnotation, which picks one by the
 * annotation's type code, and most of them pass through updateStereotypes.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.OperationKind;
import com.pelteno.java.annotations.Participant;
import com.pelteno.java.annotations.Qualifier;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.model.IModelSourceProvider;
import com.pelteno.uml2.model.IUML2JavaAnnotation;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * This class is responsible for synchronizing a java annotation model with the
 * UML2 model
 */

public class JavaAnnotationSync implements IUML2JavaAnnotation,
		IModelSourceProvider {
	/**
	 * Its underlying IProject is what updateJavaAnnotation uses to resolve Java types by name.
	 */
	public IJavaProject javaProject;
	public IProgressMonitor progressMonitor;
	/**
	 * Keyed by fully qualified type name and holding IClassifierAnnotation values, since lookups
	 * cast without checking. The caller's map is stored as given, so entries added by
	 * updateJavaAnnotation are visible to the caller.
	 */
	public Map annotations;

	public JavaAnnotationSync(IJavaProject javaProject, Map annotations,
			IProgressMonitor pm) {
		this.javaProject = javaProject;
		this.annotations = annotations;
		this.progressMonitor = pm;
	}

	public static ClassModelReader factory = new ClassModelReader();

	/**
	 * Lookup for the classifier annotation with the specified name
	 */
	public IClassifierAnnotation findClassifierAnnotation(String name) {
		// Returns null when no annotation is registered under the name; hasAssociation and
		// updateJavaAnnotation treat null as absent.
		return (IClassifierAnnotation) annotations.get(name);
	}

	/**
	 * Apply the specified element to the specified annotation.
	 */
	public static void applyAnnotation(IProject project, NamedElement elem,
			IModelAnnotation ann, IProgressMonitor monitor)
			throws JavaModelException {
		// Type codes map to handlers: 1 property, 2 classifier, 3 association end, 4 association,
		// 5 operation. Any other code does nothing. The element and annotation must be of the
		// matching kinds, or the casts throw ClassCastException.
		int type = ann.getType();

		switch (type) {
		case 1:
			updateProperty(project, (Property) elem, (IPropertyAnnotation) ann);
			break;

		case 2:
			// Of the handlers called here, only updateClassifier declares JavaModelException. It
			// is caught and printed here rather than passed to the caller.
			try {
				updateClassifier(project, (Classifier) elem,
						(IClassifierAnnotation) ann);
			} catch (JavaModelException ex) {
				ex.printStackTrace();
			}

			break;

		case 3:
			updateAssociationEnd(project, (Property) elem,
					(IAssociationEndAnnotation) ann);

			break;

		case 4:
			updateAssociation(project, (Association) elem,
					(IAssociationAnnotation) ann);
			break;

		case 5:
			updateOperation(project, (Operation) elem, (IMethodAnnotation) ann);
			break;
		}
	}

	/**
	 * True when the classifier annotation for typeName has an attribute annotation whose property
	 * name equals assocName. False when no annotation is registered for typeName or no attribute
	 * matches.
	 */
	public boolean hasAssociation(String typeName, String assocName) {
		IClassifierAnnotation clsAnn = findClassifierAnnotation(typeName);

		if (clsAnn == null) {
			return false;
		}

		Collection properties = clsAnn.getAttributeAnnotations();
		Iterator iter = properties.iterator();

		while (iter.hasNext()) {
			IPropertyAnnotation element = (IPropertyAnnotation) iter.next();

			if (assocName.equals(element.getPropertyName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Create or update Java annotation based on UML Model.
	 * 
	 * @param elem -
	 *            The UML Model element.
	 */
	public void updateJavaAnnotation(Classifier elem) throws JavaModelException {
		String fullQualifiedTypeName = UMLModelHelper
				.getUMLFullQualifiedName(elem);
		IClassifierAnnotation typeAnnotation = findClassifierAnnotation(fullQualifiedTypeName);
		IProject project = this.javaProject.getProject();
		IType javaType = UMLModelHelper.findJavaTypeByName(project,
				fullQualifiedTypeName);

		// For types that are not source elements, no annotation is created or changed.
		if (!JavaModelHelper.isSourceElement(javaType)) {
			return;
		}

		// A missing annotation is built from the Java type and stored in the map, so the next call
		// for the same name reuses it instead of building another.
		if (typeAnnotation == null) {
			
			typeAnnotation = AnnotationFactory.instance.getClassAnnotation(javaType);	
			this.annotations.put(fullQualifiedTypeName, typeAnnotation);
		}

		updateClassifier(project, elem, typeAnnotation);

	}

	/**
	 * Expects a non-null binding whose element is an IMember; the cast is unchecked.
	 */
	public static boolean isSourceProperty(IPropertyAnnotation ann) {
		IJavaBinding binding = ann.getJavaBinding();
		IJavaElement elem = binding.getElement();
		return JavaModelHelper.isSourceElement((IMember) elem);

	}

	/**
	 * Updates the specified annotation from the specified UML element.
	 */
	public static void updateAssociation(IProject project, Association elem,
			IAssociationAnnotation assAnnotation) {
		assAnnotation.setName(elem.getName());
		updateStereotypes(elem, assAnnotation);

	}

	/**
	 * Updates the specified association end annotation with respect to
	 * information obtained from the UML element
	 */
	public static void updateAssociationEnd(IProject project, Property elem,
			IAssociationEndAnnotation ann) {
		ann.setReadOnly(elem.isReadOnly());
		ann.setMultiplicity(UMLModelCore.getMultiplicity(project, elem));

		ann.setOrdering(elem.isOrdered());

		// Only the first qualifier of the end becomes a Qualifier. With no qualifier, null is set,
		// which replaces any earlier qualifier. Missing types are recorded as the text "unknown",
		// and the third Qualifier argument is the name of the end's own type.
		Qualifier qualifier = null;
		Iterator iter2 = elem.getQualifiers().iterator();
		Property qualifierProperty = null;

		if (iter2.hasNext()) {
			qualifierProperty = (Property) iter2.next();
		}

		if (qualifierProperty != null) {
			String attrName = qualifierProperty.getName();
			Type type2 = qualifierProperty.getType();
			String attrTypeName = "unknown";

			if (type2 != null) {
				attrTypeName = UMLModelHelper.getUMLFullQualifiedName(type2);
			}

			String qualifierName = "unknown";
			Type type = elem.getType();

			if (type != null) {
				qualifierName = UMLModelHelper.getUMLFullQualifiedName(type);
			}

			qualifier = new Qualifier(attrName, attrTypeName, qualifierName);
		}

		ann.setQualifier(qualifier);

		// 1 = shared, 2 = composite, 0 = none
		if (elem.getAggregation() == AggregationKind.SHARED_LITERAL) {
			ann.setAggregation(1);
		} else if (elem.getAggregation() == AggregationKind.COMPOSITE_LITERAL) {
			ann.setAggregation(2);
		} else {
			ann.setAggregation(0);
		}

		// set inverse bindings.
		ann.removeAllInverses();

		// Inverses were cleared just above, so each sync rebuilds them from the association's
		// current ends instead of adding to the old list. Every end other than elem, compared by
		// identity, adds one Participant named after that end. Ends are skipped while elem has no
		// type.
		Association assoc = elem.getAssociation();
		List connections = HelperFactory.association.getConnections(assoc);
		Iterator iterator = connections.iterator();

		while (iterator.hasNext()) {
			Property otherEnd = (Property) iterator.next();

			if (otherEnd != elem) {

				Type type = elem.getType();
				if (type == null) {
					continue;
				}

				String typeName = UMLModelHelper.getUMLFullQualifiedName(type);
				Participant participant = new Participant(typeName, otherEnd
						.getName());
				ann.addInverse(participant);
			}
		}

		// setup association binding if possible
		IAssociationAnnotation assAnnotation = ann.getAssociation();

		// An association annotation is only created when the UML association has a name or at
		// least one applied stereotype. Otherwise the end keeps no association binding and the
		// method stops here.
		if (assAnnotation == null) {
			if (assoc.getName() == null
					&& assoc.getAppliedStereotypes().isEmpty()) {
				// do not create one.
				return;
			}

			assAnnotation = AnnotationFactory.instance.createAssociationAnnotation(ann);
			ann.setAssociation(assAnnotation);
		}

		// Whether it already existed or was just created, the binding then receives the
		// association's name and stereotypes.
		updateAssociation(project, assoc, assAnnotation);
	}

	/**
	 * Updates the specified annotation from the specified UML element.
	 */
	public static void updateProperty(IProject project, Property elem,
			IPropertyAnnotation ann) {
		// Covers stereotypes, read-only flag, multiplicity and ordering only; association-end data
		// is handled separately by updateAssociationEnd.
		updateStereotypes(elem, ann);
		ann.setReadOnly(elem.isReadOnly());
		ann.setMultiplicity(UMLModelCore.getMultiplicity(project, elem));
		ann.setOrdering(elem.isOrdered());
	}

	/**
	 * Updates the specified annotation from the specified UML element.
	 */
	public static void updateClassifier(IProject project, Classifier elem,
			IClassifierAnnotation ann) throws JavaModelException {
		IJavaBinding binding = ann.getJavaBinding();

		// Annotations without a Java binding are skipped entirely, because everything below needs
		// the bound IType.
		if (binding == null) {
			return;
		}

		// update annotation from uml model.
		IType typeImpl = (IType) binding.getElement();

		// Collects association-end annotations from both attributes and methods, keyed by property
		// name, for the navigability pass near the end.
		Hashtable assocTable = new Hashtable();
		// get all attributes members of uml model
		List umlAttributes = UMLModelHelper.fetchOwnedAttributes(project, elem);
		List umlOperations = UMLModelHelper.fetchOwnedOperations(project, elem);
		Hashtable annAttributes = new Hashtable();
		Iterator iter = ann.getAttributeAnnotations().iterator();

		// Existing attribute annotations are indexed by member name, so UML attributes can be
		// matched to them by name. Each entry must be an AttributeAnnotationImpl, or the cast
		// fails.
		while (iter.hasNext()) {
			AttributeAnnotationImpl attAnn = (AttributeAnnotationImpl) iter
					.next();
			String name = attAnn.getMemberName();
			annAttributes.put(name, attAnn);
		}

		// update all attributes from uml model
		iter = umlAttributes.iterator();

		while (iter.hasNext()) {
			Property attElem = (Property) iter.next();
			String name = attElem.getName();

			IPropertyAnnotation attAnn = (AttributeAnnotationImpl) annAttributes
					.get(name);

			// A UML attribute with no annotation is only kept when the Java type has a field of
			// the same name. Its annotation is then recreated and registered both in the index and
			// on ann. Attributes without such a field are skipped and get no update.
			if (attAnn == null) {
				// search for field name in java type and recreate the attribute
				// annotation
				IField jelem = typeImpl.getField(name);

				if (jelem != null && jelem.exists()) {
					attAnn = ann.findAttributeAnnotation(jelem);
					annAttributes.put(name, attAnn);
					ann.addAttributeAnnotation(attAnn);
				} else {
					continue;
				}
			} else {
				IAssociationEndAnnotation ass = attAnn
						.getAssociationEndAnnotation();

				if (ass != null) {
					assocTable.put(attAnn.getPropertyName(), ass);
				}
			}

			updateProperty(project, attElem, attAnn);
		}

		// collect the method annotations
		Hashtable annOperations = new Hashtable();
		iter = ann.getMethodAnnotations().iterator();

		while (iter.hasNext()) {
			IMethodAnnotation methodAnn = (IMethodAnnotation) iter.next();

			// just consider operation
			if (methodAnn.getKind() == OperationKind.CONSTRUCTOR_LITERAL) {
				continue;
			}

			String name = methodAnn.getMemberName();
			// Keys are plain member names, so overloaded methods share one key and the annotation
			// iterated last replaces the earlier ones.
			annOperations.put(name, methodAnn);

			IAssociationEndAnnotation ass = methodAnn
					.getAssociationEndAnnotation();

			if (ass != null) {
				assocTable.put(methodAnn.getPropertyName(), ass);
			}
		}

		// merge in java model.
		iter = umlOperations.iterator();

		while (iter.hasNext()) {
			Operation methodElem = (Operation) iter.next();
			IMethodAnnotation methodAnn = (IMethodAnnotation) annOperations
					.get(methodElem.getName());

			// An unmatched operation is resolved to a Java method. If none exists, or it is a
			// constructor, the operation is skipped. Otherwise its annotation is recreated and
			// added to the index and to ann, as attributes are above.
			if (methodAnn == null) {
				// search the operation
				IMethod jelem = (IMethod) UMLModelHelper.findJavaMember(project, methodElem);

				if (jelem != null && jelem.exists()) {
					if (jelem.isConstructor()) {
						// skip constructors
						continue;
					}
				} else {
					continue; // not found
				}

				// re-create operation
				methodAnn = ann
						.findMethodAnnotation(jelem);
				annOperations.put(methodAnn.getMemberName(), methodAnn);
				ann.addMethodAnnotation(methodAnn);
			} else {
				IAssociationEndAnnotation ass = methodAnn
						.getAssociationEndAnnotation();

				if (ass != null) {
					assocTable.put(methodAnn.getPropertyName(), ass);
				}
			}

			updateOperation(project, methodElem, methodAnn);
		}

		// update association ends, depending on whether they are navigable
		Property[] inheritedAttributes = UMLModelCore.getProperties(project, elem);

		// Each property from UMLModelCore.getProperties with a non-empty name is matched to a Java
		// field by its own name, or failing that by the name plus "Map". For a property "orders",
		// the field "ordersMap" is tried second. Properties matching neither field are skipped.
		for (int num = 0; num < inheritedAttributes.length; num++) {
			Property attElem = inheritedAttributes[num];
			String name = attElem.getName();

			if (name == null || name.length() == 0) {
				continue;
			}

			IJavaElement elt = typeImpl.getField(name);

			if (elt == null || !elt.exists()) {
				// search for field in java type
				name = name + "Map";
				elt = typeImpl.getField(name);

				if (elt == null || !elt.exists()) {
					continue;
				}
			}

			IAssociationEndAnnotation aEnd = (AssociationEnd) assocTable.get(name);
			IPropertyAnnotation pty = (AttributeAnnotationImpl) annAttributes
					.get(name);

			// Navigable properties get an association-end annotation, created on the attribute
			// annotation when none was collected, and filled by updateAssociationEnd.
			// Non-navigable properties have theirs set to null.
			if (inheritedAttributes[num].isNavigable()) {
				if (aEnd == null) {
					// create association end annotation
					aEnd = AnnotationFactory.instance.createAssociationEndAnnotation(pty);
					pty.setAssociationEndAnnotation(aEnd);
				}

				updateAssociationEnd(project, attElem, aEnd);
			} else {
				pty.setAssociationEndAnnotation(null);
			}
		}

		// update stereotype and tagged values
		updateStereotypes(elem, ann);
	}

	/**
	 * Updates the specified annotation from the specified UML element.
	 */
	public static void updateOperation(IProject project, Operation elem,
			IMethodAnnotation ann) {
		// Constructor annotations are never changed; for other methods only stereotypes are
		// synced.
		if (ann.getKind() == OperationKind.CONSTRUCTOR_LITERAL) {
			return;
		}

		updateStereotypes(elem, ann);
	}

	/**
	 * Synchronizes the stereotypes and tagged values of the annotation with
	 * the UML element.
	 */
	public static void updateStereotypes(NamedElement elem,
			IModelAnnotation ann) {
		// Names on both sides are struck from this list. Names only on the UML element get a new
		// stereotype annotation built from that stereotype's attribute values. Whatever is left
		// afterwards is removed from ann. For example, UML {A, B} against annotation {B, C} adds
		// A, keeps B and removes C. Names are qualified stereotype names.
		List annotationSteriotypes = ann.getStereotypeNames();

		// update profile.
		Iterator iter = elem.getAppliedStereotypes().iterator();

		while (iter.hasNext()) {
			Stereotype stereotype = (Stereotype) iter.next();
			String name = stereotype.getQualifiedName();

			if (annotationSteriotypes.contains(name)) {
				annotationSteriotypes.remove(name);
			} else {
				// create stereotype annotation
				ann.putStereotype(name, AnnotationFactory.instance.createStereotypeAnnotation(name,
						StereotypeHelper.collectAttributeValues(elem, stereotype)));
			}
		}

		// remove stereotypes no longer used.
		if (!annotationSteriotypes.isEmpty()) {
			ann.removeAllStereotypes(annotationSteriotypes);
		}

		// update tagged value from java model to reflect changes
		HashMap keyValues = new HashMap();
		Properties taggedValues = ann.getTaggedValues();

		for (Iterator iterator = taggedValues.keySet().iterator(); iterator
				.hasNext();) {
			String key = (String) iterator.next();

			String value = taggedValues.get(key);
			String uml_value = (String) keyValues.get(key);

			if (uml_value == null) {
				// value has been removed from uml model
				ann.removeTaggedValue(key);
			} else {
				// set value to reflect uml value
				if (!uml_value.equals(value)) {
					ann.putTaggedValue(key, uml_value);

					// prevent value from being added again
					keyValues.remove(key);
				} else {
					keyValues.remove(key);
				}
			}
		}

		// any other values left have to be added to java model
		for (Iterator iterator = keyValues.keySet().iterator(); iterator
				.hasNext();) {
			String key = (String) iterator.next();

			String value = (String) keyValues.get(key);
			ann.putTaggedValue(key, value);
		}
	}
}
