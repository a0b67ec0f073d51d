/*
 * Holds the string keys of the AndroMDA persistence profile, which are the stereotype names and
 * tagged-value names that model code matches on UML elements. Most tags come as a pair: a bare
 * name such as andromda_hibernate_cascade, and a qualified name built as profileName + "::" + that
 * bare name. Stereotypes appear only in qualified form. Every value is a compile-time constant, so
 * classes that use one copy the string in when they are compiled and must be recompiled if a value
 * here changes.
 */
package com.lorsator.uml.andromda.profiles;

/**
 * Fields declared in an interface are implicitly public, static and final, and any class
 * implementing it can use the names without qualification.
 */
public interface IHibernateConstants {

	/**
	 * Every qualified stereotype and tag below is built by concatenating this prefix, so changing
	 * it changes all of them at once.
	 */
	public static final String profileName = "AndroMDA Profile Persistence";
	
	// -------------------------------------------------------------------------
	// 	Entity constants
	// -------------------------------------------------------------------------

	public static final String entityStereotype	= profileName + "::Entity";

	/**
	 * Built the same way as entityStereotype: the profile name, two colons, then the stereotype
	 * name Unique.
	 */
	public static final String uniqueStereotype = profileName + "::Unique";

	public static final String hibernateLazyTag = "andromda_hibernate_lazy"; 
	/**
	 * Resolves to "AndroMDA Profile Persistence::andromda_hibernate_lazy"; every other qualified
	 * constant in the file follows this pattern.
	 */
	public static final String qualifiedHibernateLazyTag = profileName + "::" + hibernateLazyTag;

	public static final String persistenceTableTag = "andromda_persistence_table";
	/**
	 * Holds the same string as qualifiedTableTag, because persistenceTableTag and tableTag are
	 * both andromda_persistence_table.
	 */
	public static final String qualifiedPersistenceTableTag = profileName + "::" + persistenceTableTag; 

	public static final String persistenceSchemaTag = "andromda_persistence_schema";
	public static final String qualifiedPersistenceSchemaTag = profileName + "::" + persistenceSchemaTag;

	public static final String hibernateGeneratorClassTag = "andromda_hibernate_generator_class";
	public static final String qualifiedHibernateGeneratorClassTag = profileName + "::" + hibernateGeneratorClassTag; 

	public static final String persistenceImmutableTag = "andromda_persistence_immutable";
	public static final String qualifiedPersistenceImmutableTag = profileName + "::" + persistenceImmutableTag; 

	public static final String hibernateVersionTag = "andromda_hibernate_version";
	public static final String qualifiedHibernateVersionTag = profileName + "::" + hibernateVersionTag;

	/**
	 * The five discriminator tags share the prefix andromda_persistence_discriminator_ and differ
	 * only in the last part: column name, column length, type, column definition and value.
	 */
	public static final String discriminatorColumnNameTag = "andromda_persistence_discriminator_column_name";
	public static final String qualifiedDiscriminatorColumnNameTag = profileName + "::" + discriminatorColumnNameTag; 
	
	public static final String discriminatorColumnLengthTag = "andromda_persistence_discriminator_column_length";
	public static final String qualifiedDiscriminatorColumnLengthTag = profileName + "::" + discriminatorColumnLengthTag;

	public static final String discriminatorTypeTag = "andromda_persistence_discriminator_type";
	public static final String qualifiedDiscriminatorTypeTag = profileName + "::" + discriminatorTypeTag;
	
	public static final String discriminatorColumnDefinitionTag = "andromda_persistence_discriminator_column_definition";
	public static final String qualifiedDiscriminatorColumnDefinitionTag = profileName + "::" + discriminatorColumnDefinitionTag;
	
	public static final String discriminatorValueTag = "andromda_persistence_discriminator_value";
	public static final String qualifiedDiscriminatorValueTag = profileName + "::" + discriminatorValueTag;

	/**
	 * The bare names of this pair keep camel case (dynamicUpdate, dynamicInsert), so an exact
	 * string match must keep that case.
	 */
	public static final String dynamicUpdateTag = "andromda_hibernate_entity_dynamicUpdate";
	public static final String qualifiedDynamicUpdateTag = profileName + "::" + dynamicUpdateTag; 
	
	public static final String dynamicInsertTag = "andromda_hibernate_entity_dynamicInsert";
	public static final String qualifiedDynamicInsertTag = profileName + "::" + dynamicInsertTag; 

	public static final String proxyTag = "andromda_hibernate_entity_proxy";
	public static final String qualifiedProxyTag = profileName + "::" + proxyTag;

