/*
 * Wraps a list of graphical edit models in an undoable command: execute asks each model to update
 * its layout and undo asks each to invalidate it. It can run only while the list is non-empty, so
 * the name-only constructor needs addModel first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ModelListCommand extends LorsatorAbstractCommand {
 
    private List models = new ArrayList();

    public ModelListCommand(GraphicalEditModel model) {
        this.models.add(model);
    }
    
    public ModelListCommand(List models) {
        this.models.addAll(models);
    }
    
    public ModelListCommand(String name) {
        super(name);
    }
    
    public List getModels() {
        return this.models;
    }
    
    public void addModel(GraphicalEditModel model) {
        this.models.add(model);
    }
    
    @Override
    public boolean canExecute() {        
        return !models.isEmpty();
    }
    
    @Override
    public boolean canUndo() {
        return true;
    }
    
    @Override
    public void dispose() {        
        // Swaps in the immutable empty list, so addModel after dispose throws
        // UnsupportedOperationException and canExecute becomes false.
        this.models = Collections.EMPTY_LIST;
    }
    
    @Override
    public void execute() {
        Iterator iter = models.iterator();
        while (iter.hasNext()) {
            ((GraphicalEditModel)iter.next()).updateLayout();
        }        
    }
    
    public void removeModel(GraphicalEditModel model) {
        this.models.remove(model);
    }
    
    @Override
    public void undo() {
        Iterator iter = models.iterator();
        while (iter.hasNext()) {
            ((GraphicalEditModel)iter.next()).invalidateLayout();
        }
    }
}
