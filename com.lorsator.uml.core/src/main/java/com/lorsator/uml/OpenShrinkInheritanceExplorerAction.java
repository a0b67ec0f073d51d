/*
 * Opens an inheritance shrink explorer class diagram for the first Java element of the
 * context-menu selection. run enables Java reverse engineering on the model manager of the
 * element's project and asks UMLDiagramUI for the inheritance shrink explorer. It then sets the
 * returned class diagram edit model to unlocked, with explorer mode, expand-on-select and
 * layout-on-expand turned off. The result has the same settings as a plain class diagram, unlike
 * the locked inheritance explorer action.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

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
public class OpenShrinkInheritanceExplorerAction implements IObjectActionDelegate
{
  /**
   * Set by selectionChanged for structured selections only; while it is null, run returns at once.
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

    IJavaElement je = (IJavaElement)first;
    // Java reverse engineering is enabled on the project before the diagram is requested, so it is
    // in effect when the inheritance shrink explorer is built.
    UMLModelCore.getModelManager(je.getJavaProject().getProject()).setReverseJava(true);
    
    IDiagramEditor editor = UMLDiagramUI.openClassDiagramInheritanceShrinkExplorer((IJavaElement)first);
    
    // When the diagram is a ClassDiagramEditModel, it is unlocked and all three explorer options
    // are set to false.
    if(editor.getDiagram() instanceof ClassDiagramEditModel)
    {
    	ClassDiagramEditModel editModel = (ClassDiagramEditModel)editor.getDiagram();
    	
    	editModel.setLocked(false);
    	editModel.getOptions().setExplorerMode(false);
    	editModel.getOptions().setExpandOnSelect(false);
    	editModel.getOptions().setLayoutOnExpand(false);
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
