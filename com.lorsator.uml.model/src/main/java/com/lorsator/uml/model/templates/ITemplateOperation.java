/*
 * Describes an operation member: a return type, a body, a default value, a constructor flag and
 * two collections, one of parameters and one of exception types. Both collections use the same
 * add, remove, contains, containsAll, clear, isEmpty, size, iterator and array methods. Their
 * getters and bulk setters use raw Collection, so element types are checked only at the typed add,
 * remove and contains methods.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateOperation extends ITemplateMember {
	
	public boolean addExceptions(ITemplateType value);
	
	public boolean addParameters(ITemplateParameter value);
	
	public void clearExceptions();
	
	public void clearParameters();
	
	public boolean containsAllExceptions(Collection value);
	
	public boolean containsAllParameters(Collection value);
	
	public boolean containsExceptions(ITemplateType value);
	
	public boolean containsParameters(ITemplateParameter value);
	
	public String getBody();
	
	public String getDefaultValue();
	
	/**
	 * Returns a raw Collection, so callers must cast the exception types they read from it.
	 */
	public Collection getExceptions();
	
	public Collection getParameters();
	
	public ITemplateType getReturnType();
	
	public boolean isConstructor();
	
	public boolean isExceptionsEmpty();
	
	public boolean isParametersEmpty();
	
	public Iterator exceptionsIterator();
	
	public int exceptionsSize();
	
	public ITemplateType[] exceptionsToArray();
	
	public Iterator parametersIterator();
	
	public int parametersSize();
	
	public ITemplateParameter[] parametersToArray();
	
	public boolean removeExceptions(ITemplateType value);
	
	public boolean removeParameters(ITemplateParameter value);
	
	public void setBody(String value);
	
	public void setConstructor(boolean value);
	
	public void setDefaultValue(String value);
	
	public void setExceptions(Collection p0);
	
	public void setParameters(Collection p0);
	
	public void setReturnType(ITemplateType value);
	
	/**
	 * This setReturnType overload also takes a string p1 together with the type.
	 */
	public void setReturnType(ITemplateType p0, String p1);
	
} // ITemplateOperation
