/*
 * Maps a Hibernate Where annotation to the where-clause stereotype, using the quoted clause tag as
 * the value.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>Where</code> stereotype.
 *
 */
public class WhereStereotype
    extends PersistenceProfile
{
	/**
     * The <code>org.hibernate.annotations.Where</code> persistence stereotype name.
     */
    public static final String WHERE_NAME = "org.hibernate.annotations.Where";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		this.stereotypeName = "andromda_hibernate_whereClause";
	}
	
	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // When no quoted clause tag is found, the whole raw annotation value is applied instead,
        // so text that is not in clause form still reaches the model.
        String clause = this.findQuotedTagValue("clause", value);
        if (clause != null)
            super.apply(element, clause);
        else
        super.apply(element, value);
    }
}
