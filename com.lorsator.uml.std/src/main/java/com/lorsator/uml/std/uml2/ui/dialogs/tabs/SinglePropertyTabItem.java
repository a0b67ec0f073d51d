/*
 * Shows a tab with one labelled text field for entering a name. The label text, initial name and
 * modify listener are set through setters before create, which copies them into the widgets.
 * getName reads the field's live text. checkPerformCompletion reports an error for an empty name,
 * or when the caller has flagged the name as existing through setElementExist, and otherwise sets
 * an OK status and defers to the parent check.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class SinglePropertyTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState {

	public SinglePropertyTabItem(DialogBase container) {
	}

	/**
	 * getId returns this value, while the tab's visible title comes from a different resource
	 * string set in create.
	 */
	public String tabLabel = Messages.getString(115);
	private Text nameText;
	private String nameLabel;
	private ModifyListener modifyListener;
	/**
	 * Set only by the caller through setElementExist and read only by checkPerformCompletion.
	 */
	private boolean elementExist;
	private String name;

	public TabItem create(ModelDataHolder dataHolder, TabFolder tabfolder, ExtensionTabItemNotifier notifier, boolean bIsReadOnly) {

		Composite composite = new Composite(tabfolder, SWT.NONE);

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);

		TabItem aTabItem = new TabItem(tabfolder, SWT.NONE);
		aTabItem.setText(UMLResources.getString(54));
		aTabItem.setControl(composite);
		aTabItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlPropertyIcon));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 30;
		layout.marginWidth = 5;

		composite.setLayout(layout);

		Label nameLable = new Label(composite, SWT.NONE);
		// Shows whatever setNameLabel stored; if it was never called, the label is given null.
		nameLable.setText(getNameLabel());
		nameLable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// name text
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData nameGH = new GridData(GridData.FILL_HORIZONTAL);
		nameGH.widthHint = 300;
		nameText.setLayoutData(nameGH);
		// Editability follows the inherited isReadOnly() flag.
		nameText.setEditable(isReadOnly() ? false : true);

		// With no preset name, the field starts empty.
		if (name != null) {
			nameText.setText(name);
		}

		// Only the listener stored at this moment is attached, so setModifyListner must come
		// before create; setting one later does not reach the field.
		nameText.addModifyListener(modifyListener);
		nameText.setFocus();

		return aTabItem;
	}

	private String getNameLabel() {
		return nameLabel;
	}

	public void setNameLabel(String nameLabel) {
		this.nameLabel = nameLabel;
	}

	public void checkValidity() {
		// do nothing
	}

	public String getId() {
		return tabLabel;
	}

	public void read() {
	}

	public void save() {
	}

	public DataHolder getCurrentState() {
		return null;
	}

	/**
	 * Reads the widget directly, so it works only after create.
	 */
	public String getName() {
		return nameText.getText();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setModifyListner(ModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}

	/**
	 * This method show the error status message.
	 */
	@Override
	public void checkPerformCompletion() {
		// The empty check comes first, so an empty name reports "enter name" even when
		// elementExist is true. Only when both checks pass is the status set to OK and the
		// parent's check run.
		if (nameText.getText().length() == 0) {
			setErrorStatus(UMLResources.getString("DiagramNewWizardPage.error.EnterTypeName")); //$NON-NLS-1$
		} else if (elementExist) {
			setErrorStatus(UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists")); //$NON-NLS-1$
		} else {
			setStatus(Status.OK_STATUS);
			super.checkPerformCompletion();
		}

	}

	public void setElementExist(boolean elementExist) {
		this.elementExist = elementExist;
	}
}
