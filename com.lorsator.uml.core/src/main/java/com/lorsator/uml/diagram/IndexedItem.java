/*
 * A ConfigurationBase that carries an integer index callers can set and read.
 */
package com.lorsator.uml.diagram;

public interface IndexedItem extends ConfigurationBase
{
	public void setIndex(int index);
	
	public int getIndex();
}
