/*
 * Factory hooks that take the current project. One is handed a diagram edit model when loading
 * starts, one builds the drag-and-drop reparent action from source, target, prompt, old location
 * and size, and one builds a schema edit model from any source object.
 */
package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public interface IModelViewFactory
{
  public void initializeLoading(IProject project, DiagramEditModel diagramViewModel);
  public IDnDReparentAction createDnDReparentAction(IProject project, GraphicalEditModel source, GraphicalEditModel target, String prompt, Point oldLocation, Dimension size, GraphicalEditModel model);
  public SchemaEditModel createEditModel(IProject project, Object source, GraphicalEditModel model);
}
