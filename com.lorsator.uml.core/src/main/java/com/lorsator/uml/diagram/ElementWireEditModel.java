package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Wire edit model built either from a title or from a UML element.
 */
public class ElementWireEditModel extends WireEditModelController 
{
    /**
     * Creates a new wire edit model for the given title.
     */
    public ElementWireEditModel(WireEditModel model, String title, IProject project, IDomainFactory domainFactory) 
    {
        // Both constructors hand every argument to the superclass unchanged; this class adds no
        // fields or behaviour of its own.
        super(model, title, project, domainFactory);
    }

    /**
     * Creates a new wire edit model for the given element.
     */
    public ElementWireEditModel(WireEditModel model, Element element, IProject project, IDomainFactory domainFactory) 
    {
        super(model, element, project, domainFactory);
    }
}
