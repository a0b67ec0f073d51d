/*
 * Edit part for an any-receive-event node that takes both its figure and its styling from the
 * style factory in UMLPreferences, passing the model cast to AnyReceiveEventEditModel. An open
 * request fires a model change, and direct editing places a styled text cell editor over the
 * node's figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;

import org.eclipse.draw2d.IFigure;

public class AnyReceiveEventEditPart extends ComponentEditPart2
{

	@Override
	public void onOpenRequest()
	{
		((AnyReceiveEventEditModel) getModel()).fireModelChanged();
	}

	@Override
	public IFigure createFigure()
	{
		AnyReceiveEventEditModel editModel = (AnyReceiveEventEditModel) getModel();
		return UMLPreferences.getStyleFactory().createAnyReceiveEventFigure(editModel);
	}

	@Override
	public void onDirectEdit()
	{
		// The figure must be a HeaderedNodeFigure, as built by createAnyReceiveEventFigure; any
		// other figure type makes this cast throw.
		HeaderedNodeFigure hnf = (HeaderedNodeFigure) getFigure();

		DirectTextEditManager manager = new DirectTextEditManager(this, StyledTextCellEditor.INSTANCE.getClass(), new CellEditorBoundsLocator(hnf), hnf);
		manager.show();
	}

	@Override
	public void refreshVisuals()
	{
		// The base refresh runs first, and the style factory then applies the event style on top
		// of whatever it set.
		super.refreshVisuals();

		// refresh visuals
		UMLPreferences.getStyleFactory().applyAnyReceiveEventStyle((HeaderedNodeFigure) getFigure(), (AnyReceiveEventEditModel) getModel());
	}
}
