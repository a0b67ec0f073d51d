/*
 * Opens a class-diagram association explorer for a selected Java element and, when the resulting
 * diagram is a class diagram edit model, locks it and turns on associations, inheritance and
 * dependencies.
 */
package com.lorsator.uml;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenAssociationExplorerAction implements IObjectActionDelegate {

	public IStructuredSelection fSelection;

	/*
	 * 	@see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {}

	/*
	 * 	@see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		IDiagramEditor editor = null;

		if(fSelection == null)
			return;

		// Only the first element is used, so a multiple selection explores just one Java element.
		Object first= fSelection.getFirstElement();

		if (!(first instanceof IJavaElement))
			return;

		editor= UMLDiagramUI.openClassDiagramAssociationExplorer((IJavaElement)first);

		// The lock and option changes apply to the opened editor's model, after the explorer has
		// been opened.
		if (editor.getDiagram() instanceof ClassDiagramEditModel)
		{
			ClassDiagramEditModel classDiagramEditModel = (ClassDiagramEditModel)editor.getDiagram();
			classDiagramEditModel.setLocked(true);
			classDiagramEditModel.getOptions().setShowAssociations(true);
			classDiagramEditModel.getOptions().setShowInheritance(true);
			classDiagramEditModel.getOptions().setShowDependencies(true);
		}
	}

	/*
	 * 	@see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Selections that are not structured leave the earlier fSelection in place rather than
		// clearing it.
		if (selection instanceof IStructuredSelection) {
			fSelection= (IStructuredSelection)selection;
		}
	}
}
