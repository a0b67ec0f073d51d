/*
 * Menu group that holds two validation entries. Whether the group appears depends on the
 * provider's root diagram part and on the selection count.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

/**
 * Model validation submenu of a class diagram: the UML validation and the JEE validation of the
 * diagram's model. It shares its id with the other validation group, so on a diagram that shows
 * both their entries end up in one submenu.
 */
public class ClassDiagramMenuContributor extends MenuGroupContributor
{
    public SelectionDependentContextMenuProvider menuProvider;

    /**
     * Read once, when the class loads.
     */
    private static final String MODEL_VALIDATION_LABEL = UMLResources.getString("DiagramEditor.menu.ModelValidation.label");

    public ClassDiagramMenuContributor(SelectionDependentContextMenuProvider menuProvider)
    {
        super(MODEL_VALIDATION_LABEL, "validate_model_group");
        this.menuProvider = menuProvider;
        // The entries appear in the order they are added, with ValidateModelMenuContributor first.
        addContributor(new ValidateModelMenuContributor(menuProvider));
        addContributor(new ValidateModelMenuContributor2(menuProvider));
    }

    /**
     * Offered only on a class diagram with nothing selected.
     */
    @Override
    public boolean addLinkMenu(IMenuManager menu)
    {
        // Any selected element hides the group, even on a class diagram.
        return menuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
                && menuProvider.getSelectionCount() == 0;
    }
}
