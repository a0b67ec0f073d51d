/*
 * Edits the name and orientation of a fork or join node held in an edit model. createDialogArea
 * builds a name field and two radio buttons, with the second checked when the model is horizontal.
 * Both are locked when the node is not visible on its parent diagram. okPressed copies the name
 * into the model and refreshes its label. If the chosen orientation differs from the model's, it
 * turns the node by running a wire-scaling command through the command stack.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.diagram.ScaleWiresCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.diagrams.CommandStackHelper;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogFieldGroup;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ForkJoinDialog extends LorsatorTitleAreaDialog {
	
	private ForkJoinEditModel editModel;	
	
	private SelectionButtonDialogFieldGroup orientationGroup;
	
	private String message;
	
	private String title;
	
	private StringDialogField nameField;
	
	
	public ForkJoinDialog(Shell parentShell, String title, String message, ForkJoinEditModel editModel) {
		super(parentShell);
		this.title=title;
		this.message=message;
		this.editModel=editModel;
	}
	
	public Control createDialogArea(Composite parent) {
		
		setTitle(title);		
		setMessage(message);
		
		Composite composite = (Composite)super.createDialogArea(parent);
				
		createFieldsArea(composite);
		
		getShell().setText(UMLResources.getString(876));
		
		return composite;
	}
	
	public void okPressed() {
		editModel.setItemName(nameField.getText());
		editModel.updateLabel();
		// Button 1 stands for horizontal. Example: a horizontal model with button 0 chosen gives
		// false != true, so the node is scaled to its transposed preferred size, and 100 by 10
		// becomes 10 by 100.
		if((orientationGroup.isSelected(1)!=editModel.isHorizontal()))
		{
			ScaleWiresCommand scaleCmd = new ScaleWiresCommand(editModel,editModel.getCenter2(),editModel.getPreferredSize().transpose());
			CommandStackHelper.execute(editModel,scaleCmd);				
		}
		// The dialog closes last, so the model is updated before the dialog returns OK.
		super.okPressed();
	}
	
	private void createFieldsArea(Composite parent) {
		
		Composite composite = new Composite(parent, SWT.NULL);	
		GridData gridData = new GridData(GridData.FILL_BOTH);			
		composite.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;		
		composite.setLayout(layout);
		
		// The name and orientation can be changed only while the node is visible on its parent
		// diagram.
		boolean visibleOnParentDiagram = editModel.isVisible2();		
		
		int maxFieldWidth = new PixelConverter(composite).convertWidthInCharsToPixels(50);
	
		nameField = new StringDialogField();
    	nameField.setLabelText(UMLResources.getString(702));
    	String activityName = editModel.getItemName();
    	// A null name shows as an empty field.
    	if(activityName==null)
    	{
    		activityName=""; //$NON-NLS-1$
    	}
    	nameField.setText(activityName);
    	nameField.setFocus();		    	
		nameField.doFillIntoGrid(composite, 2);
		nameField.getTextControl(composite).setEditable(visibleOnParentDiagram);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), maxFieldWidth);		
		
		String buttonLabels[] = new String[] { UMLResources.getString(952), UMLResources.getString(953) };		
		String buttonNames[] =  new String[] {"horizontal", "vertical"};		
		
    	orientationGroup = new SelectionButtonDialogFieldGroup(SWT.RADIO, buttonLabels, 2);		
		orientationGroup.setLabelText(UMLResources.getString(720));
		// Both buttons are set explicitly so that exactly one is checked, matching the test in
		// okPressed.
		if(editModel.isHorizontal())
		{
			orientationGroup.setSelection(0, false);
			orientationGroup.setSelection(1, true);
		}
		else
		{
			orientationGroup.setSelection(0, true);
			orientationGroup.setSelection(1, false);
		}
		orientationGroup.doFillIntoGrid(composite, 2);
		orientationGroup.getSelectionButtonsGroup(composite).setEnabled(visibleOnParentDiagram);
	}	

}
