/*
 * Creates or edits an enumeration in a profile diagram: its name and an ordered list of literal
 * names. The constructor records the profile's existing enumerations and, as the original
 * literals, the titles of the children of the enumeration's first compartment. validate enables OK
 * only for a non-empty name that is unchanged or not already used in the profile, and it runs on
 * every name edit and list change. On OK, creating mode exposes the name and literals through
 * getters. Editing mode builds an EnumerationEditCommand only when the name or literal list
 * changed. New literals come from a nested dialog that rejects empty or duplicate entries.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.EnumerationEditCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Profile;

/**
 * After the dialog closes, callers read getEnteredName and getLiterals when creating, or
 * getCommand when editing. getCommand stays null if nothing changed.
 */
public class EnumerationDialog extends LorsatorTitleAreaDialog {

    private Command command;

    private EnumerationEditModel editModel;

    /**
     * A snapshot of the literal titles at construction. okPressed compares it with the current
     * list to decide whether a command is needed.
     */
    private final List/* of String */originalLiterals = new ArrayList();

    /**
     * Stays null unless OK is pressed in creating mode.
     */
    private List/* of String */literals;

    private ListDialogField literalList;

    private ProfileDiagramEditModel profileDiagramModel;

    private String resultName;

    private StringDialogField nameField;

    /**
     * Read once, at construction. In editing mode this includes the enumeration itself, which is
     * why validate skips the duplicate scan when the name equals the current title.
     */
    private Enumeration[] existingEnumerations;

    private boolean creating;

    public EnumerationDialog(Shell parent, ProfileDiagramEditModel profileDiagramModel,
            EnumerationEditModel editModel, boolean creating) {

        super(parent);

        this.profileDiagramModel = profileDiagramModel;
        this.editModel = editModel;
        this.existingEnumerations = UMLProfileModelHelper
                .getOwnedEnumerations((Profile) profileDiagramModel.getModelElement());

        // Takes the enumeration's first child as a compartment and each of its children as a
        // graphical model whose title is a literal name.
        for (final Iterator iter = ((CompartmentEditModel) editModel
                .getChildren()
                .get(0))
                .getChildren()
                .iterator(); iter.hasNext();) {

            GraphicalEditModel concreteEditModel = (GraphicalEditModel) iter.next();
            originalLiterals.add(concreteEditModel.getTitle());
        }

        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.creating = creating;
    }

    public List/* of String */getLiterals() {
        return literals;
    }

    public String getEnteredName() {
        return resultName;
    }

    public Command getCommand() {
        return command;
    }

    /**
     * Checks only the name. For example, when editing "Color", keeping "Color" passes without a
     * scan. Typing "Size" while the profile already owns an enumeration named "Size" sets an error
     * and disables OK. An empty name always fails first.
     */
    public void validate() {
        String errorMessage = null;
        boolean enable = true;

        String name = nameField.getText();

        if (name.equals("")) {//$NON-NLS-1$

            errorMessage = UMLResources.getString(1199);
            enable = false;
        } else if (!name.equals(editModel.getTitle())) {

            for (int i = 0; i < existingEnumerations.length; ++i) {

                if (name.equals(existingEnumerations[i].getName())) {

                    errorMessage = UMLResources.getString(1200);
                    enable = false;
                    break;
                }
            }

        }
        setErrorMessage(errorMessage);
        setButtonsEnabled(enable);
    }

    /**
     * @see org.eclipse.jface.window.Window#createButtonBar(Composite)
     */
    @Override
    public Control createButtonBar(Composite parent) {

        // OK stays disabled until validate runs, which happens on a name edit or on a change to
        // the literal list.
        Control buttonControl = super.createButtonBar(parent);
        // The superclass has just created the buttons, so the OK button exists here.
        Button button = getButton(IDialogConstants.OK_ID);
        button.setEnabled(false);
        return buttonControl;

    }

    /**
     * @see Dialog#createDialogArea(Composite)
     */
    @Override
    public Control createDialogArea(Composite parent) {

        Composite composite = (Composite) super.createDialogArea(parent);

        createFields(composite);

        // Creating and editing use different resource strings for the title area and the shell
        // text. The message is cleared in both cases.
        if (creating) {
            setTitle(UMLResources.getString(1195));
            setMessage("");
            getShell().setText(UMLResources.getString(1196));
        } else {
            setTitle(UMLResources.getString(1197));
            setMessage("");
            getShell().setText(UMLResources.getString(1198));
        }

        return composite;
    }

