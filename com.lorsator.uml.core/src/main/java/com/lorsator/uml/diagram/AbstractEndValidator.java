/*
 * Base of wire delegates that check the ends of their wire. It passes the wire edit model to the
 * base class with either a wire id or an end element, and keeps it in wire for subclasses.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Base delegate of a wire that checks its ends before it is connected. It keeps its wire edit
 * model in wire.
 */
public abstract class AbstractEndValidator extends WireDelegateModel
{
    /**
     * The wire edit model this delegate checks.
     */
    public WireEditModel wire;

    public AbstractEndValidator(WireEditModel wire, String wireId, IProject project, IDomainFactory domainRef)
    {
        super(wire, wireId, project, domainRef);
        this.wire = wire;
    }

    /**
     * This constructor passes the end element to the base class in place of the wire id.
     */
    public AbstractEndValidator(WireEditModel wire, NamedElement end, IProject project, IDomainFactory domainRef)
    {
        super(wire, end, project, domainRef);
        this.wire = wire;
    }
}
