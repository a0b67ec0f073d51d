/*
 * Maps the PostConstruct annotation to the PostConstruct stereotype.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PostConstructTag extends AbstractProfileService {

    public static final String POST_CONSTRUCT = "javax.annotation.PostConstruct";

    @Override
    public void initialize() {
        stereotypeName = "PostConstruct";
    }

    /**
     * Unlike PostActivateTag, which only applies its stereotype, this sets the stereotype's
     * boolean tag value to true.
     */
    @Override
    public void apply(Element element, String annotationExpr) {
        super.applyBooleanTagValue(element, Boolean.TRUE);
    }
}
