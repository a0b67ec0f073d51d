package com.lorsator.uml.std.external.profile;

import com.pelteno.utils.Properties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Interface to define the behaviour of an element data holder.
 * 
 */
public interface ModelDataHolder {

	/**
	 * Gets the UML element instance.
	 * 
	 * @return the UML element
	 */
	public Element getElement();

	/**
	 * Sets a name.
	 * 
	 * @param name the name.
	 */
	public void setName(String name);

	/**
	 * Gets the name.
	 * 
	 * @return the name.
	 */
	public String getName();

	/**
	 * Gets the project.
	 * 
	 * @return the project.
	 */
	public IProject getProject();

	public List getStereotypeNames();

	/**
	 * Stereotype property values are set and read per full stereotype name, as one map of values
	 * for each stereotype.
	 */
	public void setStereotypePropertyValues(String fullStereotypeName, HashMap map);

	public Map getStereotypePropertyValues(String fullStereotypeName);

	public Properties getTaggedValues();

}
