/*
 * Builds annotation objects behind the IAnnotationFactory interface, mostly by wrapping a Java
 * binding in the matching concrete annotation class. Class annotations for compiled types are read
 * through one shared ClassModelReader. The association factories also link the new object back to
 * the annotation they were given, so both sides refer to each other. A single shared instance is
 * held in a public static field.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.java.annotations.IAnnotationFactory;
import com.pelteno.java.annotations.IAssociationAnnotation;
import com.pelteno.java.annotations.IAssociationEndAnnotation;
import com.pelteno.java.annotations.IClassifierAnnotation;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IMemberAnnotation;
import com.pelteno.java.annotations.IMethodAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.java.annotations.IPackageAnnotation;
import com.pelteno.java.annotations.IPackageBinding;
import com.pelteno.java.annotations.IPropertyAnnotation;
import com.pelteno.java.annotations.IStereotypeAnnotation;

import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;

/**
 * Central annotation element factory class. All instances of UML2
 * annotation elements can be requested from this factory.
 */
public class AnnotationFactory implements IAnnotationFactory {

	public static AnnotationFactory instance = new AnnotationFactory();

	/**
	 * Shared by all callers; getClassAnnotation reads every class through it.
	 */
	public static ClassModelReader classFactory = new ClassModelReader();

	public IClassifierAnnotation getClassAnnotation(IType classFileType) {
		return classFactory.readClass(classFileType);
	}
	
	public IPackageAnnotation getPackageAnnotation(IPackageBinding packageFragmentBinding) {
		
	
		// Same construction as createPackageAnnotation; this method also has CommentHelper parse
		// the binding's Javadoc.
		PackageJavadocAnnotation annotation = new PackageJavadocAnnotation(null, packageFragmentBinding);
		
		CommentHelper.parseJavadoc(packageFragmentBinding.getJavadoc());
			
		return annotation;
	}
	
	public IAssociationAnnotation createAssociationAnnotation(IAssociationEndAnnotation annotation) {
		// The association takes its binding from the end annotation, and the end is then pointed
		// back at the new association.
		AssociationStereotype stereotype = new AssociationStereotype(annotation, annotation.getJavaBinding());
    	annotation.setAssociation(stereotype);
    	return stereotype;
	}

	/**
	 * Like the one-argument form, but the binding and accessor list are given explicitly instead
	 * of taken from the end.
	 */
	public IAssociationAnnotation createAssociationAnnotation(IAssociationEndAnnotation annotation, IJavaBinding javaBinding, List accessors) {
		AssociationStereotype stereotype = new AssociationStereotype(annotation, javaBinding, accessors);
    	annotation.setAssociation(stereotype);
    	return stereotype;
	}

	public IAssociationEndAnnotation createAssociationEndAnnotation(IMemberAnnotation memberAnnotation) {
		return new AssociationEnd(memberAnnotation);
	}

	public IAssociationEndAnnotation createAssociationEndAnnotation(IMemberAnnotation annotation, IJavaBinding javaBinding, List accessors) {
		// The back link is set only when a member annotation is given; with null the end is
		// returned unlinked.
		AssociationEnd stereotype = new AssociationEnd(annotation, javaBinding, accessors);
		
		if (annotation != null)
			annotation.setAssociationEndAnnotation(stereotype);
		return stereotype;
	}

	/**
	 * Both class annotation forms pass null as the first constructor argument; the second also
	 * supplies a list of property annotations.
	 */
	public IClassifierAnnotation createClassAnnotation(IJavaBinding javaBinding) {
		return new ClassAnnotation(null, javaBinding);
	}

	public IClassifierAnnotation createClassAnnotation(IJavaBinding javaBinding, List propertyAnnotations) {
		return new ClassAnnotation(null, javaBinding, propertyAnnotations);
	}

	/**
	 * Same result as createDependencyAnnotation: a dependency annotation carrying the given name.
	 */
	public IDependencyAnnotation dependencyAnnotation(String name) {
		return new DependencyAnnotation(name);
	}

	public IDependencyAnnotation createDependencyAnnotation(String llineName) {
		return new DependencyAnnotation(llineName);
	}
	
	/**
	 * The method annotation is tied to its owning classifier annotation and binding; the second
	 * form adds a parameter list.
	 */
	public IMethodAnnotation createMethodAnnotation(IClassifierAnnotation annotation, IJavaBinding javaBinding) {
		return new MethodAnnotationImpl(annotation, javaBinding);
	}
	
	public IMethodAnnotation createMethodAnnotation(IClassifierAnnotation annotation, IJavaBinding javaBinding, List parameters) {
		return new MethodAnnotationImpl(annotation, javaBinding, parameters);
	}
	
	public IPackageAnnotation createPackageAnnotation(IPackageBinding packageBinding) {
		return new PackageJavadocAnnotation(null, packageBinding);
	}
	
	public IPropertyAnnotation createPropertyAnnotation(IModelAnnotation unit, IJavaBinding javaBinding) {
		return new AttributeAnnotationImpl(unit, javaBinding);
	}
	
	public IPropertyAnnotation createPropertyAnnotation(IModelAnnotation unit, IJavaBinding javaBinding, List properties) {
		return new AttributeAnnotationImpl(unit, javaBinding, properties);
	}
	
	public IStereotypeAnnotation createStereotypeAnnotation(String string, Map map) {
		// The name becomes the stereotype, and the map is set as its property values in one step.
		StereotypeAnnotation stereotypeAnnotation = new StereotypeAnnotation(string);
		stereotypeAnnotation.setProperty(map);
		return stereotypeAnnotation;
	}

}
