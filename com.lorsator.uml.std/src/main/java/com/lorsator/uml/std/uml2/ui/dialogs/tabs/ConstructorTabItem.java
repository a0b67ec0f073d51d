/*
 * Provides the constructor tab of a stereotype dialog: a visibility radio group, a two-column
 * table of parameter types and names, and a list of thrown exception types, all filled from an
 * IMethodBuilder. createContent builds the widgets, read refills them from the builder and then
 * calls checkExisting, and save writes visibility, table rows and exceptions back into the
 * builder. checkExisting looks up a constructor of the parent type whose parameter types match the
 * table and keeps it in bound, while isBound records whether the user agreed to bind to it;
 * checkPerformCompletion turns those two fields and signature clashes into the tab's status. The
 * move and remove buttons edit the builder's lists at once by row index, while the add-parameter
 * handler itself only changes the table.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.AbstractStereotypeDialog;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.util.RadioGroup;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.util.jdt.Parameter;
import com.lorsator.uml.util.jdt.SubtypeScope;
import com.lorsator.uml.util.message.LogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ConstructorTabItem extends MemberTabItem {
  /**
   * Three-state flag: null until a matching constructor has been found, TRUE once the user
   * confirmed binding to it, FALSE when the user declined or the class is an enum. It is compared
   * by identity with Boolean.TRUE and Boolean.FALSE, which works because autoboxing the boolean
   * from MessageDialog.openConfirm yields those cached constants.
   */
  private Boolean isBound;
  private Button addExceptionButton;
  private Button addParameterButton;
  private Button moveParameterDownButton;
  private Button moveParameterUpButton;
  private Button removeExceptionButton;
  private Button removeParameterButton;
  /**
   * Copy of the builder's parameters taken on the first initFields call only; for enum
   * constructors isParameterModifiable treats rows whose name appears here as fixed.
   */
  private Collection initialParameters;
  /**
   * Existing source constructor whose parameter types matched the table when checkExisting last
   * ran; save hands it to the builder only when isBound is TRUE.
   */
  private IMethod bound;
  private IProject project;
  private List exceptionsList;
  private RadioGroup visibilityRadioGroup;
  private Table parametersTable;
  /**
   * Labels and values are listed in the same order so each label maps to its value; the selected
   * value goes straight to setVisibility in save.
   */
  private String[] visibilityLabels = {"public", "protected", "package",
      "private",};
  private String[] visibilityValues = {"public", "protected", "package",
      "private",};
  /**
   * Set once in the constructor and read by isParameterModifiable and enableFields.
   */
  private boolean isInEnum = false;

  public ConstructorTabItem(AbstractStereotypeDialog dialog, SchemaEditModel model,
    EClass eClass, IType classType, boolean isCreation, boolean isReadOnly) {
    super(dialog, model, eClass, classType, null, isReadOnly);

    setParentClass(classType);
    project = model.getProject();
    setTabLabel(Messages.getString(122));
   
    // If the Java model cannot answer isEnum, the stack trace is printed and the tab behaves as
    // for an ordinary class.
    try {
      isInEnum = classType.isEnum();
    } catch (JavaModelException e) {
      e.printStackTrace();
    }
  }

  public void read() {
    // The table has to be refilled from the builder before checkExisting reads its type column to
    // look up a matching constructor.
    initFields();
    checkExisting();
  }

  public void save() {
    if (!isReadOnly()) {
      IMethodBuilder builder = getBuilder();

      // A Java constructor always carries the simple name of its declaring type, so the name comes
      // from the parent class.
      builder.setMemberName(getParentClass().getElementName());
      builder.setVisibility(visibilityRadioGroup.getSelection());

      // Sync parameters
      Parameter[] params = getParameters();
      // Parameters are rebuilt from the table rows, so rows added through the add button reach the
      // builder here.
      builder.setParameters(params);
      // Exceptions are written in their displayed order; the add and remove handlers have already
      // updated the builder while they ran.
      builder.setExceptionTypes(exceptionsList.getItems());

      // Bind to the existing source method only when the user confirmed it
      if (bound != null && isBound == Boolean.TRUE)
        builder.setMethod(bound);

    }

  }

  public int getMargin() {
    return 5;
  }

  /**
   * Three columns match the horizontalSpan of 3 used by the parameter and exception groups, which
   * therefore fill a whole row below the label and radio group.
   */
  public int getNumColumns() {
    return 3;
  }

  /**
   * Decides whether the row at index may be removed. -1, which getSelectionIndex returns when
   * nothing is selected, is never modifiable. For enum constructors a row whose name cell equals
   * the name of a parameter present at the first initFields call is locked; e.g. with initial
   * parameters code and label, a row named label gives false while a newly added row named extra
   * gives true. Outside enums every real row is modifiable.
   */
  public boolean isParameterModifiable(int index) {
    // Show not modifiable objects only for enums constructors ...
    if (index == -1) {
      return false;

    }
    if (isInEnum) {
      TableItem ti = parametersTable.getItems()[index];
      String name = ti.getText(1);

      if (name != null && initialParameters != null) {
        for (Iterator iterator = initialParameters.iterator(); iterator
            .hasNext();) {
          Parameter parameter = (Parameter) iterator.next();
          if (name.equals(parameter.getName())) {
            return false;
          }
        }

      }
    }

    return true;
  }

  /**
   * Runs only for dialogs creating a new member. Each type cell becomes a resolved signature, e.g.
   * java.lang.String gives Ljava.lang.String; and int gives I, and JavaModelUtil is asked for a
   * constructor of the parent type with exactly those types.
   */
  public void checkExisting() {
    if (isForCreation()) {
      IType classType = getParentClass();
      TableItem[] items = parametersTable.getItems();
      String[] params = new String[items.length];

      for (int i = 0; i < items.length; i++) {
        String fqn = items[i].getText(0);

        params[i] = Signature.createTypeSignature(fqn, true);
      }

      // A JavaModelException from the lookup leaves bound and isBound unchanged.
      try {
        IMethod method = JavaModelUtil.findMethod(classType
            .getElementName(), params, true, classType);

        // A match is acted on only when binding is not confirmed and it differs from the
        // constructor already held, so the same constructor is not asked about twice; declining
        // and later matching another signature asks again. When nothing matches, an unconfirmed
        // bound is dropped, while a confirmed one is kept.
        if (method != null) {
          if (isBound != Boolean.TRUE && bound != method) {
            // Ordinary classes let the user choose whether to bind; enums are set to FALSE without
            // asking, which leaves bound set with isBound FALSE, so checkPerformCompletion reports
            // an error until the signature stops matching.
            if (!classType.isEnum()) {
              String title = UMLResources.getString(987);
              String message = UMLResources.getString(200);

              isBound = MessageDialog
                  .openConfirm(UMLPlugin.getShell(), title, message);

            } else {
              isBound = Boolean.FALSE;
            }

            // The match is remembered even when binding was declined, which is what stops a repeat
            // prompt for the same constructor.
            bound = method;
          }

        } else {
          // We bound from the source... BUT if we remove the parameter we must
          // detach it
          if (isBound != Boolean.TRUE)
            bound = null;
        }

      } catch (JavaModelException e) {
      }
    }

    return;
  }

  /**
   * Computes the tab status. Read-only tabs are always OK. A matching constructor that is held but
   * not bound (isBound FALSE) gives the error status before any other check.
   */
  public void checkPerformCompletion() {
    if (isReadOnly()) {
      setStatus(Status.OK_STATUS);
      return;
    }

    if (isBound == Boolean.FALSE && bound != null) {
      setErrorStatus(UMLResources.getString(904));
      return;
    }

    // check for signature conflict
    Parameter[] tableParameters = getParameters();

    // Different parameters list... check the conflict
    Collection stPrms = getBuilder().getParameters();
    Parameter[] builderParameters = new Parameter[stPrms.size()];

    stPrms.toArray(builderParameters);

    // When the table's parameters equal the builder's element by element, using Parameter.equals,
    // the signature counts as unchanged and no conflict lookup is made.
    if (Arrays.equals(tableParameters, builderParameters)) {
      setStatus(Status.OK_STATUS);
      return;
    }

    // Sized by the row count, which equals tableParameters.length because getParameters makes one
    // Parameter per row.
    String[] tableParametersSigs = new String[parametersTable.getItemCount()];

    for (int i = 0; i < tableParameters.length; i++) {
      String typeName = tableParameters[i].getType();

      // Unresolved signatures are built here, e.g. java.lang.String gives Qjava.lang.String; and
      // int gives I.
      tableParametersSigs[i] = Signature.createTypeSignature(typeName, false);

    }

    // getMethod only builds a handle; exists then tells whether the parent type really declares a
    // constructor with these parameter signatures, which is reported as a clash.
    IMethod conflict = getParentClass().getMethod(getParentClass()
        .getElementName(), tableParametersSigs);

    if (conflict.exists()) {
      setErrorStatus(UMLResources.getString(904));
      return;
    }
    setStatus(Status.OK_STATUS);
  }

  /**
   * Builds the widgets in grid order: label, visibility radio group, then the parameters group and
   * the exceptions group. The table and list are filled from the builder while being created, so
   * their first contents show before read runs.
   */
  public void createContent(Composite parent, ExtensionTabItemNotifier notifier) {
    Label label = new Label(parent, SWT.NONE);

    label.setText(UMLResources.getString(122));

    final GridData gridData = new GridData(
        org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);

    gridData.widthHint = 100;
    label.setLayoutData(gridData);

    visibilityRadioGroup = new RadioGroup(parent, SWT.NONE);
    visibilityRadioGroup.setLabels(visibilityLabels);
    visibilityRadioGroup.setValues(visibilityValues);
    visibilityRadioGroup.setSelection(getBuilder().getVisibility2());

    final GridData gridData6 = new GridData(
        org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
    gridData6.widthHint = 300;

    visibilityRadioGroup.setLayoutData(gridData6);

    // Parameters...
    createParametersGroup(parent, notifier);
    // Exceptions...
    createExceptionsGroup(parent);
  }

  /**
   * Enum constructors keep the visibility group disabled even when the tab is editable; the other
   * widgets follow the read-only state, and the parameter buttons are then refined by the current
   * selection.
   */
  public void enableFields() {
    super.enableFields();

    boolean enabled = !isReadOnly();

    if (isInEnum) {
      visibilityRadioGroup.setEnabled(false);
    } else {
      visibilityRadioGroup.setEnabled(enabled);
    }
    addParameterButton.setEnabled(enabled);
    addExceptionButton.setEnabled(enabled);
    removeExceptionButton.setEnabled(enabled);
    parametersTable.setEnabled(enabled);
    exceptionsList.setEnabled(enabled);

    enableParametersButtons();
  }

  /**
   * Remove needs a selection, an editable tab and a modifiable row; only the row returned by
   * getSelectionIndex is tested, so with several rows selected the decision follows that one row.
   * Move buttons need just a selection and an editable tab.
   */
  public void enableParametersButtons() {
    boolean hasSelection = parametersTable.getSelectionCount() > 0;
    boolean readOnly = isReadOnly();

    if (isParameterModifiable(parametersTable.getSelectionIndex())) {
      removeParameterButton.setEnabled(hasSelection && !readOnly);
    } else {
      removeParameterButton.setEnabled(false);

    }

    moveParameterDownButton.setEnabled(hasSelection && !readOnly);
    moveParameterUpButton.setEnabled(hasSelection && !readOnly);
    addParameterButton.setEnabled(!readOnly);
  }

  /**
   * removeAll on the table and list runs before reloading, so repeated calls do not append
   * duplicate rows.
   */
  public void initFields() {
    super.initFields();

    IMethodBuilder builder = getBuilder();

    visibilityRadioGroup.setSelection(builder.getVisibility2());
    parametersTable.removeAll();

    // Captured on the first call only, so later refreshes after edits do not shift the baseline
    // used for enum locking.
    if (initialParameters == null) {
      initialParameters = new ArrayList<Parameter>(builder.getParameters());
    }

    setParameters(builder.getParameters());

    exceptionsList.removeAll();
    setExceptions(builder.getExceptionTypes());
  }

  /**
   * The inherited builder field must hold an IMethodBuilder for this tab, or the cast throws
   * ClassCastException.
   */
  private IMethodBuilder getBuilder() {
    return (IMethodBuilder) builder;
  }

  /**
   * A null collection leaves the list as it is; each element is cast to String as it is read.
   */
  private void setExceptions(Collection c) {
    if (c == null)
      return;

    for (String exception : (Collection<String>) c) {
      exceptionsList.add(exception);
    }

  }

  /**
   * Appends one white row per parameter, type in column 0 and name in column 1; null adds nothing,
   * and callers clear the table first when they need a fresh list.
   */
  private void setParameters(Collection c) {
    if (c == null)
      return;

    for (Parameter parameter : (Collection<Parameter>) c) {
      TableItem tableItem = new TableItem(parametersTable, SWT.NONE);

      tableItem.setBackground(parametersTable.getDisplay().getSystemColor(
          SWT.COLOR_WHITE));
      tableItem.setText(new String[] {parameter.getType(), parameter.getName()});
    }

  }

  /**
   * Reads the rows back in display order, passing the name cell and then the type cell to the
   * Parameter constructor; an empty table gives an empty array.
   */
  private Parameter[] getParameters() {
    TableItem[] tableItems = parametersTable.getItems();
    int numItems = tableItems.length;
    Parameter[] params = new Parameter[numItems];

    for (int i = 0; i < numItems; i++) {
      TableItem item = tableItems[i];

      params[i] = new Parameter(item.getText(1), item.getText(0));
    }

    return params;
  }

  // -----------------------------------------------------------------
  // Private API

  private void createAddExceptionButton(Composite parent) {
    addExceptionButton = new Button(parent, SWT.NONE);
    addExceptionButton.setText(UMLResources.getString(139));

    addExceptionButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        IType typeThrowable;

        try {
          // Exceptions are chosen from the subtypes of java.lang.Throwable found in the project; a
          // JavaModelException from the lookup or dialog creation ends the handler with nothing
          // changed.
          typeThrowable = UMLModelHelper.findType(project, "java.lang.Throwable");

          SubtypeScope scope = new SubtypeScope(typeThrowable);
          SelectionDialog dialog = JavaUI.createTypeDialog(
              addExceptionButton.getShell(), new ProgressMonitorDialog(
                  addExceptionButton.getShell()), scope, 2, false);

          dialog.setTitle(UMLResources.getString(140));
          dialog.setMessage(UMLResources.getString(141));

          if (dialog.open() == SelectionDialog.OK) {
            Object[] types = dialog.getResult();

            for (int i = 0; i < types.length; i++) {
              IType type = (IType) types[i];
              String fqName = type.getFullyQualifiedName();
              // SWT List.getItems returns a copy, so sorting it for binarySearch leaves the
              // displayed order alone; a name already listed opens an error dialog instead of
              // adding a duplicate.
              String[] items = exceptionsList.getItems();

              // Check existence
              Arrays.sort(items);
              if (Arrays.binarySearch(items, fqName) < 0) {
                exceptionsList.add(fqName);
                exceptionsList.setSelection(new String[] {fqName});
                // The builder is updated at once, so the exception is recorded even before save
                // runs.
                getBuilder().addExceptionType(fqName);
              } else {
                String title = UMLResources.getString(142);
                String message = UMLResources.getString(143);

                MessageDialog.openError(UMLPlugin.getShell(), title, message);
              }
            }

          }

        } catch (JavaModelException e1) {
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        super.widgetDefaultSelected(e);
      }
    });
  }

  private void createAddParameterButton(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    addParameterButton = new Button(parent, SWT.NONE);
    addParameterButton.setText(UMLResources.getString(132));

    addParameterButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Existing names are handed to the dialog and reused afterwards for the duplicate check.
        TableItem[] items = parametersTable.getItems();
        int numItems = parametersTable.getItemCount();
        String[] names = new String[numItems];

        for (int i = 0; i < numItems; i++) {
          names[i] = items[i].getText(1);
        }

        ParameterCreationDialog dialog = new ParameterCreationDialog(UMLPlugin
            .getShell(), ConstructorTabItem.this, project, names);

        if (dialog.open() == Window.OK) {
          String name = dialog.getParameterName();
          String value = dialog.getParameterType();

          // Check existence
          Arrays.sort(names);
          // names is sorted only after the dialog closed, since binarySearch needs sorted input;
          // e.g. existing a and b with new name b is rejected with a formatted error message that
          // includes b.
          if (Arrays.binarySearch(names, name) < 0) {
            TableItem tableItem = new TableItem(parametersTable, SWT.NONE);

            tableItem.setBackground(parametersTable.getDisplay()
                .getSystemColor(SWT.COLOR_WHITE));

            // The new row is last, so count minus one is its index for selecting and scrolling to
            // it.
            int index = parametersTable.getItemCount() - 1;

            tableItem.setText(new String[] {value, name,});

            parametersTable.setSelection(index);
            parametersTable.showSelection();

            // The longer type list may now match an existing constructor, so checkExisting runs
            // before listeners are told of the change.
            checkExisting();
            notifier.hasChanged(ConstructorTabItem.this);
          } else {
            String title = UMLResources.getString(133);
            String message = UMLResources.getFormattedString(134, name);

            MessageDialog.openError(UMLPlugin.getShell(), title, message);

          }
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        LogManager.debug("button addParameterButton default selected");
      }
    });
  }

  private void createExceptionsButtons(Composite parent) {
    final Composite composite = new Composite(parent, SWT.NONE);
    GridData data = new GridData();

    data.verticalAlignment = GridData.BEGINNING;

    composite.setLayoutData(data);

    final RowLayout introLayout = new RowLayout(SWT.VERTICAL);

    composite.setLayout(introLayout);
    introLayout.justify = true;
    introLayout.marginBottom = 5;
    introLayout.marginLeft = 5;
    introLayout.marginRight = 5;
    introLayout.marginTop = 5;
    introLayout.spacing = 5;
    introLayout.pack = false;
    createAddExceptionButton(composite);
    createRemoveExceptionButton(composite);
  }

  private void createExceptionsGroup(Composite parent) {
    final Group group = new Group(parent, SWT.NONE);

    group.setText(UMLResources.getString(138));

    final GridData gridData2 = new GridData(
        org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);

    gridData2.horizontalSpan = 3;

    group.setLayoutData(gridData2);

    final GridLayout gridLayout2 = new GridLayout();

    gridLayout2.numColumns = 2;
    group.setLayout(gridLayout2);
    createExceptionsList(group);

  }

  private void createExceptionsList(Composite parent) {
    exceptionsList = new List(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL
        | SWT.H_SCROLL);

    GridData data = new GridData(GridData.FILL_BOTH);

    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    exceptionsList.setLayoutData(data);
    setExceptions(getBuilder().getExceptionTypes());
    createExceptionsButtons(parent);
  }

  private void createMoveParameterDownButton(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    moveParameterDownButton = new Button(parent, SWT.NONE);
    moveParameterDownButton.setText(UMLResources.getString(137));

    moveParameterDownButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Moves only when a row is selected and it is not the last; e.g. with three rows, index 1
        // swaps with 2 and the selection follows to 2, while index 2 changes nothing. Rows swap by
        // exchanging their two cell texts, and the builder gets the same index so its parameter
        // order stays in step.
        int index = parametersTable.getSelectionIndex();

        // can be moved Down ...
        if (index != -1 && index < parametersTable.getItemCount() - 1) {
          TableItem item2 = parametersTable.getItem(index + 1);
          String item2Type = item2.getText(0);
          String item2Name = item2.getText(1);
          TableItem item1 = parametersTable.getItem(index);

          item2.setText(0, item1.getText(0));
          item2.setText(1, item1.getText(1));
          item1.setText(0, item2Type);
          item1.setText(1, item2Name);
          parametersTable.setSelection(index + 1);
          getBuilder().moveParameterDown(index);
          checkExisting();
        }

        // Redraw and change notification happen even when nothing moved.
        parametersTable.setRedraw(true);
        parametersTable.redraw();
        notifier.hasChanged(ConstructorTabItem.this);
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        LogManager.debug("button move down default selected");
      }
    });
  }

  private void createMoveParameterUpButton(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    moveParameterUpButton = new Button(parent, SWT.NONE);
    moveParameterUpButton.setText(UMLResources.getString(136));

    moveParameterUpButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // index > 0 also rules out -1 for no selection, and the first row cannot move up. Unlike
        // moving down, checkExisting runs here whether or not a swap took place.
        int index = parametersTable.getSelectionIndex();

        // can be moved up...
        if (index > 0) {
          TableItem item2 = parametersTable.getItem(index - 1);
          String item2Type = item2.getText(0);
          String item2Name = item2.getText(1);
          TableItem item1 = parametersTable.getItem(index);

          item2.setText(0, item1.getText(0));
          item2.setText(1, item1.getText(1));
          item1.setText(0, item2Type);
          item1.setText(1, item2Name);
          parametersTable.setSelection(index - 1);
          getBuilder().moveParameterUp(index);
        }

        parametersTable.setRedraw(true);
        parametersTable.redraw();
        checkExisting();
        notifier.hasChanged(ConstructorTabItem.this);
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        LogManager.debug("button move up default selected");
      }
    });
  }

  /**
   * Stacks the four parameter buttons vertically in the group's second grid column, beside the
   * table, with 5-pixel margins and spacing.
   */
  private void createParametersButtons(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    final Composite composite = new Composite(parent, SWT.NONE);
    GridData data = new GridData();

    data.verticalAlignment = GridData.BEGINNING;

    composite.setLayoutData(data);

    final RowLayout introLayout = new RowLayout(SWT.VERTICAL);

    composite.setLayout(introLayout);
    introLayout.justify = true;
    introLayout.marginBottom = 5;
    introLayout.marginLeft = 5;
    introLayout.marginRight = 5;
    introLayout.marginTop = 5;
    introLayout.spacing = 5;
    introLayout.pack = false;

    createAddParameterButton(composite, notifier);
    createRemoveParameterButton(composite, notifier);
    createMoveParameterUpButton(composite, notifier);
    createMoveParameterDownButton(composite, notifier);
  }

  /**
   * The group spans all three tab columns and lays out the table and its button column in a
   * two-column grid.
   */
  private void createParametersGroup(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    final Group group = new Group(parent, SWT.NONE);

    group.setText(UMLResources.getString(129));

    final GridData gridData1 = new GridData(
        org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);

    gridData1.horizontalSpan = 3;

    group.setLayoutData(gridData1);

    final GridLayout gridLayout1 = new GridLayout();

    gridLayout1.numColumns = 2;
    group.setLayout(gridLayout1);

    createParametersTable(group, notifier);
  }

  private void createParametersTable(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    // SWT.MULTI lets several rows be selected at once, which the remove handler deletes together;
    // the move handlers use only getSelectionIndex.
    parametersTable = new Table(parent, SWT.MULTI | SWT.FULL_SELECTION
        | SWT.V_SCROLL | SWT.BORDER);

    GridData data = new GridData(GridData.FILL_BOTH);

    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    parametersTable.setLayoutData(data);
    parametersTable.setHeaderVisible(true);
    parametersTable.setLinesVisible(false);

    TableLayout layout = new TableLayout();

    parametersTable.setLayout(layout);

    final TableColumn typeColumn = new TableColumn(parametersTable, SWT.NONE);

    // Both columns get equal weight, so type and name share the table width half and half.
    layout.addColumnData(new ColumnWeightData(50, true));
    typeColumn.setText(UMLResources.getString(130));

    final TableColumn nameColumn = new TableColumn(parametersTable, SWT.NONE);

    layout.addColumnData(new ColumnWeightData(50, true));
    nameColumn.setText(UMLResources.getString(131));
    // Any selection change refreshes which parameter buttons are enabled.
    parametersTable.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        enableParametersButtons();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        enableParametersButtons();
      }
    });
    typeColumn.pack();
    nameColumn.pack();
    // Rows are loaded before the button column is created; initFields later clears and reloads
    // them.
    setParameters(getBuilder().getParameters());
    createParametersButtons(parent, notifier);
  }

  private void createRemoveExceptionButton(Composite parent) {
    removeExceptionButton = new Button(parent, SWT.NONE);

    removeExceptionButton.setText(UMLResources.getString(144));

    removeExceptionButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Selected indices are read before removal and the same array goes to the builder, so it
        // drops the entries at the same positions as the list.
        int[] indices = exceptionsList.getSelectionIndices();

        exceptionsList.remove(indices);
        getBuilder().removeExceptions(indices);
        exceptionsList.deselectAll();
        exceptionsList.setRedraw(true);
        exceptionsList.redraw();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
      }
    });
  }

  private void createRemoveParameterButton(
      Composite parent,
      final ExtensionTabItemNotifier notifier) {
    removeParameterButton = new Button(parent, SWT.NONE);
    removeParameterButton.setText(UMLResources.getString(135));

    removeParameterButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The same index array is removed from table and builder; checkExisting then lets the
        // shorter signature release an unconfirmed bound constructor before listeners are
        // notified.
        int[] indices = parametersTable.getSelectionIndices();

        parametersTable.remove(indices);
        getBuilder().removeParameters(indices);
        parametersTable.deselectAll();
        parametersTable.setRedraw(true);
        parametersTable.redraw();
        checkExisting();
        notifier.hasChanged(ConstructorTabItem.this);
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        LogManager.debug("button removeParameterButton default selected");
      }
    });
  }
}
