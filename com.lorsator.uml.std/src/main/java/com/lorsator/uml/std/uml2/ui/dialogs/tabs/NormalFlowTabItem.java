package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.common.comparaison.TrackableState;
import com.lorsator.uml.support.DialogBase;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.external.profile.ModelDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/***************************************************************************************************
 * This class display GUI object whitch contain information about a use case normal flow
 **************************************************************************************************/

public class NormalFlowTabItem extends AbstractExtensionTabItem implements ExtensionTabItem, TrackableState {

	/** The tab label in the Dialog */
	public String tabLabel = Messages.getString(0x79);

	/** Text box for normal flow */
	private StyledText normalFlowHolder;

	/** The normal flow in the model */
	private String normalFlow;

	/**
	 * The listener that will monitor every modification in the normal flow text
	 * box
	 */
	private ModifyListener modifyListener;

	/**
	 * Class constructor
	 * 
	 */
	public NormalFlowTabItem(DialogBase theSubject) {

	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.std.external.profile.ExtensionTabItem#create(com.lorsator.uml.std.external.profile.ModelDataHolder, org.eclipse.swt.widgets.TabFolder, com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier, boolean)
	 */
	public TabItem create(ModelDataHolder model, TabFolder tabFolder, ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		
		// Set layout on Tab Component
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// Prepare grid date for the Tab Component
		GridData compositData = new GridData();
		compositData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(compositData);

		// Create Tab
		TabItem tabItem1 = new TabItem(tabFolder, SWT.NULL);
		tabItem1.setText(UMLResources.getString(0x432));
		tabItem1.setControl(composite);

		// Column with informations
		this.normalFlowHolder = new StyledText(composite, SWT.MULTI | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		this.normalFlowHolder.setLayoutData(gd);
		// setModifyListener must be called before create, because SWT rejects a null listener. The
		// listener is attached before the text is set, so it also fires for the initial text.
		this.normalFlowHolder.addModifyListener(this.modifyListener);
		if (this.normalFlow != null) {
			this.normalFlowHolder.setText(this.normalFlow);
			
		}
		// Disabling rather than just making the widget read-only blocks all interaction with it in
		// read-only mode.
		this.normalFlowHolder.setEnabled(!isReadOnly);
		
		return tabItem1;
	}

	public String getId() {
		// The id is the Messages label, while the visible tab text comes from UMLResources, so the
		// two can differ.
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
	 * This is the setter method of normal flow
	 * @param newValue -> value of the normal flow
	 */
	public void setNormalFlow(String newValue) {
		// This only seeds the text used by create. Calling it after the tab exists does not change
		// the widget.
		this.normalFlow = newValue;
	}

	/**
	 * This is the getter method of normal flow
	 * @return String - the value of the normal flow
	 */
	public String getNormalFlow() {
		// Reads the widget, not the field. It is valid only after create and before the widget is
		// disposed.
		return this.normalFlowHolder.getText();
	}

	/**
	 * This is the setter method of the modification listener
	 * @param modifyListener -> the modifyListener
	 */
	public void setModifyListener(ModifyListener modifyListener) {
		this.modifyListener = modifyListener;
	}
	
}
