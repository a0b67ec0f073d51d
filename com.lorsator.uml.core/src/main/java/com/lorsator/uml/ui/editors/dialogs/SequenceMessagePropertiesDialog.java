/*
 * A modal properties dialog for a sequence-diagram message. It reads the message's edit model into
 * text fields, combos and check boxes, and on OK or Apply writes their values back through
 * applyChanges. Subclasses decide which fields exist by implementing createFields, which
 * createLayout calls inside a three-column grid after fieldWidth is computed. Field references
 * start out null and are set only by the create methods a subclass calls, which is why
 * applyChanges and the listener test many of them for null. When a new message is being created,
 * flags are set directly on the model; when an existing message is edited, the check-box changes
 * are bundled into one compound command on the command stack.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.SequenceDiagramEditorPage;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.diagram.ActivationAdjustCommand;
import com.lorsator.uml.diagram.InterfaceClassifierDelegate;
import com.lorsator.uml.diagram.ActivationToggleCommand;
import com.lorsator.uml.diagram.ReturnArrowToggleCommand;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.diagrams.CommandStackHelper;
import com.lorsator.uml.ui.editors.commands.sequence.SequenceSetCreationCommand;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClass;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Lifeline;

/**
 * Message general properties editor dialog.
 */
public abstract class SequenceMessagePropertiesDialog extends LorsatorTitleAreaDialog
{

    /**
     * Project passed to the UML2 class or interface delegates that the instance button builds
     * before opening a method or operation dialog.
     */
    public IProject project;

    /**
     * The edit model element of the message.
     */
    public SequenceMessageEditModel editModel;

    /**
     * Whether this dialog is creating a new message.
     */
    public boolean creating;

    /**
     * Message name combo ('name').
     */
    private ComboDialogField nameCombo;

    /**
     * Statement <b>type</b> combo field ('none','if','for','else,'while' or
     * 'do while').
     */
    private ComboDialogField statementTypeCombo;

    /**
     * Synchronization type combo field.
     */
    private ComboDialogField synchronizationCombo;

    /**
     * Instance edit model of the message source.
     */
    private InstanceEditModel instanceEditModel;

    /**
     * Button that opens the properties dialog of the instance's classifier.
     */
    private SelectionButtonDialogField instanceButton;

    /**
     * Field option check box.
     */
    private SelectionButtonDialogField fieldOptionButton;

    /**
     * Set creation check box.
     */
    private SelectionButtonDialogField setCreationButton;

    /**
     * 'paired' button.
     */
    private SelectionButtonDialogField pairedButton;

    /**
     * 'Provides return' button.
     */
    public SelectionButtonDialogField returnArrowButton;


    /**
     * Listener that processes updates to the dialog.
     */
    public SequenceMessageAdapter listener = new SequenceMessageAdapter();

    /**
     * Message label edit field.
     */
    private StringDialogField messageLabelField;

    /**
     * Sequence number edit field.
     */
    private StringDialogField sequenceNumberField;

    /**
     * Statement label edit field.
     */
    private StringDialogField statementLabelField;

    /**
     * Indicates whether the dialog is read only.
     */
    public boolean readOnly;

    /**
     * Field width in pixels.
     */
    private int fieldWidth;

    /**
     * Suppresses applying the set creation selection when creating.
     */
    private boolean setCreationSuppressed;

    /**
     * Return arrow label edit field.
     */
    public StringDialogField returnArrowField;

    /**
     * Creates a new Message editor dialog.
     */
    public SequenceMessagePropertiesDialog(Shell parentShell, IProject project, SequenceMessageEditModel editModel,
            boolean creating)
    {
        // readOnly is computed once here from the model's editability, so later changes to that
        // editability are not picked up by an open dialog.
        super(parentShell);
        // Adds SWT.RESIZE to the inherited shell style so the user can resize the dialog.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.project = project;
        this.creating = creating;
        this.editModel = editModel;
        this.readOnly = !editModel.isEditable();
    }

    /**
     * Sets the title and message of this dialog.
     */

