package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>ColumnDefinition</code> stereotype.
 *
 */
public class ColumnDefinitionStereotype
    extends PersistenceProfile
{
	/**
     * The <code>Columndefinition</code> persistence stereotype name.
     */
    public static final String COLUMN_DEFINITION_NAME = "Columndefinition";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// This is the name the mapper applies. It differs from COLUMN_DEFINITION_NAME.
		this.stereotypeName = "andromda_persistence_column_definition";
	}
}
