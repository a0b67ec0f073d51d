/*
 * Creates a Java enum and links it to the UML model, reusing the classifier wizard base for
 * finishing and for the classifier lookup. addPages installs the JDT enum page as typePage. It
 * pre-fills the type name from the namespace, using the base name "Enumeration" and the UML
 * Enumeration metaclass.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewEnumWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewEnumViewCreationWizard extends NewClassifierViewCreationWizard {
	private Namespace namespace;
	
	public NewEnumViewCreationWizard(IStructuredSelection selection,	IProject project, Namespace namespace) {
		super(selection, project);
		this.namespace = namespace;
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWENUM);
		setWindowTitle(NewWizardMessages.NewEnumWizardPage_title);
	}
	
	/**
	 * Creates the pages of this wizard.
	 */
	@Override
	public void addPages() {
	 	NewEnumWizardPage page = new NewEnumWizardPage();
	    addPage(page);
	    page.init(getSelection());
	    // This field must be set here, because the base class reaches the page only through
	    // typePage.
	    typePage= page;
	    typePage.setTypeName(UMLModelHelper.getNextElementName(namespace, "Enumeration", UMLPackage.eINSTANCE.getEnumeration()), true);
	}
}
