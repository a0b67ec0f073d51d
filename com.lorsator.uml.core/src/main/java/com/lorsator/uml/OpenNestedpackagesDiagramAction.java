/*
 * Opens a class diagram of nested packages down to a depth the user picks. run takes the first
 * Java element of the stored selection and creates default class diagram options. It then shows a
 * DeepNestedPackageDialog on the plugin shell. Only when that dialog returns OK is the depth read
 * and passed, with the element and options, to UMLDiagramUI. Here fSelection is private, unlike in
 * the other actions of this package.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.ui.editors.dialogs.DeepNestedPackageDialog;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Generates an UML class diagram of nested packages
 */
public class OpenNestedpackagesDiagramAction implements IObjectActionDelegate
{
  /**
   * Written only by selectionChanged; while it is null, run returns before any dialog is shown.
   */
  private IStructuredSelection fSelection;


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
    // The options come straight from the factory, with no scope or font size taken from
    // preferences, unlike the class diagram action.
    ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();

    DeepNestedPackageDialog deepPackageDialog = new DeepNestedPackageDialog(UMLPlugin.getShell());
    // Cancelling or closing the dialog opens nothing, and the depth is read only after OK.
    if(IDialogConstants.OK_ID == deepPackageDialog.open())
    {
    	int deepDepth = deepPackageDialog.getDepth();
    	UMLDiagramUI.openNestedPackageDiagram(je, options, deepDepth);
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
