package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorDragEditPartsTracker;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

import org.eclipse.gef.EditPart;

/**
 * A drag tracker that, when several parts are dragged in an editable diagram,
 * refreshes the edit policies of each dragged part.
 */
public class DiagramDragTracker extends LorsatorDragEditPartsTracker
{

	public DiagramDragTracker(EditPart sourceEditPart)
	{
		super(sourceEditPart);
	}

	@Override
	public void showSourceFeedback()
	{
		super.showSourceFeedback();
		GraphicalEditModel editmodelpart = (GraphicalEditModel) getSourceEditPart().getModel();
		DiagramEditModel diagram = (DiagramEditModel) editmodelpart.getContainer();
		// A part without a container is walked along getParent until one has a diagram; some
		// parent must have one.
		while (diagram == null)
		{
			editmodelpart = editmodelpart.getParent();
			diagram = (DiagramEditModel) editmodelpart.getContainer();
		}
		boolean isEditable = diagram.isEditable();
		List operationSet = getOperationSet();
		if (operationSet.size() > 0 && isEditable)
		{
			for (int i = 0; i < operationSet.size(); i++)
			{
				EditPart part = (EditPart) operationSet.get(i);
				// Policies are refreshed only when several parts are dragged in an editable
				// diagram, and each part must be an AbstractNodeEditPart.
				if (operationSet.size() != 1)
				{
					((AbstractNodeEditPart) part).refreshEditPolicies();
				}
			}
		}
	}
}
