/*
 * Edit part for a class diagram. On an open request it hands itself to the controller from
 * getController and refreshes that controller. It also installs layout, component and
 * show-hide-resize edit policies. buildExportMenu builds a submenu of three actions that run
 * zoom-to-fit, zoom-out and zoom-in on the nearest diagram edit part above it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.PlatformUI;

/**
 * Controller/EditPart for a class diagram.
 */

public class ClassDiagramPart extends AbstractDiagramEditPart implements LayerConstants
{
	public String diagramType= "Class";

	public ClassDiagramPart()
	{}

	/**
	 * The order matters: initEditPart binds the controller to this part before getCommand and
	 * refresh run against it; the value returned by getCommand is not kept.
	 */
	@Override
	public void onOpenRequest()
	{
		IDiagramController diagramController = getController();
		diagramController.initEditPart(this);
		diagramController.getCommand();
		diagramController.refresh();
	}

	/**
	 * @see org.eclipse.gef.EditPart#createEditPolicies()
	 */
	@Override
	public void createEditPolicies()
	{
		// Parent policies go in first, so any role installed below with the same key replaces the
		// inherited one.
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
		installEditPolicy("ComponentEditPolicy", null);
		installEditPolicy(SelectionRequestConstants.CLASS_MANIPULATION_ROLE, new ShowHideResizeEditPolicy());
	}

	/**
	 * Open requests use the composite-structure diagram controller, so changing it changes what
	 * onOpenRequest initializes and refreshes.
	 */
	@Override
	public IDiagramController getController()
	{
		return getControllerFactory().getCompositeStructureDiagramController();
	}
	
	/**
	 * Builds a new submenu on each call; the three actions capture the ancestor found below and
	 * act on it, not on this part.
	 */
	public IMenuManager buildExportMenu(IMenuManager manager)
	{
		IMenuManager exportMenu;
		exportMenu = new MenuManager(UMLResources.getMessage(431), IPopupMenuConstants.EXPORT);

		// walk up to the enclosing diagram edit part
		GraphicalEditPart diagramTemplate = (GraphicalEditPart)getParent();
	    // Only the first ancestor that is an AbstractDiagramEditPart is used; once its actions are
	    // added the loop breaks.
	    while (true) {
	    	if(diagramTemplate instanceof AbstractDiagramEditPart)
	    	{
	    		final AbstractDiagramEditPart diagramPart = (AbstractDiagramEditPart)diagramTemplate;
	    		Action action = new Action(UMLResources.getMessage(445), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ")) {
					public void run()
					{
						diagramPart.zoomToFit();
					}};
				action.setToolTipText(UMLResources.getMessage(445));
				
				String osName = System.getProperty("os.name").toLowerCase();
				exportMenu.add(action);
				// The zoom-to-fit action is still added on Linux but disabled there; the match
				// ignores case because os.name was lowercased.
				if(osName.indexOf("linux") != -1 )
					action.setEnabled(false);
				
				action = new Action(UMLResources.getMessage(446), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ")) {
					public void run()
					{
						diagramPart.zoomOut();
					}};
				action.setToolTipText(UMLResources.getMessage(446));
				exportMenu.add(action);				
				
				action = new Action(UMLResources.getMessage(444), PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ")) {
					public void run()
					{
						diagramPart.zoomIn();
					}};
				action.setToolTipText(UMLResources.getMessage(444));
				exportMenu.add(action);
				
	    		break;
	    	}
	    	else
	    		diagramTemplate = (GraphicalEditPart)diagramTemplate.getParent();
	    }
		return exportMenu;
	}
	
}
