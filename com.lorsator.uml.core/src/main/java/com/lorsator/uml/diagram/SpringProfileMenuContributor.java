/*
 * Contributes a submenu of profile-related entries to the context menu of a class diagram. The
 * submenu is offered only when the root part is a ClassDiagramEditPart, nothing is selected, and
 * the diagram's code generation preferences have the bit with value 8 set. Its entries are
 * separate menu groups and ProviderContextMenuContributor instances added once in the constructor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class SpringProfileMenuContributor extends MenuGroupContributor {

	/**
	 * Shared with every child contributor created in the constructor; addLinkMenu reads the root
	 * diagram part and selection count from it.
	 */
	public SelectionDependentContextMenuProvider menuProvider;
	
	private static final String SPRING_LABEL = UMLResources
			.getString("ClassDiagram.toolBar.Spring.label");
	private static final String SPRING3_LABEL = UMLResources
			.getString("ClassDiagram.toolBar.Spring3.label");
	private static final String SPRING5_LABEL = UMLResources
			.getString("ClassDiagram.toolBar.Spring5.label");
	
	/**
	 * Holds the preferences read on the last addLinkMenu call that passed the diagram and
	 * selection checks.
	 */
	private int diagramFlags;


	public SpringProfileMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
	
		super(SPRING_LABEL, "Spring_menu");
		
		this.menuProvider = menuProvider;
		addContributor(new SpringTransactionMenuGroup(this.menuProvider));
		addContributor(new SpringServiceRemotingMenuGroup(this.menuProvider));
	
		// This and the later SPRING5_LABEL entry use the same profile and stereotype strings and
		// differ only in label and icon.
		addContributor(
				new ProviderContextMenuContributor(
						this.menuProvider, 
						SPRING3_LABEL,
						SystemResourcesManager.interceptorsIcon, 
						"Spring", 
						"AndroMDA Profile Service::andromda_spring_service_remote_port",
						null, 
						1));
		
		addContributor(new SpringServiceConfigMenuGroup(this.menuProvider));
		
		addContributor(
				new ProviderContextMenuContributor(
						this.menuProvider, 
						SPRING5_LABEL,
						SystemResourcesManager.remotePortIcon, 
						"Spring", 
						"AndroMDA Profile Service::andromda_spring_service_remote_port",
						null, 
						1));

		// Unlike the two entries above, this one uses a different stereotype string and passes 0
		// as its last argument.
		addContributor(
				new ProviderContextMenuContributor(
						this.menuProvider, 
						"NoTaggedValue",  
						SystemResourcesManager.notaggedValueIcon, 
						"Spring", 
						"AndroMDA Profile Service::Service",
						null, 
						0));
	}
	
	private boolean hasFlag(int flags, int flag) {
		// True only when every bit of flag is set: flags 12 with flag 8 gives 12 & 8 = 8, true;
		// flags 4 gives 0, false.
		if ((flags & flag) == flag)
			return true;
		return false;
	}
	
	private boolean isSpringEnabled() {
		return hasFlag(diagramFlags, 8); 
	}
	
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		if (menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart &&
			 menuProvider.getSelectionCount() == 0) {
			// Read again on every call, so a change to the diagram preferences shows on the next
			// menu build.
			diagramFlags = readDiagramFlags();
			return isSpringEnabled();
		}
		return false;
	}
	
	private int readDiagramFlags() {
		return ((ClassDiagramEditModel)menuProvider.getRootDiagramPart().getModel()).getPSMCodeGenerationPreferences();
	}
	
}