	public static final String cacheTag	= "andromda_hibernate_entity_cache";
	public static final String qualifiedCacheTag = profileName + "::" + cacheTag;
	
	// -------------------------------------------------------------------------
	// 	Hibernate inheritance ( superclass / subclass )
	// -------------------------------------------------------------------------

	public static final String inheritanceTag = "andromda_hibernate_inheritance";
	/**
	 * Holds the same string as qualifiedEntityInheritanceTag, because inheritanceTag and
	 * entityInheritanceTag are both andromda_hibernate_inheritance.
	 */
	public static final String qualifiedInheritanceTag = profileName + "::" + inheritanceTag;

	// -------------------------------------------------------------------------
	//	Identifier constants
	// -------------------------------------------------------------------------

	public static final String identifierStereotype = profileName + "::Identifier";

	// -------------------------------------------------------------------------
	//	Hibernate property cascade and caching constants
	// -------------------------------------------------------------------------

	public static final String cascadeTag = "andromda_hibernate_cascade";
	/**
	 * The andromda_hibernate_ or andromda_persistence_ prefix is written into each bare name and
	 * is not derived from profileName, so both kinds are still qualified under the same
	 * persistence profile.
	 */
	public static final String qualifiedCascadeTag = profileName + "::" + cascadeTag;

	public static final String propertyUpdateTag = "andromda_hibernate_property_update";
	public static final String qualifiedPropertyUpdateTag = profileName + "::" + propertyUpdateTag;

	public static final String propertyInsertTag = "andromda_hibernate_property_insert";
	public static final String qualifiedPropertyInsertTag = profileName + "::" + propertyInsertTag;

	public static final String outerJoinTag = "andromda_hibernate_outerjoin";
	public static final String qualifiedOuterJoinTag = profileName + "::" + outerJoinTag;
	
	// -------------------------------------------------------------------------
	//	Column constants
	// -------------------------------------------------------------------------

	public static final String columnTag = "andromda_persistence_column";
	public static final String qualifiedColumnTag =	profileName + "::" + columnTag; 

	public static final String columnLengthTag = "andromda_persistence_column_length";
	public static final String qualifiedColumnLengthTag = profileName + "::" + columnLengthTag; 

	public static final String columnIndexTag = "andromda_persistence_column_index";
	public static final String qualifiedColumnIndexTag = profileName + "::" + columnIndexTag; 

	public static final String formulaTag = "andromda_hibernate_formula";
	public static final String qualifiedFormulaTag = profileName + "::" + formulaTag;
	
	// -------------------------------------------------------------------------
	//	Collection constants
	// -------------------------------------------------------------------------

	public static final String collectionTypeTag = "andromda_hibernate_collection_type";
	public static final String qualifiedCollectionTypeTag = profileName + "::" + collectionTypeTag; 

	public static final String xmlEmbedTag = "andromda_hibernate_xml_embed";
	public static final String qualifiedXmlEmbedTag = profileName + "::" + xmlEmbedTag;

	public static final String tableTag = "andromda_persistence_table";
	/**
	 * Equal to qualifiedPersistenceTableTag, so a comparison against either constant matches the
	 * same tagged value.
	 */
	public static final String qualifiedTableTag = profileName + "::" + tableTag;

	public static final String orderByColumnsTag = "andromda_hibernate_orderByColumns";
	/**
	 * The bare names orderByColumns and whereClause keep camel case inside the key.
	 */
	public static final String qualifiedOrderByColumnsTag =	profileName + "::" + orderByColumnsTag;

	public static final String whereClauseTag = "andromda_hibernate_whereClause";
	public static final String qualifiedWhereClauseTag = profileName + "::" + whereClauseTag;
	
	// -------------------------------------------------------------------------
	//	Identifier constants
	// -------------------------------------------------------------------------

	public static final String assignedIdentifierTag = "andromda_persistence_assigned_identifier";
	
	// -------------------------------------------------------------------------
	//	Indexed Collection constants
	// -------------------------------------------------------------------------
	
	public static final String collectionIndexTag = "andromda_hibernate_collection_index";
	/**
	 * The bare name andromda_hibernate_collection_index is a prefix of collectionIndexTypeTag
	 * below, so a prefix match on this name would also match that tag.
	 */
	public static final String qualifiedCollectionIndexTag = profileName + "::" + collectionIndexTag;
	
	// -------------------------------------------------------------------------
	//	IndexType constants
	// -------------------------------------------------------------------------
	
