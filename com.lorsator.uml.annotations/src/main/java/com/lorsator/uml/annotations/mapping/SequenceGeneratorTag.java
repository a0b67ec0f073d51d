/*
 * Maps a SequenceGenerator annotation. Its quoted name is applied through this tag's own sequence
 * generator stereotype. The sequenceName, initialValue and allocationSize arguments are each
 * applied by a separate helper, and that helper's stereotype is added to this tag's list.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps a sequence generator profile/model type.
 *
 */
public class SequenceGeneratorTag extends PersistenceProfile {

    public static final String SEQUENCE_GENERATOR = "javax.persistence.SequenceGenerator";

    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_sequenceGenerator";
    }

    @Override
    public void apply(Element element, String annotationExpr) {
        
    	// apply name
    	String name = findQuotedTagValue("name", annotationExpr);
        // Without a name, this tag's own stereotype is not applied, but the other arguments are
        // still processed.
        if (name != null) {
            super.apply(element, name);
        }

        // apply sequenceName
        String sequenceName = findQuotedTagValue("sequenceName", annotationExpr);
        if (sequenceName != null) {
            SequenceGeneratorSourceNameMapper sequenceGeneratorMapper = new SequenceGeneratorSourceNameMapper();
            sequenceGeneratorMapper.apply(element, sequenceName);
            super.getStereotypes().add(sequenceGeneratorMapper.getStereotype());
        }

        // apply initialValue
        String initialValue = findTagValue("initialValue", annotationExpr);
        if (initialValue != null) {
        	GeneratorInitialValueStereotype initialValueStereotype = new GeneratorInitialValueStereotype();
            initialValueStereotype.apply(element, initialValue);
            super.getStereotypes().add(initialValueStereotype.getStereotype());
        }
        
        // apply allocationSize
        String allocationSize = findTagValue("allocationSize", annotationExpr);
        if (allocationSize != null) {
            // Reuses GeneratorAllocationSizeTag, so the value lands on its generator allocation
            // size stereotype.
            GeneratorAllocationSizeTag allocationSizeStereotype = new GeneratorAllocationSizeTag();
            allocationSizeStereotype.apply(element, allocationSize);
            super.getStereotypes().add(allocationSizeStereotype.getStereotype());
        }
    }
}
