/*
 * Reads the annotations of a Java type, its fields and its methods through JDT, and applies the
 * matching registered handlers to the corresponding UML elements. run handles the type first, then
 * each field, then each method, and calls synchronize for each pair of Java element and UML
 * element. synchronize resolves each annotation name with resolveAnnotationName and renders its
 * members with getAnnotationValue. It then lets the handler registered under that name apply them.
 * umlElement and umlModel must be set before run is called, or run does nothing.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Vector;

import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Reads the Java 5 annotations of a type, its fields and its methods and hands each one to the
 * handler that the registry (umlModel) keeps under the annotation's fully qualified name. The
 * handler applies its stereotypes to the matching UML element: the classifier for the type, the
 * attribute of the same name for a field, the operation of the same name for a method.
 * <p>
 * Subclasses set umlElement (the classifier) and umlModel (the registry) in their constructor.
 */
public class UmlTypeSynchronizer {

	/**
	 * The Java type whose annotations are read.
	 */
	protected IType javaType;

	/**
	 * The UML element of the Java type; a Classifier, or members cannot be found.
	 */
	protected Element umlElement;

	/**
	 * The handlers, by fully qualified annotation name.
	 */
	protected ProfileRegistry umlModel;

	public UmlTypeSynchronizer(IType javaType) {
		this.javaType = javaType;
	}

	/**
	 * @see com.lorsator.uml.exchange.reverse.ReverseInformationProvider#run()
	 */
	public void run() {
		// All three fields are required. If a subclass has not set umlElement or umlModel, run
		// returns without doing anything.
		if (javaType == null || umlElement == null || umlModel == null)
			return;
		try {
			// The type's own annotations are synchronized even when the element is not a
			// Classifier; only the member passes below need one.
			synchronize(javaType, umlElement);
			if (umlElement instanceof Classifier) {
				Classifier classifier = (Classifier) umlElement;
				IField[] fields = javaType.getFields();
				for (int i = 0; i < fields.length; i++) {
					// A field is matched to an attribute by name alone. A field with no attribute
					// of that name is skipped.
					Element attribute = classifier.getAttribute(fields[i].getElementName(), null);
					if (attribute != null)
						synchronize(fields[i], attribute);
				}
				IMethod[] methods = javaType.getMethods();
				for (int i = 0; i < methods.length; i++) {
					// With null parameter lists the operation is looked up by name only, so every
					// overload of a method is synchronized onto the same operation.
					Element operation = classifier.getOperation(methods[i].getElementName(), null, null);
					if (operation != null)
						synchronize(methods[i], operation);
				}
			}
		} catch (JavaModelException e) {
			// The type is not readable (not on the build path or deleted): nothing is applied.
		}
	}

	/**
	 * Applies the handler of each registered annotation of the Java element to the UML element.
	 * When at least one handler ran, the persistence stereotypes that none of them applied are
	 * removed from the element, so stereotypes of deleted or changed annotations do not stay.
	 */
	public void synchronize(IAnnotatable javaElement, Element element) throws JavaModelException {
		Vector<Stereotype> keptStereotypes = new Vector<Stereotype>();
		// Becomes true as soon as any registered handler runs, even one that applies nothing. An
		// element whose annotations are all unregistered keeps its stereotypes untouched.
		boolean applied = false;
		IAnnotation[] annotations = javaElement.getAnnotations();
		for (int i = 0; i < annotations.length; i++) {
			// Annotations with no registered handler are skipped and add nothing to the kept list.
			StereotypeHandler handler = umlModel.getByName(resolveAnnotationName(annotations[i]));
			if (handler == null)
				continue;
			handler.apply(element, getAnnotationValue(annotations[i]));
			applied = true;
			// Both the handler's own stereotype and its collected list count as kept, so a handler
			// that delegates to helpers keeps every helper's stereotype as well.
			if (handler.getStereotype() != null)
				keptStereotypes.add(handler.getStereotype());
			for (Stereotype stereotype : handler.getStereotypes()) {
				if (stereotype != null)
					keptStereotypes.add(stereotype);
			}
		}
		if (applied)
			AbstractAnnotationMapper.unapplyPersistenceStereotypes(element, keptStereotypes);
	}

	/**
	 * The annotation name as written in the source (simple or qualified), resolved against the
	 * imports of the Java type. An unresolvable name is returned as written.
	 */
	public String resolveAnnotationName(IAnnotation annotation) throws JavaModelException {
		String name = annotation.getElementName();
		// resolveType gives pairs of {package, simple name}, or null when the name cannot be
		// resolved. Only the first pair is used.
		String[][] resolved = javaType.resolveType(name);
		if (resolved == null || resolved.length == 0)
			return name;
		// An empty package means the default package, so only the simple name is returned. For
		// example, Entity imported from javax.persistence gives javax.persistence.Entity.
		if (resolved[0][0] == null || resolved[0][0].length() == 0)
			return resolved[0][1];
		return resolved[0][0] + "." + resolved[0][1];
	}

	/**
	 * The members of the annotation in the form the handlers parse, for example
	 * [name="system_user", catalog="dbo"]: strings keep their quotes, enum constants and class
	 * literals are given as written, arrays as {A,B}. A single-member annotation gives
	 * [value=...].
	 */
	public String getAnnotationValue(IAnnotation annotation) throws JavaModelException {
		// For example, @Table(name="users", schema="app") gives [name="users", schema="app"], and
		// an annotation without members gives [].
		StringBuilder buffer = new StringBuilder("[");
		IMemberValuePair[] pairs = annotation.getMemberValuePairs();
		for (int i = 0; i < pairs.length; i++) {
			if (i > 0)
				buffer.append(", ");
			buffer.append(pairs[i].getMemberName()).append('=');
			Object value = pairs[i].getValue();
			// Array values are joined with commas and no spaces, for example
			// cascade={PERSIST,MERGE}. Each array element is rendered with the value kind of the
			// whole pair.
			if (value instanceof Object[]) {
				Object[] values = (Object[]) value;
				buffer.append('{');
				for (int j = 0; j < values.length; j++) {
					if (j > 0)
						buffer.append(',');
					appendValue(buffer, values[j], pairs[i].getValueKind());
				}
				buffer.append('}');
			} else {
				appendValue(buffer, value, pairs[i].getValueKind());
			}
		}
		return buffer.append(']').toString();
	}

	/**
	 * Only string values are quoted. Enum constants, class literals and numbers are appended
	 * through their toString, as JDT reports them.
	 */
	private void appendValue(StringBuilder buffer, Object value, int valueKind) {
		if (valueKind == IMemberValuePair.K_STRING)
			buffer.append('"').append(value).append('"');
		else
			buffer.append(value);
	}
}
