/*
 * Builds the context submenu that offers new UML 2 elements on a diagram. The constructor adds the
 * entries in the order they appear: actor and use case, a separator, the package, class and
 * interface groups, another separator, then a subsystem component and a node. Every entry gets the
 * same provider, which supplies the current root diagram and selection. The labels are read from
 * resources once, when the class loads. addLinkMenu is asked on each request whether the submenu
 * applies.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;

import org.eclipse.jface.action.IMenuManager;

//============================================================================
//  Contributes to the class diagram menu group that provides new uml 2 elements
//============================================================================
public class AddUml2MenuContributor extends MenuGroupContributor {

	/**
	 * Kept so that addLinkMenu can ask for the root diagram part and the selection count each time
	 * a menu is built.
	 */
	public SelectionDependentContextMenuProvider provider;
	
	/**
	 * Static final, so each label is resolved once at class initialisation and not looked up again
	 * per menu.
	 */
	private static final String ADD_UML2_LABEL = UMLResources.getString( "ClassDiagramEditPart.contextMenu.addUml2.label" ); //$NON-NLS-1$	
	private static final String ACTOR_LABEL = UMLResources.getString( "ClassDiagramEditPart.contextMenu.actor.label" ); //$NON-NLS-1$
	private static final String INTERFACE_LABEL = UMLResources.getString( "UseCaseDiagramEditPart.contextMenu.interface.label" ); //$NON-NLS-1$	
	private static final String CLASS_LABEL = UMLResources.getString( "UseCaseDiagramEditPart.contextMenu.class.label" ); //$NON-NLS-1$	
	private static final String SUBSYSTEM_LABEL = UMLResources.getString( "ComponentDiagramEditPart.contextMenu.component.subsystem.label" ); //$NON-NLS-1$	
	private static final String NODE_LABEL = UMLResources.getString( "UseCaseDiagramEditPart.contextMenu.node.label" ); //$NON-NLS-1$	
	private static final String USE_CASE_LABEL = UMLResources.getString( "ClassDiagramEditPart.contextMenu.usecase.label" ); //$NON-NLS-1$	
	
	public AddUml2MenuContributor( SelectionDependentContextMenuProvider provider )
	{
		// The superclass gets the resolved label together with two fixed identifier strings and
		// false.
		super( ADD_UML2_LABEL, "item-adduml2-menu", "group.new", false ); //$NON-NLS-1$
		this.provider = provider;
		
		// Actor
		addContributor( new SimpleDiagramMenuAction( 
				provider, 
				ACTOR_LABEL, 
				SystemResourcesManager.metaNewActorIcon,
				"Actor", 
				"" ));	//$NON-NLS-1$
		// Use Case
		addContributor( new ContextMenuEntryFactory( 
				provider, 
				USE_CASE_LABEL,
				SystemResourcesManager.metaNewUsecaseIcon,
				"Use Case",
				"" ));	//$NON-NLS-1$
		
		addContributor( new SeparatorContributor() );
		addContributor( new NewPackageMenuGroup( provider ));
		addContributor( new NewClassMenuGroup( provider ));
		addContributor( new NewInterfaceMenuGroup( provider ));
		addContributor( new SeparatorContributor() );
		
		// component
		addContributor( new SelectionMenuItemFactory( 
				provider, 
				SUBSYSTEM_LABEL,
				SystemResourcesManager.metaSubsystemIcon,
				"Component <<subsytem>>",
				"Meta::Subsystem" ));	//$NON-NLS-1$
		
		// node
		addContributor( new ColorDiagramMenuAction( 
				provider, 
				NODE_LABEL,
				SystemResourcesManager.metaNewNodeIcon,
				"Node",
				"" ));	//$NON-NLS-1$
	}
	
	/**
	 * This option can only be added for component diagrams when there is no selection
	 */
	@Override
	public boolean addLinkMenu( IMenuManager menu ){
    	// Example: with a component diagram as root and one element selected, the count is 1, so
    	// the result is false; with nothing selected it is true. Any other kind of root diagram
    	// gives false whatever the selection.
    	if( provider.getRootDiagramPart() instanceof ComponentDiagramEditPart
	    		&& provider.getSelectionCount() == 0 ) 
	    	return true;
	    else
	    	return false;
	}
}
