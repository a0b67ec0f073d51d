/*
 * Edit part for time event nodes. The style factory builds the figure from the time event model
 * and reapplies the time event style on each visual refresh. An open request fires a model change,
 * and direct edit opens a styled text cell editor placed over the headered figure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;

import org.eclipse.draw2d.IFigure;

public class TimeEventEditPart extends ComponentEditPart2
{
  @Override
  public void onOpenRequest()
  {
      SignalEventEditModel model = (SignalEventEditModel) getModel();
      model.fireModelChanged();
  }

  @Override
  public IFigure createFigure()
  {
      TimeEventEditModel model = (TimeEventEditModel) getModel();
      return UMLPreferences.getStyleFactory().createTimeEventFigure(model);
  }

  @Override
  public void onDirectEdit()
  {
    HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
    DirectTextEditManager manager = new DirectTextEditManager(this,
        StyledTextCellEditor.INSTANCE.getClass(),
        new CellEditorBoundsLocator(figure), figure);
    manager.show();
  }

  @Override
  public void refreshVisuals()
  {
    // The base refresh runs first, so the time event style is applied after it.
    super.refreshVisuals();
    HeaderedNodeFigure figure = (HeaderedNodeFigure) getFigure();
    UMLPreferences.getStyleFactory().applyTimeEventStyle(figure, (TimeEventEditModel) getModel());
  }
}
