package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.StatementType;

import java.util.Arrays;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for choosing a statement type and its condition.
 *
 */
public class StatementDialog extends LorsatorTitleAreaDialog {

	// set to true if creating a new statement
	public boolean creating;

	// Dialog fields
	private ComboDialogField statementCombo;
	
	// Text field listening to content changes
	private final IDialogFieldListener changeListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField f) {
			validateInput();
		}
	};
	
	private StatementType statementType;
	
	// statement conditional expression
	private String condition;
	
	// condition field
	private StringDialogField conditionField;
	
	private boolean readOnly;
	
	public StatementDialog(Shell shell, boolean creating, boolean readOnly) {
		super(shell);
		this.readOnly	= readOnly;
		
		// allow resize
		setShellStyle(getShellStyle() | SWT.RESIZE);
		
		this.creating = creating;
	}

	/**
	 * Sets the condition of the statement
	 * @param condition
	 */
	public void setCondition(final String condition) {
		this.condition = condition;
	}
	
	public String getCondition() {
		return condition;
	}
	
	/**
	 * Sets the statement type of the receiver
	 * @param statementType
	 */
	public void setStatementType(StatementType statementType) {
		this.statementType = statementType;
	}
	
	/**
	 * Returns the statement type of the receiver
	 * @return
	 */
	public StatementType getStatementType() {
		return statementType;
	}
	
	/**
	 * Configures the title and message
	 */
	public void updateTitle() {
		if (creating){
			setTitle(UMLResources.getMessage(1));
			setMessage(UMLResources.getMessage(356));	
		} else {
			// changing a statement
			setTitle(UMLResources.getMessage(426));
			setMessage(UMLResources.getMessage(461));
		}
	}
	
	/**
	 * Creates all the fields on which the logic of validation is based.
	 * @param parent
	 */
	public void createFields(final Composite parent) {
		createStatementCombo(parent);
		createConditionField(parent);
	}
	
	/**
	 * Handles the application of all fields to the domain.
	 */
	public void applyFields() {
		// The combo is read-only, so its text is either one of the StatementType names or empty.
		statementType	= StatementType.fromLiteral(statementCombo.getText());
		condition		= conditionField.getText();
	}
	
	/**
	 * Processes different button IDs.
	 */
	public void buttonPressed(int buttonId) {
		// Id 10 applies the fields to statementType and condition without closing the dialog.
		// Every other id gets the default handling.
		if (buttonId == 10) {
			applyFields();
		} else {
			super.buttonPressed(buttonId);
		}
	}
	
	/**
	 * Holds all the business logic to validate the dialog fields.
	 */
	public void validateInput() {
		boolean valid	= true;
		String message	= null;

		// Only the statement type is required. An empty condition is accepted.
		if (statementCombo.getText().equals("")) {
			valid = false;
			message = "A statement must be chosen.";
		}

		setButtonsEnabled(valid);
		setErrorMessage(message);
	}
	
	/*
	 * @see Dialog#createButtonsForButtonBar(Composite)
	 * Creates buttons for button bar (start them as disabled)
	 */
	public void createButtonsForButtonBar(Composite parent) {
		Button okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		
		// always start with OK disabled
		okButton.setEnabled(false);
	}
	
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		createMainArea(composite);
		
		// update title messages
		updateTitle();
		
		getShell().setText(UMLResources.getMessage(426));

		// return the newly created contents
		return composite;
	}
	
	/**
	 * Creates the statement type combo
	 */
	public void createStatementCombo(Composite parent) {
		// statement type field
		statementCombo = new ComboDialogField(SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		statementCombo.setLabelText(UMLResources.getMessage(570));
		
		String[] statementNames	= new String[]{
			StatementType.IF.getName(), 
			StatementType.ELSE.getName(), 
			StatementType.FOR.getName(), 
			StatementType.WHILE.getName(),
			StatementType.SWITCH.getName(),
			StatementType.CASE.getName(),
			StatementType.DEFAULT_CASE.getName(),
			StatementType.DO_WHILE.getName()
		};
		
		// Names are listed alphabetically, not in StatementType order. applyFields maps the chosen
		// name back with fromLiteral.
		Arrays.sort(statementNames);
		
		statementCombo.setItems(statementNames);
		
		// NONE is not among the items, so a NONE type leaves the combo empty.
		if (statementType != null 
			&& !statementType.getName().equals(StatementType.NONE.getName())) {
			statementCombo.setText(statementType.getName());
		}

		statementCombo.setFocus();
		statementCombo.doFillIntoGrid(parent, 2);
		statementCombo.getComboControl(parent).setEnabled(!readOnly);
		statementCombo.setDialogFieldListener(changeListener);
		
		LayoutUtil.setHorizontalGrabbing(statementCombo.getComboControl(parent));
	}

	/**
	 * Creates the condition field
	 */
	public void createConditionField(final Composite parent) {
		int textWidth = new PixelConverter(parent).convertWidthInCharsToPixels(50);
	
		// condition field
		conditionField	= new StringDialogField();
		conditionField.setLabelText(UMLResources.getMessage(571));
		
		// A null condition leaves the field empty. applyFields then stores "" instead of null.
		if (condition != null) {
			conditionField.setText(condition);
		}
		
		conditionField.doFillIntoGrid(parent, 2);
		conditionField.getTextControl(parent).setEditable(!readOnly);
		conditionField.setDialogFieldListener(changeListener);

		LayoutUtil.setHorizontalGrabbing(conditionField.getTextControl(parent));
		LayoutUtil.setWidthHint(conditionField.getTextControl(parent), textWidth);		
	}
	
	/**
	 * Convenience method for OK (and potentiall future Application) buttons
	 * @param enabled
	 */
	public void setButtonsEnabled(boolean enabled) {
		Button b = getButton(IDialogConstants.OK_ID);
		if (null != b){ 
			b.setEnabled(enabled);
		}
		
		// Id 10 is toggled together with OK. getButton returns null when no such button exists.
		b	= getButton(10);
		
		if (null != b) {
			b.setEnabled(enabled);
		}
		
	}

	/*
	 * @see Dialog#okPressed()
	 */
	public void okPressed() {
		applyFields();
		super.okPressed();
	}
	
	/**
	 * Creates the main area of the dialog holding the statement and condition fields.
	 * 
	 * @param parent
	 */
	private void createMainArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Fills only horizontally. The area does not grow vertically with the dialog.
		GridData fillBoth	= new GridData();
		fillBoth.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(fillBoth);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;			
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		
		createFields(composite);
	}
	
}
