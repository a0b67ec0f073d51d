/*
 * Turns the single-line StringDialogField into a multi-line one by overriding only the factory
 * that makes its text widget, so the label, layout and listeners stay inherited; the text wraps,
 * scrolls vertically and has a border.
 */
package com.lorsator.uml.ui.util;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog field with a label and a multi-line text that wraps its lines and scrolls vertically.
 * It is laid out like a StringDialogField: the label takes one column and the text the others.
 * The height of the text is set by the caller, e.g. with LayoutUtil.setHeightHint.
 */
public class TextDialogField extends StringDialogField {

	public TextDialogField() {
		super();
	}

	@Override
	protected Text createTextControl(Composite parent) {
		return new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
	}
}
