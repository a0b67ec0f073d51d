/*
 * Edits the name and association type of an object link in a General tab placed before the tabs
 * added by WirePropertiesSelectionDialog. Values set before opening are written into the widgets
 * by restoreValues, and okPressed copies them back so the getters return the edited values. The
 * newObject flag chooses the title and message, and the inherited isReadOnly state turns off
 * editing of both fields.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Object association dialog
 */

public class ObjectAssociationDialog extends WirePropertiesSelectionDialog {

  /**
   * Stored as given with no null handling; when it is null, restoreValues leaves the name text box
   * empty.
   */
  private String objectName;
  private Text nameText;

  private AssociationType associationType;
  private Combo typeCombo;

  private boolean newObject;

  public ObjectAssociationDialog(Shell parent, boolean newObject) {
    super(parent);
    this.newObject = newObject;
  }

  public void setObjectName(String value) {
    objectName = value;
  }

  public String getObjectName() {
    return objectName;
  }

  public void setAssociationType(AssociationType type) {
    associationType = type;
  }

  public AssociationType getAssociationType() {
    return associationType;
  }

  @Override
  public Control createDialogArea(Composite parent) {
    // The shell text, title and message are all set before the inherited dialog area is created.
    this.getShell().setText(UMLResources.getString(875));
    if (newObject) {
      setTitle(UMLResources.getString(464));
      setMessage(UMLResources.getString(465));
    }
    else {
      setTitle(UMLResources.getString(520));
      setMessage(UMLResources.getString(523));
    }
    Composite composite = (Composite) super.createDialogArea(parent);
    return composite;
  }

  @Override
  public void createTabs(TabFolder folder) {
    // The General tab is added before super.createTabs, so it appears first.
    createGeneralTab(folder);

    super.createTabs(folder);
  }

  @Override
  public void okPressed() {
    // Reads the widgets before super.okPressed, while they can still be read; read-only mode still
    // copies the unchanged values.
    objectName = nameText.getText();
    associationType = AssociationType.getByName(typeCombo.getText());
    super.okPressed();
  }

  private void createGeneralTab(TabFolder parent) {
    Composite panel = new Composite(parent, SWT.NULL);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    panel.setLayoutData(gridData);

    TabItem item = new TabItem(parent, SWT.NULL);
    item.setText(UMLResources.getString(54));
    item.setControl(panel);
    item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    panel.setLayout(layout);

    Label text = new Label(panel, SWT.NULL);
    text.setText(UMLResources.getString(538));

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 150;
    text.setLayoutData(data);

    nameText = new Text(panel, SWT.SINGLE | SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 250;
    nameText.setLayoutData(data);
    nameText.setFocus();
    // In read-only mode the text box stays visible but cannot be edited.
    nameText.setEditable(!isReadOnly());

    Label label = new Label(panel, SWT.NULL);
    label.setText(UMLResources.getString(539));
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // READ_ONLY limits the combo text to the three listed type names, which getByName later maps
    // back to a type.
    typeCombo = new Combo(panel, SWT.READ_ONLY);
    typeCombo.setItems(new String[] {
      AssociationType.ASSOCIATION.getName(), AssociationType.AGGREGATION.getName(),
      AssociationType.COMPOSITION.getName()
    });

    GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
    typeCombo.setLayoutData(gridData2);
    // The type combo is disabled rather than hidden when the dialog is read-only.
    typeCombo.setEnabled(!isReadOnly());

    // Must run after nameText and typeCombo are created, since it writes into both.
    restoreValues();

  }

  private void restoreValues() {
    if (objectName != null) {
      nameText.setText(objectName);
    }

    // With no type set, the combo defaults to ASSOCIATION.
    if (associationType == null) {
      typeCombo.setText(AssociationType.ASSOCIATION.getName());
    }
    else {
      typeCombo.setText(associationType.getName());
    }
  }
}
