/*
 * Maps a discriminator value annotation to the discriminator value stereotype. A quoted value
 * argument found in the expression takes precedence over the raw annotation text.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class DiscriminatorValueTag extends PersistenceProfile {

    public static final String DISCRIMINATOR_VALUE = "javax.persistence.DiscriminatorValue";

    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_discriminator_value";
    }

    @Override
    public void apply(Element element, String annotationExpr) {

        // discriminatorValue
        String annotation = findQuotedTagValue("value", annotationExpr);
        // When no quoted value is found, the full expression is passed on unchanged; the last
        // branch does the same when that expression is null.
        if (annotation == null && annotationExpr != null) {
            super.apply(element,annotationExpr);
        } else if (annotation != null) {
            super.apply(element,annotation);
        } else
            super.apply(element,annotationExpr);

    }
}
