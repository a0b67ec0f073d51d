/*
 * Undoable command that moves and resizes a graphical edit model. Callers first call initialize
 * with the edit part and set the target bounds. Execute then records the prior size, location and
 * lock flag before applying the new values. Redo reapplies the stored target without recapturing,
 * and undo restores the recorded values and refreshes the bounds.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class ResizeCommand extends LorsatorAbstractCommand {
	public GraphicalEditPart editPart;
	public GraphicalEditModel model;
	public IFigure figure;
	public Point newLocation;
	public Point oldLocation;
	public Dimension newSize;
	public Dimension oldSize;
	public boolean wasLocked;

	public void initialize(GraphicalEditPart editPart) {
		this.editPart = editPart;
		this.model = (GraphicalEditModel) editPart.getModel();
		this.figure = editPart.getFigure();
	}

	public void setBounds(Rectangle location) {
		setLocation(location.getLocation());
		setSize(location.getSize());
	}

	public void setLocation(Point location) {
		newLocation = location;
	}

	public void setSize(Dimension dimension) {
		newSize = dimension;
	}

	@Override
	public void execute() {
		oldSize = model.getPreferredSize();
		// A model without a preferred size falls back to the figure's current size, so undo has a
		// concrete size to restore.
		if (oldSize == null && figure != null) oldSize = figure.getSize(); 
		
		// For NodeEditPart2 hosts the requested location is replaced by the current center.
		if (editPart instanceof NodeEditPart2) {
			oldLocation = model.getCenter2();
			newLocation = model.getCenter2();
		} else {
			oldLocation = model.getCenter2();
		}
		
		// The lock flag is saved because apply always clears it.
		wasLocked = model.isLocked();
		apply();
	}

	@Override
	public void redo() {
		apply();
	}

	@Override
	public void undo() {
		model.setPreferredSize(oldSize);
		model.setLocation(oldLocation);
		model.setLocked(wasLocked);
		model.refreshBounds();
	}

	private void apply() {
		if (model instanceof ClassifierEditModel || model instanceof CollaborationUseEditModel) {
			// Dimension.union keeps the larger width and the larger height. For example, a
			// requested 50x200 against a minimum of 100x40 becomes 100x200.
			model.setPreferredSize(newSize.union(figure.getMinimumSize()));
		} else {
			model.setPreferredSize(newSize);
		}
		model.setLocation(newLocation);
		model.setLocked(false);
		model.refreshBounds();
	}
}
