/*
 * Builds a drop-down menu of persistence tagged-value entries and shows it under a tool bar item.
 * The two-argument constructor stores the edit domain, fills a MenuManager through populateMenu
 * and pops the resulting menu up just below the item. populateMenu adds six submenus and then nine
 * flat entries. Every entry is a PersistenceEntityToolEntry that shares the same edit domain and
 * builder class and differs only in its qualified tag name, value, label and icon. The labels are
 * static strings read from UMLResources once, when the class is initialised, so every instance
 * shows the same text.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.HibernateEditModelBuilder;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

public class HibernateToolBarMenu {
	
	/**
	 * Labels for the flat entries added at the end of populateMenu. The number in each resource
	 * key does not follow the order in which the entries appear; for example, the Hibernate1 label
	 * is used by the eighth flat entry.
	 */
	private static final String xmlTagNameLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate1.label");
	private static final String timeToIdleLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate2.label");
	private static final String entityProxyLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate3.label");
	private static final String ehcacheEternalLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate4.label");
	private static final String overflowToDiskLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate5.label");
	private static final String versionLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate6.label");
	private static final String timeToLiveLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate7.label");
	private static final String maxElementsLabel =UMLResources.getString("ClassDiagram.toolBar.Hibernate8.label");

	/**
	 * Title and three option labels of the entity cache submenu. Each option label is also passed
	 * as that entry's value.
	 */
	private static final String entityCacheMenuLabel =UMLResources.getString("ClassDiagram.menu.entityCache.label");
	private static final String entityCacheItem1Label=UMLResources.getString("ClassDiagram.menu.entityCache1.label");	
	private static final String entityCacheItem2Label=UMLResources.getString("ClassDiagram.menu.entityCache2.label");
	private static final String entityCacheItem3Label=UMLResources.getString("ClassDiagram.menu.entityCache3.label");

	/**
	 * Title of the dynamic-insert submenu. trueLabel and falseLabel below are shared by the
	 * dynamic-insert, dynamic-update and lazy submenus, serving as both value and display text.
	 */
	private static final String entityDynamicInsertMenuLabel =UMLResources.getString("ClassDiagram.menu.entity_dynamic.label");
	private static final String trueLabel =UMLResources.getString("ClassDiagram.menu.entity_true.label");
	private static final String falseLabel =UMLResources.getString("ClassDiagram.menu.entity_false.label");
	
	/**
	 * Title of the dynamic-update submenu, whose options reuse trueLabel and falseLabel.
	 */
	private static final String dynamicUpdateMenuLabel =UMLResources.getString("ClassDiagram.menu.entity_dynamicUpdate.label");

	/**
	 * Title and thirteen option labels of the generator submenu, added in numeric order from 1 to
	 * 13.
	 */
	private static final String generatorClassMenuLabel =UMLResources.getString("ClassDiagram.menu.generator_class.label");
	private static final String generatorClassOption1Label=UMLResources.getString("ClassDiagram.menu.generator1.label");	
	private static final String generatorClassOption2Label=UMLResources.getString("ClassDiagram.menu.generator2.label");
	private static final String generatorClassOption3Label=UMLResources.getString("ClassDiagram.menu.generator3.label");
	private static final String generatorClassOption4Label=UMLResources.getString("ClassDiagram.menu.generator4.label");
	private static final String generatorClassOption5Label=UMLResources.getString("ClassDiagram.menu.generator5.label");
	private static final String generatorClassOption6Label=UMLResources.getString("ClassDiagram.menu.generator6.label");
	private static final String generatorClassOption7Label=UMLResources.getString("ClassDiagram.menu.generator7.label");
	private static final String generatorClassOption8Label=UMLResources.getString("ClassDiagram.menu.generator8.label");
	private static final String generatorClassOption9Label=UMLResources.getString("ClassDiagram.menu.generator9.label");
	private static final String generatorClassOption10Label=UMLResources.getString("ClassDiagram.menu.generator10.label");
	private static final String generatorClassOption11Label=UMLResources.getString("ClassDiagram.menu.generator11.label");
	private static final String generatorClassOption12Label=UMLResources.getString("ClassDiagram.menu.generator12.label");
	private static final String generatorClassOption13Label=UMLResources.getString("ClassDiagram.menu.generator13.label");
	

	/**
	 * Title and five option labels of the inheritance submenu, added in order from 1 to 5.
	 */
	private static final String inheritanceMenuLabel =UMLResources.getString("ClassDiagram.menu.H_Inheritance.label");
	private static final String inheritanceOption1Label=UMLResources.getString("ClassDiagram.menu.H_Inheritance1.label");	
	private static final String inheritanceOption2Label=UMLResources.getString("ClassDiagram.menu.H_Inheritance2.label");	
	private static final String inheritanceOption3Label=UMLResources.getString("ClassDiagram.menu.H_Inheritance3.label");	
	private static final String inheritanceOption4Label=UMLResources.getString("ClassDiagram.menu.H_Inheritance4.label");	
	private static final String inheritanceOption5Label=UMLResources.getString("ClassDiagram.menu.H_Inheritance5.label");	
	
	/**
	 * Title of the lazy submenu, whose options reuse trueLabel and falseLabel.
	 */
	private static final String lazyMenuLabel =UMLResources.getString("ClassDiagram.menu.hibernate.lazy.label");
	
	/**
	 * Edit domain handed to every entry. The constructor assigns it before populateMenu runs,
	 * because each entry is created with the field's value at that moment; set it after
	 * construction and existing entries keep the old value.
	 */
	public ToolBarEditDomain editDomain;
	/**
	 * Static counter shared by all instances through getCount and setCount. Only setCount writes
	 * it.
	 */
	private static int count=0;
	
	public static String menuId=null;
	
	/**
	 * Builder class passed to every entry, so all entries of this menu build through
	 * HibernateEditModelBuilder.
	 */
	private static final Class editModelBuilderClass = HibernateEditModelBuilder.class;

	/**
	 * Populates the menu and shows it at once, so constructing an instance is all a caller does to
	 * open the menu.
	 */
	public HibernateToolBarMenu(ToolBarEditDomain editDomain, ToolItem toolItem){
		this.editDomain=editDomain;
		
		 MenuManager menuMgr;
		 // The menu text and id are literals, marked as not to be externalised.
		 menuMgr = new MenuManager("Hibernate", "HibernateMenus");  //$NON-NLS-1$//$NON-NLS-2$
		  
		    // All entries are contributed to the manager before the menu widget is created from it
		    // and shown.
		    populateMenu(menuMgr);
		    // The context menu is created on the shell that owns the tool bar.
		    Menu menu = menuMgr.createContextMenu(new Menu(toolItem.getParent().getShell()).getParent().getShell());
		    
		    // show the menu right below the tool item
		    Rectangle rect = toolItem.getBounds();
		    // The item's top-left corner is converted from tool bar coordinates to display
		    // coordinates, which Menu.setLocation expects.
		    Point pp = toolItem.getParent().toDisplay(new Point(rect.x,rect.y));
		    // Adding the item's height puts the menu's top edge at the item's bottom. For example,
		    // an item at (10, 0) with height 22 in a tool bar whose origin is at display point
		    // (100, 50) opens the menu at (110, 72).
		    menu.setLocation(pp.x, pp.y+rect.height); 
	    	menu.setVisible(true);
		
	}
	
	/**
	 * Builds no menu and leaves editDomain null. On such an instance only the count accessors do
	 * anything useful.
	 */
	public HibernateToolBarMenu(){
	}
	
	
	/**
	 * Reads the static counter, so every instance sees the same value.
	 */
	public int getCount(){
		return count;
	}
	
	/**
	 * Overwrites the static counter for all instances at once.
	 */
	public void setCount(int c){
		count=c;
	}


