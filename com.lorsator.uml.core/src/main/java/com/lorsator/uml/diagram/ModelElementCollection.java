/*
 * An ElementCollectionHolder subtype that adds no behaviour; the two-argument constructor passes
 * the collection and comparator straight to the superclass.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

public class ModelElementCollection extends ElementCollectionHolder
{
	public ModelElementCollection()
	{
	}
	
	public ModelElementCollection(Collection list, ChainedComparator sort)
	{
		super(list, sort);
	}
}
