/*
 * Extends the graphical bridge with schema queries on wire participants, model objects and shown
 * dependency suppliers, plus marking child wires auto-located.
 */
package com.pelteno.bridges;

public interface ISchemaBridge extends IGraphicalBridge
{
	public boolean hasWireParticipants(Object schema, Object parent);
	public Object getModelObject(Object object);
	public Object[] getShownDependencySuppliers(Object object);
	public void setAllWiresChildrenAutoLocated(Object schema);
}
