package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Command that refreshes a list of graphical edit models.
 */
public class GraphicalEditModelCommand extends LorsatorAbstractCommand {

    /**
     * Models handled by this command.
     */
    private List models = new ArrayList();

    /**
     * Constructs a command for a single model.
     */
    public GraphicalEditModelCommand(GraphicalEditModel model) {
        models.add(model);
    }

    /**
     * Constructs a command for the given models.
     */
    public GraphicalEditModelCommand(List list) {
        models.addAll(list);
    }

    /**
     * Constructs an empty command with the given label.
     */
    public GraphicalEditModelCommand(String label) {
        // The list starts empty, so canExecute is false until addModel is called.
        super(label);
    }

    /*
     * Returns list of models with state
     */
    public List getModels() {
        // This is the live list, so any change made through it also affects execute and undo.
        return models;  // NO UNMODIFIABLE LIST!
    }

    /**
     * Adds a new model
     */
    public void addModel(GraphicalEditModel model) {
        models.add(model);
    }

    @Override
    public boolean canExecute() {
        return !models.isEmpty();
    }

    @Override
    public boolean canUndo() {
        // Undo only invalidates layouts, so it is always allowed.
        return true;
    }

    @Override
    public void dispose() {
        // After this, the list cannot be changed, so no models may be added once the command is
        // disposed.
        models = Collections.EMPTY_LIST;
    }

    @Override
    public void execute() {
        // List order matters: the first element gets refreshContents and the rest only
        // updateLayout, so the top-level model must come first.
        boolean topLevel = true;
        for (Iterator i = models.iterator(); i.hasNext();)
        {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            if (topLevel)
            {
                topLevel = false;    // only the first model is refreshed
                model.refreshContents();
            }
            else
            {
                model.updateLayout();
            }
        }
    }

    /**
     * Removes only the first equal entry; duplicates stay.
     */
    public void removeModel(GraphicalEditModel model) {
        models.remove(model);
    }

    @Override
    public void undo() {
        // Invalidate the layout of every model
        for (Iterator i = models.iterator(); i.hasNext();)
        {
            GraphicalEditModel model = (GraphicalEditModel) i.next();
            model.invalidateLayout();
        }
    }
}
