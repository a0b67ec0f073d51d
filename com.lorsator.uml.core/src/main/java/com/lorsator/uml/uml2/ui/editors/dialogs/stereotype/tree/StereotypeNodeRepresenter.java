/*
 * Wraps a Node so tree and table rows can show it as a pair of strings. getFirst renders the node
 * through the stereotype string representer, and getSecond renders its parent, or null when there
 * is none. The static helpers go the other way, from a TreeNode2 entry back to its Node, and
 * gather related kind-1 nodes.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree;

import com.lorsator.uml.diagram.EndpointPair;
import com.lorsator.uml.diagram.TreeNode2;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.PropertyNode;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeComposite;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNode;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper class for Nodes for use in tables and trees.
 */
public class StereotypeNodeRepresenter implements EndpointPair<String>
{
	private Node node;

	public StereotypeNodeRepresenter(Node node)
	{
		this.node= node;
	}

	public String getFirst()
	{
		return StereotypeComposite.STEREOTYPE_STRING_REPRESENTER.represent(node);
	}

	public String getSecond()
	{
		return (node.getParent() == null) ? null :
				StereotypeComposite.STEREOTYPE_STRING_REPRESENTER.represent(node.getParent());
	}

	@Override
	public String toString()
	{
		return getFirst();
	}

	public Node getNode()
	{
		return node;
	}

	/** Given a tree entry, return the node associated with it. */
	public static Node nodeOf(TreeNode2<String> treeItem)
	{
		// The entry's data must be a StereotypeNodeRepresenter, or the cast throws
		// ClassCastException.
		return ((StereotypeNodeRepresenter) treeItem.getData()).getNode();
	}

	/** Given a tree entry, return the parent Nodes of kind 1 related to it. */
	@SuppressWarnings("unchecked")
	public static List<Node> childNodesOf(TreeNode2<String> treeItem)
	{
		List<Node> result= new ArrayList<Node>();
		Node parent= nodeOf(treeItem);

		if (parent instanceof StereotypeNode)
		{
			List<TreeNode2<String>> children= treeItem.getChildren();

			// The parent of each child's node is added when it is of kind 1, with no removal of
			// repeats, so children sharing a parent add it once each.
			for (TreeNode2<String> child : children)
			{
				Node node= nodeOf(child).getParent();
				if (node.getKind() == 1)
				{
					result.add(node);
				}
			}

			// A childless stereotype node of kind 1 yields itself.
			if (children.size() == 0 && parent.getKind() == 1)
			{
				result.add(parent);
			}

			return result;
		}
		else if (parent instanceof PropertyNode)
		{
			// A property node yields its own parent, and only when that parent is of kind 1.
			if (parent.getParent().getKind() == 1)
			{
				result.add(parent.getParent());
			}
			return result;
		}

		return result;
	}
}
