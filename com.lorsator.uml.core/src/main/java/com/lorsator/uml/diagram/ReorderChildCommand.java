/*
 * Command that moves a child to another position among its parent's children. Execute removes the
 * child and reinserts it at newIndex, and undo does the same with oldIndex.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class ReorderChildCommand extends LorsatorAbstractCommand
{

    private GraphicalEditModel child;
    private GraphicalEditModel parent;
    private int newIndex, oldIndex;

    public ReorderChildCommand(GraphicalEditModel child, GraphicalEditModel parent, int oldIndex, int newIndex)
    {
        super(UMLResources.getString(47));
        this.child = child;
        this.parent = parent;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public String getDescription()
    {
        // The titles are read when this is called, so the text shows the current names.
        return UMLResources.getString(48) + child.getTitle() + " in " + parent.getTitle() + " from index " + oldIndex + " to " + newIndex;
    }

    /**
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute()
    {
        // The index is applied after removal, so it counts positions among the remaining children.
        parent.removeChild(child);
        parent.insertChild(child, newIndex);
    }

    /**
     * @see org.eclipse.gef.commands.Command#undo()
     */
    public void undo()
    {
        parent.removeChild(child);
        parent.insertChild(child, oldIndex);
    }

}
