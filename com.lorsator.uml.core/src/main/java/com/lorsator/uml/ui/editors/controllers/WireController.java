/*
 * Concrete wire controller: opening is allowed, and opening recomputes the wire model's bounds.
 */
package com.lorsator.uml.ui.editors.controllers;

public class WireController extends AbstractWireController
{
	@Override
	public boolean canOpenGroup()
	{
		return true;
	}	
	
	@Override
	public void performOpen()
	{
		getWireModel().refreshBounds();
	}	
}
