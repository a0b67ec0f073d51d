/*
 * Builds a context-menu group with three entries, each opening a workbench view: the property
 * sheet, a font and colors view and a browser documentation view. The group constructor creates
 * the three contributors, and each contributor installs one Action whose run method finds the
 * active workbench window and page and asks the page to show a view by ID. Only the property sheet
 * entry decides per diagram whether it applies, by checking the type of the provider's root
 * diagram part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.BasicMenuContributor;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Menu group contributor with actions that open the properties, font and colors and documentation views.
 */
public class ShowViewMenuGroupContributor extends MenuGroupContributor
{
	public BasicContextMenuProvider menuProvider;
	
    public ShowViewMenuGroupContributor(BasicContextMenuProvider menuProvider)
    {
        // The label is a numbered resource string; the second argument is the group's ID.
        super(UMLResources.getString(1385), "item-show-view");
        
        this.menuProvider = menuProvider;
        
        // Only the properties contributor receives the menu provider, because it inspects the
        // current diagram; the other two ignore the diagram.
        addContributor(new ShowPropertiesViewMenuContributor(menuProvider));
        addContributor(new ShowFontAndColorsViewMenuContributor());
        addContributor(new ShowDocumentationViewMenuContributor());
    }
    
    //*************************************************************************
    
    static class ShowFontAndColorsViewMenuContributor extends BasicMenuContributor
    {
		public ShowFontAndColorsViewMenuContributor()
		{
			setAction(new Action(UMLResources.getString(1386), SystemResourcesManager.fontColorIcon) 
		    {
		    	public void run() 
		    	{
		    		try 
					{
						// A PartInitException is printed and swallowed, so if the view cannot
						// open, the click has no visible effect.
						showView("com.lorsator.uml.ui.views.FontAndColorsView");
					}
					catch (PartInitException e) 
					{
						e.printStackTrace();
					}
		    	}
	    	});
		}
    	
    	/**
    	 * getActiveWorkbenchWindow returns null off the UI thread or when no window is active, so
    	 * each lookup is checked and the method silently returns instead of throwing.
    	 */
    	private final void showView(String viewId) throws PartInitException
    	{
            IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            
            if (activeWorkbenchWindow == null) 
            {
                return;
            }
            
            IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
            
            if (page == null) 
            {
                return;
            }

            // showView opens the view if needed and activates it; it throws PartInitException when
            // the view cannot be created.
            page.showView(viewId);
        }
    }
    
    //*************************************************************************
    
    static class ShowPropertiesViewMenuContributor extends BasicMenuContributor
    {
        private BasicContextMenuProvider menuProvider;

        public ShowPropertiesViewMenuContributor(BasicContextMenuProvider menuProvider)
        {
        	this.menuProvider = menuProvider;
        	
        	// This label comes from a keyed localized string rather than a numbered one.
        	setAction(new Action(UMLResources.getLocalizedString("ClassifierEditPart.contextMenu.format.showView.classDiagramProperties.label"), SystemResourcesManager.propertyMenu2Icon) 
        	{
            	public void run() 
            	{
            		try 
					{
						// This is the ID of the standard Eclipse Properties view.
						showView("org.eclipse.ui.views.PropertySheet");
					}
					catch (PartInitException e) 
					{
						e.printStackTrace();
					}
            	}
        	});        
        }
        
    	/**
    	 * Same null-guarded window and page lookup as in the font and colors contributor.
    	 */
    	private final void showView(String viewId) throws PartInitException
    	{
            IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            
            if (activeWorkbenchWindow == null) 
            {
                return;
            }
            
            IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
            
            if (page == null) 
            {
                return;
            }
            
            page.showView(viewId);                
          }  
    	
		/**
		 * Returns true only when the root diagram part is one of the listed diagram types; it
		 * returns false for any other type, and also when the root part is null, because
		 * instanceof is false for null.
		 */
		@Override
		public boolean addLinkMenu(IMenuManager menuMgr)
		{	
			AbstractDiagramEditPart viewer = menuProvider.getRootDiagramPart();
			boolean okFlag = false;
			
			if (viewer instanceof ClassDiagramEditPart 
							|| viewer instanceof UseCaseDiagramEditPart
							|| viewer instanceof StateEditPart
							|| viewer instanceof ClassDiagramPart
							|| viewer instanceof SequenceDiagramEditPart
							|| viewer instanceof ComponentDiagramEditPart
							|| viewer instanceof DeploymentDiagramEditPart
							|| viewer instanceof ClassDiagramPart)
			{
				okFlag = true;
			}
			return okFlag;
		}
    }

    //*************************************************************************

    static class ShowDocumentationViewMenuContributor extends BasicMenuContributor
    {
		public ShowDocumentationViewMenuContributor()
		{
			setAction(new Action(UMLResources.getString(1445), SystemResourcesManager.note1Icon) 
		    {
		    	public void run() 
		    	{
		    		try 
					{
						// A PartInitException here is also only printed.
						showView("com.lorsator.uml.ui.views.BrowserDocumentationView");
					}
					catch (PartInitException e) 
					{
						e.printStackTrace();
					}
		    	}
	    	});
		}
    	
    	/**
    	 * Same null-guarded lookup as in the other two contributors.
    	 */
    	private final void showView(String viewId) throws PartInitException
    	{
            IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            
            if (activeWorkbenchWindow == null) 
            {
                return;
            }
            
            IWorkbenchPage page = activeWorkbenchWindow.getActivePage();
            
            if (page == null) 
            {
                return;
            }

            page.showView(viewId);
        }
    }
}
