/*
 * Member edit model with an integer value, a stereotype count and a settable default stereotype
 * index.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface EnumerationLiteralEditModel extends MemberEditModel {
	int getValue();
	int getStereotypeCount();
	void setDefaultStereotypeIndex(int index);
}
