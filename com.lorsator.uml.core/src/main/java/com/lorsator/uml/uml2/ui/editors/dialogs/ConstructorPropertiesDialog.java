/*
 * Dialog for creating or editing a Java constructor of the type held by a classifier edit model.
 * All dialog state lives in an IMethodBuilder. The widgets are filled from it when the tabs are
 * built and again in refreshFromBuilder. commit and okPressed copy visibility, parameter rows,
 * exception names and documentation back into it and hand it to a method operation from the Java
 * code manager. Adding or removing exceptions, and removing or moving parameters, also updates the
 * builder directly, while validateSignature compares the table against the builder to block a
 * constructor signature the type already declares. A nested dialog collects one parameter's name,
 * type and array dimension count.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.util.RadioGroup;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.jdt.Parameter;
import com.lorsator.uml.util.jdt.SubtypeScope;
import com.pelteno.jdt.JavaConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Widgets are created in createDialogArea, so every widget field below is null until the dialog is
 * opened; commit, refreshFromBuilder, updateEnabledState and validateSignature all depend on them.
 */
public class ConstructorPropertiesDialog extends TitleAreaDialog {

    /**
     * Supplies the edited type and project, and is passed to the factory each time a fresh builder
     * is made.
     */
    private ClassifierEditModel editModel;

    /**
     * Holds the constructor being edited; commit replaces it with a new instance, so a reference
     * obtained from getBuilder before a commit no longer sees later edits.
     */
    private IMethodBuilder builder;

    /**
     * Project in which java.lang.Throwable is looked up for the exception picker.
     */
    private IProject project;

    /**
     * Declaring type: its simple name becomes the member name and its methods are searched for
     * signature collisions.
     */
    private IType type;

    /**
     * Exception type names as shown; its selection indices are passed unchanged to
     * builder.removeExceptions.
     */
    private List nameList;

    /**
     * True when creating a new constructor; selects the title texts and decides whether the apply
     * button is shown.
     */
    private boolean creating;

    /**
     * Set once in the constructor; when true, every editing control is disabled and okPressed
     * writes nothing.
     */
    private boolean readOnly;

    private RadioGroup visibilityGroup;

    /**
     * Paired by index with visibilityValues; the radio group is set from builder.getVisibility2
     * and its selection is passed to builder.setVisibility.
     */
    private String[] visibilityLabels = new String[] { "public", "protected",
            "package", "private" };

    private String[] visibilityValues = new String[] { "public", "protected",
            "package", "private" };

    private StyledText documentation;

    private Button removeNameButton;

    private Table parameterTable;

    private Button upButton;

    private Button downButton;

    private Button addButton;

    private Button removeParamButton;

    private Button exceptionButton;

    /**
     * Items of the nested dialog's read-only dimension combo; each parses as an int from 0 to 5,
     * which formatType turns into that many bracket pairs.
     */
    private final static String[] dimensionLabels = new String[] { "0", "1",
            "2", "3", "4", "5" };

