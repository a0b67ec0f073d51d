/*
 * Translates the attributes of a DiscriminatorColumn annotation string into separate persistence
 * tag values on a UML element. One annotation can set up to four values, so the stereotype and tag
 * names are not fixed in initialize. Instead, apply reassigns them before each inherited apply
 * call, and the inherited fields end up holding whichever attribute was applied last.
 */
package com.lorsator.uml.annotations.mapping;

import javax.persistence.DiscriminatorType;

import org.eclipse.uml2.uml.Element;

public class DiscriminatorColumnHandler extends PersistenceProfile
{

    public static final String QUALIFIED_NAME = "javax.persistence.DiscriminatorColumn";

    /**
     * Stereotype and tag names are set per attribute in apply.
     */
    public void initialize()
    {
    }

    public void apply(final Element element, final String annotationString)
    {
        // Name and columnDefinition are read as quoted values, while discriminatorType and length
        // are read unquoted.
        String name = findQuotedTagValue("name", annotationString);
        if (name != null)
        {
            stereotypeName = "andromda_persistence_discriminator_column_name";
            tagName = "andromda_persistence_discriminator_column_name";
            super.apply(element, name);
        }
        String discriminatorType = findTagValue("discriminatorType", annotationString);
        if (discriminatorType != null)
        {
        	// The prefixed and bare forms both map to the enum name, so "DiscriminatorType.CHAR"
        	// and "CHAR" both give "CHAR"; any other value is passed on unchanged.
        	if (discriminatorType.equals("DiscriminatorType.CHAR") ||
        		discriminatorType.equals("CHAR")) {
        		discriminatorType = DiscriminatorType.CHAR.toString();
        	}
        	else if (discriminatorType.equals("DiscriminatorType.STRING") ||
        			discriminatorType.equals("STRING")) {
        		discriminatorType = DiscriminatorType.STRING.toString();
        	}
        	else if (discriminatorType.equals("DiscriminatorType.INTEGER") ||
        			discriminatorType.equals("INTEGER")) {
        		discriminatorType = DiscriminatorType.INTEGER.toString();
        	}
            // The names must be reassigned here because an earlier branch may have left the
            // column-name values in the shared fields.
            stereotypeName = "andromda_persistence_discriminator_type";
            tagName = "andromda_persistence_discriminator_type";
            super.apply(element, discriminatorType);
        }
        String columnDefinition = findQuotedTagValue("columnDefinition", annotationString);
        if (columnDefinition != null)
        {
            stereotypeName = "andromda_persistence_discriminator_column_definition";
            tagName = "andromda_persistence_discriminator_column_definition";
            super.apply(element, columnDefinition);
        }
        String columnLength = findTagValue("length", annotationString);
        if (columnLength != null)
        {
            stereotypeName = "andromda_persistence_discriminator_column_length";
            tagName = "andromda_persistence_discriminator_column_length";
            super.apply(element, columnLength);
        }
    }
    
}
