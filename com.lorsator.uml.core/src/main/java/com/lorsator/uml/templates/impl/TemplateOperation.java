/*
 * Describes an operation to be generated: return type, parameters, thrown exception types, body
 * text, a default return value, and flags for constructor, overriding and interface membership.
 * Modifier handling comes from TemplateMember. Parameters and exceptions live in plain
 * collections, and the add, remove, contains, size, iterator and toArray methods reach straight
 * through to them. registerImport passes the import manager to the return type, then to each
 * parameter, then to each exception type, so every type the signature names gets registered.
 */
package com.lorsator.uml.templates.impl;

import com.pelteno.templates.ITemplateContext;
import com.pelteno.templates.ITemplateImportManager;
import com.pelteno.templates.ITemplateOperation;
import com.pelteno.templates.ITemplateParameter;
import com.pelteno.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TemplateOperation extends TemplateMember implements
		ITemplateOperation {

	public ITemplateType returnType;

	/**
	 * Expected to hold ITemplateParameter elements; parametersToArray and registerImport cast each
	 * element, so any other element type raises an exception there.
	 */
	public Collection parameters = new ArrayList();

	/**
	 * Expected to hold ITemplateType elements, because exceptionsToArray and registerImport cast
	 * each element to that type.
	 */
	public Collection exceptions = new ArrayList();

	public String body;

	/**
	 * Written by both setDefaultValue and the two-argument setReturnType, so whichever ran last
	 * determines the value.
	 */
	public String defaultValue;

	public boolean constructor = false;

	public boolean overriding = false;

	public boolean isInInterface = false;

	public TemplateOperation(ITemplateContext context) {
		super(context);
	}

	public void setBody(String string) {
		this.body = string;
	}

	public String getBody() {
		return body;
	}

	public void setConstructor(boolean b) {
		this.constructor = b;
	}

	public boolean isConstructor() {
		return this.constructor;
	}

	public void setDefaultValue(String string) {
		this.defaultValue = string;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	/**
	 * @see ITemplateOperation#setExceptions(Collection)
	 */
	public void setExceptions(Collection collection) {
		// Stores the given collection itself, so later changes by the caller show here; it must be
		// non-null, since isExceptionsEmpty and the other delegating methods call straight into
		// it.
		exceptions = collection;
	}

	/**
	 * @see ITemplateOperation#getExceptions()
	 */
	public Collection getExceptions() {
		return exceptions;
	}

	/**
	 * @see ITemplateOperation#isExceptionsEmpty()
	 */
	public boolean isExceptionsEmpty() {
		return exceptions.isEmpty();
	}

	/**
	 * Set whether this operation overrides a superclass method
	 * 
	 * @param b
	 */
	public void setOverriding(boolean b) {
		this.overriding = b;
	}

	/**
	 * Returns whether this operation overrides a superclass method
	 */
	public boolean isOverriding() {
		return this.overriding;
	}

	/**
	 * @see ITemplateOperation#setParameters(Collection)
	 */
	public void setParameters(Collection collection) {
		// Stores the reference as given; the collection must be non-null for the delegating
		// parameter methods.
		parameters = collection;
	}

	/**
	 * @see ITemplateOperation#getParameters()
	 */
	public Collection getParameters() {
		return parameters;
	}

	/**
	 * @see ITemplateOperation#isParametersEmpty()
	 */
	public boolean isParametersEmpty() {
		return parameters.isEmpty();
	}

	/**
	 * @see ITemplateOperation#setReturnType(ITemplateType)
	 */
	public void setReturnType(ITemplateType returnType) {
		this.returnType = returnType;
	}

	/**
	 * @see ITemplateOperation#setReturnType(ITemplateType, String)
	 */
	public void setReturnType(ITemplateType returnType, String returnTypeDefault) {
		// Sets both fields in one call; for example, a return type with default "0" leaves
		// defaultValue as "0" until setDefaultValue changes it.
		this.returnType = returnType;
		this.defaultValue = returnTypeDefault;
	}

	/**
	 * @see ITemplateOperation#getReturnType()
	 */
	public ITemplateType getReturnType() {
		return returnType;
	}

	/**
	 * @see IExceptions#addExceptions(ITemplateType)
	 */
	public boolean addExceptions(ITemplateType e) {
		return exceptions.add(e);
	}

	/**
	 * @see IParameters#addParameters(ITemplateParameter)
	 */
	public boolean addParameters(ITemplateParameter e) {
		return parameters.add(e);
	}

	/**
	 * @see IExceptions#clearExceptions()
	 */
	public void clearExceptions() {
		exceptions.clear();
	}

	/**
	 * @see IParameters#clearParameters()
	 */
	public void clearParameters() {
		parameters.clear();
	}

	/**
	 * @see IExceptions#containsAllExceptions(Collection)
	 */
	public boolean containsAllExceptions(Collection c) {
		return exceptions.containsAll(c);
	}

	/**
	 * @see IParameters#containsAllParameters(Collection)
	 */
	public boolean containsAllParameters(Collection c) {
		return parameters.containsAll(c);
	}

	/**
	 * @see IExceptions#containsExceptions(ITemplateType)
	 */
	public boolean containsExceptions(ITemplateType e) {
		return exceptions.contains(e);
	}

	/**
	 * @see IParameters#containsParameters(ITemplateParameter)
	 */
	public boolean containsParameters(ITemplateParameter e) {
		return parameters.contains(e);
	}

	/**
	 * @see IExceptions#exceptionsIterator()
	 */
	public Iterator exceptionsIterator() {
		return exceptions.iterator();
	}

	/**
	 * @see IExceptions#exceptionsSize()
	 */
	public int exceptionsSize() {
		return exceptions.size();
	}

	/**
	 * @see IExceptions#exceptionsToArray()
	 */
	public ITemplateType[] exceptionsToArray() {
		// A presized array of the element type lets toArray fill it directly; an element of
		// another type raises ArrayStoreException.
		return (ITemplateType[]) exceptions.toArray(new ITemplateType[exceptions
				.size()]);
	}

	/**
	 * @see IParameters#parametersIterator()
	 */
	public Iterator parametersIterator() {
		return parameters.iterator();
	}

	/**
	 * @see IParameters#parametersSize()
	 */
	public int parametersSize() {
		return parameters.size();
	}

	/**
	 * @see IParameters#parametersToArray()
	 */
	public ITemplateParameter[] parametersToArray() {
		return (ITemplateParameter[]) parameters
				.toArray(new ITemplateParameter[parameters.size()]);
	}

	/**
	 * @see com.pelteno.templates.ITemplateObject#registerImport(ITemplateImportManager)
	 */
	public void registerImport(ITemplateImportManager importManager) {

		// A null return type is skipped; parameters and exceptions are visited in their iteration
		// order whatever the return type.
		if (returnType != null) {
			returnType.registerImport(importManager);
		}
		// Each parameter forwards to its own type, as TemplateParameter.registerImport shows.
		for (Iterator i = parametersIterator(); i.hasNext();) {
			((ITemplateParameter) i.next()).registerImport(importManager);
		}
		for (Iterator i = exceptionsIterator(); i.hasNext();) {
			((ITemplateType) i.next()).registerImport(importManager);
		}
	}

	/**
	 * @see IExceptions#removeExceptions(ITemplateType)
	 */
	public boolean removeExceptions(ITemplateType e) {
		return exceptions.remove(e);
	}

	/**
	 * @see IParameters#removeParameters(ITemplateParameter)
	 */
	public boolean removeParameters(ITemplateParameter e) {
		return parameters.remove(e);
	}

	/**
	 * @return the is in interface
	 */
	public boolean isInInterface() {
		return isInInterface;
	}

	/**
	 * @param isInInterface
	 *            the is in interface to set
	 */
	public void setInInterface(boolean isInInterface) {
		this.isInInterface = isInInterface;
	}

}
