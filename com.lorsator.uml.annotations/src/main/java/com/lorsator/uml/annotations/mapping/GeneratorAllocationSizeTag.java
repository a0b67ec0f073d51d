/*
 * A persistence tag for the generator allocation size stereotype. SequenceGeneratorTag applies it
 * for the allocationSize argument.
 */
package com.lorsator.uml.annotations.mapping;

public class GeneratorAllocationSizeTag extends PersistenceProfile {

	public static final String GENERATOR_ALLOCATION_SIZE = "GeneratorAllocationSize";

    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_generator_allocation_size";
    }

}
