package com.lorsator.uml.diagram;

import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/** A context menu item, that creates a new element within a diagram.
 * The element will be created at the position, where the cursor is located.
 */
public class CreateAtCursorAction extends StereotypeAction
{
  private Point cursorLocation;

  /**
   * Create a new CreateAtCursorAction
   * @param editDomain The edit domain of the editor.
   * @param factoryType The class of the element to create.
   * @param uiLabel The display text for the menu entry.
   * @param icon The icon, that represents the menu entry.
   */
  public CreateAtCursorAction(ToolBarEditDomain editDomain, Class<?> factoryType, String uiLabel, List<Object> stereotype, String stereotypeName, ImageDescriptor icon)
  {
    super(editDomain, factoryType, uiLabel, stereotype, stereotypeName, icon);
  }
  
  public CreateAtCursorAction(ToolBarEditDomain editDomain, Class<?> factoryType, String uiLabel, Object stereotype, String stereotypeName, ImageDescriptor icon)
  {
    super(editDomain, factoryType, uiLabel, stereotype, stereotypeName, icon); 
  }
  
  /**
   * {@inheritDoc} 
   */  
  @Override
  public void run()
	{
    current = this;
    createElementAtCursor();
	}
  
  /**
   * Create the associated element within the active graphical editors diagram.
   */
  public void createElementAtCursor()
	{
		ClassDiagramEditor graphicalEditor = (ClassDiagramEditor) editDomain.getEditorPart();
		EditPartViewer viewer = graphicalEditor.getGraphicalViewer();
    // A location passed to setCursorLocation takes precedence. Once a location is stored, later
    // runs reuse it and do not read the cursor again.
    if (cursorLocation == null)
      cursorLocation = Display.getDefault().getCursorLocation();
    // The display-relative cursor position is turned into viewer control coordinates, so the
    // element lands under the cursor inside the diagram.
    Point controlCursor = viewer.getControl().toControl(cursorLocation);

    DiagramEditModel diagram = graphicalEditor.getDiagram();
    Object model = null;
    
		CreateRequest request = new CreateRequest();
		request.setFactory(factory);
		// The request takes a draw2d Point, so the SWT Point is converted here.
		request.setLocation(new org.eclipse.draw2d.geometry.Point(controlCursor));
		
		CreateElementCommand3 cmd = new CreateElementCommand3(request, diagram);
		cmd.canExecute();
		cmd.execute();
	}
    
  /**
   * Fixes where the next run creates the element, instead of the current mouse position.
   */
  public void setCursorLocation(Point p) { cursorLocation = p; }
}
