/*
 * Wire model for associations between nodes, with navigability, source and target role names, an
 * association type and option lookups by string.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface NodeAssociationEditModel
extends WireEditModel 
{
	public void setNavigable(boolean isNavigable);

	public boolean isNavigable();

	/**
	 * Only the target role has a getter here; the source role can be set but not read through this
	 * interface.
	 */
	public void setSourceRole(String roleName);

	public String getPropertyMap();

	public void setTargetRole(String roleName);

	public String getTargetRole();

	public void removeOption(String option);

	public String getSourceMultiplicity();

	public void getStringOption(String option);

	public String isShowPorts();

	public void hasOption(String option);

	public String isShowNames();

	public void setAssociationType(AssociationType associationType);

	public AssociationType isShowStereotypes();

}
