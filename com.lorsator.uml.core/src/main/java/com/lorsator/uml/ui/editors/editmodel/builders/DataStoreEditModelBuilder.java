/*
 * Element tool builder that ignores its argument and returns a fresh data store model from the
 * shared factory, with nothing else set.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class DataStoreEditModelBuilder extends ElementToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        return EditmodelFactory.INSTANCE.createDataStore();
    }

}
