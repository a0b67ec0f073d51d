/*
 * EMF object for one bend point on a wire, holding a location, a size, a relative dimension and a
 * float weight, each with its own accessor.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;

public interface WireBendpoint extends EObject {
	Dimension getSize();

	Point getLocation();

	void setSizes(Dimension location, Dimension dimension);

	Dimension getRelativeDimension();

	void setWeight(float weight);

	float getWeight();

	void setRelativeDimension(Dimension dimension);

	void setLocation(Point point);

	void setSize(Dimension dimension);
}
