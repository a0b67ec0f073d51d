/*
 * Connects an activity to one of its parameters as a diagram wire. Construction is fully delegated
 * to WireDelegateModel, which receives the edit model, project and domain factory along with
 * either a name or a UML element.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Wire between an activity and its parameter. Closing it deliberately bypasses the superclass
 * close.
 */
public class ActivityParameterWireEditPart extends WireDelegateModel implements ConnectionEditModelMarker {
  /**
   * Identifies the element by its name instead of by a NamedElement instance.
   */
  public ActivityParameterWireEditPart(ActivityParameterWireEditModel model, String elementName, IProject project, IDomainFactory factory) {
    super(model,elementName,project,factory);
  }

  public ActivityParameterWireEditPart( ActivityParameterWireEditModel model, NamedElement elem, IProject project, IDomainFactory factory) {
    super(model,elem,project,factory);
  }
  /**
   * Does nothing.
   */
  @Override
  public void close() {}
}
