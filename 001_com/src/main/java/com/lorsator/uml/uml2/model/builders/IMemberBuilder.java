package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.util.Collection;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Shared contract of member builders: modifiers, access level, flags, documentation, display name,
 * stereotype, the Java declaring and source types and the UML element.
 */
public interface IMemberBuilder extends IModelBuilder {

    void setIncluded(boolean included);

    boolean isIncluded();
    
    void setModifiers(int modifiers);
    
    int getModifiers(); 
    
    void setAccessLevel(int accessLevel);
    
    int getAccessLevel();
	
	void setStatic(boolean isStatic);
	
	boolean isStatic();
	
	void setDeclaringType(IType type);
	
	IType getDeclaringType();
	
	Collection getRelatedMembers();
	
	void setDocumentation(String documentation);

	String getDocumentation();
	
	void setComment(String comment);
	
	String getComment();
	
    void setHidden(boolean isHidden);

    boolean isHidden();
    
    UMLClassDiagramClassifierPreference getDiagramPreference();
	
	void setStereotypeName(String stereotype);
	
	String getStereotypeName();
	
	void setSynthetic(boolean isSynthetic);
	
	boolean isSynthetic();
	 
    void setReadOnly(boolean readOnly);

    boolean isReadOnly();
    
	void setDisplayName(String name);
	
	String getDisplayName();
	
	boolean isFinal();

	/**
	 * Links this builder to a UML named element.
	 */
	void setModelElement(NamedElement namedElement);
	NamedElement getModelElement();
    boolean isConstructor();
    boolean isCompilerGenerated();
    void setSourceType(IType type);
    IType getSourceType();
    
    void updateFromMember(ClassifierEditModel owner, IMember member);
}
