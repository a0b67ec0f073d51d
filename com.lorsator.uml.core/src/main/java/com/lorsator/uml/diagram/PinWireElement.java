package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * The PinWireElement.
 */
public class PinWireElement
    extends WireElement
    implements IPinWireElement {

    /**
     * @param objectEditModel
     * @param name
     * @param project
     * @param domainFactory
     */
    public PinWireElement(
    		PinWireEditModel objectEditModel,
        String name,
        IProject project,
        IDomainFactory domainFactory) {
        // Passes a pin wire model and name straight to WireElement.
        super(objectEditModel, name, project, domainFactory);
    }

    /**
     * @param objectEditModel
     * @param objectDomainModel
     * @param project
     * @param domainFactory
     */
    public PinWireElement(
    		PinWireEditModel objectEditModel,
        NamedElement objectDomainModel,
        IProject project,
        IDomainFactory domainFactory) {
        // Passes a pin wire model and an existing UML element to WireElement.
        super(objectEditModel, objectDomainModel, project, domainFactory);
    }

    /**
     * Overrides WireElement's clear.
     */
    @Override
    public void clear() {
        // Nothing to clear.
    }
}
