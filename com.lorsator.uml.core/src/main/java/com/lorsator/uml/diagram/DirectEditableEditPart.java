package com.lorsator.uml.diagram;

/**
 * Edit part with a direct edit policy.
 */
public class DirectEditableEditPart extends WireLabelEditPart {

	/**
	 * install direct edit policy
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installed after the superclass policies, so it replaces any policy already under this
		// key.
		installEditPolicy("DirectEditPolicy", new TransitionDirectEditPolicy());
	}

	/**
	 * Does nothing on direct edit.
	 */
	@Override
	public void onDirectEdit() {

	}
}
