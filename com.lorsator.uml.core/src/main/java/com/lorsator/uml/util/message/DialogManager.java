package com.lorsator.uml.util.message;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens dialogs and logs messages to workspace log
 */
public class DialogManager {
    /**
     * Ask the user to confirm a question
     */
    public static boolean openConfirm(final Shell parent, final String title, final String message) {
        // True only when the user confirms.
        return MessageDialog.openConfirm(parent, title, message);
    }

    /**
     * Report an exception: shows an error dialog and logs the exception.
     */
    public static void openErrorAndLog(final Shell parent, final String title, final String message, final Throwable t) {
        // The dialog blocks until closed and only then is t logged. t must not be null.
        MessageDialog.openError(parent, title, message);
        LogManager.error(t);
    }

    /**
     * Report a problem that is an error
     */
    public static void openError(final Shell parent, final String title, final String message) {
        MessageDialog.openError(parent, title, message);
    }

    /**
     * Simple exception reporting message.
     */
    public static void reportException(final Shell parent, final Throwable t) {
        // Title and message are fixed resource strings. Details of t appear only in the log.
        final String title = UMLResources.getString(421);
        final String message = UMLResources.getString(940);
        LogManager.error(t);
        MessageDialog.openError(parent, title, message);
    }

    /**
     * Opens informing dialog
     */
    public static void openInformation(final Shell parent, final String title, final String message) {
        MessageDialog.openInformation(parent, title, message);
    }

    /**
     * Open simple question dialog
     */
    public static boolean openQuestion(final Shell parent, final String title, final String message) {
        return MessageDialog.openQuestion(parent, title, message);
    }

    /**
     * Report problem as warning
     */
    public static void openWarning(final Shell parent, final String title, final String message) {
        MessageDialog.openWarning(parent, title, message);
    }

}
