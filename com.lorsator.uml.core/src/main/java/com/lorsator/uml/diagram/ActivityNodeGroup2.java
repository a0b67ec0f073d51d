/*
 * Holds a run of activity nodes bounded by an inherited source and target, with the nodes between
 * them in nodes and nested pairs in children. merge chains a second group onto the end of this one
 * by turning the two meeting ends into interior nodes. All lookups compare nodes by reference, not
 * with equals.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;

import org.eclipse.uml2.uml.ActivityNode;

public class ActivityNodeGroup2 extends NodePair {

	public ActivityNodeGroup2(ActivityNode s, ActivityNode t) {
		super(s, t);
		nodes = new ArrayList<ActivityNode>();
		children = new ArrayList<NodePair>();
	}

	public ActivityNode getSource() {
		return source;
	}

	public void setSource(ActivityNode source) {
		this.source = source;
	}

	public ActivityNode getTarget() {
		return target;
	}

	public void setTarget(ActivityNode target) {
		this.target = target;
	}

	public ArrayList<ActivityNode> getNodes() {
		return nodes;
	}

	public void setNodes(ArrayList<ActivityNode> nodes) {
		this.nodes = nodes;
	}

	/**
	 * Returns true if the node is the source, the target or any interior node, compared with ==. A
	 * null or empty list leaves only the two ends to match.
	 */
	public boolean containsNode(ActivityNode node) {
		boolean inlist = false;
		if (node == source || node == target)
			inlist = true;

		if (nodes == null || nodes.size() < 1)
			return inlist;
		else {
			for (ActivityNode n : nodes) {
				if (n == node)
					inlist = true;
			}
			return inlist;
		}
	}
	
	public boolean hasChild(ActivityNode s)
	{
		boolean haschild=false;
		for(NodePair np:children)
		{
			if(np.source==s)
				haschild=true;
		}
		return haschild;
	}
	
	/**
	 * Matches children by reference on their source. If several children share that source, the
	 * last one wins; if none match, the result is null.
	 */
	public NodePair getChild(ActivityNode s)
	{
		NodePair child=null;
		for(NodePair np:children)
		{
			if(np.source==s)
				child=np;
		}
		return child;
	}

	/**
	 * Example: A->B with [x] merged with C->D with [y] gives A->D with [x, B, C, y], plus act2's
	 * children. Both node lists must be non-null.
	 */
	public void merge(ActivityNodeGroup2 act2) {
		nodes.add(target);
		nodes.add(act2.getSource());

		if (act2.getNodes().size() > 0) {
			for (ActivityNode an : act2.getNodes()) {
				nodes.add(an);
			}
		}
		
		if(act2.children.size()>0)
		{
			for(NodePair an: act2.children)
			{
				children.add(an);
			}
		}
		this.target = act2.getTarget();
	}

	public ArrayList<ActivityNode> nodes;
	public ArrayList<NodePair> children;
}
