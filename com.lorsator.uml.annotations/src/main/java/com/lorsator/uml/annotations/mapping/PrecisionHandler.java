/*
 * Declares the Precision tag name and sets a column-precision stereotype name in initialize.
 */
package com.lorsator.uml.annotations.mapping;

public class PrecisionHandler extends PersistenceProfile
{

    public static final String TAG_NAME = "Precision";
    
	public void initialize()
	  {
        stereotypeName = "andromda_persistence_column_precision";
	  }
    
}
