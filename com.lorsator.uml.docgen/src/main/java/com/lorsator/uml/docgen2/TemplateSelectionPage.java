/*
 * Builds an SWT panel that lists documentation templates from the TemplateRegistry singleton, with
 * add, remove and edit buttons and a text field showing the name of the first selected template.
 * Which templates are listed depends on the constructor: those for the Java element's type, the
 * diagram templates for a file, or all of them when neither was given. Each add, edit or remove
 * changes the registry first, then the list field, then saves user templates, after which the
 * button states are recomputed. createContents must run before the other methods, because it
 * creates templateList and descriptionField.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.ui.util.TextDialogField;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class TemplateSelectionPage
{

    private IFile file;

    private IJavaElement element;

    /**
     * Created in createContents; holds TemplateDescriptor elements and owns the button row indexed
     * by the BUTTON_ constants.
     */
    private ListDialogField templateList;

    /**
     * Supplied by the caller and, when not null, attached to the table for selection and paint
     * events so the owner can react to the template choice.
     */
    private Listener listener;

    private Shell shell;

    private TextDialogField descriptionField;

    /**
     * Button indices match positions in the label array passed to ListDialogField, so the
     * custom-button callback can switch on them.
     */
    private static final int BUTTON_ADD = 0;

    private static final int BUTTON_REMOVE = 1;

    private static final int BUTTON_EDIT = 2;

    private static final int BUTTON_REFRESH = 3;

    public TemplateSelectionPage(Shell shell, Listener listener,
            IJavaElement element)
    {
        super();
        this.shell = shell;
        this.listener = listener;
        this.element = element;
    }

    public TemplateSelectionPage(Shell shell, Listener listener, IFile file)
    {
        super();
        this.shell = shell;
        this.listener = listener;
        this.file = file;
    }

    public TemplateDescriptor getSelectedTemplate()
    {
        // Returns on the first iteration, so with several selected templates only the first is
        // reported; null means nothing is selected.
        for (Iterator iterator = templateList.getSelectedElements().iterator(); iterator
                .hasNext();)
        {
            return (TemplateDescriptor) iterator.next();
        }
        return null;
    }

    public int getTemplateCount()
    {
        List list = templateList.getElements();
        // A null element list counts as zero templates.
        if (list != null)
        {
            return list.size();
        }
        else
        {
            return 0;
        }
    }

    public Composite createContents(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);

        // The same three-column count is passed to doFillIntoGrid below, so the description field
        // is laid out across the full grid.
        GridLayout layout = new GridLayout(3, false);
        int columns = 3;

        composite.setLayout(layout);

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(gridData);

        TemplatesAdapter adapter = new TemplatesAdapter();
        // Three labels make three buttons, in add, remove, edit order.
        String buttonLabels[] = new String[3];
        buttonLabels[BUTTON_ADD] = DocGenResources.getString(2);
        buttonLabels[BUTTON_REMOVE] = DocGenResources.getString(3);
        buttonLabels[BUTTON_EDIT] = DocGenResources.getString(4);

        ElementLabelProvider labelProvider = new ElementLabelProvider();
        templateList = new ListDialogField(adapter, buttonLabels,
                labelProvider);

        templateList.setLabelText(DocGenResources.getString(1));

        TemplateDescriptor[] templates = null;
        // A Java element takes precedence over a file; with neither set, every registered template
        // is listed.
        if (element != null)
        {
            templates = TemplateRegistry.getInstance().getTemplatesForContext(
                    element.getElementType());
        }
        else if (file != null)
        {
            templates = TemplateRegistry.getInstance().getDiagramTemplates(
                    file);
        }
        else
        {
            templates = TemplateRegistry.getInstance().getTemplates();
        }
        List list = Arrays.asList(templates);
        templateList.setElements(list);

        DialogField field[] = new DialogField[1];
        field[0] = templateList;

        LayoutUtil.doDefaultLayout(composite, field, true, 0, 0);
        LayoutUtil.setHorizontalGrabbing(templateList
                .getListControl(composite));
        LayoutUtil.setWidthHint(templateList.getListControl(composite), 50);
        // Double-click is handled by this mouse listener rather than by the adapter's
        // doubleClicked, and opens the edit dialog for the first selected template.
        templateList.getListControl(composite).addMouseListener(
                new MouseAdapter()
                {

                    @Override
                    public void mouseDoubleClick(MouseEvent e)
                    {
                        onDoubleClick();
                    }
                });

        templateList.setFocus();

        descriptionField = new TextDialogField();
        descriptionField.setLabelText(DocGenResources.getString(11));
        descriptionField.doFillIntoGrid(composite, columns);
        LayoutUtil.setWidthHint(
                descriptionField.getTextControl(composite), 30);
        LayoutUtil.setHeightHint(
                descriptionField.getTextControl(composite), 100);

        // The cast relies on the list control being a Table so SWT listeners can be attached to
        // it.
        Table tableList = (Table) templateList.getListControl(composite);
        if (listener != null)
        {
            tableList.addListener(SWT.Selection, listener);
            tableList.addListener(SWT.Paint, listener);
        }

        // Repeats on each repaint what selectionChanged does: shows the first selected template's
        // name, or clears the field when nothing is selected.
        tableList.addPaintListener(new PaintListener()
        {

            public void paintControl(PaintEvent e)
            {
                for (Iterator iterator = templateList.getSelectedElements().iterator(); iterator
                        .hasNext();)
                {
                    TemplateDescriptor template = (TemplateDescriptor) iterator.next();
                    descriptionField.setText(template.getName());
                    break;
                }
                if (!templateList.getSelectedElements().iterator().hasNext())
                {
                    descriptionField.setText("");
                }
            }
        });

        // With no templates the buttons are disabled; otherwise the first template is selected so
        // getSelectedTemplate has a result right away.
        if (templateList.getElements().isEmpty())
        {
            updateButtonStates();
        }
        else
        {
            templateList.selectFirstElement();
        }

        return composite;
    }

    public void reloadTemplates()
    {
        // Resets the registry to its defaults and then lists all templates, unlike createContents,
        // which may have filtered them by element or file.
        TemplateRegistry.getInstance().restoreDefaults();
        TemplateDescriptor[] templates = TemplateRegistry.getInstance().getTemplates();
        List list = Arrays.asList(templates);
        templateList.setElements(list);
        templateList.refresh();
        templateList.selectFirstElement();
    }

    /**
     * Builds a push button that fills its column horizontally, aligns to the top and takes the
     * platform width hint for its label.
     */
    public Button createButton(Composite parent, String label)
    {

        Button button = new Button(parent, SWT.PUSH);
        button.setText(label);

        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = GridData.BEGINNING;
        gridData.widthHint = SWTUtil.getButtonWidthHint(button);
        button.setLayoutData(gridData);

        return button;
    }

    private class TemplatesAdapter implements IListAdapter
    {

        public void customButtonPressed(ListDialogField field, int index)
        {
            handleCustomButton(field, index);
        }

        public void doubleClicked(ListDialogField field)
        {
            // do nothing
        }

        public void selectionChanged(ListDialogField field)
        {
            // The description shows the first selected template's name, or nothing when the
            // selection is empty.
            List selectedTemplates = field.getSelectedElements();
            if (selectedTemplates.size() == 0)
            {
                descriptionField.setText("");
            }
            else
            {
                descriptionField.setText(((TemplateDescriptor) selectedTemplates.get(
                        0)).getName());
            }
            // Editing handles one template at a time, so edit is disabled whenever more than one
            // template is selected.
            if (selectedTemplates.size() > 1)
            {
                templateList.enableButton(BUTTON_EDIT, false);
                templateList.enableButton(BUTTON_REFRESH, false);
            }
            else
            {
                templateList.enableButton(BUTTON_EDIT, true);
                templateList.enableButton(BUTTON_REFRESH, true);
            }
        }
    }

    private String[] getTemplateNames()
    {
        // Collects the ids of every registered template, not just the listed ones, to hand to the
        // template dialog.
        TemplateDescriptor[] templates = TemplateRegistry.getInstance().getTemplates();
        String[] templateNames = new String[templates.length];
        for (int i = 0; i < templateNames.length; i++)
        {
            templateNames[i] = templates[i].getId();
        }
        return templateNames;
    }

    // -------- event handling

    private void addTemplate()
    {
        // A null template opens the dialog for a new entry, with the current ids passed along.
        TemplateDialog templateDialog = new TemplateDialog(shell, null,
                getTemplateNames());
        if (templateDialog.open() == Window.OK)
        {
            TemplateDescriptor template = templateDialog.createTemplate();

            // add to registry and refresh list
            TemplateRegistry.getInstance().addTemplate(template);
            // The same descriptor object goes into both registry and list, so later in-place edits
            // show in both.
            templateList.addElement(template);
            templateList.refresh();
            templateList.selectElements(new StructuredSelection(template));

            // save user templates
            TemplateRegistry.getInstance().saveUserTemplates();
        }
        // Runs on cancel as well as on OK.
        updateButtonStates();
    }

    private void handleCustomButton(DialogField field, int index)
    {
        // BUTTON_REFRESH only recomputes button states; any other index is ignored.
        switch (index)
        {
            case BUTTON_ADD:
                addTemplate();
                break;
            case BUTTON_REMOVE:
                removeTemplate();
                break;
            case BUTTON_EDIT:
                editTemplate();
                break;
            case BUTTON_REFRESH:
                refreshButtons();
                break;
        }
    }

    /**
     * Does nothing when no template is selected. Only the first selected template is edited.
     */
    private void editTemplate()
    {
        if (templateList.getSelectedElements().isEmpty())
        {
            return;
        }
        TemplateDescriptor template = (TemplateDescriptor) templateList.getSelectedElements().get(
                0);
        TemplateDialog templateDialog = new TemplateDialog(shell, template,
                getTemplateNames());
        if (templateDialog.open() == Window.OK)
        {
            // edit the registered template
            TemplateDescriptor editedTemplate = templateDialog.createTemplate();
            // The edited values are copied into the existing descriptor instead of replacing it,
            // so registry and list keep the same object and the refresh shows the new values.
            template.setId(editedTemplate.getId());
            template.setName(editedTemplate.getName());
            template.setFileName(editedTemplate.getFileName());
            template.setOptions(editedTemplate.getOptions());

            templateList.refresh();
            templateList.selectElements(new StructuredSelection(template));

            // save user templates
            TemplateRegistry.getInstance().saveUserTemplates();
        }
        updateButtonStates();
    }

    private void updateButtonStates()
    {
        // Remove, edit and refresh are enabled exactly when the list holds at least one template.
        if (templateList.getSize() > 0)
        {
            templateList.enableButton(BUTTON_REMOVE, true);
            templateList.enableButton(BUTTON_EDIT, true);
            templateList.enableButton(BUTTON_REFRESH, true);
        }
        else
        {
            templateList.enableButton(BUTTON_REMOVE, false);
            templateList.enableButton(BUTTON_EDIT, false);
            templateList.enableButton(BUTTON_REFRESH, false);
        }
    }

    private void refreshButtons()
    {
        updateButtonStates();
    }

    private void removeTemplate()
    {
        // remove selected elements (templates) from registry
        List list = templateList.getSelectedElements();
        // lowest index among the selected items
        int index = templateList.getSize();
        for (Iterator iter = list.iterator(); iter.hasNext();)
        {
            TemplateDescriptor template = (TemplateDescriptor) iter.next();

            // index starts at the list size and drops to the smallest position of any selected
            // template: with 7 templates and positions 2 and 5 selected, it ends at 2.
            index = Math.min(templateList.getIndexOfElement(template), index);

            // Templates leave the registry one by one here; the list field drops the whole
            // selection afterwards in one call.
            TemplateRegistry.getInstance().removeTemplate(template);
        }
        // removes the selected elements ( templates ) from dialog field.
        templateList.removeElements(list);
        templateList.refresh();
        // The selection is cleared because the removed items were the selected ones; with an empty
        // selection nothing is removed but the registry is still saved.
        templateList.selectElements(new StructuredSelection());

        // save user templates
        TemplateRegistry.getInstance().saveUserTemplates();

        // refresh buttons enabled/disabled
        updateButtonStates();
        // Focus goes back to the list after the button press.
        templateList.setFocus();
    }

    private void onDoubleClick()
    {
        editTemplate();
    }

}
