/*
 * Fills a context menu with actions from the project's saved non-architect profiles. For each
 * profile, it asks for the fragments matching each stereotype of the represented element, for the
 * stored menu kind and scope. Each fragment's "new" actions go into the New submenu, and its other
 * actions go into a submenu named after the profile. Fragments are offered only when the schema
 * edit model is editable.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfileFragment;
import com.lorsator.uml.std.external.profile.Types;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.uml2.uml.Element;

public class ProfileMenuContributor 
	extends GraphicalControllerBase 
	implements Types {

    /**
     * Passed to every getFragments call along with scope.
     */
    private int menuKind;	
    private int scope;	
   
    public ProfileMenuContributor(int menuKind, int scope, int modality) {
    	this.menuKind = menuKind;
    	this.scope = scope;
    }
    

    /**
     * Adds fragments for profile to the given menu.
     */
    public void buildContextMenu(IMenuManager menu) {
    	
    	// Records whether the New submenu was made here and so still has to be inserted.
    	boolean newMenuFreshlyCreated = false;
    	
        // add one new item for each contributor
        LorsatorProfile[] profiles = ProfileRegistry.getSavedNonArchitectProfiles(getProject());        
        
        // An existing New submenu is reused, so profile actions join entries that are already
        // there.
        IMenuManager newMenu = menu.findMenuUsingPath(IPopupMenuConstants.NEW);
        if (newMenu == null) {
        	newMenu = new MenuManager(UMLResources.getString(167), IPopupMenuConstants.NEW);
        	newMenuFreshlyCreated = true;
        }        

        for (int j = 0; j < profiles.length; j++) {
             LorsatorProfile lorsatorProfile = profiles [j];
             // Each profile is bound to the current graphical model before its fragments are
             // queried.
             lorsatorProfile.setModel(getGraphicalModel());

            String  profileName = lorsatorProfile.getName();
            MenuManager profileMenu = new MenuManager(profileName);
        
            // Created per profile, so a fragment returned for several stereotype names is
            // processed once within that profile.
            Set stereoSet = new HashSet();            
	        String[] names = getStereotypeNames();
	        for (int i = 0; i < names.length; i++) {
	
	            ProfileFragment[] frags = lorsatorProfile.getFragments(names [i], menuKind, scope);
	
	            for (int f = 0; f < frags.length; f++) {
	            	
	                ProfileFragment pf = frags [f];
	                if ((pf == null) || stereoSet.contains(pf)) {
	                    continue;
	                }
	                // add fragment           
	                stereoSet.add(pf);
		            // On a non-editable model, the fragment is still recorded as seen but
		            // contributes no actions.
		            if (!((SchemaEditModel) getGraphicalModel()).isEditable()) {
		            	continue;
		            }
	                pf.setModel(getGraphicalModel());
	
		            IContributionItem[] newActions = pf.getNewActions();
		            for (int k = 0; k < newActions.length; k++) {
		                newMenu.add(newActions[k]);                
		            }
	                
		            IContributionItem[] actions = pf.getActions();
		            for (int k = 0; k < actions.length; k++) {
		                profileMenu.add(actions[k]);                
		            }
	                // The profile submenu is inserted after "group-profiles" only when its item
	                // count equals this fragment's action count. That happens when a fragment
	                // first fills an empty submenu, so it is inserted then rather than once per
	                // fragment.
	                if (actions.length != 0 && profileMenu.getItems().length == actions.length) {
	                    menu.insertAfter("group-profiles", profileMenu);	                    
	                }
	            }
	        }
        }
        
        // A New submenu made here is inserted after "group.new" only if some fragment added an
        // item to it.
        if (newMenuFreshlyCreated) {
        	IContributionItem[] items = newMenu.getItems();
        	if (items.length != 0)
        		menu.insertAfter(("group.new"), newMenu);
        }
    }

	public String[] getStereotypeNames() {
		// The stereotype names come from the represented element of the graphical model, which
		// must be a SchemaEditModel.
		return StereotypeHelper.getStereotypeNames(getProject(), (Element) ((SchemaEditModel) getGraphicalModel()).getRepresentedElement());
	}
}
