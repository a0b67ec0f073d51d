/*
 * Builds the "show extends" submenu from two WiresContextMenuProvider entries. Both share the
 * selection provider and the extendsWires wire type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

/**
 * Shows the extend wires of a use case diagram, drawn manually or in Manhattan style.
 */
public class WiresMenuContributor2 extends MenuGroupContributor {
    /**
     * The three labels are read once, when the class is loaded, so a later UMLResources.initialize
     * does not change them. A key missing from the bundle shows as "!key!".
     */
    private static final String SHOW_LABEL = UMLResources
            .getString("DiagramEditor.menu.showExtends.label");
    private static final String MANUAL_WIRES_LABEL = UMLResources
            .getString("DiagramEditor.menu.showManualWires.label");
    private static final String MANHATTAN_WIRES_LABEL = UMLResources
            .getString("DiagramEditor.menu.showManhattanWires.label");

    public WiresMenuContributor2(SelectionDependentContextProvider provider) {
        // The group id "group_show_hide_compartments" is the same one WiresMenuGroup uses, so both
        // submenus sit in one menu group.
        super(SHOW_LABEL, "group_show_hide_compartments");
        // Both entries use the extendsWires wire type and differ only in label, icon and the last flag,
        // which is true for manual wires and false for Manhattan wires.
        addContributor(new WiresContextMenuProvider(provider, MANUAL_WIRES_LABEL,
                SystemResourcesManager.dependencyOnIcon,
                UML2DelegateClassifier.WiresType.extendsWires,
                true));
        // The Manhattan entry is added after the manual one, so the two entries are contributed in
        // that order.
        addContributor(new WiresContextMenuProvider(provider, MANHATTAN_WIRES_LABEL,
                SystemResourcesManager.dependencyManhattanIcon,
                UML2DelegateClassifier.WiresType.extendsWires,
                false));
    }
}
