package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>Column.update</code> annotation value.
 *
 */
public class ColumnUpdateStereotype
    extends PersistenceProfile
{
	/**
     * the <code>update()</code> tag name.
     */
    public static final String COLUMN_UPDATE_NAME = "update";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// COLUMN_UPDATE_NAME matches JoinColumnUpdatableStereotype's tag. This stereotype name
		// tells the column case apart.
		this.stereotypeName = "andromda_persistence_column_update";
	}
}
