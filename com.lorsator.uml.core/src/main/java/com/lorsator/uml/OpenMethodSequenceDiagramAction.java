/*
 * Opens a sequence diagram for a method chosen in the context menu. selectionChanged keeps the
 * latest structured selection, and run acts only when its first element is an IMethod. It enables
 * method reverse engineering on the model manager of the method's project and then asks
 * UMLDiagramUI to open the diagram for that method.
 */
package com.lorsator.uml;

import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Generates an UML sequence diagram
 */
public class OpenMethodSequenceDiagramAction implements IObjectActionDelegate
{
  /**
   * Last structured selection passed to selectionChanged; null makes run return at once.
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
    // Anything other than a method, such as a type or a compilation unit, ends run with nothing
    // opened.
    if (!(first instanceof IMethod))
      return;

    IMethod method = (IMethod)first;
    
    // This sets reverse-method, not reverse-Java, on the project's model manager, and does so
    // before the diagram is opened.
    UMLModelCore.getModelManager(method.getJavaProject().getProject()).setReverseMethod(true);
    
    UMLDiagramUI.openMethodSequenceDiagram(method);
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
