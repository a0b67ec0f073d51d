/*
 * Checked tree node selection dialog whose tree viewer is a ParentCheckedTreeViewer, so checks
 * propagate between parents and children.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.standard.LorsatorCheckboxTreeViewer;
import com.lorsator.uml.standard.LorsatorCheckedTreeNodeSelectionDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class ParentTreeNodeSelectionDialog extends LorsatorCheckedTreeNodeSelectionDialog {
	public ParentTreeNodeSelectionDialog(Shell parent, String title) {
		super(parent, title);
	}

	/**
	 * Builds the bordered ParentCheckedTreeViewer that the base dialog uses for its tree.
	 */
	@Override
	public LorsatorCheckboxTreeViewer createViewer(Composite parent) {
		return new ParentCheckedTreeViewer(parent, SWT.BORDER);
	}
}
