/*
 * Menu group that adds two wire entries, one manual and one Manhattan, to the context menu for the
 * current selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

public class ShowHideCompartmentsGroup 
	extends MenuGroupContributor {

	/**
	 * Labels are read from the resource bundle once, when the class loads.
	 */
	private static final String includesLabel = 
		UMLResources.getString("DiagramEditor.menu.showIncludes.label"); 
	private static final String manualWiresLabel = 
		UMLResources.getString("DiagramEditor.menu.showManualWires.label"); 
	private static final String manhattanWiresLabel = 
		UMLResources.getString("DiagramEditor.menu.showManhattanWires.label"); 

	public ShowHideCompartmentsGroup(SelectionDependentContextProvider provider) {
		// The includes label names the group, and the string is the group's ID.
		super(includesLabel, "group_show_hide_compartments");

		// Both entries act on the includes wire type. They differ only in label, icon and the
		// final flag, true here and false below.
		addContributor(new WiresContextMenuProvider(
			provider,
			manualWiresLabel,
			SystemResourcesManager.dependencyOnIcon,
			UML2DelegateClassifier.WiresType.includes,
			true));

		addContributor(new WiresContextMenuProvider(
				provider,
				manhattanWiresLabel,
				SystemResourcesManager.dependencyManhattanIcon,
				UML2DelegateClassifier.WiresType.includes,
				false));
	}
}
