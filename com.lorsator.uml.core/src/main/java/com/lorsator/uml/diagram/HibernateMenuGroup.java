/*
 * Builds the Hibernate context-menu group from a fixed list of child contributors: five child
 * groups and contributors, then one ProviderContextMenuContributor per AndroMDA persistence tagged
 * value, and a final entry for the Entity name. The labels are resolved once, when the class
 * loads. addLinkMenu decides whether the group is shown: only on a class diagram root with nothing
 * selected, and only when the lowest bit of the diagram's PSM code-generation preferences is set.
 * That check stores the preferences in cachedState first, so isHibernateSet always sees the value
 * read during the same call.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;

public class HibernateMenuGroup extends MenuGroupContributor {
	
	/**
	 * The numbered labels are not used in number order below, so match each entry by its variable
	 * name when editing it.
	 */
	private static final String hibernateLabel =
			UMLResources.getString("ClassDiagram.toolBar.hibernate.label");
	private static final String hibernate1Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate1.label");
	private static final String hibernate2Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate2.label");
	private static final String hibernate3Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate3.label");
	private static final String hibernate4Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate4.label");
	private static final String hibernate5Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate5.label");
	private static final String hibernate6Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate6.label");
	private static final String hibernate7Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate7.label");
	private static final String hibernate8Label =
			UMLResources.getString("ClassDiagram.toolBar.Hibernate8.label");
			

	public HibernateMenuGroup(SelectionDependentContextMenuProvider provider) {
		super(hibernateLabel, "hibernate_cartridge");

		// This must be set before the contributors below are created, because each one receives
		// this field; assigning it later would hand them null. addLinkMenu also reads it.
		contextMenuProvider = provider;

		addContributor(new EntityCacheMenuGroup(contextMenuProvider));
		addContributor(new EntityDynamicInsertMenu(contextMenuProvider));
		addContributor(new EntityDynamicUpdateMenuGroup(contextMenuProvider));
		
		HibernateGeneratorClassMenuGroupContributor hibernateGeneratorClass = 
			new HibernateGeneratorClassMenuGroupContributor(contextMenuProvider);
		addContributor(hibernateGeneratorClass);
		
		addContributor(new HibernateInheritanceMenuContributor(contextMenuProvider));
        
		addContributor(new HibernateLazyMenuGroup(contextMenuProvider));

        // Each of these entries names the Hibernate provider and one AndroMDA persistence tagged
        // value, and passes null as the sixth argument and 2 as the last.
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate3Label, SystemResourcesManager.metaEntityAltIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_entity_proxy", 
        		null, 
        		2));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate4Label, SystemResourcesManager.hibernateIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_ehcache_eternal", 
        		null, 
        		2));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate5Label, SystemResourcesManager.hibernateIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_ehcache_overflowToDisk", 
        		null, 
        		2));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate8Label, SystemResourcesManager.hibernateIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_ehcache_maxElementsInMemory", 
        		null, 
        		2));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate2Label, SystemResourcesManager.metaTimesIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_ehcache_timeToIdleSeconds", 
        		null, 
        		2));
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate7Label, SystemResourcesManager.metaTimesIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_ehcache_timeToLiveSeconds", 
        		null, 
        		2));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate6Label, SystemResourcesManager.volatileIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_version", 
        		null, 
        		2));

        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		hibernate1Label, SystemResourcesManager.xmlFileIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::andromda_hibernate_xml_tagName", 
        		null, 
        		2));
        // Unlike the rest, this entry has a literal label rather than a resource string, its
        // qualified name ends in Entity instead of an andromda_hibernate_ tag, and its last
        // argument is 0.
        addContributor(new ProviderContextMenuContributor(contextMenuProvider, 
        		"NoTaggedValue", SystemResourcesManager.notaggedValueIcon, "Hibernate", 
        		"AndroMDA Profile Persistence::Entity", null, 0));
	}
	
	/**
	 * Forwards all five arguments unchanged to ContextMenuItemFactory2 and adds no behaviour of
	 * its own.
	 */
	static class HibernateMenuContributor extends ContextMenuItemFactory2 {
		
		public HibernateMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider, 
				String title, ImageDescriptor imageDescriptor, 
				String profileName, String taggedValueName) {
			super(contextMenuProvider, title, imageDescriptor, profileName, taggedValueName);
			
		}
	}
	
	/**
	 * True only when every bit of flag is set in state. Example: state 5 (binary 101) with flag 1
	 * gives 5 & 1 = 1, so true; state 4 gives 0, so false. For a two-bit flag such as 3, state 1
	 * gives 1, which is not 3, so false.
	 */
	private boolean hasFlag(int state, int flag) {
		if ((state & flag) == flag)
			return true;
		else 
			return false;
	}

	// Bit 1 of the diagram state marks the Hibernate cartridge as enabled
	private boolean isHibernateSet() {
		return hasFlag(cachedState, 1);
	}

	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		// Any other root diagram, or a non-empty selection, hides the group without reading the
		// preferences, and cachedState keeps the value from the last qualifying call.
		if (contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
				&& contextMenuProvider.getSelectionCount() == 0) {
			// The preferences are re-read on each qualifying call, so a change to them shows the
			// next time the menu opens.
			cachedState = readDiagramState();
			return isHibernateSet();
		} else {
			return false;			
		}
	}
	
	private int readDiagramState() {
		// The cast relies on the root part, already checked to be a ClassDiagramEditPart, having a
		// ClassDiagramEditModel as its model; otherwise it throws ClassCastException.
		return ((ClassDiagramEditModel)contextMenuProvider.getRootDiagramPart().getModel()).getPSMCodeGenerationPreferences();
	}
	
	public SelectionDependentContextMenuProvider contextMenuProvider;

	/**
	 * Holds the preferences read by the most recent qualifying addLinkMenu call. It is zero until
	 * then, which hasFlag treats as unset.
	 */
	private int cachedState;
}
