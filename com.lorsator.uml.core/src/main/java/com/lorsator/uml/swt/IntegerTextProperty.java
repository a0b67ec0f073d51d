/*
 * An IntegerText that also holds a DiagramEditModel reference through a public field and
 * accessors. Stepping behaves exactly as in IntegerText, because handleSelection only delegates to
 * it.
 */
package com.lorsator.uml.swt;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class IntegerTextProperty extends IntegerText
{
  public DiagramEditModel editModel;

  public DiagramEditModel getEditModel()
  {
    return editModel;
  }

  public void setEditModel(DiagramEditModel editModel)
  {
    this.editModel = editModel;
  }

  public IntegerTextProperty(Composite parent, int style)
  {
    super(parent, style);
  }

  @Override
  public void handleSelection(SelectionEvent event)
  {
    super.handleSelection(event);
  }

}
