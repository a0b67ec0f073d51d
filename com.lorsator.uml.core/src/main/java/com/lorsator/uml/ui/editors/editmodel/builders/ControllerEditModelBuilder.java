/*
 * Element tool builder that ignores its argument and returns a new controller model from the
 * robustness factory, not the general edit-model factory.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessFactory;

public class ControllerEditModelBuilder extends ElementToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        return RobustnessFactory.INSTANCE.createControllerEditModel();
    }

}
