package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameHelper;
import com.lorsator.uml.ui.editors.editmodel.FrameType;

public class FrameCommand extends EditCommand {
    private FrameHelper frameHelper;
    
    /**
     * A frame may only be placed into a diagram, a frame or a frame compartment. Any other model
     * or parent is refused.
     */
    @Override
    public boolean canExecute() {
        if(model instanceof FrameEditModel) {
            if(targetParent instanceof DiagramEditModel) {
                // a diagram-level frame of this type blocks adding another frame at the top
                return targetParent.getChildren().isEmpty()
                        || !(targetParent.getChildren().get(0) instanceof FrameEditModel)
                        || !((FrameEditModel)targetParent.getChildren().get(0)).
                        getFrameType().equals(FrameType.DIAGRAM);
            } else if(targetParent instanceof FrameCompartmentEditModel
                    || targetParent instanceof FrameEditModel) {
                
                // Frames may always be nested inside another frame or a compartment.
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void execute() {
        // A negative y is clamped to 0 unless targetParent is the first child of getParent(); a
        // diagram, which has no parent, always clamps.
        if(location.y < 0 && (targetParent.getParent() == null || targetParent.getParent().
        getChildren().indexOf(targetParent) != 0)){
            location.y = 0;
        }
        super.execute();
    }
    
    @Override
    public void redo() {
        // Redo runs execute again, so the clamp is applied again as well.
        execute();
    }
    
    @Override
    public void undo() {
        if (frameHelper != null)
            frameHelper.restoreBounds();
        super.undo();
    }
}
