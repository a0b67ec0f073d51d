/*
 * Supplies a context-menu action that creates a package at the cursor position on a diagram. The
 * label given to the constructor picks both the icon and the path taken when the action runs. The
 * exact text "Java Package" opens a package dialog through createPackageAt, while any other label
 * uses the inherited createElementAt with the type "package". After that dialog closes with OK,
 * adding the element is queued on the display thread rather than done at once.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewPackageDialog;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides the context menu action for creating a new package.
 */
public class NewPackageMenuContributor extends NewElementMenuContributor {

    /**
     * Kept alongside the copy handed to the superclass so createPackageAt can reach the root
     * diagram part.
     */
    private SelectionDependentContextProvider contextProvider;

    public NewPackageMenuContributor(SelectionDependentContextProvider contextProvider,
                                     final String label) {
        super(contextProvider);
        this.contextProvider = contextProvider;

        ImageDescriptor icon;
        // The comparison is exact and case-sensitive, so "java package" gets the UML package icon
        // and path; a null label throws NullPointerException here.
        if (label.equals("Java Package")) {
            icon = SystemResourcesManager.newPackageToolImage;
        } else {
            icon = SystemResourcesManager.umlPackageIcon;
        }
        setAction(new Action(label, icon) {
                public void run() {

                    // The shared cursor location is read when the action runs, not when the
                    // contributor was built.
                    Point packagePt = DragState.cursorLocation;

                    if (label.equals("Java Package")) {
                        createPackageAt(packagePt);
                    } else {
                        createElementAt(packagePt, "package");
                    }
                }
            });
    }

    public void createPackageAt(Point pt) {

        GraphicalEditPart gep = (GraphicalEditPart) contextProvider.getRootDiagramPart();

        // SWT's toControl converts the display-relative point into coordinates relative to the
        // viewer's control, which is what the later add receives.
        final Point controlPoint = gep.getRoot().getViewer().getControl().toControl(pt);

        final DiagramEditModel model = (DiagramEditModel)contextProvider.getRootDiagramPart().getModel();

        Shell shell = UMLPlugin.getShell();

        // The cast requires the root diagram's model element to be a Java package fragment; any
        // other element type throws ClassCastException here.
        IStructuredSelection selection =
            DiagramResourceUtil.getSelectionFor(model, (IPackageFragment)model.getModelElement());

        final NewPackageDialog dialog = new NewPackageDialog(shell, selection, model.getProject());

        // create() builds the dialog's controls before open() blocks until the user closes it.
        dialog.create();

        if (dialog.open() == Window.OK) {
            // Queued with asyncExec so the add runs after the current event handling finishes; if
            // the dialog is cancelled, nothing is added.
            Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        addElementFromDialog((WizardDialog)dialog,
                                                  controlPoint);
                    }
                });
        }
    }

    /**
     * Empty hook with no caller in this class; subclasses may override it.
     */
    public void onPackageCreated(final NewPackageDialog dialog, final Point controlPoint) {
        // Nothing to do by default.
    }


}
