/*
 * Builder that wraps the IType behind a classifier edit model and exposes it as the Java element,
 * as its compilation unit and as a class annotation made through the shared AnnotationFactory
 * instance.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.annotations.JavaMemberBinding;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.pelteno.java.annotations.IModelAnnotation;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class JavaClassElement extends AbstractUMLBuilder {

	private IType type;

	public JavaClassElement(ClassifierEditModel model) {
		type = (IType) model.getModelElement();
	}

	public ICompilationUnit getCompilationUnit() {
		// A binary type has no compilation unit, so this can return null.
		return type.getCompilationUnit();
	}

    public IJavaElement getJavaElement() {
        return type;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.support.AbstractUMLBuilder#createAnnotation()
     */
    @Override
    public IModelAnnotation createAnnotation() {
        return AnnotationFactory.instance.createClassAnnotation(
                new JavaMemberBinding(type));
    }    
}
