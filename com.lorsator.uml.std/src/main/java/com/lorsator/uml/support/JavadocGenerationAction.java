/*
 * Lets the user reverse engineer a project's Java code into the model, after a license check and a
 * wizard that picks the items and flags. Nothing happens if the license check fails, the wizard is
 * cancelled, or the project has no existing Java counterpart.
 */
package com.lorsator.uml.support;

import com.lorsator.common.execution.CancellationException;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.pelteno.license.LicenseManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Reverse engineers a Java project using the options chosen in a wizard.
 */
public class JavadocGenerationAction {

	public IProject p;

	public JavadocGenerationAction(IProject p) {
		super();
		this.p = p;
	}

	public void run(IProgressMonitor monitor) {

		if (!LicenseManager.checkProjectLicense(KernelBridge.LICENSE_FEATURE, p, true)) return;
		
		final ReverseEngineeringWizard wizard = new ReverseEngineeringWizard(p);
		final WizardDialog wizardDialog = new WizardDialog(UMLPlugin.getShell(), wizard);
		
		if (wizardDialog.open() == Window.CANCEL) return;

		final JavaModelReverser reverser = new JavaModelReverser();

		try {
			IJavaProject jProject = JavaCore.create(p);

			if (jProject == null || !jProject.exists()) return;
			
			// Only the items checked in the wizard are reversed, using the wizard's flags.
			reverser.reverseEngineerWithFlags(jProject, wizard.getCheckedItems(), true, wizard.getFlags(), monitor);
			} catch (CoreException e) {
			// Core errors are shown in an error dialog and printed; cancellation is caught without
			// any message.
			MessageDialog.openError(UMLPlugin.getShell(), UMLResources.getString(421), e.getMessage());
			e.printStackTrace();
		} catch (CancellationException e) {
		}
	}
}
