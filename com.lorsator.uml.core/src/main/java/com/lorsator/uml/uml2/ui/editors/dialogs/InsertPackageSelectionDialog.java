/*
 * Offers a list dialog for picking one of the Java package fragments of the project behind a class
 * diagram. The constructor sets a default Java element label provider, case-sensitive matching and
 * the JDT "choose package" title, message and empty-list text. It then fills the list from the
 * project's Java model, so the elements are in place before the dialog opens.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.standard.LorsatorElementListSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class InsertPackageSelectionDialog extends LorsatorElementListSelectionDialog {
	
	/**
	 * Creates an instance of a dialog to select a package.
	 * 
	 */
	public InsertPackageSelectionDialog(Shell paramShell, ClassDiagramEditModel classDiagramEditModel) {
		super(paramShell, new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT));
		setIgnoreCase(false);
		setTitle(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_title);
		setMessage(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_description);
		setEmptyListMessage(NewWizardMessages.NewTypeWizardPage_ChoosePackageDialog_empty);
		
		// The elements are loaded once, here, after all the texts have been set.
		loadPackageFragments(classDiagramEditModel);
	}
	
	private void loadPackageFragments(ClassDiagramEditModel classDiagramEditModel) {
		UMLPlugin plugin = UMLPlugin.getDefault();
		IWorkbench workbench = plugin.getWorkbench();
		
	    IJavaProject javaProject = JavaCore.create(classDiagramEditModel.getProject());
		
		IPackageFragment[] packages = null;
	    try {
		  packages= javaProject.getPackageFragments();
		} catch (JavaModelException e) {
		  JavaPlugin.log(e);
		}
	    
	    // A JavaModelException is only logged and leaves packages null. This fallback turns that
	    // into an empty array, so the dialog shows its empty-list message instead of receiving
	    // null.
	    if (packages == null) {
	    	packages = new IPackageFragment[0];
	    }
	    setElements(packages);
	}
}
