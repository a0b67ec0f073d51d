package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Adds nothing. Both constructors forward to DiagramLinkedElement, one taking a name and the other
 * an existing NamedElement.
 */
public class ActivityElementModel extends DiagramLinkedElement {

  public ActivityElementModel(ActivityDiagramEditModel m, String name, IProject project, IDomainFactory fd) {
    super(m, name, project, fd);
  }

  public ActivityElementModel(ActivityDiagramEditModel m, NamedElement element, IProject project, IDomainFactory fd) {
    super(m, element, project, fd);
  }
}
