/*
 * Context-menu group, titled with the show-transitions text, that holds two wire toggles for
 * realizations. The two entries differ only in label, icon and the final flag: true for manual
 * wires and false for Manhattan wires.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public class ShowHideMenuGroup extends MenuGroupContributor 
{
    /**
     * These labels are looked up once, when the class loads.
     */
    private static final String showTransitionsLabel = UMLResources.getString("DiagramEditor.menu.showTransitions.label");
    private static final String showManualWiresLabel = UMLResources.getString("DiagramEditor.menu.showManualWires.label");
    private static final String showManhattanWiresLabel = UMLResources.getString("DiagramEditor.menu.showManhattanWires.label");

    public ShowHideMenuGroup(SelectionDependentContextProvider p) 
    {
        super(showTransitionsLabel, "group_show_hide_compartments");

        addContributor(new WiresContextMenuProvider(p, showManualWiresLabel, 
        		SystemResourcesManager.dependencyOnIcon, UML2DelegateClassifier.WiresType.realizations, true));
        
        addContributor(new WiresContextMenuProvider(p, showManhattanWiresLabel, 
        		SystemResourcesManager.dependencyManhattanIcon, UML2DelegateClassifier.WiresType.realizations, false));
    }
} // ShowHideMenuGroup
