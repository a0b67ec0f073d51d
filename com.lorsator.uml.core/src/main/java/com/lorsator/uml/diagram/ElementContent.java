/*
 * Element content that exposes its list of control elements.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface ElementContent extends FeatureMapHolder {
	EList<ControlElement> getControls();
}
