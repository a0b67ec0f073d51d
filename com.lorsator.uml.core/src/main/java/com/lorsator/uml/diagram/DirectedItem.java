package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.Direction;

/**
 * Adds a Direction and an integer rank on top of ConfigurationBase.
 */
public interface DirectedItem extends ConfigurationBase
{
    /**
     * Sets the direction of the object
     *@param direction 
     */
    public void setDirection(Direction direction);

    /**
     * Gets the direction of the object
     */
    public Direction getDirection();

    /**
     * Sets the rank/order of the nodes
     *@param rank
     */
    public void setRank(int rank);

    /**
     * Gets the rank/order of the nodes
     */
    public int getRank();
}
