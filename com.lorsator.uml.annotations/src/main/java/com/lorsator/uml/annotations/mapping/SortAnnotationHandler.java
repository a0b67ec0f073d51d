/*
 * Maps an org.hibernate.annotations.Sort annotation to a sort type tag. apply reads the type
 * member, strips an optional SortType. prefix, and passes the bare constant to the inherited apply
 * under the tag named in initialize.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>Sort</code> stereotype.
 *
 */
public class SortAnnotationHandler
    extends PersistenceProfile
{
	/**
     * The <code>org.hibernate.annotations.Sort</code> persistence stereotype name.
     */
    public static final String SORT_NAME = "org.hibernate.annotations.Sort";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		this.stereotypeName = "andromda_hibernate_sort_type";
	}

	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // The sort type is an enum constant read unquoted; "SortType.NATURAL" and "NATURAL" both
        // give "NATURAL". Without a type member nothing is applied.
        String type = this.findTagValue("type", value);
        // If there is no type member, nothing reaches the inherited apply, so the element is left
        // as it was.
        if (type == null)
            return;
        if (type.startsWith("SortType."))
            type = type.substring("SortType.".length());
        // For example, type=SortType.COMPARATOR arrives here as COMPARATOR.
        super.apply(element, type);
    }
}
