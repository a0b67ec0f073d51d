/*
 * Creates the edit model for an object link wire through the shared factory, with manual routing
 * and a locked state set before it is handed back.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.pelteno.diagrams.RouterType;

public class ObjectLinkEditModelBuilder extends WireToolBuilder {

	public ObjectLinkEditModelBuilder() {
		super();
	}

	@Override
	public GraphicalEditModel createModel(GraphicalEditModel parentEditModel) {
		ObjectLinkEditModel objectLink = EditmodelFactory.INSTANCE.createObjectLink();
		objectLink.setRouterType(RouterType.MANUAL_LITERAL);
		// The link starts out locked; profile reference wires are set up the same way.
		objectLink.setLocked(true);
		return objectLink;
	}
}
