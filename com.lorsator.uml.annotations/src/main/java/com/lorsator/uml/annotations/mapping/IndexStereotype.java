/*
 * Maps a Hibernate Index annotation to the collection index stereotype, using the quoted name tag
 * as the value when it is present.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>Index</code> stereotype.
 *
 */
public class IndexStereotype
    extends PersistenceProfile
{
	/**
     * The <code>org.hibernate.annotations.Index</code> persistence stereotype name.
     */
    public static final String INDEX_NAME = "org.hibernate.annotations.Index";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		this.stereotypeName = "andromda_hibernate_collection_index";
	}
	
	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // When no quoted name tag is found, such as for an index written without a name attribute,
        // the whole raw annotation value is applied instead.
        String indexName = this.findQuotedTagValue("name", value);
        if (indexName != null)
        	super.apply(element, indexName);
        else
        	super.apply(element, value);
    }
}
