/*
 * Persistence mapper whose initialize sets the entity name stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class EntityNameMapper extends PersistenceProfile {
	public static final String nameKey = "Name";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_entity_name";
	}

}
