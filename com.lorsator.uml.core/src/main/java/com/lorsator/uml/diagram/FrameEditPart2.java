/*
 * Edit part for a frame, whose figure comes from the style factory and must be a
 * CombinedFragmentFigure because refreshVisuals casts it. Its context menu gets entries from the
 * frame controller, a print entry for Interaction frames and an Export submenu of actions that act
 * on the enclosing diagram edit part. Opening a frame that is not the diagram frame runs the frame
 * controller. A refresh may resize a diagram frame to fit its parent and also refreshes each
 * compartment child, while saveChildLayout copies the child figures' bounds back into their
 * models.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class FrameEditPart2 extends ComponentEditPart
{
	public void createEditPolicies()
	{
		super.createEditPolicies();
		
		// These policies are installed after the inherited ones, so any role the superclass
		// already filled is replaced.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new NativeDropEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new RectangleLayoutEditPolicy());
		installEditPolicy( "ContainerEditPolicy", new OrphanChildrenEditPolicy());
	}

	@Override
	public void contribute(IMenuManager menu)
	{
		super.contribute(menu);
		// The controller is bound to this part before it builds menu entries.
		IModelController frameController = getControllerFactory().getFrameController();
		frameController.initEditPart(this);
		
		frameController.buildContextMenu(menu);
		
		String frameType = ((FrameEditModel) getModel()).getFrameType().getName();
		// Matches on the frame type's name, so only a type named exactly "Interaction" adds the
		// print entry.
		if ( frameType.equals("Interaction") )
		{
			// Labelled with message 429 and the shared print icon; its run casts the parent to
			// AbstractDiagramEditPart and calls marqueeZoom on it.
			Action printAction = new Action(
								UMLResources.getMessage(429),
								PlatformUI.getWorkbench().getSharedImages().
								getImageDescriptor(ISharedImages.IMG_ETOOL_PRINT_EDIT))
			{
				public void run()
				{
					((AbstractDiagramEditPart) getParent()).marqueeZoom();
				}
			};
			printAction.setToolTipText(UMLResources.getMessage(430));
			// Enabled only when at least one printer is listed.
			printAction.setEnabled(LorsatorPrinter.getPrinterList().length > 0);
			// Placed directly after the "group-file" marker, so the menu must contain that id.
			menu.insertAfter("group-file", printAction);
		}
		
		// Also inserted directly after "group-file", so the Export submenu ends up ahead of the
		// print entry added above.
		menu.insertAfter("group-file", createExportMenu(menu));
	}
	
	@Override
	public void onOpenRequest()
	{
		if ( !((FrameEditModel) getModel()).getFrameType().equals(FrameType.DIAGRAM_FRAME))
		{
			IModelController frameController = getControllerFactory().getFrameController();
			frameController.initEditPart(this);
			// The controller is bound to this part, then getCommand and refresh are called in that
			// order.
			frameController.getCommand();
			frameController.refresh();
		}
	}

	public IFigure createFigure()
	{
		FrameEditModel frameModel = (FrameEditModel) getModel();
		return UMLPreferences.getStyleFactory().createFrameFigure(frameModel);
	}
	
	public void refreshVisuals()
	{
		super.refreshVisuals();
		FrameEditModel fem = (FrameEditModel) getModel();
		CombinedFragmentFigure cff = (CombinedFragmentFigure)getFigure();
		// Only a diagram frame shorter than 50 pixels whose parent has a non-zero size is resized:
		// with a parent of 800x600 and a figure 30 high, the preferred size becomes 800x600.
		if (   ((FrameEditModel) getModel()).getFrameType().equals(FrameType.DIAGRAM_FRAME) 
			&& !cff.getParent().getSize().equals(new Dimension(0,0))
			&& cff.getSize().height < 50)
			
			fem.setPreferredSize(cff.getParent().getSize());
		
		// The style is applied after any preferred-size change.
		UMLPreferences.getStyleFactory().applyFrameStyle((CombinedFragmentFigure) getFigure(), (FrameEditModel) getModel());
		Iterator iter = getChildren().iterator();
		while (iter.hasNext())
		{
			// Every child must be an AbstractNodeEditPart, but only FrameCompartmentEditPart
			// children are refreshed.
			AbstractNodeEditPart part = (AbstractNodeEditPart) iter.next();
			if ( part instanceof FrameCompartmentEditPart )
			{
				part.refresh();
			}
		}
	}
	
	public void saveChildLayout()
	{
		// The inherited layout mode is applied before the child bounds are read.
		super.applyLayoutMode(0);
		Iterator iter = getChildren().iterator();
		while (iter.hasNext())
		{
			// Every child must be a FrameCompartmentEditPart here, or this cast throws.
			FrameCompartmentEditPart frameComp = (FrameCompartmentEditPart) iter.next();
			GraphicalEditModel frameCompModel = (GraphicalEditModel) frameComp.getModel();
			IFigure frameCompFigure = frameComp.getFigure();
			// The figure's current location and size become the model's location and preferred
			// size.
			frameCompModel.setLocation(frameCompFigure.getBounds().getLocation());
			frameCompModel.setPreferredSize(frameCompFigure.getSize());
		}
	}
	
	public IMenuManager createExportMenu(IMenuManager menu)
	{
		IMenuManager exportMenu = new MenuManager(UMLResources.getMessage(431), IPopupMenuConstants.EXPORT);
		
		GraphicalEditPart node = (GraphicalEditPart) getParent();
		// Walks up the parent chain to the first AbstractDiagramEditPart, so this part must have
		// such an ancestor.
		while(!(node instanceof AbstractDiagramEditPart))
			node = (GraphicalEditPart) node.getParent();
		
		// Declared final so the anonymous actions below can capture it.
		final AbstractDiagramEditPart dep = (AbstractDiagramEditPart) node;
		
		Action exportAction = new Action(
								UMLResources.getMessage(445),
								PlatformUI.getWorkbench().getSharedImages().
								getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
		{
			public void run()
			{
				// Export calls zoomToFit on the diagram part.
				dep.zoomToFit();
			}
		};
		exportAction.setToolTipText(UMLResources.getMessage(445));
		
		
		//on Linux this action is disabled
		String strPlatform = System.getProperty("os.name").toLowerCase();
		
		exportMenu.add(exportAction);
		// Any os.name that contains "linux" after lowercasing leaves the export entry visible but
		// disabled.
		if (strPlatform.indexOf("linux") != -1)
		{
			exportAction.setEnabled(false);
		}
		
		// Labelled with message 446, and its run calls zoomOut on the diagram part.
		Action zoomInAction = new Action(
							UMLResources.getMessage(446),
							PlatformUI.getWorkbench().getSharedImages().
							getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))
		{
			public void run()
			{
				dep.zoomOut();
			}
		};
		zoomInAction.setToolTipText(UMLResources.getMessage(446));
		exportMenu.add(zoomInAction);
		
		// Labelled with message 444, and its run calls zoomIn on the diagram part.
		Action zoomOutAction = new Action(
								UMLResources.getMessage(444),
								PlatformUI.getWorkbench().getSharedImages().
								getImageDescriptor("IMG_ETOOL_EXPORT_WIZ"))							
		{
			public void run()
			{
				dep.zoomIn();
			}
		};
		zoomOutAction.setToolTipText(UMLResources.getMessage(444));
		exportMenu.add(zoomOutAction);
		
		return exportMenu;
	}

}
