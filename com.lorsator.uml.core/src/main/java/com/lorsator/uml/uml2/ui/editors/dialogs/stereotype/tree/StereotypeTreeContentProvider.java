/*
 * Feeds the tree: a List input yields its elements as roots, and any other element must be a
 * TreeNode2 whose children are returned; getParent returns null for every element.
 */
package com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree;

import com.lorsator.uml.diagram.TreeNode2;
import com.lorsator.uml.standard.LorsatorTreeContentProvider;

import java.util.List;

public final class StereotypeTreeContentProvider extends LorsatorTreeContentProvider
{
	@SuppressWarnings("unchecked")
	public Object[] getChildren(Object element)
	{
		if (element instanceof List)
		{
			return ((List) element).toArray();
		}

		TreeNode2<String> treeItem= (TreeNode2<String>) element;

		return treeItem.getChildren().toArray();
	}

	public Object getParent(Object element)
	{
		return null;
	}
}
