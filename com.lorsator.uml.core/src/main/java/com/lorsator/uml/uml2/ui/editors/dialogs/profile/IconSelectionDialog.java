/*
 * Opens the file selection tree limited to gif and png names so the user can pick exactly one
 * icon, which getFirstResult returns as a platform path.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class IconSelectionDialog extends FileSelectionDialog {

    private static String[] iconExtensions = { "gif", "png" };

    public IconSelectionDialog(Shell parent) {
        super(parent, iconExtensions);
        setTitle("Icon selection");
        setMessage("Choose an icon");
        setAllowMultiple(false);
        setValidator(new ISelectionStatusValidator() {
            // A null or empty selection reports an error asking for an icon, and more than one
            // element reports a multi-selection error; exactly one element is OK with an empty
            // message.
            public IStatus validate(Object[] selection) {
                if (selection != null && selection.length != 0) {
                    if (selection.length != 1)
                        return new StatusInfo(IStatus.ERROR,
                                "Multi selection is not allowed.");
                    return new StatusInfo(IStatus.OK, "");
                }
                return new StatusInfo(IStatus.ERROR,
                        "You must select an icon file.");
            }
        });
    }

}
