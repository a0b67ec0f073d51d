package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>Optional</code> stereotype.
 *
 */
public class OptionalStereotype
    extends PersistenceProfile
{
	/**
     * The <code>Optional</code>  persistence stereotype name.
     */
    public static final String OPTIONAL_NAME = "Optional";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// Other mappers use this one through applyBooleanTagValue, so it carries only a boolean.
		this.stereotypeName = "andromda_persistence_optional";
	}
}
