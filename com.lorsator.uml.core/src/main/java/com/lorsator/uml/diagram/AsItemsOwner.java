package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * An element of the process model that contains a list of {@link AsItem}s.
 */
public interface AsItemsOwner extends FeatureMapHolder {

	/**
	 * Returns the contained items. The list is live: adding an item makes this object its
	 * container.
	 */
	EList<AsItem> getItems();
}
