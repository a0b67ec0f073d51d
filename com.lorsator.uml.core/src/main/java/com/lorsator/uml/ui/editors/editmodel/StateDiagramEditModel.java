package com.lorsator.uml.ui.editors.editmodel;

/**
 * getStateMachineName and setStateMachineName read and write the name of the diagram's state machine.
 */
public interface StateDiagramEditModel extends DiagramEditModel
{
	public String getStateMachineName(); 

	public void setStateMachineName(String name);

}
