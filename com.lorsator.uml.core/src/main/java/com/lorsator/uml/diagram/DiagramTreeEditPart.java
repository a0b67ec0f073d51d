/*
 * Tree edit part for a DiagramEditModel: the tree lists that model's children, and it adds a
 * container policy and a tree container policy to the inherited ones.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorTreeContainerEditPolicy;
import com.lorsator.uml.standard.LorsatorTreeEditPart;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

import org.eclipse.gef.EditPolicy;

public class DiagramTreeEditPart extends LorsatorTreeEditPart {

    public DiagramTreeEditPart(Object model) {
        super(model);
    }

    public DiagramTreeEditPart() {
        super();
    }

    public DiagramEditModel getDiagramModel() {
        // A model that is not a DiagramEditModel makes this cast throw ClassCastException, which
        // also breaks getModelChildren.
        return (DiagramEditModel)getModel();
    }

    @Override
    public List getModelChildren() {
        return getDiagramModel().getChildren();
    }

    @Override
    public void createEditPolicies() {
        // The inherited policies are installed first, so the two installs below replace any policy
        // the superclass put under the same role.
        super.createEditPolicies();
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
        installEditPolicy("TreeContainerEditPolicy", new LorsatorTreeContainerEditPolicy());
    }

}
