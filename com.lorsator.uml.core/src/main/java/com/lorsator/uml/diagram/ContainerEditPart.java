/*
 * Edit part for a diagram element that holds children: it takes its child models from the
 * GraphicalEditModel's child list, refreshes both children and visuals when that list changes, and
 * adds selection, container and layout edit policies after those of its superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.gef.EditPolicy;

public abstract class ContainerEditPart extends SchemaModelObject {

    public void propertyChange(PropertyChangeEvent evt) {
        if ("Model.children".equals(evt.getPropertyName())) {
            refreshChildren();
            refreshVisuals();
        } else
        super.propertyChange(evt);
    }

    public List getModelChildren() {
        GraphicalEditModel model = (GraphicalEditModel)getModel();
        return model.getChildren();
    }
    /**
     * The superclass runs first, so these three installs replace any policy it placed under the
     * same role.
     */
    public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
    }
}