    public void updateTitle()
    {
        // The title and message come from resource labels, and the pair chosen depends only on the
        // creating flag.
        if (creating)
        {
            setTitle(UMLResources.getLabel(452));
            setMessage(UMLResources.getLabel(453));
        }
        else
        {
            setTitle(UMLResources.getLabel(530));
            setMessage(UMLResources.getLabel(531));
        }
    }

    /**
     * Creates the dialog fields.
     */

    public abstract void createFields(Composite dialogArea);

    /**
     * Applies property changes. This may be called by either the OK button or
     * the Apply button.
     */
    public void applyChanges()
    {
        // The compound command stays null in creation mode, so the execute step at the end runs
        // only when an existing message is edited.
        LorsatorCompoundCommand compoundCommand = null;

        // The self-message subclass skips this step. All other dialogs store the trimmed
        // return-arrow text as the statement when the box is checked, and an empty string
        // otherwise.
        if (!(this instanceof SelfSequenceMessagePropertiesDialog))
        {
            if (returnArrowButton.isSelected())
            {
                editModel.setStatement(returnArrowField.getText().trim());
            }
            else
            {
                editModel.setStatement("");
            }
        }

        // Editing an existing message goes through commands so the change can be undone. Each
        // command is added only if canExecute approves it, so a check box left at the model's
        // current state may add nothing.
        if (!creating)
        {
            // compound command for the provides return, 'synchronous' and
            // 'paired' buttons
            compoundCommand = new LorsatorCompoundCommand();
            compoundCommand.setLabel(UMLResources.getLabel(728));

            // Each block is guarded by a null check because a subclass may not have created that
            // button in createFields.
            if (setCreationButton != null)
            {
                SequenceSetCreationCommand command = new SequenceSetCreationCommand(editModel, setCreationButton.isSelected());
                if (command.canExecute())
                {
                    compoundCommand.add(command);
                }
            }

            if (pairedButton != null)
            {
                // The paired check box drives an activation toggle command.
                ActivationToggleCommand pairedButtonCommand = new ActivationToggleCommand(editModel, pairedButton
                        .isSelected());
                if (pairedButtonCommand.canExecute())
                {
                    compoundCommand.add(pairedButtonCommand);
                }
            }

            if (fieldOptionButton != null)
            {
                // The field-option check box drives an activation adjust command.
                ActivationAdjustCommand fieldOptionButtonCommand = new ActivationAdjustCommand(editModel,
                        fieldOptionButton.isSelected());
                if (fieldOptionButtonCommand.canExecute())
                {
                    compoundCommand.add(fieldOptionButtonCommand);
                }
            }

            if (returnArrowButton != null)
            {
                ReturnArrowToggleCommand returnArrowButtonCommand = new ReturnArrowToggleCommand(editModel,
                        returnArrowButton.isSelected());
                if (returnArrowButtonCommand.canExecute())
                {
                    compoundCommand.add(returnArrowButtonCommand);
                }
            }
        }
        else
        {
            // A new message has no command stack entry yet. Each check box writes its flag
            // straight into the model: return arrow to found, set creation to synchronous, paired
            // to lost, field option to reply.
            if (returnArrowButton != null)
            {
                editModel.setFound(returnArrowButton.isSelected());
            }

            // A caller can block the set-creation value with setSuppressSetCreation, and then the
            // model's synchronous flag is left as it was.
            if ((setCreationButton != null) && !setCreationSuppressed)
            {
                editModel.setSynchronous(setCreationButton.isSelected());
            }

            if (pairedButton != null)
            {
                editModel.setLost(pairedButton.isSelected());
            }

            if (fieldOptionButton != null)
            {
                editModel.setReply(fieldOptionButton.isSelected());
            }
        }

        // The target end holds the return text.
        SequenceEndEditModel targetEndEditModel = (SequenceEndEditModel) editModel.getTargetEnd();
        // The fields from here on are written in both modes. They assume
        // createSequenceNumberField, createSynchronizationCombo and createMessageLabelField have
        // all run.
        editModel.setSequenceNumber(sequenceNumberField.getText());
        // The combo is read-only and is filled only with SynchronizationType names, so its text
        // always maps back through fromLiteral.
        editModel.setSynchronizationType(SynchronizationType.fromLiteral(synchronizationCombo.getText()));
        // The message label text is stored as the target end's return text here, and again as the
        // model's label text further down.
        targetEndEditModel.setReturnText(messageLabelField.getText());

        if (nameCombo != null)
        {
            String name = nameCombo.getText();
            editModel.setSignature(name);
        }
        // The statement type is written only when both the combo and the label field exist, which
        // keeps the combo and its label field applied as a pair.
        if ((statementTypeCombo != null) && (statementLabelField != null))
        {
            // Sets the statement type
            editModel.setStatementType(StatementType.fromLiteral(statementTypeCombo.getText()));
        }

        editModel.resetSelection2();

        editModel.setLabelText(messageLabelField.getText());

        // Nothing is executed if every command was rejected by canExecute, so no empty entry
        // reaches the command stack.
        if ((compoundCommand != null) && (compoundCommand.size() != 0))
        {
            CommandStackHelper.execute(editModel, compoundCommand);
        }

        // updateLabel runs last, after both the direct setters and any executed command, so the
        // label is rebuilt from the final model state.
        editModel.updateLabel();
    }

