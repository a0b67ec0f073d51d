package com.lorsator.uml.ui.editors.editmodel;

/**
 * getTitle3 and setTitle4 carry different numbers, so they do not form one property.
 */
public interface StateDiagramEditModel extends DiagramEditModel
{
	public String getTitle3(); 

	public void setTitle4(String title4);

}
