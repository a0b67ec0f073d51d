package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * @see javax.interceptor.ExcludeClassInterceptors
 *
 */
public class ExcludeClassInterceptorsStereotype
	extends AbstractProfileService
{
	/**
     * The stereotype indicating that class-level interceptors should not be applied to any of the methods of the target class.
     *
     * @see javax.interceptor.ExcludeClassInterceptors
     */
    public static final String EXCLUDE_CLASS_INTERCEPTORS_NAME = "javax.interceptor.ExcludeClassInterceptors";

	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
     */
    @Override
    public void initialize()
    {
        // The name must differ from EXCLUDE_CLASS_INTERCEPTORS_NAME, which is the annotation key
        // in StereotypeRegistry.
        this.stereotypeName = "andromda_service_interceptor_excludeClass";
    }
    
    /**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // This is a marker annotation. The value is ignored, and its presence alone sets the tag
        // to true.
        super.applyBooleanTagValue(element, Boolean.TRUE);
    }
}
