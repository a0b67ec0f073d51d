package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>catalog</code> annotation value.
 *
 */
public class CatalogStereotype
    extends PersistenceProfile
{

	/**
     * the <code>catalog()</code> tag name.
     */
    public static final String CATALOG_NAME = "Catalog";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// CATALOG_NAME equals the SecondaryTable and JoinTable catalog tag names. Only this
		// stereotype name tells them apart.
		this.stereotypeName = "andromda_persistence_catalog";
	}

}
