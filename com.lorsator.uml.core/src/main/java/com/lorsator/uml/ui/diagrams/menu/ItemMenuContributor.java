package com.lorsator.uml.ui.diagrams.menu;

/**
 * A menu contributor whose id can be used as the anchor for other contributors.
 */
public interface ItemMenuContributor extends MenuContributor {
	/**
	 * In addition to being the 'anchorID' of a menu that this MenuContributor
	 * can be added to, this label text should also be the id of the action that 
	 * this MenuContributor will add to the menu.
	 */
	String getLabelText();
}
