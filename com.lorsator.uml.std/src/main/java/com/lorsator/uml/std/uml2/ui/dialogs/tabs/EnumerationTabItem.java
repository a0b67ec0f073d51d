/*
 * Shows the constants of an enumeration in a table backed by the first item of its type model.
 * That item supplies the label provider, the rows, the cell editors and a listener through which
 * it pushes added, updated and removed constants into the viewer. Validation clears errors when
 * the tab is read-only and otherwise defers to the superclass. chooseType opens a type selection
 * dialog limited to the builder's project.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.ElementContentProvider2;
import com.lorsator.uml.support.EnumConstantLabelProvider;
import com.lorsator.uml.support.EnumLiteralListener;
import com.lorsator.uml.support.EnumConstantEditorModel;
import com.lorsator.uml.support.PropertyTableModifier;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.EnumConstantCellModifier;
import com.lorsator.uml.support.EnumTypeModel;
import com.lorsator.uml.support.AbstractStereotypeDialog;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.TypeSelectionDialog;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.wizards.NewClassCreationWizard;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.INewWizard;

public class EnumerationTabItem extends MemberTabItem
{
    private EnumTypeModel enumEdit;
    private ExtensionTabItemNotifier notifier;

    private TableViewer tableViewer;

    public EnumerationTabItem(AbstractStereotypeDialog dialogBase, SchemaEditModel schemaEditModel,
            EClass selectedStereotype, IType classSource, boolean forCreation)
    {
        super(dialogBase, schemaEditModel, selectedStereotype, classSource, null, forCreation);
        // Unlike the literal tab, the model is created unconditionally from the class source.
        this.enumEdit = new EnumTypeModel(classSource, UMLModelCore.getClassifierAnnotation(schemaEditModel.getProject(), classSource));
        setTabLabel(Messages.getString(122));
    }

    public void read()
    {
        initFields();
    }

    public void save()
    {
        super.save();

        if (!isReadOnly())
        {
            IEnumerationLiteralBuilder elementBuilder = getBuilder();
        }
    }

    public int getMargin()
    {
        return 5;
    }

    public void checkPerformCompletion()
    {
        if (getBuilder().isReadOnly() || isReadOnly())
        {
            setErrorStatus(null);
            return;
        }
        super.checkPerformCompletion();
    }

    public void createContent(Composite parent, ExtensionTabItemNotifier notifier)
    {
        this.notifier = notifier;

        SchemaEditModel schemaEdit = getModel();
        // Requires at least one item, and the first must be an EnumConstantEditorModel; otherwise
        // get(0) or the cast throws.
        EnumConstantEditorModel editorModel = (EnumConstantEditorModel) enumEdit.getItems().get(0);

        tableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI
                | SWT.FULL_SELECTION);
        Table table = tableViewer.getTable();

        tableViewer.getTable().setHeaderVisible(true);
        tableViewer.getTable().setLinesVisible(true);

        tableViewer.setColumnProperties(PropertyTableModifier.columnNames);
        String[] columnNames = PropertyTableModifier.propertyColumnNames;
        TableLayout tableLayout = new TableLayout();
        // Each column starts 100 pixels wide and is labelled from propertyColumnNames.
        for (int i = 0; i < columnNames.length; i++)
        {
            tableLayout.addColumnData(PropertyTableModifier.columnLayouts[i]);
            TableColumn column = new TableColumn(table, SWT.NONE, i);
            column.setWidth(100);
            column.setText(columnNames[i]);
        }

        tableViewer.setContentProvider(ElementContentProvider2.INSTANCE);
        tableViewer.setLabelProvider(new EnumConstantLabelProvider(editorModel));
        tableViewer.setInput(editorModel.getItems());
        // Keeps the viewer in step with constants that the editor model adds, changes or removes.
        editorModel.addListener(new EnumLiteralListener()
        {
            public void updateLiteral(EnumConstantDeclaration element)
            {
                tableViewer.update(element, null);
            }

            public void addLiteral(EnumConstantDeclaration element)
            {
                tableViewer.add(element);
            }

            public void removeLiteral(EnumConstantDeclaration element)
            {
                tableViewer.remove(element);
            }
        });

        // Cells get editors and a modifier only when the tab is editable.
        if (!isReadOnly())
        {
            CellEditor[] editors = editorModel.createCellEditors(tableViewer.getTable());
            tableViewer.setCellEditors(editors);
            tableViewer.setCellModifier(new EnumConstantCellModifier(editorModel));
        }

        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 200;
        data.widthHint = 250;
        table.setLayoutData(data);

        table.setFont(parent.getFont());
        // The superclass controls are created after the table, so they follow it in the parent.
        super.createContent(parent, notifier);
    }

    public void enableFields()
    {
        super.enableFields();
        isReadOnly();
    }

    public void initFields()
    {
        super.initFields();

        IEnumerationLiteralBuilder elementBuilder = getBuilder();
        if (!isForCreation())
        {
        }
    }

    private IEnumerationLiteralBuilder getBuilder()
    {
        return ((IEnumerationLiteralBuilder) builder);
    }

    /**
     * Opens a type chooser over the builder's project. A class creation wizard dialog is created
     * but never opened, only to supply the chooser's container, and it is closed on both paths.
     * Returns the first chosen type, or null on cancel.
     */
    private IType chooseType()
    {
        IJavaProject project = JavaCore.create(getBuilder().getProject());

        IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaElement[]
        { project });

        NewClassCreationWizard creationWizard = new NewClassCreationWizard();
        WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getShell(), creationWizard);
        wizardDialog.create();
        TypeSelectionDialog typeDialog = new TypeSelectionDialog(UMLPlugin.getShell(),
                ((INewWizard) creationWizard).getContainer(), 0, scope);
        typeDialog.setTitle(UMLResources.getString(94));
        typeDialog.setMessage(UMLResources.getString(93));
        if (typeDialog.open() == Window.OK)
        {
            wizardDialog.close();
            return (IType) typeDialog.getFirstResult();
        }
        else
        {
            wizardDialog.close();
            return null;
        }
    }

}
