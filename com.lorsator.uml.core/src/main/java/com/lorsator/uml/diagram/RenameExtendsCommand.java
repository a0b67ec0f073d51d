/*
 * Renames the extended element shown on an extends link, keeping the previous name so undo can
 * restore it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class RenameExtendsCommand extends RenameElementCommand
{
    public final static RenameElementCommand INSTANCE = new RenameExtendsCommand();

    public RenameExtendsCommand()
    {
    }

    public void setEditModel(GraphicalEditModel editModel)
    {
        // Stores the given model's parent, which execute casts to ExtendsEditModel.
        super.setEditModel(editModel.getParent());
    }

    /**
     * The old extended name is saved in description before elementName replaces it, and undo
     * writes it back.
     */
    public void execute()
    {
        ExtendsEditModel model = (ExtendsEditModel)editModel;
        description = model.getExtendedName();
        model.setExtendedName(elementName);
        model.updateLabel();
    }

    public void undo()
    {
        ExtendsEditModel model = (ExtendsEditModel)editModel;
        model.setExtendedName(description);
        model.updateLabel();
    }
}
