/*
 * Context-menu version of the export action. The platform reports each selection change, and the
 * delegate keeps the latest structured one. run passes that selection to the ExportWizardDialog,
 * after the same licence check and with the same error handling as the window action.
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
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class DocGenPopupAction implements IObjectActionDelegate {
  private IStructuredSelection selection;

  public void setActivePart(IAction action, IWorkbenchPart workbenchPart) {
  }

  public void run(IAction action) {
    if(!LicenseManager.canStartPlugin(KernelBridge.license , 1))
      return;
    try {
      // Until a structured selection has arrived, the field is still null and the dialog receives
      // null.
      new ExportWizardDialog(DocGenPlugin.getActiveShell(), selection).open();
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
    // Other kinds of selection are ignored, so the previous structured selection stays.
    if(selection instanceof IStructuredSelection)
      this.selection = (IStructuredSelection)selection;
  }
}
