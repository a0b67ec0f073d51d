/*
 * Provides the dialog tab that edits one enumeration literal: a name field and, when the
 * enumeration's Java type has items, a list of signatures plus a table of initializer expressions
 * for the selected one. The constructor collects the names of all existing literals and attributes
 * into exclusives. initFields then removes the literal's own name and preselects its signature.
 * Selecting a signature runs setupTable, which fetches or builds that signature's expression list
 * through getSlotBindings and attaches a cell modifier so that edits refresh the row and re-run
 * validation. save writes the name and the current signature's expression texts back to the
 * builder. createContent must run first, because save, enableFields and checkPerformCompletion
 * read nameText directly.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.support.ElementTableLabelProvider;
import com.lorsator.uml.support.ElementContentProvider2;
import com.lorsator.uml.support.ExpressionSource;
import com.lorsator.uml.support.MethodSignature;
import com.lorsator.uml.support.PropertyTableModifier;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ModelChangeListener;
import com.lorsator.uml.support.MethodLabelProvider;
import com.lorsator.uml.support.TypeBindingHolder;
import com.lorsator.uml.support.EnumTypeModel;
import com.lorsator.uml.support.AbstractStereotypeDialog;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.std.uml2.model.enumeration.edit.LiteralSlotCellModifier;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.pelteno.jdt.JavaConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Property;

public class EnumerationLiteralTabItem extends MemberTabItem
{
    /**
     * Item model of the enumeration's Java type; it is only created when the constructor receives
     * a class source.
     */
    private EnumTypeModel enumEdit;
    /**
     * Expression lists keyed by MethodSignature.getSignature(). Selecting a signature again
     * reuses its list, so edits made to it earlier are kept.
     */
    private HashMap slotBindingsMap = new HashMap();
    /**
     * Names the literal may not take: every owned literal and attribute name, minus the literal's
     * own name once initFields has run.
     */
    private HashSet exclusives = new HashSet();

    /**
     * Signature whose expressions the table currently shows; save writes only this signature's
     * list, and setupTable compares it by identity to skip reloading the same one.
     */
    private MethodSignature currentLiteralDescriptor;

    /**
     * List of signatures; stays null, like tableViewer, when createContent returns before building
     * the tables.
     */
    private TableViewer initializationTable;
    /**
     * Editable rows of ExpressionSource objects for the current signature.
     */
    private TableViewer tableViewer;
    private Text nameText;

    public static HashMap defaultExpresionMap;

    public EnumerationLiteralTabItem(AbstractStereotypeDialog dialogBase, SchemaEditModel schemaEditModel,
            EClass selectedStereotype, IType classSource, boolean forCreation)
    {
        super(dialogBase, schemaEditModel, selectedStereotype, classSource, null, forCreation);
        setParentClass(classSource);
        // Without a class source enumEdit stays null.
        if (classSource != null)
        {
            enumEdit = new EnumTypeModel(classSource, UMLModelCore.getClassifierAnnotation(schemaEditModel.getProject(), classSource));
        }
        setTabLabel(Messages.getString(122));

        // names already used by literals and attributes of the enumeration
        Enumeration enumeration = (Enumeration) schemaEditModel.getRepresentedElement();
        Iterator iter = enumeration.getOwnedLiterals().iterator();
        while (iter.hasNext())
        {
            EnumerationLiteral literal = (EnumerationLiteral) iter.next();
            exclusives.add(literal.getName());
        }

        iter = enumeration.getOwnedAttributes().iterator();
        while (iter.hasNext())
        {
            Property attribute = (Property) iter.next();
            exclusives.add(attribute.getName());
        }

    }

    /**
     * Reading the model is the same as initialising the fields.
     */
    public void read()
    {
        initFields();
    }

    public void save()
    {
        // Superclass state is saved even when this tab is read-only; only the literal-specific
        // part below is skipped.
        super.save();

        if (!isReadOnly())
        {
            IEnumerationLiteralBuilder elementBuilder = getBuilder();
            elementBuilder.setMemberName(nameText.getText());

            List slotBindings;
            // With no signature selected, the builder's existing values are left untouched.
            if (currentLiteralDescriptor != null)
            {
                // The builder's own list is cleared in place and refilled, so its values follow
                // the order of the signature's elements.
                slotBindings = elementBuilder.getValues();
                slotBindings.clear();

                List list = getSlotBindings(currentLiteralDescriptor);

                for (Iterator iter = list.iterator(); iter.hasNext();)
                {
                    ExpressionSource source = (ExpressionSource) iter.next();
                    // Collections.EMPTY_LIST accepts clear but rejects add, so a fresh ArrayList
                    // replaces it before the first text is added.
                    if (slotBindings == Collections.EMPTY_LIST)
                    {
                        slotBindings = new ArrayList();
                    }

                    // For example, rows "1" and "\"a\"" give the builder the values ["1",
                    // "\"a\""].
                    slotBindings.add(source.getText());
                }

                elementBuilder.setValues(slotBindings);
            }
        }
    }

    public int getMargin()
    {
        return 5;
    }

    /**
     * Returns the cached list for the signature's string form, building it on first use. A newly
     * seen signature is seeded from the builder's stored values by position. For elements (int x,
     * String s) and stored values ["5"], x gets "5" and s gets the default expression for its
     * binding. Stored values beyond the element count are ignored.
     */
    public List getSlotBindings(MethodSignature literal)
    {
        String key = literal.getSignature();
        List list = (List) slotBindingsMap.get(key);
        if (list != null)
        {
            return list;
        }

        list = new ArrayList();
        // The list is cached before it is filled, so later calls return the same objects that the
        // table edits.
        slotBindingsMap.put(key, list);

        IEnumerationLiteralBuilder builder = getBuilder();

        Iterator iter = literal.iterateElements();
        // The loop is driven by the signature's elements, not by the stored values.
        for (Iterator bindingsIter = builder.getValues().iterator(); iter.hasNext();)
        {
            TypeBindingHolder type = (TypeBindingHolder) iter.next();
            String text;

            if (bindingsIter.hasNext())
            {
                text = (String) bindingsIter.next();
            }
            else
            {
                text = JavaConstants.getDefaultExpression(type.getBinding());
            }

            ExpressionSource source = new ExpressionSource(text);
            source.setName(type.getName());
            source.setBinding(type.getBinding());
            list.add(source);
        }

        return list;
    }

    public void checkPerformCompletion()
    {
        // A read-only tab never reports an error, and the remaining checks are skipped.
        if (getBuilder().isReadOnly() || isReadOnly())
        {
            setErrorStatus(null);
            return;
        }

        // Checks run in order and the first failure wins: empty name, invalid Java field name,
        // name already taken, then empty expression rows.
        String fieldName = nameText.getText();
        if (fieldName.equals(""))
        {
            setErrorStatus(UMLResources.getString(1334));
            return;
        }

        IStatus status = JavaConventions.validateFieldName(fieldName);
        if (!status.isOK())
        {
            // The status from JavaConventions is passed on unchanged, keeping its own severity and
            // message.
            setStatus(status);
            return;
        }

        if (exclusives.contains(fieldName))
        {
            setErrorStatus(UMLResources.getString(1335, fieldName));
            return;
        }

        if (tableViewer != null)
        {
            Table table = tableViewer.getTable();
            int count = table.getItemCount();
            // A row whose text is null or only whitespace fails, and the message carries its
            // zero-based row index i.
            for (int i = 0; i < count; i++)
            {
                ExpressionSource source = (ExpressionSource) tableViewer.getElementAt(i);
                String text = source.getText();
                if ((text == null) || (text.trim().length() == 0))
                {
                    setErrorStatus(UMLResources.getString(1341, i));
                    return;
                }
            }
        }

        // The superclass checks run only when all checks here pass.
        super.checkPerformCompletion();
    }

    public void createContent(Composite parent, final ExtensionTabItemNotifier notifier)
    {
        setNotifier(notifier);

        Label label1 = new Label(parent, SWT.NONE);
        label1.setText("Literal name:");

        nameText = new Text(parent, SWT.BORDER);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        nameText.setLayoutData(data);
        // Each keystroke re-validates the tab and tells the notifier that it changed.
        nameText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                canPerformCompletion();
                notifier.hasChanged(EnumerationLiteralTabItem.this);
            }
        });
        nameText.setFocus();

        IEnumerationLiteralBuilder builder = getBuilder();
        // Without a Java type or any items, only the name field is shown and both table viewers
        // stay null.
        if ((builder.getJavaType() == null) || !enumEdit.hasItems())
        {
            return;
        }

        List methods = enumEdit.getItems();

        Group group = new Group(parent, SWT.NONE);
        GridData group_data = new GridData(GridData.FILL_BOTH);
        group_data.horizontalSpan = 2;
        group.setLayoutData(group_data);
        group.setText("Initialization:");

        GridLayout group_layout = new GridLayout();
        group.setLayout(group_layout);

        // Single selection, so setupTable always works on exactly one signature.
        initializationTable = new TableViewer(group, SWT.SINGLE | SWT.BORDER);
        TableViewer viewer = initializationTable;
        GridData tableData = new GridData(GridData.FILL_BOTH);
        tableData.heightHint = 40;
        viewer.getControl().setLayoutData(tableData);
        viewer.setContentProvider(ElementContentProvider2.INSTANCE);
        viewer.setLabelProvider(MethodLabelProvider.INSTANCE);
        viewer.setInput(methods);
        viewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            public void selectionChanged(SelectionChangedEvent event)
            {
                setupTable();
            }
        });

        tableViewer = new TableViewer(group, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI
                | SWT.FULL_SELECTION);

        tableViewer.setContentProvider(ElementContentProvider2.INSTANCE);
        tableViewer.setLabelProvider(new ElementTableLabelProvider());
        tableViewer.setColumnProperties(PropertyTableModifier.columnNames);

        Table table = tableViewer.getTable();
        String[] columnNames = PropertyTableModifier.propertyColumnNames;
        TableLayout tableLayout = new TableLayout();
        table.setLayout(tableLayout);
        // One column is created per name in propertyColumnNames, each taking the layout data at
        // the same index.
        for (int i = 0; i < columnNames.length; i++)
        {
            tableLayout.addColumnData(PropertyTableModifier.columnLayouts[i]);
            TableColumn column = new TableColumn(table, SWT.NONE, i);
            column.setText(columnNames[i]);
        }

        GridData data2 = new GridData(GridData.FILL_BOTH);
        data2.heightHint = 80;
        table.setLayoutData(data2);

        MenuManager menuMgr = new MenuManager("#PopUp");
        menuMgr.add(new Separator("additions"));
        // The menu is emptied on every show, so the Edit action is rebuilt with an up-to-date
        // enabled state.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager manager)
            {
                IAction action = new Action("Edit")
                {
                    public void run()
                    {
                        IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
                        // Editing starts in column 1 of the first selected row.
                        tableViewer.editElement(selection.getFirstElement(), 1);
                    }
                };
                action.setEnabled(!tableViewer.getSelection().isEmpty() && !isReadOnly());
                manager.add(action);
            }
        });
        table.setMenu(menuMgr.createContextMenu(table));

        // SWT's Table.select fires no selection event, so setupTable is called directly to fill
        // the expression table for the first signature.
        if (initializationTable.getElementAt(0) != null)
        {
            initializationTable.getTable().select(0);
            setupTable();
        }
    }

    public void enableFields()
    {
        super.enableFields();

        boolean readOnly = isReadOnly();
        nameText.setEditable(!readOnly);

        // Once initFields has disabled the signature list, it stays disabled even when the tab is
        // editable.
        if (initializationTable != null)
        {
            boolean enabled = initializationTable.getTable().isEnabled();
            initializationTable.getTable().setEnabled(enabled && !readOnly);
        }

        if (tableViewer != null)
        {
            tableViewer.getTable().setEnabled(!readOnly);
        }
    }

    /**
     * Removing the literal's own name lets an unchanged name pass the duplicate check. The
     * literal's signature is looked up only when a Java type exists.
     */
    public void initFields()
    {
        super.initFields();

        String name = getBuilder().getMemberName();
        MethodSignature method = null;

        if (name != null)
        {
            exclusives.remove(name);
            if (getBuilder().getJavaType() != null)
            {
                method = enumEdit.findItem(name);
            }
        }

        SWTHelper.setTextControlText(nameText, name);
        if ((initializationTable != null) && (method != null))
        {
            // The viewer's setSelection notifies the selection listener, which loads that
            // signature's expressions through setupTable.
            initializationTable.setSelection(new StructuredSelection(method));
            // An existing literal keeps its signature; only its expressions can be edited.
            initializationTable.getTable().setEnabled(false);
        }
    }

    /**
     * Reloads the expression table for the selected signature. It does nothing when nothing is
     * selected or when the same signature instance is already shown, so reselecting it keeps the
     * rows as they are.
     */
    public void setupTable()
    {
        ISelection selection = initializationTable.getSelection();

        MethodSignature literal = null;
        if (selection instanceof IStructuredSelection)
        {
            literal = (MethodSignature) ((IStructuredSelection) selection).getFirstElement();
        }
        if ((literal == null) || (currentLiteralDescriptor == literal))
        {
            return;
        }

        currentLiteralDescriptor = literal;

        Table table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);

        List slotBindings = getSlotBindings(currentLiteralDescriptor);
        // A new modifier is created for each signature; its listener mirrors model changes into
        // the viewer and re-validates.
        Object propertyModifier = new PropertyTableModifier();

        tableViewer.setInput(slotBindings);
        ((PropertyTableModifier) propertyModifier).addListener(new ModelChangeListener()
        {
            public void update(Object element)
            {
                tableViewer.update(element, null);
                canPerformCompletion();
                getNotifier().hasChanged(EnumerationLiteralTabItem.this);
            }

            public void add(Object element)
            {
                tableViewer.add(element);
            }

            public void remove(Object element)
            {
                tableViewer.remove(element);
            }
        });

        // In a read-only tab no cell editors or modifier are set, so the cells cannot be edited.
        if (!isReadOnly())
        {
            CellEditor[] editors = PropertyTableModifier
                    .createCellEditors(tableViewer.getTable(), getParentClass());

            tableViewer.setCellEditors(editors);
            tableViewer.setCellModifier(new LiteralSlotCellModifier((PropertyTableModifier) propertyModifier));
        }
    }

    /**
     * Casts the inherited builder field to the literal builder type.
     */
    private IEnumerationLiteralBuilder getBuilder()
    {
        return ((IEnumerationLiteralBuilder) builder);
    }
}
