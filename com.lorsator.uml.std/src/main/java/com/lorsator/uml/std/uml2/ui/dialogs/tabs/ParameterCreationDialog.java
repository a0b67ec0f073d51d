package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.util.ComboButtonDialogField;
import com.pelteno.jdt.JavaConstants;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Dialog for creating a parameter.
 */

public class ParameterCreationDialog extends StatusDialog {

  /**
   * One listener serves every field: the type browse button, field-change validation, modify
   * events on the type and multiplicity combos, and focus loss on the type combo.
   */
  private class NewParameterAdapter extends FocusAdapter implements IDialogFieldListener, IStringButtonAdapter, ModifyListener {
    public void changeControlPressed(DialogField field) {
      if (field == typeField) {
        openTypeDialog();
      }
    }

    public void dialogFieldChanged(DialogField field) {
      if (field == nameField) {
        nameStatus = nameUpdated();
        typeStatus = typeUpdated();
      } else if ((field == typeField)||(field == metaTypeField)) {
        typeStatus = typeUpdated();
      } else if (field == multiplicityField) {
        typeStatus = multiplicityUpdated();
      }
      // The dialog shows whichever of the type and name statuses is more severe, so an error in
      // either one blocks OK.
      updateStatus(StatusUtil.getMoreSevere(typeStatus, nameStatus));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.FocusAdapter#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent fe) {

      setTypeMultiplicity();
    }

    /**
     * Listen to type changes and apply default multiplicity to type text if
     * multiplicity has been set. This will force the text to be an array if the
     * multiplicity is > 0. If the multiplicity is > 0 and type text already
     * specifies an array then the multiplicity will take precedence
     * 
     * @param event modify event
     */
    public void modifyText(ModifyEvent event) {
      // An edit in the type combo only adds brackets when none are present. An edit in the
      // multiplicity combo always rewrites them, so the multiplicity count wins over any brackets
      // already typed.
      if (event.widget == typeField.getComboControl(null)) {
        setTypeMultiplicity();
      }
      else {

        // Change type text to be an array. Don't do this if the event was caused
        // by the user
        // entering a new type (we don't want to go overwriting their changes ;-)
        String type = typeField.getText();

        // Change the type text to be an array. If the type is already an array it
        // will be
        // changed from x[][]..[] to be <type>[]...[] with the new number of []'s
        int multiplicity = 0;
        try {
          // Non-numeric multiplicity text counts as 0, which strips all brackets. For example,
          // "int[]" becomes "int".
          multiplicity = Integer.parseInt(multiplicityField.getText());
        }
        catch (NumberFormatException nfe) {
        }
        String typeTxt = manageArrayType(type, multiplicity);
        typeField.setTextWithoutUpdate(typeTxt);

      }
      // The status is recomputed here because the rewritten type text is not validated through
      // dialogFieldChanged.
      updateStatus(StatusUtil.getMoreSevere(typeUpdated(), nameUpdated()));
    }

    /**
     * Set multiplicity on type text if necessary.
     */
    private void setTypeMultiplicity() {
      int multiplicity = 0;
      try {
        multiplicity = Integer.parseInt(multiplicityField.getText());
      }
      catch (NumberFormatException nfe) {
      }
      String type = typeField.getText();
      // Brackets are added only if the type has none. With multiplicity 2, "String" becomes
      // "String[][]", but "String[]" is left as typed.
      if (multiplicity > 0 && type.indexOf("[]") == -1) {

        // No multiplicity currently set on type field so make it an array
        // The number of ['s is determined by the multiplicity
        type = manageArrayType(type, multiplicity);
        typeField.setText(type);

      }
    }
  }

  // Existing names
  private String[] existingNames = new String[0];

  // Status
  private IStatus nameStatus, typeStatus;

  private IProject project;

  // Dialog fields
  private StringDialogField nameField;

  private StringButtonsDialogField metaTypeField;

  private ComboButtonDialogField typeField;

  private ComboDialogField multiplicityField;

  private MemberTabItem memberTabItem;

  private NewParameterAdapter adapter;

  // Multiplicity values
  private static final String[] MULTIPLICITY_VALUES = {"0", "1", "2", "3", "4",
      "5"};

  private Button metaTypeButton;

  private Button javaButton;

  private Element selectedType;

