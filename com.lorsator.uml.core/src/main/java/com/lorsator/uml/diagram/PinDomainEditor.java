/*
 * Specializes ActivityFlowEditPart with two constructors, one taking a schema model with a named
 * element and one a pin model with a label. Both pass their arguments straight to the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.PinEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Pin;

public class PinDomainEditor extends ActivityFlowEditPart {
    public PinDomainEditor(SchemaEditModel schema, NamedElement namedElement, IProject project, IDomainFactory factory) {
        super(schema, namedElement, project, factory);
    }

    public PinDomainEditor(PinEditModel pin, String label, IProject project, IDomainFactory factory) {
        super(pin, label, project, factory);
    }

    /**
     * Ignores both arguments and returns null, so callers get no pin.
     */
    public Pin createPin(String name, Element constantPin) {
        return null;
    }
}
