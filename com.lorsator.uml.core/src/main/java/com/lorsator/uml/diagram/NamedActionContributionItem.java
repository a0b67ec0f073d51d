package com.lorsator.uml.diagram;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;

/**
 * Extends regular contribution item by providing
 * {@link #toString()} overriding that returns the action text.
 */
public class NamedActionContributionItem extends ActionContributionItem {

	/**
	 * Constructor.
	 * Action must have an id
	 * 
	 * @param action action to encapsulate
	 * 
	 * @throws IllegalArgumentException if the id of <code>action</code>
	 * is <code>null</code>
	 */
	public NamedActionContributionItem(IAction action) {
		super(action);

		// The check follows super(action) because Java requires the superclass constructor call
		// first.
		if (action.getId() == null) {
			throw new IllegalArgumentException("id can't be null: " + action);
		}
	}
	
	@Override
	public String toString() {
		// Shows the action's text instead of the default object description.
		return getAction().getText();
	}

}
