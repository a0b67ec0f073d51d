package com.lorsator.uml.ui.preferences;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;

import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Block holding the code generation activation check box.
 */
public class CodeTemplateBlock
{	
    private static final String javadocId = "org.eclipse.jdt.ui.javadoc";
    /**
     * SWT.WRAP lets a long label wrap inside the two-column grid built in createControl.
     */
    private SelectionButtonDialogField codeGenerationField = new SelectionButtonDialogField(SWT.CHECK | SWT.WRAP);

    public CodeTemplateBlock()
    {
        // The check box is initialised from the store at construction, before any control exists,
        // so createControl shows the saved value.
        codeGenerationField.setLabelText( UMLResources.getString(201) );
        IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
        codeGenerationField.setSelection( store.getBoolean(ClassDiagramPreferenceConstants.codeGenerationActivation));            
        
    }

    /**
     * Creates the content of this block.
     * 
     * @param parent the parent widget
     * @return returns the content control
     */
    public Control createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The field spans both columns of the composite's two-column grid.
        codeGenerationField.doFillIntoGrid(composite, 2);
        codeGenerationField.setEnabled(true);
 
        return composite;
    }    
    
    /**
     * Loads the default value into the field
     */
    public void loadDefaults()
    {
        // Only the check box changes here. The store keeps its current value until store() is
        // called.
        IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
        codeGenerationField.setSelection( store.getDefaultBoolean(ClassDiagramPreferenceConstants.codeGenerationActivation));        
    }

    /**
     * Stores the field value in the preference store and saves the preferences.
     * 
     * @return always true
     */
    public boolean store()
    {
        IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
        // The value is set and then the plugin preferences are saved immediately, so the change
        // persists without waiting for shutdown.
        store.setValue(ClassDiagramPreferenceConstants.codeGenerationActivation, codeGenerationField.isSelected());
        UMLPlugin.getDefault().savePluginPreferences();
        return true;
    }
    

    /**
     * Returns the Java model core options as a map.
     * 
     * @param inherit not used
     * @return returns the preferences in a map
     */
    public Map getJavaOptions(boolean inherit)
    {
        // The inherit argument is ignored. The result is whatever JavaCore reports for the
        // workspace.
        return JavaCore.getOptions();
    }    
}
