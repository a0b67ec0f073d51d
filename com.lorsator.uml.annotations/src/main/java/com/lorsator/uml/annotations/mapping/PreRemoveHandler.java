package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

public class PreRemoveHandler
    extends PersistenceProfile
{

    /**
     * The name of the Java 5 annotation mapped by this mapping handler.
     */
    public static final String QUALIFIED_NAME = "javax.persistence.PreRemove";


	public void initialize() {
		stereotypeName = "PreRemove";
	}

    /**
     * Annotation attributes are ignored. Only the stereotype is applied.
     */
    public void apply(final Element element, final String annotationString)
    {
        super.applyStereotype(element);
    }

}
