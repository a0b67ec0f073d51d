/*
 * A wire edit model whose flow name can be read and replaced.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface FlowEditModel extends WireEditModel {

	public void setFlowName(String value);

	public String getFlowName();

}
