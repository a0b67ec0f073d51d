package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Point;

/**
 * Activity item whose position and owning schema can be set.
 */
public interface ActivityParameterEditModel extends ActivityItemEditModel {

	void setPosition3(Point position);

	void setSchema(SchemaEditModel schema);

}
