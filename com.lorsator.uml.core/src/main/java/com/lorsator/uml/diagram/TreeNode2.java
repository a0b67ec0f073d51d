/*
 * Generic tree node that holds an EndpointPair payload, a mutable child list and a parent link,
 * and prints its subtree as indented text.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.List;

public class TreeNode2<T>
{
	private List<TreeNode2<T>> children;	  
	private TreeNode2<T> parent;
	private EndpointPair<T> data;
	
	public TreeNode2(EndpointPair<T> data) 
	{
		this.children = new ArrayList<TreeNode2<T>>();
		this.data = data;
	}
	
	/**
	 * Does not set the child's parent; callers must call setParent to keep the links consistent.
	 */
	public void addChild(TreeNode2<T> child) 
	{		
		children.add(child);
	}
	
	public void addChild(int pos, TreeNode2<T> child) 
	{		
		children.add(pos, child);
	}
	
	public void removeChild(TreeNode2<T> child)
	{
		// Matches by equals; a node that is not a child throws, naming both data values.
		if (!children.remove(child)) 
		{
			throw new IllegalArgumentException(
				"Node '"+child.getData()+"' is not a child of "+getData());
		}
	}
	
	public void setParent(TreeNode2<T> parent)
	{
		this.parent = parent;
	}
	
	public List<TreeNode2<T>> getChildren()
	{
		return children;
	}
	
	public TreeNode2<T> getParent()
	{
		return parent;
	}
	
	public EndpointPair<T> getData()
	{
		return data;
	}
	
	@Override
	public String toString() 
	{
		StringBuffer str = new StringBuffer();
		appendTree(str, 0);
		return "\n*"+str.toString();
	}
	
	/**
	 * Each child starts a new line with one " |" per depth level and then " |_>". A root with
	 * child A, whose own child is B, gives "(root)\n |_>(A)\n | |_>(B)".
	 */
	private void appendTree(StringBuffer indent, int depth) 
	{
		indent.append("("+data+")");
		
		StringBuffer spaces = new StringBuffer("\n");
		for (int i = 0; i < depth; i++) spaces.append(" |");

		depth++;
		
		for (TreeNode2<T> child : children) 
		{
			indent.append(spaces);
			indent.append(" |_>");

			child.appendTree(indent, depth);
		}
	}
}
