package com.lorsator.uml.annotations.mapping;

/**
 * Maps the 'nullable' value of a join column to its stereotype.
 */
public class JoinColumnNullableMapper extends PersistenceProfile {
	/**
	 * JoinColumnMapper uses this through applyBooleanTagValue for the nullable attribute.
	 */
	public static final String JOIN_COLUMN_NULLABLE_ANNOTATION = "Nullable";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinColumn_nullable";
	}
}
