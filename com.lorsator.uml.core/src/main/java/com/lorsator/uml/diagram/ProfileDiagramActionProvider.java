/*
 * Controls a profile diagram. Opening the diagram imports a profile at the cursor, the context
 * menu adds metaclass and profile import entries, and performOpen shows a properties dialog. Each
 * path builds a command and runs it through executeCommand.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.uml2.helpers.ProfileHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.MetaClassImporter;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.ProfileDiagramPropertiesDialog;
import com.lorsator.uml.uml2.ui.editors.dialogs.profile.ProfileImporter;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Profile;

public class ProfileDiagramActionProvider extends DiagramController {


	@Override
	public void openDiagram() {
		Profile target = (Profile) ((DiagramEditModel) getEditPart().getModel()).getRepresentedElement();
		// An empty profile skips the import.
		if (ProfileHelper.isEmptyProfile(target)) return;
		// The cursor location, in display coordinates, is passed to the importer as the position.
		Point point = Display.getDefault().getCursorLocation();
		Command cmd = new ProfileImporter().createImportCommand(getEditPart(), point.x, point.y);
		// A null command is not executed.
		if (cmd != null) {
			executeCommand(cmd);
		}
	}
	
	

	@Override
	public void buildContextMenu(IMenuManager mm) {
		super.buildContextMenu(mm);
		// Both entries are inserted right after "group.new", so the one added second (message
		// 1192) appears above the first (message 1191).
		mm.insertAfter("group.new", new Action(UMLResources.getMessage(1191)) {
			@Override
			public void run() {
				Point point = Display.getDefault().getCursorLocation();
				Command cmd = new MetaClassImporter().createCommand(getEditPart(), point.x, point.y);
				if (cmd != null) {
					executeCommand(cmd);
				}
				refresh();
			}
		});
		mm.insertAfter("group.new", new Action(UMLResources.getMessage(1192)) {
			@Override
			public void run() {
				Point point = Display.getDefault().getCursorLocation();
				Command cmd = new ProfileImporter().createImportCommand(getEditPart(), point.x, point.y);
				if (cmd != null) {
					executeCommand(cmd);
				}
				refresh();
			}
		});
	}


	@Override
	public void performOpen() {
		ProfileDiagramEditModel editModel = (ProfileDiagramEditModel) getEditModel();
		
		Shell shell = UMLPlugin.getShell();
		ProfileDiagramPropertiesDialog dialog = new ProfileDiagramPropertiesDialog(shell, editModel, getViewer());
		
		// The dialog's command runs only when the dialog closes with OK.
		if (dialog.open() == IDialogConstants.OK_ID) {
			executeCommand(dialog.getCommand());
		}
	}

}
