package com.lorsator.uml.ui.diagrams.menu;

import com.lorsator.uml.diagram.UseCaseEditPart;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * This class handles:
 *  - showing/ hiding extension-points of a selected usecase
 *
 */
public class ShowHideUseCasePropertiesMenuContributor extends MenuGroupContributor {

    public SelectionDependentContextMenuProvider provider;

    private static final String extensionPointLabel = UMLResources.getString("UMLUseCaseDiagram.usecase.menu.extensionPoint.label");//$NON-NLS-1$

    private static final String showLabel = "Show Extension Points";//$NON-NLS-1$

    private static final String hideLabel = "Hide Extension Points";//$NON-NLS-1$

    public ShowHideUseCasePropertiesMenuContributor(SelectionDependentContextMenuProvider provider) {

        // Group name is the hide label and id is "group-actions", so the group passes the non-null
        // check.
        super(hideLabel, "group-actions");//$NON-NLS-1$

        this.provider = provider;

        setAction(new Action(hideLabel, null) {
            public void run() {
                runToggle(ShowHideUseCasePropertiesMenuContributor.this);
            }
        });
    }

    public static void runToggle(ShowHideUseCasePropertiesMenuContributor contributor) {
        contributor.toggleExtensionPoints();
    }

    /**
     * toggles the extension points of the selected usecase and updates the action label.
     */
    private void toggleExtensionPoints() {

        // Acts on the first selected part; addLinkMenu only shows the entry when exactly one use
        // case is selected.
        UseCaseEditPart part = (UseCaseEditPart) provider.getSelectedEditParts2().get(0);
        UseCaseEditModel useCaseEditModel = (UseCaseEditModel) part.getModel();

        // Flipping first, the label then names the next action: enabled shows "Hide", disabled
        // shows "Show".
        useCaseEditModel.setEnabled(!useCaseEditModel.isEnabled());

        /* set the label of this action to Show/Hide */
        if(useCaseEditModel.isEnabled())
            getAction().setText(hideLabel);//$NON-NLS-1$
        else
            getAction().setText(showLabel);//$NON-NLS-1$
    }

    /**
     * only shown for a single selected usecase.
     */
    @Override
    public boolean addLinkMenu(IMenuManager manager) {

        // Any other selection, including none or several parts, adds nothing.
        if (provider.getSelectionCount() == 1 && provider.getSelectedEditParts2().get(0) instanceof UseCaseEditPart)
            return true;

        return false;
    }
}
