/*
 * Persistence mapper whose initialize sets the secondary table schema stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class SecondaryTableSchemaMapper extends PersistenceProfile {
	public static final String schemaKey = "Schema";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_secondary_table_schema";
	}

}
