/*
 * Wire model linking objects, with a settable role name and AssociationType.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ObjectAssociationEditModel
extends WireEditModel 
{
	public void setRoleName(String roleName);

	public String getRoleName();

	public void setAssociationType(AssociationType associationType);

	public AssociationType getAssociationType();

}
