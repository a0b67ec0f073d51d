/*
 * Opens the documentation export wizard from a workbench-window action, using whatever the
 * window's selection service holds when the action runs. The workbench calls init first to hand
 * over the window. run then checks the licence, builds the ExportWizardDialog, and handles any
 * failure by logging it and showing an error dialog.
 */
package com.lorsator.uml.docgen;

import com.lorsator.uml.docgen2.DocGenResources;
import com.lorsator.uml.docgen2.ExportWizardDialog;
import com.lorsator.uml.docgen2.PluginLogger;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.util.message.DialogManager;
import com.pelteno.license.LicenseManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class DocGenAction implements IWorkbenchWindowActionDelegate {
  private IWorkbenchWindow window;

  public void dispose() {
  }

  public void init(IWorkbenchWindow window) {
    this.window = window;
  }

  public void run(IAction action) {
    // A refused licence check ends the action silently, with no dialog.
    if(!LicenseManager.canStartPlugin(KernelBridge.license , 1))
      return;
    try {
      // A selection that is not structured fails this cast and lands in the catch below.
      new ExportWizardDialog(DocGenPlugin.getActiveShell(),
                             (IStructuredSelection)window.getSelectionService().
                             getSelection()).open();
    }
    catch(Exception e) {
      e.printStackTrace();
      PluginLogger.getLogger().logException(e);
      DialogManager.openError(DocGenPlugin.getActiveShell(),
                                  DocGenResources.getString(28),
                                  DocGenResources.getString(29));
    }
  }

  public void selectionChanged(IAction action, ISelection selection) {
  }
}
