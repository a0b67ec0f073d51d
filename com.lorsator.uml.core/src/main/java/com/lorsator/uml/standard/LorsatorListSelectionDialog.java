package com.lorsator.uml.standard;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * A dialog for selecting elements from a list of elements of arbitrary type.
 * 
 * @see ListSelectionDialog
 */
public class LorsatorListSelectionDialog extends ListSelectionDialog {
    /**
     * C-tor
     * 
     * @param shell
     *            a parent shell
     * @param input
     *            the input element
     * @param contentProvider
     *            the content provider used to obtain the elements
     * @param labelProvider
     *            the label provider used to render the elements
     * @param message
     *            a dialog message
     */
    public LorsatorListSelectionDialog(Shell shell, Object input,
            IStructuredContentProvider contentProvider, ILabelProvider labelProvider, String message) {
        // Adds nothing to ListSelectionDialog: the content provider draws the elements from input
        // and the label provider renders them.
        super(shell, input, contentProvider, labelProvider, message);
    }
}
