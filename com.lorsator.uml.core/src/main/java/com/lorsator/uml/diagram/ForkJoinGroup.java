/*
 * Groups a fork node and its join node, kept as the source and target of NodePair. It holds a list
 * of nested pairs and a list of activity nodes. Lookups scan the nested pairs and compare their
 * source by identity.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;

import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.JoinNode;

public class ForkJoinGroup extends NodePair {

	public ArrayList<NodePair> children = new ArrayList<NodePair>();
	public ArrayList<ActivityNode> nodes = new ArrayList<ActivityNode>();
	
	public ForkJoinGroup(ActivityNode fork, ActivityNode join) {
		super(fork, join);
	}
	
	public ForkNode getFork() {
		// The constructor accepts any ActivityNode, so this cast throws ClassCastException when
		// the source is not a ForkNode; getJoin behaves the same way.
		return (ForkNode)source;
	}
	
	public void setFork(ForkNode fork) {
		source = (ActivityNode)fork;
	}
	
	public JoinNode getJoin() {
		return (JoinNode)target;
	}
	
	public void setJoin(JoinNode join) {
		target = (ActivityNode)join;
	}

	
	public ArrayList<NodePair> getChildren() {
		return children;
	}

	
	/**
	 * Stores the given list itself, so later changes to it by the caller show up here; setNodes
	 * does the same.
	 */
	public void setChildren(ArrayList<NodePair> children) {
		this.children = children;
	}

	
	public ArrayList<ActivityNode> getNodes() {
		return nodes;
	}

	
	public void setNodes(ArrayList<ActivityNode> nodes) {
		this.nodes = nodes;
	}

	
	/**
	 * Checks only the sources of the nested pairs with ==, not equals, and not the nodes list; it
	 * keeps scanning after a match.
	 */
	public boolean containsNode(ActivityNode node) {
		boolean result = false;
		for (NodePair n : children) {
			if (n.source == node) {
				result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * Returns the last nested pair whose source is the node, or null when there is none.
	 */
	public NodePair findChild(ActivityNode node) {
		NodePair result = null;
		for (NodePair n : children) {
			if (n.source == node) {
				result = n;
			}
		}
		return result;
	}

}
