/*
 * Builds a context menu group, labelled from the resource bundle and identified as softDev, that
 * holds eight item contributors. Each nested contributor is a ContextMenuItemFactory2 fixed to one
 * label key, one icon, one identifier and one Meta-qualified name. All of them receive the menu
 * provider passed to the group constructor, which creates them and adds them one by one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

/**
 * Software development menu group of the class diagram context menu.
 *
 */
public class SoftDevMenuGroup extends MenuGroupContributor
{
    /**
     * Looked up once, when the class is initialized, and reused by every group instance.
     */
    private static final String softDevLabel = UMLResources.getString("ClassDiagram.contextMenu.softdev.label");
    
      
    public SoftDevMenuGroup(SelectionDependentContextMenuProvider menuProvider)
    {
        // The group label and the softDev identifier go to the superclass before any contributor
        // is added.
        super(softDevLabel, "softDev");
        
        // Contributors are added in this order, which differs from the declaration order below:
        // entity is added before control and boundary.
        addContributor(new DesignSystemMenuContributor(menuProvider));
        addContributor(new ImplementSysMenuContributor(menuProvider));
        addContributor(new DesignSubsysMenuContributor(menuProvider));
        addContributor(new ImplementSubsysMenuContributor(menuProvider));
        addContributor(new DesignServSubsysMenuContributor(menuProvider));
        addContributor(new SwDevEntityMenuContributor(menuProvider));
        addContributor(new SwDevcontrolMenuContributor(menuProvider));
        addContributor(new SwDevBoundaryMenuContributor(menuProvider));
        
      }
    

    /**
     * Each contributor passes a localized label, an icon, an identifier and a "Meta::" qualified
     * name to ContextMenuItemFactory2.
     */
    static class DesignSystemMenuContributor extends 
            ContextMenuItemFactory2
    {
        public DesignSystemMenuContributor(SelectionDependentContextMenuProvider diagramEditor)
        {
            // Uses the component icon; the two subsystem contributors and the service subsystem
            // contributor reuse it, while the last three use the control, boundary and entity
            // icons.
            super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.designsys.label"), SystemResourcesManager.metaComponentIcon, "DesignSystem", "Meta::designSystem"); //$NON-NLS-1$
        }
    }

    static class ImplementSysMenuContributor extends 
            ContextMenuItemFactory2
    {
        public ImplementSysMenuContributor(SelectionDependentContextMenuProvider diagramEditor)
        {
            super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.implementsys.label"), SystemResourcesManager.metaComponentIcon, "ImplementSys", "Meta::implementationSystem"); //$NON-NLS-1$
        }
    }

    static class DesignSubsysMenuContributor extends 
    ContextMenuItemFactory2
    {
        public DesignSubsysMenuContributor(SelectionDependentContextMenuProvider diagramEditor)
        {
            // Shares the component icon with the system contributors; only the label key and
            // qualified name set it apart from the design system item.
            super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.designsubsys.label"), SystemResourcesManager.metaComponentIcon, "DesignSystem", "Meta::designSubsystem"); //$NON-NLS-1$
        }
    }
    static class ImplementSubsysMenuContributor extends 
    ContextMenuItemFactory2
    {
        public ImplementSubsysMenuContributor(SelectionDependentContextMenuProvider diagramEditor)
        {
            // The label key here uses its own capitalization, which must match the resource bundle
            // exactly for the lookup to find it.
            super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.ImplemetSubsys.label"), SystemResourcesManager.metaComponentIcon, "ImplementSubsys", "Meta::implementationSubsystem"); //$NON-NLS-1$
        }
    }
    static class DesignServSubsysMenuContributor extends 
    ContextMenuItemFactory2
    {
        public DesignServSubsysMenuContributor(SelectionDependentContextMenuProvider diagramEditor)
        {
            super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.DesignServSubsys.label"), SystemResourcesManager.metaComponentIcon, "DesignServSubsys", "Meta::designServiceSubsystem"); //$NON-NLS-1$
        }
    }
    
    static class SwDevcontrolMenuContributor extends
    ContextMenuItemFactory2
	{
    	public SwDevcontrolMenuContributor(SelectionDependentContextMenuProvider diagramEditor) 
    	{
    		// The three SwDev contributors use SwDev_ followed by a lowercase suffix in their
    		// qualified names, unlike the camel-case names above.
    		super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.SwDevcontrol.label"), SystemResourcesManager.metaControlIcon ,"SwDevcontrol","Meta::SwDev_control"); 
    	}
	}
    
    static class SwDevBoundaryMenuContributor extends
	ContextMenuItemFactory2
	{
	public SwDevBoundaryMenuContributor(SelectionDependentContextMenuProvider diagramEditor) 
	{
		super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.SwDevBoundary.label"), SystemResourcesManager.metaBoundaryIcon ,"SwDevBoundary","Meta::SwDev_boundary"); 
	}
	} 
    
    static class SwDevEntityMenuContributor extends 
    ContextMenuItemFactory2
    {
    	public SwDevEntityMenuContributor(SelectionDependentContextMenuProvider diagramEditor) 
    	{
    		// The entity item uses the alternative entity icon rather than a plain entity icon.
    		super(diagramEditor, UMLResources.getString("ClassDiagram.contextMenu.swDeventity.label"), 
    				SystemResourcesManager.metaEntityAltIcon,"SwDevEntity","Meta::SwDev_entity"); 
    	}
    }
}
