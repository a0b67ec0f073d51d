package com.lorsator.uml.resourceContent;

import org.eclipse.core.runtime.PlatformObject;

/**
 * The base class implementation of the extensions model objects.
 */
public class UMLAbstractNavigatorItem extends PlatformObject {
	/**
	 * The object's parent.
	 */
	private Object myParent;
	
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            The parent
	 */
	public UMLAbstractNavigatorItem(Object parent) {
		super();
		// The parent is stored as given and may be null. getParent returns it unchanged.
		myParent = parent;
	}

	/**
	 * Get the parent.
	 * 
	 * @return The parent or <code>null</code>
	 */
	public Object getParent() {
		return myParent;
	}
}
