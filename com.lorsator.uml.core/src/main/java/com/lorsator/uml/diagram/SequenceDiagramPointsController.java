/*
 * Diagram controller that, when opened, runs the command built by the collaboration points factory
 * for its edit part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.ISequenceDiagramController;

import org.eclipse.gef.commands.Command;

public class SequenceDiagramPointsController
extends DiagramController
implements ISequenceDiagramController {
	@Override
	public void openDiagram() {
		Command cmd = PointsFactory.getCollaborationDiagramPoints().createCommand(getEditPart());
		// A null command means nothing is executed.
		if (cmd != null) {
			executeCommand(cmd);
		}
	}
}
