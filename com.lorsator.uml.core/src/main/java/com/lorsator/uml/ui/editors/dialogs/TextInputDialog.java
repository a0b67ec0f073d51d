/*
 * Collects one text value in a title-area dialog, shown as a single- or multi-line styled text
 * field. Callers set the text and the read-only, multi-line and identifier-only options before the
 * dialog area is built, because createDialogArea reads them only once. OK starts disabled, and the
 * first edit enables it unless the dialog is read-only. Pressing OK copies the field into text,
 * which getText then returns.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TextInputDialog extends LorsatorTitleAreaDialog  {

	private String message;
	private String title;
	private StyledText textControl;
	/**
	 * Starts empty, so createDialogArea can pass it straight to the control when setText was never
	 * called.
	 */
	private String text = "";
	private boolean readOnly;
	public boolean multiLine = true;
	public VerifyListener verifyListener;
	public boolean identifierOnly = false;

	public TextInputDialog(Shell parentShell, String pTitle, String pMessage) {
		super(parentShell);
 		title = pTitle;
		message = pMessage;
 	}

	/**
	 * Sets the initial value in the text field
	 * 
	 * @param textIn the text to be displayed in the dialog box
	 * 
	 */
	public void setText(String textIn) {
		// Before the dialog area exists, only the field is kept; createDialogArea later copies it
		// into the control.
		if (textControl != null)
			textControl.setText(textIn);

		text = textIn;
	}
	
	public String getText(){
		return(text);
	}

	public void setReadOnly(boolean readOnlyIn) {
		readOnly = readOnlyIn;
	}
	
	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// JFace builds the dialog area before the button bar, so the modify event from the initial
		// setText found no button. Disabling OK here keeps it off until the user edits the text.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}
	
	public void setMultiLine(boolean newMultiLine) {
		multiLine = newMultiLine;
	}

	public boolean isMultiLine() {
		return multiLine;
	}

	public boolean isIdentifierOnly() {
		return identifierOnly;
	}

	public void setIdentifierOnly(boolean newIdentifierOnly) {
		identifierOnly = newIdentifierOnly;
	}

	private void installVerifyListener() {
		// A listener already assigned to the public field is kept and installed instead of this
		// one.
		if (verifyListener == null) {
			verifyListener = new VerifyListener() {
				public void verifyText(VerifyEvent event) {
					char[] chars = new char[event.text.length()];
					event.text.getChars(0, chars.length , chars, 0);
					for(int i=0; i<chars.length; i++) {
						char ch = chars[i];
						if ((ch >= 'a' && ch <= 'z') ||
							(ch >= 'A' && ch <= 'Z') ||
							(ch >= '0' && ch <= '9') || (ch == '_')) {
							if (ch >= '0' && ch <= '9') {
								// A digit passes only when both the caret offset and the selection
								// start are nonzero, so typing '1' at offset 0 is vetoed.
								if (getTextControl(TextInputDialog.this).getCaretOffset() != 0 &&
								getTextControl(TextInputDialog.this).getSelectionRange().x != 0) {
									event.doit = true;
								} else {
									event.doit = false;
								}
							} else {
								event.doit = true;
							}
						} else {
							// One rejected character vetoes the whole insertion, so pasting "ab-c"
							// inserts nothing.
							event.doit = false;
						}
						if (!event.doit)
							break;
					}
				}
			};
		}
	}

	@Override
	public Control createDialogArea(Composite parent) {
 		Composite composite = (Composite)super.createDialogArea(parent);
 		
 		int style = SWT.MULTI | SWT.BORDER;
 		int layoutStyle = GridData.FILL_BOTH;
 		if (!isMultiLine()) {
	 		style = SWT.SINGLE | SWT.BORDER;
	 		layoutStyle =  GridData.FILL_HORIZONTAL;
 		}
 		
 		textControl = new StyledText(composite, style);
 		textControl.setLayoutData(new GridData(layoutStyle));
	    
 		textControl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Button btn = getDialogButton(TextInputDialog.this, IDialogConstants.OK_ID);
				if (btn != null)
					if (!isReadOnly(TextInputDialog.this))
						btn.setEnabled(true);
			}
		});
				
		textControl.setText(text);
		textControl.setEnabled(!readOnly);
		
		if (isIdentifierOnly()) {
			installVerifyListener();
			textControl.addVerifyListener(verifyListener);
		}
	 		
		textControl.selectAll();
 		setTitle(title);
 		setMessage(message);
		// The shell caption is chosen by comparing the title with two resource strings; any other
		// title gets a third string.
		if (title.equals(UMLResources.getString(250))) {
			getShell().setText(UMLResources.getString(872));
		} else if (title.equals(UMLResources.getString(1397))) {
			getShell().setText(UMLResources.getString(1399));
		} else {
			getShell().setText(UMLResources.getString(1400));
		}
		return composite;
	}
	
	@Override
	public void okPressed() {
		// Read here because super.okPressed closes the dialog and disposes the control.
		text = textControl.getText();	// save the text away.
		super.okPressed();
	}

	public static StyledText getTextControl(TextInputDialog inputDialog){
		return inputDialog.textControl;
	}

	public static Button getDialogButton(TextInputDialog inputDialog, int buttonName) {
		return inputDialog.getButton(buttonName);
	}

	public static boolean isReadOnly(TextInputDialog inputDialog){
		return inputDialog.readOnly;
	}
}
