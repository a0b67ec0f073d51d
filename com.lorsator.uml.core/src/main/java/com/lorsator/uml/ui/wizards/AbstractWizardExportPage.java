package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLProjectHelper;
import com.lorsator.uml.util.ui.internal.DialogUtil;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.ide.dialogs.ResourceTreeAndListGroup;

/**
 * The abstract implementation of a wizard export page.
 */
public abstract class AbstractWizardExportPage
    extends WizardDataTransferPage {
    /**
     * The items shown in the resource tree.
     */
    public List selectedItems;

    /**
     * Returns the selection
     * 
     * @return the selection
     */
    public IStructuredSelection getSelection() {
        return selection;
    }

    public ResourceTreeAndListGroup getTreeGroup() {
        return treeGroup;
    }

    private IStructuredSelection selection;

    /**
     * The selection may be null; createControl then skips initializeFromSelection.
     */
    public AbstractWizardExportPage(String name, IStructuredSelection selection2) {
        super(name);
        this.selection = selection2;
    }

    /**
     * An empty object array.
     */
    public static final Object[] emptyObjects = ArrayConstants.EMPTY_OBJECT_ARRAY;

    public void setSelectedItems(List items) {
        selectedItems = items;
    }

    public List getSelectedItems() {
        return selectedItems;
    }

    /**
     * The label for the select types button.
     */
    public static final String selectTypesText = IDEWorkbenchMessages.WizardTransferPage_selectTypes;

    /**
     * The label for the select all button.
     */
    public static final String selectAllText = IDEWorkbenchMessages.WizardTransferPage_selectAll;

    /**
     * The label for the deselect all button.
     */
    public static final String deselectAllText = IDEWorkbenchMessages.WizardTransferPage_deselectAll;

    /**
     * The resource group to get resources from.
     */
    private ResourceTreeAndListGroup treeGroup;

    /**
     * Returns an options dialog button with the given id and label.
     */
    public Button createButton(Composite parent, int id, String label,
            boolean defaultButton) {
        // increment the number of columns in the button bar
        ((GridLayout) parent.getLayout()).numColumns++;
        // The parent must use a GridLayout, or the cast above fails. Each call adds one column, so
        // all buttons stay in one row.
        Button button = new Button(parent, SWT.PUSH);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        button.setLayoutData(gd);
        button.setData(new Integer(id));
        button.setText(label);
        button.setFont(parent.getFont());
        // A default button also takes focus. A null shell skips only the default-button step.
        if (defaultButton) {
            Shell shell = parent.getShell();
            if (shell != null) {
                shell.setDefaultButton(button);
            }
            button.setFocus();
        }
        button.setFont(parent.getFont());
        // This replaces the FILL_HORIZONTAL layout data set above with standard button sizing.
        setButtonLayoutData(button);
        return button;
    }

    /**
     * Returns the label provider which is used to provide images and names for the resources shown in the right hand
     * side of the selector.
     */
    public abstract ILabelProvider getLabelProvider();

    /**
     * Returns the content provider which is used to show the structure of containers and their contents in the right
     * hand side of the selector.
     */
    public abstract IStructuredContentProvider getContentProvider();

    /**
     * Returns the label provider which is used to provide images and element names in the tree.
     */
    public abstract ILabelProvider getTreeLabelProvider();

    /**
     * Returns the content provider which is used to navigate the workspace in the tree.
     */
    public abstract ITreeContentProvider getTreeContentProvider();

    /**
     * Copies the checked list items into a new list, so changing the result does not touch the
     * tree group.
     */
    public List getSelectedResources() {
        Iterator it = getCheckedItemIterator();
        List resources = new ArrayList();
        while (it.hasNext()) {
            resources.add(it.next());
        }
        return resources;
    }

    /**
     * Returns an iterator on this page's collection of checked list items.
     * 
     * @return the iterator
     */
    public Iterator getCheckedItemIterator() {
        // treeGroup exists only after createTreeViewer has run. Before createControl, this call
        // and getWhiteCheckedItems fail.
        return treeGroup.getAllCheckedListItems().iterator();
    }

    /**
     * Returns the white-checked items of the resource group.
     */
    public List getWhiteCheckedItems() {
        return treeGroup.getAllWhiteCheckedItems();
    }

    /**
     * This page does not allow a new container name.
     */
    public boolean allowNewContainerName() {
        return false;
    }

    /**
     * Creates the widgets specific to this type of wizard page. Subclassers should override this framework method
     * instead of <code>createControl</code>.
     */
    public abstract void createCustomArea(Composite composite);

    /**
     * Creates extra widgets below the custom area. Subclassers may override this framework method
     * instead of <code>createControl</code>.
     */
    public void createExtraArea(Composite composite) {
        // By default, do nothing.
    }

    /**
     * Creates the checkbox tree and list for selecting resources. When no items are set, the open UML projects of
     * the workspace are used.
     * 
     * @param parent the parent control
     */
    public void createTreeViewer(Composite parent) {
        // Items set through setSelectedItems before the control is built are used as given. Only
        // when none are set is the workspace scanned.
        if(selectedItems == null){
        	selectedItems = new ArrayList();
        	IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			for (int i = 0; i < projects.length; i++) {
				if (projects[i].isOpen()) {
					// addUmlNature is called on every open project. Only projects for which it
					// returns true are listed, as Java elements.
					if (UMLProjectHelper.addUmlNature(projects[i],UMLPlugin.NullProgressMonitor)) {
						selectedItems.add(JavaCore.create(projects[i]));
					}
				}
			}
        }
        // The tree group gets the selectedItems list itself as its input.
        treeGroup = new ResourceTreeAndListGroup(parent, selectedItems,
                getTreeContentProvider(), getTreeLabelProvider(),
                getContentProvider(), getLabelProvider(), SWT.NONE,
                DialogUtil.isTallDisplay(parent));
    }

    /**
     * Validates the selected resources; every selection is accepted.
     * 
     * @return boolean
     * 
     */
    public boolean validateSelection(List selectedResources) {
        return true;
    }
    
    /**
     * Removes non local resources from the collection.
     * @param resources
     * @return
     */
    public List filterNonLocal(List resources) {
        // Returns a new Vector of the resources whose isLocal(0) is true, in input order. Every
        // element must be an IResource, and the input list is left unchanged.
        Vector filteredList = new Vector(resources.size());
        for (Iterator e = resources.iterator(); e.hasNext();) {
            IResource next = (IResource)e.next();
            if (next.isLocal(0))
                filteredList.addElement(next);
        }
        return filteredList;
    }
    public void storeOptions(){};

    /**
     * Hook for subclasses to initialize the options.
     */
    public void initializeOptions(){};
    
    /**
     * Saves the wizard state by storing the options.
     */
    public void saveWidgetValues() {
    	// Saving consists only of storeOptions, which does nothing unless a subclass overrides it.
    	storeOptions();
    }
    /**
     * Sets the initial state from the selection.
     */
    public abstract void initializeFromSelection();
    /**
     * Order matters here. Widgets are built first, then options are initialized and saved values
     * restored over them, then the selection is applied last. Enablement and completion are
     * computed only after all of that state is set.
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
        composite.setLayoutData(gd);
        composite.setFont(parent.getFont());
        // upper area
        createTreeViewer(composite);
        createCustomArea(composite);
        // lower area
        createExtraArea(composite);
        createOptionsGroup(composite);
        
        initializeOptions();
        restoreWidgetValues();
        if (selection != null)
            initializeFromSelection();
        updateWidgetEnablements();
        setPageComplete(determinePageCompletion());
        setControl(composite);
    }

    public String getErrorDialogTitle() {
        return IDEWorkbenchMessages.WizardExportPage_errorDialogTitle;
    }

    /**
     * Saves all dirty editors, asking the user first.
     */
    public boolean saveAllEditors() {
        // Asks the user before saving; returns false if the user cancels.
        return PlatformUI.getWorkbench().saveAllEditors(true);
    }

}
