/*
 * Opens a single-choice file selection dialog limited to the pattern "profile.uml" and titled for
 * picking a UML profile model.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.ui.editors.dialogs.profile.FileSelectionDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

@SuppressWarnings("restriction")
public class ProfileSelectionDialog2 extends FileSelectionDialog {
	@SuppressWarnings("restriction")
	public ProfileSelectionDialog2(Shell parentShell) {
		super(parentShell, new String[] { "profile.uml" });
		setTitle("UML Profile selection");
		setMessage("Choose a profile model file");
		setAllowMultiple(false);
		// Gives an error status for a null or empty selection and for more than one item, and an
		// OK status with an empty message otherwise; the multi-selection check repeats the limit
		// set by setAllowMultiple(false).
		setValidator(new ISelectionStatusValidator() {
			@Override
			public IStatus validate(Object[] selection) {
				if (selection == null || selection.length == 0)
					return new StatusInfo(IStatus.ERROR, "You must select an icon file.");
				if (selection.length != 1) {
					return new StatusInfo(IStatus.ERROR, "Multi selection is not allowed.");
				}
				return new StatusInfo(IStatus.OK, "");
			}
		});
	}
}
