/*
 * Builds a context-menu group labelled with the show-links text, passing the compartment show/hide
 * group name to the base class. The group holds two wire entries driven by the current selection:
 * one for manual wires and one for Manhattan wires. Both entries use the nested-wires type and
 * differ only in label, icon and their final boolean flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public class WiresMenuContributor extends MenuGroupContributor {

    /**
     * All three labels are looked up once from the UML resource bundle when the class loads.
     */
    private static final String SHOW_LINKS_LABEL = UMLResources.getString( "DiagramEditor.menu.showLinks.label" ); //$NON-NLS-1$

    private static final String SHOW_MANUAL_WIRES_LABEL = UMLResources.getString( "DiagramEditor.menu.showManualWires.label" ); //$NON-NLS-1$

    private static final String SHOW_MANHATTAN_WIRES_LABEL = UMLResources.getString( "DiagramEditor.menu.showManhattanWires.label" ); //$NON-NLS-1$

    public WiresMenuContributor(SelectionDependentContextProvider selectionDependentContextProvider) {
        super( SHOW_LINKS_LABEL, "group_show_hide_compartments" ); //$NON-NLS-1$
        // Both entries share the same wires type, so the true here and the false in the next entry
        // are what set the manual entry apart from the Manhattan one.
        addContributor( new WiresContextMenuProvider( selectionDependentContextProvider,
                                                      SHOW_MANUAL_WIRES_LABEL,
                                                      SystemResourcesManager.dependencyOnIcon,
                                                      UML2DelegateClassifier.WiresType.nestedWires,
                                                      true ) );
        // Contributors are added in order, manual before Manhattan, and both share the same
        // selection-dependent context provider.
        addContributor( new WiresContextMenuProvider( selectionDependentContextProvider,
                                                      SHOW_MANHATTAN_WIRES_LABEL,
                                                      SystemResourcesManager.dependencyManhattanIcon,
                                                      UML2DelegateClassifier.WiresType.nestedWires,
                                                      false ) );

    }
}
