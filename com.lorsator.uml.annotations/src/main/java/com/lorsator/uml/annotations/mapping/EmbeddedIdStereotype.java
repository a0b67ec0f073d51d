/*
 * Marks an element with the EmbeddedId stereotype; only the stereotype itself is applied and the
 * annotation's tag values are ignored.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>EmbeddedId</code> stereotype.
 *
 */
public class EmbeddedIdStereotype
    extends PersistenceProfile
{
	/**
     * The <code>javax.persistence.EmbeddedId</code> persistence stereotype name.
     */
    public static final String EMBEDDED_ID_NAME = "javax.persistence.EmbeddedId";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		this.stereotypeName = "EmbeddedId";
	}
	
	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // value is not read here, so any attributes written on the annotation have no effect on
        // the model.
        super.applyStereotype(element);
    }
}
