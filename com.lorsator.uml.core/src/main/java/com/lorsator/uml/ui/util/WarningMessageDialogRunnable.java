/*
 * Holds a title and a message so that a warning dialog can be shown later by whatever thread runs
 * this object; run parents the dialog on the default display's active shell at the moment it runs.
 */
package com.lorsator.uml.ui.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows a warning message in a dialog when run; it is meant to be run in the UI thread, e.g. through
 * <code>Display.asyncExec</code>.
 */
public class WarningMessageDialogRunnable implements Runnable {

	private final String title;

	private final String message;

	public WarningMessageDialogRunnable(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public void run() {
		MessageDialog.openWarning(Display.getDefault().getActiveShell(), title, message);
	}
}
