/*
 * Adds to a documented template object a collection of modifier strings, an abstract flag, a
 * parent template object and a unit. Modifiers use the same add, remove, contains, clear, size,
 * iterator and array methods as the other collections here.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateMember extends ITemplateDocObject {
	
	public boolean addModifiers(String value);
	
	public void clearModifiers();
	
	public boolean containsAllModifiers(Collection value);
	
	public boolean containsModifiers(String value);
	
	/**
	 * Overloads the no-argument getCode from ITemplateObject with a string argument p0.
	 */
	public String getCode(String p0);
	
	public Collection getModifiers();
	
	public ITemplateObject getParent();
	
	public ITemplateUnit getUnit();
	
	public boolean isAbstract();
	
	public boolean isModifiersEmpty();
	
	public Iterator modifiersIterator();
	
	public int modifiersSize();
	
	public String[] modifiersToArray();
	
	public boolean removeModifiers(String value);
	
	public void setAbstract(boolean value);
	
	/**
	 * Sets an int of flags, separate from setAbstract and the modifier methods.
	 */
	public void setFlags(int p0);
	
	public void setModifiers(Collection p0);
	
	public void setParent(ITemplateObject p0);
	
} // ITemplateMember
