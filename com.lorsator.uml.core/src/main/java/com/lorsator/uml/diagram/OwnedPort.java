/*
 * Exposes a name and a label through separate getters and setters.
 */
package com.lorsator.uml.diagram;

public interface OwnedPort extends LabelPair {
	public String getName7();
	
	public void setName3(String name7);
	
	public String getLabel();
	
	public void setLabel(String label);
}
