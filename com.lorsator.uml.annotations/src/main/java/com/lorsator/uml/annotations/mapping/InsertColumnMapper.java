package com.lorsator.uml.annotations.mapping;

/**
 * Maps the 'insert' value of a column to its stereotype.
 */
public class InsertColumnMapper extends PersistenceProfile {
	public static final String INSERT_ANNOTATION = "Insert";

	@Override
	public void initialize() {
		// Stereotype for a column's insert value; only the name is configured here.
		stereotypeName = "andromda_persistence_column_insert";
	}
}
