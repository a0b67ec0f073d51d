/*
 * Diagram layout that passes its work on. layout builds a DependencyHierarchyLayout from the
 * bridge, the stored model and the inheritance state and runs it with the same monitor, while
 * layoutCircular and layoutHierarchical do nothing.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.IInheritanceState;

import org.eclipse.core.runtime.IProgressMonitor;

public class InheritanceDiagramLayout extends AbstractBridgedModel implements IDiagramLayout
{

    private Object model;
    private IInheritanceState inheritanceState;

    public InheritanceDiagramLayout(IBridge bridge, Object model, IInheritanceState inheritanceState)
    {
        super(bridge);
        this.model = model;
        this.inheritanceState = inheritanceState;
    }

    private void prepareLayout(IProgressMonitor monitor) {

    }

    public void layout(IProgressMonitor monitor) {
        // prepareLayout has an empty body, so all of layout's effect comes from the delegate.
        prepareLayout(monitor);
        DependencyHierarchyLayout layout = new DependencyHierarchyLayout(getBridge(), model, inheritanceState);
        layout.layout(monitor);
    }

    public void layoutCircular(IProgressMonitor monitor) {

    }

    public void layoutHierarchical(IProgressMonitor monitor) {

    }

}
