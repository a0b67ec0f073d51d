package com.lorsator.uml.uml2.model;

import java.util.List;

import org.eclipse.uml2.uml.Stereotype;

/**
 * Holds an ordered list of stereotypes with values per stereotype. setDefaultStereotypeIndex takes
 * an index into that list.
 */
public interface StereotypedModel {

	/**
	 * Return the list of stereotypes.
	 * 
	 * @return The ordered list of stereotypes. 
	 */
	public List<Stereotype> getStereotypes();
	
	public List<Stereotype> getStereotypesByFlag(boolean flagged);
	
	public void addStereotype(Stereotype stereotype);
	
	public void setStereotypeValue(Stereotype stereotype, String value, Object status);
	
	public Object getStereotypeValue(Stereotype stereotype, String value);
	
	public void removeStereotype(Stereotype stereotype);
	
	public int getStereotypeCount();
	
	/**
	 * Set the index of the default stereotype in the list of stereotypes.
	 */
	public void setDefaultStereotypeIndex(int index);
}
