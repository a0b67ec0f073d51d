/*
 * Makes an edit model's move undoable. prepareMove must run before execute to capture the model,
 * its old location and the parent figure's origin, and setTargetLocation supplies the absolute
 * target. execute converts the target to coordinates relative to the parent, while undo and redo
 * reapply the stored points.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

public class MoveFigureCommand extends LorsatorAbstractCommand {
	private Point targetLocation;

	private Point parentOrigin;

	private GraphicalEditModel editModel;

	private Point newLocation;

	private Point oldLocation;

	public MoveFigureCommand() {
		super();
	}

	public MoveFigureCommand(String label) {
		super(label);
	}
	
	public void prepareMove(GraphicalEditPart editPart) {
		this.editModel = (GraphicalEditModel) editPart.getModel();
		this.oldLocation = editModel.getCenter2();
		this.parentOrigin = editPart.getFigure().getParent().getBounds().getLocation();
	}
	
	public void setTargetLocation(Rectangle rect) {
		this.targetLocation = rect.getLocation();
	}

	@Override
	public void execute() {
		// E.g. target (150, 80) with parent origin (100, 50) gives (50, 30).
		newLocation = targetLocation.translate(parentOrigin.negate());
		editModel.setLocation(newLocation);
	}

	@Override
	public void redo() {
		editModel.setLocation(newLocation);
	}

	@Override
	public void undo() {
		editModel.setLocation(oldLocation);
	}
}
