/*
 * Extends the graphical bridge with an integer tag, a string key and a description for each
 * object.
 */
package com.pelteno.bridges;

public interface IDiagramBridge extends IGraphicalBridge
{
	void setTag(Object object, int mode);
	public int getTag(Object object);
	
	void setKey(Object object, String mode);
	public String getKey(Object object);

	public String getDescription(Object object);
}
