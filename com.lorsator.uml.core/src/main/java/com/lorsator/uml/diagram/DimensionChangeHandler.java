package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class DimensionChangeHandler extends EditModelAdapter
{
	public DimensionChangeHandler(GraphicalEditModel model)
	{
		super(model);
	}	

	@Override
	public void handleSizeChange(PropertyChangeEvent e)
	{
		Dimension newSize = (Dimension) e.getNewValue();
		Dimension oldSize = (Dimension) e.getOldValue();
	
		// The height and width of the reference shape
		int refHeight;
		int refWidth;
		
		// An interface inside a composite structure diagram keeps its location
		boolean b0 = model instanceof InterfaceEditModel;
		b0 = b0 && model.getContainer() instanceof CompositeStructureDiagramEditModel;
		
		if(b0)
			return;
		
		// Without both sizes no difference can be computed.
		if(newSize == null || oldSize == null)
			return;
		
		// empty sizes are ignored
		if(oldSize.width == 0 || oldSize.height == 0)
			return;
		
		// empty sizes are ignored
		if(newSize.width == 0 || newSize.height == 0)
			return;
		
		// Get the location of the center of this shape
		Point newCenter = model.getCenter2().getCopy();
		
		// Get the location of the center of the parent shape
		Point parentCenter = model.getOwnerDiagram().getCenter2();
		
		// The reference edge is the parent center plus the old size. For example, parent center
		// (100,100) and old size 50x40 give 150 and 140, so a shape centered at x 200 moves right
		// by the width growth.
		refHeight = parentCenter.y + oldSize.height;
		refWidth  = parentCenter.x + oldSize.width;
		
		// shapes beyond the old extent move along with the size change
		if(newCenter.x > refWidth)
			newCenter.x += newSize.width - oldSize.width;
		
		if(newCenter.y > refHeight)
			newCenter.y += newSize.height - oldSize.height;

		// The location is written even when neither coordinate changed.
		model.setLocation(newCenter);
	}
}
