/*
 * Maps the PostLoad persistence annotation by applying the PostLoad stereotype.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PostLoadTag extends PersistenceProfile {

    public static final String POST_LOAD = "javax.persistence.PostLoad";

    @Override
    public void initialize() {
        stereotypeName = "PostLoad";
    }

    @Override
    public void apply(Element element, String annotationExpr) {
        // The annotation's arguments are ignored; only the stereotype is applied, and no tag value
        // is set.
        super.applyStereotype(element);
    }
}
