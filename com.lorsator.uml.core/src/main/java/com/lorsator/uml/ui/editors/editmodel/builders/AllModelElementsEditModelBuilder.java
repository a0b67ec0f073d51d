/*
 * Tool builder whose createModel returns null for any container.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class AllModelElementsEditModelBuilder extends ElementToolBuilder {

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel container) {
		return null;
	}
}
