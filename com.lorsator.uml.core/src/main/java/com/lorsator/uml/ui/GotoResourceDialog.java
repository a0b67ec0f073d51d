/*
 * Shows a resource-picking list dialog whose "show derived resources" toggle is remembered across
 * openings in the IDE plugin's dialog settings. The constructor reads the flag and okPressed
 * writes it back, both under one shared key.
 */
package com.lorsator.uml.ui;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.internal.views.navigator.ResourceNavigatorMessages;

/**
 * List dialog with resource selection.  
 */
public class GotoResourceDialog extends ResourceListSelectionDialog {
	public GotoResourceDialog(Shell parentShell, IContainer container, int typeMask) {
		super(parentShell, container, typeMask);
		setTitle(ResourceNavigatorMessages.Goto_title);
		setAllowUserToToggleDerived(true);

		IDialogSettings settings = IDEWorkbenchPlugin.getDefault().getDialogSettings();
		String showDerivedKey = "ResourceListSelectionDialog.showDerived"; //$NON-NLS-1$
		// IDialogSettings.getBoolean yields false for a key never stored, so derived resources
		// start hidden until a user turns them on and confirms.
		setShowDerived(settings.getBoolean(showDerivedKey));
	}
	
	public void okPressed() {
		IDialogSettings settings = IDEWorkbenchPlugin.getDefault().getDialogSettings();
		// Saved only on OK, so a toggle changed and then cancelled is not remembered. The key must
		// match the one read in the constructor.
		settings.put("ResourceListSelectionDialog.showDerived", getShowDerived()); 	 //$NON-NLS-1$
		super.okPressed();
	}
}
