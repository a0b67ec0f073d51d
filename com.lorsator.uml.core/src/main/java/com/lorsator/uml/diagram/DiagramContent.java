/*
 * Interface of a process-model element that holds two typed lists: ElementProperties2 nodes and
 * DescribedElement links.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * Model element holding nodes and links (features 2 and 3), such as the event handlers of a
 * process.
 */
public interface DiagramContent extends FeatureMapHolder {

	EList<ElementProperties2> getNodes();

	EList<DescribedElement> getLinks();
}
