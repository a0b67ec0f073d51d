/*
 * Schema queries for shown dependency suppliers, an element's model object, and wire participants.
 */
package com.yang.bridges;

public interface ISchemaBridge extends IGraphicalBridge {


	public Object[] getShownDependencySuppliers(Object obj);
	
	public Object getModelObject(Object obj);
	
	public boolean hasWireParticipants(Object association, Object model);

	
}
