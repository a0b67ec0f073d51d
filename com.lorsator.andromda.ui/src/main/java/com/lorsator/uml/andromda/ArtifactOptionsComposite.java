/*
 * A composite that stacks two check boxes, one for offline mode and one for downloading artifact
 * sources, in a one-column grid. Callers change and read them only through the paired setters and
 * getters, which pass straight to each button's selection state.
 */
package com.lorsator.uml.andromda;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ArtifactOptionsComposite extends Composite {

    private Button offlineButton;
    private Button downloadSourcesButton;
    
    public ArtifactOptionsComposite(final Composite parent, int style) {
        super(parent, style);
        setLayout(new GridLayout());
        
        offlineButton = new Button(this, SWT.CHECK);
        offlineButton.setText("offline");
        
        downloadSourcesButton = new Button(this, SWT.CHECK);
        downloadSourcesButton.setText("Download Artifacts Sources");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling is passed on to both check boxes so that their own enabled state and their look
        // follow the composite, not only the parent.
        super.setEnabled(enabled);
        offlineButton.setEnabled(enabled);
        downloadSourcesButton.setEnabled(enabled);
    }

    public void setOfflineSelected(boolean selected) {
        offlineButton.setSelection(selected);
    }
    
    public boolean isOfflineSelected() {
        return offlineButton.getSelection();
    }

    public void setDownloadSourcesSelected(boolean selected) {
        downloadSourcesButton.setSelection(selected);
    }
    
    public boolean isDownloadSourcesSelected() {
        return downloadSourcesButton.getSelection();
    }

}
