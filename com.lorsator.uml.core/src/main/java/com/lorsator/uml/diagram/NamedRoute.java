/*
 * Editable model holding a name and a BpelYesNo route, with reset and validity methods.
 */
package com.lorsator.uml.diagram;

public interface NamedRoute extends EditableModel {
	
	public BpelYesNo getRoute();
	
	public void setRoute(BpelYesNo route);
	
	public void reset();
	
	public boolean isValid();
	
	public String getName();
	
	public void setName(String name);
	
}
