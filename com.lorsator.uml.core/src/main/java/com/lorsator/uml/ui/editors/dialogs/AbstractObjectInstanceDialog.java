package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Property;

/**
 * The base class for dialogs to create and edit object instances.
 */
public abstract class AbstractObjectInstanceDialog
   extends LorsatorTitleAreaDialog
{

   /** Constructor */
   public AbstractObjectInstanceDialog(Shell parentShell, boolean readOnly) {
      super(parentShell);
      // Set here because the widgets read it as they are created to disable editing.
      this.readOnly = readOnly;
   }

   /** Model's project. */
   public IProject project;

   /** Instance's list of slots. */
   public ListDialogField fieldList;

   /** Set by client code; its values are the field names offered in the field dialog. */
   public Map typeNames = new HashMap();
   /**
    * Maps slot key to String value. createFieldList turns it into rows, and saveValues clears and
    * refills it on OK.
    */
   public Map slotValues = new HashMap();
   /**
    * Maps a name shown in the field list to the key stored in slotValues. Names without an entry
    * are stored as they are.
    */
   public Map keyAliases = new HashMap();

   /** Instance name and documentation. */
   public StringDialogField nameField, descriptionField;

   /** Are we creating a new instance(as opposed to editing). */
   public boolean creating;

   /** Is the dialog readonly? */
   public boolean readOnly;

   /** 
    * Set the value of the first option checkbox. 
    * @param flag new value.
    */
   public void setFirstOption(boolean flag) {
      firstOption = flag;
   }

   /** 
    * Get the first option.
    * @return true if the first option is set.
    */
   public boolean getFirstOption() {
      return firstOption;
   }


   /** 
    * Set the slot values.
    * @param values Map from slot name to slot value.
    */
   public void setSlotValues(Map values) {
      // The map is kept, not copied, so saveValues clears and refills the caller's own map.
      slotValues = values;
   }

   /** 
    * Get the slot values.
    * @return Map from slot name to slot value.
    */
   public Map getSlotValues() {
      return slotValues;
   }

   /** 
    * Set the value of the second option checkbox. 
    * @param flag new value for option.
    */
   public void setSecondOption(boolean flag) {
      secondOption = flag;
   }

   /** 
    * Return the second option.
    * @return true if option selected.
    */
   public boolean getSecondOption() {
      return secondOption;
   }

   /** 
    * Set the instance name
    * @param name Instance name.
    */
   public void setInstanceName(String name) {
      // Null becomes an empty string, so the name text field always gets a non-null value.
      if (name == null){
         name = ""; //$NON-NLS-1$
      }
      instanceName = name;
   }

   /** 
    * Get the instance name
    * @return Instance name.
    */
   public String getInstanceName() {
      return instanceName;
   }

   /** 
    * Set the instance description.
    * @param description Instance description.
    */
   public void setInstanceDescription(String description) {
      if (description == null){
         description = ""; //$NON-NLS-1$
      }
      instanceDescription = description;
   }

   /** 
    * Get the instance description
    * @return Instance description
    */
   public String getInstanceDescription() {
      return instanceDescription;
   }

   /**
    * This method is called from the adaptor whenever any of the fields is changed
    */
   public abstract void onFieldsChanged();

   /**
    * Create the dialog area and set the title.
    * @param parent Dialog parent container.
    * @return Dialog area's Control.
    */
   public Control createDialogArea(Composite parent){
      Composite composite = (Composite)super.createDialogArea(parent);
      createMainArea(composite);

      // Set creating before the dialog opens. It only chooses between the create and the edit
      // titles and messages.
      if(creating){
         // Messages
         setTitle(
            UMLResources.getMessage(462));
         setMessage(
            UMLResources.getMessage(463));
         getShell().setText(
            UMLResources.getMessage(889));
      } else{
         setTitle(
            UMLResources.getMessage(471));
         setMessage(
            UMLResources.getMessage(472));
         getShell().setText(
            UMLResources.getMessage(890));
      }

      return composite;
   }

   
   /**
    * Subclasses add their own widgets here, between the description row and the first checkbox,
    * into the three-column grid.
    */
   public abstract void createFields(Composite composite);

   /**
    * Set the OK button enabled.
    * @param enabled True to enable OK button.
    */
    public void setOkEnabled(boolean enabled){
       // getButton returns null until the button bar is created, which happens after the dialog
       // area. Calls made while the fields are still being built are therefore ignored.
       Button button = getButton(IDialogConstants.OK_ID);
       if (button != null){
          button.setEnabled(enabled);
       }
    }


   /** Hook to perform actions after display created. Do nothing here. */
   public void afterLayout(){
   }


   /**
    * Subclasses fill slotValues here. createFieldList calls this right before turning the map into
    * rows.
    */
   public abstract void populateSlots();
   
   /** Get the values typed, validation is handled previously */
   public void saveValues(){
      // Reads the widgets, so it must run before they are disposed. slotValues is cleared and
      // rebuilt from the rows, so rows the user removed vanish from the result.
      instanceName = nameField.getText();
      instanceDescription = descriptionField.getText();
      firstOption = firstOptionField.isSelected();
      secondOption = secondOptionField.isSelected();

      // Get slot values
      slotValues.clear();
      List fields = fieldList.getElements();

      for(int n = 0; n < fields.size(); n++){
         InternalField f = (InternalField)fields.get(n);
         
         // We have to translate the slot name to the UML model name
         String name = f.getName();
         String value = f.getValue();
         // Rows are stored under their alias when keyAliases has one, otherwise under the shown
         // name. Example: with "Age" aliased to key K, row ("Age", "3") is stored as K -> "3", and
         // row ("Color", "red") with no alias is stored as "Color" -> "red". If two rows resolve
         // to the same key, only the last value is kept.
         Object slot = keyAliases.get(name);
         if (slot == null) {
            slot = name;
         }
         slotValues.put(slot, value);
      }
   }

   /**
    * Create the buttons
    * @param parent Button bar parent container.
    */
   public void createButtonsForButtonBar(Composite parent){
      // Neither button is made the shell's default button.
      createButton(
         parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
      createButton(
         parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
   }

   /** The user pressed "OK" */
   public void okPressed(){
      // Values are read before super.okPressed closes the dialog and disposes the controls.
      saveValues();
      super.okPressed();
   }

   /**
    * Add a field
    */
   private void addField(){
      // Collect the names of the fields already present.
      int itemCount = fieldList.getSize();
      String[] fieldNames = new String[itemCount];
      List items = fieldList.getElements();
      for(int n = 0; n < itemCount; n++){
         fieldNames[n] = ((InternalField)items.get(n)).getName();
      }

      // prevent=true enables the name combo and rejects names already in the list. The new row is
      // appended only if the user confirms with OK.
      FieldDialog dialog = new FieldDialog(
         getShell(),
         UMLResources.getMessage(779),
         UMLResources.getMessage(780),
         true);
      int result = dialog.open();
      if (result == OK){
         String name = dialog.getFieldName();
         String value = dialog.getFieldValue();
         InternalField field = new InternalField(name, value);
         fieldList.addElement(field);
         fieldList.refresh();
         fieldList.selectElements(new StructuredSelection(field));
      }
   }

   /**
    * Handle ListDialogFieldAdapter button presses.
    * @param list The ListDialogField firing the change.
    * @param index The zero-based index of the button pressed.
    */
   private void handleCustomButton(ListDialogField list, int index){
      // index is the position in buttonLabels. Remove, Up and Down are registered with the list
      // field in createFieldList and handled there, so only Add and Edit arrive here.
      switch (index){
         case ADD_INDEX:
            addField();
            break;
         case EDIT_INDEX:
            editField();
            break;
         default :
            break;
      }
   }

   /**
    * Create the checkbox to represent the first custom option.
    * @param parent Container for this widget.
    */
   private void createFirstOption(Composite parent){
      firstOptionField = new SelectionButtonDialogField(SWT.CHECK);
      firstOptionField.setLabelText(
         UMLResources.getMessage(819));
      // The checkbox starts from firstOption, so setFirstOption must be called before the dialog
      // opens. In read-only mode the checkbox is disabled.
      firstOptionField.setSelection(firstOption);
      firstOptionField.doFillIntoGrid(parent, 3);

      firstOptionField.getSelectionButton(parent).setEnabled(!readOnly);
   }

   /**
    * Create the main area for this dialog.
    * @param parent Dialog parent area container.
    */
   private void createMainArea(Composite parent){
      Composite composite = new Composite(parent, SWT.NONE);
      GridData layoutData = new GridData();
      layoutData.horizontalAlignment = GridData.FILL;
      composite.setLayoutData(layoutData);

      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      composite.setLayout(layout);

      // The adapter must exist before the name field and the field list are created, since both
      // register it.
      adapter = new ObjectInstanceAdapter();

      // The call order sets the row order in the three-column grid; each field spans all three
      // columns.
      createNameField(composite);
      createDescriptionField(composite);
      createFields(composite);
      createFirstOption(composite);
      createSecondOption(composite);
      createGroup(composite);

      afterLayout();
   }

      
   /** Create a group */
   private void createGroup(Composite parent) {
      // The group spans the parent's three columns and holds the field list.
      group = new Group(parent, SWT.NONE);
      group.setText(UMLResources.getMessage(781));
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 3;
      group.setLayoutData(gd);

      GridLayout layout_1 = new GridLayout();
      layout_1.numColumns = 2;
      layout_1.marginHeight = 5;
      layout_1.marginWidth = 5;
      group.setLayout(layout_1);

      // Create the list field
      createFieldList(group);
   }

  /**
    * Create the listview for the fields/slots.
    * @param parent This widget's parent container.
    */
   private void createFieldList(Composite parent) {
      // The label order must match ADD_INDEX through DOWN_INDEX: add, remove, edit, up, down.
      String[] buttonLabels = new String[] {
          UMLResources.getMessage(347),
          UMLResources.getMessage(348),
          UMLResources.getMessage(349),
          UMLResources.getMessage(136),
          UMLResources.getMessage(137)};

      String[] columnNames = new String[] {
             UMLResources.getMessage(816),
             UMLResources.getMessage(778)};

      ObjectInstanceLabelProvider labelProvider = 
         new ObjectInstanceLabelProvider();
      fieldList = new ListDialogField(adapter, buttonLabels, labelProvider);
      ListDialogField.ColumnsDescription columnsDescription = new ListDialogField.ColumnsDescription(
         columnNames, true);
      fieldList.setTableColumns(columnsDescription);

      // Any current fields?
      List fieldSet = new ArrayList();
      populateSlots();
      // Rows follow the map's iteration order. Keys and values must be Strings or these casts
      // fail.
      for (Iterator i = slotValues.keySet().iterator(); i.hasNext();) {
         String name = (String)i.next();
         String value = (String)slotValues.get(name);

         // Each key is looked up as a model element of the project and, if one is found, it must
         // be a Property. The row then shows the property's name instead of the key. Unless
         // keyAliases maps that shown name back, saveValues stores the row under the shown name.
         Property p = (Property)UMLModelCore.getElementByName(
            project, name);
         String slotName = (p == null) ? name : p.getName ();
         fieldSet.add(new InternalField(slotName, value));
      }

      fieldList.setElements(fieldSet);
      fieldList.setRemoveButtonIndex(REMOVE_INDEX);
      fieldList.setUpButtonIndex(UP_INDEX);
      fieldList.setDownButtonIndex(DOWN_INDEX);
      fieldList.doFillIntoGrid(parent, 3);

      // In read-only mode the buttons and the table are disabled, so rows can be neither changed
      // nor selected.
      fieldList.getButtonBox(parent).setEnabled(!readOnly);
      fieldList.getListControl(parent).setEnabled(!readOnly);

      // With no initial slots, the Edit button starts disabled.
      if (slotValues.keySet().isEmpty()) {
         fieldList.enableButton(EDIT_INDEX, false);
      }

      LayoutUtil.doDefaultLayout(parent, new DialogField[] {fieldList}, true);
      LayoutUtil.setHorizontalGrabbing(fieldList.getListControl(parent));
   }

   /**
    * Create the check box to represent the second custom option.
    * @param parent Container for this widget.
    */
   private void createSecondOption(Composite parent){
      secondOptionField = new SelectionButtonDialogField(SWT.CHECK);
      secondOptionField.setLabelText(
         UMLResources.getMessage(815));
      // Same rules as the first option: the initial state comes from secondOption, and the
      // checkbox is disabled when read-only.
      secondOptionField.setSelection(secondOption);
      secondOptionField.doFillIntoGrid(parent, 3);

      secondOptionField.getSelectionButton(parent).setEnabled(!readOnly);
   }

   /**
    * Create the name field.
    * @param parent This widget's parent container.
    */
   private void createNameField(Composite parent){
      // The 30-character hint is converted to pixels using the parent's font metrics.
      int charWidth = 30;
      PixelConverter converter = new PixelConverter(parent);
      int fieldWidthHint = converter.convertWidthInCharsToPixels(charWidth);
      nameField = new StringDialogField();
      nameField.setLabelText(UMLResources.getMessage(813));
      // Guards the case where setInstanceName was never called.
      if (instanceName == null) instanceName= ""; //$NON-NLS-1$
      nameField.setText(instanceName);
      // Only the name field reports changes to the adapter, so edits to the description never call
      // onFieldsChanged.
      nameField.setDialogFieldListener(adapter);
      nameField.doFillIntoGrid(parent, 3);

      nameField.getTextControl(parent).setEditable(!readOnly);
      LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
      LayoutUtil.setWidthHint(nameField.getTextControl(parent), fieldWidthHint);
   }

   /**
    * Create a field for the attribute documentation.
    * @param parent This widget's parent container.
    */
   private void createDescriptionField(Composite parent){
      descriptionField = new StringDialogField();
      descriptionField.setLabelText(
         UMLResources.getMessage(814));
      if (instanceDescription == null) instanceDescription = ""; //$NON-NLS-1$
      descriptionField.setText(instanceDescription);
      descriptionField.doFillIntoGrid(parent, 3);
      descriptionField.getTextControl(parent).setEditable(!readOnly);
      LayoutUtil.setHorizontalGrabbing(descriptionField.getTextControl(parent));
   }

   /**
    * Callback to edit a field's name and/or value.
    */
   private void editField(){
      // Only the first selected row is edited; with no selection nothing happens.
      List selection = fieldList.getSelectedElements();

      if (!selection.isEmpty()){

         // Collect the names of the fields already present.
         int itemCount = fieldList.getSize();
         String[] fieldNames = new String[itemCount];
         List items = fieldList.getElements();
         for(int n = 0; n < itemCount; n++){
            fieldNames[n] = ((InternalField)items.get(n)).getName();
         }

         // prevent=false disables the name combo and skips the duplicate check, so only the value
         // can change and the row keeps its name.
         FieldDialog dialog = new FieldDialog(
            getShell(),
            UMLResources.getMessage(779),
            UMLResources.getMessage(780),
            false);
         InternalField field = (InternalField)selection.get(0);
         dialog.setValues(field.getName(), field.getValue());
         int result = dialog.open();
         if (result == OK){
            String name = dialog.getFieldName();
            String value = dialog.getFieldValue();
            // The existing row object is changed in place, so the list needs refresh() to redraw
            // it.
            field.setName(name);
            field.setValue(value);
            fieldList.refresh();
            fieldList.selectElements(new StructuredSelection(field));
         }
      }
   }

   /**
    * Internal class to model a field in the field list.
    */
   private class InternalField {
      /**
       * Create a field.
       * @param name Field name.
       * @param value Field value.
       */
      public InternalField(String name, String value){
         this.name = name;
         this.value = value;
      }
      /**
       * Set the name for this field.
       * @param name Field name.
       */
      public void setName(String name){
         this.name = name;
      }
      /**
       * Get the field name.
       * @return The field name.
       */
      public String getName(){
         return name;
      }
      /**
       * Set the value for this field.
       * @param value The value for this field.
       */
      public void setValue(String value){
         this.value = value;
      }
      /**
       * Get the field value.
       * @return The field value.
       */
      public String getValue(){
         return value;
      }
      private String name;
      private String value;
   }

   /**
    * Internal class to respond to user action affecting fields in the dialog.
    */
   private class ObjectInstanceAdapter
      implements IDialogFieldListener, IListAdapter {
      /**
       * Called when a button in the list is clicked.
       * @param field The ListDialogField stirring this event.
       * @param index The zero-based index of the button pushed.
       */
      public void customButtonPressed(ListDialogField field, int index){
         handleCustomButton(field, index);
      }
      /**
       * Called when a the list item is double clicked.
       * @param field The ListDialogField stirring this event.
       */
      public void doubleClicked(ListDialogField field){
      }
      /**
       * Called when a list row is selected.
       */
      public void selectionChanged(ListDialogField field){
         if (!field.getSelectedElements().isEmpty()) {
            field.enableButton(EDIT_INDEX, true);
         }
      }
      /**
       * Called when a field changed.
       */
      public void dialogFieldChanged(DialogField field){
         
         onFieldsChanged();

      }
   }

   /** Group holding the field list. */
   private Group group;

   /** Response to user actions. */
   private ObjectInstanceAdapter adapter;

   /** The first checkbox option. */
   private SelectionButtonDialogField firstOptionField;

   /** The second checkbox option. */
   private SelectionButtonDialogField secondOptionField;

   /** Instance name */
   private String instanceName;

   /** Instance description */
   private String instanceDescription;

   /** We keep track of the user's selections for checkbox options here. */
   private boolean firstOption;
   private boolean secondOption;

   /**
    * Internal class to provide text to the fields listbox.
    */
   private class ObjectInstanceLabelProvider
      extends LabelProvider implements ITableLabelProvider {
      
      /**
       * Get the image for a cell.
       * @param element The value to present.
       * @param columnIndex The column to provide the image for.
       * @return The image for that column.
       */
      public Image getColumnImage(Object element, int columnIndex){
         return null;
      }

      /**
       * Get the text label for a cell.
       * @param element The value to present.
       * @param columnIndex The column to provide the text for.
       * @return The text for that column.
       */
      public String getColumnText(Object element, int columnIndex) {
         // Column 0 is the name and column 1 the value, matching columnNames in createFieldList.
         InternalField field = (InternalField)element;
         switch (columnIndex){
            case 0:
               return field.getName();
            case 1:
               return field.getValue();
            default:
               return null;
         }
      }
   }

   /**
    * Internal dialog to add and edit fields in the list.
    */
   class FieldDialog
      extends LorsatorTitleAreaDialog {

      /**
       * Create an instance of this class.
       * @param shell The Shell to open this dialog over.
       * @param title This dialog's tile.
       * @param message This dialog's message.
       * @param prevent Do we prevent duplicate names or not?
       */
      public FieldDialog(Shell shell,
                         String title,
                         String message,
                         boolean prevent) {
         // prevent also marks add mode: createControls enables the name combo only when it is
         // true.
         super(shell);
         preventDuplicates = prevent;
         setShellStyle(getShellStyle() | SWT.RESIZE);
         dialogTitle = title;
         dialogMessage = message;
      }

      public String getFieldName() {
         return fieldName;
      }

      /**
       * Set initial values for this field.
       * @param name The field name.
       * @param value The fields value.
       */
      public void setValues(String name, String value) {
         fieldName = name;
         fieldValue = value;
      }

      public String getFieldValue() {
         return fieldValue;
      }

      /**
       * Read the values from the controls.
       */
      public void readValues(){
         fieldName = typeCombo.getText();
         fieldValue = valueText.getText();
      }

      /**
       * Validate user actions.
       */
      public void validate(){
         // Runs on every change to the combo or value text, and once when the dialog area is
         // built. In add mode the typed name is compared with every row, so with rows "a" and "b",
         // typing "a" shows the duplicate error. Edit mode skips this check, so a row's own name
         // does not count as a duplicate.
         String value = valueText.getText();
         String name = typeCombo.getText();
         String errorMessage = null;
         boolean validated = true;

         if (preventDuplicates){
            List items = fieldList.getElements();
            for (int n = 0; n < fieldList.getSize(); n++){
               InternalField field = (InternalField)items.get(n);
               if (field.getName().equals(name)){
                  validated = false;
                  errorMessage = UMLResources.getMessage(965);
                     break;
                  }
            }

         }
         // The empty check runs only when no duplicate was found, so at most one error message is
         // shown. A null message clears the message area.
         if (validated){
            if (name.equals("") || value.equals("")){ //$NON-NLS-1$ //$NON-NLS-2$
               validated = false;
               errorMessage = UMLResources.getMessage(966);
            }
         }

         setErrorMessage(errorMessage);
         setOkEnabled(validated);
      }

  
      /**
       * Overriden from superclass to disable the OK button here.
       */
      public Control createButtonBar(Composite parent) {
         // validate() in createDialogArea runs before this bar exists. OK therefore starts
         // disabled here and is enabled only after a change in the combo or value text passes
         // validation.
         Control bar = super.createButtonBar(parent);
         Button button = getButton(IDialogConstants.OK_ID);
         button.setEnabled(false);
         return bar;
      }
   
      public Control createDialogArea(Composite parent){
         Composite composite = (Composite)super.createDialogArea(parent);
         createControls(composite);
         setTitle(dialogTitle);
         setMessage(dialogMessage);
         // The button bar is not built yet, so this call only sets the error message; setOkEnabled
         // finds no button.
         validate();
         return composite;
      }

      /**
       * Set the OK button enabled.
       * @param enabled True to enable OK button.
       */
       public void setOkEnabled(boolean enabled){
          Button button = getButton(IDialogConstants.OK_ID);
          if (button != null){
             button.setEnabled(enabled);
          }
       }


       /**
        * The controls are read before super.okPressed closes the dialog and disposes them.
        */
       public void okPressed(){
          readValues();
          super.okPressed();
       }

      // Private members

      /**
       * Create the field add/edit controls.
       * @param parent Dialog parent container.
       */
      private void createControls(Composite parent) {
         Composite composite = new Composite(parent, SWT.NONE);
         GridLayout layout = new GridLayout();
         layout.numColumns = 2;
         layout.marginHeight = 5;
         layout.marginWidth = 5;
         composite.setLayout(layout);

         Label nameLabel = new Label(composite, SWT.NONE);
         nameLabel.setText(UMLResources.getMessage(816));
         GridData gd = new GridData(GridData.FILL_HORIZONTAL);
         gd.widthHint = 150;
         nameLabel.setLayoutData(gd);

         
          // Create a combo containing the set of fields that can be chosen.
         typeCombo = new Combo(composite, SWT.NONE);
         // The offered names are typeNames' values, which must be Strings for the array copy. They
         // are sorted in natural String order. The combo is editable, so a name outside the list
         // can still be typed.
         Collection values = typeNames.values();
         
         //Disable the combo unless a new field is being added.
         typeCombo.setEnabled(preventDuplicates);
         String[] choices = (String[])values.toArray(new String[values.size()]);

         
         //Sort the attributes by name before displaying
         Arrays.sort(choices);
         typeCombo.setItems(choices);
         gd = new GridData(GridData.FILL_HORIZONTAL);
         typeCombo.setLayoutData(gd);

         // Set only in edit mode, where setValues preloaded the row's name.
         if (fieldName != null) {
             typeCombo.setText(fieldName);
         }
           
         Label valueLabel = new Label(composite, SWT.NONE);
         valueLabel.setText(UMLResources.getMessage(778));
         gd = new GridData(GridData.FILL_HORIZONTAL);
         gd.widthHint = 150;
         valueLabel.setLayoutData(gd);

         valueText = new Text(
            composite, SWT.BORDER | SWT.SINGLE);
         if (fieldValue != null){
            valueText.setText(fieldValue);
         }
         gd = new GridData(GridData.FILL_HORIZONTAL);
         gd.widthHint = 250;
         valueText.setLayoutData(gd);

         // One listener serves both controls, so each keystroke re-validates.
         ModifyListener modifyHandler = new ModifyListener(){
            /**
             * Called when the contents of the Text or Combo control are changed.
             * @param event Text change event.
             */
            public void modifyText(ModifyEvent event){
               validate();
            }
         };
         valueText.addModifyListener(modifyHandler);
         typeCombo.addModifyListener(modifyHandler);
      }

      private Combo typeCombo;

      /**
       * Dialog field values.
       */
      private String fieldName, fieldValue;

      /**
       * Dialog's display values.
       */
      private String dialogMessage, dialogTitle;

      /**
       * Fields for user defined values.
       */
      private Text valueText;

      /**
       * Whether duplicate field names are rejected.
       */      
      private boolean preventDuplicates;

   }

   // Constants    
   private static final int ADD_INDEX = 0;
   /**
    * These indexes are positions in the buttonLabels array of createFieldList; reordering either
    * one breaks the button mapping.
    */
   private static final int REMOVE_INDEX = 1;
   private static final int EDIT_INDEX = 2;
   private static final int UP_INDEX = 3;
   private static final int DOWN_INDEX = 4;
}
