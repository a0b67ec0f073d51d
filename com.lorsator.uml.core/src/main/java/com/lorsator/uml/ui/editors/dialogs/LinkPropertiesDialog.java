/*
 * Dialog for entering a link's name and location. Two text fields are validated on every change,
 * and OK is enabled only for valid input. okPressed copies the trimmed entries into fields that
 * the getters read after the dialog has closed. Cancel leaves the values passed to the
 * constructor, which may be null.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Edits one link of an element: its name and its location. The name must be given and differ
 * from the names of the element's other links; the location must be given.
 */
public class LinkPropertiesDialog extends LorsatorTitleAreaDialog {

	/** The names of the other links, which the name must differ from. */
	private final String[] otherNames;

	private String linkName;

	private String linkLocation;

	private Text nameText;

	private Text locationText;

	/**
	 * @param otherNames
	 *            the names of the element's other links
	 * @param linkName
	 *            the name of the link, or null for a new link
	 * @param linkLocation
	 *            the location of the link, or null for a new link
	 */
	public LinkPropertiesDialog(String[] otherNames, String linkName, String linkLocation) {
		// The dialog is parented on the plugin's shell, not on a shell chosen by the caller.
		super(UMLPlugin.getShell());
		this.otherNames = otherNames;
		this.linkName = linkName;
		this.linkLocation = linkLocation;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(UMLResources.getString("LinkPropertiesDialog.title")); //$NON-NLS-1$
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(UMLResources.getString("LinkPropertiesDialog.title")); //$NON-NLS-1$
		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(composite, SWT.NONE).setText(UMLResources.getString("LinkPropertiesDialog.name")); //$NON-NLS-1$
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Null values show as empty fields, which validate then reports as missing.
		nameText.setText(linkName != null ? linkName : ""); //$NON-NLS-1$

		new Label(composite, SWT.NONE).setText(UMLResources.getString("LinkPropertiesDialog.location")); //$NON-NLS-1$
		locationText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// A width hint of 300 pixels widens the location field, and with it the dialog, beyond the
		// text's natural size.
		data.widthHint = 300;
		locationText.setLayoutData(data);
		locationText.setText(linkLocation != null ? linkLocation : ""); //$NON-NLS-1$

		ModifyListener listener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		};
		// Listeners are added only after both fields exist and hold their initial text, so
		// validate never meets a null locationText.
		nameText.addModifyListener(listener);
		locationText.addModifyListener(listener);
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The first validation runs here, once OK exists, so a new link opens with OK disabled and
		// its error shown.
		validate();
	}

	/**
	 * Shows what is wrong with the entries, and enables OK only when nothing is.
	 */
	private void validate() {
		String name = nameText.getText().trim();
		String error = null;
		if (name.length() == 0) {
			error = UMLResources.getString("LinkPropertiesDialog.error.noName"); //$NON-NLS-1$
		} else if (otherNames != null && Arrays.asList(otherNames).contains(name)) {
			error = UMLResources.getString("LinkPropertiesDialog.error.nameExists"); //$NON-NLS-1$
		} else if (locationText.getText().trim().length() == 0) {
			error = UMLResources.getString("LinkPropertiesDialog.error.noLocation"); //$NON-NLS-1$
		}
		setErrorMessage(error);
		// Guards calls made while the button bar does not exist yet.
		if (getButton(OK) != null) {
			getButton(OK).setEnabled(error == null);
		}
	}

	@Override
	protected void okPressed() {
		// The texts are read before super.okPressed closes the dialog and disposes them;
		// afterwards, only these fields hold the entries.
		linkName = nameText.getText().trim();
		linkLocation = locationText.getText().trim();
		super.okPressed();
	}

	/** The name of the link, as entered when the dialog was closed with OK. */
	public String getLinkName() {
		return linkName;
	}

	/** The location of the link, as entered when the dialog was closed with OK. */
	public String getLinkLocation() {
		return linkLocation;
	}

	/** Same as {@link #getLinkName()}. */
	public String getTitle() {
		return getLinkName();
	}

	/** Same as {@link #getLinkLocation()}. */
	public String getTarget() {
		return getLinkLocation();
	}
}
