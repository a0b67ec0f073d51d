/*
 * Holds an error title and message for the license framework's dialog creator interface and
 * produces a task that shows them in an error dialog on the plugin shell. The one-argument
 * constructor takes its title from a resource string.
 */
package com.lorsator.uml.util.license;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.pelteno.license.IErrorDialogCreator;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * A simple way to create error dialog. Implementation class for IErrorDialogCreator in license framework.
 */
public class ErrorDialogCreator implements IErrorDialogCreator {
    public String message;
    public String title;

    public ErrorDialogCreator(final String message) {
        this.message = message;
        this.title = UMLResources.getString(1096);
    }

    public ErrorDialogCreator(final String title, final String message) {
        this.message = message;
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Nothing opens here: the caller runs the returned task, which must be on the SWT UI thread.
     */
    public Runnable create() {
        return new Runnable() {
            @Override
            public void run() {
                MessageDialog.openError(UMLPlugin.getShell(), title, message);
            }
        };
    }
}
