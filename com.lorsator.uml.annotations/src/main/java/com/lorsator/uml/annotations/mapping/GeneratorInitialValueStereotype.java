/*
 * Persistence profile handler that only sets its stereotype name in initialize and inherits apply.
 */
package com.lorsator.uml.annotations.mapping;

public class GeneratorInitialValueStereotype extends PersistenceProfile {
	public static final String NAME = "GeneratorInitialValue";

	@Override
	public void initialize() {
		stereotypeName = "andromda_persistence_generator_initial_value";
	}
}
