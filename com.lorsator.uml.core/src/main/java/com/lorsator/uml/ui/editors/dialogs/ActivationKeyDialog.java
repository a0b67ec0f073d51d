/*
 * Shows a small form with one editable text row for an email and one for an activation key, each
 * prefilled from the constructor arguments. The title-area message depends on whether both start
 * empty.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ActivationKeyDialog
   extends LorsatorTitleAreaDialog {
   private String activationKey;
   private String email;
   private Text keyField;
   private Text emailField;

   /**
    * Both strings must be non-null: createDialogArea calls equals on them and passes them to
    * Text.setText.
    */
   public ActivationKeyDialog(Shell parentShell
                             ,String email
                             ,String activationKey) {
      super(parentShell);
      this.email = email;
      this.activationKey = activationKey;

   }

   public Control createDialogArea(Composite parent){
      Composite composite = (Composite)super.createDialogArea(parent);
      
      String message = null;

      setTitle("Plugin Activation");
      
      // The fill-in message is used only when both values are empty. For example, an empty email
      // with a stored key still gets the update message.
      if (email.equals("") && activationKey.equals("")) {
         message = "Please fill this form to activate the plugin";
      } else {
         message = "Please update the content of this form";
      }
      setMessage(message);

      // A two-column GridLayout puts each label to the left of its text field, giving two rows.
      Group group = new Group(composite, SWT.SHADOW_NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      group.setLayout(layout);

      Label emailLabel = new Label(group, SWT.LEFT);
      emailLabel.setText("Email: ");
      

      emailField = new Text(group, SWT.NONE);
      emailField.setText(email);

      
      Label keyLabel = new Label(group, SWT.LEFT);
      keyLabel.setText("Key: ");
      
      keyField = new Text(group, SWT.NONE);
      keyField.setText(activationKey);

      getShell().setText("Plugin Activation");
      return composite;

   } 

   public void okPressed(){
      super.okPressed();
      
      System.out.println("emailField.getText() = " + emailField.getText());

   }
}
