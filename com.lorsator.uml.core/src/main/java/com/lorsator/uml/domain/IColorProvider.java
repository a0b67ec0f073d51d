package com.lorsator.uml.domain;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.swt.graphics.Color;

/**
 * Supplies the colors used to draw graphical edit models.
 */
public interface IColorProvider {

	/**
	 * Returns the background color associated with a graphical edit model. The color returned
	 * from this method should represent a certain class element such as information 
	 * about how to color a class box background.
	 * @param element	The GraphicalEditModel the color relates to.
	 * @return Color	The background color to use.
	 */
	public Color getBackgroundColor(GraphicalEditModel element);

	/**
	 * Returns the color to use for a member in a "Compartment Member Edit Part". A class member could either be a attribute or operation
	 * @param model The model to color.
	 */
	public Color getVisilityColor(MemberEditModel model);

	/**
	 * Returns the foreground text color associated with a graphical edit model.
	 * @param element	The GraphicalEditModel the color relates to.
	 * @return Color	The foreground color to use.
	 */
	public Color getForegroundColor(GraphicalEditModel element);

}
