/*
 * Association builder that takes the model produced by the inherited association builder and sets
 * its status to "Composition".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class CompositionAssociationEditModelBuilder extends AssociationEditModelBuilder {

    private String label = "Composition";

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        EditmodelFactory.INSTANCE.createAssociation();
        // The cast throws if the superclass returns something other than an AssociationEditModel.
        // Any status it set is then overwritten.
        AssociationEditModel association = (AssociationEditModel) super.createModel(paramGraphicalEditModel);
        association.setStatus(label);
        return association;
    }

}
