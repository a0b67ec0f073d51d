/*
 * Builds the nested "add UML2" context-menu group for class diagrams. The constructor fills the
 * group with single-item factories and subgroups, split by separators, and addLinkMenu decides
 * whether the group is offered at all. Every child contributor gets the same menu provider. That
 * provider is also kept in a public field so that addLinkMenu can check the current diagram edit
 * part and the selection count.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class AddUml2MenuContributor3 extends MenuGroupContributor {
	
	/**
	 * The labels are static final, so each is looked up in UMLResources once, when the class is
	 * initialised, and shared by every instance.
	 */
	private final static String addUml2Label = UMLResources.getString("ClassDiagramEditPart.contextMenu.addUml2.label");	
    private final static String signalLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.signal.label"); 
    private final static String artifactLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.artifact.label"); 
    private final static String actorLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.actor.label"); 
    private final static String entityLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.entity.label"); 

    private final static String dataTypeLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.datatype.label"); 
    
    private final static String collaborationLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.collaboration.label"); 
	    
	public SelectionDependentContextMenuProvider menuProvider;

	/**
	 * Contributors are registered in this sequence. The separators split them into four blocks:
	 * the actor; use case, component, subsystem and node; the software, business and
	 * archetype-colour groups; then single items for signal, artifact, entity, collaboration and
	 * data type.
	 */
	public AddUml2MenuContributor3(SelectionDependentContextMenuProvider menuProvider) {
		super(addUml2Label, "item-adduml2-menu", "group.new", false); //$NON-NLS-1$
		this.menuProvider = menuProvider;
		
		// Each factory gets a label, an icon, a type name and a "Meta::" key. The keys are passed
		// with their exact case, for example "Meta::signal" for type "Signal" and "Meta::dataType"
		// for "DataType".
		addContributor(new ContextMenuItemFactory2(menuProvider, actorLabel, SystemResourcesManager.metaNewActorIcon, "Actor", "Meta::Actor"));
		addContributor(new SeparatorContributor());
		addContributor(new UseCaseMenuContributor(menuProvider));
		addContributor(new ComponentMenuGroupContributor(menuProvider));
		addContributor(new SubsystemMenuGroupContributor(menuProvider));
		addContributor(new NodeMenuGroupContributor(menuProvider));
		addContributor(new SeparatorContributor());
		addContributor(new SoftDevMenuGroup(menuProvider));
		addContributor(new BusinessModelMenuContributor(menuProvider));
		addContributor(new ArchetypeColorMenuGroup(menuProvider));
		addContributor(new SeparatorContributor());

		addContributor(new ContextMenuItemFactory2(menuProvider, signalLabel, 
				SystemResourcesManager.metaSignalSendingIcon, "Signal", "Meta::signal"));
        
		addContributor(new ContextMenuItemFactory2(menuProvider, artifactLabel, 
				SystemResourcesManager.metaArtifactIcon, "Artifact", "Meta::Artifact"));
		
		addContributor(new ContextMenuItemFactory2(menuProvider, entityLabel, 
				SystemResourcesManager.metaEntityAltIcon, "Entity", "Meta::Entity"));
		
		addContributor(new ContextMenuItemFactory2(menuProvider, collaborationLabel, SystemResourcesManager.metaCollaborationMenuIcon, "Collaboration", "Meta::Collaboration"));
			
		addContributor(new ContextMenuItemFactory2(menuProvider, dataTypeLabel, SystemResourcesManager.metaDatabaseIcon, "DataType", "Meta::dataType"));
		
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		// The group is offered only for a ClassDiagramEditPart with an empty selection. Any other
		// diagram edit part returns false before the selection is checked. On a class diagram, one
		// selected element gives a count of 1, so the method returns false.
		if (!(menuProvider.getDiagramEditPart() instanceof ClassDiagramEditPart)){
			return false;  //Not a class diagram
		}
		if (menuProvider.getSelectionCount() != 0){
			return false; //There is an active selection
		}
		return true;
	}

}
