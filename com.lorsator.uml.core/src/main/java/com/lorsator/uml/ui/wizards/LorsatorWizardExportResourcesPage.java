package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.ResourcePathLabelProvider;
import com.lorsator.uml.standard.LorsatorTypeFilteringDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * This is the abstract superclass of pages for export projects wizards.
 */
public abstract class LorsatorWizardExportResourcesPage extends WizardDataTransferPage {
	
	private CheckboxTableViewer checkboxViewer;
	private List typeNames = new ArrayList(); // must be typenames of all possible
												// types
	private IStructuredSelection selection;
	private List filterTypes = new ArrayList();
	private static final String selectTypesLabel = IDEWorkbenchMessages.WizardTransferPage_selectTypes;
	private static final String selectAllLabel = IDEWorkbenchMessages.WizardTransferPage_selectAll;
	private static final String deselectAllLabel = IDEWorkbenchMessages.WizardTransferPage_deselectAll;

	/**
	 * The constructor.
	 * 
	 * @param selection
	 *            the current selection
	 * @param pageName
	 *            the name of this page
	 */
	public LorsatorWizardExportResourcesPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.selection = selection;
	}

	public void setTypeNames(List names) {
		// The caller's list is kept, not copied, so a later addTypeNames also changes it.
		typeNames = names;
	}

	public List getTypeNames() {
		return typeNames;
	}

	/**
	 * Gets the currently checked elements.
	 *
	 *@return the checked elements of the viewer
	 */
	public Object[] getCheckedElements() {
		// Valid only after createControl has created the viewer.
		return checkboxViewer.getCheckedElements();
	}
	
	/**
	 * Each name becomes both a known type and an active filter, so by default every added type is
	 * selected.
	 */
	public void addTypeNames(String[] names) {
		for (int i = 0; i < names.length; i++) {
			typeNames.add(names[i]);
			filterTypes.add(names[i]);
		}
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage.
	 */
	public void createControl(Composite parent) {

		// initialize the dialog units
		initializeDialogUnits(parent);

		// top level group
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		topLevel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		topLevel.setFont(parent.getFont());

		// The viewer must exist before restoreSelection and the completion check below, since both
		// use it.
		createTypeViewer(topLevel);
		createButtons(topLevel);
		createExtraControls(topLevel);
		createOptionsGroup(topLevel);

		// initialize the default values
		initializeDefaults();

		// set the state of the widgets according to any previously-restored
		// values
		restoreWidgetValues();

		// restore workbench selection
		if (selection != null)
			restoreSelection();

		updateWidgetEnablements();
		// Completion is worked out only after defaults, restored values and the selection have
		// been applied.
		setPageComplete(determinePageCompletion());
		setControl(topLevel);

	}

	public boolean allowNewContainerName() {
		return false;
	}

	/**
	 * Create a button and align its data appropiatly
	 */
	public Button createButton(Composite parent, int id, String label, boolean defaultButton) {
		((GridLayout) parent.getLayout()).numColumns++;

		Button button = new Button(parent, SWT.PUSH);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.setData(new Integer(id));
		button.setText(label);
		button.setFont(parent.getFont());

		if (defaultButton) {
			Shell shell = parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button);
			}
			button.setFocus();
		}
		button.setFont(parent.getFont());
		setButtonLayoutData(button);
		return button;
	}

	/**
	 * Create the selection buttons in the listComposite.
	 */
	public final void createButtons(Composite buttonParent) {
		Font font = buttonParent.getFont();

		Composite composite = new Composite(buttonParent, SWT.NONE);
		composite.setFont(buttonParent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

		Button addTypes = createButton(composite, 20, // Button ID
				selectTypesLabel, false); // Default button flag
		addTypes.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				chooseTypes();
			}
		});
		addTypes.setFont(font);
		setButtonLayoutData(addTypes);

		Button selectAll = createButton(composite, 18, // Button ID
				selectAllLabel, false); // Default button flag
		selectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectAll();
			}
		});
		selectAll.setFont(font);
		setButtonLayoutData(selectAll);

		Button deselectAll = createButton(composite, 19, // Button ID
				deselectAllLabel, false); // Default button flag
		deselectAll.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				checkboxViewer.setAllChecked(false);
			}
		});
		deselectAll.setFont(font);
		setButtonLayoutData(deselectAll);

	}

	/**
	 * Create any extra controls for the page.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	public abstract void createExtraControls(Composite parent);

	/**
	 * Create the viewer for listing the types.
	 */
	public final void createTypeViewer(Composite parent) {

		List input = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// Only open projects are listed. members() on a closed project throws CoreException.
		for (int i = 0; i < projects.length; i++) {
			if(projects[i].isOpen())
				input.add(projects[i]);
		}

		checkboxViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
		checkboxViewer.setLabelProvider(ResourcePathLabelProvider.getDecoratingWorkbenchLabelProvider());
		checkboxViewer.setContentProvider(createContentProvider());

		checkboxViewer.setInput(input);

		checkboxViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL));
	}


	/**
	 * Returns an appropriate title for the error dialog which is shown to the
	 * user when an error occurs.
	 */
	public String getErrorDialogTitle() {
		return IDEWorkbenchMessages.WizardExportPage_errorDialogTitle;
	}

	public List getFilterTypes() {
		return filterTypes;
	}

	public boolean acceptTypes(List types) {
		return true;
	}

	public void chooseTypes() {
		Object[] result = openTypeDialog();
		// A null result leaves the old filter in place; otherwise the dialog's choice replaces it
		// entirely.
		if (result != null) {
			filterTypes = new ArrayList(result.length);
			for (int i = 0; i < result.length; i++)
				filterTypes.add(result[i]);
			checkMatchingElements();
		}
	}

	/**
	 * An empty filter list matches every name. Otherwise only the text after the last dot is
	 * compared, ignoring case: "Model.UML" matches a filter of "uml", "a.tar.gz" is compared as
	 * "gz", and a name with no dot never matches.
	 */
	public boolean matchesFilterType(String name) {
		if (filterTypes.isEmpty())
			return true;
		int idx = name.lastIndexOf("."); //$NON-NLS-1$
		if (idx == -1)
			return false;
		
		name = name.substring(idx + 1);
		
		for (Iterator iter = filterTypes.iterator(); iter.hasNext();) {
			// Filter entries are cast to String, so the dialog result and added names must be
			// strings.
			String element = (String) iter.next();
			if (name.equalsIgnoreCase(element))
				return true;
		}
		return false;
	}

	/**
	 * Saves the page settings. The default implementation does nothing.
	 */
	public void saveSettings() {
	}

	public Object[] openTypeDialog() {
		// The current filter is passed in as the preset choice, and typeNames is offered as the
		// full list of types.
		LorsatorTypeFilteringDialog dialog = new LorsatorTypeFilteringDialog(getContainer().getShell(), getFilterTypes(), typeNames);
		dialog.open();
		return dialog.getResult();

	}

	/**
	 * Sets default initialization values.
	 */
	public void initializeDefaults() {
	}

	/**
	 * Saves the dirty editors, if the user so wishes. Subclasses may override.
	 */
	public boolean saveDirtyEditors() {
		return UMLPlugin.getDefault().getWorkbench().saveAllEditors(true);
	}

	/**
	 * Hook method for saving widget values for restoration by the next instance
	 * of this page.
	 */
	public void saveWidgetValues() {
		saveSettings();
	}

	public void selectAll() {
		// getElements on a workbench content provider goes through the getChildren override, so
		// only files that pass the current filter get checked.
		Object[] elements = createContentProvider().getElements(checkboxViewer.getInput());
		for (int i = 0; i < elements.length; i++)
			checkboxViewer.setChecked(elements[i], true);
	}

	/**
	 * Checks all the elements that corresponds to the previously determined
	 * selection.
	 */
	public void restoreSelection() {
		// Checks the matching files found under the workbench selection, not the selected items
		// themselves.
		Object[] children = createContentProvider().getChildren(selection.toList());
		checkboxViewer.setCheckedElements(children);
	}

	private ITreeContentProvider createContentProvider() {
		return new WorkbenchContentProvider() {
			/*
			 * Collects the files matching the filter types, descending into
			 * containers and collections.
			 */
			public void collectChildren(Object o, Collection target) {
				// Files are kept only if they pass the filter, and any other member is searched
				// recursively. The viewer therefore shows a flat list of matching files, not
				// folders.
				if (o instanceof IContainer) {
					IResource[] elements = (IResource[]) null;
					try {
						elements = ((IContainer) o).members();
					} catch (CoreException e) {
						/* handled below */
					}
					// If members() failed, the container is skipped without error and its files
					// are simply left out.
					if (elements == null)
						return;
					for (int i = 0; i < elements.length; i++) {
						if (elements[i].getType() == IResource.FILE) {
							if (matchesFilterType(elements[i].getName()))
								target.add(elements[i]);
						} else {
							collectChildren(elements[i], target);
						}
					}
				} else if (o instanceof Collection) {
					for (Iterator it = ((Collection) o).iterator(); it.hasNext();) {
						collectChildren(it.next(), target);
					}
				}
			}

			/*
			 * @see
			 * org.eclipse.ui.model.WorkbenchContentProvider#getChildren(java
			 * .lang.Object)
			 */
			public Object[] getChildren(Object o) {
				Collection result = new ArrayList();
				collectChildren(o, result);
				return result.toArray();
			}
		};
	}

	private void checkMatchingElements() {
		Runnable r = new Runnable() {
			public void run() {
				Set newSelection = new HashSet();
				// Reads the checked rows and keeps those that match the new filter. The viewer is
				// then refreshed so it lists the files of the chosen types, and the kept rows are
				// checked again.
				Object[] checked = checkboxViewer.getCheckedElements();
				for (int i = 0; i < checked.length; i++) {
					IResource resource = (IResource) checked[i];
					if (matchesFilterType(resource.getName()) && !newSelection.contains(resource))
						newSelection.add(resource);
				}
				checkboxViewer.refresh();
				checkboxViewer.setCheckedElements(newSelection.toArray());
			}
		};
		BusyIndicator.showWhile(getShell().getDisplay(), r);
	}
}
