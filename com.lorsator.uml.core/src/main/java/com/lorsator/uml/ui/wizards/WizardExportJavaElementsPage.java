/*
 * Builds an export page over Java elements: a checkbox tree of projects, source roots and
 * non-empty packages, plus a second provider whose only children are a package's compilation
 * units. The tree provider turns an IProject into its Java project, a Java project into its roots
 * of kind 1, and a root into its package fragments that hold at least one compilation unit.
 * Package fragments are leaves in the tree, and their units come from getFragmentCompilationUnits.
 * The collect* helpers add compilation units for a project, root or fragment to a caller's
 * collection. initializeFromSelection pre-checks the Java project behind each selected item, and
 * the custom area adds buttons that check or uncheck the whole shared tree group.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.resources.UMLResources;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class WizardExportJavaElementsPage extends AbstractWizardExportPage
{
	private static final boolean enabled = false;

	public WizardExportJavaElementsPage(String name, IStructuredSelection selection)
	{
		super(name, selection);
	}

	public void handleEvent(Event event) 
	{
	}

	/**
	 * Gathers the units of every package in the project's qualifying roots through
	 * collectProjectUnits, returning a fresh array; on a model error it returns whatever was
	 * collected before the failure.
	 */
	public Object[] getProjectCompilationUnits(IJavaProject project) {
		Collection fileList = new ArrayList();
		collectProjectUnits(project, fileList);
		return fileList.toArray();
	}

	/**
	 * Same as above but for one root, whatever its kind.
	 */
	public Object[] getRootCompilationUnits(IPackageFragmentRoot root) {
		Collection fileList = new ArrayList();
		collectRootUnits(root, fileList);
		return fileList.toArray();
	}

	/**
	 * Keeps only the roots whose getKind() result is 1. If the roots cannot be listed, the
	 * exception is swallowed and an empty array is returned; a failure partway through returns the
	 * roots kept so far.
	 */
	public Object[] getSourceRoots(IJavaProject project) {
		Collection result = new ArrayList();
		try {
			IPackageFragmentRoot result2[] = project.getPackageFragmentRoots();
			for (int i = 0; i < result2.length; i++) {
				if (result2[i].getKind() == 1)
					result.add(result2[i]);
			}
		} catch (JavaModelException e) {
		}
		return result.toArray();
	}

	/**
	 * On JavaModelException the trace is printed and the inherited emptyObjects array is returned
	 * instead of propagating the error.
	 */
	public Object[] getFragmentCompilationUnits(IPackageFragment fragment) {
		try {
			return fragment.getCompilationUnits();
		} catch (JavaModelException e) {
			e.printStackTrace();
			return emptyObjects;
		}
	}

	/**
	 * A member passes when its type shares any bit with mask; for example, FILE|FOLDER keeps files
	 * and folders and drops projects. A container whose members cannot be read has no children,
	 * and any other non-collection element has none either.
	 */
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
				else if (element instanceof Collection)
					return ((ArrayList)element).toArray();
				else
					return new Object[0];
			}
		};
	}

	/**
	 * Skips non-package children and packages with zero compilation units, so empty packages never
	 * become tree nodes. On a model error the trace is printed and the fragments found so far are
	 * returned.
	 */
	public Object[] getNonEmptyFragments(IPackageFragmentRoot root) 
	{
		Collection result = new ArrayList();
		try {
			IJavaElement result2[] = root.getChildren();
			for (int i = 0; i < result2.length; i++) 
			{
				if (result2[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT)
				{
					IPackageFragment fragment = (IPackageFragment)result2[i];
					IJavaElement result3[] = fragment.getCompilationUnits();
					if (result3.length > 0)
						result.add(fragment);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return result.toArray();
	}
	
	@Override
	public boolean allowNewContainerName()
	{
		return false;
	}

	@Override
	public final void createCustomArea(Composite parent) 
	{
		// Lays out the select-all and deselect-all buttons in a three-column row of equal widths;
		// each one calls setAllSelections on the tree group. It also sets the page title and
		// description from resources.
		Font font = parent.getFont();
		// top level group
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));

		Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
			selectAllText, false);
		SelectionListener listener = new SelectionAdapter() {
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

		setTitle(UMLResources.getString(1253));
		setDescription(UMLResources.getString(1254));				
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new JavaElementLabelProvider(272);
	}

	@Override
	public IStructuredContentProvider getContentProvider() 
	{
		// Only a package fragment has children here, namely its compilation units; every other
		// input yields NO_CHILDREN.
		return new StandardJavaElementContentProvider() {
			@Override
			public Object[] getChildren(Object element) {
				if (element instanceof IPackageFragment)
					return getFragmentCompilationUnits( (IPackageFragment)element );
				return NO_CHILDREN;
			}
		};		
	}

	@Override
	public ILabelProvider getTreeLabelProvider() {
		return new JavaElementLabelProvider(272);
	}
	
	@Override
	public ITreeContentProvider getTreeContentProvider() 
	{
		return new StandardJavaElementContentProvider() {
			@Override
			public boolean hasChildren(Object element) {
				if (element instanceof IPackageFragment)
					return false;
			
				return super.hasChildren(element);
			}
			@Override
			public Object[] getChildren(Object element) 
			{
				// A collection input, such as the set of root elements, is expanded into its
				// items.
				if (element instanceof Collection)
					return ((Collection)element).toArray();

				if (element instanceof IProject) {
					// A plain project is converted to its Java project and dispatched again, so it
					// shows the same source roots as an IJavaProject.
					return getChildren(JavaCore.create((IProject)element));
				} else if ((element instanceof IJavaProject)) {
					return getSourceRoots((IJavaProject)element);
				} else if (element instanceof IPackageFragmentRoot) {
					Object result[] = getNonEmptyFragments((IPackageFragmentRoot)element);
					return result;
				} else if (element instanceof IPackageFragment) {
					return NO_CHILDREN;
				}
				
				return super.getChildren(element);
			}
		};
	}

	/**
	 * Collect a list of the compilation units in the source roots of the specified project.
	 */
	public void collectProjectUnits(IJavaProject project, Collection files) {
		try {
			// A JavaModelException stops the whole walk; units already added stay in files.
			IPackageFragmentRoot result[] = project.getPackageFragmentRoots();
			for (int i = 0; i < result.length; i++) 
			{
				if (result[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				{
					IJavaElement fragments[] = result[i].getChildren();
					for (int j = 0; j < fragments.length; j++) 
					{
						if (fragments[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT)
						{
							IPackageFragment packageFragment = (IPackageFragment)fragments[j]; 
							collectFragmentUnits(packageFragment, files);
						}
					}
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	public void collectRootUnits(IPackageFragmentRoot root, Collection files) {
		try {
			IJavaElement fragments[] = root.getChildren();
			for (int i = 0; i < fragments.length; i++) 
			{
				if (fragments[i].getElementType() == IJavaElement.PACKAGE_FRAGMENT)
				{
					IPackageFragment packageFragment = (IPackageFragment)fragments[i]; 
					collectFragmentUnits(packageFragment, files);
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	public void collectFragmentUnits(IPackageFragment fragment, Collection files) {
		// Nothing is de-duplicated, so a list that already holds a unit gets it again.
		files.addAll(Arrays.asList(getFragmentCompilationUnits(fragment)));
	}

	/**
	 * Climbs parents starting from the element itself. It returns the element when it already
	 * matches and null when no ancestor has the type; for example, a compilation unit asked for
	 * JAVA_PROJECT yields its project.
	 */
	public IJavaElement findAncestorOfType(IJavaElement element, int javaElementType) {
		IJavaElement result = element;
		while (result != null)
		{
			if (result.getElementType() == javaElementType)
			{
				break;
			}
			result = result.getParent();
		}
		return result;
	}

	@Override
	public void initializeFromSelection() 
	{
		Object items[] = getSelection().toArray();
		for (int i = 0; i < items.length; i++) 
		{
			if (items[i] instanceof IJavaElement)
			{
				IJavaElement element = (IJavaElement)items[i];
				// Each Java element is widened to its project, so selecting one class pre-checks
				// its whole project.
				element = findAncestorOfType(element, IJavaElement.JAVA_PROJECT);
				getTreeGroup().initialCheckTreeItem(element);
			}
			else if (items[i] instanceof IResource)
			{
				IProject project = ((IResource)items[i]).getProject();
				IJavaProject javaProject = JavaCore.create(project);
				// Only resources whose project exists as a Java project are checked; others are
				// skipped.
				if (javaProject != null && javaProject.exists())
				{
					getTreeGroup().initialCheckTreeItem(javaProject);
				}
			}
		}
	}	 
}
