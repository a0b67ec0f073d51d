/*
 * Paints the diagram grid using the spacing, origin and zoom of the Board held by the edit part's
 * model; without an edit part the GridLayer settings are used unchanged.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Board;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.editparts.GridLayer;

public class BoardGridLayer extends GridLayer {
	
	public AbstractDiagramEditPart editPart;

	/**
	 * With this constructor editPart stays null, so paintGrid skips the board lookup.
	 */
	public BoardGridLayer() {
	}

	public BoardGridLayer(AbstractDiagramEditPart editPart) {
		this.editPart = editPart;
	}

	@Override
	public void paintGrid(Graphics g) {

		if (this.editPart != null) {
			DiagramEditModel editModel = (DiagramEditModel) this.editPart
					.getModel();
			Board board = editModel.getBoard();

			// Hidden rulers overwrite the board itself with 12 by 12 spacing and a zero origin, so
			// these values stay in the model after the paint.
			if (!board.isShowRulers()) {
				board.setSize(new Dimension(12, 12));
				board.setOrigin(new Point());
			}

			this.setSpacing(board.getSize());
			this.setOrigin(board.getOrigin());
			// The board's zoom value is used as the line style before the superclass draws the
			// lines.
			g.setLineStyle(board.getZoom());
		}

		super.paintGrid(g);
	}

}
