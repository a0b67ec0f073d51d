package com.lorsator.uml.support;

import java.util.Iterator;
import java.util.List;

/**
 * Named node whose children are cloned along with it and compared in equals.
 */
public class ModelNode implements Cloneable {

	/**
	 * This element's children.
	 */
	public List children = new UniqueIdList(10);

	/**
	 * This element's ID.
	 */
	private String id;

	/**
	 * This element's name.
	 */
	private String name;

	public static final String NAME_KEY = "name";
	public static final String ID_KEY = "id";

	/**
	 * Sets this element's name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the element name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the children.
	 */
	public List getChildren() {
		return children;
	}

	/**
	 * Matches on each child's id, not its name, and returns the first hit or null. Every child
	 * must be a ConfigItem with a non-null id.
	 */
	public ConfigItem findChildByName(String name) {
		ConfigItem result = null;
		int N = children.size();
		for (int i = 0; i < N; ++i) {
			ConfigItem item = (ConfigItem) children.get(i);
			if (item.getId().equals(name)) {
				result = item;
				break;
			}
		}
		return result;
	}

	/**
	 * Sets this element's ID.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the element ID.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Checks if this equals that given object.
	 */
	public boolean equals(Object that) {
		// Name and id are compared null-safely. Children are compared with list equality, so order
		// matters.
		boolean result = that instanceof ModelNode;
		if (result) {
			ModelNode thatObject = (ModelNode) that;
			result = false;
			if (equalsNullSafe(name, thatObject.name)
					&& equalsNullSafe(id, thatObject.id)
					&& children.equals(thatObject.children)) {
				result = true;
			}
		}
		return result;
	}

	public String toString() {
		return name;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		try {
			// super.clone shares the children list, so a new list is built from a clone of each
			// child. The original and the copy then share no children.
			ModelNode copy = (ModelNode) super.clone();
			int N = children.size();
			copy.children = new UniqueIdList(N);
			Iterator iter = children.iterator();
			for (; iter.hasNext(); copy.getChildren().add(
					((ConfigItem) iter.next()).clone()))
				;
			return copy;
		} catch (CloneNotSupportedException e) {
			// This cannot happen because the class implements Cloneable.
			throw new Error(e.getMessage());
		}
	}

	/**
	 * Checks if that object is equal to that object taking into account null
	 * references.
	 */

	public boolean equalsNullSafe(Object one, Object two) {
		boolean result;
		// Two nulls count as equal. A single null never does.
		if (one == null && two == null) {
			result = true;
		} else if (one == null || two == null) {
			result = false;
		} else {
			result = one.equals(two);
		}
		return result;
	}
}
