/*
 * Builds a "presentation" menu group with three PSMPreferencesMenuContributor entries: Struts, JSF
 * and no selection. All three share one menu provider, and each gets its own label, icon and
 * number.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class PresentationMenuContributor2 extends MenuGroupContributor {
	
	public SelectionDependentContextMenuProvider menuProvider;

    /**
     * These instance field initialisers run after the super call and before the rest of the
     * constructor body, so the labels are already set when the contributors are created.
     */
    private String strutsLabel  = UMLResources.getString("UMLClassDiagramPreference.Presentation.Struts.label");
    private String jsfLabel = UMLResources.getString("UMLClassDiagramPreference.Peresentation.JSF.label");
    private String noSelectionLabel = UMLResources.getString("UMLClassDiagramPreference.NoSelection.label");

	public PresentationMenuContributor2(SelectionDependentContextMenuProvider menuProvider) {
		super(UMLResources.getString("UMLClassDiagramPreference.Presentation.label"), "presentation"); //$NON-NLS-1$
		this.menuProvider = menuProvider;

		addContributor(new PSMPreferencesMenuContributor(menuProvider, strutsLabel, SystemResourcesManager.strutsIcon, 32));
		addContributor(new PSMPreferencesMenuContributor(menuProvider, jsfLabel, SystemResourcesManager.jsfIcon, 64));
		// The no-selection entry passes null for its icon.
		addContributor(new PSMPreferencesMenuContributor(menuProvider, noSelectionLabel, null, 128));
	}

}
