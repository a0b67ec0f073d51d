/*
 * An abstract wizard page that shows a single labelled combo for choosing stereotypes for a new
 * classifier. Subclasses supply the entries through getItems. Once createControl has built the
 * combo, getComboText reads its current text, and applyStereotypeToClassifier passes that text to
 * StereotypeHelper to apply to a classifier.
 */
package com.lorsator.uml.uml2.ui.wizards;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.util.StereotypeConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;

public abstract class NewClassifierUMLPropertiesWizardPage1 extends WizardPage implements StereotypeConstants {

	private IProject project;
	private ComboDialogField typeCombo;

	// -------------------------------------------------------------------------

	public NewClassifierUMLPropertiesWizardPage1(String pageName, IProject project) {
		super("NewClassifierUMLPropertiesWizardPage", pageName, null);
    this.setDescription(UMLResources.getMessage(960));
		this.project = project;
	}
	
	// -------------------------------------------------------------------------
	
	public String getComboText() {
		// typeCombo is created in createControl, so this needs the control to have been built.
		return this.typeCombo.getText();
	}

	// -------------------------------------------------------------------------

	public void applyStereotypeToClassifier(IProject project, Classifier classifier) {
		// The combo text is passed on exactly as it stands, so whatever the user typed or
		// selected, including an empty string, reaches the helper.
		StereotypeHelper.applyStereotypesFromString(project, classifier, typeCombo.getText());
	}
	
	// -------------------------------------------------------------------------
	
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite container= new Composite(parent, SWT.NULL);
		
		int nColumns= 4;
		
		GridLayout layout= new GridLayout();
		// Four columns let doFillIntoGrid spread the label and the combo across one full row.
		layout.numColumns= nColumns;
		
		container.setLayout(layout);

		createCombo(container, nColumns);
		
		setControl(container);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "org.eclipse.jdt.ui.new_class_wizard_page_context");
	}

	// -------------------------------------------------------------------------
	
	public abstract String[] getItems();
	
	// -------------------------------------------------------------------------
	
	private void createCombo(Composite container, int nColumns) {
		this.typeCombo = new ComboDialogField(SWT.NONE);
		this.typeCombo.setLabelText(UMLResources.getMessage(961));
		// getItems is called while the control is being built, so a subclass must be able to
		// answer it as soon as createControl runs.
		this.typeCombo.setItems(getItems());
		this.typeCombo.doFillIntoGrid(container, nColumns);
		// Lets the combo take up the free horizontal space in the grid row.
		LayoutUtil.setHorizontalGrabbing(this.typeCombo.getComboControl(null));
	}
}
