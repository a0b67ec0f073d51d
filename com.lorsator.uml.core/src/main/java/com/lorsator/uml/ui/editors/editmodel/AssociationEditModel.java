/*
 * Declares what an association wire adds to its wire and stereotype contracts: connection checks,
 * a position, a display preference, stereotype indexing and the UML property at each end.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Property;

/**
 * Interface for association edit model
 */

public interface AssociationEditModel extends WireEditModel, StereotypableElement {

	boolean isConnected();

	boolean canConnect(GraphicalEditModel source, GraphicalEditModel target);

	void setPosition(Point position);

	void setPreference(DiagramAssociationPreference preference);

	DiagramAssociationPreference getPreference();

	int getStereotypeCount();

	void setDefaultStereotypeIndex(int index);

	/**
	 * Takes the graphical model at one end of the association and yields the UML property for that
	 * end.
	 */
	public Property getEndProperty(GraphicalEditModel type);
}
