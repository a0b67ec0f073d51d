package com.lorsator.uml.annotations.mapping;

/**
 * Maps the <code>GeneratedValue.generator</code> annotation value.
 *
 */
public class GeneratorNameAnnotation
    extends PersistenceProfile
{
	/**
     * the <code>GeneratedValue.generator()</code> tag name.
     */
    public static final String GENERATOR_NAME = "GeneratorName";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		// Only the stereotype name is set here; apply is inherited unchanged.
		this.stereotypeName = "andromda_persistence_generator_name";
	}
}
