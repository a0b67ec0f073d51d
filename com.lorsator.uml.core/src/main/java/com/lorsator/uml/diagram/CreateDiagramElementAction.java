/*
 * Creates a new diagram element from a context menu entry and places it where the menu was opened.
 * run calls initModel, which reads the root component diagram, converts the menu location to
 * viewer control coordinates, builds an edit model chosen by kind and gives it a schema delegate.
 * validateSchema then marks the model created and, when it is connected to the root, sizes, moves
 * and possibly adds it. The diagramModel, newModel and position fields are filled by initModel, so
 * validateSchema and addToDiagram rely on it having run first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

public class CreateDiagramElementAction extends ContextMenuEntry implements SchemaGenerator {

    public String getLabel() {
        return stereotypeName;
    }

    public CreateDiagramElementAction(BasicContextMenuProvider provider,
            String name, ImageDescriptor imageDescriptor, String stereotypeName,
            String queryText, int kind) {
        super(provider, name, imageDescriptor, stereotypeName, queryText);
        // kind picks the model built by createModelByKind; only the values 0 to 5 are handled.
        this.kind = kind;
    }

    private void initModel() {
        // The root part must be a ComponentDiagramEditPart, or this cast throws
        // ClassCastException.
        ComponentDiagramEditPart diagramPart = (ComponentDiagramEditPart)provider.getRootDiagramPart();
        diagramModel = (ComponentDiagramEditModel)diagramPart.getModel();
        // The point from getLocation is mapped through the viewer control's toControl, giving
        // control-relative coordinates that moveTo later uses.
        position = diagramPart.getRoot().getViewer().getControl().toControl(getLocation());
        createModelByKind();
        // Must follow createModelByKind, because newModel is the model that receives the delegate.
        generateSchema(newModel, diagramModel.getDomainFactory(), diagramModel.getProject());
    }

    public void run() {
        initModel();
        validateSchema(newModel);
    }

    public void generateSchema(SchemaEditModel editModel, IDomainFactory domainFactory,
            IProject project) {
        // The new delegate is created with a null second argument and replaces the edit model's
        // current one.
        editModel.replaceDelegate(domainFactory.getDelegateModelFactory()
                .createSchemaDelegate(editModel, null, project));
    }

    public void validateSchema(SchemaEditModel editModel) {
        editModel.setState(EditModelState.CREATED);
        GraphicalEditModel root = (GraphicalEditModel)provider.getRootDiagramPart()
                .getModel();
        // A model not connected to the root keeps state CREATED but is neither sized, moved nor
        // added.
        if (editModel.isConnectedTo(root)) {
            editModel.setPreferredSize(new Dimension(70, 100));
            editModel.moveTo(position.x, position.y);
            editModel.clearCache();
            // classes and interfaces are not added to the diagram here
            if (editModel instanceof ClassEditModel ||
                    editModel instanceof InterfaceEditModel)
                return;
            addToDiagram();
        }
    }

    public void addToDiagram() {
        // Models already among the diagram's children are skipped, so no duplicate child is added.
        if (!diagramModel.getChildren().contains(newModel)) {
            diagramModel.addChild(newModel);
            // Only component actors also get a CreateElementCommand, run at once through execute
            // with a null first argument and a label from resource string 247.
            if (newModel instanceof ComponentActorEditModel) {
                CreateElementCommand command = new CreateElementCommand(
                        null, newModel);
                command.setLabel(UMLResources.getString(247));
                command.execute();
            }
        }
    }

    public void createModelByKind() {
        // A kind outside 0 to 5 matches no case and leaves newModel as it was.
        switch (kind) {
        case 0:
            createBasicModel();
            break;

        case 1:
            createComponentModel();
            break;

        case 2:
            createSubsystemModel();
            break;

        case 3:
            createPortModel();
            break;

        case 4:
            createNodeModel();
            break;

        case 5:
            createStructureModel();
            break;
        }
    }

    private void createBasicModel() {
        newModel = EditmodelFactory.INSTANCE.createComponentActor();
    }

    private void createStructureModel() {
        newModel = EditmodelFactory.INSTANCE.createInterface();
        newModel.addChild(EditmodelFactory.INSTANCE.createCompartment());
        newModel.addChild(EditmodelFactory.INSTANCE.createCompartment());
        newModel.addChild(EditmodelFactory.INSTANCE.createCompartment());
    }

    private void createComponentModel() {
        // Built as a class with three empty compartments, the same layout case 5 gives an
        // interface.
        newModel = EditmodelFactory.INSTANCE.createClass();
        newModel.addChild(EditmodelFactory.INSTANCE.createCompartment());
        newModel.addChild(EditmodelFactory.INSTANCE.createCompartment());
        newModel.addChild(EditmodelFactory.INSTANCE.createCompartment());
    }

    private void createSubsystemModel() {
        newModel = EditmodelFactory.INSTANCE.createComponent();
        newModel.setStatus("Component_Subsystem");
    }

    private void createPortModel() {
        newModel = EditmodelFactory.INSTANCE.createNode();
    }

    private void createNodeModel() {
        newModel = EditmodelFactory.INSTANCE.createUseCase();
    }

    private ComponentDiagramEditModel diagramModel;
    private SchemaEditModel newModel;
    private Point position;
    private int kind;
    private static final int DEFAULT_WIDTH = 70;
    private static final int DEFAULT_HEIGHT = 100;
}
