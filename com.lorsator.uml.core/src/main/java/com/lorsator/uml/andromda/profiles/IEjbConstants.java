/*
 * Holds the string names of stereotypes and tagged values for two UML profiles, one for
 * persistence and one for services. Each stereotype name is a profile name joined to a simple name
 * with "::". Each tag comes as a bare name plus a qualified form built the same way from that bare
 * name. Spring tags differ: their qualified form glues a shared service-profile prefix directly to
 * a suffix that starts with an underscore. All values are compile-time constant strings, so they
 * are inlined into every class that reads them.
 */
package com.lorsator.uml.andromda.profiles;

/**
 * Every field of an interface is implicitly public, static and final, and a class implementing it
 * can use the names unqualified.
 */
public interface IEjbConstants
{

	// PERSISTENCE PROFILE

	public static final String PERSISTENCE_PROFILE = "AndroMDA Profile Persistence";

	// 1. Stereotypes

	public static final String ENTITY_STEREOTYPE				 = PERSISTENCE_PROFILE + "::" + "Entity";
	/**
	 * Each stereotype constant follows the pattern profile + "::" + simple name, so this one is
	 * "AndroMDA Profile Persistence::Manageable".
	 */
	public static final String MANAGEABLE_STEREOTYPE 			 = PERSISTENCE_PROFILE + "::" + "Manageable";
	/**
	 * Resolves to "AndroMDA Profile Persistence::EmbeddedValue"; the simple part is case-sensitive
	 * text kept exactly as written.
	 */
	public static final String EMBEDDED_VALUE_STEREOTYPE 		 = PERSISTENCE_PROFILE + "::" + "EmbeddedValue";
	/**
	 * Qualified with the persistence profile name, giving "AndroMDA Profile Persistence::Seam".
	 */
	public static final String SEAM_STEREOTYPE					 = PERSISTENCE_PROFILE + "::" + "Seam";
	/**
	 * Changing PERSISTENCE_PROFILE changes this value and every other persistence-qualified value
	 * at once, because each one is built from it.
	 */
	public static final String MAPPED_SUPERCLASS_STEREOTYPE		 = PERSISTENCE_PROFILE + "::" + "MappedSuperclass";
	
	// 3. Tagged Values

	public static final String ID_CLASS_TAG                      = "andromda_persistence_idClass";
	/**
	 * The qualified form of this pair is "AndroMDA Profile
	 * Persistence::andromda_persistence_idClass". Edit only the bare constant and the qualified
	 * one follows.
	 */
	public static final String ID_CLASS_QUALIFIED_TAG            = PERSISTENCE_PROFILE + "::" + ID_CLASS_TAG;
	
	public static final String ENTITY_NAME_TAG                   = "andromda_persistence_entity_name";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_entity_name".
	 */
	public static final String ENTITY_NAME_QUALIFIED_TAG         = PERSISTENCE_PROFILE + "::" + ENTITY_NAME_TAG;
	
	public static final String ENTITY_CACHE_TAG				     = "andromda_persistence_entity_cache";
	/**
	 * Built from ENTITY_CACHE_TAG with the persistence prefix, like its neighbours.
	 */
	public static final String ENTITY_CACHE_QUALIFIED_TAG		 = PERSISTENCE_PROFILE + "::" + ENTITY_CACHE_TAG;	
	
	/**
	 * The bare name starts with andromda_ejb and contains hyphens, yet the qualified form below
	 * still uses the persistence profile. It holds the same text as
	 * RESOURCE_REF_JNDI_NAME_ALT_TAG.
	 */
	public static final String RESOURCE_REF_JNDI_NAME_TAG	     = "andromda_ejb_resource-ref_jndi-name";
	/**
	 * Wrapped onto two lines; the value is "AndroMDA Profile
	 * Persistence::andromda_ejb_resource-ref_jndi-name".
	 */
	public static final String RESOURCE_REF_JNDI_NAME_QUALIFIED_TAG	
																 = PERSISTENCE_PROFILE + "::" + RESOURCE_REF_JNDI_NAME_TAG;

	/**
	 * Holds the same string as RESOURCE_REF_RES_AUTH_ALT_TAG further down, so the two qualified
	 * forms are equal as well.
	 */
	public static final String RESOURCE_REF_RES_AUTH_TAG	     = "andromda_ejb_resource-ref_res-auth";
	public static final String RESOURCE_REF_RES_AUTH_QUALIFIED_TAG
																 = PERSISTENCE_PROFILE + "::" + RESOURCE_REF_RES_AUTH_TAG;
																 
	public static final String TABLE_TAG                         = "andromda_persistence_table";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_table".
	 */
	public static final String TABLE_QUALIFIED_TAG               = PERSISTENCE_PROFILE + "::" + TABLE_TAG;

