/*
 * Stand-in for the UML2 editor library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.editor.presentation;

import java.util.Collection;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.CreateSiblingAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.uml2.uml.editor.UMLEditorPlugin;

/**
 * The action bar contributor of the UML tree editor: EMF edit UI's
 * {@link EditingDomainActionBarContributor} (undo, redo, cut, copy, paste, delete, validate, load
 * resource), whose context menu also gets "New Child" and "New Sibling" sub-menus made from the
 * editing domain's new-child descriptors for the one selected object ({@link CreateChildAction},
 * {@link CreateSiblingAction}).
 */
public class UMLActionBarContributor extends EditingDomainActionBarContributor {

	public UMLActionBarContributor() {
		super(ADDITIONS_LAST_STYLE);
	}

	@Override
	public void menuAboutToShow(IMenuManager menuManager) {
		super.menuAboutToShow(menuManager);
		if (!(activeEditor instanceof IEditingDomainProvider) || activeEditor.getSite() == null
			|| activeEditor.getSite().getSelectionProvider() == null) {
			return;
		}
		EditingDomain domain = ((IEditingDomainProvider) activeEditor).getEditingDomain();
		ISelection selection = activeEditor.getSite().getSelectionProvider().getSelection();
		if (domain == null || !(selection instanceof IStructuredSelection)
			|| ((IStructuredSelection) selection).size() != 1) {
			return;
		}
		Object object = ((IStructuredSelection) selection).getFirstElement();
		ISelection actionSelection = new StructuredSelection(object);

		MenuManager childMenu = new MenuManager(UMLEditorPlugin.INSTANCE.getString("_UI_CreateChild_menu_item")); //$NON-NLS-1$
		Collection<?> childDescriptors = domain.getNewChildDescriptors(object, null);
		for (Object descriptor : childDescriptors) {
			childMenu.add(new CreateChildAction(activeEditor, actionSelection, descriptor));
		}
		MenuManager siblingMenu = new MenuManager(UMLEditorPlugin.INSTANCE.getString("_UI_CreateSibling_menu_item")); //$NON-NLS-1$
		Collection<?> siblingDescriptors = domain.getNewChildDescriptors(null, object);
		for (Object descriptor : siblingDescriptors) {
			siblingMenu.add(new CreateSiblingAction(activeEditor, actionSelection, descriptor));
		}
		if (menuManager.find("edit") != null) { //$NON-NLS-1$
			menuManager.insertBefore("edit", childMenu); //$NON-NLS-1$
			menuManager.insertBefore("edit", siblingMenu); //$NON-NLS-1$
		} else {
			menuManager.add(childMenu);
			menuManager.add(siblingMenu);
		}
	}
}
