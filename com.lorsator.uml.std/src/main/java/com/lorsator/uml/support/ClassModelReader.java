/*
 * Builds a ClassAnnotation for a Java type from the JDT model. readClass makes the class
 * annotation, then passes each field to readField and each method to readMethod. A map keyed by
 * property name is created for each readClass call and shared by both passes, so a property's
 * attribute is built once: from its field, or, if no field supplied it, from an accessor method.
 * Fields are read before methods, and readMethod relies on that order to find the attributes
 * already registered.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IPropertyAnnotation;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.Javadoc;

/**
 *
 * Reader for class model.
 *
 */
public class ClassModelReader {

	/**
	 * Method names containing "access$" followed by any number of digits, zero included, are left
	 * out of the method pass; find() matches anywhere in the name.
	 */
	public static final Pattern ACCESS_PATTERN = Pattern.compile("access\\$[0-9]*");
	/**
	 * Field names containing "this$" plus optional digits, such as "this$0", are left out of the
	 * field pass.
	 */
	public static final Pattern THIS_PATTERN = Pattern.compile("this\\$[0-9]*");

	public ClassModelReader() {

	}

	/**
	 * @param type
	 * @return
	 */
	public ClassAnnotation readClass(IType type) {
		if (type == null || !type.exists()) {
			throw new IllegalArgumentException("null");
		}

		// Java model
		JavaMemberBinding binding = new JavaMemberBinding(type);
		Javadoc javadoc = binding.getJavadoc();

		// class annotaion
		ClassAnnotation classAnnotation = new ClassAnnotation(null, binding);

		HashMap properties = new HashMap();

		try {
			IField[] fields = type.getFields();
			for (int i = 0; i < fields.length; i++) {
				String id = fields[i].getElementName();
			    if (!THIS_PATTERN.matcher(id).find()) {
			    	readField(classAnnotation, fields[i], properties);
			    }
			}
		} catch (JavaModelException e1) {
			// A model failure here is printed and the method pass still runs, so the result may
			// lack attributes.
			e1.printStackTrace();
		}

		try {
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				String id = methods[i].getElementName();
			    if (!ACCESS_PATTERN.matcher(id).find()) {
			    	readMethod(classAnnotation, methods[i], properties);
			    }
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}

		return classAnnotation;
	}

	/**
	 * @param classAnnotation
	 * @param field
	 */
	public void readField(ClassAnnotation classAnnotation, IField field,
			HashMap properties) {

		JavaMemberBinding binding = new JavaMemberBinding(field);
		Javadoc javadoc = binding.getJavadoc();
		AttributeAnnotationImpl attributeAnnotation = new AttributeAnnotationImpl(classAnnotation, binding);
		attributeAnnotation.setMemberName(field.getElementName());

		// handle comment
		readJavadoc(classAnnotation, attributeAnnotation, javadoc);

		// Only attributes with a non-null property name are registered for later accessors; every
		// attribute is still inserted below.
		String propertyName = attributeAnnotation.getPropertyName();
		// put property in call back
		if (propertyName != null) {
			properties.put(propertyName, attributeAnnotation);
		}

		classAnnotation.insertAttributeAnnotation(attributeAnnotation);
	}

	public static void ignoreMember(AbstractMemberAnnotation annotation) {
	}

	/**
	 * @param classAnnotation
	 * @param annotation
	 * @param javadoc
	 */
	public void readJavadoc(ClassAnnotation classAnnotation,
			AbstractMemberAnnotation annotation, Javadoc javadoc) {
	}


	/**
	 * @param classAnnotation
	 * @param method
	 */
	public void readMethod(ClassAnnotation classAnnotation, IMethod method,
			HashMap properties) {

		JavaMemberBinding binding = new JavaMemberBinding(method);
		Javadoc javadoc = binding.getJavadoc();
		MethodAnnotationImpl methodAnnotation = new MethodAnnotationImpl(binding);
		methodAnnotation.setParent((IClassifierAnnotation) classAnnotation);
		methodAnnotation.setMemberName(method.getElementName());

		// read metadata
		this.readJavadoc(classAnnotation, methodAnnotation, javadoc);

		String propName = methodAnnotation.getPropertyName();
		// Only methods that report an existing property are joined to an attribute; the others are
		// only added as operations.
		if (propName != null && methodAnnotation.isExistingProperty()) {
			// handle attribute and comments

			// find AttributeAnnotation
			AttributeAnnotationImpl attribute =
				(AttributeAnnotationImpl) properties.get(propName);
			if (attribute == null) {
				// create data
				IField field = ((IType) method.getParent()).getField(propName);
				JavaMemberBinding fieldBinding = new JavaMemberBinding(field, method);
				fieldBinding.setInitialValues(javadoc, null);
				attribute = new AttributeAnnotationImpl(classAnnotation, fieldBinding);
				classAnnotation.insertAttributeAnnotation((IPropertyAnnotation) attribute);

			} else {
				// find method metadata and set it
				this.readJavadoc(classAnnotation, attribute, javadoc);
			}

			// Storing the attribute means a second accessor of the same property, such as a setter
			// read after its getter, takes the else branch and does not create a second attribute.
			properties.put(propName, attribute);
		}

		// add operation annotation
		classAnnotation.insertMethodAnnotation((IMethodAnnotation) methodAnnotation);
	}



}
