/*
 * Maps javax.ejb.Local to the andromda_ejb_viewType tag with the value local, under the service
 * profile name that AbstractProfileService sets.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.uml2.uml.Element;

/**
 * Maps a Local profile/model type.
 * 
 * 
 */
public class LocalService extends AbstractProfileService {

	public static final String LOCAL = "javax.ejb.Local";

	@Override
	public void initialize() {
        stereotypeName = "andromda_ejb_viewType";
	}

	/**
	 * The annotation's members are ignored, and the view type is always set to local.
	 */
	@Override
	public void apply(Element element, String annotationExpr) {
        super.apply(element,"local");
    }
    
}
