package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>SecondaryTable.catalog</code> annotation value.
 *
 */
public class SecondaryTableCatalogStereotype
    extends PersistenceProfile
{

	/**
     * the <code>SecondaryTable.catalog()</code> tag name.
     */
    public static final String SECONDARY_TABLE_CATALOG_NAME = "Catalog";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// The tag name "Catalog" is shared with other catalog mappers. This stereotype name keeps
		// the secondary-table catalog separate.
		this.stereotypeName = "andromda_persistence_secondary_table_catalog";
	}

}
