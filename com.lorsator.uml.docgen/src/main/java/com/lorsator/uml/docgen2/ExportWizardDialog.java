/*
 * Opens a wizard dialog around a DocGenWizard built from the given selection.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ExportWizardDialog extends WizardDialog {

  public ExportWizardDialog(Shell parentShell, IStructuredSelection sel) {
    super(parentShell, new DocGenWizard(sel));
  }
 }
