/*
 * Shared contract for member builders. It carries the Java-side facts of a member: modifiers both
 * as an int and as separate flags, array dimension, JDT type and source type, member, type and
 * property names, and visibility. These sit alongside the UML NamedElement the builder is linked
 * to. bindMember ties a builder to a classifier edit model and a JDT member. The rest is made of
 * getter and setter pairs, boolean queries, the referenced type names and a display preference.
 * Through IModelBuilder, every member builder also carries descriptions, stereotypes, tagged
 * values and annotations.
 */
package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.Collection;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;

public interface IMemberBuilder extends IModelBuilder {

    void setAbstract(boolean abstractFlag);

    boolean isAbstract();
    
    void setModifiers(int modifiers);
    
    int getModifiers(); 
    
    void setDimension(int dimension);
    
    int getDimension();
	
	void setFinal(boolean isFinal);
	
	boolean isFinal();
	
	void setJavaType(IType type);
	
	IType getJavaType();
	
	Collection getReferencedTypeNames();
	
	void setMemberName(String memberName);

	String getMemberName();
	
	void setMemberTypeName(String memberTypeName);
	
	String getMemberTypeName();
	
    void setNative(boolean isNative);

    boolean isNative();
    
    UMLClassDiagramClassifierPreference getPreference();
	
	void setPropertyName(String propertyName);
	
	String getPropertyName();
	
	void setStatic(boolean isStatic);
	
	boolean isStatic();
	 
    void setTransient(boolean isTransient);

    boolean isTransient();
    
	void setVisibility(String name);
	
	String getVisibility2();
	
	boolean isHidden();

	/**
	 * Writes the builder's state into its UML element, creating the element in its owner when
	 * there is none yet.
	 */
	boolean isVisible();

	void setUmlElement(NamedElement namedElement);
	NamedElement getUmlElement();
    boolean isConstructor();
    /** True when the member's Java type is an interface. */
    boolean isInterface();
    boolean isCompilerGenerated();
    void setSourceType(IType type);
    IType getSourceType();
    
    void bindMember(ClassifierEditModel owner, IMember member);
}
