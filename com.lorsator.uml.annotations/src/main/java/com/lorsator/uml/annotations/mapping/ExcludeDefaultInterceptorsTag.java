/*
 * Maps the ExcludeDefaultInterceptors annotation by setting the boolean tag of the exclude-default
 * interceptors stereotype to true.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>javax.interceptor.ExcludeDefaultInterceptors</code>
 * annotation
 *
 */
public class ExcludeDefaultInterceptorsTag extends AbstractProfileService {

    public static final String EXCLUDE_DEFAULT_INTERCEPTORS = "javax.interceptor.ExcludeDefaultInterceptors";

    @Override
    public void initialize() {
        stereotypeName = "andromda_service_interceptor_excludeDefault";
    }

    /**
     * The annotation's arguments are ignored; its presence alone sets the tag to true.
     */
    @Override
    public void apply(Element element, String annotationExpr) {
        super.applyBooleanTagValue(element, Boolean.TRUE);
    }
}
