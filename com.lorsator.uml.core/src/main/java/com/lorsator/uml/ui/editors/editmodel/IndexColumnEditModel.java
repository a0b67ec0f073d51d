/*
 * Aggregate model for one index column with a Direction and an integer position.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface IndexColumnEditModel
extends AggregateEditModel 
{
	public void setDirection(Direction direction);

	public Direction getDirection();

	public void setPosition(int position);

	public int getPosition();

}
