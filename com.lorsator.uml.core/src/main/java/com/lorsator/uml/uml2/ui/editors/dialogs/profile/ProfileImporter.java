package com.lorsator.uml.uml2.ui.editors.dialogs.profile;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.ProfileUpdateCommand;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;

public class ProfileImporter
{
	/**
	 * Create a command to import the profile elements selected by the user 
	 * into a profile diagram.  The user will be presented with a dialog 
	 * window in which to select the elements...
	 * 
	 * @param part the edit part from which the command has been requested
	 * @param x the X-coordinate of the location for the imported elements
	 * @param y the Y-coordinate of the location for the imported elements
	 * @return the import command, if any, which was generated
	 */
	public Command createImportCommand(GraphicalEditPart part, int x, int y)		
	{
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		// The part's model must be a ProfileDiagramEditModel, or the cast throws before the dialog
		// opens.
		ProfileElementsSelectionDialog dlg = new ProfileElementsSelectionDialog(
				workbench.getActiveWorkbenchWindow().getShell(), 
				(ProfileDiagramEditModel) part.getModel()
			);
		
		// Only an OK close produces a command. Cancel or closing the window returns null, so
		// callers must handle a null result.
		if (dlg.open() == Dialog.OK)
		{
			return new ProfileUpdateCommand(part, dlg.getResult(), new Point(x, y));
		}
		
		return null;
	}
}
