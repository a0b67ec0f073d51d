/*
 * Serves profile diagrams with a factory that builds nothing. createEditModel returns null for
 * every input, so no model element gets a view. initializeLoading does nothing, and drag-and-drop
 * reparenting throws UnsupportedOperationException.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.ui.editors.commands.actions.IDnDReparentAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class UML2ModelViewFactoryForProfileDiagram implements IModelViewFactory {
  @SuppressWarnings("unused")
private IDomainFactory domainFactory;

public UML2ModelViewFactoryForProfileDiagram(IDomainFactory domainFactory) {
     this.domainFactory = domainFactory;
  }

  /**
   * Returns null whatever the model object or drop target.
   */
  public SchemaEditModel createEditModel(IProject project, Object model, GraphicalEditModel dropTarget) {
    return null;
  }

  public void initializeLoading(IProject project, DiagramEditModel diagram) {
  }

public IDnDReparentAction createDnDReparentAction(IProject project,
		GraphicalEditModel source, GraphicalEditModel target,
		String prop, Point sourcePoint, Dimension sourceSize,
		GraphicalEditModel newSource) {
	throw new UnsupportedOperationException();
} 
}
