/*
 * Layout graph whose child nodes for a parent are the wire participants the bridge's graphical
 * side reports as shown for it. The short constructor supplies a new Hashtable and HashSet for the
 * nested table and recurrence guard, and layoutHierarchical always throws
 * UnsupportedOperationException.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;

public class HierarchicalLayout extends LayoutGraphBase
{
    public HierarchicalLayout(IBridge bridge, Object topLevelElement,Object wirePropertyId, IInheritanceState cacheFor )
    {
        // New collections are created here, so a layout built from a top-level element starts with
        // an empty nested table and an empty recurrence guard of its own.
        this(bridge, topLevelElement, wirePropertyId, cacheFor, new Hashtable(), new HashSet());
        
    }

    public HierarchicalLayout(IBridge bridge, Object element,Object wirePropertyId, IInheritanceState cacheFor, Hashtable nestedHash, HashSet recurrenceGuard  )
    {
        super(bridge, element, wirePropertyId, cacheFor, nestedHash, recurrenceGuard);
    }
   
    @Override
    public Object[] getChildNodes( Object parentElement)
    {
        return getBridge().getGraphical().getShownWireParticipants(parentElement);
    }
    public void layoutHierarchical(IProgressMonitor monitor)
    {
        throw new UnsupportedOperationException(
                "This method was created on 15 janv. 07. Not implemented yet");
    }

   
}
