/*
 * Declares a stereotype identified by a String id that carries a map of String properties,
 * reachable as a whole or key by key.
 */
package com.pelteno.java.annotations;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A representation of the model object '<em><b>Stereotype Annotation</b></em>'.
 */
public interface IStereotypeAnnotation 
{
	public String getId();
	public void setId(java.lang.String aId);
	
	public Map getProperty();
	public void setProperty(java.util.Map aProperty);
	public Set propertyKeySet();
	public Collection propertyValues();
    public boolean propertyContainsKey(String key);
    public boolean propertyContainsValue(String value);
	/**
	 * Overloads getProperty(): with no arguments it returns the whole raw Map, and with a key it
	 * returns one String value.
	 */
	public String getProperty(String key);
	public String putProperty(String key, String value);
	public String removeProperty(String key);
	public void clearProperty();
}
