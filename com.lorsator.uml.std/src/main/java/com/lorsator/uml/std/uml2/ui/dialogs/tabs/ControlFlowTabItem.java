/*
 * Builds a property tab of four labelled single-line text fields for a control flow: event name,
 * arguments, guard condition and action. Each field is filled from its getter when the tab is
 * created. Edits to arguments, guard and action are copied back into the matching string field, so
 * after create the getters report what the user typed. The name field instead reports its changes
 * to whatever listener was passed to setModifyListener beforehand. The completion status is
 * decided from two flags set from outside: whether the element exists and whether it has a model.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.IconRegistry;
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
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class   ControlFlowTabItem extends AbstractExtensionTabItem implements ExtensionTabItem,TrackableState {
	
	/**
	 * Serves as the tab id through getId; the visible tab caption is a separate resource string
	 * set in create.
	 */
	public String tabLabel = Messages.getString(117);
	private Text nameText;
	private Text argumentsText;
	private Text guardText;
	private Text actionText;
	private String eventName;
	private String arguments;
	private String conditionGuard;
	private String action;
	/**
	 * Set through setElementExist; when true, checkPerformCompletion reports an error ahead of any
	 * other check.
	 */
	private boolean isExist;
	private boolean hasModel;
	/**
	 * Attached to the name field in create, so it has to be set before create runs if it is to
	 * receive name edits.
	 */
	private ModifyListener modifyListener;
	public ControlFlowTabItem(DialogBase dialog){
		
	}
	
	
	/**
	 * Each label gets a width hint of 150 and each text field a hint of 250 in the two-column
	 * grid, so labels and fields pair up row by row in the order they are added.
	 */
	public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder, 
			ExtensionTabItemNotifier listener, boolean readOnlyMode) {

		Composite composite = new Composite(tabFolder, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(UMLResources.getString(54));		
		item.setControl(composite);
		item.setImage(SystemResourcesManager.getImage(IconRegistry.propertiesIcon));

		 
		Label label = new Label(composite, SWT.NONE);
		label.setText(UMLResources.getString(713));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		label.setLayoutData(gd);		
	    nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
	    nameText.setText(getEvent());
	    // Focus goes to the event name field, which is the first input row.
	    nameText.setFocus();
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		gd1.widthHint = 250;
		nameText.setLayoutData(gd1);
		nameText.addModifyListener(modifyListener);
		
		Label labelArguments = new Label(composite, SWT.NONE);
		labelArguments.setText(UMLResources.getString(714));
		GridData labelArgumentsGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelArgumentsGridData.widthHint = 150;
		labelArguments.setLayoutData(labelArgumentsGridData);		
		argumentsText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		argumentsText.setText(getArguments());
	    GridData argumentsGridData = new GridData(GridData.FILL_HORIZONTAL);
	    argumentsGridData.widthHint = 250;
	    argumentsText.setLayoutData(argumentsGridData);
	    // Each edit is copied into the arguments field before checkValidity runs, so the check
	    // sees the new value.
	    argumentsText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent arg0) {	
				setArguments(argumentsText.getText());
				checkValidity();
			}
        });
	    
		Label labelConditionGuard = new Label(composite, SWT.NONE);
		labelConditionGuard.setText(UMLResources.getString(715));
		GridData labelConditionGuardGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelConditionGuardGridData.widthHint = 150;
		labelConditionGuard.setLayoutData(labelConditionGuardGridData);		
		guardText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		guardText.setText(getConditionGuard());
	    GridData conditionGuardGridData = new GridData(GridData.FILL_HORIZONTAL);
	    conditionGuardGridData.widthHint = 250;
	    guardText.setLayoutData(conditionGuardGridData);
	    guardText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent arg0) {	
				setConditionGuard(guardText.getText());
				checkValidity();
			}
        });
	    
		Label labelAction = new Label(composite, SWT.NONE);
		labelAction.setText(UMLResources.getString(716));
		GridData labelActionGridData = new GridData(GridData.FILL_HORIZONTAL);
		labelActionGridData.widthHint = 150;
		labelAction.setLayoutData(labelActionGridData);		
		actionText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		actionText.setText(getAction());
	    GridData actionGridData = new GridData(GridData.FILL_HORIZONTAL);
	    actionGridData.widthHint = 250;
	    actionText.setLayoutData(actionGridData);
	    // Unlike the arguments and guard fields, action edits are stored without a checkValidity
	    // call.
	    actionText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent arg0) {	
				setAction(actionText.getText());
			}
        });
		
	    // A field is editable only when neither the dialog-wide readOnlyMode nor this tab's
	    // isReadOnly() is set; for example, false and true give !(false || true), which is false,
	    // so the field stays read-only.
	    nameText.setEditable(!(readOnlyMode || isReadOnly()));
	    argumentsText.setEditable(!(readOnlyMode || isReadOnly()));
	    guardText.setEditable(!(readOnlyMode || isReadOnly()));
	    actionText.setEditable(!(readOnlyMode || isReadOnly()));
		return item;
	}

	/**
	 * Checks run in priority order. An existing element gives an error; otherwise a missing model
	 * gives a warning. Only with both flags clear does the status reset to OK and the superclass
	 * check run. With isExist true and hasModel false, only the error is set.
	 */
	@Override
	public void checkPerformCompletion() {		
		if(isExist){
		    setErrorStatus(UMLResources.getMessage("DiagramNewWizardPage.error.TypeNameExists"));
		} else {
		    if(!hasModel){
		    	setWarningStatus("There is no model For this element");
		    } else {		
		    	setStatus(Status.OK_STATUS);
			    super.checkPerformCompletion();	 
		    }
		}
	}	
	
	public void setAction(String action){
		this.action = action;
	}
	
	/**
	 * Returns "" for null so the value can go straight into a Text widget, which rejects null
	 * text.
	 */
	public String getAction(){
		return (action == null) ? "" : action;
	}
	
	public String getConditionGuard(){
		return (conditionGuard == null) ? "" : conditionGuard;
	}

	public void setConditionGuard(String conditionGuard){
		this.conditionGuard = conditionGuard ;
	}
	
	public void setArguments(String arguments) {
		this.arguments = arguments;
	}
	
	public String getArguments(){
		return (arguments == null) ? "" : arguments;
	}
	
	public void checkValidity(){
	}
	
	/**
	 * Null is stored as "" so that the name field can be filled from getEvent.
	 */
	public void setEvent(String event) {
		eventName = (event != null) ? event : "";
	}
	
	public String getEvent(){
		return eventName;
	}

	public String getId() {
		return tabLabel;
	}
	
	public void read() {

	}
	
	public void save() {
		
	}
	
    public DataHolder getCurrentState(){
		return null;
    }
    /**
     * Reads the widget directly, so it may only be called after create has built nameText.
     */
    public String getName(){
		return nameText.getText();
    }
	public void setElementExist(boolean isExist) {
		this.isExist = isExist;		
	}
	public void setHasModel(boolean hasModel) {
		this.hasModel = hasModel;
	}
	public void setModifyListener(ModifyListener modifyListener){
		this.modifyListener = modifyListener; 
	}
}
