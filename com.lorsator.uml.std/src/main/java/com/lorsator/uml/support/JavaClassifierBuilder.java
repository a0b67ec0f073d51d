/*
 * Builder that ties a UML classifier edit model to a Java type. The constructor records the
 * project and an optional type, and createAnnotation produces a class annotation bound to that
 * type. bindMember copies the abstract, leaf and visibility values of the UML classifier, plus the
 * Java member's modifier flags, into the inherited builder state.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.uml2.model.builders.IClassifierBuilder;
import com.pelteno.java.annotations.IModelAnnotation;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.Classifier;

public class JavaClassifierBuilder extends AbstractMemberBuilder implements IClassifierBuilder {

	private String name;
	
	public JavaClassifierBuilder(IProject project, IType type) {
		setProject(project);
		
		// With a null type no Java type is set here, and createAnnotation binds whatever
		// getJavaType then returns.
		if(type != null)
			setJavaType(type);
	}	
	
    @Override
    public IModelAnnotation createAnnotation() {
		return AnnotationFactory.instance.createClassAnnotation(
				new JavaMemberBinding(getJavaType()));
    }
    
	/*
	 * binds properties of the Classifier to the model annotation
	 */
	@Override
	public void bindMember(ClassifierEditModel classifierEditModel, IMember member) {
		
		Classifier classifier = (Classifier)classifierEditModel.getRepresentedElement();
		
		setAbstract(classifier.isAbstract());
		// A UML leaf classifier is recorded as final.
		setFinal(classifier.isLeaf());
		setUmlElement(classifier);
		setVisibility(classifier.getVisibility().getLiteral());
		
		try {
			// If reading the flags fails, the trace is printed and the modifiers stay unchanged,
			// while the values already taken from UML remain set.
			setModifiers(member.getFlags());
		} 
		catch(JavaModelException jmex) {
			jmex.printStackTrace();		
		}		
	}	
         
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
