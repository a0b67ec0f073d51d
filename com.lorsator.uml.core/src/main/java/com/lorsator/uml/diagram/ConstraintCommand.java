/*
 * Undoable command that sets a constraint's text to elementName, saving the previous text in
 * description so undo can restore it and refresh the label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;

public class ConstraintCommand extends RenameElementCommand {

  public static final RenameElementCommand INSTANCE = new ConstraintCommand();

  /**
   * {@inheritDoc}
   */
  @Override
  public void execute() {
    ConstraintEditModel p = (ConstraintEditModel) editModel;
    description = p.getText();
    // With no new name the text is kept and listeners only get a model-changed event; undo still
    // writes back the saved text.
    if (elementName == null) {
      p.fireModelChanged();
    } else {
      p.setText(elementName);
      p.updateLabel();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void undo() {
    ConstraintEditModel p = (ConstraintEditModel) editModel;
    p.setText(description);
    p.updateLabel();
  }
}
