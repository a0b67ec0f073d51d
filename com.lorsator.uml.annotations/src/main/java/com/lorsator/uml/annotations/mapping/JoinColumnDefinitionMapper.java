/*
 * Maps the columnDefinition text of a join column to the
 * andromda_persistence_joinColumn_columnDefinition stereotype; JoinColumnMapper creates it for
 * that key.
 */
package com.lorsator.uml.annotations.mapping;

public class JoinColumnDefinitionMapper extends PersistenceProfile {
	public static final String COLUMN_DEFINITION_ANNOTATION = "Columndefinition";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinColumn_columnDefinition";
	}
}
