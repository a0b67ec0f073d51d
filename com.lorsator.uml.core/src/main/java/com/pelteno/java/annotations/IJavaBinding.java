/*
 * Declares the link between an annotation and its Java source: JDT element and tagged element,
 * Javadoc node, description and UML annotation text, type name and signature, array dimension, and
 * owning project.
 */
package com.pelteno.java.annotations;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.Javadoc;

public interface IJavaBinding
{
    public boolean canUpdate();
	public Object clone();
    public Javadoc getJavadoc();
    public String getDescription();
    public String getUMLAnnotation();
    public IJavaElement getTaggedElement();
	public IJavaElement getElement();
	public void setElement(IMember type);
	public String getTypeName();
	/**
	 * Takes an IType as context, unlike getTypeName.
	 */
	public String getQualifiedTypeName(IType type);
    public String getTypeSignature();
    public int getDimension();
    public IProject getProject();
}
