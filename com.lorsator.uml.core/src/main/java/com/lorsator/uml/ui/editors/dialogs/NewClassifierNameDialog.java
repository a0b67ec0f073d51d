/*
 * Asks for a classifier name in a single labelled text field and keeps the entered text for
 * getEnteredName once OK is pressed. Pressing Enter in the field goes through the same okPressed
 * path as the OK button.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class NewClassifierNameDialog extends TitleAreaDialog {
  private String enteredName;
  private StringDialogField nameField;

  /**
   * Title and label texts are resolved from the resource bundle when the dialog object is created.
   */
  private String titleText = UMLResources.getString("CompositeStructureDiagram.dialog.enterClassifierName.title");
  private String labelText = UMLResources.getString("CompositeStructureDiagram.dialog.enterClassifierName.label");
  
  public NewClassifierNameDialog(Shell parent, SchemaEditModel editModel) {
	 super(parent);
  }

  public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createNameField(composite);
		setTitle(titleText);
		getShell().setText(titleText);
		return composite;
  }

  private void createNameField(Composite composite) {
		/* Create the parent composite */
		Composite parent = new Composite(composite, SWT.NONE);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		parent.setLayoutData(data);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 30;
		gridLayout.marginWidth = 15;
		parent.setLayout(gridLayout);

		// Fifty average characters converted to pixels, used below as the text field's width hint.
		int w = new PixelConverter(parent).convertWidthInCharsToPixels(50);
		nameField = new StringDialogField();
		nameField.setLabelText(labelText);
		nameField.setFocus();
		// The label and text control fill the two columns of the grid layout above.
		nameField.doFillIntoGrid(parent, 2);

		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		LayoutUtil.setWidthHint(nameField.getTextControl(parent), w);
		nameField.getTextControl(parent).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Enter commits the name just as the OK button does.
				if (e.keyCode == SWT.CR) {
					okPressed();
				}
			}
		});
	}

   /**
    * If reading the field throws, the name becomes an empty string and the dialog still closes
    * with OK.
    */
   public void okPressed() {
		try {
			enteredName = nameField.getText();
		} catch (Exception ex) {
			enteredName = "";
		}
		super.okPressed();
	}
	
	/**
	 * Null until okPressed has run.
	 */
	public String getEnteredName() {
		return enteredName;
	}
}
