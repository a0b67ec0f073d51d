/*
 * Interface for stereotyped models whose stereotype list can be swapped and whose per-stereotype
 * properties can be set by key.
 */
package com.lorsator.uml.uml2.model;

import java.util.List;

import org.eclipse.uml2.uml.Stereotype;

public interface ModifiableStereotypedModel extends StereotypedModel {
	
	public void replaceStereotypes(List<Stereotype> existingStereotypes, List<Stereotype> newStereotypes);
	
	public void setStereotypeProperty(Stereotype stereotype, Object key, Object value);
}
