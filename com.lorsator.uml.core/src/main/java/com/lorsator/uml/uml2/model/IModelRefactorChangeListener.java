package com.lorsator.uml.uml2.model;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Implemented by components interested in changes to the model that have taken
 * place during the refactoring of java elements.
 * 
 * 
 */
public interface IModelRefactorChangeListener {
    /**
     * Invoked when a java element has been updated in the uml model
     * 
     * @param javaElement
     * @param movedOrRenamed
     *            if <code>true</code> the java element has been moved moved or
     *            renamed
     */
    void resyncElement(IJavaElement javaElement, boolean movedOrRenamed);

    /**
     * Invoked when a java type has been updated in the uml model.
     * 
     * @param type
     * @param moved
     *            if <code>true</code> the java type has been moved
     */
    void resyncInheritance(IType type, boolean moved);

    /**
     * Invoked when a java element has been moved to another location in the
     * java model
     * 
     * @param javaElement
     * @param destination
     */
    void onElementMoved(IJavaElement javaElement, IJavaElement destination);

    /**
     * Invoked when a java element has been renamed in the java model
     * 
     * @param javaElement
     * @param newElement
     */
    void onElementRenamed(IJavaElement javaElement, IJavaElement newElement);

    /**
     * Invoked when a java element has been deleted from the java model
     * 
     * @param element
     */
    void handleRemoved(IJavaElement element);

    /**
     * Invoked when a java element has been created in the java model
     * 
     * @param element
     */
    void markUmlAnnotation(IJavaElement element);

    /**
     * Invoked when a java type has been deleted from the java model. It is the type-specific
     * counterpart of onElementDeleted and receives the deleted IType rather than a general
     * IJavaElement.
     */
    void onTypeChanged(IType type);

    /**
     * Invoked when a java element has been replaced 
     * 
     * @param oldElement
     * @param newElement
     */
    void onElementCopied(IJavaElement oldElement, IJavaElement newElement);

    /**
     * Called when a java element has been referenced from another java element
     * 
     */
    void onElementRelocated(IJavaElement referencedElement,
            IJavaElement referencingElement);

    /**
     * Invoked when java element has been removed from the model
     * 
     * @param element
     */
    void onElementClosed(IJavaElement element);

    /**
     * Called after model refactor changes have been applied to the model
     * 
     * @param monitor
     */
    void finishRefactoring(IProgressMonitor monitor);

    /**
     * Called when all changes to the model have been made
     */
    void startRefactoring();

    /**
     * @param javaElement
     */
    void registerAddedElement(IJavaElement javaElement);
}