	public static final String SCHEMA_TAG                        = "andromda_persistence_schema";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_schema"; the catalog tag
	 * below follows the same pattern.
	 */
	public static final String SCHEMA_QUALIFIED_TAG              = PERSISTENCE_PROFILE + "::" + SCHEMA_TAG;

	public static final String CATALOG_TAG						 = "andromda_persistence_catalog";
	public static final String CATALOG_QUALIFIED_TAG			 = PERSISTENCE_PROFILE + "::" + CATALOG_TAG;

	public static final String SECONDARY_TABLE_TAG				 = "andromda_persistence_secondary_table";
	/**
	 * Secondary table name, schema and catalog are three independent tags, and each has its own
	 * qualified string.
	 */
	public static final String SECONDARY_TABLE_QUALIFIED_TAG	 = PERSISTENCE_PROFILE + "::" + SECONDARY_TABLE_TAG;

	public static final String SECONDARY_TABLE_SCHEMA_TAG        = "andromda_persistence_secondary_table_schema";
	/**
	 * Wrapped assignment; the value is "AndroMDA Profile
	 * Persistence::andromda_persistence_secondary_table_schema".
	 */
	public static final String SECONDARY_TABLE_SCHEMA_QUALIFIED_TAG							
                                                                 = PERSISTENCE_PROFILE + "::" + SECONDARY_TABLE_SCHEMA_TAG;

	public static final String SECONDARY_TABLE_CATALOG_TAG		 = "andromda_persistence_secondary_table_catalog";
	public static final String SECONDARY_TABLE_CATALOG_QUALIFIED_TAG
																 = PERSISTENCE_PROFILE + "::" + SECONDARY_TABLE_CATALOG_TAG;

	public static final String INHERITANCE_TAG				     = "andromda_persistence_inheritance";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_inheritance".
	 */
	public static final String INHERITANCE_QUALIFIED_TAG		 = PERSISTENCE_PROFILE + "::" + INHERITANCE_TAG;
	
	public static final String PK_JOINCOLUMN_TAG				 = "andromda_persistence_pk_joincolumn";
	/**
	 * The bare name of this tag is a leading part of the referenced-column tag below.
	 */
	public static final String PK_JOINCOLUMN_QUALIFIED_TAG		 = PERSISTENCE_PROFILE + "::" + PK_JOINCOLUMN_TAG;
	
	/**
	 * The bare value is "andromda_persistence_pk_joincolumn_referenced_column", so a prefix match
	 * on PK_JOINCOLUMN_TAG would also match this tag; only exact comparison tells them apart.
	 */
	public static final String PK_JOINCOLUMN_REFERENCED_COLUMN_TAG
																 = "andromda_persistence_pk_joincolumn_referenced_column";
	public static final String PK_JOINCOLUMN_REFERENCED_COLUMN_QUALIFIED_TAG
																 = PERSISTENCE_PROFILE + "::" + PK_JOINCOLUMN_REFERENCED_COLUMN_TAG;

	
	// SERVICE PROFILE

	public static final String SERVICE_PROFILE = "AndroMDA Profile Service";
	
	// 1. Stereotypes 

	public static final String SERVICE_STEREOTYPE				 = SERVICE_PROFILE + "::" + "Service";
	/**
	 * Service stereotypes switch to SERVICE_PROFILE, giving "AndroMDA Profile
	 * Service::MessageDriven".
	 */
	public static final String MESSAGE_DRIVEN_STEREOTYPE		 = SERVICE_PROFILE + "::" + "MessageDriven";
	
	// 2. Default Values
	
	public static final String MDB_SUBSCRIPTION_DURABILITY_TAG 	 = "andromda_ejb_mdb_subscription_durability";
	/**
	 * Message-driven tags are qualified with the service profile, giving "AndroMDA Profile
	 * Service::andromda_ejb_mdb_subscription_durability".
	 */
	public static final String MDB_SUBSCRIPTION_DURABILITY_QUALIFIED_TAG
																 = SERVICE_PROFILE + "::" + MDB_SUBSCRIPTION_DURABILITY_TAG;
																 
	public static final String MDB_ACKNOWLEDGE_MODE_TAG 	 	 = "andromda_ejb_mdb_acknowledge_mode";
	public static final String MDB_ACKNOWLEDGE_MODE_QUALIFIED_TAG
																 = SERVICE_PROFILE + "::" + MDB_ACKNOWLEDGE_MODE_TAG;
	
	/**
	 * MDB_DESTINATION_TAG is a prefix of this bare name, "andromda_ejb_mdb_destination_type", so
	 * only exact comparison separates the two.
	 */
	public static final String MDB_DESTINATION_TYPE_TAG 		 = "andromda_ejb_mdb_destination_type";
	public static final String MDB_DESTINATION_TYPE_QUALIFIED_TAG
																 = SERVICE_PROFILE + "::" + MDB_DESTINATION_TYPE_TAG;

