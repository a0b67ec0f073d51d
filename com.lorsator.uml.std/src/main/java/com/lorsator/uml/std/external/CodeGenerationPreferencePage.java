/*
 * Preference page that hosts a CodeTemplateBlock backed by the standard plugin's preference store.
 * The block supplies the page body, and its status reports drive validity and the status line. OK
 * saves the block first and stops if that save fails. Restore Defaults reloads the block before
 * the superclass's defaults run.
 */
package com.lorsator.uml.std.external;

import com.lorsator.uml.std.UMLStandardPlugin;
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

public class CodeGenerationPreferencePage extends PreferencePage
    implements IWorkbenchPreferencePage, IStatusChangeListener {

    private CodeTemplateBlock codeTemplateConfigurationBlock;

    public CodeGenerationPreferencePage() {
        // The store is set here, before any controls exist.
        setPreferenceStore(UMLStandardPlugin.getInstance().getPreferenceStore());
        setTitle("PreferencesMessages.CodeGenerationPreferencePage.title");
        codeTemplateConfigurationBlock = new CodeTemplateBlock();
    }

    public void createControl(Composite parent) {
        // The superclass builds the controls first, so getControl is non-null when the help
        // context id is attached.
        super.createControl(parent);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
            "org.eclipse.jdt.ui.code_manipulation_preference_context");
    }

    public void init(IWorkbench workbench) {}

    public boolean performOk() {
        // If the block fails to save, the page returns false and stays open, and the superclass's
        // performOk is skipped.
        if (!codeTemplateConfigurationBlock.store())
            return false;

        return super.performOk();
    }

    public void statusChanged(IStatus status) {
        // Any ERROR-severity status makes the page invalid; warnings and info keep it valid.
        setValid(!status.matches(IStatus.ERROR));
        StatusUtil.applyToStatusLine(this, status);
    }

    public Control createContents(Composite parent) {
        // Initializes dialog units from parent's font before the layout is built. The composite
        // fills horizontally with 5-pixel margins around the template block.
        initializeDialogUnits(parent);

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        composite.setLayout(layout);

        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        composite.setLayoutData(gd);

        codeTemplateConfigurationBlock.createControl(composite);
        Dialog.applyDialogFont(composite);
        return composite;
    }

    public void performDefaults() {
        codeTemplateConfigurationBlock.loadDefaults();
        super.performDefaults();
    }
}
