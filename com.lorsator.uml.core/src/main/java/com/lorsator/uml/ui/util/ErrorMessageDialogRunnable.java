/*
 * Runnable that opens a modal error dialog on the active shell and, once the user closes it, logs
 * the exception given to setException, if any.
 */
package com.lorsator.uml.ui.util;

import com.lorsator.uml.util.message.LogManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows an error message in a dialog when run; it is meant to be run in the UI thread, e.g. through
 * <code>Display.asyncExec</code>.
 */
public class ErrorMessageDialogRunnable implements Runnable {

	private final String title;

	private final String message;

	/**
	 * The cause of the error, if any; it is logged once the dialog was shown.
	 */
	private Throwable exception;

	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public ErrorMessageDialogRunnable(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public void run() {
		MessageDialog.openError(Display.getDefault().getActiveShell(), title, message);
		// openError blocks until the dialog closes; setException must be called before run for the
		// cause to be logged.
		if (exception != null) {
			LogManager.error(exception);
		}
	}
}