	public static final String MDB_DESTINATION_TAG 				 = "andromda_ejb_mdb_destination";
	public static final String MDB_DESTINATION_QUALIFIED_TAG 	 = SERVICE_PROFILE + "::" + MDB_DESTINATION_TAG;

	/**
	 * The upper and lower pool bounds are separate tags, and nothing here ties one to the other.
	 */
	public static final String MDB_POOL_SIZE_MAX_TAG 			 = "andromda_ejb_mdb_pool_size_max";
	public static final String MDB_POOL_SIZE_MAX_QUALIFIED_TAG   = SERVICE_PROFILE + "::" + MDB_POOL_SIZE_MAX_TAG;

	public static final String MDB_POOL_SIZE_MIN_TAG 			 = "andromda_ejb_mdb_pool_size_min";
	public static final String MDB_POOL_SIZE_MIN_QUALIFIED_TAG 	 = SERVICE_PROFILE + "::" + MDB_POOL_SIZE_MIN_TAG;

	public static final String MDB_SELECTOR_TAG 				 = "andromda_ejb_mdb_selector";
	public static final String MDB_SELECTOR_QUALIFIED_TAG 		 = SERVICE_PROFILE + "::" + MDB_SELECTOR_TAG;
	
	// 3. Tagged Values

	public static final String VIEW_TYPE_TAG					 = "andromda_ejb_viewType";
	/**
	 * Resolves to "AndroMDA Profile Service::andromda_ejb_viewType".
	 */
	public static final String VIEW_TYPE_QUALIFIED_TAG			 = SERVICE_PROFILE + "::" + VIEW_TYPE_TAG;

	public static final String SERVICE_TYPE_TAG					 = "andromda_service_type";
	public static final String SERVICE_TYPE_QUALIFIED_TAG		 = SERVICE_PROFILE + "::" + SERVICE_TYPE_TAG;
	
	public static final String SERVICE_JNDI_LOCAL_TAG 			 = "andromda_service_jndi_local";
	/**
	 * Resolves to "AndroMDA Profile Service::andromda_service_jndi_local"; the remote JNDI name is
	 * a separate tag.
	 */
	public static final String SERVICE_JNDI_LOCAL_QUALIFIED_TAG	 = SERVICE_PROFILE + "::" + SERVICE_JNDI_LOCAL_TAG;
	
	public static final String SERVICE_JNDI_REMOTE_TAG 			= "andromda_service_jndi_remote";
	public static final String SERVICE_JNDI_REMOTE_QUALIFIED_TAG = SERVICE_PROFILE + "::" + SERVICE_JNDI_REMOTE_TAG;

	/**
	 * permitAll and denyAll are distinct tags, and these constants do nothing to keep them
	 * exclusive.
	 */
	public static final String SERVICE_PERMIT_ALL_TAG 			 = "andromda_service_security_permitAll";
	public static final String SERVICE_PERMIT_ALL_QUALIFIED_TAG  = SERVICE_PROFILE + "::" + SERVICE_PERMIT_ALL_TAG;	

	public static final String SERVICE_DENY_ALL_TAG 			 = "andromda_service_security_denyAll";
	public static final String SERVICE_DENY_ALL_QUALIFIED_TAG 	 = SERVICE_PROFILE + "::" + SERVICE_DENY_ALL_TAG;

	public static final String TRANSACTION_TYPE_TAG			     = "andromda_ejb_transaction_type";
	/**
	 * Not the Spring transaction tag: this one is "AndroMDA Profile
	 * Service::andromda_ejb_transaction_type", while SPRING_TRANSACTION_TYPE_QUALIFIED_TAG is
	 * "AndroMDA Profile Service::andromda_spring_transaction_type".
	 */
	public static final String TRANSACTION_TYPE_QUALIFIED_TAG    = SERVICE_PROFILE + "::" + TRANSACTION_TYPE_TAG;

	public static final String INTERCEPTOR_EXCLUDE_CLASS_TAG	 = "andromda_service_interceptor_excludeClass";
	/**
	 * The value is "AndroMDA Profile Service::andromda_service_interceptor_excludeClass".
	 */
	public static final String INTERCEPTOR_EXCLUDE_CLASS_QUALIFIED_TAG
																 = SERVICE_PROFILE + "::" + INTERCEPTOR_EXCLUDE_CLASS_TAG;

	public static final String INTERCEPTOR_EXCLUDE_DEFAULT_TAG	 = "andromda_service_interceptor_excludeDefault";
	public static final String INTERCEPTOR_EXCLUDE_DEFAULT_QUALIFIED_TAG
																 = SERVICE_PROFILE + "::" + INTERCEPTOR_EXCLUDE_DEFAULT_TAG;
																 
