/*
 * Menu group, titled with the show-dependencies label and registered under
 * "group_show_hide_compartments", that holds two WiresContextMenuProvider entries for dependency
 * wires. Both share the given selection provider and the dependencies wire type. They differ only
 * in label, icon and the final boolean: the manual-wires entry passes true, and the
 * manhattan-wires entry passes false. The three labels are read from UMLResources once, when the
 * class loads.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public class WireVisibilityMenuGroup2 extends MenuGroupContributor
{
	private static final String DEPENDENCIES_LABEL = UMLResources.getString("DiagramEditor.menu.showDependencies.label");
	private static final String MANUAL_WIRES_LABEL = UMLResources.getString("DiagramEditor.menu.showManualWires.label");
	private static final String MANHATTAN_WIRES_LABEL = UMLResources.getString("DiagramEditor.menu.showManhattanWires.label");
		
	public WireVisibilityMenuGroup2(SelectionDependentContextProvider provider)
	{
		super(DEPENDENCIES_LABEL, "group_show_hide_compartments");
		// The manual-wires entry uses the plain dependency icon and passes true as its last
		// argument.
		this.addContributor(new WiresContextMenuProvider(provider, MANUAL_WIRES_LABEL, SystemResourcesManager.dependencyOnIcon, UML2DelegateClassifier.WiresType.dependencies, true));
		// The manhattan-wires entry uses the manhattan dependency icon and passes false as its
		// last argument.
		this.addContributor(new WiresContextMenuProvider(provider, MANHATTAN_WIRES_LABEL, SystemResourcesManager.dependencyManhattanIcon, UML2DelegateClassifier.WiresType.dependencies, false));		
	}
}
