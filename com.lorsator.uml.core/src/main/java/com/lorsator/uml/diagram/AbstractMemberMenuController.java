package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.AbstractMemberController;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base for member controllers whose activation opens the Java editor instead of producing an edit.
 */
public abstract class AbstractMemberMenuController extends
        AbstractMemberController {

    /**
     * Doesnt create any command, but simply opens the element in editor
     */
    @Override
    public Command getCommand() {
        openInJavaEditor();
        // Null tells GEF there is nothing to execute or undo.
        return null;
    }

    /**
     * Overridden to add some menus specific only to class members
     */
    @Override
    public void buildContextMenu(IMenuManager menuManager) {
        super.buildContextMenu(menuManager);
        addRevealMenu(menuManager);
        addOpenSourceMenu(menuManager);
    }
}
