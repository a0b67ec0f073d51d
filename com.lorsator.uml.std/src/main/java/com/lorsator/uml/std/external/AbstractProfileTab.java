/*
 * A project-properties tab that lists the profile descriptions the subclass's select accepts, in a
 * tree with Add and Remove buttons. createTab builds the widgets, and it must run before
 * performDefaults or any handler, since those use profilesTree and removeButton. The profiles list
 * is the tree's input, so each add or remove changes that list in place and then refreshes the
 * viewer. Only project-library entries can be removed. A successful add or remove sets changed.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ProfileSelectionDialog2;
import com.lorsator.uml.support.UMLProjectProperties;
import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.util.ResourceLabelProvider;
import com.lorsator.uml.ui.contentProvider.DefaultTreeContentProvider;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.FileSelectionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public abstract class AbstractProfileTab implements UMLProfilePropertyPage.AdvancedProfileTab {
	public Button addButton;
	public Button removeButton;
	public IProject project;
	public TreeViewer profilesTree;
	/**
	 * This is the viewer's input after performDefaults. Handlers change this same instance, so
	 * assigning a new list here would cut it off from the tree.
	 */
	public ArrayList profiles = new ArrayList();
	/**
	 * Maps profile id to description for the entries loaded by performDefaults. doRemoveProfile
	 * drops an entry; doAddProfile does not add one.
	 */
	public HashMap oldProfileMap = new HashMap();
	/**
	 * Set by a successful doAddProfile or doRemoveProfile; nothing in this class sets it back to
	 * false.
	 */
	public boolean changed = false;

	private String label;
	private Shell shell;
	private TabItem tabItem;

	/**
	 * Glob pattern matching file names that end in .profile.uml.
	 */
	public static final String[] libraryExtensions = new String[] {
		"*.profile.uml" };

	public AbstractProfileTab() {
		super();
	}       

	/**
	 * Can be called before or after createTab. Before it, tabItem is null, so the label is only
	 * stored for createTab to use. After it, the live tab text changes too, unless label is null.
	 */
	public void setLabel(String label) {
		if ((tabItem != null) && (label != null)) {
			tabItem.setText(label);
		}
		this.label = label;
	}

	public void createTab(Shell shell, IProject project, TabFolder tabfolder) {               
		this.shell = shell;
		this.project = project;

		tabItem = new TabItem(tabfolder, SWT.NONE);
		tabItem.setText(label);
		tabItem.setImage(JavaUI.getSharedImages().getImage("org.eclipse.jdt.ui.library_obj.gif")); //$NON-NLS-1$

		Composite composite = new Composite(tabfolder, SWT.NONE);      	
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;    	
		composite.setLayout(layout);

		tabItem.setControl(composite);       	       	       	
		// SWT.SINGLE allows at most one selected row, so the selection loops in the handlers see
		// one item at most.
		profilesTree = new TreeViewer(composite, SWT.SINGLE);
		profilesTree.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		profilesTree.setContentProvider(DefaultTreeContentProvider.instance);
		profilesTree.setLabelProvider(ResourceLabelProvider.instance);
		// Each selection change decides again whether Remove may be enabled.
		profilesTree.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				profileSelectionHandle();
			}
		});	        

		Composite buttonsComposite = new Composite(composite, SWT.NONE);
		buttonsComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		GridLayout buttonsLayout = new GridLayout();        
		buttonsComposite.setLayout(buttonsLayout);

		addButton = new Button(buttonsComposite, SWT.NONE);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.setText(Messages.getString(558));
		addButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				addProfileHandle();
			}
		});	        

		removeButton = new Button(buttonsComposite, SWT.NONE);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.setText(Messages.getString(559));
		removeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				removeProfileHandle();
			}
		});	        
	}

	@Override
	public void dispose() {
		shell = null;
		tabItem = null;
		oldProfileMap.clear();
		profiles.clear();
		project = null;
	}	    

	@Override
	public void performDefaults() {
		profiles.clear();
		List globalProfiles = UMLProjectProperties.getProfiles(project);
		for (Iterator profileSet = globalProfiles.iterator(); profileSet.hasNext();) {
			ProfileDescription profileDescription = (ProfileDescription) profileSet.next();
			if (select(profileDescription)) {
				/*
				 * skip Lorsator profile
				 */
				if (!profileDescription.getId().equals("com.lorsator.uml2.core.LorsatorProfile")) {
					oldProfileMap.put(profileDescription.getId(), profileDescription);
					profiles.add(profileDescription);   
				}
			}
		}
		profilesTree.setInput(profiles);
		// Remove stays disabled until a project-library row is selected.
		removeButton.setEnabled(false);
	}
	
	@Override
	public void removeProfile(String name) {
		for (Iterator profileSet = profiles.iterator(); profileSet.hasNext();) {
			final ProfileDescription profileDescription = ((ProfileDescription) profileSet.next());
			if (profileDescription.getUri().endsWith(name)) {
				doRemoveProfile(profileDescription);
				return;
			}
		}
	}

	/**
	 * Subclass filter that decides which project profile descriptions this tab shows.
	 */
	public abstract boolean select(ProfileDescription profileDescription);

	/**
	 * Opens the chooser over FileSelectionDialog.rootNames. On OK, its first result goes to
	 * addProfile as a project library; on cancel, nothing happens.
	 */
	public void addProfileHandle() {
		ProfileSelectionDialog2 dialog = new ProfileSelectionDialog2(UMLPlugin.getShell());
		dialog.setInput(FileSelectionDialog.rootNames);
		if (dialog.open() == Window.OK) {
			addProfile((String) dialog.getFirstResult(),
					LibraryKind.PROJECT_LIBRARY);
		}	        
	}

	public void doAddProfile(String result, LibraryKind projectLibrary, String nsURI) {
		// Passes create=true and the current list. A null result adds nothing and leaves changed
		// as it was.
		ProfileDescription profileDescription = createProfileDescription(result, projectLibrary, profiles, true, project);
		if (profileDescription != null) {
			profileDescription.setNsURI(nsURI);
			profiles.add(profileDescription);
			profilesTree.refresh();
			changed = true;
		}
	}

	public void profileSelectionHandle() {
		// Enables Remove if any selected item is a project library. An empty selection disables
		// it. A selection that is not structured leaves the button unchanged.
		ISelection selection = profilesTree.getSelection();
		if (selection instanceof IStructuredSelection) {
			for (Iterator projectLibraries = ((IStructuredSelection) selection).iterator(); projectLibraries.hasNext();) {
				ProfileDescription item = (ProfileDescription) projectLibraries.next();
				if (item.getKind() == LibraryKind.PROJECT_LIBRARY) {
					removeButton.setEnabled(true);
					return;
				}
			}
			removeButton.setEnabled(false);
		}
	}

	public void removeProfileHandle() {
		// Removes only the first project-library item in the selection. Other kinds are skipped,
		// so library profiles can't be removed here.
		ISelection selection = profilesTree.getSelection();
		if (selection instanceof IStructuredSelection) {
			for (Iterator projectLibraries = ((IStructuredSelection) selection).iterator(); projectLibraries.hasNext();) {
				final ProfileDescription profileDescription = ((ProfileDescription) projectLibraries.next());
				if (profileDescription.getKind() == LibraryKind.PROJECT_LIBRARY) {
					doRemoveProfile(profileDescription);					
					break;
				}
			}
		}	        
	}

	/**
	 * Parses url into an EMF URI and passes both the parsed and the raw string on.
	 */
	private static ProfileDescription createProfileDescription(String url, LibraryKind libraryKind, List profiles, boolean create, IProject project) {
		final URI result = URI.createURI(url);
		return UMLProjectProperties.createProfileDescription(result, url, libraryKind, profiles, create, project);        
	}

	/**
	 * Order: drop the entry from the list, unapply it from the project model, delete it from the
	 * stored properties, forget its id, then refresh. A null argument does nothing.
	 */
	private void doRemoveProfile(final ProfileDescription profileDescription) {
		if (profileDescription != null) {
			profiles.remove(profileDescription);	
			UMLModelCore.unapplyProfile(project, profileDescription);
			UMLProjectProperties.removeProfileDescription(project, profileDescription);
			oldProfileMap.remove(profileDescription.getId());
			profilesTree.refresh();
			changed = true;
		}
	}
}