    /**
     * Handles a button pressed.
     *
     * @param buttonId The button pressed.
     */

    @Override
    public void buttonPressed(int buttonId)
    {
        // Button id 10 is also the button setButtonsEnabled enables as Apply. It applies the
        // changes but, unlike OK, leaves the dialog open.
        if (10 == buttonId)
        {
            applyChanges();
        }
        else
        {
            super.buttonPressed(buttonId);
        }
    }

    /**
     * Refreshes the state of the controls in the dialog.
     */
    public void refreshState()
    {
        // Clears any error and enables OK and Apply unless the dialog is read-only, which undoes
        // the creation-only OK state set in createButtonsForButtonBar.
        setButtonsEnabled(!readOnly);
        setErrorMessage(null);
    }

    /**
     * Builds the reply check box across all three grid columns, starting from the model's reply
     * flag and disabled when the dialog is read-only.
     */
    public void createFieldOptionButton(Composite container)
    {
        fieldOptionButton = new SelectionButtonDialogField(SWT.CHECK);
        fieldOptionButton.setLabelText(UMLResources.getLabel(542));
        fieldOptionButton.setSelection(editModel.isReply());
        fieldOptionButton.doFillIntoGrid(container, 3);
        fieldOptionButton.setDialogFieldListener(listener);
        fieldOptionButton.getSelectionButton(container).setEnabled(!readOnly);
    }

    /**
     * Creates the button bar buttons and enables <b>OK</b> only when creating.
     *
     * @param parent The button bar to receive the buttons.
     */

