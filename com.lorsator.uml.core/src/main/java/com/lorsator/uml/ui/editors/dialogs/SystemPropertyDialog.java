package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.commands.state.SetConcurrencyCommand;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

/**
 * An input dialog that contains properties for a subsystem
 */
public class SystemPropertyDialog extends LorsatorTitleAreaDialog {
	
	private String message;
	private String title;
	private String nameLabel;
	private String name;
	private StringDialogField nameField;
	private String valueLabel;
	private StringDialogField valueField;
	private boolean newItem;
	private boolean readOnly;
	private GraphicalEditModel parentModel;
	private SchemaEditModel editModel;
	private String originalName;
	private String value;

	/**
	 * Constructor for SystemPropertyDialog
	 * 
	 * @param parentShell the parent shell
	 * @param pTitle the title of the dialog
	 * @param pName the message text
	 * @param pNameLabel the label of the name field
	 * @param pValue the label of the value field
	 * @param pReadOnly whether the fields are read only
	 * 
	 */
	public SystemPropertyDialog(Shell parentShell, String pTitle, String pName,
															String pNameLabel, String pValue, boolean pReadOnly) {
		super(parentShell);
		
		title = pTitle;
		message = pName;
		nameLabel = pNameLabel;
		valueLabel = pValue;
		readOnly = pReadOnly;
 	}

	/**
	 * Sets the initial value in the text field
	 * 
	 * @param newName the initial name
	 * 
	 */
	public void setName(String newName) {
		// A null name is stored as "", which also stops createFields from generating a default
		// name, so the field opens empty and OK starts disabled.
		if (newName == null)
	 		newName = "";
	 		
		name = newName;
		originalName = newName;
	}

	/**
	 * Sets the initial value in the text field of the value field
	 * 
	 * @param newValue the initial value
	 */
	public void setValue(String newValue) {
		if (value == null)	value = "";
		value = newValue;
	}

	@Override
	public String getFieldValue() {
		// Holds the initial name until validateInput or apply copies the name field into it.
		return name;
	}
	
	/**
	 * Stores the field contents and applies them to the edit model.
	 */
	public void apply() {
		// Read here because super.okPressed closes the dialog and disposes the fields.
		name = nameField.getText();
		value = valueField.getText();
		// Only structured activities get the concurrency command, and they are handled here as
		// state models.
		if (editModel instanceof StructuredActivityEditModel) {
			((StateEditModel)editModel).setLabel("");//$NON-NLS-1$
			SetConcurrencyCommand command = new SetConcurrencyCommand(
				(StateEditModel)editModel, 1, true);
			// A new item runs the command directly; an existing one goes through the state item
			// controller.
			if (newItem)
				command.execute();
			else
				((AbstractModelController)editModel.getDomainFactory().getControllerFactory()
					.getStateItemController()).executeCommand(command);
		}
		// Runs for every model type, after any concurrency change has been made.
		editModel.clearCache();
		editModel.updateLabel();
	}
	
	/**
	 * Enables the OK button if the name is not empty and the
	 * dialog is not read only. 
	 */
	public void validateInput() {
		name = nameField.getText();
		String errorMessage = null;
		boolean valid = true;
		if (name.equals("")) {
			errorMessage = UMLResources.getString(969);
			valid = false;
		}
		setErrorMessage(errorMessage);
		// OK stays off in read-only mode even when the name is valid; only an empty name counts as
		// invalid here.
		setOkEnabled(!readOnly && valid);
	}

	private boolean hasDuplicateName(GraphicalEditModel elementModel) {
		for (Object temp : elementModel.getChildren()) {
			if (temp instanceof PackageEditModel || temp instanceof SystemEditModel) {
				hasDuplicateName((GraphicalEditModel)temp);
			}
			if (temp instanceof ItemEditModel) {
				ItemEditModel tempEditModel = (ItemEditModel)(
					temp instanceof ItemEditModel ? temp : null);
				if (editModel.getClass().isInstance(tempEditModel)) {
					if (tempEditModel.getItemName().equals(
							nameField.getText()) && !nameField.getText().equals(originalName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		revalidate();
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		createFields(composite);
		
 		setTitle(title);
 		setMessage(message);
		getShell().setText(title);
		// In JFace the dialog area is built before the button bar, so here this sets the error
		// message but cannot reach the OK button yet.
		revalidate();		
		return composite;
	}
	
	/**
	 * Validates the content of the dialog
	 */
	public void revalidate() {
		validateInput();
	}

	/**
	 * Enables or disables the OK button.
 	 * 
 	 * @param b indicates whether ok button is enabled.
	 */
	public void setOkEnabled(boolean b) {
		Button button = getButton(IDialogConstants.OK_ID);
		// Null while the button bar has not been created yet.
		if (button != null)
			button.setEnabled(b);			
	}

	@Override
	public void okPressed() {
		// apply reads the text fields, so it must come before super.okPressed closes the shell.
		apply();
		super.okPressed();
	}

	/**
	 * Creates the dialog's fields.
	 *
	 * @param parent the parent composite
	 */
	private void createFields(Composite parent) {
		// Two columns: each field fills a label cell and a text cell.
		Composite smartFields= new Composite(parent, SWT.NONE);
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		smartFields.setLayoutData(gd);
		GridLayout gl= new GridLayout();
		gl.numColumns= 2;
		gl.marginHeight= 5;
		gl.marginWidth= 5;
		smartFields.setLayout(gl);
	
		// About 50 average characters wide.
		int fieldWidth = new PixelConverter(smartFields).convertWidthInCharsToPixels(50);
	
	/* Fields: Name, Value */
	
		nameField = new StringDialogField();
		nameField.setLabelText(nameLabel);			
		// Without a preset name, a default based on "Component" is generated. This needs
		// setParentModel first, with a parent whose container is a DiagramEditModel.
		if (name != null)	
			nameField.setText(name);
		else
			nameField.setText(getNextDiagramElementName(
				(Namespace)((DiagramEditModel)parentModel.getContainer()).getRepresentedElement(),
				"Component"));
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				validateInput();
			}
		});
		nameField.setFocus();
		nameField.doFillIntoGrid(smartFields, 2);
		nameField.getTextControl(smartFields).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(smartFields));
		LayoutUtil.setWidthHint(nameField.getTextControl(smartFields), fieldWidth);
		nameField.getTextControl(smartFields).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				// 13 is the carriage-return key code, so Enter in the name field calls okPressed
				// and applies the fields when the OK button is enabled.
				if (event.keyCode == SWT.CR && isOkEnabled()) {
					okPressed();
				}
			}
		});			
		
		valueField = new StringDialogField();
		valueField.setLabelText(valueLabel);			
		if (value != null)	
			valueField.setText(value);
		valueField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				// Value edits recheck the name rule and read-only state before enabling OK.
				validateInput(); 
			}
		});
		valueField.setFocus();
		valueField.doFillIntoGrid(smartFields, 2);
		valueField.getTextControl(smartFields).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(smartFields));
		LayoutUtil.setWidthHint(valueField.getTextControl(smartFields), fieldWidth);
	
	}
	
	public void setParentModel(GraphicalEditModel parentModel) {
		this.parentModel = parentModel;
	}

	public void setEditModel(ItemEditModel editModel) {
		// The argument must be a SchemaEditModel or this cast throws. An item with no name yet is
		// treated as new.
		this.editModel = (SchemaEditModel)editModel;
		newItem = (editModel.getItemName() == null);
	}

	/**
	 * Call after setEditModel, which overwrites this flag.
	 */
	public void setNewItem(boolean isNew) {
		newItem = isNew;
	}

	public String getValue() {
		return value;
	}
}
