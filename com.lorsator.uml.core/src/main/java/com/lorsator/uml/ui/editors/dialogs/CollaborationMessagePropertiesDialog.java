/*
 * Edits a collaboration message's condition, signature, operation, parameters, synchronization,
 * arguments and owner in a tabbed dialog. createTabs builds a General tab before the base class's
 * tabs. That tab creates the fields, then the modify listeners, then copies the edit model's
 * values into the fields, in that order. validateInput enables or disables the OK and id-10
 * buttons. applyChanges writes every field back to the model before calling the base
 * implementation, and button id 10 triggers it without going through the base buttonPressed.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;

import java.util.Arrays;
import java.util.List;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class CollaborationMessagePropertiesDialog extends WirePropertiesSelectionDialog {

    /**
     * Public flag chosen at construction; updateTitle uses it to pick between the create and edit
     * strings.
     */
    public boolean creating;

    /**
     * The message model edited here; loadValues skips filling the fields when it is null.
     */
    private CollaborationMessageEditModel editModel32;

    private Combo signatureCombo;

    private Combo synchronizationCombo;

    /**
     * A list view of the model's signature choices; the signature listener checks the typed text
     * against it to decide whether the condition field is enabled.
     */
    private List choices;

    private Text conditionText;

    private Text argumentsText;

    private Text ownerText;

    private Text operationText;

    private Text parametersText;

    public CollaborationMessagePropertiesDialog(Shell shell, CollaborationMessageEditModel editModel, boolean creating) {
        super(shell);
        // SWT.RESIZE is OR-ed into the existing shell style, so the other style bits are kept.
        this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
        this.creating = creating;
        this.editModel32 = editModel;
    }

    /**
     * Uses getShell(), so it must run once the shell exists; createDialogArea calls it right after
     * the base area is built.
     */
    public void updateTitle() {
        if (creating) {
            this.setTitle(UMLResources.getString(586));
            this.setMessage(UMLResources.getString(587));
            getShell().setText(UMLResources.getString(889));
        }
        else {
            this.setTitle(UMLResources.getString(733));
            this.setMessage(UMLResources.getString(734));
            getShell().setText(UMLResources.getString(883));
        }
    }

    /**
     * Each create method adds a label and a control to the two-column grid, so this call order is
     * the top-to-bottom row order.
     */
    public void createFields(Composite container) {
        createSignatureField(container);
        createConditionField(container);
        createOperationField(container);
        createParametersField(container);
        createSynchronizationField(container);
        createArgumentsField(container);
        createOwnerField(container);
    }

    /**
     * Needs operationText, conditionText and signatureCombo to exist, so createFields must run
     * first. Because loadValues runs afterwards, its setText calls fire these listeners, and the
     * condition state and validation then reflect the loaded values.
     */
    public void addListeners() {

        operationText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                validateInput();
            }
        });

        conditionText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                validateInput();
            }
        });

        signatureCombo.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // a condition only applies to a signature outside the predefined choices
                conditionText.setEnabled(!(choices.contains(signatureCombo.getText())));
                validateInput();
            }
        });
    }

    @Override
    public void applyChanges() {

        // A disabled condition is stored as null. For example, picking a signature that is in
        // choices disables the field, and any condition text is dropped on apply.
        editModel32.setCondition(conditionText.isEnabled() ? conditionText.getText() : null);

        editModel32.setArguments(argumentsText.getText());

        editModel32.setOwner(ownerText.getText());

        editModel32.setOperation(operationText.getText());

        editModel32.setParameters(parametersText.getText());

        editModel32.setSignature(signatureCombo.getText());

        // The read-only combo holds only the two SynchronizationType names, and fromLiteral maps
        // the chosen name back to the type.
        editModel32.setSynchronization(SynchronizationType.fromLiteral(synchronizationCombo.getText()));

        // The base class's apply runs after this dialog's fields are written to the model.
        super.applyChanges();
    }

    @Override
    public void buttonPressed(int id) {
        // Id 10 applies the changes and does not call super, so the base handling for that id is
        // skipped; setButtonsEnabled toggles the same id.
        if (10 == id) {
            applyChanges();
        }
        else {
            super.buttonPressed(id);
        }
    }

    public void validateInput() {
        String errorMessage = null;
        boolean enabled = true;
        String conditionStr = conditionText.getText();
        String signatureStr = operationText.getText();
        String nameStr = signatureCombo.getText();

        // Rule: a condition or operation needs a signature. For example, signature "" with
        // operation "foo" disables the buttons, while all three empty is accepted. Unlike the
        // other dialogs, the values are not trimmed.
        if (nameStr.equals("") && (!conditionStr.equals("") || !signatureStr.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
            enabled = false;
            errorMessage = UMLResources.getString(980);
        }

        setButtonsEnabled(enabled);
        setErrorMessage(errorMessage);
    }

    /**
     * Create the Buttons to be displayed on the ButtonBar.
     * 
     * @param parent
     *            the parent composite of the component.
     */
    @Override
    public void createButtonsForButtonBar(Composite parent) {
        // Both buttons are created as non-default, and focus goes to OK.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        getButton(IDialogConstants.OK_ID).setFocus();
    }

    /**
     * Overriding the base class.
     * 
     * @param parent
     *            The parent composite to contain the dialog area; must not be
     *            null
     */
    @Override
    public Control createDialogArea(Composite parent) {
        // The base creates the area first, so the shell exists when updateTitle sets the title,
        // message and shell text.
        Composite container = (Composite) super.createDialogArea(parent);
        updateTitle();
        return container;
    }

    /**
     * Creates the signature combo, offering the model's predefined signatures.
     */
    public void createSignatureField(Composite container) {
        Label label = new Label(container, SWT.NONE);
        label.setText(UMLResources.getString(739));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        signatureCombo = new Combo(container, SWT.DROP_DOWN);
        String[] values = editModel32.getSignatureChoices();
        // Arrays.asList wraps the same array given to the combo; the list is used only for
        // contains checks.
        choices = Arrays.asList(values);
        signatureCombo.setItems(values);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        signatureCombo.setLayoutData(data);
    }

    public void createParametersField(Composite container) {
        Label label = new Label(container, SWT.NONE);
        label.setText(UMLResources.getString(740));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        parametersText = new Text(container, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        parametersText.setLayoutData(data);
    }

    public void createSynchronizationField(Composite container) {
        Label label = new Label(container, SWT.NONE);
        label.setText(UMLResources.getString(719));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // READ_ONLY stops free typing, so only the two names below can be chosen.
        synchronizationCombo = new Combo(container, SWT.READ_ONLY);
        synchronizationCombo.setItems(new String[] { SynchronizationType.SYNCHRONOUS.getName(), SynchronizationType.ASYNCHRONOUS.getName() });
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        synchronizationCombo.setLayoutData(data);
    }

    @Override
    public void createTabs(TabFolder tabFolder) {
        // Created before super.createTabs so General is the first tab.
        createGeneralTab(tabFolder);
        super.createTabs(tabFolder);
    }

    /**
     * getButton returns null for an id that was never created, so each button is checked before it
     * is enabled or disabled.
     */
    public void setButtonsEnabled(boolean enabled) {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null)
            okButton.setEnabled(enabled);

        Button finishButton = getButton(10);
        if (finishButton != null)
            finishButton.setEnabled(enabled);
    }

    private void createConditionField(Composite container) {
        {
            Label label = new Label(container, SWT.NONE);
            label.setText(UMLResources.getString(738));
            label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }

        conditionText = new Text(container, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        conditionText.setLayoutData(data);
    }

    private void createArgumentsField(Composite container) {
        Label label = new Label(container, SWT.NONE);
        label.setText(UMLResources.getString(736));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        argumentsText = new Text(container, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        argumentsText.setLayoutData(data);
    }

    private void createGeneralTab(TabFolder tabFolder) {
        Composite container = new Composite(tabFolder, SWT.NONE);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        container.setLayoutData(data);

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        container.setLayout(layout);

        TabItem generalTab = new TabItem(tabFolder, SWT.NONE);
        generalTab.setText(UMLResources.getString(54));
        generalTab.setControl(container);
        generalTab.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));

        // The order fields, then listeners, then values is required; see addListeners.
        createFields(container);
        addListeners();
        loadValues();
    }

    private void createOwnerField(Composite container) {
        Label label = new Label(container, SWT.NONE);
        label.setText(UMLResources.getString(735));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        ownerText = new Text(container, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        ownerText.setLayoutData(data);
    }

    private void createOperationField(Composite container) {
        Label label = new Label(container, SWT.NONE);
        label.setText(UMLResources.getString(737));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        operationText = new Text(container, SWT.SINGLE | SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        operationText.setLayoutData(data);
    }

    /**
     * With no model, the fields stay empty.
     */
    private void loadValues() {
        if (editModel32 == null) {
            return;
        }

        String condition = editModel32.getCondition();
        String arguments = editModel32.getArguments();
        String owner = editModel32.getOwner();
        String operation = editModel32.getOperation();
        SynchronizationType synchronization = editModel32.getSynchronization();
        String parameters = editModel32.getParameters();
        String signature = editModel32.getSignature();

        // Null strings become "" because SWT's setText rejects null with an
        // IllegalArgumentException.
        if (condition == null)
            condition = ""; //$NON-NLS-1$
        if (arguments == null)
            arguments = ""; //$NON-NLS-1$
        if (owner == null)
            owner = ""; //$NON-NLS-1$
        if (operation == null)
            operation = ""; //$NON-NLS-1$
        if (parameters == null )
            parameters = ""; //$NON-NLS-1$
        if( signature == null) 
            signature = ""; //$NON-NLS-1$

        conditionText.setText(condition);
        argumentsText.setText(arguments);
        ownerText.setText(owner);
        operationText.setText(operation);
        parametersText.setText(parameters);
        signatureCombo.setText(signature);
        synchronizationCombo.setText(synchronization.getName());

    }

}
