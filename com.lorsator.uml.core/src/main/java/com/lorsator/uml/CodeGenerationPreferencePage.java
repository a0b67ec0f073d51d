/*
 * Wraps a CodeTemplateBlock in a workbench preferences page: the block builds its own controls
 * inside the page's composite, saves its state when OK is pressed, and reloads defaults when
 * asked. Status reports passed to statusChanged decide whether the page is valid and are shown on
 * its status line.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.preferences.CodeTemplateBlock;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

public class CodeGenerationPreferencePage
	extends PreferencePage
	implements IWorkbenchPreferencePage, IStatusChangeListener {

    private CodeTemplateBlock codeTemplateConfigurationBlock;

    /**
     * Constructor for CodeGenerationPreferencePage.
     */
    public CodeGenerationPreferencePage() {
	super();
	setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
	setTitle("PreferencesMessages.CodeGenerationPreferencePage.title");
	// Created in the constructor and never reassigned, so performOk and performDefaults have a
	// block to call even before createContents runs.
	codeTemplateConfigurationBlock= new CodeTemplateBlock();
    }

    /*
     * @see PreferencePage#createControl
     */
    public void createControl(Composite parent) {
	super.createControl(parent);
	 PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "org.eclipse.jdt.ui.code_manipulation_preference_context");
    }


    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#performOk()
     */
    public boolean performOk() {
	// apply the template preferences
	if (!codeTemplateConfigurationBlock.store()) {
	    // Returning false refuses the OK request, so the dialog stays open and the superclass's
	    // own OK handling is skipped when the block could not store its templates.
	    return false;
	}
	return super.performOk();
    }

    /*
     * Implements method from IStatusChangeListener
     */
    public void statusChanged(IStatus status) {
	// A status of ERROR severity marks the page invalid, which disables OK; warning and info
	// statuses leave it valid.
	setValid(!status.matches(IStatus.ERROR));
	StatusUtil.applyToStatusLine(this, status);
    }

    /*
     * @see PreferencePage#createContents(Composite)
     */
    public Control createContents(Composite parent) {
	initializeDialogUnits(parent);

	final Composite composite= new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginHeight= 5;
	layout.marginWidth= 5;
	composite.setLayout(layout);
	GridData gd= new GridData();
	gd.horizontalAlignment= GridData.FILL;
	composite.setLayoutData(gd);

	codeTemplateConfigurationBlock.createControl(composite);

	// Applied after the block has created its controls, so they pick up the dialog font too.
	Dialog.applyDialogFont(composite);
	return composite;
    }
	
    /**
     * @see IPreferencePage#performDefaults()
     */
    public void performDefaults() {
	// The block is reset before the superclass runs its own default handling.
	codeTemplateConfigurationBlock.loadDefaults();
	super.performDefaults();
    }
}
