/*
 * Describes a type by package name, qualified name, an int dimension and a collection of template
 * argument types. The arguments use the same add, remove, contains, clear, size, iterator and
 * array methods as the other collections here.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateType extends ITemplateObject {
	
	public boolean addTemplateArguments(ITemplateType value);
	
	public void clearTemplateArguments();
	
	public boolean containsAllTemplateArguments(Collection value);
	
	public boolean containsTemplateArguments(ITemplateType value);
	
	/**
	 * The dimension is a plain int with setDimension below, and nothing here limits its range.
	 */
	public int getDimension();
	
	public String getPackageName();
	
	public String getQualifiedName();
	
	public Collection getTemplateArguments();
	
	public boolean isTemplateArgumentsEmpty();
	
	public boolean removeTemplateArguments(ITemplateType value);
	
	public Iterator templateArgumentsIterator();
	
	public int templateArgumentsSize();
	
	public ITemplateType[] templateArgumentsToArray();
	
	/**
	 * Takes an array of ITemplateType, in the shape of Collection.toArray(T[]).
	 */
	public ITemplateType[] templateArgumentsToArray(ITemplateType[] value);
	
	public void setDimension(int value);
	
	public void setTemplateArguments(Collection p0);
	
} // ITemplateType
