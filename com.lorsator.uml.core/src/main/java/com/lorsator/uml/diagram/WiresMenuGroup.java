/*
 * Builds the "show inheritances" submenu from two WiresContextMenuProvider entries. Both share the
 * selection provider and the generalizations wire type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

/**
 * Shows the generalization wires, drawn manually or in Manhattan style.
 */
public class WiresMenuGroup extends MenuGroupContributor {
    /**
     * The three labels are read once, when the class is loaded, so reloading UMLResources later
     * does not change them. A missing key shows as "!key!".
     */
    private static final String SHOW_LABEL = UMLResources
            .getString("DiagramEditor.menu.showInheritances.label");
    private static final String MANUAL_WIRES_LABEL = UMLResources
            .getString("DiagramEditor.menu.showManualWires.label");
    private static final String MANHATTAN_WIRES_LABEL = UMLResources
            .getString("DiagramEditor.menu.showManhattanWires.label");

    public WiresMenuGroup(SelectionDependentContextProvider provider) {
        // Uses the same group id as WiresMenuContributor2, so both submenus land in one menu
        // group.
        super(SHOW_LABEL, "group_show_hide_compartments");
        // Both entries use the generalizations wire type and differ only in label, icon and the last flag,
        // which is true for manual wires and false for Manhattan wires.
        addContributor(new WiresContextMenuProvider(provider, MANUAL_WIRES_LABEL,
                SystemResourcesManager.inheritanceNormalIcon,
                UML2DelegateClassifier.WiresType.generalizations,
                true));
        // The Manhattan entry is added after the manual one, so the two entries are contributed in
        // that order.
        addContributor(new WiresContextMenuProvider(provider, MANHATTAN_WIRES_LABEL,
                SystemResourcesManager.inheritanceManhattanIcon,
                UML2DelegateClassifier.WiresType.generalizations,
                false));
    }
}
