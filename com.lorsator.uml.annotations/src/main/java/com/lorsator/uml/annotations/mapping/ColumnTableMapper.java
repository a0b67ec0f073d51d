/*
 * Persistence mapper whose initialize sets the join column table stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class ColumnTableMapper extends PersistenceProfile {
	public static final String columnTableKey = "ColumnTable";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinColumn_table";
	}

}
