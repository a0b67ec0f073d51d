/*
 * Persistence mapper whose initialize sets the sequence generator source name stereotype name.
 */
package com.lorsator.uml.annotations.mapping;

public class SequenceGeneratorSourceNameMapper extends PersistenceProfile {
	public static final String sequenceGeneratorSourceKey = "SequenceGeneratorSourceName";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_sequenceGenerator_sourceName";
	}

}
