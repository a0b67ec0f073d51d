/*
 * Holds an enabled flag plus child Toggles keyed by arbitrary objects, so toggles can nest into a
 * tree.
 */
package com.lorsator.uml.diagram;

import java.util.HashMap;

public class ObjectTable implements Toggle {

	public HashMap children = new HashMap();
	
	public boolean enabled;
	
	public ObjectTable(boolean enabled) {
		this.enabled = enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public Toggle getChild(Object key) {
		// Returns null when no child is stored under the key.
		return (Toggle) children.get(key);
	}
	
	public void putChild(Object key, Toggle node) {
		children.put(key, node);
	}
}
