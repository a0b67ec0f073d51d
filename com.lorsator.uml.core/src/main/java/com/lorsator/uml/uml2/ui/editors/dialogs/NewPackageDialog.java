/*
 * Opens a JFace wizard dialog that creates a Java package with the JDT package page and maps the
 * new package fragment to a UML package of the project. On finish, the nested wizard runs the
 * page's runnable. It then stores the UML package, so getCreatedPackage can return it after the
 * dialog closes. A static skip flag is raised after a successful creation and can be read or set
 * through the static accessors.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.standard.LorsatorNewElementWizard;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.message.LogManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewPackageWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

public class NewPackageDialog extends WizardDialog {

	/**
	 * Static, so all dialogs share this one flag. setSkipDialog and setSkipNextDialog both just
	 * assign it.
	 */
	private static boolean skipDialog = false;
	
	public NewPackageDialog(Shell parentShell, IStructuredSelection selection, IProject project) {
		super(parentShell, createPackageWizard(selection, project));
	}
	
	public org.eclipse.uml2.uml.Package getCreatedPackage() {
		return ((NewPackageViewCreationWizard) getWizard()).getCreatedPackage();
	}
	
	/**
	 * init is called here rather than in the wizard constructor, so the selection is in place
	 * before addPages passes it to the package page.
	 */
	public static INewWizard createPackageWizard(IStructuredSelection selection, IProject project) {
		NewPackageViewCreationWizard wizard = new NewPackageViewCreationWizard(project);
		wizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return wizard;
	}
	
	public static boolean isSkipDialog() {
		return skipDialog;
	}
	
	public static void setSkipDialog(boolean skipDialog) {
		NewPackageDialog.skipDialog = skipDialog;
	}

	public static void setSkipNextDialog(boolean skip) {
		NewPackageDialog.skipDialog = skip;
	}
	
	static class NewPackageViewCreationWizard extends LorsatorNewElementWizard {

		private IProject project;
		private NewPackageWizardPage packagePage;
		/**
		 * Stays null until performFinish2 gets past the page runnable. getCreatedPackage returns
		 * null if creation failed or finish never ran.
		 */
		private org.eclipse.uml2.uml.Package createdPackage;
		
		public NewPackageViewCreationWizard(IProject project) {
			super();
			setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWPACK);
		    setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		    setWindowTitle(NewWizardMessages.NewPackageCreationWizard_title);
		    this.project = project;
		}
		
		public org.eclipse.uml2.uml.Package getCreatedPackage() {
			return this.createdPackage;
		}
		
		/**
		 * Creates the pages of this wizard.
		 */
		@Override
	    public void addPages() {
	    	super.addPages();
	    	
	    	this.packagePage = new NewPackageWizardPage();
	        addPage(this.packagePage);
	        this.packagePage.init(getSelection());
	    }
		
		@Override
		public void performFinish2(IProgressMonitor monitor) throws InterruptedException, CoreException {
	    	try {
				// If the runnable throws, the cause is logged and the method returns without
				// setting the skip flag or createdPackage.
				this.packagePage.getRunnable().run(monitor);
			} catch (Exception e) {
				LogManager.error(e.getCause());
				return;
		    }

		    IPackageFragment param = this.packagePage.getNewPackageFragment();
		    // The skip flag is raised only after the package fragment has been created, just
		    // before the UML package lookup.
		    setSkipNextDialog(true);
		    this.createdPackage = UMLModelCore.getPackageForFragment(this.project, param);
		}
	}
}
