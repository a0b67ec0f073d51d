/*
 * Wizard page offering three check boxes, for ejb-jar XML, EJB3 annotations and JBoss, each preset
 * from a ReverseConfig read for the page's project. The buttons are public fields so the owning
 * wizard can read the choices after createControl has run; before that they are null. The page is
 * marked complete at once, so it never blocks the wizard.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.exchange.reverse.ReverseConfig;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ReverseOptionsPage extends WizardPage {

    public Button xmlButton;
    public Button annotationsButton;
    public Button jbossButton;
	
    private IProject project;
    private ReverseConfig reverseConfig;
    
	public ReverseOptionsPage(String pageName, String title, ImageDescriptor titleImage, IProject project) {
		super(pageName, title, null);
		this.project = project;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		
        // A new ReverseConfig is read each time the control is created; it only supplies the
        // initial selections, and ticking boxes here does not write back to it.
        reverseConfig = new ReverseConfig(project);
		
        xmlButton = new Button(composite, SWT.CHECK);
        xmlButton.setText("Xml (ejb-jar file)");
        xmlButton.setSelection(reverseConfig.isEjbJar());

        annotationsButton = new Button(composite, SWT.CHECK);
        annotationsButton.setText("Annotations (EJB3)");
        annotationsButton.setSelection(reverseConfig.isEjbAnnotation());

        jbossButton = new Button(composite, SWT.CHECK);
        jbossButton.setText("JBoss Application Server (EJB2 - EJB3)");
        jbossButton.setSelection(reverseConfig.isJboss());
        
		
		// set page defaults
		setMessage("Select Reverse Options ");
		setControl(composite);
		setPageComplete(true);
	}
}
