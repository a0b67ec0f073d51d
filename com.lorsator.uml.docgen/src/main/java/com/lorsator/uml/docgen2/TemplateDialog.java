/*
 * Shows a modal dialog for creating or editing a template descriptor. It has a name field that
 * holds the id, a comment field that holds the template's name, an XSL file path, and a tabbed set
 * of option combos with one check box. The constructor only prepares the dialog field objects.
 * createDialogArea builds the widgets and ends with restoreSelections, which turns the template's
 * long options word into combo selections. Text edits go through NewTemplateAdapter to
 * validateField, which shows the more severe of the name and file statuses. When the widgets
 * exist, createTemplate reads everything back and encodeOptions packs the combos into a new word.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.util.TextDialogField;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Dialog that creates a template when given null and edits the given template otherwise. The
 * option combos are saved as one long flag word kept in the template's options value.
 */
public class TemplateDialog extends StatusDialog {

    /**
     * Each combo below stays null until its create*Tab method runs inside createDialogArea. Both
     * encodeOptions and restoreSelections touch every one of them, so a new combo needs a flag
     * pair or a single bit written in the first and read back in the second.
     */
    private ComboDialogField classCombo;
    private ComboDialogField interfaceCombo;
    private ComboDialogField attributeCombo;
    private ComboDialogField operationCombo;
    private ComboDialogField associationCombo;
    private ComboDialogField aggregationCombo;
    private ComboDialogField compositionCombo;
    private ComboDialogField generalizationCombo;
    private ComboDialogField dependencyCombo;
    private ComboDialogField realizationCombo;
    private ComboDialogField packageCombo;
    private ComboDialogField noteCombo;
    private ComboDialogField enumCombo;
    private ComboDialogField annotationCombo;
    private ComboDialogField nestedCombo;
    private ComboDialogField constantCombo;
    private ComboDialogField parameterCombo;
    private ComboDialogField linkCombo;
    private ComboDialogField returnCombo;
    private ComboDialogField fieldCombo;
    private ComboDialogField commentCombo;
    private ComboDialogField stereotypeCombo;
    private ComboDialogField visibilityCombo;
    private ComboDialogField orderCombo;
    /**
     * Null when creating. Whether it is null decides the title, the starting text of the fields,
     * the starting options word, and whether validateName lets the current id through.
     */
    private TemplateDescriptor template;
    private IDialogSettings dialogSettings;
    private SelectionButtonDialogField includeSuperTypesField;
    /**
     * Holds the last result for each validated field. validateField replaces one of them per call
     * and then combines both, so a field that has not been edited keeps its previous status.
     */
    private StatusInfo nameStatus;
    private StatusInfo fileStatus;
    /**
     * A text field with a browse button. A press on the button reaches browseTemplate through
     * NewTemplateAdapter.changeControlPressed.
     */
    private StringButtonDialogField fileField;
    private StringDialogField nameField;
    private TextDialogField commentField;
    /**
     * The constructor sorts this array so that validateName can binary-search it.
     */
    private String[] existingNames = new String[0];
    /**
     * These are combo positions. disabledIndex and unsetIndex are both 1, and defaultIndex,
     * fallbackIndex and thirdIndex are all 2, so each pair names the same slot in different item
     * lists.
     */
    private int defaultIndex = 2;
    private int fallbackIndex = 2;
    /**
     * The labels are static and fetched from DocGenResources once, when the class initializes, so
     * every dialog instance shares the same strings.
     */
    private static String optionNone = DocGenResources.getString(33);
    /**
     * Index 0 is the first item of every list. encodeOptions treats it as the fully set state, and
     * restoreSelections chooses it when every flag in a group is set.
     */
    private static int enabledIndex = 0;
    private static String optionVisible = DocGenResources.getString(34);
    private static int disabledIndex = 1;
    /**
     * This is the only label given as a literal. It is used only as the third item of the
     * interface combo.
     */
    private static String optionClassDiagram = "Generate class diagrams on classes and interfaces";
    private static int thirdIndex = 2;
    private static String optionAll = DocGenResources.getString(35);
    private static String optionDefault = DocGenResources.getString(36);
    private static int unsetIndex = 1;
    private static String optionCustom = DocGenResources.getString(37);

