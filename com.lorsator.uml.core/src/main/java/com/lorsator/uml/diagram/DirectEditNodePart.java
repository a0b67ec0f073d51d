package com.lorsator.uml.diagram;

import org.eclipse.gef.EditPolicy;

public class DirectEditNodePart extends WireLabelEditPart {


	/**
	 * Configure the edit policies
	 */
	public void createEditPolicies() {
			// allow the direct edition with the mouse
			installEditPolicy( EditPolicy.DIRECT_EDIT_ROLE, new LorsatorDirectEditPolicyImpl());
			// The direct edit policy is installed first, so a superclass policy for the same role
			// replaces it.
			super.createEditPolicies();

	}

	@Override
	public void onDirectEdit(){		
	}

	
}
