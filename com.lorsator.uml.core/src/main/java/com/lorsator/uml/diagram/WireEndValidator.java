/*
 * Decides whether a wire may join two nodes, refusing only a link from a node to itself. Both
 * constructors pass everything to the base validator, naming the wire end either by an ID string
 * or by a UML NamedElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class WireEndValidator extends AbstractEndValidator
{
    public WireEndValidator(WireEditModel wire, String wireId, 
                        IProject project, IDomainFactory domainRef)
    {
        super(wire, wireId, project, domainRef);
    }

    public WireEndValidator(WireEditModel wire, NamedElement end, 
                        IProject project, IDomainFactory domainRef)
    {
        super(wire, end, project, domainRef);
    }

    /**
     * A null argument means that end is unchanged, so the wire's current end is used. Attaching
     * only a new target equal to the existing source returns false. If both arguments are null and
     * the wire has no ends, null equals null and the result is also false.
     */
    @Override
    public boolean canConnect(GraphicalEditModel sourceNode, GraphicalEditModel targetNode)
    {
        WireEditModel connection = wire;
        
        if (sourceNode == null)
        {
            sourceNode = connection.getSource();
        }
        
        if (targetNode == null)
        {
            targetNode = connection.getTarget();
        }
        
        if (sourceNode == targetNode)
        {
            return false;
        }
        
        return true;
    }
}
