package com.lorsator.uml.annotations.mapping;

import javax.persistence.GenerationType;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>GeneratedValue</code> stereotype.
 *
 */
public class GeneratedValueStereotype
    extends PersistenceProfile
{
	/**
     * The <code>javax.persistence.GeneratedValue</code> persistence stereotype name.
     */
    public static final String GENERATED_VALUE_NAME = "javax.persistence.GeneratedValue";

	/**
	 * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#initialize()
	 */
	@Override
	public void initialize()
	{
		this.stereotypeName = "andromda_persistence_generator_type";
	}
	/**
     * @see com.lorsator.uml.annotations.mapping.AbstractAnnotationMapper#apply(org.eclipse.uml2.uml.Element,
     *      java.lang.String)
     */
    @Override
    public void apply(final Element element, final String value)
    {
        // Strategy and generator are handled independently, and either may be absent.
        String strategy = this.findTagValue("strategy", value);
        if (strategy != null)
        	super.apply(element, GeneratedValueStereotype.toGenerationType(strategy));
        
        String generator = this.findQuotedTagValue("generator", value);
        if (generator != null) {
        	GeneratorNameAnnotation generatorNameAnnotation = new GeneratorNameAnnotation();
        	generatorNameAnnotation.apply(element, generator);
        	// The generator's stereotype is collected alongside this mapper's own.
        	super.getStereotypes().add(generatorNameAnnotation.getStereotype());       	
        }
    }
    /**
     * Converts a generation strategy value to a <code>GenerationType</code> name.
     *
     * @param strategy the strategy value, with or without the <code>GenerationType.</code> prefix
     * @return the <code>GenerationType</code> name, <code>AUTO</code> if unknown, or null if strategy is null
     */
    public static String toGenerationType(String strategy) {
    	// A null strategy gives null. The caller above never passes null.
    	if(strategy == null)
    		return null;
    	
    	// Both prefixed and bare forms are accepted, for example "GenerationType.SEQUENCE" and
    	// "SEQUENCE" both give "SEQUENCE". Anything else, including lowercase, gives "AUTO".
    	if(strategy.equals("GenerationType.IDENTITY") || strategy.equals("IDENTITY"))
    		return GenerationType.IDENTITY.toString();
    	
    	else if(strategy.equals("GenerationType.SEQUENCE") || strategy.equals("SEQUENCE"))
    		return GenerationType.SEQUENCE.toString();
    		
    	else if(strategy.equals("GenerationType.TABLE") || strategy.equals("TABLE"))
    		return GenerationType.TABLE.toString();
    	
    	else
    		return GenerationType.AUTO.toString();
    }
}
