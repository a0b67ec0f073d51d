/*
 * Builds a context-menu group for business-modeling elements: the constructor names the group with
 * a localized label and the fixed id "business-modeling", then registers seven item contributors.
 * Each nested contributor hands ContextMenuItemFactory2 a localized label, an icon, a short
 * element name and a "Meta::" qualified name. All seven share the one
 * SelectionDependentContextMenuProvider passed to the group.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class BusinessModelMenuContributor extends MenuGroupContributor {
    
    /**
     * Looked up once, when the class is initialized, so every group built later reuses this same
     * label string.
     */
    private static final String businessModelLabel = UMLResources.getString("ClassDiagram.contextMenu.BusinessModel.label"); //$NON-NLS-1$
    
    public BusinessModelMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
        // The group id is a literal and is not localized, so it stays the same whatever label
        // UMLResources returns.
        super(businessModelLabel, "business-modeling"); //$NON-NLS-1$
        // Contributors are added in this order, which is not the order the nested classes are
        // declared in: BmEntity is registered fourth, ahead of the three worker entries.
        addContributor(new ObjectSysMenuContributor(contextMenuProvider));
        addContributor(new OrgUnitMenuContributor(contextMenuProvider));
        addContributor(new WorkUnitMenuContributor(contextMenuProvider));
        addContributor(new BmEntityMenuContributor(contextMenuProvider));
        addContributor(new BmWorkerMenuContributor(contextMenuProvider));
        addContributor(new BmInternWorkerMenuContributor(contextMenuProvider));
        addContributor(new BmCaseWorkerMenuContributor(contextMenuProvider));
    }
    
    /**
     * Each nested contributor passes only constant data to ContextMenuItemFactory2: a localized
     * label, an icon, an element name and a "Meta::" qualified name. Adding an entry means adding
     * a class like these and registering it in the constructor.
     */
    static class ObjectSysMenuContributor extends ContextMenuItemFactory2 {
        public ObjectSysMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            // Only the label goes through UMLResources; the element name and the qualified name
            // are literals and stay the same in every locale.
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.ObjectSys.label"), //$NON-NLS-1$
            SystemResourcesManager.metaComponentIcon,
                    "ObjectSys", "Meta::objectSystem");
        }
    }
    
    static class OrgUnitMenuContributor extends ContextMenuItemFactory2 {
        public OrgUnitMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.OrgUnit.label"), SystemResourcesManager.metaComponentIcon, //$NON-NLS-1$
                    "OrgUnit", "Meta::organizationUnit");
        }
    }
    
    static class WorkUnitMenuContributor extends ContextMenuItemFactory2 {
        public WorkUnitMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.WorkUnit.label"), SystemResourcesManager.metaComponentIcon, //$NON-NLS-1$
                    "WorkUnit", "Meta::workUnit");
        }
    }

    static class BmWorkerMenuContributor extends ContextMenuItemFactory2 {
        public BmWorkerMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            // Both worker entries use metaControlActorIcon; the case worker uses
            // metaBoundaryActorIcon, the entity uses metaEntityAltIcon and the first three entries
            // use metaComponentIcon.
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.BMWorker.label"), SystemResourcesManager.metaControlActorIcon, //$NON-NLS-1$
                    "BmWorker", "Meta::BM_worker");
        }
    }
    
    static class BmInternWorkerMenuContributor extends ContextMenuItemFactory2 {
        public BmInternWorkerMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.BMInternWorker.label"), SystemResourcesManager.metaControlActorIcon, //$NON-NLS-1$
                    "BmInternWorker", "Meta::BM_internalWorker");
        }
    }

    static class BmCaseWorkerMenuContributor extends ContextMenuItemFactory2 {
        public BmCaseWorkerMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.CaseWorker.label"), SystemResourcesManager.metaBoundaryActorIcon, //$NON-NLS-1$
                    "BmCaseWorker", "Meta::BM_CaseWorker");
        }
    }

    static class BmEntityMenuContributor extends ContextMenuItemFactory2 {
        public BmEntityMenuContributor(SelectionDependentContextMenuProvider contextMenuProvider) {
            super(contextMenuProvider, UMLResources.getString("ClassDiagram.contextMenu.BMEntity.label"), SystemResourcesManager.metaEntityAltIcon, //$NON-NLS-1$
                    "BmEntity", "Meta::BM_Entity");
        }
    }
}