	public static final String INTERCEPTOR_DEFAULT_TAG			 = "andromda_service_interceptor_default";
	/**
	 * Resolves to "AndroMDA Profile Service::andromda_service_interceptor_default", a separate
	 * string from the two exclude tags above.
	 */
	public static final String INTERCEPTOR_DEFAULT_QUALIFIED_TAG = SERVICE_PROFILE + "::" + INTERCEPTOR_DEFAULT_TAG;
	
	public static final String TRANSACTION_MANAGEMENT_TAG		 = "andromda_ejb_transaction_management";
	/**
	 * Wrapped; the value is "AndroMDA Profile Service::andromda_ejb_transaction_management".
	 */
	public static final String TRANSACTION_MANAGEMENT_QUALIFIED_TAG   
																 = SERVICE_PROFILE + "::" + TRANSACTION_MANAGEMENT_TAG;
	
	
	// LIFECYCLE STEREOTYPES

	// 1. Persistence Life Cycle
	
	// 1.1. Persistence Create Methods
	
	public static final String CREATE_METHOD_STEREOTYPE			 = PERSISTENCE_PROFILE + "::" + "CreateMethod";
	
	// 1.2. Persistence Select Methods
	
	public static final String SELECT_METHOD_STEREOTYPE          = PERSISTENCE_PROFILE + "::" + "SelectMethod";
	
	// 1.3. Persistence Finder Methods
	
	public static final String FINDER_METHOD_STEREOTYPE = PERSISTENCE_PROFILE + "::" + "FinderMethod";
	
	// 1.4. Persistence Operations
	
	public static final String PRE_UPDATE_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PreUpdate";
	/**
	 * Persistence lifecycle stereotypes share the persistence profile, so this one is "AndroMDA
	 * Profile Persistence::PostUpdate".
	 */
	public static final String POST_UPDATE_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PostUpdate";
	public static final String PRE_PERSIST_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PrePersist";			
	public static final String POST_PERSIST_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PostPersist";		
	public static final String PRE_REMOVE_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PreRemove";			
	public static final String POST_REMOVE_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PostRemove";		
	/**
	 * Resolves to "AndroMDA Profile Persistence::PostLoad".
	 */
	public static final String POST_LOAD_STEREOTYPE 	 		 = PERSISTENCE_PROFILE + "::" + "PostLoad";			
	
	public static final String QUERY_TAG					     = "andromda_ejb_query";					
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_ejb_query", another andromda_ejb tag
	 * placed under the persistence profile.
	 */
	public static final String QUERY_QUALIFIED_TAG			 	 = PERSISTENCE_PROFILE + "::" + QUERY_TAG;						
	
	// 2. Service Life Cycle
	
	// 2.1. Service Operations
	
	public static final String PRE_PASSIVATE_STEREOTYPE	 	 	 = SERVICE_PROFILE + "::" + "PrePassivate";
	/**
	 * Service lifecycle stereotypes use SERVICE_PROFILE, so this one is "AndroMDA Profile
	 * Service::PreDestroy".
	 */
	public static final String PRE_DESTROY_STEREOTYPE		 	 = SERVICE_PROFILE + "::" + "PreDestroy";
	public static final String POST_ACTIVATE_STEREOTYPE		 	 = SERVICE_PROFILE + "::" + "PostActivate";
	public static final String POST_CONSTRUCT_STEREOTYPE		 = SERVICE_PROFILE + "::" + "PostConstruct";
	/**
	 * Resolves to "AndroMDA Profile Service::Timeout".
	 */
	public static final String TIMEOUT_STEREOTYPE		         = SERVICE_PROFILE + "::" + "Timeout";						

	// ATTRIBUTE STEREOTYPES

	// 1. Persistence Attributes
		
	// 1.1. identifier, embedded, embeddedId
	
	public static final String IDENTIFIER_STEREOTYPE 			= PERSISTENCE_PROFILE + "::" + "Identifier";
	public static final String EMBEDDED_STEREOTYPE 			    = PERSISTENCE_PROFILE + "::" + "Embedded";
	/**
	 * "...::Embedded" is a prefix of both "...::EmbeddedId" and "...::EmbeddedValue", so these
	 * three stereotypes must be compared exactly.
	 */
	public static final String EMBEDDED_ID_STEREOTYPE 			= PERSISTENCE_PROFILE + "::" + "EmbeddedId";
	public static final String TRANSIENT_STEREOTYPE 			= PERSISTENCE_PROFILE + "::" + "Transient";
	/**
	 * Resolves to "AndroMDA Profile Persistence::Version".
	 */
	public static final String VERSION_STEREOTYPE		 		= PERSISTENCE_PROFILE + "::" + "Version";
	
	// 1.2. Column
	
