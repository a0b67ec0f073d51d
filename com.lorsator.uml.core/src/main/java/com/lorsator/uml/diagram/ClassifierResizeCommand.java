package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Command that clears a classifier's contents; undo restores the contents and size
 */
public class ClassifierResizeCommand extends LorsatorAbstractCommand {

    /**
     * The classifier editmodel
     */
    private ClassifierEditModel model;

    /**
     * The saved state
     */
    private DiagramContext savedState;

    /**
     * The previous size
     */
    private Dimension previousSize;

    /**
     * Ctor
     */
    public ClassifierResizeCommand(ClassifierEditModel model) {
        super(UMLResources.getString(194));
        this.model = model;
        // Contents are captured at construction, not at execute, so undo restores the state from
        // when the command was built.
        this.savedState = model.getContents();
    }

    @Override
    public void execute() {
        // The size is saved before clearing; undo restores contents first, then size.
        previousSize = model.getPreferredSize();
        model.clearContents();
    }

    @Override
    public void undo() {
        model.setContentsAndRefresh(savedState, false);
        model.setPreferredSize(previousSize);
    }
}
