package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>JoinTable.catalog</code> annotation value.
 *
 */
public class JoinTableCatalogStereotype
    extends PersistenceProfile
{

	/**
     * the <code>JoinTable.catalog()</code> tag name.
     */
    public static final String CATALOG_NAME = "Catalog";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// The tag name "Catalog" is shared with other catalog mappers. This stereotype name marks
		// the join-table case.
		this.stereotypeName = "andromda_persistence_joinTable_catalog";
	}

}
