/*
 * Keeps the current lookup context of a type finder, a Java host type paired with a UML
 * templateable element, and lets callers nest contexts. push saves the current context on a stack
 * and installs a new one, and pop brings the previous one back, so the two calls should be paired.
 * The getters and setters act only on the current context, so anything a setter changes is lost at
 * the next pop.
 */
package com.pelteno.uml2.model;

import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;

public abstract class AbstractTypeFinder implements ITypeFinder
{
    /**
     * One lookup context. push and pop swap whole instances of it.
     */
    static class TypeFinderState
    {
        public IType javaHost;
        public TemplateableElement element;

        public TypeFinderState(IType host, TemplateableElement element)
        {
            javaHost = host;
            this.element = element;
        }
    }

    public TypeFinderState state;

    public Stack stack = new Stack();

    public IProject project;

    public IType getJavaHost()
    {
        return state.javaHost;
    }

    public void setJavaHost(IType host)
    {
        state.javaHost = host;
    }

    public TemplateableElement getTemplateableElement()
    {
        return state.element;
    }

    public void setTemplateableElement(TemplateableElement element)
    {
        state.element = element;
    }

    public AbstractTypeFinder(IProject project, IType javaHost)
    {
        this(project, javaHost, null);
    }

    public AbstractTypeFinder(IProject project, IType javaHost,
            TemplateableElement element)
    {
        TypeFinderState s = new TypeFinderState(javaHost, element);
        state = s;
        this.project = project;
    }

    public void push(IType javaHost, TemplateableElement element)
    {
        stack.push(state);
        state = new TypeFinderState(javaHost, element);
    }

    public void pop()
    {
        // On an empty stack pop does nothing, so the context given to the constructor is never
        // removed.
        if (!stack.isEmpty())
            state = (TypeFinderState) stack.pop();
    }

    public IProject getProject()
    {
        return project;
    }
}
