/*
 * Maps a MapKey annotation to a persistence stereotype, passing the annotation's quoted name
 * attribute to the inherited apply.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class MapKeyHandler 
extends PersistenceProfile 
{

    /**
     * The name of the Java 5 annotation mapped by this mapping handler.
     */
    public static final String QUALIFIED_NAME = "javax.persistence.MapKey";
	
	
public void initialize()
  {
    stereotypeName = "andromda_persistence_mapKey";
  }

public void apply(final Element element, final String annotationString)
{
    final String name = findQuotedTagValue("name", annotationString);
    // Without a quoted name attribute the element is left untouched.
    if (name != null)
    {
        super.apply(element, name);
    }
}

}
