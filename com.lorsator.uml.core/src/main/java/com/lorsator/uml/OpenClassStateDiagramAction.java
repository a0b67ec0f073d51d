/*
 * Opens a state diagram for a Java type picked in the context menu. selectionChanged keeps the
 * latest structured selection, and run takes its first element. A compilation unit is resolved to
 * its primary type and a type is accepted as it is. Any other element kind, or a unit whose
 * primary type comes back null, ends run without opening anything. The resolved type is handed to
 * StateDiagramModelAdapter.
 */
package com.lorsator.uml;

import com.lorsator.uml.diagram.StateDiagramModelAdapter;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Contribution added to the Java context menu.
 * Opens a Diagram frame for the selected Java element.
 */
public class OpenClassStateDiagramAction implements IObjectActionDelegate
{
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

    IJavaElement je = (IJavaElement)first;
    switch(je.getElementType())
    {
      // There is no break: after first is replaced by the primary type, control falls through into
      // the TYPE case and leaves the switch.
      case IJavaElement.COMPILATION_UNIT:
        first = ((ICompilationUnit)je).findPrimaryType();
      case IJavaElement.TYPE:
        break;
      default:
        return;
    }
    
    // This rejects a compilation unit whose findPrimaryType returned null, because null is not an
    // instance of IType.
    if (!(first instanceof IType))
      return;

    StateDiagramModelAdapter.openStateDiagramEditor((IJavaElement)first);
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
