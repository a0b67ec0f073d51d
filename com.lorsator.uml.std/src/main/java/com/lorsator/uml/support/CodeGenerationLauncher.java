/*
 * Drives reverse engineering of a Java project into the UML model. runGeneration checks the
 * project licence and lets the user choose items in a wizard. It then switches the model manager
 * into reverse mode and runs generateClasses in a background job. After a successful run it
 * returns to the UI thread to offer opening a class diagram on the first source folder. The
 * overwrite flag presets the wizard's checked state, and the generateImports flag controls whether
 * that final offer is made.
 */
package com.lorsator.uml.support;

import com.lorsator.common.execution.CancellationException;
import com.lorsator.uml.UMLDiagramUI;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.pelteno.license.LicenseManager;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

public class CodeGenerationLauncher {

	public IProject project;
	private boolean overwrite = false;
	private boolean generateImports = true;

	public CodeGenerationLauncher(IProject project) {
		this.project = project;
	}
	
	public void runGeneration (final IJavaProject javaProject) {
		// A failed licence check ends the launch before any dialog opens.
		if(!LicenseManager.checkProjectLicense(KernelBridge.licenseProduct, project, true)) return;
		final ReverseEngineeringWizard wizard = new ReverseEngineeringWizard(project);
		wizard.setAllChecked(getOverwrite());
		final WizardDialog dialog = new WizardDialog(UMLPlugin.getShell(), wizard);
		int code = dialog.open();
		if (code == Window.CANCEL) {
			return;
		}
		// Reverse mode is switched on before the job is scheduled, so it is already set when
		// generation starts.
		UMLModelCore.getModelManager(project).setReverse(true);
		Job job = new Job(Messages.getString(420)) {
			public IStatus run(IProgressMonitor monitor) {			
				boolean succeded = generateClasses(wizard.getCheckedItems(),
						true, wizard.getFlags(), monitor);
				// A missing project or a cancellation ends the job with CANCEL_STATUS and skips
				// the diagram prompt.
				if (!succeded) {
					return Status.CANCEL_STATUS;
				}
				// Dialogs need the UI thread, so this part runs synchronously on the display while
				// the job waits.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						try {
							IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
							for (int i = 0; i < roots.length; i++) {
								if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
									if (getGenerateImports() && MessageDialog.openConfirm(UMLPlugin.getShell(), UMLResources.getString(987),
											Messages.getString(542))) {
										UMLDiagramUI.openClassDiagram(roots[i]);
									}
									// Only the first source root is considered, whether or not the
									// user confirmed.
									break;
								}
							}
						} catch (JavaModelException e) {
							e.printStackTrace();
						}
					}
				});
				return Status.OK_STATUS;
			}
		};
		// Marks the job as user-initiated so its progress is shown to the user.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * Reverse engineers the given items of this launcher's project.
	 * @return <code>false</code> if the project is missing or the operation was cancelled
	 */
	public boolean generateClasses (List items, boolean importSelection, 
			int flags, IProgressMonitor monitor) {
		
		JavaModelReverser reverser = new JavaModelReverser();
		try {
			IJavaProject javaProject = JavaCore.create (project);
			if (javaProject == null || !javaProject.exists ()) {
				return false;
			}
			reverser.reverseEngineerWithFlags(javaProject, items, 
					importSelection, flags, monitor);
		} catch (CoreException e) {
			// A CoreException is reported in an error dialog but still leads to a true result.
			e.printStackTrace();
			MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
		} catch (CancellationException ex) {
			return false;
		}
		return true;
	}
	
	public boolean getOverwrite() {
		return overwrite;
	}

	public void setOverwrite(boolean isOverwrite) {
		overwrite = isOverwrite;
	}

	public boolean getGenerateImports() {
		return generateImports;
	}

	public void setGenerateImports(boolean generateImports) {
		this.generateImports = generateImports;
	}
}
