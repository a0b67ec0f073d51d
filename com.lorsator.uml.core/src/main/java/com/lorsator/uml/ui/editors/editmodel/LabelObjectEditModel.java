/*
 * Graphical model for text objects, adding a text refresh call.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface LabelObjectEditModel
	extends GraphicalEditModel 
{
	boolean isConnectedTo(GraphicalEditModel model);

	void refreshText();
}
