/*
 * Drag tracker for diagram edit parts that adds right-button panning and records the parent a drag
 * started from. While mouse button 3 is held, handleDrag scrolls the viewer by the pointer
 * movement times a preference-based sensitivity. mouseDrag records dragParent once per drag in
 * static fields shared by every tracker instance. performDrag runs the normal drop, re-arms that
 * recording and then checks each dragged part through moveParts. Target locking is off, and every
 * cursor request shows the same system cursor.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.EnumerationEditPart2;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.ui.refactor.actions.LorsatorMoveAction;
import com.lorsator.uml.util.jdt.EditorUtil;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorSite;

public class LorsatorDragEditPartsTracker extends DragEditPartsTracker
{
  private Point lastLocation;
  private int sensitivity = 1;
  private EditPart hoverPart;
  /**
   * Static, so it is shared by all trackers. True means the next mouseDrag records dragParent.
   * performDrag and moveParts set it back to true.
   */
  private static boolean firstDrag = true;
  private static EditPart dragParent;

  public LorsatorDragEditPartsTracker(EditPart sourceEditPart)
  {
    super(sourceEditPart);
  }
  public boolean handleDrag()
  {
    // Only a held button 3 pans the view. In every case the method reports the drag as handled.
    if (getCurrentInput().isMouseButtonDown(3))
    {
      Point location = getLocation();
      // On the first panning event the cursor and sensitivity are set up and the start point is
      // recorded, so that first event scrolls by zero.
      if (lastLocation == null)
      {
        setCursor(Cursors.SIZEALL);
        sensitivity = UMLPreferences.diagramDragSensibility();
        lastLocation = location;
      }
      DiagramGraphicalViewer dgv = (DiagramGraphicalViewer) getCurrentViewer();
      // The delta is last minus current. For example, moving from x=100 to x=90 with sensitivity 2
      // gives dx=10 and scrolls by 20.
      int dx = lastLocation.x - location.x;
      int dy = lastLocation.y - location.y;
      dgv.scrollViewBy(dx * sensitivity, dy * sensitivity);
      lastLocation = location;
    }
    return true;
  }
  public boolean handleHover()
  {
    return super.handleHover();
  }
  public boolean isTargetLocked()
  {
    return false;
  }
  public void setCursor(Cursor cursor)
  {
    // The passed cursor is ignored; every call sets system cursor 21 from the current display.
    super.setCursor(Display.getCurrent().getSystemCursor(21));
  }
  
  /**
   * @see org.eclipse.gef.tools.AbstractTool#mouseDrag(MouseEvent, EditPartViewer)
   */
  public void mouseDrag(MouseEvent e, EditPartViewer viewer) {
	  
	// Only the first drag event after a drop records dragParent. When the pointer is over a
	// AbstractDiagramEditPart, the source part's parent is used instead.
	if(firstDrag){
		// When nothing is found under the pointer, dragParent becomes null, and moveParts will
		// later dispatch nothing for this drag.
		hoverPart = viewer.findObjectAt(new Point(e.x, e.y));
		EditPart sourceEditPart = getSourceEditPart();
		if(hoverPart instanceof AbstractDiagramEditPart)
			dragParent = sourceEditPart.getParent();
		else if(hoverPart != null)
			dragParent = hoverPart.getParent();
		else
			dragParent = null;
		
		firstDrag = false;
	}
	super.mouseDrag(e, viewer);
}  
  
  
  public void performDrag() {
	  getSourceEditPart();
	  EditPart aTarget = getTargetEditPart();
	  List operationSet = getOperationSet();
		  super.performDrag();
	  // Re-arms recording for the next drag before moveParts runs. moveParts still reads the
	  // dragParent from this drag, because it is replaced only by the next first mouseDrag.
	  firstDrag = true;
	  
	  for(int i = 0; i < operationSet.size(); i++){
		EditPart editPart = (EditPart) operationSet.get(i);
	    // Each part is checked with a null delta, and the boolean result is not used here.
	    moveParts(editPart, aTarget, null);
	  }	  
}
  
private boolean moveParts(EditPart sourceEditPart, EditPart aTarget, Dimension delta) {
	  boolean dispatch = false;
	  // Nothing is dispatched when no parent was recorded, or when the recorded parent equals the
	  // drop target or the dragged part itself.
	  if (dragParent != null && !dragParent.equals(aTarget) && !dragParent.equals(sourceEditPart)) 
			  {
	  	// Because && binds tighter than ||, four cases qualify: a BaseEditPart onto a classifier,
	  	// a classifier onto a package, a classifier from a package onto the class diagram or root
	  	// part, and a classifier onto another classifier.
	  	if(sourceEditPart instanceof BaseEditPart && aTarget instanceof ClassifierEditPart ||
	   		sourceEditPart instanceof ClassifierEditPart && aTarget instanceof PackageEditPart ||
	   		sourceEditPart instanceof ClassifierEditPart && dragParent instanceof PackageEditPart
	   		&& (aTarget instanceof ClassDiagramEditPart || aTarget instanceof LorsatorScalableFreeformRootEditPart)
	   		||sourceEditPart instanceof ClassifierEditPart && aTarget instanceof ClassifierEditPart){
	   	if(sourceEditPart instanceof BaseEditPart && aTarget instanceof ClassifierEditPart){
	   		
	   		  // If the source's Java element parent path equals the target classifier's path, the
	   		  // method returns false and skips the flag reset at the end, which performDrag has
	   		  // already done.
	   		  IPath path = ((BaseEditPart)sourceEditPart).getJavaElement().getParent().getPath();
	   		  IPath path2 = ((ClassifierEditPart)aTarget).getJavaElement().getPath();
	   		  if(path != null && path.equals(path2))
	   			  return false;
	   	}	
		IEditorSite site = EditorUtil.getPageWorkbenchCourante().getActiveEditor().getEditorSite();
		new LorsatorMoveAction(site);
		new StructuredSelection(sourceEditPart);
		dispatch = true;
			}
	   	else if(sourceEditPart instanceof EnumerationEditPart2){
	   		boolean classTarget = aTarget instanceof ClassEditPart;
	   	}
	  }
	  
	  firstDrag = true;
	  return dispatch;
}
public void performDirectEdit() {
	
	super.performDirectEdit();
}
	
}
