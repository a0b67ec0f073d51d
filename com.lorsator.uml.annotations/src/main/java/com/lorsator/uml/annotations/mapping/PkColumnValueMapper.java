/*
 * Persistence mapper whose initialize sets the generator primary key column value stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class PkColumnValueMapper extends PersistenceProfile {
	public static final String pkColumnValueKey = "pkColumnValu";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_generator_pkcolumn_value";
	}

}
