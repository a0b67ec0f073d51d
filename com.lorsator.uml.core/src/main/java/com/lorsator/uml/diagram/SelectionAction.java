/*
 * Selects edit parts in a viewer. Subclasses supply the parts and the viewer, and run walks the
 * parts, refreshing each one and appending parts, their children and their source connections to
 * the selection as the two flags allow. Container frames are descended into before the frame
 * itself is appended. Instance and actor parts contribute their children and the children's
 * connections instead of their own connections.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This is the super class for actions that can operate on selections of EditParts
 */
public abstract class SelectionAction extends Action {
    /**
     * When both flags are false, run still refreshes every visited part but selects nothing.
     */
    private boolean includeConnections;
    private boolean includeParts;
    
    /**
     * Constructor for SelectionAction.
     * @param icon An ImageDescriptor for this action
     * @param includeConnections Whether to include connections in selection
     * @param includeParts Whether to include non-connection EditParts in selection
     * 
     */
    public SelectionAction(String id, ImageDescriptor icon, 
                                  boolean includeConnections, boolean includeParts) {
        super(id, icon);
        this.includeConnections = includeConnections;
        this.includeParts = includeParts;
    }
    
    /**
     * Each element must be a GraphicalEditPart, since selectParts casts it; the list order sets
     * the order of appends.
     */
    public abstract List getEditParts();
    
    /**
     * Returns the EditPartViewer that the selections belong to
     */
    public abstract EditPartViewer getViewer();
    
    public void run() {
        selectParts(getEditParts(), getViewer());
    }

    
    /**
     * The viewer's current selection is never cleared here, so appends add to whatever is already
     * selected.
     */
    private void selectParts(List list, EditPartViewer viewer) {
        WireEditPart connection = null;
        Object partModel = null;
        EditPart part = null;
        GraphicalEditPart graphicalPart = null;
        AbstractNodeEditPart attributePart = null;
        List list1;
        
        for(int i =0; i<list.size(); i++ ) {
            part = (EditPart)list.get(i);
            graphicalPart = (GraphicalEditPart)part;
            // Children of a CONTAINER frame are appended before the frame itself, and the
            // recursion descends through nested containers; frames of other types are handled like
            // ordinary parts.
            if ( graphicalPart instanceof FrameEditPart) {                	
            	FrameEditModel frameEditModel = (FrameEditModel)graphicalPart.getModel();
                FrameType frameType = frameEditModel.getFrameType();
                if (frameType.equals(FrameType.CONTAINER)) {
                    selectParts(graphicalPart.getChildren(), viewer);
                }
            }                    
            graphicalPart.refresh();
            if ( includeParts )
                viewer.appendSelection(part);
            // For instance and actor parts, each child must be an AbstractNodeEditPart, and only
            // the children's source connections are selected, not the part's own.
            if ( part instanceof InstanceEditPart || part instanceof ActorEditPart2 ) {
                list1 = part.getChildren();
                for (int k = 0; k < list1.size(); k++) {
                    attributePart = (AbstractNodeEditPart)list1.get(k);
                    if ( includeParts )
                        viewer.appendSelection(attributePart);
                    if ( includeConnections ) {
                        List sourceConnections = attributePart.getSourceConnections();
                        // Source connections are added last to first, and each must be a
                        // WireEditPart.
                        for(int j = sourceConnections.size() - 1; j >= 0; j--)
                            viewer.appendSelection((WireEditPart)sourceConnections.get(j));
                    }
                }
            } else {
                if ( includeConnections ) {
                    List connections = graphicalPart.getSourceConnections();
                    // Uses the same last-to-first order as for child connections; a connection
                    // that is not a WireEditPart throws ClassCastException.
                    for(int j = graphicalPart.getSourceConnections().size() - 1; j >= 0; j--)
                        viewer.appendSelection((WireEditPart)connections.get(j));
                }
            }
        }
    }
}
