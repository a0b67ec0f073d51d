/*
 * Declares the valueColumnName tag name and sets a generator value-column stereotype name in
 * initialize.
 */
package com.lorsator.uml.annotations.mapping;

public class ValueColumnNameHandler extends PersistenceProfile
{

    public static final String TAG_NAME = "valueColumnName";
    
	public void initialize()
	  {
        stereotypeName = "andromda_persistence_generator_value_column_name";
    }
    
}
