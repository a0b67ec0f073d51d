package com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.uml2.uml.editor.presentation.UMLActionBarContributor;

/**
 * This is the action bar contributor for UML 2 model editors.
 */
public class UML2LorsatorActionBarContributor extends UMLActionBarContributor {

	/**
	 * This creates an instance of the contributor.
	 */
	public UML2LorsatorActionBarContributor() {
		super();
	}

	/**
	 * Fills the context menu with the default contributions.
	 */
	@Override
	public void menuAboutToShow(IMenuManager menuManager) {
	  // Adds nothing of its own; the menu gets only the inherited UML editor contributions.
	  super.menuAboutToShow(menuManager);
	}

}
