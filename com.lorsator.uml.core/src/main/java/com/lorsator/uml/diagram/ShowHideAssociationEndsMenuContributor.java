package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.uml2.uml.Property;

/**
 * This class is responsible for performing following actions:
 * <ul>
 * <li>Show/Hide ALL Association ends depending on the label of this
 * object.</li>
 * <li>Graying of the menu depending on what the model currently has in ruler
 * visible property</li>
 * </ul>
 */
public class ShowHideAssociationEndsMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors {

    /**
     * Localized labels. The action's own label is compared with these to choose between show and
     * hide.
     */
    private String showAllLabel = UMLResources.getString("DiagramEditor.menu.ShowAllAssociationEnds.label"); //$NON-NLS-1$

    private String hideAllLabel = UMLResources.getString("DiagramEditor.menu.HideAllAssociationEnds.label"); //$NON-NLS-1$

    public boolean showAssociationEnds = true;

    public String actionLabel;

    /**
     * Instance of {@link SelectionDependentContextProvider}. This object will
     * be used to obtain reference to the Root Diagram Part.
     */
    public SelectionDependentContextProvider contextProvider;

    public ActionRegistry actionRegistry;

    /**
     * Creates the contributor and its action.
     *
     * @param target
     *            the provider of the root diagram part, also used as the
     *            enclosing {@link BasicContextMenuProvider}
     * @param label
     *            the label for this menu item
     * @param descriptor
     *            the image of this menu item
     */
    public ShowHideAssociationEndsMenuContributor(SelectionDependentContextProvider target, String label, ImageDescriptor descriptor) {
        ((BasicContextMenuProvider) target).super();
        // The enclosing-instance cast above throws ClassCastException unless target is also a
        // BasicContextMenuProvider.
        this.actionLabel = label;
        this.contextProvider = target;
        Action action = new ShowHideAssociationEndsAction(label, descriptor);
        this.setAction(action);
    }

    /**
     * Contributes action that performs the logic of this object
     *
     * @param manager
     *            {@link IMenuManager} to which the object will be contributed
     */
    @Override
    public void contribute(IMenuManager manager) {
        // Update the enabled state before contributing, so the menu item appears with the
        // diagram's current state.
        validateContributor();
        super.contribute(manager);
    }

    /**
     * Sets "enabled" state of this object on the basis of the contents of this
     * editor
     */
    public void validateContributor() {
        // The diagram's ruler-visible flag records whether association ends are shown. Show is
        // matched by label suffix and hide by exact label; an item is disabled when running it
        // would not change the flag.
        DiagramEditModel diagram = (DiagramEditModel) contextProvider.getRootDiagramPart().getModel();
        // disable the item whose action would not change the current state
        if ((diagram.isRulerVisible() && actionLabel.endsWith(showAllLabel))
                || (actionLabel.equals(hideAllLabel) && !diagram.isRulerVisible())) {
            getAction().setEnabled(false);
        } else {
            getAction().setEnabled(true);
        }
    }

    /**
     * Walks the diagram depth first: first the connections of this element, then each child,
     * recursively. Only association wires are changed, and their ends and represented elements
     * must be AssociationEndEditModel and Property, or a ClassCastException is thrown.
     */
    public void updateAssociationEnds(GraphicalEditModel parentModel) {
        List wireModels = parentModel.getConnections();
        Iterator iter = wireModels.iterator();
        while (iter.hasNext()) {
            WireEditModel wireModel = (WireEditModel) iter.next();
            if (wireModel instanceof AssociationEditModel) {
                AssociationEndEditModel sourceEnd = (AssociationEndEditModel) wireModel.getSourceEnd();
                AssociationEndEditModel targetEnd = (AssociationEndEditModel) wireModel.getTargetEnd();
                // The exact label picks show. Showing sets each end's title to its property name;
                // any other label removes the end labels.
                if (actionLabel.equals(showAllLabel)) {
                    sourceEnd.setTitle(((Property) sourceEnd.getRepresentedElement()).getName());
                    targetEnd.setTitle(((Property) targetEnd.getRepresentedElement()).getName());
                } else {
                    sourceEnd.setNameLabel((LabelEditModel) null);
                    targetEnd.setNameLabel((LabelEditModel) null);
                }
            }
        }

        Iterator childrenIter = ((List) parentModel.getChildren()).iterator();
        while (childrenIter.hasNext()) {
            GraphicalEditModel element = (GraphicalEditModel) childrenIter.next();
            updateAssociationEnds(element);
        }
    }

    /**
     * Menu action that performs the logic of Showing or Hiding Association
     * ends.
     */
    protected class ShowHideAssociationEndsAction extends Action {

        public ShowHideAssociationEndsAction(String text, ImageDescriptor descriptor) {
            super(text, descriptor);
        }

        public void run() {
            DiagramEditModel diagram = (DiagramEditModel) contextProvider.getRootDiagramPart().getModel();
            // Record the new state on the diagram before updating the ends, so the next
            // validateContributor disables the matching item. The diagram is refreshed last, after
            // all ends have changed.
            if (actionLabel.endsWith(showAllLabel)) {
                diagram.setRulerVisible(true);
            } else
                diagram.setRulerVisible(false);
            updateAssociationEnds(diagram);
            contextProvider.getRootDiagramPart().refreshDiagram();
        }
    }

}