    /**
     * existingNames must not be null. It is sorted in place, so the caller's array order changes
     * too.
     */
    public TemplateDialog(Shell shell, TemplateDescriptor template, String[] existingNames) {
        // No widgets are created here. The title is set and the dialog field objects are
        // configured, and their controls appear only when createDialogArea runs.
        super(shell);
        // Resource 6 titles a new template and resource 7 an edit. The only test is whether
        // template is null.
        if (template == null) {
            setTitle(DocGenResources.getString(6));
        } else {
            setTitle(DocGenResources.getString(7));
        }
        this.template = template;
        // The field keeps the caller's array itself, not a copy. A null array makes the sort below
        // throw a NullPointerException.
        this.existingNames = existingNames;
        // Arrays.binarySearch in validateName gives correct answers only on a sorted array.
        Arrays.sort(existingNames);
        dialogSettings = JavaPlugin.getDefault().getDialogSettings();

        nameStatus = new StatusInfo();
        fileStatus = new StatusInfo();

        // One adapter instance serves as the text listener for the name and file fields and as the
        // button handler for the file field.
        NewTemplateAdapter adapter = new NewTemplateAdapter();

        nameField = new StringDialogField();
        nameField.setLabelText(DocGenResources.getString(9));
        // This marks the name field for focus. createDialogArea later posts the actual focus
        // request once the field's control exists.
        nameField.setFocus();
        nameField.setDialogFieldListener(adapter);

        // The adapter given to this constructor handles the browse button. The listener set on the
        // next line handles text changes.
        fileField = new StringButtonDialogField(adapter);
        fileField.setDialogFieldListener(adapter);
        fileField.setButtonLabel(DocGenResources.getString(8));
        fileField.setLabelText(DocGenResources.getString(10));

        // No listener is attached to the comment field, so its text is never validated and never
        // changes the status line.
        commentField = new TextDialogField();
        commentField.setLabelText(DocGenResources.getString(11));

        // A new template starts with all three fields empty. The name and file checks would both
        // fail on that, but nothing shows until a field changes.
        if (template == null) {
            nameField.setText("");
            fileField.setText("");
            commentField.setText("");
        } else {
            // The id goes to the name field and the template name goes to the comment field.
            // createTemplate writes them back the same way.
            nameField.setText(template.getId());
            fileField.setText(template.getFileName());
            commentField.setText(template.getName());
        }
    }

    /**
     * Call this only after createDialogArea has run, because encodeOptions reads every combo and
     * they are null before then. A new template gets id -1 and an empty array. An existing
     * template is changed in place and the same instance is returned.
     */
    public TemplateDescriptor createTemplate() {
        // The arguments are, in order: id from the name field, name from the comment field, file,
        // the -1 kind, the packed options, and an empty array. This matches how the constructor
        // loaded an existing template.
        if (template == null) {
            return new TemplateDescriptor(nameField.getText(), commentField.getText(), fileField.getText(), getUnsetId(), encodeOptions(), new String[0]);
        }
        // The setters change the descriptor in place, so any other holder of this object sees the
        // new id, name, file and options at once.
        template.setId(nameField.getText());
        template.setName(commentField.getText());
        template.setFileName(fileField.getText());
        // restoreSelections reads this word back through getOptions.
        template.setOptions(encodeOptions());
        return template;
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // The StatusDialog's own area is the parent of everything added here. The cast depends on
        // that area being a Composite.
        Composite composite = (Composite) super.createDialogArea(parent);

        // Width hint for the text fields, 50 average character widths.
        int widthHint = new PixelConverter(parent).convertWidthInCharsToPixels(50);

        // Three columns fit a label, a text control and the file field's browse button. The name,
        // comment and file rows each span all 3, and the options group spans them through
        // horizontalSpan.
        Composite inner = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout();
        // A zero side margin keeps the inner grid flush with the dialog area's own margins.
        layout.marginWidth = 0;
        layout.numColumns = 3;
        inner.setLayout(layout);

        // These calls add rows top to bottom: name and comment, then the options group with its
        // tabs, then the file row at the bottom.
        createTemplateFields(inner, widthHint);
        createOptionsGroup(inner, widthHint);
        createFileField(inner, widthHint);

        // Focus is posted only after the name field's control exists.
        nameField.postSetFocusOnDialogField(parent.getDisplay());

        // The dialog font is applied last so that it reaches every control created above,
        // including the ones inside the tabs.
        applyDialogFont(composite);
        return composite;
    }

