/*
 * Walks a tree of graphical edit models for TreeAccessor callers, taking children and parent
 * straight from each model. getChildren builds its array from getChildrenList, so both report the
 * same children in the same order.
 */
package com.lorsator.uml.exchange;

import com.lorsator.uml.diagram.TreeAccessor;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.List;

public class ModelTreeStructureExplorer implements
        TreeAccessor<GraphicalEditModel> {

    public ModelTreeStructureExplorer() {
    }

    public GraphicalEditModel[] getChildren(GraphicalEditModel parentElement)
            throws Exception {
        return getChildrenList(parentElement).toArray(
                new GraphicalEditModel[0]);
    }

    public List<GraphicalEditModel> getChildrenList(
            GraphicalEditModel element) throws Exception {
        return element.getChildren();
    }

    public GraphicalEditModel getParent(GraphicalEditModel element)
            throws Exception {
        return element.getParent();
    }
}
