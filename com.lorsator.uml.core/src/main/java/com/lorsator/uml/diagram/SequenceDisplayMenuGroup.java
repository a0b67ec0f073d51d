/*
 * Builds a submenu of four preference toggles, one for each key passed to addPreferenceEntry, in
 * the order they are added. Each key is handed to PreferenceToggleMenuContributor as is, and with
 * ".label" appended it gives the resource key of the entry text. The condition tested in
 * addLinkMenu decides whether the group appears.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.action.IMenuManager;

/**
 * Display submenu of a sequence diagram. Each entry switches one of the sequence diagram label
 * preferences on or off; open sequence diagram editors follow the preference change.
 */
public class SequenceDisplayMenuGroup extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider menuProvider;

	private static final String displayLabel = UMLResources.getString("SequenceDiagram.contextMenu.display.label");

	public SequenceDisplayMenuGroup(SelectionDependentContextMenuProvider menuProvider) {
		super(displayLabel, "group-sequence-display");
		// Must be assigned before the addPreferenceEntry calls below, since each entry is built
		// with menuProvider.
		this.menuProvider = menuProvider;
		// A new display option needs another key here plus a matching key.label resource string.
		addPreferenceEntry("UMLSequenceDiagramPreference.generalProperties.condition.show");
		addPreferenceEntry("UMLSequenceDiagramPreference.generalProperties.methodName.show");
		addPreferenceEntry("UMLSequenceDiagramPreference.generalProperties.userLabel.show");
		addPreferenceEntry("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show");
	}

	/**
	 * The preference key also names the label of the entry.
	 */
	private void addPreferenceEntry(String preferenceKey) {
		addContributor(new PreferenceToggleMenuContributor(menuProvider,
				UMLResources.getString(preferenceKey + ".label"), preferenceKey));
	}

	/**
	 * Offered only on a sequence diagram with nothing selected.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		return menuProvider.getRootDiagramPart() instanceof SequenceDiagramEditPart
				&& menuProvider.getSelectionCount() == 0;
	}
}
