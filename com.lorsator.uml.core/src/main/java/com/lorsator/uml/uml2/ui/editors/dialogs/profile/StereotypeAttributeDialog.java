/*
 * Modal dialog for creating or editing one attribute of a stereotype: a name text field plus a
 * read-only type combo whose choices come from the profile that owns the stereotype. Callers set
 * the initial name and type before opening, because createFields reads them when the dialog area
 * is built. Every edit in either field goes through StereotypeAdapter to validate, which shows the
 * first error and toggles OK. On OK, okPressed stores a create or rename command only if the name
 * or type differs from the initial values, and callers read it afterwards through getCommand.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.diagram.CreateStereotypePropertyCommand;
import com.lorsator.uml.diagram.ProfileAttributeRenameCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.Arrays;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeAttributeDialog extends LorsatorTitleAreaDialog
{
	/**
	 * Chooses create or edit mode, which sets the titles, whether OK starts disabled, and which
	 * command okPressed builds.
	 */
	private boolean isCreate;

	/**
	 * The attribute being edited, used for the rename command and by isDuplicateName, which also
	 * accepts null here.
	 */
	private ProfileStereotypeAttributeEditModel attributeEditModel;
	private ProfileStereotypeEditModel stereotypeEditModel;
	
	private StringDialogField nameField;
	private ComboDialogField typeCombo;
	
	/**
	 * Initial values fill the fields and are also the baseline okPressed compares against to
	 * decide whether any command is needed.
	 */
	private String initialName;
	private String initialType;
	/**
	 * Stays null unless okPressed sees a changed name or type.
	 */
	private Command command;
	
	/**
	 * Set in createFields when the initial type is not matched among the combo items; it then
	 * locks both fields.
	 */
	private boolean readOnly;
	
	public StereotypeAttributeDialog(
			Shell shell,
			ProfileStereotypeEditModel stereotypeEditModel,
			ProfileStereotypeAttributeEditModel attributeEditModel, 
			boolean isCreate)
	{
		super(shell);
		
		this.stereotypeEditModel = stereotypeEditModel;
		this.attributeEditModel = attributeEditModel;
		// Adds SWT.RESIZE to the inherited shell style so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.isCreate = isCreate;
	}

	/**
	 * @param string the initialName to set
	 */
	public void setInitialName(String string)
	{
		initialName = string;
	}

	/**
	 * @return returns the initialName
	 */
	public String getInitialName()
	{
		return initialName;
	}

	/**
	 * @return a command reference, if a command has been initialized via one of
	 * the button handling methods
	 */
	public Command getCommand()
	{
		return this.command;
	}

	/**
	 * @param string the initialType to set
	 */
	public void setInitialType(String string)
	{
		initialType = string;
	}

	/**
	 * @return returns the initialType
	 */
	public String getInitialType()
	{
		return initialType;
	}

	/**
	 * Checks run in order (empty name, duplicate name, empty type), and the type check runs only
	 * while still valid, so only the first failure is shown; an empty name with an empty type
	 * reports just the name message.
	 */
	public void validate()
	{
		String errorMessage = null;
		boolean isValid = true;
		
		if (nameField.getText().equals(""))
		{
			errorMessage = UMLResources.getString(1221);
			isValid = false;
		}
		else if (isDuplicateName())
		{
			errorMessage = UMLResources.getString(1222);
			isValid = false;
		}

		if (isValid && typeCombo.getText().equals(""))
		{
			errorMessage = UMLResources.getString(1223);
			isValid = false;
		}
		
		setErrorMessage(errorMessage);
		setOkEnabled(isValid);
	}
	
	@Override
	public void createButtonsForButtonBar(Composite parent)
	{
		Button button = createButton(parent, IDialogConstants.OK_ID, 
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		/* Disable OK when creating */
		button.setEnabled(!isCreate);
	}

	@Override
	public Control createDialogArea(Composite parent)
	{
		Composite control = (Composite) super.createDialogArea(parent);

		createFields(control);

		if (isCreate)
		{
			setTitle(UMLResources.getString(1214));
			getShell().setText(UMLResources.getString(1215));
		}
		else
		{
			setTitle(UMLResources.getString(1216));
			getShell().setText(UMLResources.getString(1217));
		}
		
		return control;
	}
	
	/**
	 * getButton returns null before the button bar exists, hence the null checks; the button with
	 * id 10 is toggled too whenever the dialog has one.
	 */
	public void setOkEnabled(boolean isValid)
	{
		Button button = getButton(IDialogConstants.OK_ID);
		
		if (button != null)
		{
			button.setEnabled(isValid);
		}
		
		button = getButton(10);
		
		if (button != null)
		{
			button.setEnabled(isValid);
		}
	}
	
	@Override
	public void okPressed()
	{
		// In create mode initialName is normally null, so any typed name counts as a change;
		// editing "size"/"Integer" and pressing OK unchanged builds no command, so getCommand
		// returns null.
		if (nameField.getText().equals(initialName) == false ||
				typeCombo.getText().equals(initialType) == false)
		{
			if (isCreate)
			{
				CreateStereotypePropertyCommand cmd = new CreateStereotypePropertyCommand(stereotypeEditModel);
				cmd.setPropertyName(nameField.getText());
				cmd.setPropertyValue(typeCombo.getText());
				this.command = cmd;
			}
			else
			{
				ProfileAttributeRenameCommand cmd = new ProfileAttributeRenameCommand(attributeEditModel);
				cmd.setNewName(nameField.getText());
				cmd.setNewTypeName(typeCombo.getText());
				this.command = cmd;
			}
		}

		// The command is stored before the dialog closes, so it is ready once open returns.
		super.okPressed();	
	}
	
	private void createFields(Composite parent)
	{
		Composite panel;

		GridData gData;
		GridLayout layout;
		StereotypeAdapter adapter;
		PixelConverter converter;
		
		panel = new Composite(parent, SWT.NONE);
		gData = new GridData();
		gData.horizontalAlignment = GridData.FILL;
		panel.setLayoutData(gData);

		layout = new GridLayout();
		// Three columns let each doFillIntoGrid(panel, 3) call put a label and its control on one
		// full row.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		panel.setLayout(layout);

		adapter = new StereotypeAdapter();
		converter = new PixelConverter(panel);

		// A width of 50 characters, converted to pixels with the panel's font, is the preferred
		// width for both controls.
		int widthHint = converter.convertWidthInCharsToPixels(50);

		// Name label & textfield
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getString(1218));
		
		if (initialName != null)
		{
			nameField.setText(initialName);
		}
		
		nameField.setDialogFieldListener(adapter);
		nameField.doFillIntoGrid(panel, 3);
		nameField.getTextControl(panel).addKeyListener(enterKeyAdapter);

		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(panel));
		LayoutUtil.setWidthHint(nameField.getTextControl(panel), widthHint);
		
		// Give text field focus
		nameField.setFocus();

		// Type label & combo
		typeCombo = new ComboDialogField(SWT.BORDER | SWT.READ_ONLY);
		typeCombo.setLabelText(UMLResources.getString(1219));

		// Type choices come from the profile behind the stereotype's parent. That parent
		// must be a SchemaEditModel representing a Profile, or the casts throw.
		String[] items = UMLProfileModelHelper.getTypeNames(
				(Profile) ((SchemaEditModel) stereotypeEditModel.getParent()).getRepresentedElement());
		typeCombo.setItems(items);
		
		if (initialType == null)
		{
			// With no initial type, the combo defaults to "String".
			typeCombo.setText("String"); //$NON-NLS-1$
		}
		else
		{
			typeCombo.setText(initialType);
			// A negative binarySearch result for the initial type marks the attribute read-only.
			readOnly = (Arrays.binarySearch(items, initialType) < 0);
		}
		
		typeCombo.setDialogFieldListener(adapter);
		typeCombo.doFillIntoGrid(panel, 3);
		typeCombo.getComboControl(panel).addKeyListener(enterKeyAdapter);
		LayoutUtil.setHorizontalGrabbing(typeCombo.getComboControl(panel));
		LayoutUtil.setWidthHint(typeCombo.getComboControl(panel), widthHint);

		// A read-only attribute gets an uneditable name, a disabled combo and an information
		// message instead of an error.
		if (readOnly)
		{
			nameField.getTextControl(panel).setEditable(false);
			typeCombo.getComboControl(panel).setEnabled(false);
			setMessage(UMLResources.getString(1220), IMessageProvider.INFORMATION);
		}		
	}

	/**
	 * Keeping the edited attribute's own title is not a duplicate; any other name is checked for
	 * an exact match among the stereotype's owned attribute names.
	 */
	private boolean isDuplicateName()
	{
		if (attributeEditModel != null && attributeEditModel.getTitle() != null)
		{
			if (nameField.getText().equals(attributeEditModel.getTitle()))
			{
				return false;
			}
		}
		
		return UMLProfileModelHelper.getOwnedAttributeNames(
				(Stereotype) stereotypeEditModel.getRepresentedElement()).contains(nameField.getText());
	}
	
	/**
	 * Revalidates after every change in either field; neither field has a button, so
	 * changeControlPressed does nothing.
	 */
	private class StereotypeAdapter implements IDialogFieldListener, IStringButtonAdapter
	{
		public void dialogFieldChanged(DialogField field)
		{
			validate();
		}

		public void changeControlPressed(DialogField field)
		{
		}
	}

	/**
	 * Capture enter keypress 
	 */
	private final KeyAdapter enterKeyAdapter = new KeyAdapter()
	{
		public void keyPressed (KeyEvent e) 
		{
			// Enter in the name or type field calls okPressed, the same path as the OK button,
			// and only while OK is enabled.
			if (e.keyCode == SWT.CR && isOkEnabled())
			{
				okPressed();
			}
		}
	};
}
