/*
 * Supplies the connection tool for dependency wires and is the base for the stereotyped dependency
 * builders. Those builders call createModel here first and then set their own title and status.
 * Source checks add to the wire builder's rules: ports are always accepted, and schema containers
 * only when they accept children.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.pelteno.diagrams.AnchorType;

public class DependencyEditModelBuilder extends WireToolBuilder 
{
	@Override
	public boolean isValidSource(GraphicalEditModel source)
	{
		// The inherited wire rules come first, so a source rejected there is never accepted here.
		if (!super.isValidSource(source))
			return false;

		if (source instanceof PortEditModel) 
			return true;
		
		// For a schema source, the result depends on whether it takes children. For example, a
		// container whose acceptsChildren is false cannot start a dependency.
		if (source instanceof SchemaEditModel)
			return ((SchemaEditModel)source).acceptsChildren();

		return true;
	}
	
	@Override
	public GraphicalEditModel createModel(GraphicalEditModel targetModel)
	{
		// The routing style is read from the preferences each time a model is built, so a changed
		// preference affects only dependencies created afterwards.
		DependencyEditModel emodel = EditmodelFactory.INSTANCE.createDependency();
		emodel.setRouterType(UMLPreferences.getRouterDependency());
		emodel.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		emodel.setLocked(true);

		return emodel;
	    
	}	
}
