/*
 * Resource export page: a tree of projects and folders, a list of each container's files, and a
 * filter that narrows checked files to chosen extensions. selectTypes stores the extensions picked
 * in a dialog and then rebuilds the checked state. Each checked file is kept if its extension
 * matches, and each checked container is searched recursively for matching files. The results are
 * grouped per parent container and handed to the tree group's updateSelections.
 * initializeFromSelection checks selected files as list items and other resources as tree items.
 */
package com.lorsator.uml.ui.wizards;

import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.dialogs.TypeFilteringDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class WizardExportResourcesPage extends AbstractWizardExportPage
{
	/**
	 * Extensions without the dot, compared ignoring case by isTypeSelected; selectTypes replaces
	 * the whole list, which is also the dialog's initial selection.
	 */
	private List typeNames = new ArrayList();

	public WizardExportResourcesPage(String name, IStructuredSelection selection) {
		super(name, selection);
	}

	public void handleEvent(Event event)
	{
	}

	@Override
	public final void createCustomArea(Composite parent) 
	{
		Font font = parent.getFont();
		// top level group
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

		Button typesButton = createButton(buttonComposite, IDialogConstants.SELECT_TYPES_ID,
			selectTypesText, false);
		SelectionListener listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectTypes();
			}
		};
		typesButton.addSelectionListener(listener);
		typesButton.setFont(font);
		setButtonLayoutData(typesButton);

		Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
			selectAllText, false);
		listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getTreeGroup().setAllSelections(true);
			}
		};
		selectButton.addSelectionListener(listener);
		selectButton.setFont(font);
		setButtonLayoutData(selectButton);

		Button deselectButton = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
			deselectAllText, false);
		listener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				getTreeGroup().setAllSelections(false);
			}
		};
		deselectButton.addSelectionListener(listener);
		deselectButton.setFont(font);
		setButtonLayoutData(deselectButton);
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	@Override
	public IStructuredContentProvider getContentProvider() 
	{
		// The list side shows only files.
		return createResourceContentProvider(IResource.FILE);
	}

	public ITreeContentProvider createResourceContentProvider(int mask) {
		return new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {
				if (element instanceof IContainer) {
					IResource[] members = (IResource[])null;
					try {
						members = ((IContainer)element).members();
					} catch (CoreException e) {
						// just return an empty set of children
						return ArrayConstants.EMPTY_OBJECT_ARRAY;
					}

					// filter out the desired resource types
					ArrayList results = new ArrayList();
					for (int i = 0; i < members.length; i++) {
						// And the test bits with the resource types to see if they are what we want
						if ((members[i].getType() & mask) > 0) {
							results.add(members[i]);
						}
					}
					return results.toArray();
				}
				else if (element instanceof ArrayList)
					return ((ArrayList)element).toArray();
				else
					return new Object[0];
			}
		};
	}

	@Override
	public ILabelProvider getTreeLabelProvider() 
	{
		return WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
	}

	@Override
	public ITreeContentProvider getTreeContentProvider() 
	{
		// The tree side shows projects and folders; files are left to the list.
		return createResourceContentProvider(IResource.PROJECT | IResource.FOLDER);		
	}
	
	public List getTypeNames()
	{
		return typeNames;
	}
	
	@Override
	public boolean allowNewContainerName()
	{
		return false;
	}

	@Override
	public void createExtraArea(Composite parent){}

	public void selectTypes()
	{
		// A cancelled dialog returns null, leaving both the extension list and the checked items
		// untouched.
		Object result[] = openTypeDialog();
		if (result != null)
		{
			typeNames = new ArrayList(result.length);
			for (int i = 0; i < result.length; i++) 
			{
				typeNames.add( result[i] );
			}
			updateCheckedSelections();
		}
	}

	/**
	 * Compares the text after the last dot, so Model.UML matches "uml". A name without a dot never
	 * matches, an empty list rejects every file, and a null list accepts all of them.
	 */
	public boolean isTypeSelected(String fileName) 
	{
		if (typeNames == null)
			return true;

		// Extract the file extension
		int index = fileName.lastIndexOf(".");
		if (index == -1)
			return false;
		fileName = fileName.substring(index + 1);
	    
		Iterator it = typeNames.iterator();
		while (it.hasNext()) 
		{
			String className = (String)it.next();
			if ( fileName.equalsIgnoreCase(className) )
				return true;
		}
		return false;
	}

	public Object[] openTypeDialog()
	{
		// The dialog opens with the current extensions preselected.
		TypeFilteringDialog dialog = new TypeFilteringDialog(getContainer().getShell(), getTypeNames());
		dialog.open();
		return dialog.getResult();
	}

	@Override
	public void initializeFromSelection() 
	{
		Iterator it = getSelection().iterator();
		while (it.hasNext()) {
			// Every selected item is cast to IResource, so the selection must hold only resources.
			IResource resource = (IResource)it.next();
			if (resource.getType() == IResource.FILE)
				getTreeGroup().initialCheckListItem(resource);
			else
				getTreeGroup().initialCheckTreeItem(resource);
		}
	}

	private void updateCheckedSelections()
	{
		// The rebuild can recurse through whole folder trees, so it runs under BusyIndicator on
		// the page's display.
		Runnable runnable = new Runnable() {
			public void run() 
			{
				// Maps each container to the list of its matching files, which is the shape
				// updateSelections receives.
				Map containers = new Hashtable();
				// Put the selected elements into the map
				Iterator it = getTreeGroup().getAllWhiteCheckedItems().iterator();
				while (it.hasNext()) 
				{
					IResource resource = (IResource)it.next();
					if (resource.getType() == IResource.FILE)
					{
						if ( isTypeSelected( resource.getName() ) )
						{
							List compilationUnits = new ArrayList();
							IContainer container = resource.getParent();
							// Files with the same parent share one list: checked a.uml and b.uml
							// under /p/f give /p/f mapped to both.
							if (containers.containsKey(container))
								compilationUnits = (List)containers.get(container);
							compilationUnits.add(resource);
							containers.put(container, compilationUnits);
						}
					}
					else
						collectContainerInto(WizardExportResourcesPage.this, containers, (IContainer)resource);
				}
				getTreeGroup().updateSelections(containers);
			}
		};
		BusyIndicator.showWhile(getShell().getDisplay(), runnable);
	}

	/**
	 * Depth-first search. A container enters the map only if it directly holds a match, so /p with
	 * just /p/f/x.uml yields only /p/f. A container that cannot be listed is skipped, and an entry
	 * put here replaces any earlier list for that container.
	 */
	private void collectMatchingFiles(Map containers, IContainer container) {
		List compilationUnits = new ArrayList();
		boolean containerAdded = false;
		IResource members[];
		try {
			members = container.members();
		} catch (CoreException e) {
			return;
		}

		for (int i = 0; i < members.length; i++) 
		{
			IResource member = members[i];
			if (member.getType() == IResource.FILE)
			{
				if ( isTypeSelected( member.getName() ) )
				{
					containerAdded = true;
					compilationUnits.add( member );
				}
			}
			else
			{
				collectMatchingFiles(containers, (IContainer)member);
			}
		}

		if (containerAdded)
		{
			containers.put(container, compilationUnits);
		}
	}

	public static void collectContainerInto(WizardExportResourcesPage page, Map containers, IContainer container) 
	{
		page.collectMatchingFiles(containers, container);
	}
}
