/*
 * Opens a class diagram for the first selected Java element from the context menu.
 * selectionChanged stores the latest structured selection in fSelection. run reads its first
 * element and turns on Java reverse engineering for that element's project. It then picks scope
 * and font size from the class or package diagram preferences, depending on the element type, and
 * opens the diagram. If the editor holds a class diagram edit model, the model is left unlocked
 * with explorer mode, expand-on-select and layout-on-expand all off.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Generates an UML class diagram
 */
public class OpenClassDiagramAction implements IObjectActionDelegate
{
  /**
   * Last structured selection passed to selectionChanged; while it is still null, run returns at
   * once and opens nothing.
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
    
    ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();
    
    IJavaElement je = ((IJavaElement)first);
    
    // Java reverse engineering is switched on for the element's project before the diagram is
    // opened, so it is already set when UMLDiagramUI builds the diagram.
    UMLModelCore.getModelManager(je.getJavaProject().getProject()).setReverseJava(true);
    
    // Compilation units and types take the class diagram preferences, and package fragments and
    // their roots take the package diagram ones. Any other element type keeps the scope and font
    // size from OptionsFactoryUtil.
    switch(je.getElementType())
    {
      case IJavaElement.COMPILATION_UNIT:
      case IJavaElement.TYPE:
      {
        options.setScope(ShowScope.fromLiteral(UMLPreferences.getClassDiagramScope()));
        options.setFontSize(UMLPreferences.getClassDiagramLevel());
        break;
      }

      case IJavaElement.PACKAGE_FRAGMENT_ROOT:
      case IJavaElement.PACKAGE_FRAGMENT:
      {
        options.setScope(ShowScope.fromLiteral(UMLPreferences.getPackageDiagramScope()));
        options.setFontSize(UMLPreferences.getPackageDiagramLevel());
        break;
      }
    }

    IDiagramEditor editor = UMLDiagramUI.openClassDiagram((IJavaElement)first, options);
    
    // The editor is checked for null, and only a ClassDiagramEditModel has its lock and explorer
    // options reset.
    if(null != editor && editor.getDiagram() instanceof ClassDiagramEditModel)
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