    /**
     * Casts the model element to IType, so any other element kind throws ClassCastException here.
     * The dialog is read-only when the type is not a source element or is itself read-only. The
     * builder is made with body generation switched on, and SWT.RESIZE is OR'ed into the inherited
     * shell style so the window can be resized.
     */
    public ConstructorPropertiesDialog(Shell shell,
            ClassifierEditModel editModel, boolean create) {

        super(shell);
        this.editModel = editModel;
        type = (IType) editModel.getModelElement();
        project = editModel.getProject();
        creating = create;
        readOnly = !JavaModelHelper.isSourceElement(type) || type.isReadOnly();

        builder = PointsFactory.getModelBuilderFactory().createMethodBuilder(editModel);
        builder.setGenerateBody(true);

        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /**
     * Binds the builder to an existing method for editing; call it before open so the tabs and
     * refreshFromBuilder show that method's values. A later commit replaces the builder and drops
     * this binding.
     */
    public void initBuilder(ClassifierEditModel model, IMethod method) {
        builder.bindMember(model, method);
    }

    public IMethodBuilder getBuilder() {
        return builder;
    }

    /**
     * Applies the current widget values as a new constructor without closing the dialog. Every
     * field is copied into the builder, the method operation runs through a coordinator with the
     * plugin's null progress monitor, and then a fresh builder is made and the widgets reloaded
     * from it, ready for the next entry.
     */
    public void commit() {

        // Constructors take the simple name of the declaring type, so the name is never read from
        // a widget.
        builder.setMemberName(type.getElementName());
        builder.setVisibility(visibilityGroup.getSelection());
        // The table is the source of truth for parameters at this point, including rows added with
        // the add button that never went into the builder.
        builder.setParameters(readParameterRows());
        builder.setExceptionTypes(nameList.getItems());
        builder.setDescription(documentation.getText());
        builder.printSummary();

        // execute the operation
        IProgressMonitor monitor = UMLPlugin.NullProgressMonitor;

        // set up the operation
        AtomicOperationCoordinator coordinator = new AtomicOperationCoordinator();
        coordinator.addOperation(PointsFactory.getJavaCodeManager().createMethodOperation(
                builder));

        // call execute on the coordinator
        coordinator.execute(monitor);

        // create a new builder
        builder = PointsFactory.getModelBuilderFactory().createMethodBuilder(editModel);
        // Reloads the widgets so they match the new builder rather than still showing the values
        // just committed.
        refreshFromBuilder();
    }

    /**
     * Adds Apply, OK and Cancel. Apply commits on mouse down rather than through a selection
     * listener, and is hidden unless a new constructor is being created in an editable type;
     * hidden, it still exists, so getButton in validateSignature finds it.
     */
    public void createButtonsForButtonBar(Composite parent) {
        Button applyButton = createButton(parent, IDialogConstants.PROCEED_ID,
                UMLResources.getString(478), false);
        applyButton.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent e) {
                commit();
            }
        });

        if (!creating || readOnly)
            applyButton.setVisible(false);

        applyButton.setEnabled(true);

        Button okButton = createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, true);
        okButton.setEnabled(true);

        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     * Builds the main and documentation tabs, then loads the builder's values and applies the
     * read-only state. Both calls use widgets the tab methods create, so they must come after
     * them. The title, message and shell text depend on whether a constructor is being created or
     * edited.
     */
    public Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);

        TabFolder tabFolder = new TabFolder(container, SWT.NONE);
        tabFolder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

        createMainTab(tabFolder);
        createDocumentationTab(tabFolder);

        // The tab methods already filled the table, list and text from the builder;
        // refreshFromBuilder clears each widget before refilling it, so rows are not duplicated.
        refreshFromBuilder();
        updateEnabledState();

        if (creating) {
            setTitle(UMLResources.getString(485));
            setMessage(UMLResources.getString(486));
            getShell().setText(UMLResources.getString(889));
        } else {
            setTitle(UMLResources.getString(550));
            setMessage(UMLResources.getString(551));
            getShell().setText(UMLResources.getString(886));
        }

        return container;
    }

    /**
     * Disables every editing control when the type is read-only; OK and Cancel are left alone so
     * the dialog can still be closed.
     */
    public void updateEnabledState() {

        visibilityGroup.setEnabled(!readOnly);
        addButton.setEnabled(!readOnly);
        removeParamButton.setEnabled(!readOnly);
        downButton.setEnabled(!readOnly);
        upButton.setEnabled(!readOnly);
        exceptionButton.setEnabled(!readOnly);
        removeNameButton.setEnabled(!readOnly);
        parameterTable.setEnabled(!readOnly);
        nameList.setEnabled(!readOnly);
        documentation.setEnabled(!readOnly);
    }

    /**
     * Replaces all widget contents with the builder's visibility, parameters, exception names and
     * description. A null parameter or exception collection leaves the table or list empty instead
     * of failing.
     */
    public void refreshFromBuilder() {
        visibilityGroup.setSelection(builder.getVisibility2());

        parameterTable.removeAll();
        addParameterRows(builder.getParameters());

        nameList.removeAll();
        addNames(builder.getExceptionTypes());

        documentation.setText(builder.getDescription());
    }

    /**
     * When editable, copies the widget values into the builder and drives the method operation
     * directly with the null monitor instead of through a coordinator; any exception from validate
     * or the later calls is given to the operation's handleError, not rethrown.
     */
    public void okPressed() {
        if (!readOnly) {
            builder.setMemberName(type.getElementName());
            builder.setVisibility(visibilityGroup.getSelection());
            builder.setParameters(readParameterRows());
            builder.setExceptionTypes(nameList.getItems());
            builder.setDescription(documentation.getText());
            builder.printSummary();

            // execute the operation
            IProgressMonitor monitor = UMLPlugin.NullProgressMonitor;
            IAtomicOperation c = PointsFactory.getJavaCodeManager().createMethodOperation(
                    builder);
            try {
                c.validate(monitor);
                c.redo(monitor);
                c.undo(monitor);
            } catch (Exception e) {
                c.handleError(e);
            }
        }
        // Reached whether or not the operation failed, so the dialog closes in every case; a
        // read-only dialog just closes.
        super.okPressed();
    }

    /**
     * Appends names in iteration order; elements are cast to String, so another element type
     * throws ClassCastException. A null collection adds nothing.
     */
    private void addNames(Collection exceptions) {
        if (exceptions == null)
            return;

        Iterator i = exceptions.iterator();
        while (i.hasNext()) {
            String name = (String) i.next();
            nameList.add(name);
        }
    }

    /**
     * Each row holds the type in column 0 and the name in column 1, the layout readParameterRows,
     * the move buttons and validateSignature rely on. A null collection adds nothing.
     */
    private void addParameterRows(Collection collection) {

        if (collection == null)
            return;

        Iterator i = collection.iterator();
        while (i.hasNext()) {
            Parameter parameter = (Parameter) i.next();
            TableItem item = new TableItem(parameterTable, SWT.NONE);
            item.setBackground(parameterTable.getDisplay().getSystemColor(
                    SWT.COLOR_WHITE));
            item.setText(new String[] { parameter.getType(), parameter.getName() });
        }
    }

    /**
     * Builds one Parameter per row in display order, passing the name column and then the type
     * column to the constructor. An empty table gives an empty array.
     */
    private Parameter[] readParameterRows() {
        TableItem[] items = parameterTable.getItems();
        TableItem item;
        int N = items.length;
        Parameter[] parameters = new Parameter[N];
        for (int ii = 0; ii < N; ii++) {
            item = items[ii];
            parameters[ii] = new Parameter(item.getText(1), item.getText(0));
        }
        return parameters;
    }

    /**
     * Enables or disables OK and Apply depending on whether the table's parameter types match a
     * method the type already declares. The lookup runs only when the rows differ from the
     * builder's parameters; if they are equal both buttons are enabled without a lookup.
     */
    private void validateSignature() {

        Button okButton = getButton(IDialogConstants.OK_ID);
        Button applyButton = getButton(IDialogConstants.PROCEED_ID);

        // only check for a signature collision when parameters change
        Parameter[] rows = readParameterRows();
        // Arrays.equals compares element by element with Parameter.equals, so order matters: [int
        // a, String b] and [String b, int a] count as different.
        Collection existing = builder.getParameters();
        Parameter[] existingArray = new Parameter[existing.size()];
        existing.toArray(existingArray);

        if (!Arrays.equals(rows, existingArray)) {

            // create type signatures from the parameter items
            String[] typeSignatures = new String[parameterTable
                    .getItemCount()];

            for (int i = 0; i < rows.length; i++) {
                Parameter p = rows[i];
                // Unresolved signatures from the type text, e.g. "int" becomes "I" and "String"
                // becomes "QString;", matching how source methods declare their parameter types.
                typeSignatures[i] = Signature.createTypeSignature(p.getType(),
                        false);
            }

            // verify whether or not method exist
            if (type.getMethod(type.getElementName(), typeSignatures)
                    .exists()) {
                // A method of the type's own name with these signatures already exists, so
                // accepting would declare a duplicate constructor; both buttons stay off until the
                // parameters change.
                okButton.setEnabled(false);
                applyButton.setEnabled(false);

                String errorMessage = UMLResources.getString(904);
                setErrorMessage(errorMessage);
                return;
            } else {
                okButton.setEnabled(true);
                applyButton.setEnabled(true);
                setErrorMessage(null);
            }
        } else {
            okButton.setEnabled(true);
            applyButton.setEnabled(true);
        }
    }

    /**
     * Shows a type selection dialog limited to the builder's project and returns the first chosen
     * type, or null on cancel. A new-class wizard dialog is created first so the wizard has a
     * container to hand to the selection dialog, and it is closed on both return paths.
     */
    private IType pickType() {

        IWorkbench wb = UMLPlugin.getDefault().getWorkbench();
        // The project comes from the builder, which the nested dialog's constructor sets before
        // the browse button can be used.
        IJavaProject jp = JavaCore.create(builder.getProject());
        IJavaSearchScope searchScope = SearchEngine
                .createJavaSearchScope(new IJavaElement[] { jp });

        INewWizard newClassWizard = new NewClassCreationWizard();
        Shell shell = wb.getActiveWorkbenchWindow().getShell();
        WizardDialog wd = new WizardDialog(shell, newClassWizard);
        wd.create();

        TypeSelectionDialog dialog = new TypeSelectionDialog(wb
                .getActiveWorkbenchWindow().getShell(), newClassWizard
                .getContainer(), 0, searchScope);

        dialog.setTitle(UMLResources.getString(128));
        dialog.setMessage(UMLResources.getString(127));
        if (dialog.open() == Window.OK) {
            wd.close();
            return (IType) dialog.getFirstResult();
        }
        wd.close();
        return null;
    }

    /**
     * Lets the user pick classes under java.lang.Throwable in the project and appends each new
     * name to both the list and the builder. A JavaModelException while finding Throwable or
     * building the dialog ends the action with nothing added.
     */
    private void createExceptionButton(Composite parent) {
        exceptionButton = new Button(parent, SWT.NONE);
        exceptionButton.setText(UMLResources.getString(139));

        exceptionButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                SelectionDialog dialog = null;
                try {
                    IType type = UMLModelHelper.findJavaTypeByName(project,
                            "java.lang.Throwable");
                    // Scope holds only subtypes of Throwable, so the dialog lists throwable
                    // classes.
                    SubtypeScope searchScope = new SubtypeScope(type);

                    dialog = JavaUI.createTypeDialog(exceptionButton.getShell(),
                            new ProgressMonitorDialog(exceptionButton
                                    .getShell()), searchScope, IJavaElementSearchConstants.CONSIDER_CLASSES,
                            false);

                    dialog.setTitle(UMLResources.getString(140));
                    dialog.setMessage(UMLResources.getString(141));
                    int result = dialog.open();

                    // 0 is the value of Window.OK, so this branch runs only when the user
                    // confirmed.
                    if (result == 0) {
                        Object[] resultTypes = dialog.getResult();
                        for (Object element : resultTypes) {

                            IType resultType = (IType) element;

                            String fullyQualifiedName = resultType
                                    .getFullyQualifiedName();

                            // Duplicates are found by sorting a copy of the items and binary
                            // searching, where a negative index means absent; the visible list
                            // stays unsorted. The copy is taken for each result, so a name added
                            // earlier in the same loop is caught too.
                            String[] exceptions = nameList.getItems();
                            Arrays.sort(exceptions);

                            int index = Arrays.binarySearch(exceptions,
                                    fullyQualifiedName);

                            if (index < 0) {
                                nameList.add(fullyQualifiedName);
                                nameList
                                        .setSelection(new String[] { fullyQualifiedName });
                                // Added to the builder as well as the list, because removal later
                                // passes list indices to the builder.
                                builder.addExceptionType(fullyQualifiedName);
                            } else {
                                // A name already present is reported and skipped; the remaining
                                // selected types are still processed.
                                String title = UMLResources.getString(142);
                                String message = UMLResources.getString(143);
                                MessageDialog.openError(getShell(), title,
                                        message);
                            }
                        }
                    }
                } catch (JavaModelException e) {
                    // ignore
                }
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {
                super.widgetDefaultSelected(event);
            }
        });
    }

    /**
     * Opens the parameter dialog and, on OK, appends a row unless one with the same name exists.
     * Unlike exceptions, the new row is not added to the builder here, so validateSignature sees
     * the table as changed and checks it.
     */
    private void createAddButton(Composite parent) {
        addButton = new Button(parent, SWT.NONE);
        addButton.setText(UMLResources.getString(132));
        addButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                ParameterPropertiesDialog dialog = new ParameterPropertiesDialog(
                        getShell(), builder.getProject());
                if (dialog.open() == 0) {
                    String parameterName = dialog.getParameterName();
                    String parameterType = dialog.getParameterType();
                    dialog.getArrayDimensions();

                    // Duplicate names are found by sorting the name column and binary searching;
                    // e.g. rows named b and a sort to [a, b], so adding b finds index 1 and shows
                    // the error, while adding c gives a negative index and appends.
                    TableItem[] existingItems = parameterTable.getItems();
                    TableItem existingItem;
                    int count = parameterTable.getItemCount();
                    String[] existingParameterNames = new String[count];
                    for (int ii = 0; ii < count; ii++) {
                        existingItem = existingItems[ii];
                        existingParameterNames[ii] = existingItem.getText(1);
                    }
                    Arrays.sort(existingParameterNames);

                    int index = Arrays.binarySearch(existingParameterNames,
                            parameterName);

                    if (index < 0) {
                        TableItem item = new TableItem(parameterTable, SWT.NONE);
                        item.setBackground(parameterTable.getDisplay()
                                .getSystemColor(SWT.COLOR_WHITE));
                        // Index of the row just created, the last one, so the new row is selected
                        // and scrolled into view.
                        int selectionIndex = parameterTable.getItemCount() - 1;

                        item.setText(new String[] { parameterType,
                                parameterName });

                        parameterTable.setSelection(selectionIndex);
                        parameterTable.showSelection();
                    } else {
                        String title = UMLResources.getString(133);
                        String message = UMLResources.getFormattedString(134, parameterName);
                        MessageDialog.openError(getShell(), title, message);
                    }
                    // Runs after both outcomes, so the buttons reflect the table as it now stands.
                    validateSignature();
                }
            }

            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

    /**
     * Vertical bar beside the exception list with the add and remove buttons, top-aligned in its
     * grid cell.
     */
    private void createListButtons(Composite parent) {
        Composite bar = new Composite(parent, SWT.NONE);
        GridData gd = new GridData();
        gd.verticalAlignment = GridData.BEGINNING;
        bar.setLayoutData(gd);
        RowLayout barLayout = new RowLayout(SWT.VERTICAL);
        bar.setLayout(barLayout);
        barLayout.justify = true;
        barLayout.marginBottom = 5;
        barLayout.marginLeft = 5;
        barLayout.marginRight = 5;
        barLayout.marginTop = 5;
        barLayout.spacing = 5;
        barLayout.pack = false;
        createExceptionButton(bar);
        createRemoveNameButtonArea(bar);
    }

    /**
     * Group with two columns: the exception list fills the first and its button bar sits in the
     * second.
     */
    private void createListGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(UMLResources.getString(138));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        group.setLayoutData(gd);

        GridLayout groupLayout = new GridLayout();
        groupLayout.numColumns = 2;
        group.setLayout(groupLayout);

        createNameList(group);
    }

    /**
     * Fills the list from the builder straight away; refreshFromBuilder later clears and refills
     * it. The button bar is created in the same parent so it lands in the group's second column.
     */
    private void createNameList(Composite parent) {
        nameList = new List(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        nameList.setLayoutData(gd);

        Collection exceptions = builder.getExceptionTypes();
        Iterator i = exceptions.iterator();
        while (i.hasNext()) {
            String entry = (String) i.next();
            nameList.add(entry);
        }

        createListButtons(parent);
    }

    /**
     * Second tab: a bordered multi-line text filled with the builder's description, which commit
     * and okPressed read back.
     */
    private void createDocumentationTab(TabFolder tabFolder) {
        Composite documentationPanel = new Composite(tabFolder, SWT.NONE);
        documentationPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        gl.marginHeight = 5;
        gl.marginWidth = 5;
        documentationPanel.setLayout(gl);

        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setText(UMLResources.getString(949));
        tabItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.javadocIcon));
        tabItem.setControl(documentationPanel);

        documentation = new StyledText(documentationPanel, SWT.MULTI
                | SWT.BORDER);

        documentation.setLayoutData(new GridData(GridData.FILL_BOTH));
        documentation.setText(builder.getDescription());
    }

    /**
     * Swaps the selected row's texts with the row below, moves the selection with it, then tells
     * the builder to move the parameter at the original index. E.g. [int a, String b] with row 0
     * selected becomes [String b, int a] with row 1 selected. Nothing moves with no selection or
     * with the last row selected, but the signature is rechecked either way.
     */
    private void createDownButton(Composite parent) {
        downButton = new Button(parent, SWT.NONE);
        downButton.setText(UMLResources.getString(137));

        downButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int selectionIndex = parameterTable.getSelectionIndex();
                if (selectionIndex != -1
                        && selectionIndex < parameterTable.getItemCount() - 1) {
                    // modify the parameter table
                    TableItem item = parameterTable
                            .getItem(selectionIndex + 1);
                    // Both cells of the lower row are saved before overwriting, since the swap is
                    // done in place on the two items' texts.
                    String previousLeft = item.getText(0);
                    String previousRight = item.getText(1);
                    TableItem previous = parameterTable.getItem(selectionIndex);
                    item.setText(0, previous.getText(0));
                    item.setText(1, previous.getText(1));
                    previous.setText(0, previousLeft);
                    previous.setText(1, previousRight);
                    parameterTable.setSelection(selectionIndex + 1);

                    // modify the builder's orderings

                    builder.moveParameterDown(selectionIndex);
                }
                parameterTable.setRedraw(true);
                parameterTable.redraw();
                validateSignature();
            }

            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

    /**
     * Mirror of the down button: the selected row trades texts with the row above, so index 0 or
     * no selection moves nothing. The builder gets the original index through moveParameterUp, and
     * the signature is rechecked afterwards.
     */
    private void createUpButton(Composite parent) {
        upButton = new Button(parent, SWT.NONE);
        upButton.setText(UMLResources.getString(136));

        upButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int selectionIndex = parameterTable.getSelectionIndex();
                if (selectionIndex > 0) {
                    // modify the parameter table
                    TableItem item = parameterTable
                            .getItem(selectionIndex - 1);
                    // Both cells of the upper row are saved before overwriting, since the swap is
                    // done in place on the two items' texts.
                    String previousLeft = item.getText(0);
                    String previousRight = item.getText(1);
                    TableItem previous = parameterTable.getItem(selectionIndex);
                    item.setText(0, previous.getText(0));
                    item.setText(1, previous.getText(1));
                    previous.setText(0, previousLeft);
                    previous.setText(1, previousRight);
                    parameterTable.setSelection(selectionIndex - 1);

                    // modify the builder's orderings

                    builder.moveParameterUp(selectionIndex);
                }
                parameterTable.setRedraw(true);
                parameterTable.redraw();
                validateSignature();
            }

            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

    /**
     * Vertical bar beside the parameter table; buttons appear top to bottom in creation order:
     * add, remove, up, down.
     */
    private void createTableButtons(Composite parent) {
        Composite bar = new Composite(parent, SWT.NONE);
        GridData gd = new GridData();
        gd.verticalAlignment = GridData.BEGINNING;
        bar.setLayoutData(gd);
        RowLayout barLayout = new RowLayout(SWT.VERTICAL);
        bar.setLayout(barLayout);
        barLayout.justify = true;
        barLayout.marginBottom = 5;
        barLayout.marginLeft = 5;
        barLayout.marginRight = 5;
        barLayout.marginTop = 5;
        barLayout.spacing = 5;
        barLayout.pack = false;
        createAddButton(bar);
        createRemoveParamButton(bar);
        createUpButton(bar);
        createDownButton(bar);
    }

    /**
     * Group with two columns: the parameter table in the first and its button bar in the second.
     */
    private void createTableGroup(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(UMLResources.getString(129));
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 3;
        group.setLayoutData(gd);

        GridLayout groupLayout = new GridLayout();
        groupLayout.numColumns = 2;
        group.setLayout(groupLayout);

        createParameterTable(group);
    }

    /**
     * Two equal-weight columns, type as column 0 and name as column 1. Rows come from the builder
     * here and again from refreshFromBuilder after it clears the table. Full-row selection with
     * multi-select lets the remove button delete several rows at once.
     */
    private void createParameterTable(Composite parent) {
        parameterTable = new Table(parent, SWT.MULTI | SWT.V_SCROLL
                | SWT.FULL_SELECTION);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = true;
        parameterTable.setLayoutData(gd);

        parameterTable.setHeaderVisible(true);
        parameterTable.setLinesVisible(false);

        TableLayout tableLayout = new TableLayout();
        parameterTable.setLayout(tableLayout);

        TableColumn pc1 = new TableColumn(parameterTable, SWT.NONE);
        ColumnWeightData cd1 = new ColumnWeightData(50, true);
        tableLayout.addColumnData(cd1);
        pc1.setText(UMLResources.getString(130));

        TableColumn pc2 = new TableColumn(parameterTable, SWT.NONE);
        ColumnWeightData cd2 = new ColumnWeightData(50, true);
        tableLayout.addColumnData(cd2);
        pc2.setText(UMLResources.getString(131));

        pc1.pack();
        pc2.pack();

        // Add the pre-existing items in the table
        Collection parameters = builder.getParameters();
        Iterator iterator = parameters.iterator();
        while (iterator.hasNext()) {
            Parameter parameter = (Parameter) iterator.next();
            TableItem item = new TableItem(parameterTable, SWT.NONE);
            item.setBackground(parameterTable.getDisplay().getSystemColor(
                    SWT.COLOR_WHITE));
            item.setText(new String[] { parameter.getType(), parameter.getName() });
        }

        createTableButtons(parent);
    }

    /**
     * First tab on a two-column grid: a visibility label and radio group on the first row, then
     * the parameter group and the exception group below it.
     */
    private void createMainTab(TabFolder tabFolder) {
        // general panel
        Composite generalComposite = new Composite(tabFolder, SWT.NONE);
        generalComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        gl.marginHeight = 5;
        gl.marginWidth = 5;
        generalComposite.setLayout(gl);

        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        tabItem.setText(UMLResources.getString(547));
        tabItem.setControl(generalComposite);

        // visibility
        Label vl = new Label(generalComposite, SWT.NONE);
        vl.setText(UMLResources.getString(122));
        GridData vlgd = new GridData(GridData.FILL_HORIZONTAL);
        vlgd.widthHint = 100;
        vl.setLayoutData(vlgd);

        visibilityGroup = new RadioGroup(generalComposite, SWT.NONE);
        visibilityGroup.setLabels(visibilityLabels);
        visibilityGroup.setValues(visibilityValues);
        // Visibility is also set again in refreshFromBuilder, which runs after all tabs exist.
        visibilityGroup.setSelection(builder.getVisibility2());
        GridData visOptionsData = new GridData(GridData.FILL_HORIZONTAL);
        visOptionsData.widthHint = 300;
        visibilityGroup.setLayoutData(visOptionsData);

        // parameter table
        createTableGroup(generalComposite);

        // exception listing
        createListGroup(generalComposite);
    }

    /**
     * Removes every selected name from the list and passes the same indices to the builder. The
     * indices are read before the list changes, so they refer to positions prior to removal.
     */
    private void createRemoveNameButtonArea(Composite parent) {
        removeNameButton = new Button(parent, SWT.NONE);
        removeNameButton.setText(UMLResources.getString(144));

        removeNameButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int[] selections = nameList.getSelectionIndices();
                nameList.remove(selections);
                builder.removeExceptions(selections);
                nameList.deselectAll();
                nameList.setRedraw(true);
                nameList.redraw();
            }

            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

    /**
     * Removes every selected row and passes the same indices to builder.removeParameters, then
     * rechecks the signature since the parameter list changed.
     */
    private void createRemoveParamButton(Composite parent) {
        removeParamButton = new Button(parent, SWT.NONE);
        removeParamButton.setText(UMLResources.getString(135));

        removeParamButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                int[] selections = parameterTable.getSelectionIndices();
                parameterTable.remove(selections);
                builder.removeParameters(selections);
                parameterTable.deselectAll();
                parameterTable.setRedraw(true);
                parameterTable.redraw();
                validateSignature();
            }

            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

    /**
     * Returns the shared static array itself, so a caller that changes its elements changes the
     * choices for every dialog.
     */
    public static String[] getDimensionLabels() {
        return dimensionLabels;
    }

    /**
     * Collects one parameter's name, type and array dimension count, read through the getters
     * after open returns OK. As an inner class, its uses of builder and pickType refer to the
     * enclosing dialog.
     */
    private class ParameterPropertiesDialog extends TitleAreaDialog {
        /**
         * Starts empty, which keeps OK disabled until a name is typed.
         */
        private String parameterName = ""; // $NON-NLS-1$

        /**
         * Default type shown in the type combo when the dialog opens.
         */
        private String parameterType = "String"; // $NON-NLS-1$

        /**
         * Count of bracket pairs; updated only by the dimension combo's listener.
         */
        private int arrayDimensions = 0;

        /**
         * Sets the project on the enclosing dialog's builder, which pickType reads to scope its
         * search.
         */
        public ParameterPropertiesDialog(Shell shell, IProject project) {
            super(shell);
            setShellStyle(getShellStyle() | SWT.RESIZE);
            builder.setProject(project);
        }

        public void setArrayDimensions(int dimensions) {
            arrayDimensions = dimensions;
        }

        public int getArrayDimensions() {
            return arrayDimensions;
        }

        public void setParameterName(String name) {
            parameterName = name;
        }

        public String getParameterName() {
            return parameterName;
        }

        public void setParameterType(String type) {
            parameterType = type;
        }

        public String getParameterType() {
            return parameterType;
        }

        /**
         * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
         */
        public Control createButtonBar(Composite parent) {
            Control control = super.createButtonBar(parent);

            // With the defaults the name is empty, so OK starts disabled; the field listeners
            // re-enable it once the name and type pass validation.
            boolean bool = !parameterName.equals("") //$NON-NLS-1$
                    && !parameterType.equals(""); //$NON-NLS-1$
            getButton(IDialogConstants.OK_ID).setEnabled(bool);

            return control;
        }

        /**
         * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(Composite)
         */
        public Control createDialogArea(Composite parent) {
            // Fields are added before the title and message are set on the title area.
            Composite composite = (Composite) super.createDialogArea(parent);

            createFields(composite);

            setTitle(UMLResources.getString(146));
            setMessage(UMLResources.getString(147));
            return composite;
        }

        public void okPressed() {
            super.okPressed();
        }

        /**
         * Builds a name text, an editable type combo with a browse button, and a read-only
         * dimension combo, with listeners that keep the fields and setters in sync. The name text
         * sets parameterName, the type combo sets parameterType, and the dimension combo rewrites
         * the bracket suffix of the type text. A last listener enables OK only when the name and
         * type are non-empty and the name is a valid Java identifier.
         */
        private void createFields(Composite parent) {
            Composite composite = new Composite(parent, SWT.NONE);

            GridLayout gl = new GridLayout();
            gl.numColumns = 2;
            gl.marginHeight = 5;
            gl.marginWidth = 5;
            composite.setLayout(gl);

            // name
            Label nameLabel = new Label(composite, SWT.NONE);
            nameLabel.setText(UMLResources.getString(148));
            GridData nameLabelGridData = new GridData(
                    GridData.FILL_HORIZONTAL);
            nameLabelGridData.widthHint = 150;
            nameLabel.setLayoutData(nameLabelGridData);

            final Text name = new Text(composite, SWT.SINGLE | SWT.BORDER);
            name.setText(getParameterName());
            name.setFocus();

            GridData nameGridData = new GridData(
                    GridData.FILL_HORIZONTAL);
            nameGridData.widthHint = 250;
            name.setLayoutData(nameGridData);
            name.addModifyListener(new ModifyListener() {

                public void modifyText(ModifyEvent e) {
                    String text = ((Text) e.getSource()).getText();
                    setParameterName(text);
                }
            });

            // type
            Label typeLabel = new Label(composite, SWT.NONE);
            typeLabel.setText(UMLResources.getString(149));
            typeLabel.setLayoutData(new GridData(
                    GridData.FILL_HORIZONTAL));

            Composite typeComposite = new Composite(composite, SWT.NONE);
            typeComposite.setLayoutData(new GridData(
                    GridData.FILL_HORIZONTAL));
            GridLayout typeCompositeGridLayout = new GridLayout();
            typeCompositeGridLayout.numColumns = 2;
            typeCompositeGridLayout.marginWidth = 0;
            typeCompositeGridLayout.marginHeight = 0;
            typeComposite.setLayout(typeCompositeGridLayout);

            final Combo typeCombo = new Combo(typeComposite, SWT.NONE);
            // The combo offers primitive names but is editable, so any type name can be typed.
            typeCombo.setItems(JavaConstants.PRIMITIVES);
            typeCombo.setText(getParameterType());

            GridData typeComboGridData = new GridData(
                    GridData.FILL_HORIZONTAL);
            typeCombo.setLayoutData(typeComboGridData);

            final Button browse = new Button(typeComposite, SWT.PUSH);
            browse.setText(UMLResources.getString(948));
            GridData gridData = new GridData(3);
            browse.setLayoutData(gridData);
            // Registered first, so parameterType is stored before the later type listeners run,
            // and is stored again whenever one of them rewrites the text.
            typeCombo.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent event) {
                    setParameterType(typeCombo.getText());
                }
            });

            // dimensions
            new Label(composite, SWT.NONE).setText(UMLResources.getString(150));
            GridData dimensionLabelGridData = new GridData(
                    GridData.FILL_HORIZONTAL);
            dimensionLabelGridData.widthHint = 150;
            nameLabel.setLayoutData(dimensionLabelGridData);

            final Combo arrayDimensions = new Combo(composite, SWT.READ_ONLY);
            arrayDimensions.setItems(getDimensionLabels());
            // Shows the stored count, "0" by default, which matches the first dimension label.
            arrayDimensions.setText(String.valueOf(getArrayDimensions()));

            // Writes the picked type's fully qualified name with the current dimension count
            // appended, e.g. java.util.List at dimension 2 becomes java.util.List[][]; a cancelled
            // pick leaves the text alone.
            browse.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    IType type = pickType();
                    if (type != null) {

                        // Get the array dimension also
                        String fqn = type.getFullyQualifiedName();
                        int arrayDimension = 0;
                        try {
                            arrayDimension = Integer.parseInt(arrayDimensions
                                    .getText());
                        } catch (NumberFormatException e) {
                            // keep dimension 0
                        }
                        String formatted = formatType(fqn, arrayDimension);
                        typeCombo.setText(formatted);
                    }
                }
            });

            // Adds brackets when more than one dimension is chosen and the text has none; e.g.
            // dimension 3 with typed int gives int[][][], while dimension 0 or 1 leaves the text
            // as typed. The new text contains brackets, so the modify event this setText fires
            // does not rewrite it again.
            typeCombo.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent event) {
                    int arrayDimension = 0;
                    try {
                        arrayDimension = Integer.parseInt(arrayDimensions
                                .getText());
                    } catch (NumberFormatException e) {
                        // keep dimension 0
                    }

                    String typeName = typeCombo.getText();

                    if (arrayDimension > 1 && typeName.indexOf("[]") == -1) {
                        String typeStr = formatType(typeName, arrayDimension);
                        typeCombo.setText(typeStr);
                    }
                }
            });

            // Same check as the modify listener, repeated when the combo loses focus.
            typeCombo.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent event) {
                    int arrayDimension = 0;
                    try {
                        arrayDimension = Integer.parseInt(arrayDimensions
                                .getText());
                    } catch (NumberFormatException e) {
                        // keep dimension 0
                    }

                    String typeName = typeCombo.getText();

                    if (arrayDimension > 1 && typeName.indexOf("[]") == -1) {
                        String typeStr = formatType(typeName, arrayDimension);
                        typeCombo.setText(typeStr);
                    }
                }
            });

            // Rewrites the type text with exactly the chosen number of bracket pairs and stores
            // the count; e.g. String[][] with 1 chosen becomes String[], and 0 strips the suffix.
            // The setText fires the type combo's listeners, which store the new type and
            // revalidate.
            arrayDimensions.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent event) {
                    String typeName = typeCombo.getText();
                    int dimension = 0;
                    try {
                        dimension = Integer.parseInt(arrayDimensions
                                .getText());
                    } catch (NumberFormatException e) {
                        // keep dimension 0
                    }

                    String str = formatType(typeName, dimension);
                    typeCombo.setText(str);
                    setArrayDimensions(dimension);
                }
            });

            // Validates in order: empty name, empty type, then JavaConventions.validateFieldName
            // on the name; the first failure disables OK and shows its message, and a full pass
            // clears the error.
            ModifyListener listener = new ModifyListener() {

                public void modifyText(ModifyEvent event) {

                    Button okButton = getButton(IDialogConstants.OK_ID);
                    if (name.getText().equals("")) { //$NON-NLS-1$
                        okButton.setEnabled(false);

                        String message = UMLResources.getString(151);
                        setErrorMessage(message);
                    } else if (typeCombo.getText().equals(""))//$NON-NLS-1$
                    {
                        okButton.setEnabled(false);

                        String message = UMLResources.getString(152);
                        setErrorMessage(message);
                    } else {
                        // check the name for validity
                        IStatus status = JavaConventions.validateFieldName(name
                                .getText());
                        if (!status.isOK()) {
                            okButton.setEnabled(false);
                            setErrorMessage(status.getMessage());
                        } else {
                            okButton.setEnabled(true);
                            setErrorMessage(null);
                        }
                    }
                }
            };

            // Added to both fields so editing either one revalidates; on the type combo it runs
            // after the earlier listeners, seeing any bracket rewrite they made.
            name.addModifyListener(listener);
            typeCombo.addModifyListener(listener);
        }

        // Replaces any array suffix of the type with the given number of "[]" pairs.
        private String formatType(String type, int dimension) {
            String typeStr = "";
            if (!type.equals("")) {
                int offset = type.indexOf("[]");
                String actualType;
                if (offset > 0)
                    actualType = type.substring(0, offset);
                else
                    actualType = type;
                StringBuffer dimensionDeclaration = new StringBuffer();
                for (int i = 0; i < dimension; i++)
                    dimensionDeclaration.append("[]");
                typeStr = actualType + dimensionDeclaration.toString();
            }

            return typeStr;
        }
    }

}
