/*
 * Declares the contract shared by model annotations: working copies, a type code, a Java binding,
 * descriptions, tagged values, stereotypes, dependences, and a dirty flag. updateJavaAnnotation
 * writes the annotation into source through an ICompilationUnitModifier and returns a boolean.
 * appendString, toString(Set) and updateJavaAnnotation each take a raw Set of processed elements,
 * which callers pass in.
 */
package com.pelteno.java.annotations;

import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A representation of a model IModelAnnotation object.
 */
public interface IModelAnnotation
{
    /**
     * createWorkingCopy, isWorkingCopy and getOriginal are the working-copy trio; all three return
     * or test IModelAnnotation values of this same interface.
     */
    public IModelAnnotation createWorkingCopy();
       
    public boolean isWorkingCopy();
    
    public IModelAnnotation getOriginal();

    public IProject getProject();
    
	/**
	 * Takes a raw List of stereotypes, the same kind of list the factory's create overloads
	 * accept.
	 */
	public void merge(List stereotypes);

	/**
	 * Returns an int; AnnotationConstants defines annotation type codes from 0 to 6.
	 */
	public int getType();
	
	public List getStereotypeNames();
	
	/**
	 * Properties here is com.pelteno.utils.Properties, not java.util.Properties.
	 */
	public Properties getTaggedValues();
	
	public void setTaggedValues(Properties aTaggedValues);
	
    /**
     * Tagged values can be replaced wholesale with setTaggedValues, or read and written one String
     * tag at a time here.
     */
    public void removeTaggedValue(String tag);
    public void putTaggedValue(String tag, String value);
    public String getTaggedValue(String tag);
    
    public void removeAllTaggedValue();
	
	public void appendString(StringBuffer buffer, Set processed);

    public IJavaBinding getJavaBinding();
	
	/**
	 * Because the binding can be replaced, the Java element an annotation points to can change
	 * after creation.
	 */
	public void setJavaBinding(IJavaBinding binding);
	
	public String getDefaultComment();
    
    public String getDescription();
    public void setDescription(String description);

    public String getUMLDescription();

    public boolean hasUMLDescription();

    /**
     * Unlike the IClassifierAnnotation overload, this one also takes the processed-element Set;
     * both throw JavaModelException.
     */
    public boolean updateJavaAnnotation(ICompilationUnitModifier wc,
            Set processedElement, IProgressMonitor monitor) 
            throws JavaModelException;
    
    /**
	 * @return <code>true</code> if this annotation is dirty, 
	 * <code>false</code> otherwise.
	 */
	boolean isDirty();

	boolean isExistingAnnotation();

	/**
	 * Determines whether this annotation is null or not.
	 * @return <code>true</code> if all properties of 
	 * this annotation are null, <code>false</code> otherwise.
	 */
	boolean isEmpty();

	/**
	 * Sets the <i>dirty</i> state of this annotation.
	 * @param b <code>true</code> if this annotation 
	 * has to be regenerated, <code>false</code> otherwise.
	 */
	void setDirty(boolean b);

	void clear();
	
	public String toString(Set set);
	
	/**
	 * Dependences hold IDependencyAnnotation objects in a raw Collection, with collection-style
	 * add, remove, contains and size methods.
	 */
	public void setDependences(Collection aDependences);
	public Iterator dependencesIterator();
	public boolean addDependences(IDependencyAnnotation anIDependencyAnnotation);
	public boolean removeDependences(IDependencyAnnotation anIDependencyAnnotation);
	public boolean isDependencesEmpty(); 
	public void clearDependences();
	public boolean containsDependences(IDependencyAnnotation anIDependencyAnnotation);
	/**
	 * Matches on a supplier string and a DependencyKind, the two values IDependencyAnnotation
	 * exposes through getSupplier and getKind.
	 */
	public IDependencyAnnotation findDependencyAnnotation(
			String supplier, DependencyKind kind);
	public boolean containsAllDependences(Collection aDependences);
	public int dependencesSize();
	public IDependencyAnnotation[] dependencesToArray();
	
	/**
	 * Stereotypes are keyed by String with IStereotypeAnnotation values. They are exposed as a raw
	 * Map and through map-style methods, and removeAllStereotypes takes a Collection.
	 */
	public void removeAllStereotypes(Collection aStereotypes);
	public Set stereotypeKeySet();
	public Map getStereotypes();
	public Collection stereotypeValues();
	public boolean stereotypeContainsKey(String key);
	public boolean stereotypeContainsValue(IStereotypeAnnotation value);
	public IStereotypeAnnotation getStereotype(String key);
	public IStereotypeAnnotation putStereotype(String key, IStereotypeAnnotation value);
	public IStereotypeAnnotation removeStereotype(String key);
	public void clearStereotypes();
	
	
}
