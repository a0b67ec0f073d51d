/*
 * Maps stereotype names from a UML persistence profile and a service profile to Java annotations,
 * and picks the package each annotation or enum type is imported from. A static map, built on
 * first use, turns each stereotype key into one of two arrays: a one-element array holding a
 * marker annotation, or a three-element array of annotation, attribute name and value type. The
 * string constants feed both that map and the grouping arrays. isPropertyAnnotationMapped and
 * isPersistenceMapped test a stereotype against the map and against the valued service names.
 * resolveImport checks the grouping arrays to choose a package prefix.
 */
package com.lorsator.uml.annotations;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Declares only static members, so no instance carries state of its own; the single piece of
 * shared state is the lazily built map.
 */
public class PersistenceLorsatorAnnotation implements ILorsatorAnnotation {

	// stereotype key -> { annotation, attribute name, attribute value type }
	private static HashMap<String, String[]> propertyAnnotationMapping;

	// Packages pour simplifier le code
	public static final String importPrefixe = "javax.persistence.";
	/**
	 * Every package prefix, javax.persistence. included, ends with a dot, and resolveImport
	 * returns one of them unchanged.
	 */
	public static final String importHibernatePrefix = "org.hibernate.annotations.";
	public static final String importEjbPrefix = "javax.ejb.";
	public static final String importAnnotationPrefix = "javax.annotation.";
	/**
	 * This string begins with javax.annotation., so a plain starts-with test against the shorter
	 * prefix also matches security imports; in IMPORT_PREFIXES the security prefix is listed
	 * first.
	 */
	public static final String importSecurityPrefix = "javax.annotation.security.";
	public static final String importInterceptorsPrefix = "javax.interceptor.";

	// Classes & Methodes
	public static final String ENTITY_ANNOTATION = "@Entity";
	public static final String TABLE_ANNOTATION = "@Table";

	public static final String DISCRIMINATOR_COLUMN_ANNOTATION = "@DiscriminatorColumn";
	public static final String DISCRIMINATOR_VALUE_ANNOTATION = "@DiscriminatorValue";
	public static final String EMBEDDABLE_ANNOTATION = "@Embeddable";
	public static final String ID_CLASS_ANNOTATION = "@IdClass";
	public static final String INHERITANCE_ANNOTATION = "@Inheritance";
	public static final String MAPPED_SUPER_CLASS_ANNOTATION = "@MappedSuperclass";
	public static final String SECONDARY_TABLE_ANNOTATION = "@SecondaryTable";

	// Services EJB
	public static final String MESSAGE_DRIVEN_ANNOTATION = "@MessageDriven";
	public static final String STATEFUL_ANNOTATION = "@Stateful";
	public static final String STATELESS_ANNOTATION = "@Stateless";
	public static final String LOCAL_ANNOTATION = "@Local";
	public static final String REMOTE_ANNOTATION = "@Remote";
	public static final String DENY_ALL_ANNOTATION = "@DenyAll";
	public static final String PERMIT_ALL_ANNOTATION = "@PermitAll";
	public static final String EXCLUDE_CLASS_INTERCEPTORS_ANNOTATION = "@ExcludeClassInterceptors";
	public static final String EXCLUDE_DEFAULT_INTERCEPTORS_ANNOTATION = "@ExcludeDefaultInterceptors";
	public static final String INTERCEPTORS_ANNOTATION = "@Interceptors";
	public static final String TRANSACTION_ATTRIBUTE_ANNOTATION = "@TransactionAttribute";
	public static final String TRANSACTION_MANAGEMENT_ANNOTATION = "@TransactionManagement";

	public static final String ENTITY_CACHE_ANNOTATION = "@Cache";

