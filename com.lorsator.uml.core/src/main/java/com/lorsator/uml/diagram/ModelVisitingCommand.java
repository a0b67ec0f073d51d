package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ModelVisitingCommand extends PropertyChangeCommand {

	@Override
    public void setEditModel(GraphicalEditModel model) {
        // Applies the command to the given model's parent instead of the model itself.
        super.setEditModel(model.getParent());
    }

    public ModelVisitingCommand() {}

    public static final RenameElementCommand INSTANCE = new ModelVisitingCommand();

}