    @Override
    public void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
        Button okButton = getButton(IDialogConstants.OK_ID);
        // OK starts out enabled only when creating a new message. For an existing message it is
        // enabled once refreshState runs after a field change.
        okButton.setEnabled(creating);
    }

    public void createSetCreationButton(Composite container)
    {
        setCreationButton = new SelectionButtonDialogField(SWT.CHECK);
        setCreationButton.setLabelText(UMLResources.getLabel(535));
        setCreationButton.setSelection(editModel.isSynchronous());
        setCreationButton.doFillIntoGrid(container, 3);
        setCreationButton.setDialogFieldListener(listener);
        setCreationButton.getSelectionButton(container).setEnabled(!readOnly);
        // Checking set creation clears paired, so the two can't both be selected. This listener
        // uses pairedButton without a null check, so createPairedButton must have run before the
        // user can toggle this box.
        setCreationButton.setDialogFieldListener(new IDialogFieldListener()
        {
            // If 'Synchronous' is checked then deselect 'Paired'
            public void dialogFieldChanged(DialogField field)
            {
                if (setCreationButton.isSelected())
                {
                    pairedButton.setSelection(false);
                }
                refreshState();
            }
        });
    }

    public void createPairedButton(Composite container)
    {
        pairedButton = new SelectionButtonDialogField(SWT.CHECK);
        pairedButton.setLabelText(UMLResources.getLabel(536));
        pairedButton.setSelection(editModel.isLost());
        pairedButton.doFillIntoGrid(container, 3);
        pairedButton.setDialogFieldListener(listener);
        pairedButton.getSelectionButton(container).setEnabled(!readOnly);
        // The mirror rule: checking paired clears set creation. This listener also expects
        // setCreationButton to exist.
        pairedButton.setDialogFieldListener(new IDialogFieldListener()
        {
            // If 'Paired' is checked then deselect 'Synchronous'
            public void dialogFieldChanged(DialogField field)
            {
                if (pairedButton.isSelected())
                {
                    setCreationButton.setSelection(false);
                }
                refreshState();
            }
        });
    }

    /**
     * Creates the dialog's contents.
     *
     * @param parent The parent composite to contain the dialog area.
     * @return the dialog area control.
     */

    @Override
    public Control createDialogArea(Composite parent)
    {
        // createLayout calls the subclass's createFields, so all field references exist before
        // updateTitle and before the buttons are created.
        Composite composite = (Composite) super.createDialogArea(parent);
        createLayout(composite);

        updateTitle();
        getShell().setText(UMLResources.getLabel(870));
        return composite;
    }

    /**
     * Creates the message label field.
     */
    public void createMessageLabelField(Composite container)
    {
        messageLabelField = new StringDialogField();
        messageLabelField.setLabelText(UMLResources.getLabel(532));
        messageLabelField.setFocus();
        messageLabelField.setDialogFieldListener(listener);
        // The label text comes from the return label of the message's target end, and shows as
        // empty when that end has no return label.
        final SequenceEndEditModel targetEndEditModel = (SequenceEndEditModel) editModel.getTargetEnd();
        final MessageLabelEditModel returnEditModel = targetEndEditModel.getReturnLabel();
        messageLabelField.setText(returnEditModel == null ? "" : returnEditModel.getMessageText());
        messageLabelField.doFillIntoGrid(container, 3);
        messageLabelField.getTextControl(container).setEditable(!readOnly);
        LayoutUtil.setHorizontalGrabbing(messageLabelField.getTextControl(container));
        LayoutUtil.setWidthHint(messageLabelField.getTextControl(container), fieldWidth);

    }

    /**
     * Creates the name combo field.
     *
     * @param container The container which will hold the widgets.
     */
    public void createNameCombo(Composite container)
    {
        // The combo is editable (DROP_DOWN without READ_ONLY), so the user can type a signature
        // not in the method list. It spans two columns so the instance button fills the third.
        nameCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.BORDER);
        nameCombo.setLabelText(UMLResources.getLabel(533));
        nameCombo.setItems(editModel.getAvailableMethods());
        nameCombo.setDialogFieldListener(listener);
        nameCombo.doFillIntoGrid(container, 2);
        LayoutUtil.setHorizontalGrabbing(nameCombo.getComboControl(container));
        instanceButton = new SelectionButtonDialogField(SWT.PUSH);

        // The enclosing instance of the message source is cached here. The listener uses it later
        // for both the name check and the instance button, so this method must run before either
        // can fire.
        instanceEditModel = (InstanceEditModel) editModel.getSource().getAncestor(InstanceEditModel.class);
        instanceEditModel.getModelElement();
        instanceButton.setDialogFieldListener(listener);
        instanceButton.doFillIntoGrid(container, 1);
        instanceButton.setLabelText(UMLResources.getLabel(1357));
        String name = editModel.getMessageName();
        nameCombo.setText(name == null ? "" : name);
    }

    /**
     * Creates the return-arrow text field, enabled only when the model's found flag is set.
     */
    public void createReturnArrowField(Composite container)
    {
        returnArrowField = new StringDialogField();
        returnArrowField.setLabelText(UMLResources.getString(
                        "UMLSequenceDiagram.properties.returnArrowLabel.label"));
        returnArrowField.setFocus();
        returnArrowField.setDialogFieldListener(listener);
        returnArrowField.setEnabled(editModel.isFound());

        final ReturnArrowEditModel returnArrowEditModel = editModel.getReturnArrow();

        // Text is filled only when a return arrow exists, its target end is a sequence end, and
        // that end has a return label. Otherwise the field keeps its initial text.
        if (returnArrowEditModel != null)
        {
            final SequenceEndEditModel targetEndEditModel = (SequenceEndEditModel) returnArrowEditModel.getTargetEnd();
            if ((targetEndEditModel != null) && (targetEndEditModel.getReturnLabel() != null))
            {
                final MessageLabelEditModel returnEditModel = targetEndEditModel.getReturnLabel();
                returnArrowField.setText(returnEditModel == null ? "" : returnEditModel.getMessageText());
            }
        }
        returnArrowField.doFillIntoGrid(container, 3);
        returnArrowField.getTextControl(container).setEditable(!readOnly);
        LayoutUtil.setHorizontalGrabbing(returnArrowField.getTextControl(container));
        LayoutUtil.setWidthHint(returnArrowField.getTextControl(container), fieldWidth);
    }

    public void createReturnArrowButton(Composite container)
    {
        returnArrowButton = new SelectionButtonDialogField(SWT.CHECK);
        returnArrowButton.setLabelText(UMLResources.getLabel(537));
        // The return arrow check box starts from the model's found flag, the same flag creation
        // mode writes back in applyChanges.
        returnArrowButton.setSelection(editModel.isFound());
        returnArrowButton.doFillIntoGrid(container, 3);
        returnArrowButton.setDialogFieldListener(listener);
        returnArrowButton.getSelectionButton(container).setEnabled(!readOnly);
    }

    /**
     * Creates the sequence number field.
     *
     * @param container The container which will hold the widgets.
     */
    public void createSequenceNumberField(Composite container)
    {
        sequenceNumberField = new StringDialogField();
        sequenceNumberField.setLabelText(UMLResources.getLabel(534));
        // A null sequence number is shown as an empty string so the field never holds null text.
        String sequenceNumber = editModel.getSequenceNumber();
        sequenceNumberField.setText(sequenceNumber == null ? "" : sequenceNumber);
        sequenceNumberField.doFillIntoGrid(container, 3);
        LayoutUtil.setHorizontalGrabbing(sequenceNumberField.getTextControl(container));
        sequenceNumberField.setDialogFieldListener(listener);
        // When sequence numbers are generated automatically, the field is read-only even in an
        // editable dialog, though applyChanges still writes its text back.
        sequenceNumberField.getTextControl(container).setEditable(
                !readOnly && !SequenceDiagramEditorPage.useSequenceNumberAutoGeneration());
    }

    /**
     * Creates the statement type combo ('none', 'if', 'else', 'for', 'while',
     * 'do while').
     *
     * @param container The container composite.
     */
    public void createStatementTypeCombo(Composite container)
    {
        statementTypeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.BORDER);
        statementTypeCombo.setLabelText(UMLResources.getLabel(570));
        statementTypeCombo.setItems(new String[] { StatementType.NONE.getName(), StatementType.IF.getName(),
                StatementType.ELSE.getName(), StatementType.FOR.getName(), StatementType.WHILE.getName(),
                StatementType.DO_WHILE.getName() });
        // The combo is filled with all six statement kinds in a fixed order and starts on the
        // model's current kind.
        statementTypeCombo.setText(editModel.getStatementType().getName());
        statementTypeCombo.setDialogFieldListener(listener);
        statementTypeCombo.doFillIntoGrid(container, 3);
        statementTypeCombo.getComboControl(container).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(statementTypeCombo.getComboControl(container));
    }

    /**
     * Creates the statement label field.
     *
     * @param container The container composite.
     */
    public void createStatementLabelField(Composite container)
    {
        statementLabelField = new StringDialogField();
        statementLabelField.setLabelText(UMLResources.getLabel(571));

        final SequenceEndEditModel targetEndEditModel = (SequenceEndEditModel) editModel.getTargetEnd();
        final MessageLabelEditModel messageEditModel = targetEndEditModel.getMessageLabel();
        statementLabelField.setText(messageEditModel == null ? "" : messageEditModel.getMessageText());

        statementLabelField.setDialogFieldListener(listener);
        statementLabelField.doFillIntoGrid(container, 3);
        // The statement label can be edited only for a statement type other than NONE. The
        // listener updates this when the statement type combo changes.
        statementLabelField.getTextControl(container).setEditable(!readOnly
                && !(editModel.getStatementType().getName().equals(StatementType.NONE.getName())));
        LayoutUtil.setHorizontalGrabbing(statementLabelField.getTextControl(container));
    }

    /**
     * Creates the synchronization combo field.
     *
     * @param container The container composite.
     */
    public void createSynchronizationCombo(Composite container)
    {
        // READ_ONLY stops free text, so the user can choose only one of the two synchronization
        // names.
        synchronizationCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        synchronizationCombo.setLabelText(UMLResources.getLabel(541));
        synchronizationCombo.setItems(new String[] { SynchronizationType.SYNCHRONOUS.getName(),
                SynchronizationType.ASYNCHRONOUS.getName() });

        synchronizationCombo.setText(editModel.getSynchronizationType().getName());

        synchronizationCombo.doFillIntoGrid(container, 3);
        synchronizationCombo.setDialogFieldListener(listener);
        synchronizationCombo.getComboControl(container).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(synchronizationCombo.getComboControl(container));
    }

    /**
     * Both lookups can return null before the button bar exists, so each button is changed only if
     * it was found.
     */
    public void setButtonsEnabled(boolean enabled)
    {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null)
        {
            okButton.setEnabled(enabled);
        }
        Button applyButton = getButton(10);
        if (applyButton != null)
        {
            applyButton.setEnabled(enabled);
        }
    }

    @Override
    public void okPressed()
    {
        // Changes are applied before super.okPressed closes the dialog, while the field widgets
        // still exist.
        applyChanges();
        super.okPressed();
    }

    /**
     * Creates the layout of the property page.
     */
    private void createLayout(Composite parent)
    {
        // The grid has three columns, the span every field uses when filling itself in.
        Composite dialogComposite = new Composite(parent, SWT.NONE);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        dialogComposite.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        gridLayout.marginHeight = 5;
        gridLayout.marginWidth = 5;
        dialogComposite.setLayout(gridLayout);
        // Fifty average characters converted to pixels. It is computed before createFields so the
        // message label and return arrow fields can use it as their width hint.
        fieldWidth = new PixelConverter(dialogComposite).convertWidthInCharsToPixels(50);
        createFields(dialogComposite);
    }

    /**
     * Listener for this dialog. Reacts to changes of the name combo, the
     * statement type combo and the instance button.
     */

    private class SequenceMessageAdapter implements IDialogFieldListener
    {
        /**
         * A single shared listener tells fields apart by identity. A name change re-derives set
         * creation, a statement type change toggles whether the statement label can be edited, and
         * the instance button opens a class or operation dialog. Every path ends in refreshState.
         */
        public void dialogFieldChanged(DialogField field)
        {
            // If the selected signature begins with the instance type's simple name, set creation
            // is checked. For example, with type Order, "Order(int)" checks the box and
            // "getOrder()" clears it. Nothing changes when the instance has no Java type.
            if (field == nameCombo)
            {
                if (setCreationButton != null)
                {
                    final IType type = (IType) instanceEditModel.getModelElement();
                    if (type != null)
                    {
                        boolean selected = nameCombo.getText().startsWith(type.getElementName());
                        setCreationButton.setSelection(selected);
                    }
                }
            }
            else if (field == statementTypeCombo)
            {
                // Sets the statement label editable state
                statementLabelField.getTextControl(null).setEditable(
                        !(statementTypeCombo.getText().equals(StatementType.NONE.getName())));
            }
            else if (field == instanceButton)
            {

                // The classifier is resolved from the Java type when there is one. Otherwise it
                // comes from the represented element, either directly as a Classifier or through a
                // Lifeline's represented type.
                IDomainFactory domainFactory = editModel.getDomainFactory();
                IEditModelFactory editModelFactory = domainFactory.getEditModelFactory();
                final IType type = (IType) instanceEditModel.getModelElement();
                final Classifier classifier;
                if (type != null)
                {
                    classifier = UMLModelCore.findClassifierByType(editModel.getProject(), type);
                }
                else
                {
                    final Object element = instanceEditModel.getRepresentedElement();
                    if (element instanceof Classifier)
                    {
                        classifier = (Classifier) element;
                    }
                    else
                    {
                        classifier = (Classifier) ((Lifeline) element).getRepresents().getType();
                    }
                }

                ClassifierEditModel editModel = null;
                UML2DelegateClassifier delegate = null;
                // This local editModel shadows the dialog's field, so the message model is reached
                // as SequenceMessagePropertiesDialog.this.editModel. A class gets a class edit
                // model and delegate, and an interface gets an interface edit model and delegate.
                if (classifier instanceof org.eclipse.uml2.uml.Class)
                {
                    editModel = editModelFactory.createClassEditModel();
                    delegate = new UML2DelegateClass((ClassEditModel) editModel,
                            (org.eclipse.uml2.uml.Class) classifier, project, domainFactory);
                }
                else if (classifier instanceof Interface)
                {
                    editModel = editModelFactory.createInterfaceEditModel(InterfaceKind.CLASSIFIER);
                    delegate = new InterfaceClassifierDelegate((InterfaceEditModel) editModel,
                            (Interface) classifier, project, domainFactory);
                }

                // The new classifier edit model is attached to the message model's owner so the
                // dialog it opens works inside the same diagram.
                editModel.attachDelegate(delegate, SequenceMessagePropertiesDialog.this.editModel.getOwnerModel());

                IMethod initMethod = null;

                // The method names are captured before the dialog opens so any name added by the
                // dialog can be found afterwards.
                Collection existingList = Arrays.asList(SequenceMessagePropertiesDialog.this.editModel
                        .getAvailableMethods());

                IModelElementPropertiesDialog dialog;
                // A method dialog is used only when set creation is checked and the classifier has
                // no "UML" annotation. Every other case opens an operation dialog.
                if ((setCreationButton != null) && setCreationButton.isSelected()
                        && (classifier.getEAnnotation("UML") == null))
                {
                    dialog = PointsFactory.getClassDiagramPoints().createMethodDialog(UMLPlugin.getShell(),
                                    editModel, initMethod, true);
                }
                else
                {
                    dialog = PointsFactory.getClassDiagramPoints().createOperationDialog(UMLPlugin.getShell(),
                                    editModel, null, true);
                }

                // An index of 0 reloads the combo from the message model. Each name not in the
                // earlier list becomes the combo text, so the last new one wins: if a() and b()
                // become a(), b(), c(), then c() is selected.
                if (dialog.getIndex() == 0)
                {
                    nameCombo.setItems(SequenceMessagePropertiesDialog.this.editModel.getAvailableMethods());

                    for (Iterator i = Arrays.asList(nameCombo.getItems()).iterator(); i.hasNext();)
                    {
                        String item = (String) i.next();
                        if (!existingList.contains(item))
                        {
                            nameCombo.setText(item);
                        }
                    }
                }
            }
            // Runs for every field change, so OK and Apply become enabled after any edit in an
            // editable dialog.
            refreshState();
        }
    }

    /**
     * The flag is read only in the creating branch of applyChanges, so it has no effect when
     * editing an existing message.
     */
    public void setSuppressSetCreation(boolean suppressSetCreation)
    {
        this.setCreationSuppressed = suppressSetCreation;
    }

    /**
     * These three getters expect their check box to have been created and do not test for null.
     */
    public boolean isSetCreationSelected()
    {
        return setCreationButton.isSelected();
    }

    public boolean isPairedSelected()
    {
        return pairedButton.isSelected();
    }

    public boolean isReturnArrowSelected()
    {
        return returnArrowButton.isSelected();
    }

    /**
     * Returns the message label text, the same text applyChanges stores as return text and label
     * text.
     */
    @Override
    public String getFieldValue()
    {
        return messageLabelField.getText();
    }

    /**
     * The static accessors expose private fields to other code. Each returns null until the
     * matching create method has run.
     */
    public static ComboDialogField getNameCombo(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.nameCombo;
    }

    public static SelectionButtonDialogField getSetCreationButton(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.setCreationButton;
    }

    public static InstanceEditModel getInstanceEditModel(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.instanceEditModel;
    }

    public static ComboDialogField getStatementTypeCombo(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.statementTypeCombo;
    }

    public static StringDialogField getStatementLabelField(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.statementLabelField;
    }

    public static SelectionButtonDialogField getInstanceButton(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.instanceButton;
    }

    public static SelectionButtonDialogField getPairedButton(
            SequenceMessagePropertiesDialog sequenceMessagePropertiesDialog)
    {
        return sequenceMessagePropertiesDialog.pairedButton;
    }

}