	public static final String BASIC_ANNOTATION = "@Basic";
	public static final String COLUMN_ANNOTATION = "@Column";
	public static final String EMBEDDED_ANNOTATION = "@Embedded";
	public static final String EMBEDDED_ID_ANNOTATION = "@EmbeddedId";
	public static final String GENERATED_VALUE_ANNOTATION = "@GeneratedValue";
	public static final String ID_ANNOTATION = "@Id";
	public static final String JOIN_COLUMN_ANNOTATION = "@JoinColumn";
	public static final String JOIN_TABLE_ANNOTATION = "@JoinTable";
	public static final String LOB_ANNOTATION = "@Lob";
	public static final String ENUMERATED_ANNOTATION = "@Enumerated";
	public static final String ONE_TO_ONE_ANNOTATION = "@OneToOne";
	public static final String ONE_TO_MANY_ANNOTATION = "@OneToMany";
	public static final String MANY_TO_MANY_ANNOTATION = "@ManyToMany";
	public static final String MANY_TO_ONE_ANNOTATION = "@ManyToOne";
	public static final String ORDER_BY_ANNOTATION = "@OrderBy";
	public static final String MAP_KEY_ANNOTATION = "@MapKey";
	public static final String PRIMARY_KEY_JOIN_COLUMN_ANNOTATION = "@PrimaryKeyJoinColumn";
	public static final String SEQUENCE_GENERATOR_ANNOTATION = "@SequenceGenerator";
	public static final String TABLE_GENERATOR_ANNOTATION = "@TableGenerator";
	public static final String TEMPORAL_ANNOTATION = "@Temporal";
	public static final String TRANSIENT_ANNOTATION = "@Transient";
	public static final String VERSION_ANNOTATION = "@Version";
	public static final String FOREIGN_KEY_ANNOTATION = "@ForeignKey";
	public static final String FORMULA_ANNOTATION = "@Formula";
	public static final String INDEX_ANNOTATION = "@Index";
	public static final String INDEX_COLUMN_ANNOTATION = "@IndexColumn";
	public static final String SORT_ANNOTATION = "@Sort";
	public static final String WHERE_ANNOTATION = "@Where";

	/**
	 * Entity lifecycle callbacks appear in no grouping array, so resolveImport gives them
	 * javax.persistence.
	 */
	public static final String POST_LOAD_ANNOTATION = "@PostLoad";
	public static final String POST_PERSIST_ANNOTATION = "@PostPersist";
	public static final String POST_REMOVE_ANNOTATION = "@PostRemove";
	public static final String POST_UPDATE_ANNOTATION = "@PostUpdate";
	public static final String PRE_PERSIST_ANNOTATION = "@PrePersist";
	public static final String PRE_REMOVE_ANNOTATION = "@PreRemove";
	public static final String PRE_UPDATE_ANNOTATION = "@PreUpdate";

	public static final String PRE_DESTROY_ANNOTATION = "@PreDestroy";
	public static final String PRE_PASSIVATE_ANNOTATION = "@PrePassivate";
	public static final String POST_ACTIVATE_ANNOTATION = "@PostActivate";
	public static final String POST_CONSTRUCT_ANNOTATION = "@PostConstruct";
	public static final String TIMEOUT_ANNOTATION = "@Timeout";

	// Types
	public static final String INHERITENCE_TYPE = "InheritanceType";
	/**
	 * Enum type names placed as the third element of three-element map entries. resolveImport
	 * gives CacheConcurrencyStrategy and SortType the Hibernate package, TransactionAttributeType
	 * javax.ejb., and the rest javax.persistence.
	 */
	public static final String DISCRIMINATOR_TYPE = "DiscriminatorType";
	public static final String TEMPORAL_TYPE = "TemporalType";
	public static final String ENUM_TYPE = "EnumType";
	public static final String GENERATOR_TYPE = "GenerationType";
	public static final String FETCH_TYPE = "FetchType";
	public static final String CASCADE_TYPE = "CascadeType";
	public static final String CACHE_CONCURRENCY_TYPE = "CacheConcurrencyStrategy";
	public static final String SORT_TYPE = "SortType";
	public static final String TRANSACTION_ATTRIBUTE_TYPE = "TransactionAttributeType";

	// annotations arrays

	public static final String[] IMPORT_PREFIXES = new String[] { importPrefixe, importHibernatePrefix,
			importEjbPrefix, importInterceptorsPrefix, importSecurityPrefix, importAnnotationPrefix };

	/**
	 * Holds all ten type-name constants. Every third element in the map is either one of these or
	 * one of the codes "s" and "bi".
	 */
	public static final String[] ANNOTATION_TYPES = new String[] { INHERITENCE_TYPE, DISCRIMINATOR_TYPE,
			TEMPORAL_TYPE, ENUM_TYPE, GENERATOR_TYPE, FETCH_TYPE, CACHE_CONCURRENCY_TYPE, SORT_TYPE,
			TRANSACTION_ATTRIBUTE_TYPE, CASCADE_TYPE };

