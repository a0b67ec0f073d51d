package com.lorsator.uml.diagram;

import org.eclipse.gef.GraphicalEditPart;

public class ConstrainedEditPart extends WireEndEditPart3 {
	
	/**
	 * The layout constraint associated with the wire label edit part.
	 */
	private final WireLabelLocator layoutConstraint;
	
	public static final int DEFAULT_SPACING = 10;
	
	/**
	 * initialize layout constraint
	 */
	public ConstrainedEditPart() {
		// One locator is created per part and reused on every refresh.
		layoutConstraint = new WireLabelLocator(this);
	}	
	
	/**
	 * Refreshes the visual representation.
	 */
	@Override
	public void refreshVisuals()
	{
		GraphicalEditPart parent = (GraphicalEditPart)getParent();
		// Skipped while the part has no parent.
		if (parent != null)
			parent.setLayoutConstraint(this, getFigure(), layoutConstraint);
	}	
}
