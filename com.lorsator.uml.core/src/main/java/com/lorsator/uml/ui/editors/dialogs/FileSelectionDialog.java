/*
 * A checked-tree selection dialog whose tree content and labels come from the resource tree
 * content provider and the resource path label provider; it adds nothing else.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.diagram.ResourcePathLabelProvider;
import com.lorsator.uml.ui.contentProvider.ResourceTreeContentProvider;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.CheckedTreeSelectionDialog;

/**
 * File selection dialog.
 */
public class FileSelectionDialog extends CheckedTreeSelectionDialog {
	
	public FileSelectionDialog(Shell shell) {
		super(shell, new ResourcePathLabelProvider(), new ResourceTreeContentProvider());
	}
}
