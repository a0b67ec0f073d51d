/*
 * Persistence profile handler that only sets its stereotype name in initialize and inherits apply
 * unchanged.
 */
package com.lorsator.uml.annotations.mapping;

public class JoinTableSchemaStereotype extends PersistenceProfile {
	public static final String NAME = "Schema";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinTable_schema";
	}
}
