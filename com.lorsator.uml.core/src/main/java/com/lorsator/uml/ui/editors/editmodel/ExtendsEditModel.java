/*
 * Use case wire that carries a settable name for the extended element.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ExtendsEditModel extends UseCaseWireEditModel {
	void setExtendedName(String extendedName);
	String getExtendedName();
}
