/*
 * Finds the New AndroMDA Project wizard in the workbench's new-wizard registry by id, builds its
 * dialog without opening it, and checks the title, the first page and that Finish succeeds there.
 */
package com.lorsator.uml.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.junit.Test;

/**
 * File > New > AndroMDA Project opens the New AndroMDA Project wizard, which shows its warning
 * page and can be finished from it.
 */
public class NewAndroMDAProjectWizardTest {

    @Test
    public void wizardShowsItsWarningPage() throws Exception {
        // findWizard returns null when no wizard is registered under this id.
        IWizardDescriptor descriptor = PlatformUI.getWorkbench().getNewWizardRegistry()
            .findWizard("com.lorsator.andromda.ui.NewJEEProjectWizard");
        assertNotNull(descriptor);
        IWizard wizard = descriptor.createWizard();
        WizardDialog dialog = new WizardDialog(new Shell(), wizard);
        // create builds the shell and pages without opening the dialog, so nothing blocks and no
        // user input is needed.
        dialog.create();
        try {
            assertEquals("New AndroMDA Project", wizard.getWindowTitle());
            // The dialog starts on the page named "Warning".
            assertEquals("Warning", dialog.getCurrentPage().getName());
            assertTrue(wizard.canFinish());
            // Finish is allowed and succeeds from that first page.
            assertTrue(wizard.performFinish());
        } finally {
            // Closing in finally frees the dialog even when an assertion fails.
            dialog.close();
        }
    }
}
