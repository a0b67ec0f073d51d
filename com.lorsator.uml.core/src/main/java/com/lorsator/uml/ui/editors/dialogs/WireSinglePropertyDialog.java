/*
 * Adds a tab with one labelled text field in front of the inherited router tab, and keeps the
 * entered text in fieldValue. The constructor supplies the title, message, label and tab image.
 * setFieldValue must be called before the dialog area is built for the field to show a starting
 * value. Each edit runs validateText, which shows an error and disables OK while the field is
 * empty. On OK, the inherited okPressed calls this class's applyChanges, which captures the text
 * and then applies the router settings.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 *
 * WireSinglePropertyDialog class.
 *
 */
public class WireSinglePropertyDialog extends WirePropertiesSelectionDialog {
    private Image tabImage;
    private String fieldValue;
    private String dialogTitle;
    private String labelText;
    private String messageText;
    private Text textField;


    public WireSinglePropertyDialog(Shell parentShell, String dialogTitle, String messageText, String labelText, Image tabImage) {
        super(parentShell);
        this.dialogTitle = dialogTitle;
        this.messageText = messageText;
        this.labelText = labelText;
        this.tabImage = tabImage;
    }

    /**
     * Null is stored as an empty string. getFieldValue returns null only if this was never called.
     */
    public void setFieldValue(String fieldValue) {
        if(fieldValue == null) {
            fieldValue = "";
        }
        this.fieldValue = fieldValue;
    }

    @Override
    public String getFieldValue() {
        return fieldValue;
    }

    @Override
    public void applyChanges() {
        // The text is copied first, while the widget still exists. The superclass then writes the
        // router and lock settings.
        fieldValue = textField.getText();
        super.applyChanges();
    }

    public void validateText() {
        String text = textField.getText();
        String errorMessage = null;
        boolean enableOk = true;
        
        // Only a completely empty field is rejected. Whitespace such as " " passes.
        if (text.equals("")) {
        	errorMessage = UMLResources.getString(969);
            enableOk = false;
        }
        
        setErrorMessage(errorMessage);        
        setOkEnabled(enableOk);        
    }
    

    @Override
    public void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // This runs after the parent has enabled OK based on read-only status, so OK starts
        // disabled. The setText in createGeneralTab fires validateText before the button bar
        // exists, and setOkEnabled ignores the missing button. As a result, OK stays disabled
        // until the next edit.
        getButton(BUTTON_OK).setEnabled(false);        
    }
    /*
     *  (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public Control createDialogArea(Composite parent) {
        // The superclass builds the tabs and sets resource-based titles. The lines below replace
        // them with the constructor values.
        Composite outer = (Composite) super.createDialogArea(parent);
        setTitle(dialogTitle);
        setMessage(messageText);
        getShell().setText(UMLResources.getString(871));
        return outer;
    }
    
    @Override
    public void createTabs(TabFolder folder) {

        // This calls this class's own private method, so the text tab comes first and the
        // superclass then adds the router tab.
        createGeneralTab(folder);
        super.createTabs(folder);
    }
    public void setOkEnabled(boolean enable) {
        Button b = getButton(BUTTON_OK);
        if(b!=null){
            b.setEnabled(enable);
        }
    }
    private void createGeneralTab(TabFolder folder) {

        Composite composite = new Composite(folder, SWT.NULL);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(data);


        // create tabItem
        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(UMLResources.getString(54));
        item.setControl(composite);
        item.setImage(tabImage);

        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        composite.setLayout(gridLayout);

        Label label = new Label(composite, SWT.NULL);
        label.setText(labelText);
        data = new GridData(GridData.FILL_HORIZONTAL);
        label.setLayoutData(data);

        textField = new Text(composite, SWT.SINGLE | SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        textField.setLayoutData(data);
        // Editability is fixed when the field is created. A later setReadOnly call does not change
        // it.
        textField.setEditable(!isReadOnly());

        // fill in values
        if (fieldValue != null)
            textField.setText(fieldValue);

        textField.addModifyListener(new ModifyListener() {
           public void modifyText(ModifyEvent evt) {
        	   validateText();
           }
       });

    }

}
