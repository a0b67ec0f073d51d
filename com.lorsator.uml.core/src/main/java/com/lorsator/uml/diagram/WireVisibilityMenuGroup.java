/*
 * Builds a context-menu group, titled by a localized label and attached to the
 * "group_show_hide_compartments" group, that holds two wire-display entries. Both entries use the
 * same host and the links wire type. They differ in label, icon and the final boolean flag: manual
 * wires pass true and Manhattan wires pass false.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public class WireVisibilityMenuGroup extends MenuGroupContributor {
    /**
     * The labels are looked up once, from resource keys, when the class loads.
     */
    private static final String OBJECT_FLOWS_LABEL = UMLResources
            .getString("DiagramEditor.menu.showObjectFlows.label");
    private static final String MANUAL_WIRES_LABEL = UMLResources
            .getString("DiagramEditor.menu.showManualWires.label");

	private static final String MANHATTAN_WIRES_LABEL = UMLResources
		.getString("DiagramEditor.menu.showManhattanWires.label");

	public WireVisibilityMenuGroup(SelectionDependentContextProvider host) {
		// The object-flows label names the group itself, and the string is the menu group it
		// belongs to.
		super(OBJECT_FLOWS_LABEL, "group_show_hide_compartments");
		addContributor(new WiresContextMenuProvider(host, MANUAL_WIRES_LABEL,
				SystemResourcesManager.dependencyOnIcon,
				UML2DelegateClassifier.WiresType.links,
				true));
		// The added entries appear in the order they are added here: manual wires first, then
		// Manhattan wires.
		addContributor(new WiresContextMenuProvider(host, MANHATTAN_WIRES_LABEL,
				SystemResourcesManager.dependencyManhattanIcon,
				UML2DelegateClassifier.WiresType.links,
				false));
	}
}
