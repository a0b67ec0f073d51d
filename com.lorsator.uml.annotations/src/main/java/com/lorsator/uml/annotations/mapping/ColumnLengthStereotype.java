/*
 * Persistence profile handler that only chooses its stereotype name in initialize and keeps the
 * inherited apply.
 */
package com.lorsator.uml.annotations.mapping;

public class ColumnLengthStereotype extends PersistenceProfile {
	public static final String NAME = "ColumnLength";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_column_length";
	}
}
