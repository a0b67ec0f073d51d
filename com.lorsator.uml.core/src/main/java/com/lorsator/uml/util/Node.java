/*
 * Models a tree node that holds a name, an integer kind, an optional UML stereotype and a small
 * property map. Children live in a list that sets each added node's parent to this node and clears
 * it on removal, so parent links follow single add and remove calls. Bulk add, remove and retain
 * calls throw UnsupportedOperationException. Properties are kept in two parallel arrays, keys and
 * values, which are copied whenever a key is added or removed.
 */
package com.lorsator.uml.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Stereotype;

/**
 * A named node in a tree, with a kind, an optional stereotype and key/value properties.
 */
public class Node {

	/**
	 * Child list that keeps the parent link of its elements up to date.
	 */
	private class MyArrayList extends ArrayList<Node> {

		private static final long serialVersionUID = 1L;

		@Override
		public void add(int index, Node e) {
			e.setParent(Node.this);
			super.add(index, e);
		}

		@Override
		public boolean add(Node o) {
			o.setParent(Node.this);
			return super.add(o);
		}

		@Override
		public boolean addAll(Collection c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean addAll(int index, Collection c) {
			throw new UnsupportedOperationException();
		}

		/**
		 * The node is fetched before removal so its parent link can be cleared. An out-of-range
		 * index throws from get before anything changes.
		 */
		@Override
		public Node remove(int index) {
			Node node = get(index);
            if (node != null){
            	node.setParent(null);
            }    
			return super.remove(index);
		}

		@Override
		public boolean remove(Object o) {
			((Node)o).setParent(null);
			return super.remove(o);
		}

		@Override
		public boolean removeAll(Collection c) {
			throw new UnsupportedOperationException();
		}

		@Override
		public boolean retainAll(Collection c) {
			throw new UnsupportedOperationException();
		}

	}

	/**
	 * getChildren returns this list itself, so callers' add and remove calls go through
	 * MyArrayList and keep parent links updated.
	 */
	private List children = new MyArrayList();

	private Node parent;

	public String name;
	private String[] keys;
	private Object[] values;
	private int kind;
	private Stereotype stereotype;

	public Node() { }
	
	public Node(int nodeKind) { 
		this(nodeKind, null);
	}
	
	public Node(int nodeKind, Stereotype s) {
		kind = nodeKind;
		stereotype = s;
	}

	/**
	 * A linear search that returns the first child whose name equals childName. Children with a
	 * null name never match.
	 */
	public Node findChild(String childName) {
		if (childName == null)
			return null;

		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			Node n = (Node) it.next();
			if (childName.equals(n.getName()))
				return n;
		}
		return null;
	}

	public List getChildren() {
		return children;
	}

	/**
	 * Sets a property; a null value removes it.
	 */
	public void setProperty(final String key, final Object value) {
		// Removal finds the key's slot, then copies the arrays around it. For example, removing b
		// from keys [a, b, c] copies a, then copies c into index 1, giving [a, c]. Removing the
		// only key resets both arrays to null, and an absent key is ignored.
		if (value == null) {
			if (keys == null)
				return;
			int i;
			for (i = 0; i < keys.length; i++)
				if (keys[i].equals(key))
					break;
			if (i == keys.length)
				return;
			if (keys.length == 1) {
				keys = null;
				values = null;
			} else {
				String[] newKeys = new String[keys.length - 1];
				Object[] newValues = new Object[values.length - 1];
				System.arraycopy(keys, 0, newKeys, 0, i);
				System.arraycopy(keys, i + 1, newKeys, i, newKeys.length - i);
				System.arraycopy(values, 0, newValues, 0, i);
				System.arraycopy(values, i + 1, newValues, i, newValues.length
						- i);
				keys = newKeys;
				values = newValues;
			}
			return;
		}
		if (keys == null) {
			keys = new String[] {key};
			values = new Object[] {value};
			return;
		}
		// An existing key is overwritten in place. A new key grows both arrays by one at the end,
		// so properties keep insertion order.
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				values[i] = value;
				return;
			}
		}
		String[] newKeys = new String[keys.length + 1];
		Object[] newValues = new Object[values.length + 1];
		System.arraycopy(keys, 0, newKeys, 0, keys.length);
		System.arraycopy(values, 0, newValues, 0, values.length);
		newKeys[keys.length] = key;
		newValues[values.length] = value;
		keys = newKeys;
		values = newValues;
	}

	/**
	 * Returns null both for an unset key and for one cleared by setting null, since setting null
	 * removes the entry.
	 */
	public Object getProperty(String key) {
		if (keys == null)
			return null;
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key))
				return values[i];
		}
		return null;
	}

	public void setName(String s) {
		name = s;
	}

	public String getName() {
		return name;
	}

	public void setParent(Node n) {
		parent = n;
	}

	public Node getParent() {
		return parent;
	}

	public int getKind() {
		return kind;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	public Stereotype getStereotype() {
		return stereotype;
	}

}
