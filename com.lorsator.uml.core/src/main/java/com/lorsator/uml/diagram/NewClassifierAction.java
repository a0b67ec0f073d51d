/*
 * Menu contribution that creates a classifier at the last recorded cursor location. An entry named
 * "Java Class" goes through a new-class dialog, while any other name creates a plain "class"
 * element directly. The dialog path adds the element only when the dialog ends with OK.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Namespace;

public class NewClassifierAction extends NewElementMenuContributor {
	private SelectionDependentContextProvider provider;

	public NewClassifierAction(SelectionDependentContextProvider provider, String name) {
		super(provider);
		this.provider = provider;

		ImageDescriptor desc;
		if (name.equals("Java Class")) desc = SystemResourcesManager.newClassToolImage;
		else desc = SystemResourcesManager.umlClassIcon;

		setAction(new Action(name, desc) {
			public void run() {
				Point p = DragState.cursorLocation;

				if (name.equals("Java Class")) createClassifier(p);
				else createElementAt(p, "class");
			};
		});
	}

	public void createClassifier(Point location) {
		Control control = ((GraphicalEditPart) provider.getRootDiagramPart()).getRoot().getViewer().getControl();
		// toControl turns the display-relative cursor point into coordinates of the viewer's
		// control, and the result is fixed before the dialog opens.
		final Point controlPoint = control.toControl(location);

		DiagramEditModel model = (DiagramEditModel) provider.getRootDiagramPart().getModel();
		
		// The casts require the diagram's model element to be a package fragment and its
		// represented element to be a namespace; otherwise a ClassCastException ends the action.
		final NewClassifierDialog dialog = NewClassifierDialog.newClassDialog(UMLPlugin.getShell(), DiagramResourceUtil.getSelectionFor(model, (IPackageFragment) model.getModelElement()), model.getProject(), (Namespace) model.getRepresentedElement());
        dialog.create();
		if (dialog.open() == Window.OK) {
			// Cancel leaves the diagram untouched. On OK, the addition is queued on the UI thread
			// and runs after the dialog has closed.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					addElementFromDialog(dialog, controlPoint);
				}
			});
		}
	}

}
