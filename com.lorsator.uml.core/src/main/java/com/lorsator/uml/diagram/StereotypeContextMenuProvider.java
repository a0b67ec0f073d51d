/*
 * Context menu for profile stereotypes that adds, under the "new" submenu, an action that creates
 * a stereotype attribute through a dialog. Choosing the action opens the dialog, runs the command
 * the dialog yields on OK, and then refreshes.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.StereotypeAttributeDialog;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.Window;

public class StereotypeContextMenuProvider extends SchemaEditAction {

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);

		IMenuManager manager = menu.findMenuUsingPath(IPopupMenuConstants.NEW);
		// The submenu is looked up by path, and one is created after the group.new marker only
		// when it is absent, so an existing one is reused.
		if (manager == null) {
			manager = new MenuManager(UMLResources.getString(167), IPopupMenuConstants.NEW);
			menu.insertAfter("group.new", manager);
		}
		
		// The cast assumes a profile stereotype edit model; the action is offered only when that
		// model accepts children.
		if (((ProfileStereotypeEditModel)getEditModel()).acceptsChildren()) {
			Action action = new Action(UMLResources.getString(184)) {
				public void run() {
					openAttributeDialogFor(StereotypeContextMenuProvider.this);
					// refresh runs once openAttributeDialog returns, whatever the dialog's result.
					refresh();
				}
			};
			action.setToolTipText(UMLResources.getString(185));
			if (UMLPreferences.isLorsatorStyle()) {
				action.setImageDescriptor(SystemResourcesManager.profileElementCopyIcon);
			} else {
				action.setImageDescriptor(SystemResourcesManager.profileElementIcon);
			}
			manager.add(action);
		}
	}

	private void openAttributeDialog() {
		ProfileStereotypeEditModel model = (ProfileStereotypeEditModel) getEditModel();
		StereotypeAttributeDialog dialog = new StereotypeAttributeDialog(UMLPlugin.getShell(), model, null, true);
		if (dialog.open() == Window.OK) {
			Command command = dialog.getCommand();
			// A null command from the dialog means nothing is executed, even after OK.
			if (command != null) executeCommand(command);
		}
	}

	public static void openAttributeDialogFor(StereotypeContextMenuProvider provider) {
		provider.openAttributeDialog();
	}

}
