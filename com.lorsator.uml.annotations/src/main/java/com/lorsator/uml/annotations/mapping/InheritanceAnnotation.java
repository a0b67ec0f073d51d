/*
 * Maps javax.persistence.Inheritance. apply reads the strategy member from the annotation text,
 * picks one of three InheritanceType constants, and passes its text to the inherited apply under
 * the andromda_persistence_inheritance stereotype.
 */
package com.lorsator.uml.annotations.mapping;

import javax.persistence.InheritanceType;

import org.eclipse.uml2.uml.Element;

public class InheritanceAnnotation extends PersistenceProfile
{

    public static final String QUALIFIED_NAME = "javax.persistence.Inheritance";

    public void initialize()
    {
        stereotypeName = "andromda_persistence_inheritance";
    }

    /**
     * Qualified and bare forms map to the enum name, e.g. "InheritanceType.JOINED" becomes
     * "JOINED". A missing or unrecognised strategy applies nothing.
     */
    public void apply(final Element element, final String annotationString)
    {
        String strategy = findTagValue("strategy", annotationString);
        // With no strategy member, nothing is applied.
        if (strategy == null)
            return;
        // Each branch tests exactly two spellings. Example:
        // "javax.persistence.InheritanceType.JOINED" matches none of them and applies nothing.
        if (strategy.equals("InheritanceType.SINGLE_TABLE") || strategy.equals("SINGLE_TABLE")) {
            super.apply(element, InheritanceType.SINGLE_TABLE.toString());
        }
        else if (strategy.equals("InheritanceType.TABLE_PER_CLASS") || strategy.equals("TABLE_PER_CLASS")) {
            super.apply(element, InheritanceType.TABLE_PER_CLASS.toString());
        }
        else if (strategy.equals("InheritanceType.JOINED") || strategy.equals("JOINED")) {
            super.apply(element, InheritanceType.JOINED.toString());
        }
    }

}
