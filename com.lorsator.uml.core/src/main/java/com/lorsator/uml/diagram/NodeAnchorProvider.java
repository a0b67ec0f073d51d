/*
 * Chooses a connection anchor for a node edit part from the type of its figure and the integer
 * value of the anchor type. The figure checks run in a fixed order and the first match wins.
 * Anything left unmatched falls back to a box anchor or a chopbox anchor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorChopboxAnchor;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.figures.anchor.AutomaticElipseAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.AutomaticPolygonAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.BoxAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.DiamondAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.ElipseAnchor;
import com.lorsator.uml.ui.editors.figures.anchor.ForkJoinAnchor;
import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class NodeAnchorProvider extends ConnectionAnchorProvider2 {

	public NodeAnchorProvider(NodeEditPart tEditpart) {
		super(tEditpart);
	}

	@Override
	public ConnectionAnchor computeAnchor(Point pt, AnchorType anchorType, WireEditModel connection, EndpointSide side) {
		// Only the values 0, 1 and 2 are tested. In the label, arrow and default cases, value 1
		// builds an anchor at pt. Circle, final node, gradient circle and fork/join figures ignore
		// the value.
		int ptType = anchorType.getValue();
		IFigure figure = getFigure();

		if (figure instanceof CircleLabelFigure)
			return new AutomaticElipseAnchor(getFigure());

		if (figure instanceof FinalNodeFigure) {
			return new ElipseAnchor(getFigure(), pt);
		}

		if (figure instanceof GradientCircleFigure)
			return new ElipseAnchor(getFigure(), pt.translate(1, 0));

		if (figure instanceof ForkJoinFigure) {
			return new ForkJoinAnchor((ForkJoinFigure)getFigure(), pt);
		}

		// It's a decision state
		if (figure instanceof DiamondFigure && ptType == 1) {
			return new DiamondAnchor((DiamondFigure)getFigure(), pt);
		}
		
		if (figure instanceof LabelShapeFigure) {
			if (ptType == 1) {
				return new SideConnectionAnchor2(getFigure(), pt);
			} else if (ptType == 0 || ptType == 2) {
				return new AutomaticPolygonAnchor((LabelShapeFigure) figure);
			}
		}

		if (figure instanceof ArrowLabelFigure) {
			if (ptType == 1) {
				return new SideConnectionAnchor(getFigure(), pt);
			} else if (ptType == 0 || ptType == 2) {
				return new AutomaticPolygonAnchor((ArrowLabelFigure) figure);
			}
		}
		
		// Default case
		if (ptType == 1) {
			return new BoxAnchor(getFigure(), pt);
		} else {
			return new LorsatorChopboxAnchor(figure);
		}
	}
}
