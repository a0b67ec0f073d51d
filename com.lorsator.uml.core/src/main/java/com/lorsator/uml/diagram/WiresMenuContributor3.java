/*
 * Menu group, placed in the show/hide compartments group, that adds two wire options for
 * associations: manual wires and Manhattan wires. Each option is a WiresContextMenuProvider bound
 * to the given selection-dependent locator.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

/**
 * Menu group offering the manual and Manhattan wire display options.
 */
public class WiresMenuContributor3 extends MenuGroupContributor
{
	/**
	 * The labels are read once when the class loads and stay fixed after that.
	 */
	private static final String showAssociationsLabel = UMLResources.getString("DiagramEditor.menu.showAssociations.label");
	private static final String showManualWiresLabel = UMLResources.getString("DiagramEditor.menu.showManualWires.label");
	private static final String showManhattanWiresLabel = UMLResources.getString("DiagramEditor.menu.showManhattanWires.label");

	public WiresMenuContributor3(SelectionDependentContextProvider locator)
	{
		super(showAssociationsLabel, "group_show_hide_compartments");

		// The last argument tells the two providers apart: true for the manual option with the
		// composition icon, false for the Manhattan option.
		addContributor( new WiresContextMenuProvider(locator, showManualWiresLabel, SystemResourcesManager.compositionOnIcon, 
				UML2DelegateClassifier.WiresType.associations, true));

		addContributor(new WiresContextMenuProvider(locator, showManhattanWiresLabel,
				SystemResourcesManager.associationManhattanIcon,
				UML2DelegateClassifier.WiresType.associations,
				false));

	}
}
