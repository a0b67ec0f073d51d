/*
 * Undoable command that sets the active and multiple flags of a collaboration instance edit model
 * together. The constructor snapshots the model's current pair of flags, so execute applies the
 * new pair and undo writes the snapshot back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;

public class CollaborationInstanceCommand extends LorsatorAbstractCommand {
  private CollaborationInstanceEditModel model;
  private boolean newFirstFlag;
  private boolean newSecondFlag;
  private boolean oldFirstFlag;
  private boolean oldSecondFlag;


  public CollaborationInstanceCommand(CollaborationInstanceEditModel model,
                                      boolean newFirstFlag,
                                      boolean newSecondFlag) {
    this.model = model;
    this.newFirstFlag = newFirstFlag;
    this.newSecondFlag = newSecondFlag;
    // Old values are read here, at construction, not in execute; a change made to the model
    // between construction and execute would be overwritten by undo.
    oldFirstFlag = model.isActive();
    oldSecondFlag = model.isMultiple();
  }

  @Override
  public String getLabel() {
    return UMLResources.getString(728);
  }

  @Override
  public void execute() {
    model.setActive(newFirstFlag);
    model.setMultiple(newSecondFlag);
  }

  @Override
  public void undo() {
    model.setActive(oldFirstFlag);
    model.setMultiple(oldSecondFlag);
  }
}
