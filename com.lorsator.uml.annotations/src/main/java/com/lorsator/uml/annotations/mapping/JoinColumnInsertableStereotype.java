/*
 * Persistence profile handler that only chooses its stereotype name in initialize and keeps the
 * inherited apply.
 */
package com.lorsator.uml.annotations.mapping;

public class JoinColumnInsertableStereotype extends PersistenceProfile {
	public static final String NAME = "Insert";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_joinColumn_insertable";
	}
}
