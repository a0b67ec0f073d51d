/*
 * Keeps a set of child edit models and adds them all to, or removes them all from, one target
 * model, so the same change can be replayed across repeated undo and redo. Callers must call
 * setTargetModel before execute or undo runs. addModel and addModels fill the set and move the
 * focus model to the parent of what was added.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This command will support adding/deleting {@link GraphicalEditModel}'s over
 * multiple undo/redo operations. This is done by saving the set of models added
 * to the {@link GraphicalEditModel} targetModel. When the command's
 * execute() or undo() methods are called those models are then added/removed
 * from the target model.
 */
public class GraphicalModelCommand extends LorsatorAbstractCommand 
{
    private GraphicalEditModel targetModel;
    private GraphicalEditModel focusModel;
    /**
     * A raw HashSet, so adding the same model twice keeps one entry, and execute and undo do not
     * visit the models in the order they were added.
     */
    private HashSet models = new HashSet();

    /**
     * constructor
     */
	public GraphicalModelCommand()	{
		super();
	}

    /**
     * constructor
     * @param label
     */
    public GraphicalModelCommand(String label) {
		super(label);
	}

    /**
     * the target model that children models will be added/removed to
     * @param model
     */
	public void setTargetModel(GraphicalEditModel model) {
		targetModel = model;
	}

	/**
     * @return targetModel
	 */
	public GraphicalEditModel getTargetModel(){
		return targetModel;
	}
    
    /**
     * focus model of this command
     * @param model
     */
    public void setFocusModel(GraphicalEditModel model) {
        focusModel = model;
    }
    
    /**
     * @return focusModel
     */
    public GraphicalEditModel getFocusModel(){
        return focusModel;
    }
    
    /**
     * add a child model to this command; the focus model becomes its parent
     * @param model
     */
    public void addModel(GraphicalEditModel model) {
        models.add(model);
        // Each call overwrites the focus, so after several calls it is the parent of the last
        // model added.
        focusModel = model.getParent();
    }

    /**
     * add a list of child models to this command
     * @param list
     */
    public void addModels(List list) {
        // An empty list returns early and leaves the focus model unchanged, which also keeps
        // list.get(0) below from failing.
        if( list.size() == 0 ) return;
        for( Iterator it = list.iterator(); it.hasNext(); ) {
            models.add(it.next());
        }
        // Only the first element is cast here, and it must be a GraphicalEditModel. The other
        // elements are cast later, in execute and undo.
        focusModel = ((GraphicalEditModel) list.get(0)).getParent();
    }

	/** Add the models to the target model.
     */
	@Override
	public void execute() {
		for( Iterator it = models.iterator(); it.hasNext(); ) {
			GraphicalEditModel gem = (GraphicalEditModel) it.next();
            targetModel.addChild(gem);
		}
	}

    /** Remove models from the target model - essentially reverses execute().
     */
	@Override
	public void undo() {
		for( Iterator it = models.iterator(); it.hasNext(); ) {
			GraphicalEditModel gem = (GraphicalEditModel) it.next();
            targetModel.removeChild(gem);
		}
	}
}
