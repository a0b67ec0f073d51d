/*
 * Label model with a hidden flag and the anchor type, distance and angle that LabelAnchorType
 * reads when placing the label.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface LabelEditModel
extends LabelObjectEditModel 
{
	public void setAnchorType(LabelAnchorType anchorType);

	public LabelAnchorType getAnchorType();

	public void setHidden(boolean isHidden);

	public boolean isHidden();

	public void setDistance(double distance);

	public double getDistance();

	public void setAngle(double angle);

	public double getAngle();

}
