/*
 * Controller for schema edit models that allows opening as a group and, on open, fires a
 * model-changed notification on its model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

public class SchemaEditAction extends DefaultModelController {

    @Override
    public boolean canOpenGroup() {
        return true;
    }

    @Override
    public void performOpen() {
        ((SchemaEditModel) getEditModel()).fireModelChanged();
    }
}
