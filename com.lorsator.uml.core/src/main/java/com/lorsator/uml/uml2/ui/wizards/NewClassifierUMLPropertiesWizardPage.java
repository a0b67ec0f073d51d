/*
 * A wizard page that lets the user pick stereotypes for a new classifier and returns the chosen
 * ones as a property map. Which stereotypes are offered depends on the project, namespace and
 * EClass passed to the constructor. createControl must run before getStereotypeMap or
 * applyStereotype, because both use the stereotype composite that it builds. When the constructor
 * gets an EJB kind other than 0, the page preselects one stereotype, using the profile and tag
 * names that an EJBWizardHelper derives from that kind.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.uml2.ui.wizards.utils.EJBWizardHelper;
import com.lorsator.uml.util.StereotypeConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class NewClassifierUMLPropertiesWizardPage extends WizardPage implements StereotypeConstants {
	private StereotypeComposite stereotypeComposite;
	private IProject project;
	private Namespace namespace;
	private boolean useStereotypes;
	/**
	 * 0 means no EJB preselection; only the five-argument constructor sets another value.
	 */
	private int ejbKind = 0;
	private EClass eClass;
	
	// -------------------------------------------------------------------------

	public Map getStereotypeMap() {
		// The currently applied stereotypes are turned into a map by the helper.
		// stereotypeComposite stays null until createControl has run, so this needs createControl
		// to have run first.
		return StereotypeCompositeHelper.buildPropertyMap(stereotypeComposite.getAppliedStereotypes());		
	}

	
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite container= new Composite(parent, SWT.NONE);
		
		// The column count is passed on to createStereotypeArea, while the container itself keeps
		// a default GridLayout.
		int nColumns= 4;
		
		container.setLayout(new GridLayout());
				
		createStereotypeArea(container, nColumns);
		
		setControl(container);

		// The page is tied to the JDT new-class help context, so the help key opens that topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "org.eclipse.jdt.ui.new_class_wizard_page_context");
	}

	// -------------------------------------------------------------------------
	
	public NewClassifierUMLPropertiesWizardPage(String pageName, IProject project, Namespace namespace, EClass eClassifier) {
		super("NewClassifierUMLPropertiesWizardPage", pageName, null);
		
		this.namespace = namespace;
		
		this.eClass = eClassifier;
		this.project = project;
  }
	// -------------------------------------------------------------------------
	
	public NewClassifierUMLPropertiesWizardPage(String pageName, IProject project, Namespace namespace, EClass eClassifier, int ejbKind) {
		super("NewClassifierUMLPropertiesWizardPage", pageName, null);
		
		this.namespace = namespace;
		this.eClass = eClassifier;
		this.project = project;
		this.ejbKind = ejbKind;
  }
	
	// -------------------------------------------------------------------------
	
	private void createStereotypeArea(Composite container, int nColumns) {
		stereotypeComposite = new StereotypeComposite(container, SWT.NULL);
		GridData data = new GridData(GridData.FILL_BOTH);
		stereotypeComposite.setLayoutData(data);
	
		// The applicable list is built from the constructor's project, namespace and EClass, so
		// these fields must be set before the control is created.
		stereotypeComposite.setApplicableStereotypes(StereotypeCompositeHelper.getNodesForNamespace(project, namespace, eClass));
	
			// The preselection runs after the applicable list is set, so the applied list starts
			// with the EJB stereotype derived from the kind.
			if (ejbKind != 0) {
				EJBWizardHelper helper = new EJBWizardHelper(ejbKind);
				applyStereotype(helper.getProfileName(), helper.getTagValue());
			}
	}
	
	
	/**
	 * Builds an in-memory Profile that holds one Stereotype with the given names, only to carry
	 * those names into the composite. The profile is a local object and is not attached to any
	 * model here.
	 */
	public void applyStereotype(String profileName, String stereotypeName) {
		Profile specification = UMLFactory.eINSTANCE.createProfile();
		
		specification.setName(profileName);
	
		
		// createOwnedType with a null name and the Stereotype metaclass creates a Stereotype, so
		// the cast holds; the name is set on the next line.
		Stereotype stereotype = (Stereotype) specification.createOwnedType(null, UMLPackage.eINSTANCE.getStereotype());
		stereotype.setName(stereotypeName);		
		
		Collection appliedStereos = new ArrayList();
		appliedStereos.add(stereotype);
		
		Collection nodes = new ArrayList();
		
		StereotypeCompositeHelper.toNodes(appliedStereos);
		// Hands the composite this one-element collection, converted by the helper into the node
		// form the composite works with.
		stereotypeComposite.setAppliedStereotypes(StereotypeCompositeHelper.toNodes(appliedStereos));

	}
}
