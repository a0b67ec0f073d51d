/*
 * Renames a graphical edit model, or moves it from its original parent model to a new one.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public interface IRefactoringService
{
  public void rename(GraphicalEditModel editModel);
  public void moveTo(GraphicalEditModel editModel, GraphicalEditModel origParentModel, GraphicalEditModel newParentModel);
}
