/*
 * A menu group with one action, labelled from a resource key and shown with the 16-pixel note
 * icon. When it runs, it builds an AddJavaDocAction for the stored context-menu provider, with the
 * flag set to true, and updates the Javadoc notes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.action.Action;

public class ShowAllJavaDocMenuGroup extends MenuGroupContributor
{
	public SelectionDependentContextMenuProvider contextMenuProvider;

	/**
	 * Looked up once, when the class loads, and used both as the group title and as the action
	 * text.
	 */
	private static final String showAllJavaDocLabel = UMLResources.getString("DiagramEditor.menu.ShowAllJavaDoc.label");

	public ShowAllJavaDocMenuGroup(SelectionDependentContextMenuProvider menuProvider)
	{
		super(showAllJavaDocLabel, "item-add-javadoc-menu");
		this.contextMenuProvider = menuProvider;
		setAction(new Action(showAllJavaDocLabel, SystemResourcesManager.noteIcon16)
		{
			public void run()
			{
				// A new action is built on every run, using the contextMenuProvider field as it is
				// at that moment.
				AddJavaDocAction action = new AddJavaDocAction(contextMenuProvider, true);
				action.updateJavaDocNotes();
			}
		});
	}
}
