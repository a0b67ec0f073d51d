/*
 * Persistence profile handler that only chooses its stereotype name in initialize.
 */
package com.lorsator.uml.annotations.mapping;

public class SchemaStereotype extends PersistenceProfile {
	public static final String NAME = "Schema";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_schema";
	}

}
