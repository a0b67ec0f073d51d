/*
 * Describes a property with a required flag and names its attribute keys as constants. Equality
 * extends ModelNode equality with the required flag.
 */
package com.lorsator.uml.support;

public class PropertyDescriptor extends ModelNode
{
public static final String NAME_ATTRIBUTE = "name";
public static final String USAGE_DESCRIPTION_ATTRIBUTE = "usage-description";
public static final String UNIQUE_ATTRIBUTE = "unique";
public static final String PARAMETER_ATTRIBUTE = "parameter";

public PropertyDescriptor()
{}

public void setRequired(boolean required)
{
	this.required = required;
}

public boolean isRequired()
{
	return required;
}

/**
 * Two descriptors equal as ModelNodes but differing only in required are unequal, as is any object
 * that is not a PropertyDescriptor.
 */
public boolean equals(Object obj)
{
	if (!(obj instanceof PropertyDescriptor) || !super.equals(obj))
		return false;
		
	PropertyDescriptor pd = (PropertyDescriptor) obj;
	
	if (required != pd.required)
		return false;
	
	return true;
}

//
// Member Data
//

private boolean required;
}

//
// End of File
//
