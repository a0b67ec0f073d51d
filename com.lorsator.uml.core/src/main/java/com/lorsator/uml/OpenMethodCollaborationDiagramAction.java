package com.lorsator.uml;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contribution added to the Java context menu.
 * Opens a Diagram frame for the selected Java element.
 */
public class OpenMethodCollaborationDiagramAction implements IObjectActionDelegate
{
  /**
   * Last structured selection. It is null until one arrives, and other selection kinds keep the
   * previous value.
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
    // Only a method selected first opens a collaboration diagram. Any other first element makes
    // the action do nothing.
    if (!(first instanceof IMethod))
      return;

    UMLDiagramUI.openMethodCollaborationDiagram((IMethod)first);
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
