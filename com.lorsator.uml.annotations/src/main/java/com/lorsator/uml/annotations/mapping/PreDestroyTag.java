/*
 * Maps the PreDestroy annotation by applying the PreDestroy stereotype.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PreDestroyTag extends AbstractProfileService {

    public static final String PRE_DESTROY = "javax.annotation.PreDestroy";

    @Override
    public void initialize() {
        stereotypeName = "PreDestroy";
    }

    @Override
    public void apply(Element element, String annotationExpr) {
        // The annotation's arguments are ignored; only the stereotype is applied, and no tag value
        // is set.
        super.applyStereotype(element);
    }
}
