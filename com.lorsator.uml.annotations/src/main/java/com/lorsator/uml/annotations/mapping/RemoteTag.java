/*
 * Maps the Remote annotation by setting the EJB view type stereotype to "remote".
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps a Remote profile/model type.
 * 
 * 
 */
public class RemoteTag extends AbstractProfileService {

	public static final String REMOTE = "javax.ejb.Remote";

	@Override
	public void initialize() {
        stereotypeName = "andromda_ejb_viewType";
	}

	@Override
	public void apply(Element element, String annotationExpr) {
        // The annotation's arguments are ignored, and the value is always "remote".
        super.apply(element,"remote");
    }
    
}
