/*
 * Selection handle tied to an owner edit part and placed by a Locator, with an optional cursor;
 * the constructors only pass these on to the base handle.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractHandle;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Cursor;

public class EditPartHandle2 extends LorsatorAbstractHandle {
        public EditPartHandle2() {
            // empty constructor
        }
    
        public EditPartHandle2(GraphicalEditPart owner, Locator loc, Cursor cursor) {
            super(owner, loc, cursor);
        }
    
        public EditPartHandle2(GraphicalEditPart owner, Locator loc) {
            super(owner, loc);
        }
    
        /**
         * Returns no drag tracker, so this handle supplies no drag behaviour of its own.
         */
        public org.eclipse.gef.DragTracker createDragTracker() {
            return null;
        }
}
