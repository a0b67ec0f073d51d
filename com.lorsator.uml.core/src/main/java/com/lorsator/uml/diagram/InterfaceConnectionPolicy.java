/*
 * Restricts the inherited handling of a node's wires to interfaces of kind CLASSIFIER. For any
 * other kind, setHighlighted returns without calling the WireRouter version.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;

/**
 * Wire layout of an interface node. An interface drawn as a classifier box spreads the ends of
 * its wires like any node; an interface drawn as a symbol (provided, required, connection) keeps
 * every wire on its symbol, so its wire ends are not laid out.
 */
public class InterfaceConnectionPolicy extends WireRouter {

	@Override
	public void setHighlighted(AbstractNodeEditPart nodePart, boolean requireHighlight) {
		InterfaceEditModel model = (InterfaceEditModel) nodePart.getModel();
		// The cast expects the node part's model to be an InterfaceEditModel; any other model
		// throws ClassCastException.
		if (model.getKind() != InterfaceKind.CLASSIFIER)
			return;
		super.setHighlighted(nodePart, requireHighlight);
	}
}
