/*
 * Serves a tree viewer from Node objects. A node's children come back as a fresh array built from
 * its child list, and its parent comes from its own parent link. Any other element type fails the
 * cast.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorTreeContentProvider;
import com.lorsator.uml.util.Node;

/**
 * Content of a tree of Node elements, such as the package, class and operation tree of
 * ProjectTreeDialog. The top-level rows are the children of the input node.
 */
public final class StereotypeTreeContentProvider2 extends LorsatorTreeContentProvider
{
	public Object[] getChildren(Object element)
	{
		return ((Node) element).getChildren().toArray();
	}

	public Object getParent(Object element)
	{
		return ((Node) element).getParent();
	}
}
