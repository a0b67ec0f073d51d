package com.lorsator.uml.ui.editors.editmodel;

/**
 * getStateMachineName and setTitle4 carry different numbers, so they do not form one property.
 */
public interface StateDiagramEditModel extends DiagramEditModel
{
	public String getStateMachineName(); 

	public void setTitle4(String title4);

}
