/*
 * Menu group contributor with a single action, labelled with a resource string and the note icon.
 * When run, the action asks a new AddJavaDocAction to update the JavaDoc notes for the current
 * selection provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.action.Action;

public class JavaDocMenuContributor3 extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider menuProvider;	
	/**
	 * Looked up once, when the class is initialized, and shared by all instances.
	 */
	private final static String JAVADOC_LABEL = UMLResources.getString("DiagramEditor.menu.ShowJavaDoc.label"); //$NON-NLS-1$ 

	
	public JavaDocMenuContributor3(final SelectionDependentContextMenuProvider menuProvider) {
		super(JAVADOC_LABEL,"item-add-javadoc-menu"); //$NON-NLS-1$
		this.menuProvider = menuProvider;
		setAction(new Action(JAVADOC_LABEL,SystemResourcesManager.noteIcon16) {
			public void run() {
				// A fresh AddJavaDocAction is made for each run, reads the menuProvider field at
				// that moment and gets false as its second argument.
				new AddJavaDocAction(JavaDocMenuContributor3.this.menuProvider ,false).updateJavaDocNotes();
			};
		});
	}
}