	public static final String collectionIndexTypeTag = "andromda_hibernate_collection_index_type";
	public static final String qualifiedCollectionIndexTypeTag = profileName + "::" + collectionIndexTypeTag;
	
	// -------------------------------------------------------------------------
	//	SortType constants
	// -------------------------------------------------------------------------
	
	public static final String sortTypeTag = "andromda_hibernate_sort_type";
	public static final String qualifiedSortTypeTag = profileName + "::" + sortTypeTag;
	
	/**
	 * Qualified form of assignedIdentifierTag from the Identifier section above; the initializer
	 * can use that constant because it is declared earlier in the interface.
	 */
	public static final String qualifiedAssignedIdentifierTag = profileName + "::" + assignedIdentifierTag;
	public static final String foreignIdentifierTag = "andromda_persistence_foreign_identifier";
	/**
	 * Like assignedIdentifierTag, this identifier tag uses the andromda_persistence_ prefix rather
	 * than andromda_hibernate_.
	 */
	public static final String qualifiedForeignIdentifierTag = profileName + "::" + foreignIdentifierTag;
	
	// -------------------------------------------------------------------------
	//	EHCache names
	// -------------------------------------------------------------------------

	public static final String ehcacheEternalTag = "andromda_hibernate_ehcache_eternal";
	/**
	 * The five ehcache tags keep the camel-case spelling of their settings inside the bare name,
	 * for example maxElementsInMemory and timeToIdleSeconds.
	 */
	public static final String qualifiedEhcacheEternalTag = profileName + "::" + ehcacheEternalTag;
	
	public static final String ehcacheOverflowToDiskTag = "andromda_hibernate_ehcache_overflowToDisk";
	public static final String qualifiedEhcacheOverflowToDiskTag = profileName + "::" + ehcacheOverflowToDiskTag;
	
	public static final String ehcacheMaxElementsInMemoryTag = "andromda_hibernate_ehcache_maxElementsInMemory";
	public static final String qualifiedEhcacheMaxElementsInMemoryTag = profileName + "::" + ehcacheMaxElementsInMemoryTag;
	
	public static final String ehcacheTimeToIdleSecondsTag = "andromda_hibernate_ehcache_timeToIdleSeconds";
	public static final String qualifiedEhcacheTimeToIdleSecondsTag = profileName + "::" + ehcacheTimeToIdleSecondsTag;
	
	public static final String ehcacheTimeToLiveSecondsTag = "andromda_hibernate_ehcache_timeToLiveSeconds";
	public static final String qualifiedEhcacheTimeToLiveSecondsTag = profileName + "::" + ehcacheTimeToLiveSecondsTag;
	

	// -------------------------------------------------------------------------
	//	XML constants
	// -------------------------------------------------------------------------
	public static final String xmlTagNameTag = "andromda_hibernate_xml_tagName";
	public static final String qualifiedXmlTagNameTag = profileName + "::" + xmlTagNameTag;
	
	// -------------------------------------------------------------------------
	//	Entity Inheritance
	// -------------------------------------------------------------------------
	public static final String entityInheritanceTag = "andromda_hibernate_inheritance";
	/**
	 * Resolves to the same qualified string as qualifiedInheritanceTag.
	 */
	public static final String qualifiedEntityInheritanceTag = profileName + "::" + entityInheritanceTag;
	
	// --------------------------------------------------------------------------
	// Manageable table annotations
	// -------------------------------------------------------------------------- 
	public static final String manageableTableResolveableTag = "andromda_manageable_table_resolveable";
	/**
	 * The manageable table tags use the andromda_manageable_ prefix but are still qualified under
	 * the persistence profile, e.g. "AndroMDA Profile
	 * Persistence::andromda_manageable_table_pagesize".
	 */
	public static final String qualifiedManageableTableResolveableTag = profileName + "::" + manageableTableResolveableTag;

	public static final String manageableTableDisplayNameTag = "andromda_manageable_table_displayname";
	public static final String qualifiedManageableTableDisplayNameTag = profileName + "::" + manageableTableDisplayNameTag;

	public static final String manageableTableMaxListSizeTag = "andromda_manageable_table_maxlistsize";
	/**
	 * Unlike the ehcache tags, these bare names are all lower case (displayname, maxlistsize,
	 * pagesize).
	 */
	public static final String qualifiedManageableTableMaxListSizeTag = profileName + "::" + manageableTableMaxListSizeTag;

	public static final String manageableTablePageSizeTag = "andromda_manageable_table_pagesize";
	public static final String qualifiedManageableTablePageSizeTag = profileName + "::" + manageableTablePageSizeTag;
	

	
}
