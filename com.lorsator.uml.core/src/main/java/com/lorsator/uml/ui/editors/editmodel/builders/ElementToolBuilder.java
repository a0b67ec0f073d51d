/*
 * Shared base for tools that drop a single element onto a diagram. isCreatable checks the target
 * in order: a visible target is refused, then a schema target must pass isSchemaSupported, then a
 * license-locked diagram is refused. createCommand builds the default creation command. Subclasses
 * narrow the rules by overriding isSchemaSupported, or change the command by overriding
 * createCommand.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.AbstractDiagramCommand;
import com.lorsator.uml.diagram.CreateElementCommand3;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.license.LicenseLimitation;

import org.eclipse.gef.requests.CreateRequest;

public abstract class ElementToolBuilder extends ToolBuilder
{
	public boolean isCreatable(GraphicalEditModel targetModel)
	{
		if (targetModel.isVisible())
			return false;

		// Only schema targets go through the schema check. Any other target goes straight to the
		// license test.
		if (targetModel instanceof SchemaEditModel)
		{
			SchemaEditModel smodel = (SchemaEditModel) targetModel;
			if (!isSchemaSupported(smodel))
			{
				return false;
			}
		}
		
		// The license check runs last, so a locked diagram refuses creation even when every
		// earlier test has passed.
		if (LicenseLimitation.isDiagramLocked(KernelBridge.instance, targetModel))
			return false;

		return true;
	}
	
	/**
	 * Default command for dropping an element. The label is read from resource entry 247, the same
	 * entry the decision and end builders use.
	 */
	public AbstractDiagramCommand createCommand(CreateRequest request, GraphicalEditModel targetModel)
	{
		CreateElementCommand3 command = new CreateElementCommand3(request, targetModel);
		command.setLabel(UMLResources.getString(247));
		return command;
	}

	/**
	 * By default a schema is supported exactly when it accepts children. Overrides are expected to
	 * call this first.
	 */
	public boolean isSchemaSupported(SchemaEditModel schema) 
	{
		return schema.acceptsChildren();
	}
}
