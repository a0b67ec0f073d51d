/*
 * Splits a OneToOne annotation's fetch, cascade and optional tags into separate stereotypes. Each
 * tag is handled by its own helper mapper, and each helper's stereotype is collected in this
 * mapper's list. initialize sets no name of its own.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.ArrayList;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>OneToOne</code> stereotype.
 *
 */
public class OneToOneStereotype
    extends PersistenceProfile
{
	/**
     * The <code>javax.persistence.OneToOne</code> persistence stereotype name.
     */
    public static final String ONE_TO_ONE_NAME = "javax.persistence.OneToOne";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		
	}
	
	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(
        final Element element,
        final String value)
    {
    	String fetch = this.findTagValue("fetch", value);
    	if(fetch != null) {
        	// The raw fetch text is converted first, so the helper receives the form that
        	// FetchTypeMapper.convertFetchType produces rather than the annotation text.
        	fetch = FetchTypeMapper.convertFetchType(fetch);
        	FetchTypeMapper mapper = new FetchTypeMapper();
        	mapper.apply(element, fetch);
        	super.getStereotypes().add(mapper.getStereotype());
        }
    	
    	// All cascade entries are collected, but after normalization only the first entry is
    	// handed to CascadeTypeHandler; a null result skips the cascade stereotype.
    	ArrayList cascadeTypes = findTagValues("cascade", value);
    	//normalize cascade types
    	cascadeTypes = CascadeTypeHandler.normalizeCascadeTypes(cascadeTypes);
    	
    	if(cascadeTypes != null) {          	
        	CascadeTypeHandler cascadeTypeHandler = new CascadeTypeHandler();
        	cascadeTypeHandler.apply(element, ((String) cascadeTypes.get(0)).toString());
        	super.getStereotypes().add(cascadeTypeHandler.getStereotype());
        }
    	
    	String optional = this.findTagValue("optional", value);
    	if(optional != null) {
    		OptionalStereotype optionalStereotype = new OptionalStereotype();
        	// Boolean.valueOf yields false for any text other than "true", ignoring case.
        	optionalStereotype.applyBooleanTagValue(element, Boolean.valueOf(optional));
        	super.getStereotypes().add(optionalStereotype.getStereotype());    		
    	}
    }
}
