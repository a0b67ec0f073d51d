package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.requests.StereotypeModificationRequest;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;

/**
 * Checkable context-menu entry that sets or clears a group of PSM preference flags on the class
 * diagram.
 */
public class PSMPreferencesMenuContributor extends
        BasicContextMenuProvider.ProtectedAccessMenuContributors {

    /**
     * Hold references to implementation members
     */
    public SelectionDependentContextProvider provider;

    public ActionRegistry actionRegistry;

    /**
     * Stays true until validateContributor reads the diagram.
     */
    public boolean checked = true;

    public int flags;

    /**
     * @param provider,
     *            context provider whose diagram and selection this
     *            contributor works on
     * @param id,
     *            text of this contributor's action
     * @param icon,
     *            image of this contributor's action
     * @param flags,
     *            PSM preference flags toggled by this contributor
     */
    public PSMPreferencesMenuContributor(SelectionDependentContextProvider provider,
    	    String id,ImageDescriptor icon, int flags) {
        ((BasicContextMenuProvider) provider).super();
        this.provider = provider;
        this.flags = flags;
        setAction(new PSMPreferencesAction(id, icon));
    }

    /**
     * Overridden to refresh the checked state before contributing
     */
    @Override
    public void contribute(IMenuManager menuManager) {
        // The checked state is re-read from the diagram every time the menu is built, so it
        // reflects changes made elsewhere.
        validateContributor();
        super.contribute(menuManager);
    }

    /**
     * Checks the menu item if the diagram has all of this contributor's flags
     * set
     */
    public void validateContributor() {
       
       checked = isFlagSet(getDiagramModel().getPSMCodeGenerationPreferences());
	
       getAction().setChecked(checked);
    }
    private ClassDiagramEditModel getDiagramModel(){
    	// The root diagram part must be a ClassDiagramEditPart; any other part throws
    	// ClassCastException.
    	return (ClassDiagramEditModel)((ClassDiagramEditPart)provider.getRootDiagramPart()).getModel();
    	
    }
    
    private boolean isFlagSet(int flags){
	// True only when every bit of this.flags is set. For example, this.flags 0b0110 against
	// diagram flags 0b0100 gives false. A zero mask is always true.
	if((flags&this.flags) == this.flags)
    	   return true;
	return false;
   }

    protected class PSMPreferencesAction extends Action {

    public PSMPreferencesAction(String id, ImageDescriptor icon) {
        super(id, icon);
    }

    public void runWithEvent(Event event) {
        // The compound command is executed even when nothing was added to it, and the contents are
        // refreshed afterwards.
        List selectedOrChildren = provider.getSelectedOrChildren();
        CompoundCommand command = new CompoundCommand("PSM Preferences");
        addPreferenceCommand(selectedOrChildren, command);
        provider.executeCommand(command);
        provider.refreshContents();
    }

    /**
     * Adds the root part's command for the PSM preference request when
     * nothing is selected
     * 
     * @param selectedOrChildren
     * @param command
     */
    public void addPreferenceCommand(List selectedOrChildren,
            CompoundCommand command) {
     
	// The request carries this contributor's flags and the action's checked state as the value to
	// set.
	StereotypeModificationRequest request = new StereotypeModificationRequest(flags,isChecked(),StereotypeModificationRequest.Operation.SET_PSM_PREF);
	
	EditPart root = provider.getRootDiagramPart();
	// A command is added only when nothing is selected; with a selection the compound stays empty.
	if(provider.getSelectionCount() == 0)
	command.add(root.getCommand(request));
	   
    }
}
}
