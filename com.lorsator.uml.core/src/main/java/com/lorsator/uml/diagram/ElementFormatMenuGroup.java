/*
 * Builds the item-format context-menu group: a separator, an auto-size entry and a
 * compartment-visibility subgroup, all sharing the selection provider. addLinkMenu decides whether
 * the group is offered. It refuses selections of fewer than two parts and accepts those made up
 * only of class, interface or enumeration edit models. Otherwise it accepts only when the first
 * part is not a wire and is an instance of every part's class.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.IMenuManager;

public class ElementFormatMenuGroup extends MenuGroupContributor {
    public SelectionDependentContextProvider provider;
    
    public ElementFormatMenuGroup (SelectionDependentContextMenuProvider provider) {
        super(UMLResources.getLabel(1379), "item-format", "item-alignment", true);
		this.provider = provider;
		addContributor(new SeparatorContributor());
		addContributor(new AutoSizeMenuContributor(provider, UMLResources.getLabel(1380), SystemResourcesManager.autoSizeMenuIcon));
		addContributor(new CompartmentVisibilityMenuGroup(provider));
    }
    /**
     * The three edit-model types whose uniform selection always lets the menu show.
     */
    private static final Class[] supportedEditModels = new Class[] {ClassEditModel.class, InterfaceEditModel.class, EnumerationEditModel.class};
    
	@Override
	public boolean addLinkMenu (IMenuManager menu) {
		if (provider.getSelectionCount() >= 2) {
			// True only when filtering by the three supported types keeps as many items as are
			// selected.
			if (SelectionDependentContextMenuProvider.filterByClasses(provider.getSelectedOrChildren(), supportedEditModels).size() == provider.getSelectionCount()) {
				return true;
			}
			boolean addLinkMenu = true;
			EditPart firstPart = provider.getSelectedOrChildren().get(0); 
			// A wire as the first part rules the menu out regardless of the other parts.
			if (firstPart instanceof WireEditPart) {
				return false;
			}
			// only offered when every selected part is of the first part's type
			for (Iterator iterator = provider.getSelectedOrChildren().iterator(); iterator.hasNext();) {
				EditPart nextPart = (EditPart)iterator.next();
				// The test is whether the first part is an instance of each part's runtime class:
				// with a first part of class A and another of subclass B, B.isInstance(a) is false
				// and the menu is refused, while the reverse order passes.
				if (nextPart.getClass().isInstance(firstPart) == false) {
					addLinkMenu = false;
					break;
				}
			}
			return addLinkMenu;
		}
		return false;
	}    
    
    
    
}
