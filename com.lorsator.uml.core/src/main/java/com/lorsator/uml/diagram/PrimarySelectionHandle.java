/*
 * Square selection handle placed at the owner figure's top-left corner, with a zero preferred size
 * and a drag tracker that moves the owner part. The constructor colors the owner's figure with the
 * primary-selection colors, and refreshColors later recolors it from the model with foreground and
 * background swapped.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorSquareHandle;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class PrimarySelectionHandle extends LorsatorSquareHandle {
	public PrimarySelectionHandle(GraphicalEditPart owner) {
		setOwner(owner);
		// Relative offsets 0, 0 anchor the handle at the top-left corner of the owner figure.
		setLocator(new RelativeLocator(owner.getFigure(), 0, 0));
		IFigure figure = owner.getFigure();
		figure.setBackgroundColor(UMLPreferences.getPrimarySelectedColor());
		figure.setForegroundColor(UMLPreferences.getPrimarySelectedInverseColor());
		initHandle();
	}
	
	public void refreshColors() {
		GraphicalEditPart part = getOwner();
		IFigure figure = part.getFigure();
		GraphicalEditModel model = (GraphicalEditModel)part.getModel();			
	    // The model's foreground becomes the figure background and its background the figure
	    // foreground, then the part is refreshed to show it.
	    figure.setBackgroundColor(model.getForeground());
	    figure.setForegroundColor(model.getBackground());
		part.refresh();
	}	
	
	public DragTracker createDragTracker() {
		return null;
	}
	
	public void initHandle() {
		setOpaque(true);
		setPreferredSize(0, 0);
		// Dragging the handle drags the owner part, just as dragging the part itself does.
		setDragTracker(new DragEditPartsTracker(getOwner()));
	}	
}
