/*
 * Splits a ManyToOne annotation into its fetch, cascade and optional arguments. Each argument that
 * is present is applied to the element by its own helper, and that helper's stereotype is added to
 * this tag's stereotype list.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.ArrayList;

import org.eclipse.uml2.uml.Element;

public class ManyToOneTag extends PersistenceProfile {

    public static final String MANY_TO_ONE = "javax.persistence.ManyToOne";

    /**
     * No stereotype name is set here, because this tag applies nothing itself; only the helpers
     * do.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void apply(Element element, String annotationExpr) {
        // fetch
        String fetch = 
			findTagValue("fetch", annotationExpr);

		// Each argument is handled on its own; an argument missing from the expression is simply
		// skipped.
		if(fetch != null) {
			String fetchType = FetchTypeMapper.convertFetchType(fetch);
    		FetchTypeMapper fetchTypeMapper = new FetchTypeMapper();
			fetchTypeMapper.apply(element, fetchType);
            super.getStereotypes().add(fetchTypeMapper.getStereotype());
		}

		// cascade
		ArrayList cascadeTypes = 
			CascadeTypeHandler.normalizeCascadeTypes(
				findTagValues("cascade", annotationExpr));
		// Only the first entry of the normalized cascade list is applied, even when the annotation
		// names several cascade types.
		if(cascadeTypes != null) {
			CascadeTypeHandler cascadeTypeHandler = 
				new CascadeTypeHandler();
			cascadeTypeHandler.apply(
					element, ((String) cascadeTypes.get(0)).toString()
					);
            super.getStereotypes().add(cascadeTypeHandler.getStereotype());
		} 
		
		// optional
        String optional = 
        	findTagValue("optional", annotationExpr);
		if(optional != null) {
	        OptionalStereotype optionalStereotype = 
	        	new OptionalStereotype();
			// Boolean.valueOf yields true only for "true", ignoring case. Any other text, such as
			// "no", becomes false.
			optionalStereotype.applyBooleanTagValue(element, 
            		Boolean.valueOf(optional));
        	super.getStereotypes().add(optionalStereotype.getStereotype());
		}
    }
    
}
