package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorGraphicalEditPolicy;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.swt.graphics.Color;

/**
 * Edit policy that highlights its host figure while it is the target of a request.
 */
public abstract class TargetFeedbackPolicy extends LorsatorGraphicalEditPolicy
{
	public EditPart getTargetEditPart(Request request)
	{
		// Only hover requests make the host the target. For all other requests this policy returns
		// null.
		return (request.getType().equals("selection hover")) ? getHost() : null;
	}

	/**
	 * Restores the saved color and forgets it.
	 */
	public void eraseTargetFeedback(Request request)
	{
		// A non-null feedbackColor marks feedback as shown. Clearing it makes a second erase do
		// nothing.
		if (feedbackColor != null)
		{
			drawFeedback(feedbackColor);
			feedbackColor = null;
		}
	}

	public abstract void drawFeedback(Color color);

	public void showTargetFeedback(Request request)
	{
		boolean bool = false;

		Object str = request.getType();
		if (str.equals("move"))
			bool = true;
		else if ((str.equals("add children")) ||

		(str.equals("connection start"))
				|| (str.equals("connection end"))
				|| (str.equals("Reconnection source"))
				|| (str.equals("Reconnection target"))
				|| (str.equals("$Native Drop Request"))
				|| (str.equals("create child")))
			bool = true;
		// No feedback is shown when every part in the request has the host's model as its
		// getParent().
		if ((bool) && (!sharesModel(request)))
			showFeedback();
	}

	public void setHostBackground(Color color)
	{
		IFigure figure = null;
		figure = getHostFigure();

		figure.setBackgroundColor(color);
	}

	public Color getHostBackground()
	{
		IFigure figure = null;
		figure = getHostFigure();

		return figure.getBackgroundColor();
	}

	public IFigure getHostFigure()
	{
		GraphicalEditPart editPart = null;
		Object host = getHost();
		editPart = (GraphicalEditPart) host;

		return editPart.getFigure();
	}

	public void setHostForeground(Color color)
	{
		IFigure figure = null;
		figure = getHostFigure();

		figure.setForegroundColor(color);
	}

	public Color getHostForeground()
	{
		IFigure figure = null;
		figure = getHostFigure();

		return figure.getForegroundColor();
	}

	/**
	 * Applies the feedback effect to the host figure.
	 */
	public abstract void applyFeedback();

	/**
	 * Returns true if the request is a group request whose edit parts all have the host's
	 * model as their container.
	 */
	public boolean sharesModel(Request request)
	{
		GraphicalEditModel editModel = null;
		boolean result = true;

		// Any other request type counts as not sharing. A group request with no edit parts counts
		// as sharing.
		if (request instanceof GroupRequest)
		{
			GroupRequest groupRequest = (GroupRequest) request;
			Object model = getHost().getModel();
			// The host's model and every part's model must be GraphicalEditModel instances, or the
			// casts throw.
			editModel = (GraphicalEditModel) model;
			List list = groupRequest.getEditParts();
			Iterator editIter = list.iterator();

			for (; editIter.hasNext();)
			{
				EditPart editPart = (EditPart) editIter.next();
				model = editPart.getModel();
				GraphicalEditModel partModel = (GraphicalEditModel) model;
				if (partModel.getParent() != editModel)
				{
					result = false;
					break;
				}
			}
		}

		else
			result = false;
		return result;
	}

	/**
	 * Saves the current color and applies the feedback, unless it is already shown.
	 */
	public void showFeedback()
	{
		// This guard stops repeated shows from overwriting the saved color, so erase restores the
		// original. If createFeedbackColor returns null, feedback is reapplied every time and
		// erase restores nothing.
		if (feedbackColor == null)
		{
			// The color is saved before applyFeedback changes the figure.
			feedbackColor = createFeedbackColor();
			applyFeedback();
		}
	}

	/**
	 * Returns the color to restore when the feedback is erased.
	 */
	public abstract Color createFeedbackColor();

	/**
	 * The color saved while feedback is shown, or null when no feedback is shown.
	 */
	public Color feedbackColor;
}
