/*
 * A context-menu group that contributes one action under the hide-all-Javadoc label. Running the
 * action builds an AddJavaDocAction from the stored menu provider with false and executes it at
 * once.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.action.Action;

public class HideJavadocMenuGroup extends MenuGroupContributor
{
    public HideJavadocMenuGroup(SelectionDependentContextMenuProvider aContextMenuProvider)
    {
        super(HIDE_ALL_JAVADOC_LABEL, "item-add-javadoc-menu");
        menuProvider = aContextMenuProvider;
        setAction(new Action(HIDE_ALL_JAVADOC_LABEL, SystemResourcesManager.noteHideIcon)
        {
            public void run()
            {
                AddJavaDocAction mAction = new AddJavaDocAction(menuProvider, false);
                mAction.execute();
            }
        });
    }

    /**
     * Static, so the label is looked up once when the class is initialised and shared by every
     * instance.
     */
    private static final String HIDE_ALL_JAVADOC_LABEL =
        UMLResources.getString("DiagramEditor.menu.HideAllJavaDoc.label");
    public SelectionDependentContextMenuProvider menuProvider;

}
