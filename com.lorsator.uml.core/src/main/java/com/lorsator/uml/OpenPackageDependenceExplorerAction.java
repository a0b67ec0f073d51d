/*
 * Opens a package dependence explorer for every package fragment in the current selection.
 * selectionChanged stores the structured selection. run walks all of its elements, not just the
 * first, and keeps those that are IPackageFragment in selection order. It hands them to
 * UMLDiagramUI as an array. A selection with no package fragment opens nothing.
 */
package com.lorsator.uml;

import java.util.ArrayList;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenPackageDependenceExplorerAction implements IObjectActionDelegate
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

    ArrayList<Object> list = new ArrayList<Object>();
    // The whole selection is scanned; for example, selecting two packages and one class yields an
    // array holding the two packages.
    for(Object first: fSelection)
    {
      if (first instanceof IPackageFragment)
      {
        list.add(first);
      }
    }
    
    // An empty list means no selected element was a package fragment, so no explorer is opened.
    if (list.isEmpty())
      return;
    
    // The array is sized to the list, so toArray fills this same array rather than allocating a
    // new one.
    IPackageFragment[] fragments = new IPackageFragment[list.size()];
    list.toArray(fragments);
    UMLDiagramUI.openPackageDependenceExplorer(fragments);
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