    /**
     * Enables or disables the OK button and the button with id 10, skipping any that are missing.
     */
    public void setButtonsEnabled(boolean enable) {
        Button button = getButton(IDialogConstants.OK_ID);
        if (button != null) {
            button.setEnabled(enable);
        }
        button = getButton(10);
        if (button != null) {
            button.setEnabled(enable);
        }
    }

    /**
     * @see Dialog#okPressed()
     */
    @Override
    public void okPressed() {
        // In creating mode, nothing is compared and no command is built. The caller uses the raw
        // name and literal list instead.
        if (creating) {

            resultName = nameField.getText();
            literals = literalList.getElements();

        } else {
            List currentLiterals = literalList.getElements();

            // List.equals compares size, order and each element. For example, ["A","B"] against
            // ["A","B","C"] counts as a change, while the same name with an identical list leaves
            // command null.
            if (!nameField.getText().equals(editModel.getTitle()) || !originalLiterals.equals(currentLiterals)) {

                EnumerationEditCommand enumerationEditor = new EnumerationEditCommand(editModel);
                enumerationEditor.setName(nameField.getText());
                enumerationEditor.setLiteralNames(currentLiterals);
                command = enumerationEditor;
            }
        }

        // Closes the dialog with the OK return code after the results are recorded.
        super.okPressed();
    }

    private void createFields(Composite composite) {

        Composite main = new Composite(composite, SWT.NONE);

        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        main.setLayoutData(gridData);

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;

        main.setLayout(layout);

        // Converts character counts into pixels for the current font, sizing the name text to
        // about 50 characters.
        PixelConverter converter = new PixelConverter(main);

        nameField = new StringDialogField();
        nameField.setLabelText(UMLResources.getString(519));

        if (editModel.getTitle() != null) {
            nameField.setText(editModel.getTitle());
        }

        // Revalidates on every edit of the name field.
        nameField.setDialogFieldListener(new StereotypeAdapter());

        nameField.doFillIntoGrid(main, 3);

        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(main));

        int nameFieldWidthHint = converter.convertWidthInCharsToPixels(50);

        LayoutUtil.setWidthHint(nameField.getTextControl(main), nameFieldWidthHint);

        nameField.getTextControl(main).addKeyListener(new KeyAdapter() {

            // Pressing Enter in the name field revalidates first, so a stale enabled state cannot
            // submit an invalid name.
            public void keyPressed(KeyEvent event) {
                // Enter revalidates and submits through okPressed only when OK is enabled.
                if (event.keyCode == SWT.CR) {
                    validate();
                    if (isOkEnabled()) {
                        okPressed();
                    }
                }
            }
        });

        nameField.setFocus();

        LabelProvider operationLabelProvider = new LabelProvider() {

            @Override
            public String getText(Object element) {
                return element.toString();
            }
        };

        // Entry 1 stays null, so only the add button (index 0) and the remove button (index 2) get
        // labels.
        String[] buttonLabels = new String[3];
        buttonLabels[0] = NewWizardMessages.NewTypeWizardPage_interfaces_add;
        buttonLabels[2] = NewWizardMessages.NewTypeWizardPage_interfaces_remove;

        LiteralAdapter listAdapter = new LiteralAdapter();

        // Pressing the add button calls LiteralAdapter.customButtonPressed. Removal is done by the
        // list field itself through setRemoveButtonIndex.
        literalList = new ListDialogField(listAdapter, buttonLabels, operationLabelProvider);
        literalList.setElements(originalLiterals);

        literalList.setDialogFieldListener(listAdapter);
        literalList.setLabelText(UMLResources.getString(382));
        // button index 1 has no label

        literalList.setRemoveButtonIndex(2);

