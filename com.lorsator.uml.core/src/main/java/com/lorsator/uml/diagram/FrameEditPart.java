/*
 * Edit part for frames in sequence diagrams, whose figure and style come from the preference style
 * factory. Its context menu combines the frame controller's entries, an explorer submenu of zoom
 * actions and, for "Interaction" frames, actions to open the diagram as a collaboration diagram
 * and to marquee-zoom. Open requests and refreshes size nested frames against their parent and
 * refresh compartment children. saveChildBounds writes the laid-out compartment positions and
 * sizes back into their models.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.DiagramConverter;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class FrameEditPart extends CompartmentEditPart {

    @Override
    public void createEditPolicies()
    {
        super.createEditPolicies();
        // Installed after super, so it replaces any policy the superclass registered under
        // COMPONENT_ROLE.
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new NativeDropEditPolicy());
    }

    @Override
    public void contribute(IMenuManager manager)
    {
        addLinkMenu(manager);

    	IModelController frameHandler = ((FrameEditModel) getModel()).getDomainFactory().getControllerFactory().getFrameController();

        // The controller must be bound to this edit part before it builds the menu, since its
        // entries act on that part.
        frameHandler.initEditPart(this);
        frameHandler.buildContextMenu(manager);
        
        FrameEditModel o = (FrameEditModel) getModel();
        if (o.getFrameType().getName().equals("Interaction"))
        {
            Action frameAction = new Action(UMLResources.getMessage(1064))
            {
                public void run() {
                    // asyncExec runs the conversion later on the UI thread, after the menu action
                    // has returned. The frame's container must be a SequenceDiagramEditModel for
                    // the cast to succeed.
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            DiagramConverter.openAsCollaborationDiagram((SequenceDiagramEditModel) ((FrameEditModel) getModel()).getContainer());
                        }
                    });
                }
            };
            frameAction.setImageDescriptor(SystemResourcesManager.collaborationDiagramOnIcon);
            manager.insertAfter("group.open", frameAction);

            Action printIm = new Action(UMLResources.getMessage(429),
                                        PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_PRINT_EDIT")) {
                public void run() {
                    // Requires the direct parent to be an AbstractDiagramEditPart.
                    AbstractDiagramEditPart parent = (AbstractDiagramEditPart) getParent();
                    parent.marqueeZoom();
                }
            };
            printIm.setToolTipText(UMLResources.getMessage(430));
            // The enabled state is fixed when the menu is built: true only if at least one printer
            // is listed at that moment.
            printIm.setEnabled(LorsatorPrinter.getPrinterList().length > 0);
            manager.insertAfter("group-file", printIm);

        }

        // Added for every frame type, not only Interaction frames.
        manager.insertAfter("group-file", addExplorerMenu(manager));
    }
    
    @Override
    public void onOpenRequest()
    {
    	FrameEditModel model = (FrameEditModel) getModel();
        FrameType frameType = model.getFrameType();
        // Nested frames ignore open requests. For other frames, the controller is bound to this
        // part, getCommand is called with its result discarded, and the controller is refreshed.
        if (!frameType.equals(FrameType.NESTED))
        {
        	IModelController frameHandler = ((FrameEditModel) getModel()).getDomainFactory().getControllerFactory().getFrameController();
        	frameHandler.initEditPart(this);
        	frameHandler.getCommand();
        	frameHandler.refresh();
        }
    }

    @Override
    public IFigure createFigure() {
        FrameEditModel model = (FrameEditModel) getModel();
        return UMLPreferences.getStyleFactory().createFrameFigure(model);
    }
    
    @Override
    public void refreshVisuals()
    {
        super.refreshVisuals();

        FrameEditModel model = (FrameEditModel) getModel();
        CombinedFragmentFigure frameFigure = (CombinedFragmentFigure) getFigure();

    	// A small nested frame takes the size of its parent figure.
        FrameType type = model.getFrameType();
        // For example, a nested frame 40 pixels high inside a parent of 300x200 gets a preferred
        // size of 300x200. A parent still sized 0x0 is skipped, so the frame is not shrunk to
        // nothing.
        if (type.equals(FrameType.NESTED) &&
        	!frameFigure.getParent().getSize().equals(new Dimension(0, 0)) &&
        	frameFigure.getSize().height < 50) {
        	model.setPreferredSize(frameFigure.getParent().getSize());
		}

        // Assumes the style factory built a CombinedFragmentFigure in createFigure.
        UMLPreferences.getStyleFactory().applyFrameStyle((CombinedFragmentFigure) getFigure(), model);

        // Only compartment children are refreshed. The list cast expects every child to be an
        // AbstractNodeEditPart.
        for (AbstractNodeEditPart part : (List<AbstractNodeEditPart>) getChildren()) {
            if (part instanceof FrameCompartmentEditPart)
                part.refresh();
		}
    }

    public void saveChildBounds() {
		// Layout mode 0 is applied before the loop, so the bounds read below are the ones after
		// that layout. Every child must be a FrameCompartmentEditPart, or the loop's cast fails.
		super.applyLayoutMode(0);
    	for (FrameCompartmentEditPart part : (List<FrameCompartmentEditPart>) getChildren())
    	{
    		GraphicalEditModel model = (GraphicalEditModel) part.getModel();
            IFigure fig = part.getFigure();
            model.setLocation(fig.getBounds().getLocation());
            model.setPreferredSize(fig.getSize());
		}
    }
    
    public IMenuManager addExplorerMenu(IMenuManager manager)
    {
        IMenuManager explorerMenu = new MenuManager(UMLResources.getMessage(431), IPopupMenuConstants.EXPORT);
        AbstractDiagramEditPart dep = null;
    	GraphicalEditPart parent = (GraphicalEditPart) getParent();
    	// Climbs the edit part tree to the nearest AbstractDiagramEditPart. One must exist above
    	// this frame for the loop to end.
    	while (true)
    	{
    		if (parent instanceof AbstractDiagramEditPart)
    		{
    			dep = (AbstractDiagramEditPart) parent;
    			break;
    		}
    		parent = (GraphicalEditPart) parent.getParent();
    	}
        // A final copy lets the anonymous actions below reach the diagram part.
        final AbstractDiagramEditPart diagram = dep;

    	Action zoomToFit = new Action(UMLResources.getMessage(445),
                                      PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
        {
            public void run() {
                diagram.zoomToFit();
            }
        };
        zoomToFit.setToolTipText(UMLResources.getMessage(445));
        
        String osName = System.getProperty("os.name").toLowerCase();
        explorerMenu.add(zoomToFit);
        // Zoom-to-fit stays in the menu but is disabled when the OS name contains "linux".
        if (osName.indexOf("linux") != -1)
        	zoomToFit.setEnabled(false);

        Action zoomOut = new Action(UMLResources.getMessage(446),
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
	    {
	        public void run() {
	            diagram.zoomOut();
	        }
	    };
	    zoomOut.setToolTipText(UMLResources.getMessage(446));
	    explorerMenu.add(zoomOut);
	    
        Action zoomIn = new Action(UMLResources.getMessage(444),
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
	    {
	        public void run() {
	            diagram.zoomIn();
	        }
	    };
	    zoomIn.setToolTipText(UMLResources.getMessage(444));
	    explorerMenu.add(zoomIn);
	    
        return explorerMenu;
    }
}
