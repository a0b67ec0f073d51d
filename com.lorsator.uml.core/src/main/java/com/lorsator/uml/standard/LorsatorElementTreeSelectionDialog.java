/*
 * Element tree selection dialog that expands its tree to a settable depth as soon as the tree
 * viewer is created. expandLevel starts at 0. createTreeViewer reads it only once, so it must be
 * set before the dialog builds its viewer to take effect.
 */
package com.lorsator.uml.standard;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class LorsatorElementTreeSelectionDialog extends ElementTreeSelectionDialog {

	public int expandLevel = 0;
	
	/**
	 * @see ElementTreeSelectionDialog#ElementTreeSelectionDialog(Shell, ILabelProvider, ITreeContentProvider)
	 */
	public LorsatorElementTreeSelectionDialog(
		Shell parent,
		ILabelProvider labelProvider,
		ITreeContentProvider contentProvider)
	{
		super(parent, labelProvider, contentProvider);
	}
	
	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
	}
	
	public int getExpandLevel() {
		return this.expandLevel;
	}
	
	/**
	 * @see org.eclipse.ui.dialogs.ElementTreeSelectionDialog#getTreeViewer()
	 */
	public TreeViewer getTreeViewer() {
		return super.getTreeViewer();
	}

	/**
	 * @see org.eclipse.ui.dialogs.ElementTreeSelectionDialog#createTreeViewer(Composite)
	 */
	public TreeViewer createTreeViewer(Composite parent) {
		TreeViewer treeViewer = super.createTreeViewer(parent);
		// Runs right after the superclass builds the viewer. A level of -1
		// (AbstractTreeViewer.ALL_LEVELS) expands every level.
		treeViewer.expandToLevel(getExpandLevel());
		return treeViewer;
	}
}
