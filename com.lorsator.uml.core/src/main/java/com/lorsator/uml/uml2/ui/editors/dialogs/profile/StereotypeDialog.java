/*
 * Modal dialog for naming a stereotype and choosing its icon path, used both for new and for
 * existing stereotypes. Callers set the name and icon before opening, because createFields copies
 * them into the fields. Each name edit or icon pick runs validateName, which rejects an empty name
 * or one that clashes with another stereotype of the diagram's profile, and toggles OK. On OK,
 * saveFields copies the fields back into name and icon; in edit mode a StereotypeEditCommand is
 * stored only when either value differs from the edit model's current title or icon path, and in
 * new mode no command is built.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.StereotypeEditCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.io.File;
import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeDialog extends LorsatorTitleAreaDialog
{
	/**
	 * Chooses the titles, and whether okPressed may build an edit command.
	 */
	private boolean isNew;
	
	/**
	 * Its represented element must be a Profile, since validateName casts it to one to list
	 * existing stereotypes.
	 */
	private ProfileDiagramEditModel diagramEditModel;
	private ProfileStereotypeEditModel stereotypeEditModel;
	
	private StringButtonDialogField iconField;
	private StringDialogField nameField;
	
	/**
	 * Initial values before opening, replaced by the field contents whenever saveFields runs;
	 * until then validateName treats name as the original name that may be kept.
	 */
	private String name;
	private String icon;
	private Command command;
	
	public StereotypeDialog(
			Shell shell, 
			ProfileDiagramEditModel diagramEditModel, 
			ProfileStereotypeEditModel stereotypeEditModel,
			boolean isNew)
	{
		super(shell);
		this.diagramEditModel = diagramEditModel;
		this.stereotypeEditModel = stereotypeEditModel;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.isNew = isNew;
	}

	/**
	 * @param icon the icon path to set
	 */
	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	/**
	 * @return returns the icon path
	 */
	public String getIcon()
	{
		return this.icon;
	}

	/**
	 * @param string the name to set
	 */
	public void setName(String string)
	{
		name = string;
	}

	/**
	 * @return returns the name
	 */
	public String getName11()
	{
		return name;
	}
	
	/**
	 * @return a command if command generated during this dialog, 
	 * <code>null</code> otherwise
	 */
	public Command getCommand()
	{
		return this.command;
	}

	public void saveFields()
	{
		name = nameField.getText();
		icon = iconField.getText();
	}
	
	/**
	 * A button with id 10 only saves the field contents and leaves the dialog open; other ids get
	 * the default handling, such as OK and Cancel.
	 */
	@Override
	public void buttonPressed(int buttonId)
	{
		if (10 == buttonId)
		{
			saveFields();
		}
		else
		{
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * Validate name of the stereotype
	 */
	public void validateName()
	{
		String errorMessage = null;
		boolean isValid = true;
		String name = nameField.getText();
		
		if (name.equals("") == false)
		{
			for (Iterator it = UMLProfileModelHelper.getOwnedStereotypes(
					(Profile) diagramEditModel.getRepresentedElement()).iterator(); it.hasNext();)
			{
				// Names are compared case-insensitively: with original name "Entity", typing
				// "ENTITY" passes, but typing "Table" fails when a stereotype "table" already
				// exists.
				if (name.equalsIgnoreCase(((Stereotype) it.next()).getName()) == true)
				{
					if (name.equalsIgnoreCase(this.name) == false)
					{
						errorMessage = UMLResources.getString(1235);
						isValid = false;
						break;
					}
				}
			}
		}
		else
		{
			errorMessage = UMLResources.getString(1228);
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

		// OK starts disabled in both modes, and only validateName enables it, so the user must
		// edit the name or pick an icon first.
		button.setEnabled(false);
	}

	@Override
	public Control createDialogArea(Composite parent)
	{
		Composite control = (Composite)super.createDialogArea(parent);

		createFields(control);

		if (isNew)
		{
			setTitle(UMLResources.getString(1224));
			getShell().setText(UMLResources.getString(1225));
		}
		else
		{
			setTitle(UMLResources.getString(1226));
			getShell().setText(UMLResources.getString(1227));
		}
		
		return control;
	}
	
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
		saveFields();
		
		if (isNew == false)
		{
			// Both the name and the icon path are compared, so changing either one alone still
			// builds the edit command.
			if (name.equals(stereotypeEditModel.getTitle()) == false ||
					icon.equals(DecorationHelper.getEditModelIconPath(stereotypeEditModel)) == false)
			{
				StereotypeEditCommand cmd = new StereotypeEditCommand(stereotypeEditModel);
				cmd.setNewName(name);
				cmd.setNewDecoration(icon);
				this.command = cmd;
			}
		}
		
		// The command is stored before the dialog closes, so getCommand returns it once open
		// returns.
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
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		panel.setLayout(layout);

		adapter = new StereotypeAdapter();
		converter = new PixelConverter(panel);

		int widthHint = converter.convertWidthInCharsToPixels(50);

		// Name label & textfield
		nameField = new StringDialogField();
		nameField.setLabelText(UMLResources.getString(519));
		
		if (name != null)
		{
			nameField.setText(name);
		}
		
		nameField.setDialogFieldListener(adapter);
		nameField.doFillIntoGrid(panel, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(panel));
		LayoutUtil.setWidthHint(nameField.getTextControl(panel), widthHint);
		// Enter in the name field calls okPressed while OK is enabled, the same path as the OK button.
		nameField.getTextControl(panel).addKeyListener(new KeyAdapter()
		{
			public void keyPressed (KeyEvent e) 
			{
				if (e.keyCode == SWT.CR && isOkEnabled())
				{
					okPressed();
				}
			}
		});
		
		// Give text field focus
		nameField.setFocus();

		// Browse opens an icon chooser over FileSelectionDialog.rootNames with the current path
		// preselected; accepting it stores the first result and revalidates, because only
		// validateName can enable OK.
		iconField = new StringButtonDialogField(new IStringButtonAdapter() 
		{
			public void changeControlPressed(DialogField field)
			{
				IconSelectionDialog dialog = new IconSelectionDialog(UMLPlugin.getShell());
				dialog.setInput(FileSelectionDialog.rootNames);
				dialog.setInitialSelection(new File(iconField.getText()));
					
				if (dialog.open() == Dialog.OK)
				{
					iconField.setText((String) dialog.getFirstResult());
					validateName();
				}
			}
		});
		
		if (icon != null)
		{
			iconField.setText(icon);
		}
		
		iconField.setLabelText("Icon");
		iconField.setButtonLabel("Browse...");
		iconField.doFillIntoGrid(panel, 3);
		// The icon path text is not editable, so the path changes only through Browse.
		iconField.getTextControl(panel).setEditable(false);
		LayoutUtil.setHorizontalGrabbing(iconField.getTextControl(panel));
		LayoutUtil.setWidthHint(iconField.getTextControl(panel), widthHint);
	}
	
	/**
	 * Revalidates the name after every change; the name field has no button, so
	 * changeControlPressed does nothing.
	 */
	private class StereotypeAdapter implements IDialogFieldListener, IStringButtonAdapter
	{
		public void dialogFieldChanged(DialogField field)
		{
			validateName();
		}

		public void changeControlPressed(DialogField field)
		{
		}
	}
}
