package com.lorsator.uml.support;

import com.lorsator.uml.ui.editors.controllers.IGenericController;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Base class for the Graphical Controllers
 */
abstract public class GraphicalControllerBase implements IGenericController
{
    /**
     * Every getter below dereferences this field, so they throw NullPointerException after
     * clearEditPart or before initEditPart.
     */
    public AbstractGraphicalEditPart editPart;

    public GraphicalControllerBase() {
    }

    public void initEditPart(AbstractGraphicalEditPart editPart) {
        this.editPart = editPart;
    }

    /**
     * By default no command is contributed.
     */
    public Command getCommand() {
        return null;
    }

	public void setModel(Object context) {
	}

    /**
     * The base keeps no state taken from the model, so there is nothing to recompute.
     */
    public void refresh() {
    }

	public void clearEditPart() {
        initEditPart(null);
	}
    
    public DiagramEditModel getDiagramModel() {
        // The diagram of the edit part's model must be a DiagramEditModel.
        return (DiagramEditModel) getGraphicalModel().getContainer();
    }

    public GraphicalEditModel getGraphicalModel() {
        return (GraphicalEditModel) editPart.getModel();
    }

    public IProject getProject() {
        return getDiagramModel().getProject();
    }
    
    public String getDiagramName() {
        return getGraphicalModel().getTitle();
    }
}
