/*
 * Wizard page for choosing a template for the selected Java element or workspace file. The
 * constructor keeps the first selected item, and createControl hands it to a TemplateSelectionPage
 * that builds the controls and reports changes back through handleEvent. handleEvent recomputes
 * page completeness with validatePage. getSelectedTemplate and validatePage use the chooser, so
 * createControl must run before either.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TemplateSelectionWizardPage extends WizardPage implements Listener {

	private IFile file;
	private IJavaElement element;
	private TemplateSelectionPage templateChooser;
	private TemplateDescriptor[] templates;

	public TemplateSelectionWizardPage(IStructuredSelection selection) {
		super(DocGenResources.getString(86), DocGenResources.getString(87), null);

		// A Java element takes precedence over a file; if the first item is neither, both stay
		// null and a null file is passed to the chooser.
		if (selection.getFirstElement() instanceof IJavaElement) {
			this.element = (IJavaElement) selection.getFirstElement();
		} else if (selection.getFirstElement() instanceof IFile) {
			this.file = (IFile) selection.getFirstElement();
		}
	}

	public TemplateDescriptor getSelectedTemplate() {
		return templateChooser.getSelectedTemplate();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		setErrorMessage(null);

		if (this.element != null) {
			this.templateChooser = new TemplateSelectionPage(getShell(), this, this.element);
		} else {
			this.templateChooser = new TemplateSelectionPage(getShell(), this, this.file);
		}
		setControl(this.templateChooser.createContents(parent));
		// The page stays incomplete until the chooser reports an event that passes validation.
		setPageComplete(false);
	}

	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}

	public boolean validatePage() {
		boolean isValid = true;

		// Having no templates is shown as a warning rather than an error, and the page stays
		// incomplete; otherwise a template must be selected.
		if (this.templateChooser.getTemplateCount() == 0) {
			setErrorMessage(null);
			setMessage(
					"There is no available template for such element. You must create a new template or select another kind of Element.",
					IMessageProvider.WARNING);
			isValid = false;
		} else if (templateChooser.getSelectedTemplate() == null) {
			setErrorMessage(null);
			setMessage(DocGenResources.getString(88), IMessageProvider.WARNING);
			isValid = false;
		} else {
			setMessage(DocGenResources.getString(89));
			setErrorMessage(null);
		}

		return isValid;
	}

}
