/*
 * Runnable that opens a modal information dialog, with the given title and message, on the active
 * shell of the default display.
 */
package com.lorsator.uml.ui.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows the information about a feature of the edition (e.g. one it lacks) message in a dialog when run; it is meant to be run in the UI thread, e.g. through
 * <code>Display.asyncExec</code>.
 */
public class FeatureInformationMessageDialogRunnable implements Runnable {

	private final String title;

	private final String message;

	public FeatureInformationMessageDialogRunnable(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public void run() {
		// Returns only after the user closes the dialog.
		MessageDialog.openInformation(Display.getDefault().getActiveShell(), title, message);
	}
}
