package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

/**
 * Base for connection builders. Subclasses call these checks first and only add further
 * rejections, so any rule placed here applies to all of them.
 */
public abstract class WireToolBuilder extends ToolBuilder {
	/**
	 * Whether the given object supports a Wire from the given source to the given target.
	 * @param source an object, typically a model object of some type.
	 * @param target another object, typically a model object of some type.
	 * @return whether this builder supports creating a Wire between the source and target
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (target.isVisible())
			return false;
		return true;
	}

	public boolean isValidSource(GraphicalEditModel model) {
		if (model.isVisible())
			return false;
		return true;
	}

}
