/*
 * Builds a context-menu group under the localized export label and the "bpel-group" key. The group
 * holds two export contributors that share the same menu provider. addLinkMenu returns true only
 * when the provider's root diagram part is an ActivityDiagramEditPart2.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.jface.action.IMenuManager;

public class ExportMenuContributor extends MenuGroupContributor {

    public BasicContextMenuProvider provider;

    public ExportMenuContributor(SelectionDependentContextMenuProvider provider) {
        super(UMLResources.getString("ActivityDiagram.popup.export"), "bpel-group");
        this.provider = provider;
        addContributor(new BpelExportMenuContributor(provider, "Action1"));
        addContributor(new BpelExportMenuContributor(provider, "Action2"));
    }

    @Override
    public boolean addLinkMenu(IMenuManager manager) {
        return provider.getRootDiagramPart() instanceof ActivityDiagramEditPart2;
    }

}
