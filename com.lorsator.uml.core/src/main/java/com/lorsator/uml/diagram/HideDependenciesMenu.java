/*
 * Builds a "hide-dependencies" menu group with two WiresVisibilityMenuContributor entries that act
 * on dependency wires of the selection and share one icon. They differ in label and in the final
 * integer argument: 5 for the inherited-dependencies entry, 1 for the all-dependencies entry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public class HideDependenciesMenu extends MenuGroupContributor {

    /**
     * Labels are looked up once, at class initialization, and shared by every instance.
     */
    private static final String hideDependenciesLabel = UMLResources.getString("DiagramEditor.menu.hideDependencies.label");
    private static final String hideAllDependenciesLabel = UMLResources.getString("DiagramEditor.menu.hideAllDependencies.label");
    private static final String hideInheritedDependenciesLabel = UMLResources.getString("DiagramEditor.menu.hideInheritedDependencies.label");
    private static final String hideImportedDependenciesLabel = UMLResources.getString("DiagramEditor.menu.hideImportedDependencies.label");
    private static final String hideAutoDetectedDependenciesLabel = UMLResources.getString("DiagramEditor.menu.hideAutoDetectedDependencies.label");

    public HideDependenciesMenu (SelectionDependentContextProvider provider) {
        super(hideDependenciesLabel, "hide-dependencies");

        // The inherited entry is added before the all entry, so it comes first in the group.
        addContributor(new WiresVisibilityMenuContributor(provider, hideInheritedDependenciesLabel, SystemResourcesManager.hideDependencyIcon, UML2DelegateClassifier.WiresType.dependencies, 5));
        addContributor(new WiresVisibilityMenuContributor(provider, hideAllDependenciesLabel, SystemResourcesManager.hideDependencyIcon, UML2DelegateClassifier.WiresType.dependencies, 1));
    }
}
