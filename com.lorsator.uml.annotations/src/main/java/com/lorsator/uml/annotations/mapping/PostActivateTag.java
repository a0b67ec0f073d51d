/*
 * Maps the PostActivate annotation by applying the PostActivate stereotype.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PostActivateTag extends AbstractProfileService {

    public static final String POST_ACTIVATE = "javax.ejb.PostActivate";

    @Override
    public void initialize() {
        stereotypeName = "PostActivate";
    }

    /**
     * Only the stereotype is applied. No tag value is set, and the annotation's arguments are
     * ignored.
     */
    @Override
    public void apply(Element element, String annotationExpr) {
        super.applyStereotype(element);
    }
}
