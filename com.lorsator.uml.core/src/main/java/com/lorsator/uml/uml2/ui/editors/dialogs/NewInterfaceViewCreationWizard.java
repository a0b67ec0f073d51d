/*
 * Creates a Java interface and links it to the UML model, reusing the classifier wizard base for
 * finishing and for the classifier lookup. addPages installs the JDT interface page as typePage.
 * It pre-fills the type name from the namespace, using the base name "Interface" and the UML
 * Interface metaclass.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewInterfaceWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewInterfaceViewCreationWizard extends NewClassifierViewCreationWizard {
	private Namespace namespace;
	
	public NewInterfaceViewCreationWizard(IStructuredSelection selection,	IProject project, Namespace namespace) {
		super(selection, project);
		this.namespace = namespace;
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWINT);
		setWindowTitle(NewWizardMessages.NewInterfaceWizardPage_title);
	}
	
	/**
	 * Creates the pages of this wizard.
	 */
	@Override
	public void addPages() {
	 	NewInterfaceWizardPage page = new NewInterfaceWizardPage();
	    addPage(page);
	    page.init(getSelection());
	    // This field must be set here, because the base class reaches the page only through
	    // typePage.
	    typePage= page;
	    typePage.setTypeName(UMLModelHelper.getNextElementName(namespace, "Interface", UMLPackage.eINSTANCE.getInterface()), true);
	}
}
