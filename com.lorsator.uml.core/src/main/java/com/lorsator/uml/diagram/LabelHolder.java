/*
 * Editable model exposing one string label through a getter and setter.
 */
package com.lorsator.uml.diagram;

public interface LabelHolder extends EditableModel {

	public String getLabel();

	public void setLabel(String label);

}
