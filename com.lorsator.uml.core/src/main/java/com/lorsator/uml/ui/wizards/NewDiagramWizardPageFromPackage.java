/*
 * Diagram wizard pages that place the diagram in a Java package resolve the selection to a Java
 * element and use that element's resource as the container. They add a group with a package text
 * field and a browse button. refreshContainer fills the field with the package enclosing the
 * selected element, and every edit of the field re-runs validatePage. validatePage looks the typed
 * name up among the packages of the project's source folders and stores the match in
 * packageFragment. getBaseName and getSelectedPackage read that stored package, so the default
 * file name follows the last valid choice. The browse button lists the same packages and, if the
 * file name was still the default, regenerates it.
 */
package com.lorsator.uml.ui.wizards;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonStatusDialogField;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The new diagrams wizards that place the diagram in a Java package.
 *
 */
public abstract class NewDiagramWizardPageFromPackage extends
		NewDiagramWizardPage {

	/**
	 * Only the button press is acted on, by routing it to onPackageFieldChanged; text edits are
	 * handled by the ModifyListener added in createPackageField.
	 */
	protected class TypeFieldsAdapter implements IStringButtonAdapter,
			IDialogFieldListener, IListAdapter {
		public TypeFieldsAdapter() {
		}
		public void changeControlPressed(DialogField field) {
			onPackageFieldChanged(field);
		}
		public void customButtonPressed(ListDialogField field, int index) {
		}
		public void selectionChanged(ListDialogField field) {
		}
		public void doubleClicked(ListDialogField field) {
		}
		public void onFieldIndexChanged(DialogField field, int index) {
		}
		public void dialogFieldChanged(DialogField field) {
		}
		public void onFieldEvent(DialogField field) {
		}
	}

	/**
	 * Serves as both the button adapter and the field listener of packageField.
	 */
	public TypeFieldsAdapter typeFieldsAdapter = new TypeFieldsAdapter();
	private IJavaElement selectedElement; 
	// the Java element the wizard is launched on, or null

	private IPackageFragment packageFragment; // the package named in the
												// package field or chosen
											// in the dialog box

	private StringButtonStatusDialogField packageField;

	public NewDiagramWizardPageFromPackage(String pageName, IWorkbench workbench, IStructuredSelection selection) {
		super(workbench,pageName, selection);
		// Assigned after the base constructor has run, so anything that constructor calls sees
		// selectedElement as null.
		selectedElement = findJavaElement(selection);
		if(selectedElement ==null) {										
			String title = UMLResources.getMessage(421);
			String message = UMLResources.getMessage(161);
			MessageDialog.openError(UMLPlugin.getShell(), title, message);
		}
	}

	public String getBaseName() {
		// "src" is used when no package is known and for the default package, whose element name
		// is empty. Otherwise the package name is used, so package a.b gives default names
		// starting with "a.bClassDiagram" on a class page.
		if (packageFragment == null)
			return "src";
		else {
			String baseName = packageFragment.getElementName();
			if (baseName.equals(""))
				return "src";
			else
				return baseName;
		}
	}


	public IJavaElement findJavaElement(IStructuredSelection selection) {
		// Resolution order: the adapter of the first selected element, then a walk up its
		// resources to the project, then the active editor's input, then the first workspace
		// project.
		IJavaElement jelem = null;
		if (selection != null && !selection.isEmpty()) {
			Object selectedElement = selection.getFirstElement();
			if (selectedElement instanceof IAdaptable) {
				IAdaptable adaptable= (IAdaptable) selectedElement;
				jelem= adaptable.getAdapter(IJavaElement.class);
				if (jelem == null) {
					IResource r= adaptable.getAdapter(IResource.class);
					// The walk starts only below the workspace root and stops at the project,
					// where JavaCore.create is used if no ancestor adapted.
					if (r != null && r.getType() != IResource.ROOT) {
						while (jelem == null && r.getType() != IResource.PROJECT) {
							r= r.getParent();
							jelem= r.getAdapter(IJavaElement.class);
						}
						if (jelem == null) {
							jelem= JavaCore.create(r);
						}
					}
				}
			}
		}
		
		if(jelem== null)
	         jelem= EditorUtility.getActiveEditorJavaInput();
	    
	    if (jelem == null) {
	        // With no workspace root an error is shown, the wizard cancelled and null returned; an
	        // empty workspace also leaves null.
	        if(this.getWorkspaceRoot() == null) {
				MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getMessage(335), UMLResources.getMessage(334));
				getWizard().performCancel();
		    	return null;
	        }
	        IProject[] projects = this.getWorkspaceRoot().getProjects();
	        if (projects.length > 0) {
	        	jelem = JavaCore.create(projects[0]);
	        }
	    }
	    
	    return jelem;
		
		
 	}

	/**
	 * Returns the chosen package; fails if none is set.
	 */
	public IJavaElement getSelectedPackage() {
		// packageFragment is set by refreshContainer, a successful validatePage or a dialog
		// choice; before any of these this throws.
		if (packageFragment == null)
			throw new IllegalStateException();
		return packageFragment;
	}

	public int getFieldWidthInPixels() {
		// Forty average character widths of the dialog font, the same width given to the package
		// text field.
		return convertWidthInCharsToPixels(40); // pixels
	}

	public IResource getContainerResource() {
		// selectedElement must be non-null here; the base refreshContainer takes the container
		// location from this resource.
		return selectedElement.getResource();
	}


	/*
	 * Lets the user pick a package when the package field's button is pressed.
	 */
	public void onPackageFieldChanged(DialogField field) {
		if (field == this.packageField) {
			// Whether the file name is still the generated default is captured before the package
			// changes, because the default is built from the current package; a name the user
			// typed is left alone.
			boolean defaultName = getDefaultFileName().equals(getFileName());
			IPackageFragment root = selectPackageFragment();
			// On cancel nothing changes. Otherwise setting the text fires the ModifyListener,
			// whose validatePage looks the shown name up again.
			if (root != null) {
				String name = JavaModelHelper.getElementName(root);
				if (name.equals(""))
					name = "(default package)";
				packageField.setText(name);
			}
			// The default now uses the chosen package, so "srcClassDiagram.ext" becomes
			// "a.bClassDiagram.ext" after choosing package a.b.
			if (defaultName)
				setFileName(getDefaultFileName());
		}
	}
	
	
	public void createExtraControls(Composite composite) {
		createPackageField(composite);
	}

	public void refreshContainer() {
		// super first sets the container path and default name. getAncestor returns the element
		// itself when it already is a package fragment, and null when the element lies above
		// package level, such as a project, which then shows as the default package.
		super.refreshContainer();
		packageFragment = (IPackageFragment)selectedElement.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
		String packageName = ""; 
		if(packageFragment!=null)
			packageName = JavaModelHelper.getElementName(packageFragment);
		if (packageName.equals(""))
			packageName = "(default package)";
		// Setting the text triggers validatePage through the ModifyListener, which replaces
		// packageFragment with the map entry of the same name.
		packageField.setText(packageName);
	}

	
	public boolean validatePage() {
		boolean valid = super.validatePage();
		if (!valid)
			return valid;
		// The field shows "(default package)" for the empty name, so it is mapped back to ""
		// before the lookup. An unknown name sets packageFragment to null, making the base name
		// "src", and fails with an error.
		String packageName = packageField.getText();
		if (packageName.equals("(default package)"))
			packageName = "";
		packageFragment = (IPackageFragment) getPackageFragmentMap().get(
				packageName);
		if (packageFragment == null) {
			setErrorMessage(UMLResources.getMessage(620));
			return false;
		}
		return true;
	}

	private IPackageFragmentRoot[] getSourceRoots() throws JavaModelException {
		List sourceFolders = new ArrayList();
		// getAllPackageFragmentRoots covers the whole classpath; only K_SOURCE roots are kept, so
		// library archives contribute no packages.
		List allFolders = Arrays.asList(selectedElement
				.getJavaProject().getAllPackageFragmentRoots());
		for (Iterator iter = allFolders.iterator(); iter.hasNext();) {
			IPackageFragmentRoot packageFR = (IPackageFragmentRoot) iter.next();
			if (packageFR.getKind() == IPackageFragmentRoot.K_SOURCE) {
				sourceFolders.add(packageFR);
			}
		}
		return (IPackageFragmentRoot[]) sourceFolders
				.toArray(new IPackageFragmentRoot[sourceFolders.size()]);
	}

	private Map getPackageFragmentMap() {
		Map result = new HashMap();
		try {
			IPackageFragmentRoot[] roots = getSourceRoots();
			for (int i = 0; i < roots.length; i++) {
				// Each root lists its packages, nested ones included, as direct children. When two
				// source folders hold the same package name, the later root overwrites the earlier
				// entry. On a JavaModelException the error is logged and the packages gathered so
				// far are returned.
				IJavaElement[] children = roots[i].getChildren();
				for (int j = 0; j < children.length; j++) {
					if (children[j].getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
						IJavaElement pack = children[j];
						result.put(JavaModelHelper.getElementName(pack), pack);
					}
				}
			}
		} catch (JavaModelException e) {
			JavaPlugin.log(e);
		}
		return result;
	}

	private IPackageFragment selectPackageFragment() {
		Map map = getPackageFragmentMap();
		IPackageFragment[] packages = (IPackageFragment[]) map.values().toArray(
				new IPackageFragment[map.size()]);

		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				getShell(), new JavaElementLabelProvider(
						JavaElementLabelProvider.SHOW_DEFAULT));
		// Filtering is case-sensitive, and the list holds exactly the packages validatePage
		// accepts.
		dialog.setIgnoreCase(false);
		dialog.setTitle(UMLResources.getMessage(1123));
		dialog.setMessage(UMLResources.getMessage(1124));
		dialog.setEmptyListMessage(UMLResources.getMessage(1125));
		dialog.setElements(packages);
		if (packageFragment != null) // restore the previous selection
			dialog.setInitialSelections(new Object[] {packageFragment});

		// OK stores the first chosen package; cancel returns null and keeps the previous package.
		if (dialog.open() == ElementListSelectionDialog.OK) {
			packageFragment = (IPackageFragment) dialog.getFirstResult();
			return packageFragment;
		}
		return null;
	}

	private void createPackageField(Composite composite) {

		Group typepackage = new Group(composite, SWT.NONE);
		typepackage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// doFillIntoGrid spreads the field's label, text, status and button across these columns.
		int numColumns = 4;
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		typepackage.setLayout(layout);
		packageField = new StringButtonStatusDialogField(typeFieldsAdapter);
		packageField.setDialogFieldListener(typeFieldsAdapter);

		packageField.setLabelText(UMLResources.getMessage(320));
		packageField.setButtonLabel(UMLResources.getMessage(321));
		packageField.setStatusWidthHint("");

		packageField.doFillIntoGrid(typepackage, numColumns);
		// The text field gets the same 40-character width as getFieldWidthInPixels and takes any
		// extra horizontal space.
		LayoutUtil.setWidthHint(packageField.getTextControl(null),
				convertWidthInCharsToPixels(40));
		LayoutUtil.setHorizontalGrabbing(packageField.getTextControl(null));

		// Revalidates on each keystroke, which also refreshes packageFragment and so the base
		// name.
		packageField.getTextControl(composite).addModifyListener(
				new ModifyListener() {
					public void modifyText(ModifyEvent event) {
						setPageComplete(validatePage());
					}
				});
	}
}
