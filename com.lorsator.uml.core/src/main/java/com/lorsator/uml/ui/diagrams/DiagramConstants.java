/*
 * Two diagram label strings, read from UMLResources by numeric key when the interface initializes.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.resources.UMLResources;

public interface DiagramConstants {
	public static final String primaryLabel = UMLResources.getString(964);
	public static final String secondaryLabel = UMLResources.getString(963);
}
