/*
 * Use-case item model for a deployment node, holding a deployed flag, item name, artifact string
 * and deployment specification string.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface NodeEditModel
extends UseCaseItemEditModel 
{
	public void setDeployed(boolean isDeployed);

	public boolean isDeployed();

	public void setItemName(String itemName);

	public String getItemName();

	public void setArtifact(String artifactDatas);

	public String getArtifact();

	public void setDeploymentSpec(String a_siDeploySpec);

	public String getDeploymentSpec();

}
