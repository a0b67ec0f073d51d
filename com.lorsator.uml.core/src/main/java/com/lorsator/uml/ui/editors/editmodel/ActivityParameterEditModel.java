package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.Parameter;

/**
 * Activity item whose position and owning schema can be set.
 */
public interface ActivityParameterEditModel extends ActivityItemEditModel {

	void setPosition3(Point position);

	void setSchema(SchemaEditModel schema);

	/**
	 * The UML Parameter of the activity parameter node behind the model.
	 */
	Parameter getParameter();

}
