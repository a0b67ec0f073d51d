/*
 * A WireDelegateModel for a PortWireEditModel, tagged as an EditableMarker. It adds no behaviour:
 * each constructor passes the model, the project and the factory straight up, one with a file name
 * and one with an existing NamedElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class PortWireEditPart extends WireDelegateModel implements EditableMarker {
   
   public PortWireEditPart(final PortWireEditModel model, final String filename,
                               final IProject project, final IDomainFactory factory)
   {
      super(model, filename, project, factory);
   }

   public PortWireEditPart(final PortWireEditModel model, final NamedElement e,
                               final IProject project, final IDomainFactory factory)
   {
      super(model, e, project, factory);
   }
}
