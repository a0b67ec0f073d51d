/*
 * Pairs a decision node with its merge node and keeps, next to a label, the list of branch pairs
 * and the activity nodes in the group. Both branch lookups compare each branch's source to the
 * given node by identity.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;

import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.MergeNode;

public class ActivityNodeGroup extends NodePair {

	public String label;
	public ArrayList<NodePair> branches;
	public ArrayList<ActivityNode> nodes;
	
	/**
	 * Source and target are cast here, so a node that is not a DecisionNode or MergeNode fails
	 * with ClassCastException at construction.
	 */
	public ActivityNodeGroup(ActivityNode source,ActivityNode target,String label) {
		super(source,target);
		this.label = label;
		 this.source = (DecisionNode) source;
		 this.target = (MergeNode) target;
		 branches = new ArrayList<NodePair>();
		 nodes = new ArrayList<ActivityNode>();
	}
	
	public DecisionNode getDecisionNode() {
		return (DecisionNode) source;
	}
	
	public void setDecisionNode(DecisionNode n) {
		 source = n;
	}
	
	public MergeNode getMergeNode() {
		return (MergeNode) target;
	}
	
	public void setMergeNode(MergeNode n2) {
		 target = n2;
	}
	
	public ArrayList<NodePair> getBranches() {
		return branches;
	}
	
	public void setBranches(ArrayList<NodePair> b) {
		branches = b;
	}
	
	public ArrayList<ActivityNode> getNodes() {
		return nodes;
	}
	
	public void setNodes(ArrayList<ActivityNode> n) {
		nodes = n;
	}
	
	public boolean hasBranchFor(ActivityNode node) {
		boolean result = false;
		for(NodePair b : branches) {
			if(b.source == node) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * The loop never stops early, so when several branches share the source the last one is
	 * returned; with no match the result is null.
	 */
	public NodePair findBranch(ActivityNode node) {
		NodePair result = null;
		for(NodePair b : branches) {
			if(b.source == node) {
				result = b;
			}
		}
		return result;
	}
	
}
