/*
 * Adds a list of TextHolder controls to the contract of a feature map holder.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * Model element that holds a list of text controls.
 */
public interface ElementListHolder2 extends FeatureMapHolder {

	EList<TextHolder> getControls();
}