  private boolean isJavaMethod;

  private boolean isMetaTypeSelected = true;

  private boolean isMetaType;

  private boolean isToEdit;

  private boolean isUmlClassifier;

  public IType classType;

  public ParameterCreationDialog(Shell shell, MemberTabItem memberTabItem,
      IProject project, String[] existingNames) {
    super(shell);
    setTitle(UMLResources.getString(146));
    this.project = project;
    this.existingNames = existingNames;
    this.memberTabItem = memberTabItem;
    // The caller's array is sorted in place. nameUpdated depends on this because it uses binary
    // search.
    Arrays.sort(existingNames);

    nameStatus = new StatusInfo();
    typeStatus = new StatusInfo();

    adapter = new NewParameterAdapter();
    // Parameter name
    nameField = new StringDialogField();
    nameField.setLabelText(UMLResources.getString(148));
    nameField.setFocus();
    nameField.setDialogFieldListener(adapter);
    SWTHelper.setStringFieldText(nameField, "");

    // Only a MethodTabItem supplies the Java or UML flags. A null item reads TransitionTabItem's
    // static flags. Any other MemberTabItem leaves all four flags false.
    if(memberTabItem instanceof MethodTabItem) {
      // Need to know if the new parameter is destined for a Java method or a UML one. In the
      // latter case, the parameter type is chosen from the model.
      MethodTabItem methodTabItem = ((MethodTabItem)memberTabItem); 
      isJavaMethod = methodTabItem.isJavaMethod();
      isMetaType = methodTabItem.isMetaType();
      isToEdit = methodTabItem.isToEdit();
      isUmlClassifier = methodTabItem.isUMLClassifier();
    } 
    else if (memberTabItem == null){
      isMetaType = TransitionTabItem.isMetaType();
      isToEdit = TransitionTabItem.isToEdit();
    }
    
    // For a Java method on a non-UML classifier, only the Java type combo is built and
    // metaTypeField stays null. isMetaTypeSelected is false on that path, so the meta field is
    // never read.
    if (isJavaMethod && !isUmlClassifier) {
      isMetaTypeSelected = false;
      // Parameter type
      typeField = new ComboButtonDialogField(SWT.NONE, adapter);
      typeField.setDialogFieldListener(adapter);
      typeField.setButtonLabel(UMLResources.getString(948));
      typeField.setLabelText(UMLResources.getString(149));
      // Primitive choices and the first primitive as default are offered only when there is a
      // member tab item.
      if(memberTabItem != null){
        typeField.setItems(JavaConstants.PRIMITIVES);
        SWTHelper.setComboFieldText(typeField, JavaConstants.PRIMITIVES[0]);
      }
    } 
    else {
      metaTypeField = new StringButtonsDialogField(adapter);
      metaTypeField.setButtonLabel(UMLResources.getResourceString("Dialogs.browseModel.label"));
      metaTypeField.setDialogFieldListener(adapter);
      // Parameter type
      typeField = new ComboButtonsDialogField(SWT.NONE, adapter);
      typeField.setButtonLabel(UMLResources.getString(948));
      typeField.setDialogFieldListener(adapter);
      if(memberTabItem != null){
        typeField.setItems(JavaConstants.PRIMITIVES);
        SWTHelper.setComboFieldText(typeField, JavaConstants.PRIMITIVES[0]);
      }
    }

    // Parameter multiplicity
    multiplicityField = new ComboDialogField(SWT.NONE);
    multiplicityField.setLabelText(UMLResources.getString(150));
    multiplicityField.setItems(MULTIPLICITY_VALUES);
    // Multiplicity starts at "0", so a new parameter is not an array.
    SWTHelper.setComboFieldText(multiplicityField, String.valueOf(MULTIPLICITY_VALUES[0]));

  }


  /**
   * Manages the array type set in the parameter
   * 
   * @param type the type (possibly of the form x[][]..[]
   * @param multiplicity the number of []'s
   * @return String
   */
  private String manageArrayType(String type, int multiplicity) {
    String typeTxt = "";
    if (!type.equals("")) {

      // Set the type to have the correct multiplicity
      int index = type.indexOf("[]");
      String tempType = "";

      // temp type without any array's
      if (index > 0) {
        tempType = type.substring(0, index);
      }
      else {
        tempType = type;
      }
      StringBuffer array = new StringBuffer();
      
      for (int i = 0; i < multiplicity; i++) {
        array.append("[]");
      }
      typeTxt = tempType + array.toString();
    }
    return typeTxt;
  }


