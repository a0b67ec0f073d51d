/*
 * Adds a context menu entry that opens a new-diagram wizard for the class shown by the selected
 * part. The entry's label is kept in the action and compared with two resource labels to pick the
 * state or activity wizard; any other label opens the composite structure wizard. The wizard gets,
 * as its selection, the Java type found for the class's classifier in the model's project, and
 * opens in a dialog on the plugin shell.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ActivityDiagramNewWizard;
import com.lorsator.uml.CompositeStructureDiagramNewWizard;
import com.lorsator.uml.StateDiagramNewWizard;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;

/**
 * Entry of the add-diagram submenu of a class. The label picks the diagram: the state, activity or
 * composite structure diagram wizard opens with the Java type of the selected class as its
 * selection.
 */
public class AddDiagramContextMenu extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

    /**
     * Resource labels compared with the entry's label to choose the wizard.
     */
    private static final String addStateDiagramLabel = UMLResources.getString("ClassEditPart.contextMenu.addDiagram.addStateDiagram.label");
    private static final String addActivityDiagramLabel = UMLResources.getString("ClassEditPart.contextMenu.addDiagram.addActivityDiagram.label");

    /**
     * Supplies the selection when the action runs.
     */
    private SelectionDependentContextProvider contextProvider;

    /**
     * The superclass is an inner class of BasicContextMenuProvider, so the provider must be one.
     */
    public AddDiagramContextMenu(SelectionDependentContextProvider contextProvider, final String label) {
        ((BasicContextMenuProvider) contextProvider).super();
        this.contextProvider = contextProvider;
        setAction(new Action(label) {
            public void run() {
                // The label is fixed at construction, so each entry always opens the same kind of
                // wizard.
                openWizard(label);
            }
        });
    }

    /**
     * Opens the wizard named by the label for the first selected part, which must show a class
     * with a represented classifier; nothing happens without one.
     */
    public void openWizard(String label) {
        // Only the first selected part is used; the selection must not be empty and its model must
        // be a SchemaEditModel.
        SchemaEditModel model = (SchemaEditModel) contextProvider.getSelectedEditParts2().get(0).getModel();
        Classifier classifier = (Classifier) model.getRepresentedElement();
        if (classifier == null) {
            return;
        }
        // The wizard starts from the Java type of the classifier, not from the UML element itself.
        IStructuredSelection selection = new StructuredSelection(
                UMLModelHelper.findJavaType(model.getProject(), (Type) classifier));

        INewWizard wizard;
        if (label.equals(addStateDiagramLabel)) {
            wizard = new StateDiagramNewWizard(selection);
        } else if (label.equals(addActivityDiagramLabel)) {
            wizard = new ActivityDiagramNewWizard(selection);
        } else {
            wizard = new CompositeStructureDiagramNewWizard(selection);
        }
        // The wizard is initialised with the workbench and the selection before its dialog opens.
        wizard.init(PlatformUI.getWorkbench(), selection);
        new WizardDialog(UMLPlugin.getShell(), wizard).open();
    }
}