	public static final String COLUMN_TAG                        = "andromda_persistence_column";	
	/**
	 * The bare name of COLUMN_TAG is a prefix of every column sub-tag below, such as
	 * "andromda_persistence_column_nullable", so only exact matches separate them.
	 */
	public static final String COLUMN_QUALIFIED_TAG              = PERSISTENCE_PROFILE + "::" + COLUMN_TAG;

	public static final String COLUMN_TABLE_TAG	                 = "andromda_persistence_column_table";	
	public static final String COLUMN_TABLE_QUALIFIED_TAG        = PERSISTENCE_PROFILE + "::" + COLUMN_TABLE_TAG;

	public static final String COLUMN_NULLABLE_TAG         		 = "andromda_persistence_column_nullable";		
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_column_nullable".
	 */
	public static final String COLUMN_NULLABLE_QUALIFIED_TAG	 = PERSISTENCE_PROFILE + "::" + COLUMN_NULLABLE_TAG;

	public static final String COLUMN_INSERT_TAG                 = "andromda_persistence_column_insert";		
	public static final String COLUMN_INSERT_QUALIFIED_TAG       = PERSISTENCE_PROFILE + "::" + COLUMN_INSERT_TAG;

	public static final String COLUMN_UPDATE_TAG                 = "andromda_persistence_column_update";		
	public static final String COLUMN_UPDATE_QUALIFIED_TAG       = PERSISTENCE_PROFILE + "::" + COLUMN_UPDATE_TAG;
	
	public static final String COLUMN_DEFINITION_TAG			 = "andromda_persistence_column_definition";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_column_definition"; the
	 * join-column counterpart spells it columnDefinition instead.
	 */
	public static final String COLUMN_DEFINITION_QUALIFIED_TAG	 = PERSISTENCE_PROFILE + "::" + COLUMN_DEFINITION_TAG;

	public static final String COLUMN_LENGTH_TAG			 	 = "andromda_persistence_column_length";
	public static final String COLUMN_LENGTH_QUALIFIED_TAG	 	 = PERSISTENCE_PROFILE + "::" + COLUMN_LENGTH_TAG;

	public static final String COLUMN_SCALE_TAG			 		 = "andromda_persistence_column_scale";
	public static final String COLUMN_SCALE_QUALIFIED_TAG		 = PERSISTENCE_PROFILE + "::" + COLUMN_SCALE_TAG;
	
	public static final String COLUMN_PRECISION_TAG				  = "andromda_persistence_column_precision";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_column_precision", a
	 * separate tag from scale and length.
	 */
	public static final String COLUMN_PRECISION_QUALIFIED_TAG	  = PERSISTENCE_PROFILE + "::" + COLUMN_PRECISION_TAG; 
	
	public static final String COLUMN_INDEX_TAG					  = "andromda_persistence_column_index";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_column_index".
	 */
	public static final String COLUMN_INDEX_QUALIFIED_TAG		  = PERSISTENCE_PROFILE + "::" + COLUMN_INDEX_TAG;

	// 1.3 joinColumn
		
	public static final String JOIN_COLUMN_TAG				  	 = "andromda_persistence_joinColumn";
	/**
	 * Join column tags spell joinColumn in camel case, unlike the lower-case pk_joincolumn tags
	 * above, so the two families never share a bare name.
	 */
	public static final String JOIN_COLUMN_QUALIFIED_TAG		 = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_TAG;
	
	public static final String JOIN_COLUMN_TABLE_TAG			 = "andromda_persistence_joinColumn_table";
	public static final String JOIN_COLUMN_TABLE_QUALIFIED_TAG	 = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_TABLE_TAG;

	public static final String JOIN_COLUMN_NULLABLE_TAG			 = "andromda_persistence_joinColumn_nullable";
	/**
	 * Wrapped; the value is "AndroMDA Profile
	 * Persistence::andromda_persistence_joinColumn_nullable".
	 */
	public static final String JOIN_COLUMN_NULLABLE_QUALIFIED_TAG
																 = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_NULLABLE_TAG;

	/**
	 * The wording here is insertable and updatable, not insert and update as in the column tags
	 * above.
	 */
	public static final String JOIN_COLUMN_INSERTABLE_TAG			   = "andromda_persistence_joinColumn_insertable";
	public static final String JOIN_COLUMN_INSERTABLE_QUALIFIED_TAG	   = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_INSERTABLE_TAG;
	
	public static final String JOIN_COLUMN_UPDATABLE_TAG			   = "andromda_persistence_joinColumn_updatable";
	public static final String JOIN_COLUMN_UPDATABLE_QUALIFIED_TAG	   = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_UPDATABLE_TAG;

