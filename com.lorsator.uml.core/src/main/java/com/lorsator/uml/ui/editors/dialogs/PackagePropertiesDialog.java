/*
 * A title-area dialog for a package's name and visibility, shown in a single General tab inside a
 * tab folder. A required name field and three radio buttons (Public, Private, Protected) each call
 * validateInput when they change; validateInput shows an error when the name is empty and enables
 * OK only when the input is valid and the dialog is not read-only. OK starts disabled and stays so
 * until the first edit or radio choice. okPressed copies the name text into fieldValue before
 * closing. setVisibility must be given a non-null value before the dialog area is built, because
 * the radio buttons compare against it.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;

import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PackagePropertiesDialog extends LorsatorTitleAreaDialog {

  private String title;
  private String message;
  private StringDialogField nameField;
  /**
   * Filled only by createSecondField and shares fieldListener with the name field.
   */
  private StringDialogField secondField;
  /**
   * When true, the text fields cannot be edited and validateInput keeps OK disabled.
   */
  public boolean readOnly;

  private String fieldLabel;
  private String dialogTitle;

  private String fieldValue;
  private String secondValue;

  private String visibility;
  private String visibilityLabel;

  /**
   * A single listener shared by the dialog fields, so any text change re-runs validation.
   */
  public final IDialogFieldListener fieldListener = new IDialogFieldListener() {
    public void dialogFieldChanged(DialogField field) {
      validateInput();
    }
  };

  /**
   * field is the label for the name field, and radio is the label shown before the visibility
   * radio buttons.
   */
  public PackagePropertiesDialog(Shell parent, String dialogTitle, String title, String message, String field, String radio,
    boolean readOnly) {
    super(parent);
    this.title = title;
    this.message = message;
    this.fieldLabel = field;
    this.visibilityLabel = radio;
    this.readOnly = readOnly;
    this.dialogTitle = dialogTitle;
  }

  /**
   * A null value is stored as an empty string.
   */
  public void setFieldValue(String fieldValue) {
    String defaultValue = fieldValue;
    if (defaultValue == null)
      defaultValue = ""; //$NON-NLS-1$
    this.fieldValue = defaultValue;
  }

  @Override
  public String getFieldValue() {
    return fieldValue;
  }

  public String getVisibility() {
    return visibility;
  }

  public void setVisibility(String visibility) {
    this.visibility = visibility;
  }

  /**
   * Copies the live text into fieldValue, so getFieldValue returns the edited name only after this
   * has run.
   */
  public void updateFieldValue() {
    fieldValue = nameField.getText();
  }

  /**
   * Only an empty name fails. For example, with the label "&Name:", an empty name produces an
   * error built from " Name ", because the ampersand and colon are replaced with spaces before
   * string 1184 is formatted.
   */
  public void validateInput() {
    String name = nameField.getText();
    String message = null;
    boolean isValid = true;

    if (name.equals("")) {
      isValid = false;
      message = UMLResources.getFormattedString(1184, fieldLabel.replace('&', ' ').replace(':', ' '));
    }

    setErrorMessage(message);

    // Read-only mode keeps OK disabled even when the name is valid.
    if (readOnly) {
      setOkEnabled(false);
    }
    else {
      setOkEnabled(isValid);
    }

  }

  /**
   * Create the buttons for this dialog.
   * 
   * @param parent
   *          the parent composite
   */
  @Override
  public void createButtonsForButtonBar(Composite parent) {
    super.createButtonsForButtonBar(parent);
    final Button okButton = getButton(IDialogConstants.OK_ID);
    // OK starts disabled. The initial name is set before the listener is attached and the initial
    // radio selection is set in code, so neither runs validateInput; the user has to edit or click
    // before OK can be enabled.
    okButton.setEnabled(false);
  }

  /**
   * Creates the dialog area.
   * 
   * @param parent
   *          the parent composite
   * @return the Control for the dialog area.
   */
  @Override
  public Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);

    TabFolder folder = new TabFolder(parent, SWT.NULL);
    folder.setLayoutData(new GridData(GridData.FILL_BOTH));

    createTabs(folder);
    // Order matters here: configureDialog sets its own title, message and shell text, and the
    // three calls after it replace these with the constructor values. Only the title image from
    // configureDialog stays visible.
    configureDialog();
    setTitle(title);
    setMessage(message);
    this.getShell().setText(dialogTitle);
    return composite;
  }

  public void createTabs(TabFolder folder) {
    createGeneralTab(folder);
  }

  /**
   * Four columns fit both rows: the name field fills four cells, and the visibility row is one
   * label plus three radio buttons.
   */
  private void createGeneralTab(TabFolder parent) {
    Composite panel = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns = 4;
    layout.marginHeight = 10;
    layout.marginWidth = 5;
    layout.verticalSpacing = 15;
    panel.setLayout(layout);
    GridData gridData = new GridData();
    gridData.horizontalAlignment = GridData.FILL;
    panel.setLayoutData(gridData);

    TabItem item = new TabItem(parent, SWT.NULL);
    item.setText("General");
    item.setControl(panel);

    // The hint is 50 average characters wide, converted to pixels with the panel's font.
    int widthHint = new PixelConverter(panel).convertWidthInCharsToPixels(50);
    createNameField(panel, widthHint);
    createVisibilityButtons(panel);

  }

  public void configureDialog() {
    setTitle(UMLResources.getString(156));
    setMessage(UMLResources.getString(155));
    this.getShell().setText("sana");
    setTitleImage(SystemResourcesManager.getImage(JavaPluginImages.DESC_WIZBAN_NEWPACK));
  }

  public void createVisibilityRow(Composite composite, int widthHint) {
    createVisibilityButtons(composite);
  }

  private void createVisibilityButtons(Composite parent) {
    Label label = new Label(parent, 20);
    label.setText(visibilityLabel);

    String desc = UMLResources.getStringByKey("Package.Visibility.Selection.Public");
    Button button = new Button(parent, SWT.RADIO);
    // The match is exact and case-sensitive, so a visibility of "public" selects no button.
    button.setSelection(visibility.equals("Public"));
    button.setText(desc);

    button.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        setVisibility("Public");
        // A radio choice reruns validateInput to set the OK state.
        validateInput();
      }
    });

    desc = UMLResources.getStringByKey("Package.Visibility.Selection.Private");
    button = new Button(parent, SWT.RADIO);
    button.setText(desc);
    button.setSelection(visibility.equals("Private"));

    button.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        setVisibility("Private");
        validateInput();
      }
    });

    desc = UMLResources.getStringByKey("Package.Visibility.Selection.Protected");
    button = new Button(parent, SWT.RADIO);
    button.setText(desc);
    button.setSelection(visibility.equals("Protected"));
    button.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent event) {
        setVisibility("Protected");
        validateInput();
      }
    });
  }

  /**
   * getButton returns null before the button bar exists, so the check avoids acting on a missing
   * button.
   */
  public void setOkEnabled(boolean enable) {

    final Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null) {
      okButton.setEnabled(enable);
    }
  }

  @Override
  public void okPressed() {
    // Captures the name before super.okPressed closes the dialog.
    updateFieldValue();
    super.okPressed();
  }

  /**
   * Builds a three-column sub-composite and fills it with the visibility row; the computed width
   * is passed along but createVisibilityRow does not use it.
   */
  private void createNameRow(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    composite.setLayoutData(data);

    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    composite.setLayout(layout);

    PixelConverter converter = new PixelConverter(composite);
    int widths = converter.convertWidthInCharsToPixels(50);
    createVisibilityRow(composite, widths);
  }

  private void createNameField(Composite parent, int widthHint) {
    nameField = new StringDialogField();
    nameField.setLabelText(fieldLabel);
    // The initial text is applied before the listener is attached, so it does not trigger
    // validation.
    if (fieldValue != null)
      nameField.setText(fieldValue);
    nameField.setDialogFieldListener(fieldListener);
    nameField.setFocus();
    nameField.doFillIntoGrid(parent, 4);
    // The text control is looked up on parent after doFillIntoGrid has created it there.
    nameField.getTextControl(parent).setEditable(!readOnly);

    LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
    LayoutUtil.setWidthHint(nameField.getTextControl(parent), widthHint);

    // Enter in the name field calls okPressed only while the OK button is enabled.
    nameField.getTextControl(parent).addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.keyCode == SWT.CR && isOkEnabled())
          okPressed();
      }
    });
  }

  /**
   * Builds a second string field labelled with string 1113 across three columns, sharing
   * fieldListener and the read-only rule with the name field.
   */
  private void createSecondField(Composite parent, int widthHint) {
    secondField = new StringDialogField();
    secondField.setLabelText(UMLResources.getString(1113));
    if (secondValue != null)
      secondField.setText(secondValue);
    secondField.setDialogFieldListener(fieldListener);

    secondField.doFillIntoGrid(parent, 3);
    secondField.getTextControl(parent).setEditable(!readOnly);
    LayoutUtil.setHorizontalGrabbing(secondField.getTextControl(parent));
    LayoutUtil.setWidthHint(secondField.getTextControl(parent), widthHint);

  }

}
