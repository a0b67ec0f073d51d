/*
 * Writes the model annotation back as Javadoc on the bound Java member. It acts only when the
 * annotation is dirty and the binding allows updates. The boolean result tells callers such as
 * AbstractUMLBuilder.commit whether anything was written and the unit needs committing.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.jdt.CommentHelper;
import com.pelteno.java.annotations.ICompilationUnitModifier;
import com.pelteno.java.annotations.IJavaBinding;
import com.pelteno.java.annotations.IModelAnnotation;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.JavaModelException;

public abstract class BaseAnnotation extends AbstractAnnotation {

    public BaseAnnotation(IModelAnnotation source, IJavaBinding binding) {
        super(source, binding);
    }

    @Override
    public boolean updateJavaAnnotation(ICompilationUnitModifier compilationUnitModifier,
                                        Set redirectFilters, IProgressMonitor monitor)
            throws JavaModelException {
        // When false, the modifier is never touched and the method reports no change.
        boolean replace = isDirty() && getJavaBinding().canUpdate();
        if (replace) {
            String description = getDescription();
            String javaDocTags = toAnnotationString(redirectFilters);

            // An annotation that already exists is merged into an empty Javadoc block, while a new
            // one starts from the default comment; in both cases description and generated tags
            // are combined by CommentHelper.
            String javaDoc = CommentHelper.mergeJavaDocAnnotation(description,
                                          isExistingAnnotation() ? "/**\n*/" : getDefaultComment(), // $NON-NLS-1$
                                          javaDocTags);

            // The tagged element must be an IMember for this cast.
            compilationUnitModifier
                    .setJavadoc((IMember)getJavaBinding().getTaggedElement(), javaDoc);
        }
        return replace;
    }
}