	public static final String JOIN_COLUMN_DEFINITION_TAG			   = "andromda_persistence_joinColumn_columnDefinition";
	public static final String JOIN_COLUMN_DEFINITION_QUALIFIED_TAG    = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_DEFINITION_TAG;
	
	/**
	 * The bare value "andromda_persistence_joinColumn_referenced_column" mixes camel case and
	 * underscores and must be matched exactly as written.
	 */
	public static final String JOIN_COLUMN_REFERENCED_COLUMN_TAG
																	   = "andromda_persistence_joinColumn_referenced_column";
	public static final String JOIN_COLUMN_REFERENCED_COLUMN_QUALIFIED_TAG
																	   = PERSISTENCE_PROFILE + "::" + JOIN_COLUMN_REFERENCED_COLUMN_TAG;

	// 1.4. joinTable

	public static final String JOIN_TABLE_TAG				     = "andromda_persistence_joinTable";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_joinTable".
	 */
	public static final String JOIN_TABLE_QUALIFIED_TAG			 = PERSISTENCE_PROFILE + "::" + JOIN_TABLE_TAG;	

	public static final String JOIN_TABLE_CATALOG_TAG	         = "andromda_persistence_joinTable_catalog";
	public static final String JOIN_TABLE_CATALOG_QUALIFIED_TAG	 = PERSISTENCE_PROFILE + "::" + JOIN_TABLE_CATALOG_TAG;
	
	public static final String JOIN_TABLE_SCHEMA_TAG             = "andromda_persistence_joinTable_schema";
	public static final String JOIN_TABLE_SCHEMA_QUALIFIED_TAG	 = PERSISTENCE_PROFILE + "::" + JOIN_TABLE_SCHEMA_TAG;
	
	// 1.5. generators

	public static final String GENERATOR_TYPE_TAG           = "andromda_persistence_generator_type";
	/**
	 * The generator type tag sits beside separate table-generator and sequence-generator tags
	 * below.
	 */
	public static final String GENERATOR_TYPE_QUALIFIED_TAG = PERSISTENCE_PROFILE + "::" + GENERATOR_TYPE_TAG;
	
	public static final String TABLE_GENERATOR_TAG           = "andromda_persistence_tableGenerator";
	public static final String TABLE_GENERATOR_QUALIFIED_TAG = PERSISTENCE_PROFILE + "::" + TABLE_GENERATOR_TAG;  
	
	public static final String SEQUENCE_GENERATOR_TAG           = "andromda_persistence_sequenceGenerator";
	public static final String SEQUENCE_GENERATOR_QUALIFIED_TAG = PERSISTENCE_PROFILE + "::" + SEQUENCE_GENERATOR_TAG;  

	public static final String GENERATOR_NAME_TAG           		= "andromda_persistence_generator_name";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_generator_name".
	 */
	public static final String GENERATOR_NAME_QUALIFIED_TAG 		= PERSISTENCE_PROFILE + "::" + GENERATOR_NAME_TAG;  
	
	public static final String GENERATOR_ALLOCATION_SIZE_TAG        = "andromda_persistence_generator_allocation_size";
	/**
	 * Wrapped; the value is "AndroMDA Profile
	 * Persistence::andromda_persistence_generator_allocation_size".
	 */
	public static final String GENERATOR_ALLOCATION_SIZE_QUALIFIED_TAG 
																	= PERSISTENCE_PROFILE + "::" + GENERATOR_ALLOCATION_SIZE_TAG;
																			
	public static final String GENERATOR_INITIAL_VALUE_TAG          = "andromda_persistence_generator_initial_value";
	public static final String GENERATOR_INITIAL_VALUE_QUALIFIED_TAG 
																	= PERSISTENCE_PROFILE + "::" + GENERATOR_INITIAL_VALUE_TAG;

	/**
	 * The name and value tags for the primary key column differ only in their last word, name or
	 * value.
	 */
	public static final String GENERATOR_PK_COLUMN_NAME_TAG     	= "andromda_persistence_generator_pkcolumn_name";
	public static final String GENERATOR_PK_COLUMN_NAME_QUALIFIED_TAG 
																 	= PERSISTENCE_PROFILE + "::" + GENERATOR_PK_COLUMN_NAME_TAG;

	public static final String GENERATOR_PK_COLUMN_VALUE_TAG    	= "andromda_persistence_generator_pkcolumn_value";
	public static final String GENERATOR_PK_COLUMN_VALUE_QUALIFIED_TAG 
																 	= PERSISTENCE_PROFILE + "::" + GENERATOR_PK_COLUMN_VALUE_TAG;
	
	
	public static final String GENERATOR_SOURCE_NAME_TAG            = "andromda_persistence_generator_source_name";
	public static final String GENERATOR_SOURCE_NAME_QUALIFIED_TAG	= PERSISTENCE_PROFILE + "::" + GENERATOR_SOURCE_NAME_TAG;

