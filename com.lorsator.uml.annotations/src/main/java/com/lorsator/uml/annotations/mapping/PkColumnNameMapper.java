/*
 * Persistence mapper whose initialize sets the generator primary key column name stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class PkColumnNameMapper extends PersistenceProfile {

	public static final String pkColumnNameKey = "pkColumnName";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_generator_pkcolumn_name";
	}

}
