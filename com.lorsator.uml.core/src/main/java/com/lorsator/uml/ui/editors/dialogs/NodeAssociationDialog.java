/*
 * Edits an association between nodes. It offers a name chosen or typed from a supplied list, an
 * association type, and a multiplicity and a role for each of the source and target ends. Callers
 * set starting values through the setters before opening; createTabs puts a General tab ahead of
 * the tabs added by WirePropertiesSelectionDialog, and initializeValues copies the stored values
 * into the widgets once they exist. okPressed copies the widget contents back into the fields
 * before the superclass handles OK, so the getters return the edited values afterwards. The
 * creating flag picks one of two title and message pairs.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class NodeAssociationDialog extends WirePropertiesSelectionDialog {

  /**
   * Items for the name combo, handed to setItems as given.
   */
  private String[] names;
  private Combo sourceCombo;
  private Combo nameCombo;
  private Text sourceText;
  private Text targetText;
  private Combo targetCombo;
  private AssociationType associationType;
  private Combo typeCombo;

  private String sourceRole;
  private String sourceMultiplicity;
  private String nodeName;
  private String targetRole;
  private String targetMultiplicity;

  /**
   * True selects the create-mode title and message; false selects the edit-mode pair.
   */
  private boolean creating;

  public NodeAssociationDialog(Shell parent, String[] names, boolean creating) {
    super(parent);
    this.names = names;
    this.creating = creating;
  }

  /**
   * A null value is stored as an empty string, so setSourceRole(null) later clears the role combo
   * in initializeValues instead of leaving it untouched; the other string setters follow the same
   * rule.
   */
  public void setSourceRole(String value) {
    String defaultValue = value;
    if (defaultValue == null)
      defaultValue = ""; //$NON-NLS-1$

    sourceRole = defaultValue;
  }

  public String getSourceRole() {
    return sourceRole;
  }

  public void setSourceMultiplicity(String value) {
    String defaultValue = value;
    if (defaultValue == null)
      defaultValue = ""; //$NON-NLS-1$

    sourceMultiplicity = defaultValue;
  }

  public String getSourceMultiplicity() {
    return sourceMultiplicity;
  }

  public void setNodeName(String value) {
    String defaultValue = value;
    if (defaultValue == null)
      defaultValue = ""; //$NON-NLS-1$

    nodeName = defaultValue;
  }

  public String getNodeName() {
    return nodeName;
  }

  public void setTargetRole(String value) {
    String defaultValue = value;
    if (defaultValue == null)
      defaultValue = ""; //$NON-NLS-1$

    targetRole = defaultValue;
  }

  public String getTargetRole() {
    return targetRole;
  }

  public void setTargetMultiplicity(String value) {
    String defaultValue = value;
    if (defaultValue == null)
      defaultValue = ""; //$NON-NLS-1$

    targetMultiplicity = defaultValue;
  }

  public String getTargetMultiplicity() {
    return targetMultiplicity;
  }

  /**
   * A null type is allowed; initializeValues then shows ASSOCIATION in the type combo.
   */
  public void setAssociationType(AssociationType type) {
    associationType = type;
  }

  public AssociationType getAssociationType() {
    return associationType;
  }

  /**
   * Has no failing case: it always clears the error message and enables OK. The role combos'
   * modify listeners call it on every edit.
   */
  public void validate() {
    String errorMessage = null;
    boolean okEnabled = true;

    setErrorMessage(errorMessage);
    setOkEnabled(okEnabled);
  }

  /**
   * Creates the dialog area.
   * 
   * @param parent
   *          Composite
   * @return Control
   */
  @Override
  public Control createDialogArea(Composite parent) {
    if (creating) {
      setTitle(UMLResources.getString(840));
      setMessage(UMLResources.getString(841));
    }
    else {
      setTitle(UMLResources.getString(850));
      setMessage(UMLResources.getString(851));
    }
    // The shell text is set after the inherited dialog area has been built.
    Composite composite = (Composite) super.createDialogArea(parent);
    this.getShell().setText(UMLResources.getString(897));
    return composite;
  }

  @Override
  public void createTabs(TabFolder folder) {
    // Creating the General tab before calling super makes it the first tab in the folder.
    createGeneralTab(folder);
    super.createTabs(folder);
  }

  /**
   * The null check matters because validate can run while the dialog area is still being built,
   * for example when initializeValues sets combo text and a modify listener fires before the
   * button bar exists.
   */
  public void setOkEnabled(boolean state) {
    final Button okButton = getButton(IDialogConstants.OK_ID);
    if (okButton != null)
      okButton.setEnabled(state);
  }

  /**
   * Widget values are read here, before super.okPressed, because the widgets may not be readable
   * once the dialog closes.
   */
  @Override
  public void okPressed() {
    // Each end value is copied only when its widget was created; otherwise the value from the
    // setter is kept.
    if (targetText != null)
      targetMultiplicity = targetText.getText();

    if (sourceText != null)
      sourceMultiplicity = sourceText.getText();

    if (targetCombo != null)
      targetRole = targetCombo.getText();

    if (sourceCombo != null)
      sourceRole = sourceCombo.getText();

    nodeName = nameCombo.getText();
    // The type combo is read-only and holds only the three type names, so its text is always a
    // name that getByName receives.
    associationType = AssociationType.getByName(typeCombo.getText());
    super.okPressed();
  }

  /**
   * Lays out a two-column panel: the name and type rows first, then a source group and a target
   * group. initializeValues runs last because it writes into every one of these widgets.
   */
  private void createGeneralTab(TabFolder parent) {
    Composite panel = new Composite(parent, SWT.NULL);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    panel.setLayoutData(gridData);

    TabItem item = new TabItem(parent, SWT.NULL);
    item.setText(UMLResources.getString(54));
    item.setControl(panel);
    item.setImage(SystemResourcesManager.getImage(SystemResourcesManager.aggregationAltIcon));

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    panel.setLayout(layout);

    createNameFields(panel);
    createTypeField(panel);

    Group source = new Group(panel, SWT.NULL);
    source.setText(UMLResources.getString(857));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    source.setLayoutData(gridData);

    layout = new GridLayout();
    layout.numColumns = 2;
    source.setLayout(layout);

    createSourceFields(source);

    Group target = new Group(panel, SWT.NULL);
    target.setText(UMLResources.getString(858));
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 3;
    target.setLayoutData(gridData);

    layout = new GridLayout();
    layout.numColumns = 2;
    target.setLayout(layout);

    createTargetFields(target);
    initializeValues();

  }

  /**
   * Builds a multiplicity text box and a role combo for the source end. The role combo is
   * editable, so ALL_CHOICES are suggestions and free text is also accepted.
   */
  private void createSourceFields(Composite panel) {
    Label text = new Label(panel, SWT.NULL);
    text.setText(UMLResources.getString(855));

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 150;
    text.setLayoutData(data);

    sourceText = new Text(panel, SWT.SINGLE | SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 250;
    sourceText.setLayoutData(data);

    Label label = new Label(panel, SWT.NULL);
    label.setText(UMLResources.getString(856));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    sourceCombo = new Combo(panel, SWT.NULL);
    sourceCombo.setItems(AssociationDialogConstants.ALL_CHOICES);
    data = new GridData(GridData.FILL_HORIZONTAL);
    sourceCombo.setLayoutData(data);
    sourceCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        validate();
      }
    });

  }

  /**
   * The name combo is editable, so the user can type a name that is not in the names array.
   */
  private void createNameFields(Composite panel) {
    Label text = new Label(panel, SWT.NULL);
    text.setText(UMLResources.getString(859));
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 150;
    text.setLayoutData(data);

    nameCombo = new Combo(panel, SWT.NULL);
    nameCombo.setItems(names);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 200;
    nameCombo.setLayoutData(data);
    nameCombo.setFocus();

  }

  /**
   * Mirrors createSourceFields for the target end, with its own text box and role combo wired to
   * validate.
   */
  private void createTargetFields(Composite panel) {
    Label text = new Label(panel, SWT.NULL);
    text.setText(UMLResources.getString(855));

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 150;
    text.setLayoutData(data);

    targetText = new Text(panel, SWT.SINGLE | SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 250;
    targetText.setLayoutData(data);

    Label label = new Label(panel, SWT.NULL);
    label.setText(UMLResources.getString(856));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    targetCombo = new Combo(panel, SWT.NULL);
    targetCombo.setItems(AssociationDialogConstants.ALL_CHOICES);
    data = new GridData(GridData.FILL_HORIZONTAL);
    targetCombo.setLayoutData(data);
    targetCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        validate();
      }
    });

  }

  /**
   * READ_ONLY stops free typing, so the combo text can only be one of the three association type
   * names.
   */
  private void createTypeField(Composite panel) {
    Label label = new Label(panel, SWT.NULL);
    label.setText(UMLResources.getString(853));
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    typeCombo = new Combo(panel, SWT.READ_ONLY);
    typeCombo.setItems(new String[] {
      AssociationType.ASSOCIATION.getName(), AssociationType.AGGREGATION.getName(),
      AssociationType.COMPOSITION.getName()
    });

    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    typeCombo.setLayoutData(gridData);
  }

  /**
   * Sets each widget only when its stored value is non-null. The type falls back to ASSOCIATION
   * when no type was set, so the read-only combo always shows a valid entry.
   */
  private void initializeValues() {
    if (nodeName != null) {
      nameCombo.setText(nodeName);
    }

    if (associationType == null) {
      typeCombo.setText(AssociationType.ASSOCIATION.getName());
    }
    else {
      typeCombo.setText(associationType.getName());
    }

    if (targetText != null && targetMultiplicity != null)
      targetText.setText(targetMultiplicity);

    if (sourceText != null && sourceMultiplicity != null)
      sourceText.setText(sourceMultiplicity);

    if (targetCombo != null && targetRole != null)
      targetCombo.setText(targetRole);

    if (sourceCombo != null && sourceRole != null)
      sourceCombo.setText(sourceRole);

  }
}
