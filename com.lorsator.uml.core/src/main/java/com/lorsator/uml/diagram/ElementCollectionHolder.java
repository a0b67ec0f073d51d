/*
 * Pairs a collection of elements with a ChainedComparator in two public, settable fields. The
 * no-argument constructor starts with an empty ArrayList and a MemberOffsetComparator.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;

public class ElementCollectionHolder
{
	public Collection elements;
	public ChainedComparator model;
	
	public ElementCollectionHolder()
	{
		elements = new ArrayList(); 
		model = new MemberOffsetComparator();
	}
	
	public ElementCollectionHolder( Collection elements, ChainedComparator model )
	{
		// Both arguments are kept by reference without copying, so later changes to the caller's
		// collection show through getElements.
		this.elements = elements;
		this.model = model;
	}
	
	public void setElements(Collection elements) 
	{
		this.elements = elements;
	}
	
	public Collection getElements() 
	{
		return elements;
	}
	
	public void setModel(ChainedComparator model) 
	{
		this.model = model ;
	}
	
	public ChainedComparator getModel() 
	{ 
		return model; 
	}	

}
