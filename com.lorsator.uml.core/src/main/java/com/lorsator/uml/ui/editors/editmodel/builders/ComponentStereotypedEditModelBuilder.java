/*
 * Component builder variant whose createModel returns a new component with status
 * "StereotypedComponent" instead of the superclass's model. The argument is ignored, and
 * everything else is inherited.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ComponentStereotypedEditModelBuilder extends ComponentEditModelBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        ComponentEditModel component = EditmodelFactory.INSTANCE.createComponent();
        component.setStatus("StereotypedComponent");
        return component;
    }

}
