/*
 * Keeps a tree of named nodes whose child lists maintain each child's parent pointer: inserting
 * through the list sets the parent to the owning node, and removing clears it. Bulk add, remove
 * and retain calls throw, so no child enters or leaves without that update. Cloning copies the
 * subtree recursively.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Tree node. Type checked list containing nodes. Each node may have a parent.
 */
public class TreeNode2  extends ModelNode {
	/**
	 * Non-static inner list, so TreeNode2.this is the node owning it; that link is what add
	 * assigns as parent.
	 */
	private class MyArrayList extends ArrayList {
		private static final long serialVersionUID = 1L;

		public MyArrayList() {
		}

		public MyArrayList(int initialCapacity) {
			super(initialCapacity);
		}

		/**
		 * @see java.util.ArrayList#add(int, java.lang.Object)
		 */
		public void add(int index, Object element) {
			((TreeNode2) element).setParent(TreeNode2.this);
			// The cast and setParent run before insertion, so a non-TreeNode2 element throws
			// ClassCastException and a null one NullPointerException, leaving the list unchanged.
			super.add(index, element);
		}

		/**
		 * @see java.util.ArrayList#add(java.lang.Object)
		 */
		public boolean add(Object o) {
			((TreeNode2) o).setParent(TreeNode2.this);
			return super.add(o);
		}

		/**
		 * @see java.util.ArrayList#addAll(java.util.Collection)
		 */
		public boolean addAll(Collection c) {
			throw new UnsupportedOperationException();
		}

		/**
		 * @see java.util.ArrayList#addAll(int, java.util.Collection)
		 */
		public boolean addAll(int index, Collection c) {
			throw new UnsupportedOperationException();
		}

		/**
		 * @see java.util.ArrayList#remove(int)
		 */
		public Object remove(int index) {
			// get throws IndexOutOfBoundsException for a bad index before any parent is cleared.
			TreeNode2 node = (TreeNode2) get(index);
			if (node != null) {
				node.setParent(null);
			}
			return super.remove(index);
		}

		/**
		 * @see java.util.ArrayList#remove(java.lang.Object)
		 */
		public boolean remove(Object o) {
			((TreeNode2) o).setParent(null);
			// The parent is cleared before removal, even when o is not in the list and false is
			// returned.
			return super.remove(o);
		}

		/**
		 * @see java.util.ArrayList#removeAll(java.util.Collection)
		 */
		public boolean removeAll(Collection c) {
			throw new UnsupportedOperationException();
		}

		/**
		 * @see java.util.ArrayList#retainAll(java.util.Collection)
		 */
		public boolean retainAll(Collection c) {
			throw new UnsupportedOperationException();
		}

	}

	private TreeNode2 parent;
	private List childNodes = new MyArrayList();
	private boolean enabled;
	public static final String USED = "used";

	public TreeNode2(String name, boolean b) {
		setName(name);
		enabled = b;
	}

	public void setParent(TreeNode2 pParent) {
		parent = pParent;
	}

	/**
	 * Returns the parent of this object or null if this node has no parent
	 * 
	 * @return parent node, may be null
	 */
	public TreeNode2 getParent() {
		return parent;
	}

	public List getChildNodes() {
		return childNodes;
	}
	
	

	public void setEnabled(boolean b) {
		enabled = b;
	}
	public boolean isEnabled(){
		return enabled;
	}

	public Object clone() {
		TreeNode2 clone = (TreeNode2) super.clone();
		// clone.new binds the new list to the clone, so each deep-copied child added through it
		// gets the clone as parent rather than this node.
		clone.childNodes = clone.new MyArrayList(childNodes.size());
		for (Iterator iter = childNodes.iterator(); iter.hasNext();) {
			TreeNode2 element = (TreeNode2) iter.next();
			clone.getChildNodes().add(element.clone());
		}
		
		return clone;
	}

	public boolean equals(Object obj) {
		if (obj instanceof TreeNode2) {
			if (!super.equals(obj)) {
				return false;
			}
            TreeNode2 node = (TreeNode2) obj;
			boolean res = enabled == node.enabled;
			// Parents are compared by identity, so two nodes match only under the same parent
			// object, or when both have none.
			res = res && parent == node.parent;
			res = res && equalsNullSafe(childNodes,node.childNodes);
			return res;
		}
		return false;
	}
	
	/**
	 * Linear scan returning the first child whose name equals name, or null when none does.
	 */
	public static TreeNode2 findByName(List children, String name) {
		for (Iterator i=children.iterator(); i.hasNext(); ) {
			TreeNode2 element = (TreeNode2)i.next();
			if (element.getName().equals(name)) {
				return element;
			}
		}
		return null;
	}
}
