/*
 * Wire tool builder that returns a new locked database association from the shared factory. The
 * source and connection rules are inherited unchanged from the wire tool builder.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class DatabaseAssociationEditModelBuilder extends WireToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        DatabaseAssociationEditModel association = EditmodelFactory.INSTANCE.createDatabaseAssociation();
        association.setLocked(true);
        return association;
    }

}
