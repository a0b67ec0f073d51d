/*
 * Gives templates project settings: a template location string, a JDK target returned as a plain
 * Object, a parameter name built from a type string, and a raw collection for a string.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;

public interface IProjectService {
		
	public abstract String getTemplateLocation();
	public abstract Object getJDKTarget();
	public abstract String parameterName(String eType);
	public abstract Collection containerResolutionTypes(String string);

}
