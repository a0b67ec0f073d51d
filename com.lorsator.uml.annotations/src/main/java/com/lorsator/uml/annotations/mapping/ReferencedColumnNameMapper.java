/*
 * Persistence mapper whose initialize sets the join column referenced column stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class ReferencedColumnNameMapper extends PersistenceProfile {
	public static final String referencedColumnNameKey = "referencedColumnName";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinColumn_referenced_column";
	}


}
