/*
 * Extends the delegate model with a clear method and three boolean checks on edit models: two for
 * a source and target pair and one for a drop target.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public interface DiagramDelegate extends IDelegateModel {
	
	public  void clear2();
	
	public boolean canConnect(
			GraphicalEditModel source, GraphicalEditModel target);
	
	public boolean canReconnect(
			GraphicalEditModel source, GraphicalEditModel target);
	
	public boolean canDrop(GraphicalEditModel dropTarget);
	
}
