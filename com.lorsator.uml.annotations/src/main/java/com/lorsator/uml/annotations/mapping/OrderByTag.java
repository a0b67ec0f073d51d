/*
 * Maps the OrderBy annotation to the orderBy persistence stereotype.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps the <code>javax.persistence.OrderBy</code> annotation.
 */
public class OrderByTag extends PersistenceProfile {

    public static final String ORDER_BY = "javax.persistence.OrderBy";

    @Override
    public void initialize() {
        stereotypeName = "andromda_persistence_orderBy";
    }

    @Override
    public void apply(Element element, String annotationExpr) {
     
    	// orderBy
        String annotation = findQuotedTagValue("value", annotationExpr);
        // A quoted value argument is used when one is found; otherwise the whole annotation text
        // is passed on.
        if (annotation != null) {
            super.apply(element,annotation);
        } else {
            super.apply(element,annotationExpr);
        }
    }
}
