/*
 * Edit model for an output pin in an activity diagram. It keeps the pin on the border of the
 * element at the source end of its pin wires. setLocation and setPosition4 both start from the
 * requested point and recompute it against the client area of each wire's source. Each records the
 * side the pin landed on as status X1, X2, Y1 or Y2, then sends an EMF SET notification for
 * feature 9 and a Model.location property change with the old and new points. onPinPlaced is the
 * callback that adds the UML pin to the owning action.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.OpaqueAction;
import org.eclipse.uml2.uml.Pin;
import org.eclipse.uml2.uml.StructuredActivityNode;

/**
 * Output pin of an activity diagram action. Like the other pins it snaps onto an edge of the
 * element it is wired to; the UML pin goes into the action's output values.
 */
public class OutputPinEditModelImpl extends PinPlacementCommand implements OutputPinEditModel {

    @Override
    public EClass eStaticClass() {
        // Ties this object to the OutputPinEditModel class of the edit model package, which EMF
        // uses for reflective access.
        return EditmodelPackage.eINSTANCE.getOutputPinEditModel();
    }

    @Override
    public void onPinPlaced(Element element, Pin pin) {
        // The checks are independent, so an element matching both types gets the pin added to
        // each list. The pin must be a UML OutputPin or the cast throws.
        if (element instanceof OpaqueAction) {
            OpaqueAction action = (OpaqueAction) element;
            action.getOutputValues().add((org.eclipse.uml2.uml.OutputPin) pin);
        }
        if (element instanceof StructuredActivityNode) {
            StructuredActivityNode action = (StructuredActivityNode) element;
            action.getNodes().add((org.eclipse.uml2.uml.OutputPin) pin);
        }
    }