	/**
	 * Mixes annotations with the two Hibernate enum type names so that resolveImport resolves both
	 * kinds to org.hibernate.annotations.; only membership matters, not order.
	 */
	public static final String[] HIBERNATE_ANNOTATION = new String[] { ENTITY_CACHE_ANNOTATION, FOREIGN_KEY_ANNOTATION,
			FORMULA_ANNOTATION, INDEX_ANNOTATION, INDEX_COLUMN_ANNOTATION, SORT_ANNOTATION, WHERE_ANNOTATION,
			CACHE_CONCURRENCY_TYPE, SORT_TYPE };

	/**
	 * resolveImport checks this array first, so its entries never reach the Hibernate test. It
	 * includes TransactionAttributeType so that this type name resolves to javax.ejb. rather than
	 * the default.
	 */
	public static final String[] SERVICE_ANNOTATION = new String[] { MESSAGE_DRIVEN_ANNOTATION, STATEFUL_ANNOTATION,
			STATELESS_ANNOTATION, LOCAL_ANNOTATION, REMOTE_ANNOTATION, DENY_ALL_ANNOTATION, PERMIT_ALL_ANNOTATION,
			EXCLUDE_CLASS_INTERCEPTORS_ANNOTATION, EXCLUDE_DEFAULT_INTERCEPTORS_ANNOTATION, INTERCEPTORS_ANNOTATION,
			TRANSACTION_ATTRIBUTE_ANNOTATION, TRANSACTION_MANAGEMENT_ANNOTATION, PRE_DESTROY_ANNOTATION,
			PRE_PASSIVATE_ANNOTATION, POST_ACTIVATE_ANNOTATION, POST_CONSTRUCT_ANNOTATION, TIMEOUT_ANNOTATION,
			TRANSACTION_ATTRIBUTE_TYPE };

	/**
	 * The four association annotations; resolveImport does not look in this array, and they reach
	 * javax.persistence. through its default return.
	 */
	public static final String[] ASSOCIATION_ANNOTATION = new String[] { ONE_TO_ONE_ANNOTATION, ONE_TO_MANY_ANNOTATION,
			MANY_TO_ONE_ANNOTATION, MANY_TO_MANY_ANNOTATION };

	public static final String[] GENERATOR_STEREOTYPES = { "AndroMDA Profile Persistence::andromda_persistence_generator_type",
			"AndroMDA Profile Persistence::andromda_persistence_generator_name" };

	public static final String[] VALUED_SERVICE_STEREOTYPES = { "AndroMDA Profile Service::andromda_service_type",
			"AndroMDA Profile Service::andromda_ejb_viewType",
			"AndroMDA Profile Service::andromda_service_security_denyAll",
			"AndroMDA Profile Service::andromda_service_security_permitAll",
			"AndroMDA Profile Service::andromda_service_interceptor_excludeClass",
			"AndroMDA Profile Service::andromda_service_interceptor_default",
			"AndroMDA Profile Service::andromda_service_interceptor_excludeDefault" };