  /**
   * Build and set up the JFace dialog
   * 
   * @param parent the parent of the created widgets
   * @return Control
   */
  @Override
  public Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);
    PixelConverter converter = new PixelConverter(parent);
    // The 50-character width hint keeps the type combo from collapsing to the width of its current
    // text.
    final int widthHint = converter.convertWidthInCharsToPixels(50);
    // Create composite to house widgets
    Composite inner = new Composite(composite, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.numColumns = 3;
    inner.setLayout(layout);

    // NAME
    nameField.doFillIntoGrid(inner, 3);
    LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));

    if (isJavaMethod && !isUmlClassifier) {
      
      typeField.doFillIntoGrid(inner, 3);

      // Set horizontal hint for type combo control
      LayoutUtil.setWidthHint(typeField.getComboControl(null), widthHint);
      LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));

      typeField.getComboControl(null).addModifyListener(adapter);
      typeField.getComboControl(null).addFocusListener(adapter);
      typeField.setEnabled(true);
      if (memberTabItem != null) {
        memberTabItem.installClassAssist(typeField.getComboControl(null));
      }
    } 
    else {
      final Shell shell = parent.getShell();
      metaTypeField.doFillIntoGrid(inner, 3);
      LayoutUtil.setHorizontalGrabbing(metaTypeField.getTextControl(null));
      metaTypeField.setRadioText(UMLResources.getResourceString("UMLAttributeProperties.type.label"));
      // The model type can only be set through the browse button, never by typing.
      metaTypeField.getTextField().setEditable(false);
      // Because && binds first, this reads as (item present and for creation) or isMetaType.
      if(memberTabItem!=null && memberTabItem.isForCreation() || isMetaType)
        metaTypeField.setSelection(true);
      metaTypeButton = metaTypeField.getRadioButton();
      metaTypeButton.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent e) {
          metaTypeField.setEnabled(metaTypeButton.getSelection());
          if(metaTypeButton.getSelection()){
            isMetaTypeSelected = true;
            StatusInfo status = new StatusInfo();
            String str = metaTypeField.getText();
            if(str == null || str.equals("")){
              // An empty model type raises an error only if nothing is already wrong, so an
              // existing error is kept rather than replaced.
              if (getStatus().isOK()){
                status.setError(UMLResources.getString(152));
                updateStatus(status);
              }
            }
            else if(!nameField.getText().equals("")){
              updateStatus(StatusUtil.getMoreSevere(status, nameUpdated()));
            }
            // If UML operation is java then parameter must have a type
            if(isJavaMethod && str.length() == 0) {
              status.setError(UMLResources.getString(152));
              updateStatus(status);
            }
          }
        }
      });
      metaTypeField.getChangeControl(parent).addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent e) {
          Package pack = null;
          String modelName = "";
          // The browser offers only UML classifiers.
          ModelBrowser dialog = new ModelBrowser(shell,project,"Select UML type",UMLPackage.eINSTANCE.getClassifier());
          // Set the class name text box to be the user entered value
          if (dialog.open() == Window.OK) {
            selectedType = dialog.getSelectedElement();
            modelName = ((NamedElement)selectedType).getName();
            // With no member tab item, the type name is qualified by its enclosing packages up to,
            // but not including, the Model. Packages with empty names are skipped. For example,
            // Order in shop in app gives "app.shop.Order".
            if(memberTabItem==null){
              if(selectedType.eContainer()instanceof Package){
                pack = (Package)selectedType.eContainer();
                if(!pack.getName().equals("")){
                  modelName = pack.getName()+"."+modelName;
                }
              }
                while(pack != null && pack.eContainer() instanceof Package && !(pack.eContainer() instanceof Model)){
                  pack = (Package)pack.eContainer(); 
                  if(!pack.getName().equals("")){
                    modelName = pack.getName()+"."+modelName;
                  }
                }
            }
            metaTypeField.setText(modelName);
          }
        }      
      });
      

      typeField.doFillIntoGrid(inner, 3);
      // The Java combo starts disabled. Its radio button, or the edit case below, enables it.
      typeField.setEnabled(false);
      LayoutUtil.setHorizontalGrabbing(typeField.getComboControl(parent));
      ((ComboButtonsDialogField)typeField).setRadioText(UMLResources.getString(84));

      // Set horizontal hint for type combo control
      LayoutUtil.setWidthHint(typeField.getComboControl(null), widthHint);

      javaButton = ((ComboButtonsDialogField)typeField).getRadioButton();
      javaButton.addSelectionListener(new SelectionAdapter(){
        public void widgetSelected(SelectionEvent e) {
          typeField.setEnabled(javaButton.getSelection());
          if(javaButton.getSelection()){
            isMetaTypeSelected = false;
            StatusInfo status = new StatusInfo();
            String str = typeField.getText();
            if(str == null || str.equals("")){
              if (getStatus().isOK()){
                status.setError(UMLResources.getString(152));
                updateStatus(status);
              }
            }
            else if(!nameField.getText().equals("")){
              updateStatus(StatusUtil.getMoreSevere(status, nameUpdated()));
            }
            // If UML operation is java then parameter must have a type
            if(isJavaMethod && str.length() == 0) {
              status.setError(UMLResources.getString(152));
              updateStatus(status);
            }
          }
        }      
      });
      
      // When editing a parameter whose type was a Java type, the dialog switches to the Java combo
      // instead of the model type field.
      if(isMetaType==false&&isToEdit){
        isMetaTypeSelected=false;
        metaTypeField.setSelection(false);
        metaTypeField.setEnabled(false);
        ((ComboButtonsDialogField)typeField).setSelection(true);
        typeField.setEnabled(true);
        javaButton.setEnabled(true);
      }
    }
    // MULTIPLICITY
    multiplicityField.doFillIntoGrid(inner, 3);
    multiplicityField.getComboControl(null).addModifyListener(adapter);
    // Set focus on name field
    nameField.postSetFocusOnDialogField(parent.getDisplay());

    applyDialogFont(composite);
    // The initial status is computed once the widgets exist, so OK reflects the empty name from
    // the start.
    updateStatus(StatusUtil.getMoreSevere(typeUpdated(), nameUpdated()));

    return composite;
  }
  
  /**
   * The wizard dialog is created only to provide a container for the type selection dialog. It is
   * closed on both OK and cancel.
   */
  private IType chooseType(){

    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();    

    // Get the java project associated with this project
    IJavaProject proj = JavaCore.create(project);

    // Input for the select types dialog
    IJavaElement[] elements = new IJavaElement[]{proj};

    // We permit searching using from class startpoint
    IJavaSearchScope searchScope = SearchEngine.createJavaSearchScope(elements);

    // Create new type via wizard (this needs to closed by us)
    NewClassCreationWizard wizard = new NewClassCreationWizard();
    Shell parent = workbench.getActiveWorkbenchWindow().getShell();
    WizardDialog wizardDialog = new WizardDialog(parent, wizard);
    wizardDialog.create();

    // UseTypeSelectionWizard dialog for type selection    
    TypeSelectionDialog dialog = new TypeSelectionDialog(workbench.getActiveWorkbenchWindow().getShell(),
        ((INewWizard)wizard).getContainer(),0,searchScope);
    dialog.setTitle(UMLResources.getString(128));
    dialog.setMessage(UMLResources.getString(127));
    int result = dialog.open();
    if (result == Window.OK) {
      wizardDialog.close();
      return (IType)dialog.getFirstResult();
    } else {
      wizardDialog.close();
      return null;
    }
  }
  
  /**
   * The multiplicity has been updated - validate it.
   * 
   * @return StatusInfo
   */
  private StatusInfo multiplicityUpdated() {
    // Multiplicity is chosen from a combo and parsed where used, so this always reports OK.
    return new StatusInfo();
  }

  /**
   * The name has been updated - validate it. Check that the name does not exist in
   * the method. Also checks to see if name is valid identifier.
   * 
   * @return IStatus
   */
  private IStatus nameUpdated() {
    String nameTxt = nameField.getText();

    // Check the name is a valid identifier
    IStatus status = JavaConventions.validateFieldName(nameTxt);
    // A name that is not a valid Java field name is rejected before the duplicate check.
    if (!status.isOK()) {
      return status;
    }
    StatusInfo nstatus = new StatusInfo();
    if (nameTxt.length() == 0) {
      nstatus.setError(UMLResources.getString(151));
      return (nstatus);
    }
    // binarySearch is only correct because existingNames was sorted in the constructor.
    if (Arrays.binarySearch(existingNames, nameTxt) >= 0) {
      nstatus.setError(UMLResources.getString(134,nameTxt));
      return (nstatus);
    }
    return nstatus;
  }

  /**
   * Open the type dialog. Close the dialog if OK pressed and set type dialog field
   * to be the selected class name
   * 
   */
  private void openTypeDialog() {
    classType = chooseType();
    if (classType != null) {
      String typeTxt = classType.getFullyQualifiedName();

      int multiplicity = 0;
      try {
        multiplicity = Integer.parseInt(multiplicityField.getText());
      }
      catch (NumberFormatException nfe) {
      }
      typeTxt = manageArrayType(typeTxt, multiplicity);
      SWTHelper.setComboFieldText(typeField, typeTxt);
      // A name is suggested only when the user has not entered one, so a typed name is never
      // overwritten.
      if (nameField.getText() == null || nameField.getText().length() == 0) {
        // Add suggested parameter name
        String[] suggestions = NamingConventions.suggestArgumentNames(classType.getJavaProject(), classType.getPackageFragment().getElementName(),
            classType.getElementName(), multiplicity, existingNames);
        if (suggestions.length > 0) {
          // Prefer the first suggestion that does not end with a digit
          String name = suggestions[0];
          // If every suggestion ends with a digit, the first one is kept. For example, from
          // ["name1", "name"] the result is "name".
          for (int i = 0; i < suggestions.length; i++) {
            if (suggestions[i].length() > 0
                && !Character.isDigit(suggestions[i].charAt(suggestions[i].length() - 1))) {
              name = suggestions[i];
              break;
            }
          }
          nameField.setText(name);
        }
      }
    }

  }
  
  /**
   * The type has been updated - validate it.
   * 
   * @return StatusInfo
   */
  private StatusInfo typeUpdated() {
    StatusInfo status = new StatusInfo();
    String tmpType;

    // The field that is validated follows the selected radio, not the isMetaType flag.
    if(isMetaTypeSelected) tmpType = metaTypeField.getText();
    else tmpType = typeField.getText();
    if (tmpType == null || tmpType.equals("")) {
        status.setError(UMLResources.getString(152));
        return status;
    } else if (typeField.getSelectionIndex() != -1) {
      classType = null;
    }
    // If UML operation is java then parameter must have a type
    if(isJavaMethod && tmpType.length() == 0) {
      status.setError(UMLResources.getString(152));
      return status;
    }

    return status;
  }
  
  public void setParameterMultiplicity(int value) {
    SWTHelper.setComboFieldText(multiplicityField, value+"");
  }
  
  public int getParameterMultiplicity() {
    // This throws NumberFormatException if the combo holds non-numeric text.
    return Integer.parseInt(multiplicityField.getText());
  }
  
  public void setParameterName(String value) {
    SWTHelper.setStringFieldText(nameField, value);
  }
  
  public String getParameterName() {
    return nameField.getText();
  }
  
  public void setParameterType(String value) {
    // This is routed by isMetaType, which comes from the tab item, not by which radio is currently
    // selected.
    if(isMetaType) metaTypeField.setText(value);
    else SWTHelper.setComboFieldText(typeField, value);
  }
  
  /**
   * Besides returning the type, this pushes the choice back to the MethodTabItem. Choosing a Java
   * type clears selectedType, so getSelectedType returns null after this call.
   */
  public String getParameterType() {
    if(isMetaTypeSelected) {
      if(memberTabItem instanceof MethodTabItem)
        ((MethodTabItem)memberTabItem).setMetaType(true);
      return metaTypeField.getText();
    }
    else{  
      selectedType=null;
      if(memberTabItem instanceof MethodTabItem)
        ((MethodTabItem)memberTabItem).setMetaType(false);
      return typeField.getText();
    }
  }

  public String getMetaType() {
    return metaTypeField.getText();
  }

  public IType getIType(){ 
    return classType;
  }

  public Element getSelectedType(){ 
    return selectedType;
  }


}