    /**
     * Opens a file chooser filtered to *.xsl. It starts from the current path only if that path
     * exists: a file is preselected by name, and a directory becomes the starting folder.
     * Cancelling returns null and leaves the field unchanged.
     */
    private void browseTemplate() {
        File selection = null;
        String selectedPath = null;
        String fileName = fileField.getText();
        // An empty field skips the file check, so the chooser opens with no preset file or folder.
        if (!"".equals(fileName)) {
            selection = new File(fileName);
            // A path that does not exist is dropped, so the chooser falls back to its own default
            // location.
            if (!selection.exists()) {
                selection = null;
            }
        }

        // The chooser is parented on this dialog's shell, and open blocks until the user picks a
        // file or cancels.
        FileDialog dialog = new FileDialog(getShell());
        dialog.setFilterExtensions(new String[] { "*.xsl" });
        if (selection != null) {
            if (selection.isFile()) {
                // An existing file passes the whole path string as the file name. Only the *.xsl
                // extension filter is fixed.
                dialog.setFileName(fileName);
            } else {
                // An existing directory becomes the filter path, so the chooser opens inside that
                // folder.
                dialog.setFilterPath(fileName);
            }
        }

        selectedPath = dialog.open();
        if (selectedPath != null) {
            fileField.setText(selectedPath);
        }
    }

