package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;

/**  
 * A wire policy that shows a feedback connection while an end of a wire is
 * moved, decorated for generalizations and profile references.
 */

public class MoveSourceWirePolicy extends ResizeFeedbackEditPolicy
{
	/**
	 * Builds the feedback connection shown while one end of a wire is dragged. A wire whose source
	 * and target are the same model adds a null entry and returns without touching the edit parts'
	 * figures. Otherwise the dragged end uses the shared feedbackFigure and the fixed end gets a
	 * rectangle placed at its current feedback bounds.
	 */
	@Override
	public void createConnectionFeedback(WireEditPart connection, List list,boolean showSource)
	{
	    
		IFigure sourceFigure = new RectangleFigure();
		IFigure targetFigure = new RectangleFigure();

		Object 
        feedbackFigure = null;
		WireEditModel wireEditModel = (WireEditModel)connection.getModel();
		if (wireEditModel.getSource()==wireEditModel.getTarget())
		    {
		    list.add(feedbackFigure);
		    return;
		    }
		AbstractNodeEditPart sourceEditPart =(AbstractNodeEditPart)connection.getSource();
		AbstractNodeEditPart targetEditPart =(AbstractNodeEditPart)connection.getTarget();
		AnchoredConnection feedbackConnection;
		if (showSource)
		{
			sourceFigure = this.feedbackFigure;
			targetFigure.setBounds(getFeedbackBounds(targetEditPart,targetEditPart.getFigure()));
			feedbackConnection = createFeedbackConnection(connection,sourceFigure, targetFigure,"move_source");
		}
		else
		{
			targetFigure = this.feedbackFigure;
			sourceFigure.setBounds(getFeedbackBounds(sourceEditPart,sourceEditPart.getFigure()));
			feedbackConnection = createFeedbackConnection(connection,sourceFigure, targetFigure,"move_source");
		}

		sourceEditPart.setCustomFigure(sourceFigure);
		targetEditPart.setCustomFigure(targetFigure);
		
		list.add(feedbackConnection);
	}
	/**
	 * The generalization or profile arrow goes on the target end when the source or both ends
	 * move, and on the source end when only the target moves. Directions are compared ignoring
	 * case, and any other direction adds no arrow here. The indication decoration is applied in
	 * every case.
	 */
	@Override
	public void applyDecorations(AnchoredConnection aConnection, WireEditPart wireEditPart, String direction){

		if (wireEditPart instanceof GeneralizationEditPart)
			if (direction.equalsIgnoreCase("move_source") || direction.equalsIgnoreCase("move_both"))
				aConnection.setTargetDecoration(ConnectionDecorations.createGeneralizationDecoration());
			else if (direction.equalsIgnoreCase("move_target"))
				aConnection.setSourceDecoration(ConnectionDecorations.createGeneralizationDecoration());
		if (wireEditPart.getWireModel() instanceof ProfileReferenceEditModel)
			if (direction.equalsIgnoreCase("move_source") || direction.equalsIgnoreCase("move_both"))
				aConnection.setTargetDecoration(ConnectionDecorations.createExtensionDecoration());
			else if (direction.equalsIgnoreCase("move_target"))
				aConnection.setSourceDecoration(ConnectionDecorations.createExtensionDecoration());
		super.applyIndicationDecoration(aConnection, wireEditPart, direction);        
	}
}
