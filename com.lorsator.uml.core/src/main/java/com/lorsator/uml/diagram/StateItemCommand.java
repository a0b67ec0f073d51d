/*
 * Undoable command that renames a state item to elementName, saving the previous name in
 * description so undo can restore it and refresh the label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

public class StateItemCommand extends RenameElementCommand {

  public static final RenameElementCommand INSTANCE = new StateItemCommand();

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute() {
    StateItemEditModel p = (StateItemEditModel) editModel;
    description = p.getItemName();
    // There is no null check here, so a null elementName is passed straight to setItemName.
    p.setItemName(elementName);
    p.updateLabel();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void undo() {
    StateItemEditModel p = (StateItemEditModel) editModel;
    p.setItemName(description);
    p.updateLabel();
  }
}
