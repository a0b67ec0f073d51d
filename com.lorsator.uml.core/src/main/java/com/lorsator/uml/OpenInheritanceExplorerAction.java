/*
 * Opens an inheritance explorer class diagram for the first Java element of the context-menu
 * selection. selectionChanged keeps the latest structured selection. run passes its first element
 * to UMLDiagramUI, which returns the editor. If that editor holds a class diagram edit model, the
 * model is locked and explorer mode, expand-on-select and layout-on-expand are turned on. A
 * missing selection or a first element that is not a Java element ends run before anything opens.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contribution added to the Java context menu.
 * Opens a Diagram frame for the selected Java element and diagram.
 */
public class OpenInheritanceExplorerAction implements IObjectActionDelegate
{
  /**
   * Holds the last structured selection from selectionChanged; null until the first one arrives,
   * which makes run a no-op.
   */
  public IStructuredSelection fSelection;

  /**
   * Override
   * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
   */
  public void setActivePart(IAction action, IWorkbenchPart targetPart)
  {
  }

  /**
   * Override
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction action)
  {
    if (fSelection == null)
      return;
      
    Object first = fSelection.getFirstElement();
    if (!(first instanceof IJavaElement))
      return;
    
    // UMLDiagramUI builds the inheritance explorer for the first selected element and returns its
    // editor, whose diagram is configured below.
    IDiagramEditor editor = UMLDiagramUI.openClassDiagramInheritanceExplorer((IJavaElement)first);
    
    // These are the same explorer settings the dependence explorer action applies: locked, with
    // all three options true.
    if(editor.getDiagram() instanceof ClassDiagramEditModel)
    {
    	ClassDiagramEditModel editModel = (ClassDiagramEditModel)editor.getDiagram();
    	
    	editModel.setLocked(true);
    	editModel.getOptions().setExplorerMode(true);
    	editModel.getOptions().setExpandOnSelect(true);
    	editModel.getOptions().setLayoutOnExpand(true);
    }
  }

  /**
   * Override
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection)
  {
    if (selection instanceof IStructuredSelection)
    {
      fSelection = (IStructuredSelection)selection;
    }
  }
}
