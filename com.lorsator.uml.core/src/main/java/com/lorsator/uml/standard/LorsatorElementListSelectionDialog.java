/*
 * Element list selection dialog subclass whose only constructor passes the shell and label
 * provider to ElementListSelectionDialog, adding no behaviour.
 */
package com.lorsator.uml.standard;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * An Lorsator extention of the ElementListSelectionDialog
 */
public class LorsatorElementListSelectionDialog extends ElementListSelectionDialog {

	public LorsatorElementListSelectionDialog(Shell shell, ILabelProvider labelProvider){
		super(shell, labelProvider);
	}

}
