/*
 * Holds the model annotation of one element being built and edits its description, stereotypes,
 * tagged values and dependencies through it. The annotation is created on first use by the
 * subclass's createAnnotation, or supplied through setAnnotation, which keeps a working copy
 * rather than the original. Comment text is produced from the annotation, leaving out chosen
 * stereotype names, and is merged with the description and the default comment. Separately, the
 * builder keeps two plain lists, element names and annotation texts, which are returned live.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.builders.IModelBuilder;
import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.java.annotations.DependencyKind;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.jdt.JavadocHelper;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;

public abstract class AbstractModelAnnotationBuilder implements IModelBuilder {
	
    private IModelAnnotation annotation;
    private IProject project;
    private List<String> names = new ArrayList<String>();
    /**
     * Java annotation texts, in order.
     */
    private List annotations = new ArrayList();
    
    /**
     * An annotation that is not a working copy is replaced by its createWorkingCopy result, so
     * later edits go to the copy. A null argument throws NullPointerException on the isWorkingCopy
     * call.
     */
    public void setAnnotation(IModelAnnotation annotation) {
		if(!annotation.isWorkingCopy()) {
			this.annotation = annotation.createWorkingCopy();
		} else {
			this.annotation = annotation;
		}
	}

	public IModelAnnotation getAnnotation() {
    	if(annotation == null)
    		annotation = createAnnotation();
    	return annotation;
    }
    
	/**
	 * Finds the dependency on the supplier with this kind, or creates one and adds it. It then
	 * replaces all of that dependency's stereotypes with one annotation per key of stereotypes,
	 * built from the key and the map stored under it. An empty map leaves the dependency with no
	 * stereotypes.
	 */
	public void updateDependency(String supplierQualifiedName, DependencyKind kind, Map stereotypes) {
		IModelAnnotation model = getAnnotation();
		IDependencyAnnotation dependency = getAnnotation().findDependencyAnnotation(supplierQualifiedName, kind);
		if(dependency == null) {
			dependency = new DependencyAnnotation(supplierQualifiedName);
			dependency.setKind(kind);
			model.addDependences(dependency);
		}
		dependency.clearStereotypes();
		for (String stereoQName : (Set<String>)stereotypes.keySet()) {
			dependency.addStereotypes(AnnotationFactory.instance.createStereotypeAnnotation(
					stereoQName, 
					(Map)stereotypes.get(stereoQName)
			));
		}
	}
	
	public void setDescription(String description) {
		getAnnotation().setDescription(description);
	}

	/**
	 * Unlike most accessors here, this does not create the annotation. It returns an empty string
	 * when there is no annotation yet or its description is null.
	 */
	public String getDescription() {
		if(annotation == null)
			return "";
		String str = annotation.getDescription();
		return str == null ? "" : str;
	}
 
	public String getMergedComment(Set excludedStereoQNames) {
		return CommentHelper.mergeJavaDocAnnotation(
				getAnnotation().getDefaultComment(), 
				getDescription(), 
				getCommentText(excludedStereoQNames));
	}

	public void setProject(IProject project) {
		this.project = project;
	}
	
	public IProject getProject() {
		return project;
	}

	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Adds non parametrized stereotype
	 * @param stereotype
	 */
	public void addStereotype(String stereotype) {
		// setStereotypes clears first, so this replaces every applied stereotype with this one,
		// which carries no values. A null or empty name changes nothing.
		if(stereotype != null && !stereotype.equals("")) {
			Map stereos = StereotypeHelper.newStereotypeMap();
			stereos.put(stereotype, Collections.EMPTY_MAP);
			setStereotypes(stereos);
		}
	}
	
	/**
	 * Returns the merged stereotype names, or null when no stereotype is applied.
	 */
	public String getStereotypeString() {
		Collection sQualifiedNames = getAnnotation().getStereotypeNames();
		if(sQualifiedNames.isEmpty())
			return null;
		return HelperFactory.stereotypeString.merge(sQualifiedNames);
	}
	
	public void setStereotypes(Map<String, Map<String, Object>> stereotypesMap) {
		IModelAnnotation model = getAnnotation();
		model.clearStereotypes();
		for (String key : stereotypesMap.keySet()) {
			model.putStereotype(key, AnnotationFactory.instance.createStereotypeAnnotation(
					key, 
					stereotypesMap.get(key)));
		}
	}
	
	public Map getStereotypes() {
		return getAnnotation().getStereotypes();
	}

	public void setTaggedValues(Properties taggedValues) {
		getAnnotation().setTaggedValues(taggedValues);
	}
	
	public Properties getTaggedValues() {
		return getAnnotation().getTaggedValues();
	}

	public String getComment() {
		return getCommentText(new HashSet());
	}
	
	/**
	 * @param stereoNamesToExclude set used to exclude stereotype that are present in comment tag
	 * @return returns the comments
	 */
	public String getCommentText(Set stereoNamesToExclude) {
		String text = getAnnotation().toString(stereoNamesToExclude);
		// StringTokenizer with its default delimiters finds no token in text made only of spaces,
		// tabs and line breaks, so such text becomes an empty string.
		return new StringTokenizer(text).hasMoreTokens() ? text : "";
	}
	
    /**
     * Returns the specific IModelAnnotation
     * @return The specific IModelAnnotation
     */
    abstract public IModelAnnotation createAnnotation();

	/**
	 * Merge the javadoc with resolved stereotypes and tagged values 
	 * 
	 * @param classifierAnnotation
	 */
    public void mergeJavadoc(IModelAnnotation classifierAnnotation) {
			// Only an existing annotation contributes: its bound Javadoc is parsed and its UML
			// tags are merged into the given annotation. That annotation then becomes current, as
			// a working copy if it is not already one.
			if(annotation != null) {
				JavadocHelper javadoc = CommentHelper.parseJavadoc(annotation.getJavaBinding().getJavadoc());
				if(javadoc != null) {
					List umlTags = JavadocHelper.getUMLTags(javadoc);
					if(umlTags != null)
						classifierAnnotation.merge(umlTags);
				}
			}
        setAnnotation(classifierAnnotation);
    }

	/**
	 * @return Returns the names.
	 */
	public List<String> getNames() {
		return names;
	}

	/**
	 * Appends an annotation text to the end of the list.
	 */
	public void addAnnotation(String annotation) {
		annotations.add(annotation);
	}

	/**
	 * Returns the live list of annotation texts.
	 */
	public List getAnnotations() {
		return annotations;
	}

	/**
	 * @param names The names to set.
	 */
	public void setNames(List<String> names) {
		// Stores the caller's list itself, so later addName calls change that list.
		this.names = names;
	}
	
	/**
	 * 
	 * @param name The name to add.
	 */
	public void addName(String name) {
		names.add(name);
	}
	
}
