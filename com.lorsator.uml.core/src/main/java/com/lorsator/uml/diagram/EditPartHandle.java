/*
 * A GEF handle bound to a graphical edit part and a locator, with an optional resize cursor, that
 * supplies no drag tracker of its own.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorAbstractHandle;

import org.eclipse.draw2d.Locator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.Cursor;

public class EditPartHandle extends LorsatorAbstractHandle{

  public EditPartHandle(){

  }
  
  public EditPartHandle(GraphicalEditPart owner, Locator loc){
    super(owner, loc);
  }
  
  public EditPartHandle(GraphicalEditPart owner, 
    Locator loc, Cursor resizeCursor){
    super(owner, loc, resizeCursor);
  }
  
  /**
   * Returning null means this handle gives no tracker for a drag that starts on it.
   */
  public DragTracker createDragTracker(){
    return null;
  }
  
}