	public static HashMap<String, String[]> getPropertyAnnotationMapping() {
		// The field is null only before the first call; later calls skip all the puts below and
		// return the map built then.
		if (propertyAnnotationMapping == null) {
			propertyAnnotationMapping = new HashMap<String, String[]>();
			// Keys are profile-qualified stereotype names matched by exact, case-sensitive equals.
			// Class-level stereotypes come first, then service, then attribute-level and callback
			// stereotypes.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::EmbeddedValue",
					new String[] { EMBEDDABLE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::MappedSuperclass",
					new String[] { MAPPED_SUPER_CLASS_ANNOTATION });
			// Two keys lead to @Entity: this one as a bare marker, and the next with a name
			// attribute.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::Entity",
					new String[] { ENTITY_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_entity_name",
					new String[] { ENTITY_ANNOTATION, "name", "s" });
			// Two distinct keys produce equal @Cache entries with the usage attribute, so either
			// stereotype yields the same annotation and attribute.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_entity_cache",
					new String[] { ENTITY_CACHE_ANNOTATION, "usage", CACHE_CONCURRENCY_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_hibernate_entity_cache",
					new String[] { ENTITY_CACHE_ANNOTATION, "usage", CACHE_CONCURRENCY_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_idClass",
					new String[] { ID_CLASS_ANNOTATION, "value", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_inheritance",
					new String[] { INHERITANCE_ANNOTATION, "strategy", INHERITENCE_TYPE });
			// Four keys share @DiscriminatorColumn and differ only in attribute (name, length,
			// discriminatorType and columnDefinition); each entry carries just one attribute.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_discriminator_column_name",
					new String[] { DISCRIMINATOR_COLUMN_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_discriminator_column_length",
					new String[] { DISCRIMINATOR_COLUMN_ANNOTATION, "length", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_discriminator_type",
					new String[] { DISCRIMINATOR_COLUMN_ANNOTATION, "discriminatorType", DISCRIMINATOR_TYPE });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_discriminator_column_definition",
					new String[] { DISCRIMINATOR_COLUMN_ANNOTATION, "columnDefinition", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_discriminator_value",
					new String[] { DISCRIMINATOR_VALUE_ANNOTATION, "value", "s" });
			// Two keys give @PrimaryKeyJoinColumn its name and its referencedColumnName.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_pk_joincolumn",
					new String[] { PRIMARY_KEY_JOIN_COLUMN_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_pk_joincolumn_referenced_column",
					new String[] { PRIMARY_KEY_JOIN_COLUMN_ANNOTATION, "referencedColumnName", "s" });
			// @Table receives name, schema and catalog from three keys, and @SecondaryTable below
			// follows the same pattern.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_table",
					new String[] { TABLE_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_schema",
					new String[] { TABLE_ANNOTATION, "schema", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_catalog",
					new String[] { TABLE_ANNOTATION, "catalog", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_secondary_table",
					new String[] { SECONDARY_TABLE_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_secondary_table_schema",
					new String[] { SECONDARY_TABLE_ANNOTATION, "schema", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_secondary_table_catalog",
					new String[] { SECONDARY_TABLE_ANNOTATION, "catalog", "s" });

			// Bare service stereotypes such as MessageDriven map directly. The valued ones below
			// are keyed by base name plus value, so a value with no key here, such as
			// andromda_service_security_denyAll with false, finds no entry.
			propertyAnnotationMapping.put("AndroMDA Profile Service::MessageDriven",
					new String[] { MESSAGE_DRIVEN_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_service_typeStateful",
					new String[] { STATEFUL_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_service_typeStateless",
					new String[] { STATELESS_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_ejb_viewTypelocal",
					new String[] { LOCAL_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_ejb_viewTyperemote",
					new String[] { REMOTE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_service_security_denyAlltrue",
					new String[] { DENY_ALL_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_service_security_permitAlltrue",
					new String[] { PERMIT_ALL_ANNOTATION });
			// The interceptor default stereotype set to true maps to @Interceptors, not to either
			// exclusion annotation.
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_service_interceptor_defaulttrue",
					new String[] { INTERCEPTORS_ANNOTATION });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Service::andromda_service_interceptor_excludeClasstrue",
					new String[] { EXCLUDE_CLASS_INTERCEPTORS_ANNOTATION });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Service::andromda_service_interceptor_excludeDefaulttrue",
					new String[] { EXCLUDE_DEFAULT_INTERCEPTORS_ANNOTATION });
			// transaction_type is keyed without a value suffix and carries its value as a
			// TransactionAttributeType attribute. transaction_management, by contrast, is a bare
			// marker.
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_ejb_transaction_type",
					new String[] { TRANSACTION_ATTRIBUTE_ANNOTATION, "value", TRANSACTION_ATTRIBUTE_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Service::andromda_ejb_transaction_management",
					new String[] { TRANSACTION_MANAGEMENT_ANNOTATION });

			// Attribute-level stereotypes start here; JPA annotations among them resolve to
			// javax.persistence., Hibernate ones to org.hibernate.annotations.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::Identifier",
					new String[] { ID_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::Embedded",
					new String[] { EMBEDDED_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::EmbeddedId",
					new String[] { EMBEDDED_ID_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::Transient",
					new String[] { TRANSIENT_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::Version",
					new String[] { VERSION_ANNOTATION });
			// Although the key name ends in _type, its entry holds only @Lob and no attribute.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_lob_type",
					new String[] { LOB_ANNOTATION });
			// @Basic receives fetch (FetchType), cascade (CascadeType) and optional (code "bi")
			// from three separate keys.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_fetch_type",
					new String[] { BASIC_ANNOTATION, "fetch", FETCH_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_cascade_type",
					new String[] { BASIC_ANNOTATION, "cascade", CASCADE_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_optional",
					new String[] { BASIC_ANNOTATION, "optional", "bi" });
			// Nine keys feed @Column, one attribute each. Key suffixes do not always equal
			// attribute names: insert maps to insertable and update to updatable.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column",
					new String[] { COLUMN_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_nullable",
					new String[] { COLUMN_ANNOTATION, "nullable", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_table",
					new String[] { COLUMN_ANNOTATION, "table", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_insert",
					new String[] { COLUMN_ANNOTATION, "insertable", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_update",
					new String[] { COLUMN_ANNOTATION, "updatable", "bi" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_column_definition",
					new String[] { COLUMN_ANNOTATION, "columnDefinition", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_length",
					new String[] { COLUMN_ANNOTATION, "length", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_scale",
					new String[] { COLUMN_ANNOTATION, "scale", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_precision",
					new String[] { COLUMN_ANNOTATION, "precision", "bi" });
			// Seven keys feed @JoinColumn, mirroring the @Column set but adding
			// referencedColumnName and leaving out length, scale and precision.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinColumn",
					new String[] { JOIN_COLUMN_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinColumn_nullable",
					new String[] { JOIN_COLUMN_ANNOTATION, "nullable", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinColumn_table",
					new String[] { JOIN_COLUMN_ANNOTATION, "table", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinColumn_insertable",
					new String[] { JOIN_COLUMN_ANNOTATION, "insertable", "bi" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinColumn_updatable",
					new String[] { JOIN_COLUMN_ANNOTATION, "updatable", "bi" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_joinColumn_columnDefinition",
					new String[] { JOIN_COLUMN_ANNOTATION, "columnDefinition", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_joinColumn_referenced_column",
					new String[] { JOIN_COLUMN_ANNOTATION, "referencedColumnName", "s" });
			// @JoinTable receives name, catalog and schema from three keys.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinTable",
					new String[] { JOIN_TABLE_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinTable_catalog",
					new String[] { JOIN_TABLE_ANNOTATION, "catalog", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_joinTable_schema",
					new String[] { JOIN_TABLE_ANNOTATION, "schema", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_orderBy",
					new String[] { ORDER_BY_ANNOTATION, "value", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_mapKey",
					new String[] { MAP_KEY_ANNOTATION, "name", "s" });
			// Both entries use the attribute name value with an enum type, TemporalType or
			// EnumType, as the value type.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_temporal_type",
					new String[] { TEMPORAL_ANNOTATION, "value", TEMPORAL_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_enumeration_type",
					new String[] { ENUMERATED_ANNOTATION, "value", ENUM_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_generator_type",
					new String[] { GENERATED_VALUE_ANNOTATION, "strategy", GENERATOR_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_generator_name",
					new String[] { GENERATED_VALUE_ANNOTATION, "generator", "s" });
			// A sourceName suffix maps to sequenceName for @SequenceGenerator but to table for
			// @TableGenerator.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_sequenceGenerator",
					new String[] { SEQUENCE_GENERATOR_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_sequenceGenerator_sourceName",
					new String[] { SEQUENCE_GENERATOR_ANNOTATION, "sequenceName", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_tableGenerator",
					new String[] { TABLE_GENERATOR_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_tableGenerator_sourceName",
					new String[] { TABLE_GENERATOR_ANNOTATION, "table", "s" });
			// Despite the generator prefix in their names, these three keys target
			// @TableGenerator, not @GeneratedValue.
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_generator_pkcolumn_name",
					new String[] { TABLE_GENERATOR_ANNOTATION, "pkColumnName", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_generator_pkcolumn_value",
					new String[] { TABLE_GENERATOR_ANNOTATION, "pkColumnValue", "s" });
			propertyAnnotationMapping.put(
					"AndroMDA Profile Persistence::andromda_persistence_generator_value_column_name",
					new String[] { TABLE_GENERATOR_ANNOTATION, "valueColumnName", "s" });
			// A marker entry; @ForeignKey is in HIBERNATE_ANNOTATION, so its import resolves to
			// org.hibernate.annotations.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_foreign_identifier",
					new String[] { FOREIGN_KEY_ANNOTATION });

			// Hibernate-specific entries. collection_index maps to @Index, and the
			// persistence-named column_index maps to @IndexColumn; both carry a name attribute.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_hibernate_formula",
					new String[] { FORMULA_ANNOTATION, "value", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_hibernate_collection_index",
					new String[] { INDEX_ANNOTATION, "name", "s" });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_persistence_column_index",
					new String[] { INDEX_COLUMN_ANNOTATION, "name", "s" });

			// The sort type uses the Hibernate SortType enum, so resolveImport gives both @Sort
			// and SortType the Hibernate package.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_hibernate_sort_type",
					new String[] { SORT_ANNOTATION, "type", SORT_TYPE });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::andromda_hibernate_whereClause",
					new String[] { WHERE_ANNOTATION, "clause", "s" });

			// Entity lifecycle callbacks, each mapped to a bare marker annotation.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PreUpdate",
					new String[] { PRE_UPDATE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PostUpdate",
					new String[] { POST_UPDATE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PreRemove",
					new String[] { PRE_REMOVE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PostRemove",
					new String[] { POST_REMOVE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PrePersist",
					new String[] { PRE_PERSIST_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PostPersist",
					new String[] { POST_PERSIST_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PostLoad",
					new String[] { POST_LOAD_ANNOTATION });
			// Session-bean lifecycle and timer callbacks live under the service profile and map to
			// bare markers.
			propertyAnnotationMapping.put("AndroMDA Profile Service::Timeout",
					new String[] { TIMEOUT_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::PostActivate",
					new String[] { POST_ACTIVATE_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::PreDestroy",
					new String[] { PRE_DESTROY_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::PostConstruct",
					new String[] { POST_CONSTRUCT_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Service::PrePassivate",
					new String[] { PRE_PASSIVATE_ANNOTATION });
			// Both keys were already put above with equal one-element arrays, and put replaces a
			// value under an existing key, so the map's size and contents stay the same.
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PostPersist",
					new String[] { POST_PERSIST_ANNOTATION });
			propertyAnnotationMapping.put("AndroMDA Profile Persistence::PostLoad",
					new String[] { POST_LOAD_ANNOTATION });
		}
		// Returns the live map, not a copy.
		return propertyAnnotationMapping;
	}

	/**
	 * Builds the map if needed. Returns true only for exact map keys, so a bare valued base name
	 * like andromda_service_type returns false here. A null key also returns false, because
	 * HashMap accepts null lookups and no null key is put.
	 */
	public static boolean isPropertyAnnotationMapped(String key) {
		return getPropertyAnnotationMapping().containsKey(key);
	}

	/**
	 * Also accepts the bare valued service names. For example, andromda_service_type is not a map
	 * key but is in VALUED_SERVICE_STEREOTYPES, so the result is true, while
	 * andromda_persistence_table is true through the map alone.
	 */
	public static boolean isPersistenceMapped(String stereotype) {
		return isPropertyAnnotationMapped(stereotype)
				|| Arrays.asList(VALUED_SERVICE_STEREOTYPES).contains(stereotype);
	}

	public static String resolveImport(String annotation) {
		// Every path inside this branch returns, so a service entry never reaches the Hibernate
		// test; the later else at the same depth belongs to this outer if.
		if (Arrays.asList(SERVICE_ANNOTATION).contains(annotation))
			if (annotation.endsWith("Interceptors"))
				return importInterceptorsPrefix;
			else if (annotation.equals(DENY_ALL_ANNOTATION) || annotation.equals(PERMIT_ALL_ANNOTATION))
				return importSecurityPrefix;
			else if (annotation.equals(POST_CONSTRUCT_ANNOTATION) || annotation.equals(PRE_DESTROY_ANNOTATION))
				return importAnnotationPrefix;
			else
				return importEjbPrefix;
		else if (Arrays.asList(HIBERNATE_ANNOTATION).contains(annotation))
			return importHibernatePrefix;
		// The default for JPA annotations, the persistence enum types and any string found in
		// neither array.
		return importPrefixe;
	}

}
