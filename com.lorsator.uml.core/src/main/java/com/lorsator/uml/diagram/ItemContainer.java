/*
 * Declares one typed accessor for the entries of a FeatureMapHolder.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * Model element that contains a list of entries (feature 2).
 */
public interface ItemContainer extends FeatureMapHolder {

	EList<ContainedElement> getEntries();
}
