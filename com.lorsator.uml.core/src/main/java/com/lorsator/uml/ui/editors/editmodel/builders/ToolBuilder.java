package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Base for builders. Subclasses supply createModel, and the builders shown here ignore its
 * argument.
 */
public abstract class ToolBuilder {
	/**
	 * Creates the model for the given object
	 * @param model an object, typically a model object of some type.
	 * @return a GraphicalEditModel 
	 */
	public abstract GraphicalEditModel createModel(GraphicalEditModel model);

}
