/*
 * Recolors and resizes the connection figures attached to a diagram edit part.
 * colorEditPartConnections restores each connection to its model's own foreground and preferred
 * width. colorWireConnections draws wires one pixel wider and picks blue, green or red from how
 * each wire relates to the given part's model, which ends are attached and which neighbouring
 * parts are selected. Both walk the part's source and target connections, and for a generalization
 * ending at the part they also restyle generalization connections hanging off that connection. The
 * colour fields are public and can be swapped through setters, taking effect on the next colouring
 * call.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Color;

public class ConnectionColorDecorator {
	/**
	 * The RGB triples give the red, green, blue and gray shades used for highlighting; a null
	 * device makes SWT use the current display.
	 */
	public Color redColor = new Color(null, 147, 0, 0);
	public Color greenColor = new Color(null, 88, 149, 28);
	public Color blueColor = new Color(null, 0, 84, 168);
	public Color grayColor = new Color(null, 140, 140, 140);
	public int lineWidth = 2;

	public void setRedColor(Color newColor) {
		redColor = newColor;
	}

	public Color getRedColor() {
		return redColor;
	}

	public void setLineWidth(int newWidth) {
		lineWidth = newWidth;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setGreenColor(Color newColor) {
		greenColor = newColor;
	}

	public Color getGreenColor() {
		return greenColor;
	}

	public void setBlueColor(Color newColor) {
		blueColor = newColor;
	}

	public Color getBlueColor() {
		return blueColor;
	}

	/**
	 * Every source and target connection is cast to GraphicalEditPart, and colorConnectionPart
	 * casts its model to WireEditModel. The part's model must therefore be a GraphicalEditModel,
	 * and every connection must carry a wire model.
	 */
	public void colorEditPartConnections(GraphicalEditPart part) {
		GraphicalEditModel model = (GraphicalEditModel) part.getModel();

		List sconns = part.getSourceConnections();
		for (Iterator iterSource = sconns.iterator(); iterSource.hasNext();) {
			GraphicalEditPart connection = (GraphicalEditPart) iterSource.next();
			colorConnectionPart(model, connection);
		}
		List tconns = part.getTargetConnections();
		for (Iterator iterTarget = tconns.iterator(); iterTarget.hasNext();) {
			GraphicalEditPart connection = (GraphicalEditPart) iterTarget.next();
			colorConnectionPart(model, connection);
		}
	}

	/**
	 * Unlike colorEditPartConnections, this method skips any connection that is not a
	 * WireEditPart.
	 */
	public void colorWireConnections(GraphicalEditPart part) {
		GraphicalEditModel model = (GraphicalEditModel) part.getModel();

		List sconns = part.getSourceConnections();
		for (Iterator iterSource = sconns.iterator(); iterSource.hasNext();) {
			Object connection = iterSource.next();
			if (connection instanceof WireEditPart) {
				colorWire(model, (WireEditPart) connection);
			}
		}
		List tconns = part.getTargetConnections();
		for (Iterator iterTarget = tconns.iterator(); iterTarget.hasNext();) {
			Object connection = iterTarget.next();
			if (connection instanceof WireEditPart) {
				colorWire(model, (WireEditPart) connection);
			}
		}
	}

	/**
	 * The wire and its polyline decorations are drawn at the model's preferred width plus one, so
	 * a width of 1 becomes 2. Indications and use-case generalizations are always blue, and so is
	 * any association looping back to the same element.
	 */
	private void colorWire(GraphicalEditModel model, WireEditPart connection) {
		WireEditModel wireModel = (WireEditModel) connection.getModel();
		IFigure figure = connection.getFigure();

		((Shape) figure).setLineWidth(wireModel.getPreferredSize().width + 1);

		List children = figure.getChildren();
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Object child = iterator.next();
			if (child instanceof PolylineDecoration)
				((PolylineDecoration) child).setLineWidth(wireModel.getPreferredSize().width + 1);
		}

		if (wireModel instanceof IndicationEditModel || wireModel instanceof UseCaseGeneralizationEditModel)
			figure.setForegroundColor(blueColor);
		else if (wireModel instanceof AssociationEditModel) {
			AssociationEditModel associationModel = (AssociationEditModel) wireModel;

			if (wireModel.getSource() == wireModel.getTarget())
				figure.setForegroundColor(blueColor);
			else {
				WireEndEditModel sourceEndModel = null, targetEndModel = null;
				EditPart sourcePart = null, targetPart = null;

				// Orients the ends so that sourceEndModel is the end at the given model and
				// targetPart is the part at the far end, whichever side the wire was drawn from.
				if (wireModel.getSource() == model) {
					sourceEndModel = wireModel.getSourceEnd();
					targetEndModel = wireModel.getTargetEnd();
					sourcePart = connection.getSource();
					targetPart = connection.getTarget();
				} else {
					sourceEndModel = wireModel.getTargetEnd();
					targetEndModel = wireModel.getSourceEnd();
					sourcePart = connection.getTarget();
					targetPart = connection.getSource();
				}

				// Blue when both ends are attached or the far part is selected. Otherwise the wire
				// is green when the near end is detached, and red when only the near end is
				// attached.
				if (sourceEndModel.isAttached() && targetEndModel.isAttached() ||
						targetPart.getSelected() != EditPart.SELECTED_NONE)
					figure.setForegroundColor(blueColor);
				else if (!sourceEndModel.isAttached())
					figure.setForegroundColor(greenColor);
				else
					figure.setForegroundColor(redColor);
			}
		} else {
			// For a generalization ending at this model, generalization connections that target
			// this connection part are redrawn too. They turn blue if their own target part is
			// selected and red otherwise, at this wire's widened width.
			if (wireModel instanceof GeneralizationEditModel && wireModel.getTarget() == model) {
				for (Iterator targetConnectionIterator = connection.getTargetConnections().iterator(); targetConnectionIterator
						.hasNext();) {
					WireEditPart targetConnection = (WireEditPart) targetConnectionIterator.next();
					WireEditModel targetWireModel = (WireEditModel) targetConnection.getModel();
					if (targetWireModel instanceof GeneralizationEditModel) {
						Shape targetFigure = (Shape) targetConnection.getFigure();
						if (targetConnection.getTarget().getSelected() != EditPart.SELECTED_NONE)
							targetFigure.setForegroundColor(blueColor);
						else
							targetFigure.setForegroundColor(redColor);
						targetFigure.setLineWidth(wireModel.getPreferredSize().width + 1);
					}
				}
			}

			// For the remaining wires the colour follows direction. Outgoing wires are blue if the
			// target part is selected and green otherwise, and stay unchanged when there is no
			// target part. Incoming wires are blue if the source part is selected and red
			// otherwise.
			if (wireModel.getSource() == wireModel.getTarget())
				figure.setForegroundColor(blueColor);
			else if (wireModel.getSource() == model) {
				if (connection.getTarget() != null) {
					if (connection.getTarget().getSelected() != EditPart.SELECTED_NONE)
						figure.setForegroundColor(blueColor);
					else
						figure.setForegroundColor(greenColor);
				}
			} else if (connection.getSource().getSelected() != EditPart.SELECTED_NONE)
				figure.setForegroundColor(blueColor);
			else
				figure.setForegroundColor(redColor);
		}
	}

	/**
	 * Resets a connection to its model's own styling. For a generalization ending at the given
	 * model, attached generalization connections take this wire's foreground but keep their own
	 * preferred width. Width goes to the line and its polyline decorations only for Shape figures,
	 * while the foreground is set on any figure.
	 */
	private void colorConnectionPart(GraphicalEditModel model, GraphicalEditPart connection) {
		WireEditModel wireModel = (WireEditModel) connection.getModel();

		if (wireModel instanceof GeneralizationEditModel && wireModel.getTarget() == model) {
			for (Iterator targetConnectionIterator = connection.getTargetConnections().iterator(); targetConnectionIterator
					.hasNext();) {
				WireEditPart targetConnection = (WireEditPart) targetConnectionIterator.next();
				WireEditModel targetWireModel = (WireEditModel) targetConnection.getModel();
				if (targetWireModel instanceof GeneralizationEditModel) {
					Shape targetFigure = (Shape) targetConnection.getFigure();
					targetFigure.setForegroundColor(wireModel.getForeground());
					targetFigure.setLineWidth(targetWireModel.getPreferredSize().width);
				}
			}
		}

		IFigure figure = connection.getFigure();

		if (figure instanceof Shape) {
			Dimension d = wireModel.getPreferredSize();
			int w = d.width;
			((Shape) figure).setLineWidth(w);

			List children = figure.getChildren();
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				Object child = iterator.next();
				if (child instanceof PolylineDecoration)
					((PolylineDecoration) child).setLineWidth(wireModel.getPreferredSize().width);
			}
		}

		figure.setForegroundColor(wireModel.getForeground());
	}
}
