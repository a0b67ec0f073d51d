/*
 * Context menu action of use case diagrams. run reads the diagram model and the menu location,
 * creates an edit model for the mode, gives it a schema delegate from the diagram's domain
 * factory, and then places it. The fields only carry values from run to its helpers, so each run
 * overwrites them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * Menu action that builds a use case diagram element chosen by mode, gives it a delegate and
 * places it at the menu location on the use case diagram.
 */
public class CreateModelAction extends ContextMenuEntry {

    private UseCaseDiagramEditModel diagramModel;
    private SchemaEditModel newModel;
    private Point position;
    /**
     * 0 gives an actor, 1 a use case, 2 a node and 3 an artifact. Any other value creates nothing.
     */
    private int mode;
    /**
     * Default size of a new element, 70 wide and 100 high, applied only when the element is
     * connected to the root model.
     */
    private static final int DEFAULT_WIDTH = 70;
    private static final int DEFAULT_HEIGHT = 100;

    public CreateModelAction(BasicContextMenuProvider provider, String name,
            ImageDescriptor imageDescriptor, String displayName, String stereotypeName, int mode) {
        super(provider, name, imageDescriptor, displayName, stereotypeName);
        this.mode = mode;
    }

    public void run() {
        // Works only when the root part is a UseCaseDiagramEditPart; any other root fails the
        // cast.
        UseCaseDiagramEditPart diagramPart = (UseCaseDiagramEditPart) provider.getRootDiagramPart();
        diagramModel = (UseCaseDiagramEditModel) diagramPart.getModel();
        // The menu location is in display coordinates; the model is placed in control coordinates.
        position = diagramPart.getRoot().getViewer().getControl().toControl(getLocation());
        newModel = createModelByMode();
        // An unknown mode stops here, before any delegate is made or anything is added.
        if (newModel == null) {
            return;
        }
        // The element argument is null; the delegate gets only the new model and the diagram's
        // project.
        newModel.replaceDelegate(diagramModel.getDomainFactory().getDelegateModelFactory()
                .createSchemaDelegate(newModel, null, diagramModel.getProject()));
        placeModel();
    }

    private SchemaEditModel createModelByMode() {
        switch (mode) {
        case 0:
            return EditmodelFactory.INSTANCE.createUseCaseActor();
        case 1:
            return EditmodelFactory.INSTANCE.createUseCase();
        case 2:
            return EditmodelFactory.INSTANCE.createNode();
        case 3:
            return EditmodelFactory.INSTANCE.createArtifact();
        default:
            return null;
        }
    }

    /**
     * Sizes and moves the new model when it is connected to the diagram, and adds it once.
     */
    private void placeModel() {
        // The state is set before the connection test and stays set even if the model is not
        // placed.
        newModel.setState(EditModelState.CREATED);
        GraphicalEditModel root = (GraphicalEditModel) provider.getRootDiagramPart().getModel();
        // A model that is not connected to the root is left unsized, unplaced and not added.
        if (newModel.isConnectedTo(root)) {
            newModel.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
            newModel.moveTo(position.x, position.y);
            newModel.clearCache();
            // The contains check keeps the model from being added twice.
            if (!diagramModel.getChildren().contains(newModel)) {
                diagramModel.addChild(newModel);
            }
        }
    }
}
