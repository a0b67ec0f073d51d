/*
 * Tree container policy of the outline that answers add, create and move-children requests with
 * null, so the outline accepts none of them.
 */
package com.lorsator.uml.standard;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.TreeContainerEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Lorsator's container edit policy of the tree edit parts of the outline. The outline only shows
 * the diagram: elements are created, added and moved in the diagram itself, so the tree offers no
 * command for these requests.
 */
public class LorsatorTreeContainerEditPolicy extends TreeContainerEditPolicy {

	/**
	 * A null command leaves the request unsupported, so GEF does not allow the drop in the tree.
	 */
	@Override
	protected Command getAddCommand(ChangeBoundsRequest request) {
		return null;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	@Override
	protected Command getMoveChildrenCommand(ChangeBoundsRequest request) {
		return null;
	}
}
