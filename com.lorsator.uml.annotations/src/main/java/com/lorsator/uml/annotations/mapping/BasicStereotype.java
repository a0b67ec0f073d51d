/*
 * Turns a Basic annotation's tag string into persistence stereotypes on a UML element. initialize
 * leaves the name unset, so this mapper applies no stereotype of its own. A fetch tag goes through
 * FetchTypeMapper and an optional tag through OptionalStereotype. Each helper's stereotype is
 * added to this mapper's list.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>Basic</code> stereotype.
 *
 */
public class BasicStereotype
    extends PersistenceProfile
{
	/**
     * The <code>javax.persistence.Basic</code> persistence stereotype name.
     */
    public static final String BASIC_NAME = "javax.persistence.Basic";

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
    	//get fetch type
        String fetch = this.findTagValue("fetch", value);
    	// A null fetch value means the tag is absent, so no fetch stereotype is added.
    	if(fetch != null) {
        	FetchTypeMapper mapper = new FetchTypeMapper();
        	mapper.apply(element, FetchTypeMapper.convertFetchType(fetch));
        	super.getStereotypes().add(mapper.getStereotype());
    	}
        
    	// get optional flag
        String optional = this.findTagValue("optional", value);
    	if(optional != null) {
    		OptionalStereotype optionalStereotype = new OptionalStereotype();
    		// Boolean.valueOf gives true only for "true" in any case, so other text such as "yes"
    		// gives false.
    		optionalStereotype.applyBooleanTagValue(element, Boolean.valueOf(optional));
        	super.getStereotypes().add(optionalStereotype.getStereotype());
    	}
    }
}
