package com.lorsator.uml.ui.diagrams.menu;

import org.eclipse.jface.action.IMenuManager;

/**
 * A MenuContributor is something that contributes to a menu.
 */
public interface MenuContributor {
	/**
	 * Adds this contributor's items to the given menu. BasicMenuContributor rejects a null menu.
	 */
	public void contribute(IMenuManager menu);
}
