package com.lorsator.uml.annotations.mapping;

/**
 * Maps stereotypes JoinColumn.updatable property.
 *
 */
public class JoinColumnUpdatableStereotype
	extends PersistenceProfile
{
	/**
    * the <code>updatable()</code> tag name.
    */
   public static final String UPDATE_NAME = "update";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// UPDATE_NAME matches ColumnUpdateStereotype's tag name. Only this stereotype name tells
		// the two apart.
		stereotypeName = "andromda_persistence_joinColumn_updatable";
	}
}
