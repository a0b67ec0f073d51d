/*
 * Property dialog for an extend relationship, built on the wire properties dialog. It puts a
 * General tab with a condition text field ahead of the inherited tabs, and picks the shell title
 * and message by whether the relationship is new. initRouterSelection fills the field from the
 * represented Extend or the edit model, and applyChanges writes the field back to the edit model
 * as its extended name. conditionField exists only once createTabs has run, so both of those
 * methods depend on the tabs being built first.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Extend;

public class ExtendsDialog extends WirePropertiesSelectionDialog {	

	private String initialCondition;

	private String  messageText, shellTitle, dialogTitle;

	private StringDialogField conditionField;
	
	private boolean isNew;
	 	

	public ExtendsDialog(Shell shell, boolean isNew) {
		super(shell);
		this.isNew=isNew;
		
		// Both cases use the same dialog title; only the shell title and the message differ.
		if(isNew)
		{
			shellTitle = UMLResources.getString(1171);
			dialogTitle = UMLResources.getString(1172);
			messageText= UMLResources.getString(1173);
		}
		else
		{
			shellTitle = UMLResources.getString(1174);
			dialogTitle = UMLResources.getString(1172);
			messageText= UMLResources.getString(1175);	
		}		
		
	}


	@Override
	public void applyChanges() {
		// The field text, even when empty, replaces the stored extended name.
		super.applyChanges();
		
		((ExtendsEditModel)getEditModel()).setExtendedName(conditionField.getText());
	}


	public void onFieldChanged() {
	}


	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
	}


	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite= (Composite) super.createDialogArea(parent);
				
		setTitle(dialogTitle);
		setMessage(messageText);
		
		getShell().setText(shellTitle);	
		return composite;
	}


	@Override
	public void createTabs(TabFolder tabFolder) {		
		createGeneralTab(tabFolder);
		super.createTabs(tabFolder);
	}
	

	/**
	 * Enable/disable the OK button.
	 */
	public void setOkEnabled(boolean trueOrFalse) {
		// The button is null until the button bar has been created, so earlier calls do nothing.
		Button okButton= getButton(OK);
		if (okButton != null) {
			okButton.setEnabled(trueOrFalse);
		}
	}
	
	@Override
	public void initRouterSelection() {
		super.initRouterSelection();
		// The Extend's condition name wins over the edit model's stored name, and the field is
		// left untouched when both are null. Example: a stored 'x' with a condition named 'y'
		// shows 'y'.
		String conditionName = ((ExtendsEditModel)getEditModel()).getExtendedName();
		Extend extend = (Extend)getEditModel().getRepresentedElement();
		if(extend!=null&& extend.getCondition() !=null){
			conditionName = extend.getCondition().getName();
		}
		if (conditionName != null) {
			conditionField.setText(conditionName);
		}
	}
	
	private void createGeneralTab(TabFolder folder) {
		Composite composite= new Composite(folder, SWT.NONE);
		
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;	
		layout.marginHeight = 5;	
		layout.marginWidth = 5;		
		composite.setLayout(layout);
		
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);
		
		TabItem item= new TabItem(folder, SWT.NULL);	
		item.setText(UMLResources.getString(355));
		item.setControl(composite);
		
		int maxFieldWidth = new PixelConverter(composite).convertWidthInCharsToPixels(50);
		
		// Text Field
		conditionField = new StringDialogField();
		conditionField.setLabelText(UMLResources.getString(1176));
		if (initialCondition != null) {
			conditionField.setText(initialCondition);
		}
		conditionField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				onFieldChanged();
			}
		});
		conditionField.setFocus();
		conditionField.doFillIntoGrid(composite, 2);
		// In a read-only dialog the field cannot be edited.
		conditionField.getTextControl(composite).setEditable(!isReadOnly());
		LayoutUtil.setHorizontalGrabbing(this.conditionField.getTextControl(composite));	
		LayoutUtil.setWidthHint(this.conditionField.getTextControl(composite), maxFieldWidth);
		// Pressing Enter in the field confirms the dialog as the OK button would.
		this.conditionField.getTextControl(composite).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.keyCode == SWT.CR) {
					okPressed();
				}
			}
		});		
	}	                               	
}
