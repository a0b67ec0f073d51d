package com.lorsator.uml.annotations.mapping;

/**
 * Maps the 'nullable' value of a column to its stereotype.
 */
public class NullableColumnMapper extends PersistenceProfile {
	/**
	 * IndexColumnMapper uses this through applyBooleanTagValue for the nullable attribute.
	 */
	public static final String NULLABLE_ANNOTATION = "Nullable";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_column_nullable";
	}
}
