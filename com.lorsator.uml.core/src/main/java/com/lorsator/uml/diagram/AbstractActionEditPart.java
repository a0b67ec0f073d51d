/*
 * Base for node edit parts that give themselves their own connection anchor provider, add an open
 * action and a separator to the context menu, and install group, selection-colour and
 * wire-connection policies over the superclass's.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public abstract class AbstractActionEditPart extends AbstractNodeEditPart {

	// constructor
	public AbstractActionEditPart() {
		this.setNodeEndProvider(new ConnectionAnchorFactory2(this));
	}

	/**
	 * The superclass's entries come first, so the open action and separator follow them; running
	 * the action calls onOpenRequest.
	 */
	@Override
	public void contribute(IMenuManager manager) {
		super.contribute(manager);
		Action action = new Action(getActionText(), null) {
			public void run() {
				onOpenRequest();
			}
		};
		action.setToolTipText(getActionToolTip());
		manager.add(action);
		manager.add(new Separator());
	}

	public String getActionText() {
		return UMLResources.getString(355);
	}

	public String getActionToolTip() {
		return UMLResources.getString(355);
	}

	/**
	 * Installed after the superclass's policies, so each replaces any policy it put under the same
	 * role key.
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
		installEditPolicy("Selection Feedback",
				new SelectionColorFigure());
		installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
	}

}
