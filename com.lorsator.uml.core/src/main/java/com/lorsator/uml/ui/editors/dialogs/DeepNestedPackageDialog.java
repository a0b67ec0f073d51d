/*
 * Asks for a nesting depth from 1 to 9 through a combo box and keeps the chosen number in depth
 * once the dialog is confirmed. createDialogArea builds the combo, and okPressed parses the combo
 * text into depth before closing. getDepth is only meaningful after OK, since depth is written
 * nowhere else.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class DeepNestedPackageDialog extends LorsatorTitleAreaDialog {
	private String title;
    private String message;
    private String depthLabel;
    private ComboDialogField depthCombo;

	/**
	 * Public and also exposed through getDepth. It keeps the int default 0 until okPressed runs.
	 */
	public int depth;
	   
    public DeepNestedPackageDialog(Shell parentShell) {
        super(parentShell);
		this.title = UMLResources.getString("nestedPackagesDiagram.title");
		this.message = UMLResources.getString("nestedPackagesDiagram.Open");
		this.depthLabel = UMLResources.getString("nestepackages.Deep");
    }
  
    @Override
	public Control createDialogArea(Composite parent) {
        Composite pane = (Composite) super.createDialogArea(parent);
        // set up the data entry component
        createDepthCombo(pane);

        setTitle(title);
        setMessage(message);
        getShell().setText(title);

        return pane;
    }
    
    private void createDepthCombo(Composite parent) {
        Composite pane = new Composite(parent, SWT.NULL);
        GridData parentData = new GridData();
        parentData.horizontalAlignment = GridData.FILL;
        pane.setLayoutData(parentData);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        pane.setLayout(layout);

        PixelConverter converter= new PixelConverter(pane);

        int width = converter.convertWidthInCharsToPixels(50);

        depthCombo= new ComboDialogField(SWT.NONE);
        depthCombo.setLabelText(depthLabel);
        depthCombo.setFocus();
        depthCombo.doFillIntoGrid(pane, 2);
        depthCombo.setItems(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"});
        // Index 2 selects "3", which matches the value okPressed falls back to when parsing fails.
        depthCombo.selectItem(2);
        LayoutUtil.setHorizontalGrabbing(depthCombo.getComboControl(pane));  
        LayoutUtil.setWidthHint(depthCombo.getComboControl(pane), width);
        depthCombo.getComboControl(pane).addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Pressing Enter in the combo confirms directly: okPressed parses the text and
				// closes the dialog.
				if (e.keyCode == SWT.CR) {
					okPressed();
				}
			}
		});
    }
    
    @Override
	public void okPressed() {
        // No range check is made, so any text that parses as an int is kept. Text that does not
        // parse, such as "" or "abc", throws and depth becomes 3.
        try {
        	depth = Integer.parseInt(depthCombo.getText()); 
        } catch (Exception e) {
        	depth = 3;
        }
        super.okPressed();
    }

	public int getDepth() {
		return depth;
	}
	
}
