package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.DiagramResource;

/**
 * Exposes a title and diagram resources.
 */
public interface DiagramResourceProvider extends DelegateModelBase {

	String getTitle();

	DiagramResource[] getResources();
	
	/**
	 * Counterpart of getTitle; resources have no setter here.
	 */
	void setTitle(String diagramTitle);
}
