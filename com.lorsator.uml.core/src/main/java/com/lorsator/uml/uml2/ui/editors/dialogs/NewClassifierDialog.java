/*
 * Wraps the classifier creation wizards in a JFace wizard dialog that can be built only through
 * its static factories, which create class, association-class, EJB-class, enum and interface
 * wizards. Each factory hands its wizard to the private constructor. The instance methods cast the
 * wizard to the common classifier wizard base and forward to it. This lets callers set the
 * enclosing type before the user finishes and read the created Java type afterwards.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

public class NewClassifierDialog extends WizardDialog {

	/**
	 * Private, so every dialog carries a classifier wizard, which the casts in the instance
	 * methods rely on.
	 */
	private NewClassifierDialog(Shell parentShell, NewClassifierViewCreationWizard wizard) {
		super(parentShell, wizard);
	}
	
	public static NewClassifierDialog newClassDialog(Shell parentShell, IStructuredSelection selection, IProject project, Namespace namespace) {
		NewClassViewCreationWizard wizard = new NewClassViewCreationWizard(selection, project, namespace);
		return new NewClassifierDialog(parentShell, wizard);
	}
	
	public static NewClassifierDialog newClassDialogWithFlag(Shell parentShell, IStructuredSelection selection, IProject project, boolean flag, Namespace namespace) {
		NewClassViewCreationWizard wizard = new NewClassViewCreationWizard(selection, project, namespace);
		return new NewClassifierDialog(parentShell, wizard);
	}
	
	public static NewClassifierDialog newAssociationClassDialog(Shell parentShell, IStructuredSelection selection, IProject project, Namespace namespace, boolean flag) {
		NewClassViewCreationWizard wizard = new NewClassViewCreationWizard(selection, project, namespace, flag);
		return new NewClassifierDialog(parentShell, wizard);
	}
	
	/**
	 * value is the EJB kind given to the wizard. Zero keeps the plain class page title and
	 * description.
	 */
	public static NewClassifierDialog newEjbClassDialog(Shell parentShell, IStructuredSelection selection, IProject project, Namespace namespace, int value) {
		NewClassViewCreationWizard wizard = new NewClassViewCreationWizard(selection, project, namespace, value);
		return new NewClassifierDialog(parentShell, wizard);
	}
	
	public static NewClassifierDialog newEnumDialog(Shell parentShell, IStructuredSelection selection, IProject project, Namespace namespace) {
		NewEnumViewCreationWizard wizard = new NewEnumViewCreationWizard(selection, project, namespace);
		return new NewClassifierDialog(parentShell, wizard);
	}
	
	public static NewClassifierDialog newInterfaceDialog(Shell parentShell, IStructuredSelection selection, IProject project, Namespace namespace) {
		NewInterfaceViewCreationWizard wizard = new NewInterfaceViewCreationWizard(selection, project, namespace);
		return new NewClassifierDialog(parentShell, wizard);
	}
	
	/**
	 * The wizard assigns typePage in addPages, which JFace runs when the dialog is created. Call
	 * this only after the dialog has been created.
	 */
	public void setEnclosingType(IType enclosingType, boolean enclosingTypeisRoot) {
		((NewClassifierViewCreationWizard) getWizard()).setEnclosingType(enclosingType, enclosingTypeisRoot);    
	}
 	
	public void setEnclosingTypeSelection(boolean active, boolean updateComposite) {
		((NewClassifierViewCreationWizard) getWizard()).setEnclosingTypeSelection(active, updateComposite);
	}
	
	/**
	 * Returns the original Java element rather than a working copy. It is meaningful once the type
	 * page has created the type.
	 */
	public IType getCreatedType() {
		return ((NewClassifierViewCreationWizard) getWizard()).getCreatedType();
	}
}
