/*
 * Context menu contributor that adds an enumeration to a diagram, choosing one of two paths by the
 * type string. For Java Enumeration it opens the enum dialog for the diagram's package fragment
 * and, after the user confirms, adds the created element at the cursor location; any other type
 * creates an enumeration element directly at that location.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Namespace;

/**
 * Context action that adds an enumeration to the diagram.
 *
 */
public class NewClassifierAction3 extends NewElementMenuContributor {
  /**
   * Kept locally so createClassifier can reach the root diagram part.
   */
  private SelectionDependentContextProvider contextProvider;

  public NewClassifierAction3(SelectionDependentContextProvider contextProvider, String type) {
    super(contextProvider);
    
    this.contextProvider = contextProvider;

    ImageDescriptor imageDescriptor;
    // The same literal also chooses the creation path in run, so icon and behaviour stay paired
    // only while both tests match.
    if (type.equals("Java Enumeration")) {
      imageDescriptor = SystemResourcesManager.newEnumToolImage;
    }
    else {
      imageDescriptor = SystemResourcesManager.umlEnumerationIcon;
    }

    setAction(new Action(type, imageDescriptor) {
      public void run() {
        // Read when the action runs, not when it is built, so it is the cursor position DragState
        // holds at that moment.
        final Point location = DragState.cursorLocation;

        if (type.equals("Java Enumeration")) {
          createClassifier(location);
        }
        else {
          createElementAt(location, "enumeration");
        }
      }
    });
  }

  public void createClassifier(final Point point) {
    // Converts the display-relative point into the viewer control's coordinates before the dialog
    // opens.
    final Point location = getViewer().getControl().toControl(point);

    // Set up package fragment
    DiagramEditModel diagramEditModel = (DiagramEditModel) contextProvider.getRootDiagramPart().getModel();
    // The casts assume the root diagram's model element is an IPackageFragment and its UML element
    // a Namespace; otherwise ClassCastException is thrown.
    IStructuredSelection packageFragment = DiagramResourceUtil.getSelectionFor(diagramEditModel, (IPackageFragment) diagramEditModel.getModelElement());

    final NewClassifierDialog dialog = NewClassifierDialog.newEnumDialog(UMLPlugin.getShell(),
                                                                         packageFragment,
                                                                         diagramEditModel.getProject(),
                                                                         (Namespace) diagramEditModel.getUmlElement());
    dialog.create();
    if (dialog.open() == Window.OK) {
      // Adding runs later on the UI thread through asyncExec; a cancelled dialog adds nothing.
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          addElementFromDialog(dialog, location);
        }
      });
    }
  }
}
