/*
 * Declares one operation that binds a schema edit model to a JDT type, on top of the
 * CompartmentOwner contract.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IType;

public interface SchemaEditModelBinder extends CompartmentOwner {
	void bindSchemaType(SchemaEditModel schemaEditModel, IType schemaType) ;
}
