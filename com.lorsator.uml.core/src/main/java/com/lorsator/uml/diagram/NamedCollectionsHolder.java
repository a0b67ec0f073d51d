/*
 * Exposes labels, entries and nodes each as a list and a map, plus a links list and a names
 * setter.
 */
package com.lorsator.uml.diagram;

import java.util.List;
import java.util.Map;

public interface NamedCollectionsHolder extends ConfigurationBase
{
	void setNames(String names[]);
	List getLabels();
	Map getLabelMap();
	List getEntries();
	Map getEntryMap();
	List getNodes();
	Map getNodeMap();
	List getLinks();
}
