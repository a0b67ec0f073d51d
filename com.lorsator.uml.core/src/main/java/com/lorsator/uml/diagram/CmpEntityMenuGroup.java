package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 * Context menu group for CMP entities. The sub-groups are added first, then the tagged-value
 * items, and the stereotype item is added last.
 */
public class CmpEntityMenuGroup extends MenuGroupContributor
{
	public SelectionDependentContextMenuProvider menuProvider;
	/**
	 * Static, so the label is resolved once when the class loads; later resource changes are not
	 * picked up.
	 */
	private static final String entityLabel = UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label");
	
	public CmpEntityMenuGroup( SelectionDependentContextMenuProvider  menuProvider )
	{
		super( entityLabel,"CMPEntityGroup" );
		this.menuProvider = menuProvider;
		
		// Every contributor is handed the same menu provider that this group received.
		this.addContributor(new AutomaticKeyMenuGroup( this.menuProvider ));
				
		this.addContributor(new ImmutableMenuGroupContributor( this.menuProvider ));		
		
		this.addContributor(new ResourceRefMenuGroup( this.menuProvider ) );
		
		this.addContributor(new EntityCacheMenuGroup( this.menuProvider ) );
		
		//Secondary table menu
		this.addContributor(new SecondaryTableMenuContributor( this.menuProvider,"EntityBean" ) );
		
	    //MI to enter primary key
		this.addContributor(new PrimaryKeyMenuGroup( this.menuProvider,"EntityBean" ) );
	    
		// The ContextMenuAction items below each pass "EntityBean", a qualified profile name and
		// a dialog type. Tagged-value items use type 2, while the closing "NoTaggedValue"
		// stereotype item uses 0. Some items pass null instead of an icon.
		this.addContributor(new InheritanceMenuGroup( this.menuProvider,"EntityBean" ) );
		
		
	   ///// MI to add entity_name///////
		
		this.addContributor( new ContextMenuAction( 
				this.menuProvider,
				"entity_name...", 
				null, 
				"EntityBean", 
				"AndroMDA Profile Persistence::andromda_persistence_entity_name",				 
				null,
				2) );
		 
		
		 ///// MI to add dummyload_size///////
		 
		 this.addContributor( new ContextMenuAction( 
				 		this.menuProvider,				 
				 		"dummyload_size...", 
						SystemResourcesManager.dummyloadSizeIcon, 
						"EntityBean", 
						"AndroMDA Profile Persistence::andromda_persistence_dummyload_size",
						 null,
						2) );			 

			
			 ///// MI to add noSyntheticCreateMethod///////
			 
		 this.addContributor( 
				 new ContextMenuAction(
						 this.menuProvider,
						 "noSyntheticCreateMethod...", 
						 SystemResourcesManager.noSyntheticCreateMethodIcon, 
						 "EntityBean", 
						 "AndroMDA Profile Persistence::andromda_ejb_noSyntheticCreateMethod",
						 null,
						 2));	
			 
		 ///// MI to add schema...///////
		 
		 this.addContributor(
				 new ContextMenuAction( 
						 this.menuProvider,
						 "schema...", 
						 SystemResourcesManager.schemaIcon, 
						 "EntityBean", 
						 "AndroMDA Profile Persistence::andromda_persistence_schema",
						 null,
						 2) );	 
			
			 ///// MI to add catalog...///////
			 
		 this.addContributor( 
		 new  ContextMenuAction(this.menuProvider,
				 				"catalog...", 
								null, 
								"EntityBean", 
								"AndroMDA Profile Persistence::andromda_persistence_catalog",
								null,
								2) );		 
			 
		 ///// MI to add table...///////
			 
		 this.addContributor( 
		 new  ContextMenuAction(this.menuProvider,
				 				"table...", 
				 				SystemResourcesManager.tableIcon, 
				 				"EntityBean", 
				 				"AndroMDA Profile Persistence::andromda_persistence_table",
				 				null,
				 				2) );	 
			///// MI to add idClass...///////
			 addContributor( 
			 new  ContextMenuAction(this.menuProvider,
					 				"idClass...", 
									 null, 
									 "EntityBean", 
									 "AndroMDA Profile Persistence::andromda_persistence_idClass",
									 null,
									 2) );					 
				 
			 //MI to enter Stereotype Comment...
			 addContributor( new ContextMenuAction( this.menuProvider,
					 								"NoTaggedValue", 
					 								SystemResourcesManager.stereotypeIcon, 
					 								"EntityBean", 
					 								"AndroMDA Profile Persistence::Entity", //stereotype to add 
					 								null,
					 								0 ) ); //dialog type
					
		
	}
}
