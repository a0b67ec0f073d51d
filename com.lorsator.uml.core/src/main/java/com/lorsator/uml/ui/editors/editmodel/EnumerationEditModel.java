/*
 * Primitive-type edit model extended with an abstract flag that has a getter and setter.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface EnumerationEditModel extends PrimitiveTypeEditModel {
	void setAbstract(boolean value);
	boolean isAbstract();
}
