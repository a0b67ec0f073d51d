/*
 * Shows a project's UML profile settings as tabs in a tab folder. createContents loads the
 * resources, builds the folder, fills the tabs array through initTabs, and then lets each tab
 * create its control and load its defaults. A project with the Java nature gets a UmlProfileTab.
 * Any other project gets the tab contributed under the profileProperties extension point whose
 * class attribute matches LIBRARY_TAB. Apply, OK and Defaults pass the call on to every tab, so
 * createContents must have run before any of them.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.UMLProjectProperties;
import com.lorsator.uml.support.UmlProfileTab;
import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.resources.UMLResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PropertyPage;

public class UMLProfilePropertyPage extends PropertyPage implements IWorkbenchPropertyPage {

	/**
	 * Contract the page drives: createTab is called once, then performDefaults, then performApply
	 * on Apply or OK, and dispose when the page goes away.
	 */
	public static interface ProfileTab {
		public void createTab(Shell shell, IProject project, TabFolder folder);

		public void dispose();

		public void performApply();

		public void performDefaults();
	}

	/**
	 * Adds a label and adding or removing profiles by id and LibraryKind; this page itself calls
	 * only the ProfileTab methods.
	 */
	public static interface AdvancedProfileTab extends ProfileTab {
		public void setLabel(String label);

		public void addProfile(String id, LibraryKind kind);

		public void removeProfile(String id);
	}

	/**
	 * Filled by initTabs during createContents; the branches give at most one tab, and none when
	 * no matching extension is found.
	 */
	private ProfileTab[] tabs;

	private static final String ARCHITECT_TAB = "com.lorsator.uml.architect.external.ArchitectProfileTab"; //$NON-NLS-1$

	private static final String LIBRARY_TAB = "com.lorsator.uml.architect.external.LibraryTab"; //$NON-NLS-1$

	/**
	 * Used both to match an extension's class attribute and to instantiate that extension.
	 */
	private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

	@Override
	public void dispose() {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].dispose();
		}
		super.dispose();
	}

	@Override
	public boolean performCancel() {
		return super.performCancel();
	}

	@Override
	public boolean performOk() {
		// Applying first makes OK behave like Apply followed by closing the page.
		performApply();
		return super.performOk();
	}

	public IProject getProject() {
		// Adapts the page element to IResource; the result is null when there is no element or the
		// resource is not a project, such as a selected folder.
		IAdaptable adaptable = getElement();
		if (adaptable != null) {
			IResource resource = adaptable.getAdapter(IResource.class);
			if (resource instanceof IProject) {
				return ((IProject) resource).getProject();
			}
		}
		return null;
	}

	public Control createContents(Composite parent) {
		UMLResources.load();
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		folder.setData(gd);
		// initTabs must come before createProfilesTab, which iterates the array it fills.
		initTabs();
		createProfilesTab(folder);
		return folder;
	}

	public void createProfilesTab(TabFolder folder) {
		for (int i = 0; i < tabs.length; i++) {
			ProfileTab tab = tabs[i];
			// Every tab gets the same shell and project and is populated with defaults right after
			// it is created.
			tab.createTab(getShell(), getProject(), folder);
			tab.performDefaults();
		}
	}

	public void performApply() {
		// All tabs write their values first, so the project description is saved only once, after
		// every change is in place.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].performApply();
		}

		try {
			UMLProjectProperties.saveProjectDescription(getProject(), UMLPlugin.NullProgressMonitor);
		} catch (Exception e) {
			// A failed save is only printed; performOk still returns the superclass result and the
			// page closes.
			e.printStackTrace();
		}
	}

	public void performDefaults() {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].performDefaults();
		}
	}

	private void initTabs() {
		// Starts as true, so a CoreException from hasNature falls back to the Java branch.
		boolean isJavaProject = true;
		try {
			isJavaProject = getProject().hasNature(JavaCore.NATURE_ID);
		} catch (CoreException e) {
			// assume java project
		}

		List list = new ArrayList();
		if (isJavaProject) {
			list.add(new UmlProfileTab());
		} else {
			// A null result leaves the list empty, and the folder then has no tabs.
			ProfileTab tab = loadTab(LIBRARY_TAB);
			if (tab != null) {
				list.add(tab);
			}
		}

		tabs = new ProfileTab[list.size()];
		list.toArray(tabs);
	}

	private ProfileTab loadTab(String className) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Scans contributions in order and returns the first one whose class attribute equals
		// className and whose instance is a ProfileTab. A match of another type is skipped and the
		// scan continues. Because the try wraps the whole loop, a CoreException ends the scan, and
		// null is returned.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.lorsator.uml.std", //$NON-NLS-1$
				"profileProperties"); //$NON-NLS-1$
		try {
			for (int i = 0; i < elements.length; i++) {
				IConfigurationElement element = elements[i];
				if ((className.equals(element.getAttribute(CLASS_ATTRIBUTE)))) {
					Object object = element.createExecutableExtension(CLASS_ATTRIBUTE);
					if (object instanceof ProfileTab) {
						return (ProfileTab) object;
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
}
