/*
 * Asks for one template parameter name, prefilled with "T", checks every edit and hands back the
 * accepted text through getTemplate after OK. createDialogArea builds a two-column row for the
 * text field. A field listener checks the text as a Java simple name through the compilation
 * unit's AST, or, when no unit was given, against blanks, emptiness and a fixed keyword list. It
 * sets the error message and OK button to match. A key listener also reacts to key code 32 and to
 * Return, and okPressed copies the text before the dialog closes.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddTemplateSignatureDialog
   extends LorsatorTitleAreaDialog {
   /**
    * The title and label text are looked up by resource key when the dialog is constructed, so
    * they are fixed for its lifetime.
    */
   private String title = UMLResources.getString("AddTemplateSignatureDialog.title");
   private String template;
   private String templateLabel = UMLResources.getString("AddTemplateSignatureDialog.Template");
   private StringDialogField templateField;
   /**
    * The compilation unit may be null, which switches validation to the keyword check below.
    */
   private CompilationUnit compilationUnit;

   public AddTemplateSignatureDialog(Shell parentShell
                             ,CompilationUnit compilationUnit) {
      super(parentShell);
      this.compilationUnit = compilationUnit;

   }


   public Control createDialogArea(Composite parent){
      Composite composite = (Composite)super.createDialogArea(parent);
      createTemplateField(composite);
      setTitle(title);
      getShell().setText(title);
      return composite;

   } 
   
   private void createTemplateField(Composite parent){
      Composite composite = new Composite(parent, SWT.NONE);
      GridData layoutData = new GridData();
      layoutData.horizontalAlignment = GridData.FILL;
      composite.setLayoutData(layoutData);

      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      composite.setLayout(layout);

      int charWidth = 50;
      PixelConverter converter = new PixelConverter(composite);
      int fieldWidthHint = converter.convertWidthInCharsToPixels(charWidth);
      templateField = new StringDialogField();
      templateField.setLabelText(templateLabel);
      // The field listener is attached only further down, so this initial "T" is not run through
      // validation.
      templateField.setText("T");
      templateField.setFocus();
      templateField.doFillIntoGrid(composite, 2);
      LayoutUtil.setHorizontalGrabbing(templateField.getTextControl(composite));
      LayoutUtil.setWidthHint(templateField.getTextControl(composite), fieldWidthHint);
      Text text = templateField.getTextControl(composite);

      // The instance initializer records the field text as it stands when this listener is built,
      // which is the "T" set above.
      text.addKeyListener(new KeyAdapter(){
         public String initialText;
         {
            initialText = templateField.getText();
         }
         
         public void keyPressed(KeyEvent e){ 
            // Key code 32 marks the text invalid and disables OK as soon as the key goes down,
            // before the text changes. The following change event runs the field listener again,
            // which sets the message and button once more.
            if(e.keyCode == 32){
               setErrorMessage("non Valid Template");
               getButton(IDialogConstants.OK_ID).setEnabled(false);
            }

            // Key code 13 is Return, which accepts the current text through okPressed while OK is enabled.
            if (e.keyCode == SWT.CR && isOkEnabled()){
               okPressed();
            }
         }
      });

      templateField.setDialogFieldListener(new IDialogFieldListener(){
         public void dialogFieldChanged(DialogField field){
            
            String theTemplate = templateField.getText();
            if(compilationUnit != null){
               // newSimpleName throws when the text is not a legal Java identifier. For example,
               // "T" and "Elem1" pass, while "my T", "" or "class" raise an exception and leave OK
               // disabled.
               AST ast = compilationUnit.getAST();
            
               try {
                  ast.newSimpleName(theTemplate);
                  setErrorMessage(null);
                  getButton(IDialogConstants.OK_ID).setEnabled(true);

               } catch(Exception exc){
                  setErrorMessage("Invalid Template");
                  getButton(IDialogConstants.OK_ID).setEnabled(false);
               }
   
            } else {
               // Without an AST, only these checks apply: any space, an empty string, or one of
               // the listed words is rejected. For example, "K" is accepted and "extends" is
               // refused.
               if(theTemplate.contains(" ") 
               || theTemplate.equals("") 
               || theTemplate.equals("class")
               || theTemplate.equals("interface")
               || theTemplate.equals("enum")
               || theTemplate.equals("package")
               || theTemplate.equals("implements")
               || theTemplate.equals("extends")
               || theTemplate.equals("static")
               || theTemplate.equals("final")
               || theTemplate.equals("public")
               || theTemplate.equals("private")
               || theTemplate.equals("protected")
               || theTemplate.equals("void")
               || theTemplate.equals("return")
               || theTemplate.equals("new")
                  ){
                  setErrorMessage("Invalid Template");
                  getButton(IDialogConstants.OK_ID).setEnabled(false);
               } else {
                  setErrorMessage(null);
                  getButton(IDialogConstants.OK_ID).setEnabled(true);
               }
            
            }
         
         }
      });

   } 

   /**
    * The text is copied before super.okPressed closes the dialog, because the text control is
    * disposed once the shell closes.
    */
   public void okPressed(){
      template = templateField.getText();
      super.okPressed();
   }

   /**
    * Returns null until OK has been pressed. After Cancel it keeps its previous value.
    */
   public String getTemplate(){
      return template;
   }
}
