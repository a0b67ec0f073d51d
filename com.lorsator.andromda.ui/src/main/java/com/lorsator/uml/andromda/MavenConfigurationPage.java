/*
 * A preference page for Maven options. It holds an ArtifactOptionsComposite for the offline and
 * download-sources flags and a ChecksumPolicyGroup for the fail, ignore and warning checksum
 * flags. createContents builds both panels and loads them from the shared AndroMDASettings.
 * performOk copies all five flags back in the same pairing. Each flag maps one-to-one to a
 * settings getter and setter, so adding a flag means touching loadSettings, performOk and the
 * owning panel.
 */
package com.lorsator.uml.andromda;

import com.lorsator.uml.jee.JEE_Activator;
import com.lorsator.uml.jee.settings.interfaces.AndroMDASettings;
import com.lorsator.uml.wtp.ui.JEE_UI_Activator;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Maven configuration dialog.
 */
public class MavenConfigurationPage extends PreferencePage implements IWorkbenchPreferencePage {

    private ArtifactOptionsComposite optionPanel;
  
    private ChecksumPolicyGroup checksumPolicy;
  
    /** The Eclipse id of this page */
    public static final String pageId = "com.lorsator.andromda.ui.internal.settings.preferences.MavenConfigurationPreferencePage";


    /* (non-Javadoc)
     * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.FILL);
        composite.setLayout(new GridLayout());
        
        // horizontalSpan only has an effect if the parent uses a GridLayout with more than one
        // column.
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        composite.setLayoutData(gridData);
      
        optionPanel = new ArtifactOptionsComposite(composite, SWT.FILL);
        optionPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        checksumPolicy = new ChecksumPolicyGroup(composite, SWT.FILL);
        checksumPolicy.setLayoutData(new GridData(SWT.FILL, GridData.VERTICAL_ALIGN_BEGINNING, true, false));
        
        // Called only after both panels exist, because it writes their selections.
        loadSettings();
        
        return composite;
    }

    
    /* (non-Javadoc)
     * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        setPreferenceStore(JEE_UI_Activator.getInstance().getPreferenceStore());
    }
    
    private void loadSettings() {
        AndroMDASettings settings = JEE_Activator.getAndroMDASettings();
       
        boolean offline = settings.isOffLine();
        optionPanel.setOfflineSelected(offline);
        
        boolean downloadSources = settings.isDownloadSources();
        optionPanel.setDownloadSourcesSelected(downloadSources);
      
        // The three checksum flags are loaded separately. A settings store that reports several of
        // them as true shows several boxes checked.
        boolean fail = settings.isChecksumFail();
        checksumPolicy.setFailSelected(fail);
        
        boolean ignore= settings.isChecksumIgnore();
        checksumPolicy.setIgnoreSelected(ignore);
        
        boolean warning = settings.isChecksumWarning();
        checksumPolicy.setWarningSelected(warning);
    }

    
    /**
     * Each flag is read from the widgets at OK time, so edits made on the page reach the settings
     * only through this method.
     */
    @Override
    public boolean performOk() {
        AndroMDASettings settings = JEE_Activator.getAndroMDASettings();
        
        settings.setOffLine(optionPanel.isOfflineSelected());
        settings.setDownloadSources(optionPanel.isDownloadSourcesSelected());
        settings.setChecksumFail(checksumPolicy.isFailSelected());
        settings.setChecksumIgnore(checksumPolicy.isIgnoreSelected());
        settings.setChecksumWarning(checksumPolicy.isWarningSelected());
    
        return super.performOk();
    }
 
}
