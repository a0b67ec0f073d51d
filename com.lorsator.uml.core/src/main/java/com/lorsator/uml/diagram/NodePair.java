/*
 * Abstract pair of activity nodes, source and target, held in public fields set by the
 * constructor.
 */
package com.lorsator.uml.diagram;

import org.eclipse.uml2.uml.ActivityNode;

public abstract class NodePair {
	public ActivityNode source;
	public ActivityNode target;
	public NodePair (ActivityNode psource, ActivityNode ptarget) {
		this.source = psource;
		this.target = ptarget;
	}
}
