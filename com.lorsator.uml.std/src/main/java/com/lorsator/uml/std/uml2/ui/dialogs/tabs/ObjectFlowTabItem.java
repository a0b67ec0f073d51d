package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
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

/***************************************************************************************************
 * This class is used to create the GUI element used to edit the name of an
 * object flow.
 **************************************************************************************************/

public class ObjectFlowTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState {

	/**
	 * Class constructor
     * 
     */
    public ObjectFlowTabItem(DialogBase dialog) {
    }

	/** Label name for the object flow TextBox */
	public String tabLabel = Messages.getString(0x74);
	
	/** The text that contain the name of the object flow used in the model */
	private String name;

	/** Name output field */
	private Text nameText;

	/** Boolean that indicate if the name is unique in the diagram */
	private boolean isExist;

	/**
	 * The listener that will monitor every modification in the name text box
	 */
	private ModifyListener modifyListener;

	/** a boolean that indicates if there is model hold */
	private boolean hasModel = true;

	/* (non-Javadoc)
	 * @see com.lorsator.uml.std.external.profile.ExtensionTabItem#create(com.lorsator.uml.std.external.profile.ModelDataHolder, org.eclipse.swt.widgets.TabFolder, com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier, boolean)
	 */
	public TabItem create(ModelDataHolder model, TabFolder tabFolder, ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		setReadOnly(isReadOnly);
		
		Composite composite = new Composite(tabFolder, SWT.NONE);

		// Prepare grid date for the Tab Component
		GridData compositData = new GridData();
		compositData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(compositData);

		// created tab
		TabItem tabItem1 = new TabItem(tabFolder, SWT.NULL);
		tabItem1.setText(UMLResources.getString(0x36));
		tabItem1.setControl(composite);
		tabItem1.setImage(SystemResourcesManager.getImage(SystemResourcesManager.OBJECT_FLOW_ICON));

		// Three columns with only two controls leave the third cell of the row empty.
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 3;
		layout1.marginHeight = 30;
		layout1.marginWidth = 5;
		composite.setLayout(layout1);

		// name panel
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(UMLResources.getString(0x25));
		GridData gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		nameLabel.setLayoutData (gd);
		this.nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		this.nameText.setLayoutData(gd);
		this.nameText.setEditable(!isReadOnly());
		if (this.name != null) {
			this.nameText.setText(this.name);
		}
		// The listener is attached after the initial name is set, so seeding the name does not
		// fire it. It must be set through setModifyListener before create, because SWT rejects a
		// null listener.
		this.nameText.addModifyListener(this.modifyListener);
		this.nameText.setFocus();

		return tabItem1;
	}

	/**
	 * Validates the tab before completion.
	 */
	@Override
	public void checkPerformCompletion() {
		// The duplicate-name error takes priority over the missing-model warning. Either one
		// returns before the base check runs.
		if (this.isExist) {
			String sErrMessage = UMLResources.getStringByKey("DiagramNewWizardPage.error.TypeNameExists");
			setErrorStatus(sErrMessage);
			return;
		}

		if (!this.hasModel) {
			setWarningStatus("There is no model For this element");
			return;
		}

		// Resetting to OK first clears any earlier error or warning. The base check may still
		// replace this status.
		setStatus(Status.OK_STATUS);
		super.checkPerformCompletion();
	}

	public String getId() {
		return this.tabLabel;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.common.comparaison.TrackableState#read()
	 */
	public void read() {
	}

	/* (non-Javadoc)
	 * @see com.lorsator.common.comparaison.TrackableState#save()
	 */
	public void save() {
	}

	/**
	 * Returns the current state.
	 * 
	 * @return the state as a DataHolder.
	 */
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorsator.common.comparaison.TrackableState#getCurrentState()
	 */
	public DataHolder getCurrentState() {
		return null;
	}

	/**
	 * This method set the name of this object
	 * @param newValue -> new name of the object flow
	 */
	public void setLabel(String newValue) {
		// This only seeds the text shown by create. Later calls do not update the widget.
		this.name = newValue;
	};

	/**
	 * This method return the name of the object-flow
	 * @return String - the name of the object flow
	 */
	public String getLabel() {
		// Returns the live widget text, the same as getName(). It is valid only after create.
		return this.nameText.getText();
	}

	/**
	 * This boolean indicate if we have make the changement on the object flow
	 * label
	 * @param isExist - 
	 */
	public void setElementExist(boolean isExist) {
		// The caller decides whether the name already exists. This tab only reports it in
		// checkPerformCompletion.
		this.isExist = isExist;
	}

	/**
	 * This method set the listener of the object flow dialog
	 * @param modifyListener
	 */
	public void setModifyListener(ModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}

	/**
	 * This method get the name of the model object hold by the model
	 * 
	 * @return String - the name of the model object
	 */
	public String getName() {
		return this.nameText.getText();
	}

	/**
	 * The method set the hasModel element
	 * 
	 * @param hasModel
	 */
	public void setHasModel(boolean hasModel) {
		this.hasModel = hasModel;
	}
}
