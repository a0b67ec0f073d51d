/*
 * A flow-properties dialog that puts its own first tab, holding a label and an editable combo of
 * preset items, ahead of the inherited tabs. The value passed to setValue goes into the combo when
 * the tab is built. On OK the combo's current text is copied back so getValue returns it.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class FlowPropertiesDialog extends WirePropertiesSelectionDialog
		implements StereotypeConstants {

	private Combo combo;

	private String message;

	/**
	 * It is "" rather than null once setValue has been called, even if setValue was given null. It
	 * is replaced by the combo text when OK is pressed.
	 */
	private String value;

	private String title;

	private String[] items;

	public FlowPropertiesDialog(Shell parentShell, String title, String message,
			String[] items, IProject project) {
		super(parentShell);
		this.title = title;
		this.message = message;
		this.items = items;
	}
	
	/**
	 * Call this before the tabs are created so that createTab shows the value. After the tabs
	 * exist, call updateComboText to refresh the combo.
	 */
	public void setValue(String value) {
		if (value == null) {
			value = "";
		}
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		setTitle(title);
		setMessage(message);
		getShell().setText(UMLResources.getString(869));
		return composite;
	}

	@Override
	public void createTabs(TabFolder tabFolder) {
		// Building this tab before calling super makes it the first tab in the folder.
		createTab(tabFolder);
		super.createTabs(tabFolder);
	}
	
	/**
	 * The combo is only assigned in createTab, so this must not be called before the tabs exist.
	 */
	public void updateComboText() {
		combo.setText(value);
	}

	@Override
	public void okPressed() {
		// The text is read before delegating, because the inherited OK handling may close the
		// dialog and dispose the combo.
		readValue();
		super.okPressed();
	}

	private void readValue() {
		value = combo.getText();
	}

	private void createTab(TabFolder tabFolder) {

		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(UMLResources.getString(54));
		item.setControl(composite);
		item.setImage(SystemResourcesManager
				.getImage(SystemResourcesManager.ac));

		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);

		Label label = new Label(composite, SWT.NONE);
		label.setText(UMLResources.getString(653));
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gdata);

		// An SWT Combo created without READ_ONLY is editable, so the user can type a name that is
		// not in the items.
		combo = new Combo(composite, SWT.NONE);
		combo.setItems(items);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gdata);
		combo.setEnabled(!isReadOnly());
		updateComboText();
	}

}
