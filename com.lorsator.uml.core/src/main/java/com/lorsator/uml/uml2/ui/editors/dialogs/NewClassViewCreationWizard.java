/*
 * Configures a new-type wizard that creates a Java class from a UML diagram, in a plain, EJB or
 * association-class variant chosen by the constructor. addPages builds the JDT class page, stores
 * it in the inherited typePage field and pre-fills a suggested type name for the target namespace.
 * For the EJB variant, the EJB helper also supplies the banner image, page title and description.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs;

import com.lorsator.uml.uml2.ui.wizards.utils.EJBWizardHelper;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

public class NewClassViewCreationWizard extends NewClassifierViewCreationWizard {
	private Namespace namespace;
 	/**
 	 * Zero means no EJB variant. addPages changes the page title and description only when this is
 	 * non-zero.
 	 */
 	private int ejbType = 0;
 	private EJBWizardHelper ejbHelper;
 	private boolean associationClass;

	public NewClassViewCreationWizard(IStructuredSelection selection,	IProject project, Namespace namespace) {
 		super(selection, project);
		this.namespace = namespace;
 		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWCLASS);
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
 	}

 	public NewClassViewCreationWizard(IStructuredSelection selection, IProject project, Namespace namespace, int ejbType) {
 		super(selection, project);
		this.namespace = namespace;
 		this.ejbHelper = new EJBWizardHelper(ejbType);
 		this.ejbType = ejbType;
 		setDefaultPageImageDescriptor(this.ejbHelper.getIcon());
 	}
 	
	public NewClassViewCreationWizard(IStructuredSelection selection, IProject project, Namespace namespace, boolean associationClass) {
 		super(selection, project);
		this.namespace = namespace;
 		this.ejbHelper = new EJBWizardHelper(this.ejbType);
 		this.ejbType = ejbType;
 		setDefaultPageImageDescriptor(this.ejbHelper.getIcon());
		this.associationClass = associationClass;
 	}
 	
  /**
   * Creates the pages of this wizard.
   */
  @Override
  public void addPages() {
   	NewClassWizardPage page= new NewClassWizardPage();
    addPage(page);
    page.init(getSelection());
    // typePage has to be assigned here, because the inherited enclosing-type, created-type and
    // finish methods all reach the page through it.
    typePage= page;
    // The base name is "Class", or "AssociationClass" for the association-class variant. It is
    // passed with the namespace and the UML Class metaclass to get the suggested name.
    String typeName = "Class";
    if(this.associationClass) {
    	typeName = "AssociationClass";
    }
    typePage.setTypeName(UMLModelHelper.getNextElementName(namespace, typeName, UMLPackage.eINSTANCE.getClass_()), true);
    
    if (this.ejbType != 0) {
    	typePage.setTitle(this.ejbHelper.getToolBarLabel());
    	typePage.setDescription(this.ejbHelper.getWizardTitle());
	}
  }

}
