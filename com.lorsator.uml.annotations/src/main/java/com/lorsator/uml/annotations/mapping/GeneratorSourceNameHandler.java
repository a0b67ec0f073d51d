/*
 * Declares the GeneratorSourceName tag name and sets its persistence stereotype name in
 * initialize.
 */
package com.lorsator.uml.annotations.mapping;

public class GeneratorSourceNameHandler extends PersistenceProfile
{

    public static final String TAG_NAME = "GeneratorSourceName";
    
	public void initialize()
	  {
        stereotypeName = "andromda_persistence_generator_source_name";
	  }
    
}
