/*
 * Provides a wizard page where two radio buttons in one group choose between documenting only the
 * current selection and documenting everything. Other code reads the choice through isFullScope,
 * which works only after createControl has built the buttons. A main method shows the same group
 * in a standalone shell, so the layout can be viewed without the wizard.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class DocumentationScopePage extends WizardPage{

	private Button selectionButton;
	private Button fullButton;
	
	public DocumentationScopePage(){
		// Resource 68 becomes the page name and 69 the title, with no image.
		super(DocGenResources.getString(68),DocGenResources.getString(69), null);
	}
	
	public boolean isFullScope(){
		// Radios sharing a parent exclude each other, so this is true exactly when the selection
		// button is not chosen.
		return fullButton.getSelection();
	}

	public void createControl(Composite parent) {
		//create the top level composite for the page
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Group resourceGroup = new Group(composite, SWT.NONE);
		resourceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		resourceGroup.setText(DocGenResources.getString(73));
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.marginBottom = 2;
		rowLayout.marginTop = 2;
		rowLayout.marginLeft = 2;
		rowLayout.marginRight = 2;
		resourceGroup.setLayout(rowLayout);
		
		selectionButton = new Button(resourceGroup, SWT.RADIO);
		selectionButton.setText(DocGenResources.getString(70));
		// Selection scope is the default, so one option is always chosen and the page is complete
		// from the start.
		selectionButton.setSelection(true);
		
		fullButton = new Button(resourceGroup, SWT.RADIO);
		fullButton.setText(DocGenResources.getString(71));
		
		setErrorMessage(null);
		setMessage(DocGenResources.getString(72));
		setControl(composite);
		setPageComplete(true);
	}

public static void main(String args[]) {
	Display display = new Display();	
    Shell shell = new Shell(display);
    shell.setLayout(new GridLayout());
    //create the top level composite for the page
	Composite composite = new Composite(shell, SWT.NONE);
	composite.setLayout(new GridLayout());
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	
	Group resourceGroup = new Group(composite, SWT.NONE);
	resourceGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	resourceGroup.setText(DocGenResources.getString(73));
	RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
	rowLayout.marginBottom = 2;
	rowLayout.marginTop = 2;
	rowLayout.marginLeft = 2;
	rowLayout.marginRight = 2;
	resourceGroup.setLayout(rowLayout);
	
	// Unlike createControl, this uses resource 74 for the first label and leaves both radios
	// unselected.
	Button widget = new Button(resourceGroup, SWT.RADIO);
	widget.setText(DocGenResources.getString(74));		
	widget = new Button(resourceGroup, SWT.RADIO);
	widget.setText(DocGenResources.getString(71));
	
	  shell.pack();
	  shell.open();
	  
	  while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

}
	
}
