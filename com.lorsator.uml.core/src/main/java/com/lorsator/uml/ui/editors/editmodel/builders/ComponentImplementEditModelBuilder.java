/*
 * Wire tool builder that ignores its argument and returns a new locked component-realize wire
 * whose status is the localized component-realization label.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ComponentImplementEditModelBuilder extends WireToolBuilder {

    /**
     * Resolved once when the builder is constructed, then reused as the status of every wire this
     * instance creates.
     */
    private String label = UMLResources.getString("CompoDiag.toolBar.ComponentRealization.label");
    
    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        ComponentRealizeEditModel realize = EditmodelFactory.INSTANCE.createComponentRealize();
        realize.setLocked(true);
        realize.setStatus(label);
        return realize;
    }

}
