/*
 * Carries what interning a type name into a UML Type needs: the project, the current Java host
 * type and templateable element, and a stereotype helper. push takes a host and element together,
 * while pop takes nothing. The host and element can also be read or set one at a time. internType
 * may throw CoreException.
 */
package com.pelteno.uml2.model;

import com.pelteno.uml2.helpers.IStereotypeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

public interface ITypeFinder {

	public abstract IProject getProject();

	public abstract Type internType(String typeName)
			throws CoreException;

  public abstract void push(IType javaHostType, TemplateableElement templateableElement);

  public abstract void pop();

  public abstract IType getJavaHost();

  public abstract void setJavaHost(IType javaHost);

	public abstract TemplateableElement getTemplateableElement();

	public abstract void setTemplateableElement(
			TemplateableElement templateableElement);

  public abstract IStereotypeHelper getStereotypeHelper();

}