	/**
	 * Three source-name tags exist, one generic, one for table generators and one for sequence
	 * generators, and each has its own qualified string.
	 */
	public static final String TABLE_GENERATOR_SOURCE_NAME_TAG       = "andromda_persistence_tableGenerator_sourceName";
	public static final String TABLE_GENERATOR_SOURCE_NAME_QUALIFIED_TAG 
																	= PERSISTENCE_PROFILE + "::" + TABLE_GENERATOR_SOURCE_NAME_TAG;

	public static final String SEQUENCE_GENERATOR_SOURCE_NAME_TAG       = "andromda_persistence_sequenceGenerator_sourceName";
	public static final String SEQUENCE_GENERATOR_SOURCE_NAME_QUALIFIED_TAG 
																		= PERSISTENCE_PROFILE + "::" + SEQUENCE_GENERATOR_SOURCE_NAME_TAG;

	public static final String GENERATOR_VALUE_COLUMN_NAME_TAG          = "andromda_persistence_generator_value_column_name";
	/**
	 * Wrapped; the value is "AndroMDA Profile
	 * Persistence::andromda_persistence_generator_value_column_name".
	 */
	public static final String GENERATOR_VALUE_COLUMN_NAME_QUALIFIED_TAG 
																		= PERSISTENCE_PROFILE + "::" + GENERATOR_VALUE_COLUMN_NAME_TAG;

	public static final String ORDER_BY_TAG          					= "andromda_persistence_orderBy";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_orderBy".
	 */
	public static final String ORDER_BY_QUALIFIED_TAG 					= PERSISTENCE_PROFILE + "::" + ORDER_BY_TAG;
	
	public static final String OPTIONAL_TAG          					= "andromda_persistence_optional";
	public static final String OPTIONAL_QUALIFIED_TAG 					= PERSISTENCE_PROFILE + "::" + OPTIONAL_TAG;
	
	public static final String AUTOMATIC_KEY_TAG 			     = "andromda_ejb_automaticKey";
	/**
	 * Another andromda_ejb tag under the persistence profile; AUTOMATIC_KEY_ALT_TAG below holds
	 * the same text.
	 */
	public static final String AUTOMATIC_KEY_QUALIFIED_TAG	 	 = PERSISTENCE_PROFILE + "::" + AUTOMATIC_KEY_TAG;

	public static final String COLLECTION_TYPE_TAG				 = "andromda_persistence_collection_type";
	public static final String COLLECTION_TYPE_QUALIFIED_TAG 	 = PERSISTENCE_PROFILE + "::" + COLLECTION_TYPE_TAG;

	public static final String TEMPORAL_TYPE_TAG				 = "andromda_persistence_temporal_type";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_temporal_type".
	 */
	public static final String TEMPORAL_TYPE_QUALIFIED_TAG 	 	 = PERSISTENCE_PROFILE + "::" + TEMPORAL_TYPE_TAG;

	public static final String LOB_TYPE_TAG				 	     = "andromda_persistence_lob_type";
	public static final String LOB_TYPE_QUALIFIED_TAG 	 	     = PERSISTENCE_PROFILE + "::" + LOB_TYPE_TAG;

	public static final String MAP_KEY_TAG						 = "andromda_persistence_mapKey";
	public static final String MAP_KEY_QUALIFIED_TAG			 = PERSISTENCE_PROFILE + "::" + MAP_KEY_TAG;

	public static final String FETCH_TYPE_TAG			     	 = "andromda_persistence_fetch_type";
	public static final String FETCH_TYPE_QUALIFIED_TAG 	 	 = PERSISTENCE_PROFILE + "::" + FETCH_TYPE_TAG;
	
	public static final String CASCADE_TYPE_TAG			     	 = "andromda_persistence_cascade_type";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_cascade_type".
	 */
	public static final String CASCADE_TYPE_QUALIFIED_TAG	 	 = PERSISTENCE_PROFILE + "::" + CASCADE_TYPE_TAG;
	
	public static final String ENUMERATION_TYPE_TAG			     = "andromda_persistence_enumeration_type";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_enumeration_type".
	 */
	public static final String ENUMERATION_TYPE_QUALIFIED_TAG    = PERSISTENCE_PROFILE + "::" + ENUMERATION_TYPE_TAG;
	
	// 1.6. Misc.
	
