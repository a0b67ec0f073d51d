/*
 * Wraps a JFace Separator as a contributor so menu groups can insert divider lines or named group
 * markers among their children; addLinkMenu always returns true, so a separator is offered on
 * every build.
 */
package com.lorsator.uml.ui.diagrams.menu;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class SeparatorContributor extends BasicMenuContributor {

    private String groupName;

    public SeparatorContributor() {
        this( (String) null, false);
    }

    public SeparatorContributor(String id, boolean b) {
        super( id,b, new Separator());
    }

    public SeparatorContributor(String name) {
        // Sets only the separator's group name; the contributor id passed on is null.
        this(name,(String)null,false);
    }

    public SeparatorContributor(String name, String id, boolean b) {
        super(id, b, new Separator(name));
    }

    @Override
    public boolean addLinkMenu(IMenuManager manager) {
        return true;
    }
}
