/*
 * Callback that processes one Sizable item within a given Graph.
 */
package com.lorsator.uml.diagram;

public interface SelectionHandler
{
	public void process(Graph g, Sizable i);
}