	public static final String AUTOMATIC_KEY_ALT_TAG 			= "andromda_ejb_automaticKey";
	/**
	 * AUTOMATIC_KEY_ALT_TAG has the same value as AUTOMATIC_KEY_TAG, so this equals
	 * AUTOMATIC_KEY_QUALIFIED_TAG. Because both are compile-time constants, they refer to the same
	 * interned string.
	 */
	public static final String AUTOMATIC_KEY_ALT_QUALIFIED_TAG	= PERSISTENCE_PROFILE + "::" + AUTOMATIC_KEY_ALT_TAG;
	
	
	public static final String IMMUTABLE_TAG 					 = "andromda_persistence_immutable";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_immutable".
	 */
	public static final String IMMUTABLE_QUALIFIED_TAG			 = PERSISTENCE_PROFILE + "::" + IMMUTABLE_TAG;

	
	public static final String RESOURCE_REF_JNDI_NAME_ALT_TAG    = "andromda_ejb_resource-ref_jndi-name";
	/**
	 * Same value as RESOURCE_REF_JNDI_NAME_QUALIFIED_TAG, since both bare tags hold identical
	 * text.
	 */
	public static final String RESOURCE_REF_JNDI_NAME_ALT_QUALIFIED_TAG	
																 = PERSISTENCE_PROFILE + "::" + RESOURCE_REF_JNDI_NAME_ALT_TAG;

	public static final String RESOURCE_REF_RES_AUTH_ALT_TAG     = "andromda_ejb_resource-ref_res-auth";
	/**
	 * Same value as RESOURCE_REF_RES_AUTH_QUALIFIED_TAG, for the same reason.
	 */
	public static final String RESOURCE_REF_RES_AUTH_ALT_QUALIFIED_TAG
																 = PERSISTENCE_PROFILE + "::" + RESOURCE_REF_RES_AUTH_ALT_TAG;


	public static final String DUMMYLOAD_SIZE_TAG 				 = "andromda_persistence_dummyload_size";
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_persistence_dummyload_size".
	 */
	public static final String DUMMYLOAD_SIZE_QUALIFIED_TAG		 = PERSISTENCE_PROFILE + "::" + DUMMYLOAD_SIZE_TAG; 



	public static final String NO_SYNTHETIC_CREATE_METHOD_TAG 	 = "andromda_ejb_noSyntheticCreateMethod";
	/**
	 * Wrapped; the value is "AndroMDA Profile Persistence::andromda_ejb_noSyntheticCreateMethod".
	 */
	public static final String NO_SYNTHETIC_CREATE_METHOD_QUALIFIED_TAG   
																 = PERSISTENCE_PROFILE + "::" + NO_SYNTHETIC_CREATE_METHOD_TAG;
	
    // Spring
    public static final String SPRING_QUALIFIED_PREFIX = SERVICE_PROFILE + "::" + "andromda_spring";
    
    /**
     * Spring bare constants are suffixes, not full tag names. The qualified form glues
     * SPRING_QUALIFIED_PREFIX to them with no "::" added, because the prefix already contains it.
     */
    public static final String SPRING_TRANSACTION_TYPE_TAG = "_transaction_type";
    /**
     * Resolves to "AndroMDA Profile Service::andromda_spring_transaction_type".
     */
    public static final String SPRING_TRANSACTION_TYPE_QUALIFIED_TAG = SPRING_QUALIFIED_PREFIX + SPRING_TRANSACTION_TYPE_TAG;  
    
    public static final String SPRING_SERVICE_CONFIG_ONLY_TAG = "_service_config_only";
    /**
     * Gives "AndroMDA Profile Service::andromda_spring_service_config_only".
     */
    public static final String SPRING_SERVICE_CONFIG_ONLY_QUALIFIED_TAG = SPRING_QUALIFIED_PREFIX + SPRING_SERVICE_CONFIG_ONLY_TAG;  
    
    public static final String SPRING_SERVICE_INTERCEPTORS_TAG = "_service_interceptors";
    /**
     * Gives "AndroMDA Profile Service::andromda_spring_service_interceptors".
     */
    public static final String SPRING_SERVICE_INTERCEPTORS_QUALIFIED_TAG = SPRING_QUALIFIED_PREFIX + SPRING_SERVICE_INTERCEPTORS_TAG;  
    
    public static final String SPRING_SERVICE_REMOTE_PORT_TAG = "_service_remote_port";
    /**
     * Gives "AndroMDA Profile Service::andromda_spring_service_remote_port".
     */
    public static final String SPRING_SERVICE_REMOTE_PORT_QUALIFIED_TAG = SPRING_QUALIFIED_PREFIX + SPRING_SERVICE_REMOTE_PORT_TAG;  
    
    public static final String SPRING_SERVICE_REMOTING_TYPE_TAG = "_service_remoting_type";
    /**
     * Same pattern, giving "AndroMDA Profile Service::andromda_spring_service_remoting_type". A
     * new Spring tag needs a suffix that begins with an underscore for its qualified name to read
     * correctly.
     */
    public static final String SPRING_SERVICE_REMOTING_TYPE_QUALIFIED_TAG = SPRING_QUALIFIED_PREFIX + SPRING_SERVICE_REMOTING_TYPE_TAG;  
}
