/*
 * Maps javax.interceptor.Interceptors to the andromda_service_interceptor_default stereotype as a
 * boolean tag. The shared service profile name comes from AbstractProfileService.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class InterceptorsService extends AbstractProfileService {

    public static final String INTERCEPTORS = "javax.interceptor.Interceptors";

    @Override
    public void initialize() {
        stereotypeName = "andromda_service_interceptor_default";
    }

    /**
     * The interceptor classes listed in the annotation are not read; the presence of the
     * annotation sets the tag to true.
     */
    @Override
    public void apply(Element element, String annotationExpr) {
        // The value is always TRUE, even when annotationExpr is empty or null.
        super.applyBooleanTagValue(element, Boolean.TRUE);
    }
}
