package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.StereotypeSelectionMenu;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

/**
 * Pops up {@link MetaClassSelectionDialog} and returns a command
 * for the selected metaclasses at the given location. If the
 * dialog is canceled, <code>null</code> is returned.
 * @see MetaClassSelectionDialog
 * @see StereotypeSelectionMenu
 */
public class MetaClassImporter {

	/**
	 * Blocks until the dialog closes. x and y become the location passed to the command. Returns
	 * null on cancel, so callers must check before executing.
	 */
	public Command createCommand(GraphicalEditPart diagramEditPart, int x, int y) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		MetaClassSelectionDialog dialog = new MetaClassSelectionDialog(
			workbench.getActiveWorkbenchWindow().getShell(),
			(ProfileDiagramEditModel)diagramEditPart.getModel());
		if (dialog.open() == Window.OK)
			return new StereotypeSelectionMenu(diagramEditPart, dialog.getResult(), new Point(x, y));
		return null;
	}

}
