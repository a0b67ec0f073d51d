/*
 * An activation nested under a parent activation, with a default spacing constant plus setters and
 * getters for its parent and its draw2d position.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Point;

public interface SubActivationEditModel
	extends AbstractActivationEditModel
{
	public static final int DEFAULT_SPACING = 10;


	public void setParentActivation(AbstractActivationEditModel parentActivation);

	public AbstractActivationEditModel getParentActivation2();


	public void setPosition2(Point position);

	public Point getPosition();

}
