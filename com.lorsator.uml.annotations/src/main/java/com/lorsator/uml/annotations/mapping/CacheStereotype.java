/*
 * Maps a Hibernate Cache annotation onto the entity cache stereotype. It reads the usage tag and
 * rewrites the known CacheConcurrencyStrategy constants into hyphenated form before applying them.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>Cache</code> stereotype.
 *
 */
public class CacheStereotype
    extends PersistenceProfile
{
	/**
     * The <code>org.hibernate.annotations.Cache</code> persistence stereotype name.
     */
    public static final String CACHE_NAME = "org.hibernate.annotations.Cache";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		this.stereotypeName = "andromda_hibernate_entity_cache";
	}
	
	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        String usage = this.findTagValue("usage", value);
        
        // With no usage tag nothing is applied; for example "CacheConcurrencyStrategy.READ_WRITE"
        // is applied as "read-write".
        if (usage != null) {
        	// Matching is exact and case-sensitive, so any value not listed, such as
        	// CacheConcurrencyStrategy.TRANSACTIONAL, falls to the last branch and is applied as
        	// written.
        	if (usage.equals("CacheConcurrencyStrategy.NONSTRICT_READ_WRITE")) {
        		super.apply(element, "nonstrict-read-write");
        	} else if (usage.equals("CacheConcurrencyStrategy.READ_ONLY")) {
        		super.apply(element, "read-only");
        	} else if (usage.equals("CacheConcurrencyStrategy.READ_WRITE")) {
        		super.apply(element, "read-write");
        	} else 
        		super.apply(element, usage);
        }
    }
}
