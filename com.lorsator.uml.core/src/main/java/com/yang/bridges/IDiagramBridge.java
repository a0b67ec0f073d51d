/*
 * Adds a description, plus a readable and writable integer tag and string key, to each diagram.
 */
package com.yang.bridges;

public interface IDiagramBridge extends IGraphicalBridge {

	public String getDescription(Object diagram);
	public int getTag(Object diagram);
	public String getKey(Object diagram);
	public void setTag(Object diagram, int tag);
	public void setKey(Object diagram, String key);
}
