/*
 * Creates GEF edit parts for diagram models. Wires go through the connection registry and all
 * other models through the node registry. The registry's dispatch only builds a part, so both
 * methods attach the model to the part afterwards. When no registry visit method matches, the
 * caller gets null.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;

/**
 * Base of the diagram edit-part factories. A subclass supplies two registries: the node registry
 * builds the edit parts of nodes, the connection registry those of wires. The registry visit
 * methods only create the parts; this class hands each part its model.
 */
public abstract class AbstractEditPartFactory implements WireEditPartFactory {

	/**
	 * Registry whose visit methods create the node edit parts
	 */
	public abstract ControllerFactory getNodeRegistry();

	/**
	 * Registry whose visit methods create the connection edit parts
	 */
	public abstract ControllerFactory getConnectionRegistry();

	/**
	 * Wires go to the connection registry, every other model to the node registry. A model no
	 * registry handles gets no edit part (null).
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		// Wires are tested first, so a wire model never reaches the node registry.
		if (model instanceof WireEditModel) {
			return createConnectionEditPart((WireEditModel) model);
		}
		// A model that is not a wire must be an EObject; anything else fails on this cast with
		// ClassCastException.
		EditPart part = (EditPart) getNodeRegistry().dispatch((EObject) model);
		if (part != null) {
			// setModel is called here because the registry creates the part without its model, and
			// GEF needs the model before it uses the part.
			part.setModel(model);
		}
		return part;
	}

	public ConnectionEditPart createConnectionEditPart(WireEditModel wire) {
		// Unlike createEditPart, this can be called directly with a wire, and it gives null when
		// the connection registry has no matching visit method.
		ConnectionEditPart part = (ConnectionEditPart) getConnectionRegistry().dispatch(wire);
		if (part != null) {
			part.setModel(wire);
		}
		return part;
	}
}