        literalList.doFillIntoGrid(main, 3);

    }

    /**
     * Serves as the name field's listener. It only triggers validate, and changeControlPressed
     * does nothing.
     */
    private class StereotypeAdapter implements IDialogFieldListener, IStringButtonAdapter {

        public void changeControlPressed(DialogField field) {
            // nothing
        }

        /**
         * Revalidates the dialog when the name changes.
         */
        public void dialogFieldChanged(DialogField field) {
            validate();
        }
    }

    private class LiteralAdapter implements IListAdapter, IDialogFieldListener {

        /**
         * @see IListAdapter#customButtonPressed(ListDialogField, int)
         */
        public void customButtonPressed(ListDialogField field, int index) {
            // A cancelled prompt returns null, so nothing is added and validate is not called from
            // here.
            if (field == literalList) {
                String newLiteral = promptNewLiteral();
                if (newLiteral != null) {
                    literalList.addElement(newLiteral);
                    validate();
                }
            }
        }

        public void selectionChanged(ListDialogField field) {
        }

        public void doubleClicked(ListDialogField field) {
        }

        /**
         * @see IDialogFieldListener
         */
        public void dialogFieldChanged(DialogField field) {
            validate();
        }

    }

    /**
     * Passes the current list elements so the prompt can reject a literal that is already listed.
     * Returns null unless the prompt closes with OK.
     */
    private String promptNewLiteral() {
        List elements = literalList.getElements();

        NewLiteralDialog newLiteralDialog = new NewLiteralDialog(UMLPlugin.getShell(), elements);

        newLiteralDialog.create();

        if (newLiteralDialog.open() == Window.OK) {
            return newLiteralDialog.getLiteral();
        }
        return null;
    }

    /**
     * A small modal prompt for one literal name. OK is enabled only while the entered text is
     * non-empty and not already among the existing literals.
     */
    private class NewLiteralDialog extends Dialog {

        private Label messageLabel;

        private List existingLiterals;

        private StringDialogField literalField;

        public NewLiteralDialog(Shell parent, List existingLiterals) {
            super(parent);
            setShellStyle(getShellStyle() | SWT.RESIZE);
            this.existingLiterals = existingLiterals;
        }

        /**
         * Returns the entered literal.
         */
        public String getLiteral() {
            return literalField.getText();
        }

        /**
         * @see org.eclipse.jface.window.Window#createButtonBar(Composite)
         */
        @Override
        public Control createButtonBar(Composite parent) {

            Control buttonControl = super.createButtonBar(parent);
            // OK starts disabled because the literal field is empty when the dialog opens.
            Button button = getButton(IDialogConstants.OK_ID);
            button.setEnabled(false);
            return buttonControl;
        }

        /**
         * @see Dialog#createDialogArea(Composite)
         */
        @Override
        public Control createDialogArea(Composite parent) {

            Composite composite = (Composite) super.createDialogArea(parent);

            createDialogFields(composite);

            getShell().setText(UMLResources.getString(373));

            return composite;
        }

        /**
         * The OK button may not exist yet, since Dialog creates the dialog area before the button
         * bar. For example, with existing literals ["RED","GREEN"], typing "RED" shows the
         * duplicate message and disables OK, while "BLUE" clears the message and enables OK. The
         * match is exact and case-sensitive.
         */
        private void validateInput() {
            Button okButton = getButton(IDialogConstants.OK_ID);
            if (okButton == null) {
                return;
            }
            String errorMessage = null;
            String literal = literalField.getText();

            if (literal == null || literal.equals("")) {//$NON-NLS-1$

                errorMessage = UMLResources.getString(377);
            } else if (existingLiterals.contains(literal)) {

                errorMessage = UMLResources.getFormattedString(380, literal);
            }

            okButton.setEnabled(errorMessage == null);

            messageLabel.setText(errorMessage == null ? "" : errorMessage);//$NON-NLS-1$
        }

        private void createDialogFields(Composite composite) {

            Composite main = new Composite(composite, SWT.NONE);

            int numColumns = 2;
            GridLayout layout = new GridLayout();
            layout.numColumns = numColumns;
            layout.marginHeight = 5;
            layout.marginWidth = 5;
            main.setLayout(layout);

            IDialogFieldListener adapter = new IDialogFieldListener() {

                public void dialogFieldChanged(DialogField field) {
                    validateInput();
                }
            };

            // Added before the literal field, so error messages appear above the input.
            messageLabel = new Label(main, SWT.NONE);
            GridData data = new GridData(GridData.FILL_HORIZONTAL);
            data.horizontalSpan = 3;
            messageLabel.setLayoutData(data);

            literalField = new StringDialogField();
            literalField.setDialogFieldListener(adapter);
            literalField.setLabelText(UMLResources.getString(375));
            literalField.doFillIntoGrid(main, 2);

            // Widens the literal text to about 50 characters for the dialog's font.
            LayoutUtil.setWidthHint(literalField.getTextControl(null), convertWidthInCharsToPixels(50));
        }
    }

}
