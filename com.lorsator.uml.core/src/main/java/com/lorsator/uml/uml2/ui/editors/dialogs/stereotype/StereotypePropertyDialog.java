/*
 * Dialog that shows a read-only name and lets the user type or pick a value for it, with errors
 * reported on the StatusDialog status line. The constructor fixes the mode: a null title means
 * creation, and a non-empty expName array replaces the free-text value field with a read-only
 * combo of those entries. createDialogArea lays the fields out. A single PropertyAdapter listens
 * to the fields and to the name text, reruns validate on each change and passes the result to
 * updateStatus.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.swt.SWTHelper;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class StereotypePropertyDialog extends StatusDialog
{
	private IStatus status;
	private IStatus extraStatus;

	private ComboDialogField comboField;

	private StringDialogField nameField;
	private StringDialogField valueField;

	private PropertyAdapter adapter;

	/**
	 * Sorted by the constructor so validate can binary-search it; stays null if the caller passed
	 * null, which validate tolerates.
	 */
	private String[] existingNames= new String[0];
	/**
	 * True only when the constructor got a null title; it picks the create title and turns on the
	 * duplicate-name check.
	 */
	private boolean creating;

	private static final String duplicateMessage= UMLResources.getString(1148);
	private static final String emptyMessage= UMLResources.getString(968);

	private static final String editTitle= UMLResources.getString(1147);
	private static final String createTitle= UMLResources.getString(1146);

	private static final String valueLabel= UMLResources.getString(1154);
	private static final String nameLabel= UMLResources.getString(1153);


	public StereotypePropertyDialog(Shell parent, String title, String description, String[] existingNames, String[] expName)
	{
		super(parent);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		creating= (title == null);
		this.existingNames= existingNames;
		if (existingNames != null)
		{
			// Sorts the caller's own array in place, so the caller sees it reordered.
			Arrays.sort(existingNames);
		}
		
		// Two marker titles get a formatted title here and special labels for the name and combo
		// fields below; any other title, null included, falls back to updateTitle.
		if(title != null && title.compareTo("usecase.activity") == 0) {
			setTitle(UMLResources.getFormattedString(1428, "Struts/JSF"));//$NON-NLS-1$
		} else if(title != null && title.compareTo("controller.usecase") == 0) {
			setTitle(UMLResources.getFormattedString(1428, "Web Interface"));//$NON-NLS-1$
		} else {
			updateTitle();
		}

		adapter= new PropertyAdapter();

		this.status= new StatusInfo();

		nameField= new StringDialogField();
		if (title != null && (title.compareTo("usecase.activity") == 0 || title.compareTo("controller.usecase") == 0)) { //$NON-NLS-1$ //$NON-NLS-2$
			nameField.setLabelText(UMLResources.getString(1426));
		} else {
			nameField.setLabelText(nameLabel);
		}
		// The title argument also becomes the initial text of the name field.
		SWTHelper.setStringFieldText(nameField, title);
		nameField.setDialogFieldListener(adapter);

		extraStatus= new StatusInfo();

		// Exactly one of comboField and valueField is created, and setValue, getValue and
		// createDialogArea all branch on comboField being non-null.
		if (expName != null && expName.length > 0)
		{
			// Read-only, so the value can only be one of the expName entries.
			comboField= new ComboDialogField(SWT.READ_ONLY);
			if(title != null && title.compareTo("usecase.activity") == 0) { //$NON-NLS-1$
				comboField.setLabelText(UMLResources.getFormattedString(1429, "Statechart"));//$NON-NLS-1$
			} else if(title != null && title.compareTo("controller.usecase") == 0) {//$NON-NLS-1$
				comboField.setLabelText(UMLResources.getFormattedString(1427, "UseCase"));//$NON-NLS-1$
			} else {
				comboField.setLabelText(valueLabel);// $NON-NLS-1$
			}
			comboField.setItems(expName);
			SWTHelper.setComboFieldText(comboField, description);
			comboField.setDialogFieldListener(adapter);
		}
		else
		{
			valueField= new StringDialogField();
			valueField.setLabelText(valueLabel);
			SWTHelper.setStringFieldText(valueField, description);
			valueField.setDialogFieldListener(adapter);
		}

	}

	public void setName(String name)
	{
		SWTHelper.setStringFieldText(nameField, name);
	}

	public String getName()
	{
		return nameField.getText();
	}

	public void setValue(String value)
	{
		if (comboField != null)
		{
			SWTHelper.setComboFieldText(comboField, value);
		}
		else
		{
			SWTHelper.setStringFieldText(valueField, value);
		}
	}

	public String getValue()
	{
		if (comboField != null)
		{
			return comboField.getText();
		}
		else
		{
			return valueField.getText();
		}
	}

	@Override
	public Control createDialogArea(Composite parent)
	{
		Composite container= (Composite) super.createDialogArea(parent);

		Composite inner= new Composite(container, SWT.NONE);
		GridData gd= new GridData();
		gd.horizontalAlignment= GridData.FILL;
		container.setLayoutData(gd);

		GridLayout layout= new GridLayout();
		layout.numColumns= 3;
		layout.marginHeight= 5;
		layout.marginWidth = 5;
		inner.setLayout(layout);

		PixelConverter pixelConv= new PixelConverter(inner);
		// Both the name and value controls get the same 50-character width hint so they line up in
		// the three-column grid.
		int widthHint= pixelConv.convertWidthInCharsToPixels(50);
		nameField.doFillIntoGrid(inner, 3);
		// The name cannot be typed; only setName changes it, and the modify listener below
		// revalidates after such a change.
		nameField.getTextControl(inner).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(inner));
		LayoutUtil.setWidthHint(nameField.getTextControl(inner), widthHint);

		if (comboField != null)
		{
			comboField.doFillIntoGrid(inner, 3);
			LayoutUtil.setHorizontalGrabbing(comboField.getComboControl(inner));
			LayoutUtil.setWidthHint(comboField.getComboControl(inner), widthHint);
		}
		else
		{
			valueField.doFillIntoGrid(inner, 3);
			LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(inner));
			LayoutUtil.setWidthHint(valueField.getTextControl(inner), widthHint);
		}

		// Enter in the name field calls okPressed while OK is enabled; modify events from setName
		// rerun validation.
		nameField.getTextControl(inner).addKeyListener(adapter);
		nameField.getTextControl(inner).addModifyListener(adapter);

		if (comboField != null)
		{
			// Initial focus goes to the value or combo control, since the name control is not
			// editable.
			comboField.postSetFocusOnDialogField(parent.getDisplay());
		}
		else
		{
			valueField.postSetFocusOnDialogField(parent.getDisplay());
		}

		applyDialogFont(container);
		return container;
	}

	/**
	 * One instance serves as dialog-field listener, key listener on the name text and modify
	 * listener, so every path ends in the same validation.
	 */
	private class PropertyAdapter extends KeyAdapter implements IDialogFieldListener, ModifyListener
	{
		public void dialogFieldChanged(DialogField field)
		{
			// The latest result is kept in status, and updateStatus shows it and disables OK while
			// it is an error.
			status= validate();
			updateStatus(status);
		}

		public void keyPressed(KeyEvent event)
		{
			// getButton returns null before the button bar exists. Checking isEnabled stops Enter
			// from accepting a name that failed validation.
			Button okButton= getButton(IDialogConstants.OK_ID);
			if (event.keyCode == SWT.CR && okButton != null && okButton.isEnabled())
			{
				okPressed();
			}
		}

		public void modifyText(ModifyEvent e)
		{
			status= validate();
			updateStatus(status);
		}
	}

	private void updateTitle()
	{
		if (creating)
		{
			setTitle(createTitle);
		}
		else
		{
			setTitle(editTitle);
		}
	}

	/**
	 * Empty names always fail; duplicates are checked only when creating. Example: existingNames
	 * {"b","a"} is sorted to {"a","b"}, so the name "a" gives binarySearch 0 and a duplicate
	 * error, while "c" gives a negative index and an OK status.
	 */
	private IStatus validate()
	{
		String name= nameField.getText();
		StatusInfo ret= new StatusInfo();

		if (name.length() == 0)
		{
			ret.setError(emptyMessage);
			return ret;
		}

		// In edit mode the current name is expected to already be in the list, so only emptiness
		// is checked.
		if (creating)
		{
			if (existingNames != null && Arrays.binarySearch(existingNames, name) >= 0)
			{
				ret.setError(duplicateMessage);
				return ret;
			}
		}

		return ret;
	}
}
