/*
 * Builds a two-column SWT form for a node's name, description, free-text stereotype and deployed
 * flag. It fills the form from the NodeEditModel held in schemaModel, re-checks the input as text
 * changes, and writes all four values back to the model. The widget fields stay null until
 * createStereotypeGroup runs, so loading, validating and saving depend on it having run first.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Properties dialog for a node edit model. It is used both for a new node and for an existing one.
 */
public class NodePropertiesDialog extends StereotypablePropertiesDialog {

  private Text nameText;
  private Text descriptionText;
  private Button checkButton;
  /**
   * Picks between the new and edit title strings, and decides whether loadStereotype reads the
   * model or only runs the first validation.
   */
  private boolean newNode;

  public NodePropertiesDialog(Shell parent, IProject project, boolean newNode, GraphicalEditModel model) {
    super(parent, project);
    this.newNode = newNode;

  }

  @Override
  public String getDialogTitle() {
    if (newNode) {
      return UMLResources.getString(839);
    }
    else {
      return UMLResources.getString(846);
    }
  }

  @Override
  public String getDescription() {
    return UMLResources.getString(898);
  }

  @Override
  public String[] getStereotypeItems() {
    // The combo gets this fixed item list, but the text can still be typed freely because the
    // combo is not created read-only.
    return StereotypeConstants.EMPTY_STEREOTYPES_D;
  }

  @Override
  public String getAreaTitle() {

    if (newNode) {
      return UMLResources.getString(838);
    }
    else {
      return UMLResources.getString(845);
    }
  }

  /**
   * The stereotype combo text is stored as the node's comment.
   */
  @Override
  public void saveStereotype() {
    // The cast assumes the dialog was opened on a NodeEditModel; any other model type throws
    // ClassCastException here.
    NodeEditModel node = (NodeEditModel) schemaModel;
    node.setItemName(nameText.getText());
    // The description field is stored as the node's deployment spec.
    node.setDeploymentSpec(descriptionText.getText());
    node.setDeployed(checkButton.getSelection());
    node.setComment(stereotypeCombo.getText());
  }

  /**
   * OK is disabled, with a message, only when both the trimmed name and the trimmed description
   * are empty. A non-empty name ticks the check box, and this method never unticks it.
   */
  public void validateInput() {
    String nameValue = nameText.getText().trim();
    String descriptionValue = descriptionText.getText().trim();
    boolean enable = true;
    String message = null;
    // For example, a name of three spaces trims to empty and leaves the box unchanged, while a
    // name of "A" ticks it.
    if (!nameValue.equals("")) {
      checkButton.setSelection(true);
    }
    // For example, an empty name with description "x" still enables OK and passes a null message.
    if (nameValue.equals("") && (descriptionValue.equals(""))) {
      enable = false;
      message = UMLResources.getString(947);
    }

    setOkButtonEnabled(enable);
    setErrorMessage(message);
  }

  @Override
  public void createStereotypeGroup(Composite parent) {
    // Two columns place each label to the left of its control, so the controls must be added in
    // label/control pairs.
    Composite main = new Composite(parent, SWT.NONE);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    main.setLayoutData(data);

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginHeight = 5;
    layout.marginWidth = 5;
    main.setLayout(layout);

    Label label = new Label(main, SWT.NULL);
    label.setText(UMLResources.getString(848));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    nameText = new Text(main, SWT.SINGLE | SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    // The width hint gives the empty field a usable starting width; FILL_HORIZONTAL then lets it
    // grow with the dialog.
    data.widthHint = 200;
    nameText.setLayoutData(data);
    // This fires on every edit, including the setText calls in loadStereotype, so validation also
    // runs while the form is being filled.
    nameText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        validateInput();
      }
    });
    nameText.setFocus();

    label = new Label(main, SWT.NULL);
    label.setText(UMLResources.getString(849));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    descriptionText = new Text(main, SWT.SINGLE | SWT.BORDER);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 200;
    descriptionText.setLayoutData(data);
    descriptionText.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {
        validateInput();
      }
    });

    label = new Label(main, SWT.NULL);
    label.setText(UMLResources.getString(847));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    // Style SWT.NULL gives the default editable drop-down combo.
    stereotypeCombo = new Combo(main, SWT.NULL);
    stereotypeCombo.setItems(getStereotypeItems());
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 200;
    stereotypeCombo.setLayoutData(data);

    label = new Label(main, SWT.NULL);
    label.setText(UMLResources.getString(854));
    data = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(data);

    // No listener is added, so ticking or unticking the box never re-runs validateInput.
    checkButton = new Button(main, SWT.CHECK);
    data = new GridData(GridData.FILL_HORIZONTAL);
    checkButton.setLayoutData(data);

  }

  /**
   * Setting nameText fires validateInput, which may tick the box. The check box is set after that,
   * so the stored deployed flag wins. For a new node, the single validateInput call starts the
   * dialog with OK disabled.
   */
  @Override
  public void loadStereotype() {
    if (!newNode) {
      NodeEditModel node = (NodeEditModel) schemaModel;

      String name = node.getItemName();
      // A null name or description leaves its field empty without firing a modify event, so when
      // both are null validateInput is not called while loading.
      if (name != null)
        nameText.setText(name);

      String description = node.getDeploymentSpec();
      if (description != null)
        descriptionText.setText(description);

      checkButton.setSelection(node.isDeployed());

      String stereotype = node.getComment();
      if (stereotype != null)
        stereotypeCombo.setText(stereotype);
    }
    else {
      validateInput();
    }
  }

  /**
   * Returning null means no help context id is supplied for this dialog.
   */
  public String getHelpId() {
    return null;
  }
}
