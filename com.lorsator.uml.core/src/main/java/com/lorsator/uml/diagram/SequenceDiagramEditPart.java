/*
 * Diagram edit part for sequence diagrams: it adds a sequence layout policy and layout manager to
 * what AbstractDiagramEditPart provides, and on open it drives the sequence diagram controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.ui.figures.layouts.SequenceDiagramLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.LayerConstants;

/**
 * The EditPart of a SequenceDiagram
 */
public class SequenceDiagramEditPart
    extends AbstractDiagramEditPart
    implements LayerConstants {

    @Override
    public void onOpenRequest() {
        // The controller is initialised with this part before refresh runs, and getCommand is
        // called between the two.
        IDiagramController diagram = getController();
        diagram.initEditPart( this);
        diagram.getCommand();
        diagram.refresh();
    }

    @Override
    public IDiagramController getController() {
        return getControllerFactory().getSequenceDiagramController();
    }

    /**
     * Creates and installs edit policies
     */
    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(
            "LayoutEditPolicy",
            new SequenceLayoutPolicy());
    }

    @Override
    public IFigure createFigure() {
        IFigure fig = super.createFigure();
        // The layout manager is a single shared instance.
        fig.setLayoutManager(SequenceDiagramLayout.INSTANCE);
        return fig;
    }
}
