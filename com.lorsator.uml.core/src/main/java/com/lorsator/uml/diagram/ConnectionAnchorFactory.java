/*
 * Picks the connection anchor for the owning node's figure from the anchor type's numeric value
 * and the figure's class. Values 0 and 2 give an anchor built without the drop location, value 1
 * gives one built at that location, and any other value falls back to a LorsatorChopboxAnchor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.ActorAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.AutomaticElipseAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.ElipseAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

/**
 * Simple implementation for the ConnectionAnchor factory.
 *
 */
public class ConnectionAnchorFactory extends ConnectionAnchorProvider2 {

	/**
	 * Constructs a new ConnectionAnchorFactory.
	 *
	 * @param part
	 *            the owning part
	 */
	public ConnectionAnchorFactory(NodeEditPart part) {
		super(part);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ConnectionAnchor computeAnchor(Point location, AnchorType anchorType, WireEditModel wire,
			EndpointSide reference) {
		IFigure figure = getFigure();
		int anchorTypeNum = anchorType.getValue();
		boolean b1 = figure instanceof ExtensionPointsFigure;
		boolean b2 = figure instanceof ComponentShape;
		if (anchorTypeNum == 0 || anchorTypeNum == 2) {
			// Only an ExtensionPointsFigure gets the automatic anchor; every other figure,
			// ComponentShape included, gets the chopbox one.
			if (b1) {
				return new AutomaticElipseAnchor(figure);
			}
			return new LorsatorChopboxAnchor(figure);
		} else if (anchorTypeNum == 1) {
			// ExtensionPointsFigure is tested first, so a figure that is also a ComponentShape
			// gets an ElipseAnchor; figures of neither kind get a BoxAnchor.
			return b1 ? new ElipseAnchor(figure, location)
					: b2 ? new ActorAnchor(figure, location) : new BoxAnchor(getFigure(),
							location);
		} else {
			return new LorsatorChopboxAnchor(figure);
		}
	}
}
