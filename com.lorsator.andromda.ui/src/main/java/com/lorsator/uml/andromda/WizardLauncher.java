/*
 * Runnable that opens a given wizard in a modal dialog, so opening it can be passed anywhere a
 * Runnable is expected.
 */
package com.lorsator.uml.andromda;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class WizardLauncher implements Runnable {

    public Wizard wizard;

    /**
     * With this constructor the wizard stays null until the public field is set, and run needs it
     * set.
     */
    public WizardLauncher() {
    }
    
    public WizardLauncher(Wizard wizard) {
        this.wizard = wizard;
        
    }
    public void openWizard(Wizard wizard) {
        // A new top-level Shell is the parent; open blocks until the dialog closes.
        WizardDialog dialog = new WizardDialog(new Shell(), wizard);
        dialog.open();
    }

    public void run() {
        openWizard(this.wizard);
    }

    public Wizard getWizard() {
        return this.wizard;
    }
}