    // Packs the selections of all option combos into one flag word.
    private long encodeOptions() {
        // Each three-item combo uses two flags: the first is set when the index is not 1, the
        // second when it is 0. So index 0 gives (1,1), 1 gives (0,0) and 2 gives (1,0). Two-item
        // combos use one flag, set only for index 0. Any change here must be matched in
        // restoreSelections.
        long options = 0L;
        // For example, packageCombo at index 2 gives (2 != 1, 2 == 0) = (true, false). Bit 0 is
        // set and bit 1 is clear, and restoreSelections reads that back as defaultIndex 2.
        options = ModifierFlags.setBits0And1(options, packageCombo.getSelectionIndex() != unsetIndex, packageCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits2And3(options, attributeCombo.getSelectionIndex() != unsetIndex, attributeCombo.getSelectionIndex() == enabledIndex);
        // From here the three-item combos compare against disabledIndex instead of unsetIndex.
        // Both are 1, so the coding is the same as for package and attribute.
        options = ModifierFlags.setBits4And5(options, fieldCombo.getSelectionIndex() != disabledIndex, fieldCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits6And7(options, parameterCombo.getSelectionIndex() != disabledIndex, parameterCombo.getSelectionIndex() == enabledIndex);
        // The calls are not in bit order: 10-11 comes before 8-9, and 18-19 before 16-17. Match a
        // combo to its bits by the helper's name, not by its position here.
        options = ModifierFlags.setBits10And11(options, annotationCombo.getSelectionIndex() != disabledIndex, annotationCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits8And9(options, realizationCombo.getSelectionIndex() != disabledIndex, realizationCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits12And13(options, returnCombo.getSelectionIndex() != disabledIndex, returnCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits14And15(options, constantCombo.getSelectionIndex() != disabledIndex, constantCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits18And19(options, enumCombo.getSelectionIndex() != disabledIndex, enumCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits16And17(options, dependencyCombo.getSelectionIndex() != disabledIndex, dependencyCombo.getSelectionIndex() == enabledIndex);
        // Bit 40 holds the check box state directly.
        options = ModifierFlags.setBit40(options, includeSuperTypesField.isSelected());
        options = ModifierFlags.setBits20And21(options, linkCombo.getSelectionIndex() != disabledIndex, linkCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits22And23(options, nestedCombo.getSelectionIndex() != disabledIndex, nestedCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits24And25(options, generalizationCombo.getSelectionIndex() != disabledIndex, generalizationCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBits26And27(options, noteCombo.getSelectionIndex() != disabledIndex, noteCombo.getSelectionIndex() == enabledIndex);
        // Bit 29 is the class combo's single flag. No call in this method writes bit 28, and
        // restoreSelections does not read it.
        options = ModifierFlags.setBit29(options, classCombo.getSelectionIndex() == enabledIndex);
        // The interface combo has three items but no pair helper. Bit 30 is set for index 0 or 2,
        // and bit 31 only for 2. Index 2 gives (1,1), 0 gives (1,0) and 1 gives (0,0).
        options = ModifierFlags.setBit30(options, interfaceCombo.getSelectionIndex() == enabledIndex || interfaceCombo.getSelectionIndex() == thirdIndex);
        options = ModifierFlags.setBit31(options, interfaceCombo.getSelectionIndex() == thirdIndex);
        // For a two-item combo at index 1, 1 == 0 is false and the bit is cleared.
        // restoreSelections maps a clear bit back to disabledIndex 1.
        options = ModifierFlags.setBit32(options, operationCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBit33(options, associationCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBit34(options, aggregationCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBit35(options, compositionCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBit36(options, stereotypeCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBit37(options, visibilityCombo.getSelectionIndex() == enabledIndex);
        options = ModifierFlags.setBit38(options, orderCombo.getSelectionIndex() == enabledIndex);
        // Bit 39 is the last combo flag. The only higher bit any call here names is 40, for the
        // check box.
        options = ModifierFlags.setBit39(options, commentCombo.getSelectionIndex() == enabledIndex);
        return options;
    }

    /**
     * Always -1. It is passed as the kind argument of every new TemplateDescriptor.
     */
    private int getUnsetId() {
        return -1;
    }

    /**
     * Builds the fourth tab, which holds four three-item combos. Each combo fills 2 columns, a
     * label and the combo, so it takes one full row of this two-column grid.
     */
    private void createAssociationTab(TabFolder folder) {
        Composite control = new Composite(folder, SWT.NONE);

        control.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        control.setLayout(layout);

        // The page composite is created first, and setControl then attaches it to this tab item.
        // Tabs appear in the order their items are created.
        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(DocGenResources.getString(53));
        item.setControl(control);

        // All four combos on this tab share one three-item array, so the pair coding in
        // encodeOptions applies to each of them.
        linkCombo = new ComboDialogField(8);
        linkCombo.setLabelText(DocGenResources.getString(54));
        String[] items = { optionNone, optionVisible, optionAll };
        linkCombo.setItems(items);
        linkCombo.doFillIntoGrid(control, 2);
        // This lets the combo control that doFillIntoGrid just placed take any extra width of the
        // row.
        LayoutUtil.setHorizontalGrabbing(linkCombo.getComboControl(control));

        nestedCombo = new ComboDialogField(8);
        nestedCombo.setLabelText(DocGenResources.getString(55));
        nestedCombo.setItems(items);
        nestedCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(nestedCombo.getComboControl(control));

        generalizationCombo = new ComboDialogField(8);
        generalizationCombo.setLabelText(DocGenResources.getString(56));
        generalizationCombo.setItems(items);
        generalizationCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(generalizationCombo.getComboControl(control));

        noteCombo = new ComboDialogField(8);
        noteCombo.setLabelText(DocGenResources.getString(57));
        noteCombo.setItems(items);
        noteCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(noteCombo.getComboControl(control));
    }

    /**
     * Builds the second tab. Its only control is the attribute combo, which encodes into bits 2
     * and 3.
     */
    private void createTypeTab(TabFolder folder) {
        Composite control = new Composite(folder, SWT.NONE);

        control.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        control.setLayout(layout);

        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(DocGenResources.getString(41));
        item.setControl(control);

        attributeCombo = new ComboDialogField(8);
        attributeCombo.setLabelText(DocGenResources.getString(42));
        // Package and attribute use a different list. Their middle item is index 1 (unsetIndex),
        // which clears both flags.
        String[] items = { optionNone, optionDefault, optionCustom };
        attributeCombo.setItems(items);
        attributeCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(attributeCombo.getComboControl(control));
    }

    /**
     * Builds a group that fills one full row of the three-column inner grid and holds a tab folder
     * that fills the group. The width argument is not read here.
     */
    private void createOptionsGroup(Composite tabFolder, int width) {
        Group optionsGroup = new Group(tabFolder, SWT.NONE);
        optionsGroup.setText(DocGenResources.getString(38));

        GridData data = new GridData(GridData.FILL_BOTH);
        // A span of 3 makes the group take a whole row, between the comment row and the file row.
        data.horizontalSpan = 3;
        optionsGroup.setLayoutData(data);
        optionsGroup.setLayout(new GridLayout());
        TabFolder folder = new TabFolder(optionsGroup, SWT.NONE);
        folder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Tab order follows the order of these calls.
        createGeneralTab(folder);
        createTypeTab(folder);
        createMethodTab(folder);
        createAssociationTab(folder);
        createClassTab(folder);

        // This must run after every tab is built. It selects an item in every combo and sets the
        // check box, and those fields are null until their tab exists.
        restoreSelections();
    }

    /**
     * Builds the last tab. It has nine combos that share one two-item list, plus the interface
     * combo, which has its own three-item list.
     */
    private void createClassTab(TabFolder folder) {
        Composite control = new Composite(folder, SWT.NONE);

        control.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        control.setLayout(layout);

        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(DocGenResources.getString(58));
        item.setControl(control);

        classCombo = new ComboDialogField(8);
        classCombo.setLabelText(DocGenResources.getString(59));
        // Two-item list. Only index 0 sets the single flag, and a clear flag restores as index 1.
        String[] items = { optionNone, optionVisible };
        classCombo.setItems(items);
        classCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(classCombo.getComboControl(control));

        interfaceCombo = new ComboDialogField(8);
        interfaceCombo.setLabelText(DocGenResources.getString(60));
        // The third item here is the extra choice encoded by bits 30 and 31.
        String[] interfaceItems = { optionNone, optionVisible, optionClassDiagram };
        interfaceCombo.setItems(interfaceItems);
        interfaceCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(interfaceCombo.getComboControl(control));

        operationCombo = new ComboDialogField(8);
        operationCombo.setLabelText(DocGenResources.getString(61));
        // The remaining combos reuse the same two-item array. In order, they map to the single
        // bits 32 through 39 in encodeOptions.
        operationCombo.setItems(items);
        operationCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(operationCombo.getComboControl(control));

        associationCombo = new ComboDialogField(8);
        associationCombo.setLabelText(DocGenResources.getString(62));
        associationCombo.setItems(items);
        associationCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(associationCombo.getComboControl(control));

        aggregationCombo = new ComboDialogField(8);
        aggregationCombo.setLabelText(DocGenResources.getString(63));
        aggregationCombo.setItems(items);
        aggregationCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(aggregationCombo.getComboControl(control));

        compositionCombo = new ComboDialogField(8);
        compositionCombo.setLabelText(DocGenResources.getString(64));
        compositionCombo.setItems(items);
        compositionCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(compositionCombo.getComboControl(control));

        stereotypeCombo = new ComboDialogField(8);
        stereotypeCombo.setLabelText(DocGenResources.getString(65));
        stereotypeCombo.setItems(items);
        stereotypeCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(stereotypeCombo.getComboControl(control));

        visibilityCombo = new ComboDialogField(8);
        visibilityCombo.setLabelText(DocGenResources.getString(66));
        visibilityCombo.setItems(items);
        visibilityCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(visibilityCombo.getComboControl(control));

        orderCombo = new ComboDialogField(8);
        orderCombo.setLabelText(DocGenResources.getString(67));
        orderCombo.setItems(items);
        orderCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(orderCombo.getComboControl(control));

        commentCombo = new ComboDialogField(8);
        commentCombo.setLabelText(DocGenResources.getString(92));
        commentCombo.setItems(items);
        commentCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(commentCombo.getComboControl(control));
    }

    /**
     * Adds the file row at the bottom across all three columns: label, text and browse button.
     */
    private void createFileField(Composite composite, int widthHint) {
        fileField.doFillIntoGrid(composite, 3);
        // The width hint keeps the path text near 50 average characters wide, and grabbing lets it
        // take any extra width of the dialog.
        LayoutUtil.setWidthHint(fileField.getTextControl(null), widthHint);
        LayoutUtil.setHorizontalGrabbing(fileField.getTextControl(composite));
    }

    /**
     * Adds the name row and then the comment row. Each spans all three columns and takes the same
     * 50-character width logic as the file row.
     */
    private void createTemplateFields(Composite composite, int widthHint) {
        nameField.doFillIntoGrid(composite, 3);
        LayoutUtil.setWidthHint(nameField.getTextControl(null), widthHint);
        LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(null));

        commentField.doFillIntoGrid(composite, 3);
        LayoutUtil.setHorizontalGrabbing(commentField.getTextControl(composite));
        // The comment field is hinted to 100 pixels high.
        LayoutUtil.setHeightHint(commentField.getTextControl(composite), 100);
    }

    /**
     * Builds the third tab, with eight combos that share the three-item list, followed by the
     * check box that encodeOptions stores in bit 40.
     */
    private void createMethodTab(TabFolder folder) {
        Composite control = new Composite(folder, SWT.NONE);

        control.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        control.setLayout(layout);

        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(DocGenResources.getString(43));
        item.setControl(control);

        fieldCombo = new ComboDialogField(8);
        fieldCombo.setLabelText(DocGenResources.getString(44));
        String[] items = { optionNone, optionVisible, optionAll };
        fieldCombo.setItems(items);
        fieldCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(fieldCombo.getComboControl(control));

        parameterCombo = new ComboDialogField(8);
        parameterCombo.setLabelText(DocGenResources.getString(45));
        parameterCombo.setItems(items);
        parameterCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(parameterCombo.getComboControl(control));

        realizationCombo = new ComboDialogField(8);
        realizationCombo.setLabelText(DocGenResources.getString(46));
        realizationCombo.setItems(items);
        realizationCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(realizationCombo.getComboControl(control));

        annotationCombo = new ComboDialogField(8);
        annotationCombo.setLabelText(DocGenResources.getString(47));
        annotationCombo.setItems(items);
        annotationCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(annotationCombo.getComboControl(control));

        returnCombo = new ComboDialogField(8);
        returnCombo.setLabelText(DocGenResources.getString(48));
        returnCombo.setItems(items);
        returnCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(returnCombo.getComboControl(control));

        constantCombo = new ComboDialogField(8);
        constantCombo.setLabelText(DocGenResources.getString(49));
        constantCombo.setItems(items);
        constantCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(constantCombo.getComboControl(control));

        dependencyCombo = new ComboDialogField(8);
        dependencyCombo.setLabelText(DocGenResources.getString(50));
        dependencyCombo.setItems(items);
        dependencyCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(dependencyCombo.getComboControl(control));

        enumCombo = new ComboDialogField(8);
        enumCombo.setLabelText(DocGenResources.getString(51));
        enumCombo.setItems(items);
        enumCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(enumCombo.getComboControl(control));

        // The check box also spans two columns, so it sits on its own row below the eight combos.
        includeSuperTypesField = new SelectionButtonDialogField(32);
        includeSuperTypesField.setLabelText(DocGenResources.getString(52));
        includeSuperTypesField.doFillIntoGrid(control, 2);
    }

    /**
     * Builds the first tab. Its only control is the package combo, which uses the same three-item
     * list as the attribute combo and encodes into bits 0 and 1.
     */
    private void createGeneralTab(TabFolder folder) {
        Composite control = new Composite(folder, SWT.NONE);

        control.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        control.setLayout(layout);

        TabItem item = new TabItem(folder, SWT.NONE);
        item.setText(DocGenResources.getString(39));
        item.setControl(control);

        packageCombo = new ComboDialogField(8);
        packageCombo.setLabelText(DocGenResources.getString(40));
        String[] items = { optionNone, optionDefault, optionCustom };
        packageCombo.setItems(items);
        packageCombo.doFillIntoGrid(control, 2);
        LayoutUtil.setHorizontalGrabbing(packageCombo.getComboControl(control));
    }

    /**
     * Only the changed field is rechecked; the other field keeps its last status. The more severe
     * of the two statuses is shown. Both start as OK, so no error appears before the first edit.
     */
    private void validateField(DialogField field) {
        // An identity comparison is enough because the adapter passes back the same field objects
        // this dialog created. Any other field, such as the comment field, changes no status.
        if (field == nameField) {
            nameStatus = validateName();
        } else if (field == fileField) {
            fileStatus = validateFile();
        }
        // For example, a valid name with an empty file shows the file error. When both fields are
        // in error, StatusUtil decides which of the two is shown.
        updateStatus(StatusUtil.getMoreSevere(fileStatus, nameStatus));
    }

    // Selects each combo from the template's flag word; all flags are set for a new template.
    private void restoreSelections() {
        // A new template starts from -1L, with every bit set. Every three-item combo and every
        // two-item combo selects index 0, the interface combo selects index 2, and the check box
        // is checked.
        long options = template == null ? -1L : template.getOptions();

        // Pair decoding: a clear first flag gives index 1, both flags set give 0, and only the
        // first set gives 2.
        if (ModifierFlags.isBit0(options)) {
            if (ModifierFlags.isBit1(options)) {
                packageCombo.selectItem(enabledIndex);
            } else {
                packageCombo.selectItem(defaultIndex);
            }
        } else {
            packageCombo.selectItem(unsetIndex);
        }
        if (ModifierFlags.isBit2(options)) {
            if (ModifierFlags.isBit3(options)) {
                attributeCombo.selectItem(enabledIndex);
            } else {
                attributeCombo.selectItem(defaultIndex);
            }
        } else {
            attributeCombo.selectItem(unsetIndex);
        }
        // An inner flag alone is ignored. A word with only bit 5 set still selects index 1 here,
        // because bit 5 is read only when bit 4 is set.
        if (ModifierFlags.isBit4(options)) {
            if (ModifierFlags.isBit5(options)) {
                fieldCombo.selectItem(enabledIndex);
            } else {
                fieldCombo.selectItem(fallbackIndex);
            }
        } else {
            fieldCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit6(options)) {
            if (ModifierFlags.isBit7(options)) {
                parameterCombo.selectItem(enabledIndex);
            } else {
                parameterCombo.selectItem(fallbackIndex);
            }
        } else {
            parameterCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit8(options)) {
            if (ModifierFlags.isBit9(options)) {
                realizationCombo.selectItem(enabledIndex);
            } else {
                realizationCombo.selectItem(fallbackIndex);
            }
        } else {
            realizationCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit10(options)) {
            if (ModifierFlags.isBit11(options)) {
                annotationCombo.selectItem(enabledIndex);
            } else {
                annotationCombo.selectItem(fallbackIndex);
            }
        } else {
            annotationCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit12(options)) {
            if (ModifierFlags.isBit13(options)) {
                returnCombo.selectItem(enabledIndex);
            } else {
                returnCombo.selectItem(fallbackIndex);
            }
        } else {
            returnCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit14(options)) {
            if (ModifierFlags.isBit15(options)) {
                constantCombo.selectItem(enabledIndex);
            } else {
                constantCombo.selectItem(fallbackIndex);
            }
        } else {
            constantCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit16(options)) {
            if (ModifierFlags.isBit17(options)) {
                dependencyCombo.selectItem(enabledIndex);
            } else {
                dependencyCombo.selectItem(fallbackIndex);
            }
        } else {
            dependencyCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit18(options)) {
            if (ModifierFlags.isBit19(options)) {
                enumCombo.selectItem(enabledIndex);
            } else {
                enumCombo.selectItem(fallbackIndex);
            }
        } else {
            enumCombo.selectItem(disabledIndex);
        }
        // The check box is restored between the enum and link combos, matching where encodeOptions
        // writes bit 40. Its placement does not affect any combo.
        includeSuperTypesField.setSelection(ModifierFlags.isBit40(options));
        if (ModifierFlags.isBit20(options)) {
            if (ModifierFlags.isBit21(options)) {
                linkCombo.selectItem(enabledIndex);
            } else {
                linkCombo.selectItem(fallbackIndex);
            }
        } else {
            linkCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit22(options)) {
            if (ModifierFlags.isBit23(options)) {
                nestedCombo.selectItem(enabledIndex);
            } else {
                nestedCombo.selectItem(fallbackIndex);
            }
        } else {
            nestedCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit24(options)) {
            if (ModifierFlags.isBit25(options)) {
                generalizationCombo.selectItem(enabledIndex);
            } else {
                generalizationCombo.selectItem(fallbackIndex);
            }
        } else {
            generalizationCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit26(options)) {
            if (ModifierFlags.isBit27(options)) {
                noteCombo.selectItem(enabledIndex);
            } else {
                noteCombo.selectItem(fallbackIndex);
            }
        } else {
            noteCombo.selectItem(disabledIndex);
        }
        // The class combo decodes from bit 29 alone, so a set bit shows index 0 and a clear bit
        // shows index 1.
        if (ModifierFlags.isBit29(options)) {
            classCombo.selectItem(enabledIndex);
        } else {
            classCombo.selectItem(disabledIndex);
        }
        // Bit 31 counts only when bit 30 is set; with bit 30 clear the combo shows index 1.
        if (ModifierFlags.isBit30(options)) {
            // For example, encodeOptions writes (1,1) for index 2, which reads back here as
            // thirdIndex, and (1,0) for index 0, which reads back as enabledIndex.
            if (ModifierFlags.isBit31(options)) {
                interfaceCombo.selectItem(thirdIndex);
            } else {
                interfaceCombo.selectItem(enabledIndex);
            }
        } else {
            interfaceCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit32(options)) {
            operationCombo.selectItem(enabledIndex);
        } else {
            operationCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit33(options)) {
            associationCombo.selectItem(enabledIndex);
        } else {
            associationCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit34(options)) {
            aggregationCombo.selectItem(enabledIndex);
        } else {
            aggregationCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit35(options)) {
            compositionCombo.selectItem(enabledIndex);
        } else {
            compositionCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit36(options)) {
            stereotypeCombo.selectItem(enabledIndex);
        } else {
            stereotypeCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit37(options)) {
            visibilityCombo.selectItem(enabledIndex);
        } else {
            visibilityCombo.selectItem(disabledIndex);
        }
        if (ModifierFlags.isBit38(options)) {
            orderCombo.selectItem(enabledIndex);
        } else {
            orderCombo.selectItem(disabledIndex);
        }
        // This is the last flag read, matching the final write to bit 39 in encodeOptions.
        if (ModifierFlags.isBit39(options)) {
            commentCombo.selectItem(enabledIndex);
        } else
            commentCombo.selectItem(disabledIndex);
    }

    /**
     * An empty name is an error and stops the check. A name already in existingNames is an error
     * unless this is an edit and the name equals the template's own id, so keeping the current
     * name passes. Matching is exact and case-sensitive.
     */
    private StatusInfo validateName() {
        StatusInfo result = new StatusInfo();
        String name = nameField.getText();
        // Only a zero length counts as empty. A name of only spaces has a nonzero length and goes
        // on to the duplicate check.
        if (name.length() == 0) {
            result.setError(DocGenResources.getString(14));
            return result;
        }
        // binarySearch gives a non-negative index only for an exact match, and it needs the sort
        // done in the constructor. For example, when editing template A with names {A, B}, typing
        // A matches its own id and passes, while typing B matches another name and raises error
        // 13.
        if ((Arrays.binarySearch(existingNames, name) >= 0) && ((template == null) || ((template != null) && (!name.equals(template.getId()))))) {
            result.setError(DocGenResources.getString(13));
        }
        return result;
    }

    /**
     * This only checks that a path was entered; it does not check that the file exists.
     */
    private StatusInfo validateFile() {
        StatusInfo result = new StatusInfo();
        // Only the length is tested, so a path made only of spaces passes even though no such file
        // is likely to exist.
        if (fileField.getText().length() == 0) {
            result.setError(DocGenResources.getString(15));
        }
        return result;
    }

    /**
     * Sends the file field's button press to browseTemplate and every field change to
     * validateField.
     */
    private class NewTemplateAdapter
            implements IDialogFieldListener, IStringButtonAdapter {
        /**
         * Only this dialog's constructor creates an instance, and the same instance serves both
         * roles.
         */
        private NewTemplateAdapter() {
        }

        @Override
        public void changeControlPressed(DialogField field) {
            // The field argument is not passed on. The press always opens the chooser for the
            // enclosing dialog's file field.
            TemplateDialog.onChangeControl(TemplateDialog.this);
        }

        @Override
        public void dialogFieldChanged(DialogField field) {
            // The changed field is passed through so that validateField can pick which of the two
            // statuses to recompute.
            TemplateDialog.onFieldChanged(TemplateDialog.this, field);
        }
    }

    /**
     * A public static entry point that takes the dialog explicitly and forwards to its private
     * validateField. Any caller holding a dialog reference can trigger validation this way.
     */
    public static void onFieldChanged(TemplateDialog dialog, DialogField field) {
        dialog.validateField(field);
    }

    /**
     * Forwards to browseTemplate, which uses the dialog's getShell() as the chooser's parent and
     * writes the chosen path into the file field.
     */
    public static void onChangeControl(TemplateDialog dialog) {
        dialog.browseTemplate();
    }
}
