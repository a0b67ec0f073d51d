/*
 * Wire tool builder that ignores its argument and returns a new connector from the shared factory,
 * locked before it reaches the caller.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ConnectorEditModelBuilder extends WireToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        ConnectorEditModel connector = EditmodelFactory.INSTANCE.createConnector();
        connector.setLocked(true);
        return connector;
    }

}
