/*
 * Context-menu group for creating new elements. The constructor registers a separator and two
 * NewConstraintCommentMenuProvider entries with the MenuGroupContributor base, taking labels and
 * icons from the resource classes. addLinkMenu decides whether the group appears, using the shared
 * selection provider to check for exactly one selected part whose model is a schema model and not
 * a note.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editmodel.BasicNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

public class NewElementMenuGroup extends MenuGroupContributor {

    public SelectionDependentContextProvider provider;

    public NewElementMenuGroup(SelectionDependentContextProvider provider) {
        // The label text comes from a resource index; the menu ID, the group name and the flag go
        // to the base contributor unchanged.
        super(UMLResources.getLabel(167), IPopupMenuConstants.NEW, "group.open", true);
        this.provider = provider;
        this.addContributor(new SeparatorContributor());
        // The final argument tells the two providers apart: true for the constraint entry, false
        // for the comment entry.
        this.addContributor(new NewConstraintCommentMenuProvider(provider, UMLResources.getLabel(1395), SystemResourcesManager.constraintMenuIcon, true));
        this.addContributor(new NewConstraintCommentMenuProvider(provider, UMLResources.getLabel(1396), SystemResourcesManager.commentMenuIcon, false));
    }

    @Override
    public boolean addLinkMenu(IMenuManager menu) {
        DiagramEditModel root = provider.getRootDiagramPart().getDiagramModel();
        root.getProject();
        int count = provider.getSelectionCount();
        if (count == 1) {
            EditPart editPart = provider.getSelectedOrChildren().get(0);
            // The selected part's model must be a GraphicalEditModel, or the cast throws
            // ClassCastException.
            GraphicalEditModel editModel = (GraphicalEditModel)editPart.getModel();
            if (editModel instanceof SchemaEditModel) {
                if (editModel instanceof BasicNoteEditModel) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a single selected part that is neither a SequenceLinkEditPart nor a
     * ConnectorEditPart.
     */
    private boolean hasSingleSelectableElement() {
        int count = provider.getSelectionCount();
        if (count == 1) {
            EditPart editPart = provider.getSelectedOrChildren().get(0);
            if (editPart instanceof SequenceLinkEditPart || editPart instanceof ConnectorEditPart) {
                return false;
            }
            return true;
        }
        return false;
    }
}
