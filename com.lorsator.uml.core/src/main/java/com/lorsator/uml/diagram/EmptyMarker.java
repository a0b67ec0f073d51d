/*
 * A class with no fields and no behaviour beyond an empty public constructor.
 */
package com.lorsator.uml.diagram;

public class EmptyMarker
{
	public EmptyMarker()
	{
	}
}
