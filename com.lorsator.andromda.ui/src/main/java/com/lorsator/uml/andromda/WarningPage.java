/*
 * Wizard page that only shows a fixed notice saying JEE features are unavailable in the installed
 * edition and that an upgrade is needed; it has no inputs to read back.
 */
package com.lorsator.uml.andromda;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WarningPage extends WizardPage {
	
	public WarningPage() {
		// "Warning" serves as the page name, by which the wizard can look the page up, and as its
		// title.
		super("Warning");
		setTitle("Warning");
	}

	@Override
	public void createControl(Composite parent) {
	     Composite composite = new Composite(parent, SWT.NONE);
	     GridLayout gl_composite = new GridLayout();
	     gl_composite.numColumns = 1;
	     composite.setLayout(gl_composite);

	     // The composite becomes the page's control, and the label below is added inside it.
	     setControl(composite);
	     Label warning = new Label(composite, SWT.LEFT);
	     // The leading spaces and newlines in the text pad the label inside the single-column
	     // layout.
	     warning.setText("\n  It is not possible to use JEE features with the standard EclipseUML 2007 release.\n\n  Please ugrade to our EclipseUML Free or Studio JEE edition available at:\n" + 
	    		 "  http://www.vendor.example/");
	}
}