    // Snaps the pin to an edge of each wired element; corner positions keep the old location.
    @Override
    public void setLocation(Point p) {
        // No move happens while isVisible() is true, and no notification is sent.
        if (isVisible()) {
            return;
        }
        // Dropping the pin on the spot getCenter2() reports is a no-op and sends no event.
        if (getCenter2().equals(p)) {
            return;
        }
        // old is kept for two reasons: corner drops fall back to it, and both change events report
        // it.
        Point old = location;
        // A copy of p, so later changes to the caller's point do not move the pin.
        location = new Point(p);
        List links = getLinks();
        // Each wire whose source is set snaps the pin again. With several wires, the last matching
        // wire decides the final location and status.
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i) instanceof PinWireEditModel) {
                PinWireEditModel wire = (PinWireEditModel) links.get(i);
                // The source end is taken as the element the pin sits on; wires without a source
                // are ignored.
                GraphicalEditModel feature = wire.getSource();
                if(feature == null){
                    continue;
                }
                Rectangle rect = feature.getClientArea();
                int left = rect.x;
                int right = rect.x + rect.width;
                int top = rect.y;
                // Worked example with client area x=100, y=50, w=80, h=40: left=100, right=180,
                // top=50, bottom=90.
                int bottom = rect.y + rect.height;

                // The four tests below cover a point beyond two edges at once, diagonally off a
                // corner. The pin reverts to old for this wire. The comparisons are strict, so a
                // point exactly on an edge line passes through to the snapping below.
                if(right < p.x && top > p.y){
                    // With the example area, p=(190,40) lies right of 180 and above 50, so the pin
                    // stays where it was.
                    location = old;
                    continue;
                }

                if(right < p.x && bottom < p.y){
                    location = old;
                    continue;
                }

                if(left > p.x && bottom < p.y){
                    location = old;
                    continue;
                }

                if(left > p.x && top > p.y){
                    location = old;
                    continue;
                }

                // Left side: x moves 15 outside the left edge and y is kept. With the example,
                // p=(95,70) gives (85,70), status X1.
                if (left >= p.x && top <= p.y && bottom >= p.y) {
                    location = new Point(left - 15, p.y);
                    setStatus("X1");
                } else if (right - 10 <= p.x && top <= p.y && bottom >= p.y) {
                    // The right side also covers the 10 pixels just inside the right edge:
                    // p=(175,60) gives (180,60), status X2. The y that is kept comes from
                    // location, which is p for a single wire but may be an earlier wire's result.
                    location = new Point(right, location.y);
                    setStatus("X2");
                } else if (top >= p.y && left <= p.x && right >= p.x) {
                    // Top side: p=(120,45) gives (120,35), status Y1. Here x is likewise taken
                    // from location.
                    location = new Point(location.x, top - 15);
                    setStatus("Y1");
                } else if (bottom - 10 <= p.y && left <= p.x && right >= p.x) {
                    // The bottom side also takes the 10 pixels just inside the bottom edge:
                    // p=(140,85) gives (140,90), status Y2. An interior point such as (130,65)
                    // matches no branch, so it keeps p and leaves the status unchanged.
                    location = new Point(location.x, bottom);
                    setStatus("Y2");
                }
            }
        }
        // The event uses feature ID 9, the location feature in eGet. It is sent even when the pin
        // reverted to old.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 9, old, location));
        }
        // Property listeners get the same old and new points as the EMF event.
        firePropertyChange("Model.location", old, location);
    }

    // Places the pin on the nearest edge of each wired element, clamping to its corners.
    public void setPosition4(Point p) {
        // As in setLocation, a visible pin is never moved. Unlike setLocation, there is no
        // same-spot check, so every other call notifies.
        if (isVisible()) {
            return;
        }
        // With no wired source, the location is simply p.
        Point old = location;
        location = new Point(p);
        List links = getLinks();
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i) instanceof PinWireEditModel) {
                PinWireEditModel wire = (PinWireEditModel) links.get(i);
                GraphicalEditModel feature = wire.getSource();
                if(feature == null){
                    continue;
                }

                Rectangle rect = feature.getClientArea();
                int left = rect.x;
                // The right edge here is the last pixel inside the area. With x=100 and w=80,
                // right=179. The bottom edge stays at y+height.
                int right = rect.x + rect.width - 1;
                int top = rect.y;
                int bottom = rect.y + rect.height;

                // On or left of the left edge, y is clamped to top..bottom. With the example,
                // p=(90,30) gives (85,50), status X1.
                if (left >= p.x) {
                    if (top > p.y) {
                        location = new Point(left - 15, top);
                    }else if (bottom < p.y) {
                        location = new Point(left - 15, bottom);
                    } else {
                        location = new Point(left - 15, p.y);
                    }
                    setStatus("X1");
                } else if (right <= p.x) {
                    if (top > p.y) {
                        // Right of the area and above it, the pin goes to top - 15 on the right
                        // edge: p=(185,30) gives (179,35), status X2.
                        location = new Point(right, top - 15);
                    }else if (bottom < p.y) {
                        // Right of the area and below it: p=(185,100) gives (179,90).
                        location = new Point(right, bottom);
                    } else {
                        location = new Point(right, p.y);
                    }
                    setStatus("X2");
                } else if (top >= p.y) {
                    // Between left and right and above the top: p=(120,40) gives (120,35), status
                    // Y1.
                    location = new Point(p.x, top - 15);
                    setStatus("Y1");
                } else if (bottom <= p.y) {
                    // Between left and right and on or below the bottom: p=(120,95) gives
                    // (120,90), status Y2.
                    location = new Point(p.x, bottom);
                    setStatus("Y2");
                } else{
                    // A point strictly inside the area, such as (120,60), also goes to the bottom
                    // edge as (120,90) with status Y2. So for every wire with a source, one branch
                    // sets both an edge point and a status.
                    location = new Point(p.x, bottom);
                    setStatus("Y2");
                }
            }
        }
        if (eNotificationRequired()) {
            // Sent unconditionally after the loop, even when the location did not change.
            eNotify(new ENotificationImpl(this, Notification.SET, 9, old, location));
        }
        firePropertyChange("Model.location", old, location);
    }
}
