/*
 * Shows a title-area dialog that edits the name of a single diagram element and, for central
 * buffers, data stores and structured activities, adds a combo with one fixed type entry. Callers
 * must call setEditModel and setDiagram before the dialog area is built, because building the
 * controls and validating both dereference them. Every change to the name field runs
 * validateInput, which refreshes the duplicate-name flag, sets the error message and decides
 * whether OK is enabled. OK, or Enter while OK is enabled, copies a non-blank name into value,
 * records the combo text and refreshes the edited model's label.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.commands.state.SetConcurrencyCommand;
import com.lorsator.uml.ui.editors.controllers.AbstractModelController;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PointEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import java.util.Iterator;
import java.util.List;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Namespace;

public class SinglePropertyDialog extends LorsatorTitleAreaDialog {
    private String labelText;
    private String message;
    /**
     * Holds the initial name and, after OK, the edited name. A blank field leaves the earlier
     * value in place.
     */
    private String value;
    /**
     * Set only in applyChanges, and only when the type combo exists, so it stays null otherwise.
     */
    private String selection;
    private String title;
    private StringDialogField nameField;
    private boolean readOnly;
    private GraphicalEditModel diagram;
    private SchemaEditModel editModel;
    /**
     * The name as it was passed to setFieldValue. Keeping an unchanged name is therefore never
     * reported as a duplicate.
     */
    private String originalValue;
    /**
     * Chooses whether the structured-activity concurrency command runs directly or through the
     * state item controller.
     */
    private boolean newElement;
    /**
     * Result of the last updateNameCheck, read by validateInput.
     */
    private boolean duplicateName;
    /**
     * Namespace in which a default name is generated for a StructuredActivityEditModel.
     */
    private Element contextElement;
    private Combo typeCombo;
    private String comboItem;

    public SinglePropertyDialog(Shell parentShell, String title, String message, String labelText, boolean readOnly) {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.labelText = labelText;
        this.readOnly = readOnly;
    }

    /**
     * Same as the other constructor, but also keeps the element used as the namespace when a
     * structured-activity name is generated.
     */
    public SinglePropertyDialog(Shell parentShell, String title, String message, String labelText, boolean readOnly, Element element) {
        super(parentShell);
        this.title = title;
        this.message = message;
        this.labelText = labelText;
        this.readOnly = readOnly;
        contextElement = element;
    }

    /**
     * Null is stored as "", so value and originalValue can be compared without null checks. For
     * example, setFieldValue(null) gives value "" and originalValue "".
     */
    public void setFieldValue(String value) {
        if (value == null) {
            value = "";
        }
        this.value = value;
        originalValue = value;
    }

    @Override
    public String getFieldValue() {
        return value;
    }

    public void applyChanges() {
        // Trimmed only for this test. For example, "  " leaves value unchanged, while " A " is
        // stored with its spaces.
        if (!nameField.getText().trim().equals("")) {
            value = nameField.getText();
        }
        if (typeCombo != null) {
            selection = typeCombo.getText();
        }
        // A structured activity gets an empty label and a concurrency command built with 1 and
        // true. A new element runs the command at once; an existing one hands it to the state item
        // controller's executeCommand.
        if (editModel instanceof StructuredActivityEditModel) {
            ((StateEditModel) editModel).setLabel("");
            SetConcurrencyCommand command = new SetConcurrencyCommand((StateEditModel) editModel, 1, true);
            if (newElement) {
                command.execute();
            } else {
                ((AbstractModelController) editModel.getDomainFactory().getControllerFactory().getStateItemController()).executeCommand(command);
            }
        }
        // Clears the cache before updateLabel so the label is rebuilt from current data.
        editModel.clearCache();
        editModel.updateLabel();
    }

    public void validateInput() {
        String text = nameField.getText();
        // Runs first so that duplicateName matches the current text before it is tested below.
        updateNameCheck();
        String errorMessage = null;
        boolean valid = true;
        // The listed kinds may have an empty name. All other kinds get resource message 969 when
        // the field is exactly "".
        if (!(editModel instanceof PointEditModel) && !(editModel instanceof ForkJoinEditModel) && !(editModel instanceof CentralBufferEditModel) && !(editModel instanceof InputPinEditModel) && !(editModel instanceof OutputPinEditModel) && !(editModel instanceof DataStoreEditModel) && !(editModel instanceof ActivityParameterEditModel) && !(editModel instanceof ValuePinEditModel) && text.equals("")) {
            errorMessage = UMLResources.getString(969);
            valid = false;
        }
        // Checked after the empty-name test, so a duplicate's message replaces the empty-name
        // message.
        if (duplicateName) {
            errorMessage = UMLResources.getString("DiagramNewWizardPage.error.TypeNameExists");
            valid = false;
        }
        setErrorMessage(errorMessage);
        // A read-only dialog never enables OK, even for a valid name. A null errorMessage clears
        // any earlier error.
        setOkEnabled(!readOnly && valid);
    }

    private void updateNameCheck() {
        // For an activity diagram the container is replaced by the first child of its first child.
        // For a non-empty sequence diagram it is replaced by its first child. The duplicate search
        // runs only if the result is an ActivityDiagramEditModel; otherwise duplicateName is reset
        // to false.
        GraphicalEditModel containerEditModel = diagram.getContainer();
        if (containerEditModel instanceof ActivityDiagramEditModel) {
            containerEditModel = (GraphicalEditModel) ((GraphicalEditModel) containerEditModel.getChildren().get(0)).getChildren().get(0);
        }
        if (containerEditModel instanceof SequenceDiagramEditModel && containerEditModel.getChildren().size() != 0) {
            containerEditModel = (GraphicalEditModel) containerEditModel.getChildren().get(0);
        }
        duplicateName = false;
        if (containerEditModel instanceof ActivityDiagramEditModel) {
            duplicateName = hasDuplicateName();
        }
    }

    private void scanForDuplicateName(GraphicalEditModel model) {
        Iterator iter = model.getChildren().iterator();
        while (iter.hasNext()) {
            Object child = iter.next();
            if (child instanceof PartitionEditModel && !editModel.getClass().isInstance(child)) {
                scanForDuplicateName((GraphicalEditModel) child);
            }
            if (child instanceof StructuredActivityEditModel && !editModel.getClass().isInstance(child)) {
                scanForDuplicateName((CompartmentEditModel) ((StructuredActivityEditModel) child).getChildren().get(0));
            }
            if (child instanceof StateEditModel && !editModel.getClass().isInstance(child)) {
                Iterator iterator = ((StateEditModel) child).getChildren().iterator();
                while (iterator.hasNext()) {
                    CompartmentEditModel comp = (CompartmentEditModel) iterator.next();
                    scanForDuplicateName(comp);
                }
            }
            if (child instanceof ItemEditModel) {
                ItemEditModel editModelValue = (ItemEditModel) (child instanceof ItemEditModel ? child : null);
                if (editModel.getClass().isInstance(editModelValue)) {
                    if (editModelValue.getItemName() != null && editModelValue.getItemName().equals(nameField.getText())) {
                        if (!nameField.getText().equals(originalValue)) {
                            duplicateName = true;
                        }
                    }
                }
            }
        }
    }

    private boolean hasDuplicateName() {
        // If several children are ActivityActivityEditModel, the loop keeps the last one, and only
        // its compartments are searched.
        List diagramList = diagram.getChildren();
        List actElementsList = null;
        for (int i = 0; i < diagramList.size(); i++) {
            if (diagramList.get(i) instanceof ActivityActivityEditModel) {
                actElementsList = ((ActivityActivityEditModel) diagramList.get(i)).getChildren();
            }
        }
        if (!actElementsList.isEmpty()) {
            for (int i = 0; i < actElementsList.size(); i++) {
                if (actElementsList.get(i) instanceof CompartmentEditModel) {
                    Iterator it = ((CompartmentEditModel) actElementsList.get(i)).getChildren().iterator();
                    while (it.hasNext()) {
                        Object child = it.next();
                        // Children that are not StateItemEditModel become null, and
                        // isInstance(null) is false, so they are skipped.
                        StateItemEditModel stateEditModel = (StateItemEditModel) (child instanceof StateItemEditModel ? child : null);
                        // A match needs the same runtime class as the edited model, an equal item
                        // name, and field text that differs from originalValue. For example,
                        // renaming "A" to "B" beside an existing "B" returns true, while leaving
                        // "A" as "A" returns false.
                        if (editModel.getClass().isInstance(stateEditModel)) {
                            if (stateEditModel.getItemName() != null && stateEditModel.getItemName().equals(nameField.getText())) {
                                if (!nameField.getText().equals(originalValue)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Sets the initial OK state. These kinds accept an empty name, so OK starts enabled; all
        // others start disabled until validateInput runs. Some callers pass a flag that is not the
        // read-only state (ValuePinEditCommand passes true for a writable pin), so it is not read
        // here.
        if (editModel instanceof PointEditModel || editModel instanceof ForkJoinEditModel || editModel instanceof ComponentInterfaceEditModel || editModel instanceof StructuredActivityEditModel || editModel instanceof CentralBufferEditModel || editModel instanceof DataStoreEditModel || editModel instanceof ActivityParameterEditModel || editModel instanceof InputPinEditModel || editModel instanceof OutputPinEditModel || editModel instanceof ValuePinEditModel) {
            Button okButton = getButton(IDialogConstants.OK_ID);
            okButton.setEnabled(true);
        } else {
            Button okButton = getButton(IDialogConstants.OK_ID);
            okButton.setEnabled(false);
        }
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // The controls are created before the title and message are set. The validation below
        // reads nameField, so it must already exist.
        Composite composite = (Composite) super.createDialogArea(parent);
        createFieldControls(composite);
        setTitle(title);
        setMessage(message);
        getShell().setText(title);
        // Points and forks skip validation here, so their OK state comes from
        // createButtonsForButtonBar until the text changes.
        if (!(editModel instanceof PointEditModel) && !(editModel instanceof ForkEditModel)) {
            refreshValidation();
        }
        return composite;
    }

    /**
     * Public entry point that only re-runs validateInput.
     */
    public void refreshValidation() {
        validateInput();
    }

    public void setOkEnabled(boolean enabled) {
        // The null check lets this run before the OK button exists, for example when validation
        // happens while the dialog area is being built.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            okButton.setEnabled(enabled);
        }
    }

    @Override
    public void okPressed() {
        // Applies the changes before the superclass closes the dialog, so value and selection are
        // set before the dialog is gone.
        applyChanges();
        super.okPressed();
    }

    private void createFieldControls(Composite composite) {
        Composite container = new Composite(composite, SWT.NONE);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        container.setLayoutData(gd);
        GridLayout gridLayout = new GridLayout();
        // Two columns: a label, then its control. The field spans both columns and the optional
        // combo row fills them with a label and the combo.
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        container.setLayout(gridLayout);
        PixelConverter converter = new PixelConverter(container);
        // The width hint of 50 characters is converted to pixels for the dialog's font.
        int consoleWidthHint = converter.convertWidthInCharsToPixels(50);
        nameField = new StringDialogField();
        nameField.setLabelText(labelText);
        // When the delegate reports isDirty2, value is replaced by a generated name. Component and
        // deployment diagrams get the next "Interface" name in the diagram's represented
        // namespace; structured activities get the next "ActivityNode" name in contextElement.
        // Other cases keep the value from setFieldValue.
        if (((UML2DelegateModel) editModel.getDelegate()).isDirty2()) {
            if (diagram.getContainer() instanceof ComponentDiagramEditModel || diagram.getContainer() instanceof DeploymentDiagramEditModel) {
                Namespace namespace = (Namespace) ((DiagramEditModel) diagram.getContainer()).getRepresentedElement();
                value = getNextDiagramElementName(namespace, "Interface");
            } else if (editModel instanceof StructuredActivityEditModel) {
                value = getNextDiagramElementName((Namespace) contextElement, "ActivityNode");
            }
        }
        // generated default names are not shown in the field
        if (value != null && !value.startsWith("default")) {
            nameField.setText(value);
        }
        // Each edit re-validates, keeping the error message and OK state in step with the text.
        nameField.setDialogFieldListener(new IDialogFieldListener() {
            public void dialogFieldChanged(DialogField field) {
                validateInput();
            }
        });
        nameField.setFocus();
        nameField.doFillIntoGrid(container, 2);
        (nameField.getTextControl(container)).setEditable(!readOnly);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(container));
        LayoutUtil.setWidthHint(nameField.getTextControl(container), consoleWidthHint);
        nameField.getTextControl(container).addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                // 13 is the carriage-return code, so Enter applies the changes and closes the
                // dialog when OK is enabled.
                if (event.keyCode == SWT.CR && isOkEnabled()) {
                    okPressed();
                }
            }
        });
        // The combo holds exactly one entry chosen by the model kind, and index 0 is selected. Its
        // text becomes selection when the changes are applied.
        if (editModel instanceof CentralBufferEditModel || editModel instanceof DataStoreEditModel || editModel instanceof StructuredActivityEditModel) {
            if (editModel instanceof CentralBufferEditModel) {
                comboItem = "centralBuffer";
            } else if (editModel instanceof DataStoreEditModel) {
                comboItem = "DataStore";
            } else {
                comboItem = "structure";
            }
            final String[] items = {comboItem};
            Label label = new Label(container, SWT.NONE);
            label.setText(UMLResources.getString(847));
            label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            typeCombo = new Combo(container, SWT.NONE);
            typeCombo.setItems(items);
            typeCombo.select(0);
            GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
            typeCombo.setLayoutData(gridData);
        }
    }

    public void setDiagram(GraphicalEditModel diagram) {
        this.diagram = diagram;
    }

    public void setEditModel(ItemEditModel pEditModel) {
        editModel = pEditModel;
        // A model with no item name counts as new. Calling setNewElement afterwards overrides
        // this, while calling setEditModel again resets it.
        newElement = pEditModel.getItemName() == null;
    }

    public void setNewElement(boolean pNewElement) {
        newElement = pNewElement;
    }

    /**
     * Returns the combo text captured on OK, or null when no combo was shown or OK was not
     * pressed.
     */
    public String getSelection() {
        return selection;
    }
}
