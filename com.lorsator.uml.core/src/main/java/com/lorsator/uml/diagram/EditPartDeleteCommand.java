package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.swt.widgets.Canvas;

/**
 * A compound command that deletes edit parts.
 */
public class EditPartDeleteCommand extends LorsatorCompoundCommand {

    /**
     * Extra pixels added to both popup width and height.
     */
    private static final int MARGIN = 30;

    /**
     * an editpartDelete command
     */
    public EditPartDeleteCommand() {
        super(UMLResources.getString(1185));
    }

    /**
     * @param part
     * @param location
     * @return the relative bounds
     */
    public Rectangle getPopupBounds(GraphicalEditPart part, Point location) {
        // The location is taken as display coordinates and converted to control and then
        // figure-relative coordinates. The size is the control size plus MARGIN, so a 400x300
        // control gives 430x330.
        RootEditPart rEditPart = part.getRoot();

        EditPartViewer viewer = rEditPart.getViewer();

        org.eclipse.swt.graphics.Point p = new org.eclipse.swt.graphics.Point(location.x, location.y);
        // The viewer control must be a Canvas.
        Canvas control = (Canvas) viewer.getControl();
        p = control.toControl(p);

        org.eclipse.swt.graphics.Point size = control.getSize();

        Point viewerPoint = new Point(p.x, p.y);
        TranslationUtils.translateToRelative(part.getFigure(), viewerPoint);
        return new Rectangle(viewerPoint.x, viewerPoint.y, size.x + MARGIN, size.y + MARGIN);

    }

    /**
     * Adds delete commands for the edit parts of the given model objects.
     * 
     * @param part
     * @param parts
     */
    public void deleteEditParts(GraphicalEditPart part, Collection parts) {
        // deleteEditParts, removeEditParts and discardEditParts all add the same delete commands.
        addDeleteCommands(part, parts);
    }

    /**
     * Adds delete commands for the edit parts of the given model objects.
     * 
     * @param part
     * @param parts
     */
    public void removeEditParts(GraphicalEditPart part, Collection parts) {
        addDeleteCommands(part, parts);
    }

    /**
     * Adds delete commands for the edit parts of the given model objects.
     * 
     * @param part
     * @param parts
     */
    public void discardEditParts(GraphicalEditPart part, Collection parts) {
        addDeleteCommands(part, parts);
    }

    /**
     * @param part
     * @param parts
     */
    private void addDeleteCommands(GraphicalEditPart part, Collection parts) {
        // Every model object must have an edit part in the viewer's registry, otherwise getCommand
        // is called on null.
        RootEditPart rEditPart = part.getRoot();
        EditPartViewer viewer = rEditPart.getViewer();

        Map registry = ((GraphicalViewer) viewer).getEditPartRegistry();
        // One REQ_DELETE request is shared by all parts, and each part's resulting command is
        // added to this compound.
        GroupRequest deleteRequest = new GroupRequest(RequestConstants.REQ_DELETE);

        Iterator iter = parts.iterator();
        while (iter.hasNext()) {
            Object modelObject = iter.next();
            EditPart editPart = (EditPart) registry.get(modelObject);
            add(editPart.getCommand(deleteRequest));
        }
    }

}