/*****************************Hibernate menu ********************************************/

    
	private void populateMenu(MenuManager manager) {
		// Submenus go in first, in this order, followed by the flat entries. MenuManager keeps
		// insertion order, so reordering these calls reorders the menu the user sees.
		addEntityCacheMenu(manager);			
		addDynamicInsertMenu(manager);
		addDynamicUpdateMenu(manager);	
		addGeneratorMenu(manager);		
		addInheritanceMenu(manager);
		addLazyMenu(manager);

        // Flat entries pass null as the value argument, unlike submenu options, which pass their
        // own label as the value.
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_entity_proxy",
                null,
                entityProxyLabel,
                SystemResourcesManager.metaEntityAltIcon));	
	
        // The ehcache eternal, overflow-to-disk and max-elements entries all use the generic
        // hibernate icon.
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_ehcache_eternal",
                null,
                ehcacheEternalLabel,
                SystemResourcesManager.hibernateIcon));	
        
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_ehcache_overflowToDisk",
                null,
                overflowToDiskLabel,
                SystemResourcesManager.hibernateIcon));	
        
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_ehcache_maxElementsInMemory",
                null,
                maxElementsLabel,
                SystemResourcesManager.hibernateIcon));	
        
        
        // Both time-based ehcache entries, idle and live, share the times icon.
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_ehcache_timeToIdleSeconds",
                null,
                timeToIdleLabel,
                SystemResourcesManager.metaTimesIcon));	
        
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_ehcache_timeToLiveSeconds",
                null,
                timeToLiveLabel,
                SystemResourcesManager.metaTimesIcon));	
  
        
        // The version entry uses the volatile icon and the XML tag-name entry uses the XML file
        // icon.
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_version",
                null,
                versionLabel,
                SystemResourcesManager.volatileIcon));
       
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_xml_tagName",
                null,
                xmlTagNameLabel,
                SystemResourcesManager.xmlFileIcon));
        
        // The last flat entry uses a literal label rather than a resource string, and it is the
        // only tag name here without the hibernate-specific prefix.
        manager.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::Entity",
                null,
                "NoTaggedValue",
                SystemResourcesManager.notaggedValueIcon));
		
	}

	/**
	 * Builds the lazy submenu from a true entry and a false entry for the same tag, each using its
	 * label as its value, and then attaches it to parent.
	 */
	private void addLazyMenu(MenuManager parent) {
		
		// The title doubles as the submenu id, so every submenu here takes its id from its
		// localised title.
		MenuManager menu = new MenuManager(lazyMenuLabel, lazyMenuLabel);
		menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_lazy",
                trueLabel,
                trueLabel,
                SystemResourcesManager.trueIcon));
        // The false option differs from the true option only in its value, label and icon.
        menu.add(
        		new PersistenceEntityToolEntry(editDomain,
                		editModelBuilderClass,
                		"AndroMDA Profile Persistence::andromda_hibernate_lazy",
                		falseLabel,
                		falseLabel,
                		SystemResourcesManager.falseIcon));    
            
        // The submenu is attached to parent only after both of its options are in place.
        parent.add(menu);
		
	}

	/**
	 * Same true/false pattern as the lazy submenu, for the dynamic-insert tag.
	 */
	private void addDynamicInsertMenu(MenuManager parent) {
		
		MenuManager menu = new MenuManager(entityDynamicInsertMenuLabel, entityDynamicInsertMenuLabel);
		menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicInsert",
                trueLabel,
                trueLabel,
                SystemResourcesManager.trueIcon));
        menu.add(
        		new PersistenceEntityToolEntry(editDomain,
                		editModelBuilderClass,
                		"AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicInsert",
                		falseLabel,
                		falseLabel,
                		SystemResourcesManager.falseIcon));    
            
        parent.add(menu);
		
	}
	/**
	 * Same true/false pattern again, for the dynamic-update tag.
	 */
	private void addDynamicUpdateMenu(MenuManager parent) {
		
		MenuManager menu = new MenuManager(dynamicUpdateMenuLabel, dynamicUpdateMenuLabel);
		menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicUpdate",
                trueLabel,
                trueLabel,
                SystemResourcesManager.trueIcon));
        menu.add(
        		new PersistenceEntityToolEntry(editDomain,
                		editModelBuilderClass,
                		"AndroMDA Profile Persistence::andromda_hibernate_entity_dynamicUpdate",
                		falseLabel,
                		falseLabel,
                		SystemResourcesManager.falseIcon));    
            
        parent.add(menu);
		
	}
	/**
	 * Three options for the entity cache tag, all using the entity icon and each passing its label
	 * as the value.
	 */
	private void addEntityCacheMenu(MenuManager parent) {
		
		MenuManager menu = new MenuManager(entityCacheMenuLabel, entityCacheMenuLabel);
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_entity_cache",
                entityCacheItem1Label,
                entityCacheItem1Label,
                SystemResourcesManager.metaEntityAltIcon));
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_entity_cache",
                entityCacheItem2Label,
                entityCacheItem2Label,
                SystemResourcesManager.metaEntityAltIcon));		
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_entity_cache",
                entityCacheItem3Label,
                entityCacheItem3Label,
                SystemResourcesManager.metaEntityAltIcon));		
            
        parent.add(menu);		
	}

	/**
	 * Five options for the inheritance tag. The first uses the class icon and the other four use
	 * the generic hibernate icon.
	 */
	private void addInheritanceMenu(MenuManager parent) {
		
		MenuManager menu = new MenuManager(inheritanceMenuLabel, inheritanceMenuLabel);			 		
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_inheritance",
                inheritanceOption1Label,
                inheritanceOption1Label,
                SystemResourcesManager.classObjIcon));

        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_inheritance",
                inheritanceOption2Label,
                inheritanceOption2Label,
                SystemResourcesManager.hibernateIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_inheritance",
                inheritanceOption3Label,
                inheritanceOption3Label,
                SystemResourcesManager.hibernateIcon));
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_inheritance",
                inheritanceOption4Label,
                inheritanceOption4Label,
                SystemResourcesManager.hibernateIcon));
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_inheritance",
                inheritanceOption5Label,
                inheritanceOption5Label,
                SystemResourcesManager.hibernateIcon));

			            
        parent.add(menu);
  						
	}

	/**
	 * Thirteen options for the generator class tag. Options 2, 9, 10 and 11 use the identifier
	 * attribute icon, option 8 uses the native icon, and the rest use the generic hibernate icon.
	 */
	private void addGeneratorMenu(MenuManager parent) {
		
		MenuManager menu = new MenuManager(generatorClassMenuLabel, generatorClassMenuLabel);			 		
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption1Label,
                generatorClassOption1Label,
                SystemResourcesManager.hibernateIcon));

        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption2Label,
                generatorClassOption2Label,
                SystemResourcesManager.identifierAttributeIcon));

        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption3Label,
                generatorClassOption3Label,
                SystemResourcesManager.hibernateIcon));

        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption4Label,
                generatorClassOption4Label,
                SystemResourcesManager.hibernateIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption5Label,
                generatorClassOption5Label,
                SystemResourcesManager.hibernateIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption6Label,
                generatorClassOption6Label,
                SystemResourcesManager.hibernateIcon));
 
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption7Label,
                generatorClassOption7Label,
                SystemResourcesManager.hibernateIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption8Label,
                generatorClassOption8Label,
                SystemResourcesManager.nativeCoIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption9Label,
                generatorClassOption9Label,
                SystemResourcesManager.identifierAttributeIcon));

        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption10Label,
                generatorClassOption10Label,
                SystemResourcesManager.identifierAttributeIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption11Label,
                generatorClassOption11Label,
                SystemResourcesManager.identifierAttributeIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption12Label,
                generatorClassOption12Label,
                SystemResourcesManager.hibernateIcon));
        
        menu.add(new PersistenceEntityToolEntry(editDomain,
        		editModelBuilderClass,
                "AndroMDA Profile Persistence::andromda_hibernate_generator_class",
                generatorClassOption13Label,
                generatorClassOption13Label,
                SystemResourcesManager.hibernateIcon));
        
			            
        // The generator submenu is attached after all thirteen options, as the fourth submenu in
        // populateMenu's order.
        parent.add(menu);
  							
	}
	
	
}
