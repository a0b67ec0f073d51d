/*
 * Presents a UML element as an explorer sub-node with element type 1, equality that also requires
 * a model element, and a workspace resource found from the element's EMF resource.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.explorer.model.IModelElement;
import com.pelteno.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.uml2.uml.Element;

public class UmlModelElement extends AbstractSubNodeElement implements IModelElement {

    public UmlModelElement(IBridge bridge, IProject project, INodeElement parent, Object uml) {
        super(bridge, project, parent, uml);
    }

    public int getElementType() {
        return 1;
    }

    public boolean equals(Object obj) {
        if(!super.equals(obj)) {
            return false;
        }
        return (obj instanceof IModelElement);
    }

    public IResource getResource() {
        // The model must be a UML Element, or this cast throws a ClassCastException.
        Element element = (Element) getModel();
        return getBridge().getSystem().getIResource(element.eResource());

    }
}
