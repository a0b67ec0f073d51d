/*
 * A persistence mapper that only names its tag; all applying is left to the inherited methods.
 */
package com.lorsator.uml.annotations.mapping;

public class TableGeneratorSourceNameAnnotation extends PersistenceProfile {
	public static final String tableGeneratorSourceKey = "TableGeneratorSourceName";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_tableGenerator_sourceName";
	}

}
