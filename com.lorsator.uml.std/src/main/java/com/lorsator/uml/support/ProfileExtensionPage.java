/*
 * Profile page that exposes a single extension tab. The constructor chooses the tab's mapping kind
 * from the profile element type, and init binds the tab to the profile's model once the project is
 * known.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.ExtensionTabItem;
import com.lorsator.uml.std.external.profile.LorsatorProfile;

import org.eclipse.core.resources.IProject;

public class ProfileExtensionPage extends ProfileActionProvider {

    private JavadocTabItem2 extensionTab;
    private ExtensionTabItem[] extensionTabItems;
    
    public ProfileExtensionPage(LorsatorProfile profile, int type) {
        
        super(profile, 1, type, "");
        
        // the tab mapping kind depends on the profile element type
        switch (type) {
            case 1:
            case 2:
                extensionTab= new JavadocTabItem2(null, 10);
                break;
            case 4:
                extensionTab= new JavadocTabItem2(null, 12);
                break;
            case 8:
                extensionTab= new JavadocTabItem2(null, 20);
                break;
            default:
                // Any type other than 1, 2, 4 or 8 is rejected, so the page can never exist
                // without a tab.
                throw new IllegalArgumentException();
        }
        
        extensionTabItems= new ExtensionTabItem[] {extensionTab};
        
    }
    
    public ExtensionTabItem[] getExtensionTabItems() {
        return extensionTabItems;
    }
    
    public IProject getProject() {
        return project;
    }
    
    @Override
    public void init(IProject project) {
        super.init(project);

        // The profile must be a MappingContext, and the tab has no binding until init has run.
        extensionTab.setBinding(((MappingContext)getProfile()).getModel());
    }


    @Override
    public void buildNewActions() {
    }

    @Override
    public void buildActions() {
    }
    
}
