/*
 * Serves as the GEF edit part for a whole diagram canvas. It builds the canvas figure, installs
 * edit policies, and supplies snap helpers and marquee drag trackers. It also keeps the figure and
 * SWT control colours in step with a DiagramEditModel. Loading, opening and context-menu building
 * go to the controller a subclass returns from getController(), and each path first binds that
 * controller with initEditPart(this). refresh() queues model loading and a one-time openDiagram()
 * on the UI thread, tracked by the model's modified state and the initialized flag.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelDiagram;
import com.lorsator.uml.standard.LorsatorScalableFreeformRootEditPart;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.RootMarqueeSelectionDragTracker;
import com.lorsator.uml.ui.diagrams.RootMarqueeZoomDragTracker;
import com.lorsator.uml.ui.editors.controllers.IDiagramController;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.user.color.ColorManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.CompoundSnapToHelper;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToGuides;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editparts.GridLayer;
import org.eclipse.gef.editpolicies.SnapFeedbackPolicy;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractDiagramEditPart extends ContainerEditPart implements IModelDiagram{
	/**
	 * Set on the first refresh() so that openDiagram() is queued only once per instance; nothing
	 * in this class resets it.
	 */
	public boolean initialized=false;
	public abstract IDiagramController getController();
	
	public DiagramEditModel getDiagramModel(){
		return (DiagramEditModel)getModel();
	}

	public void activate(){
		super.activate();
	}
	
	public List getModelChildren(){
		return getDiagramModel().getChildren();
	}
	
	public void createEditPolicies(){
		super.createEditPolicies();
		// Installing a null policy here replaces whatever selection-feedback policy
		// super.createEditPolicies() put in this role, so the canvas itself draws no selection
		// feedback.
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new NativeDropEditPolicy2());
		installEditPolicy("Snap Feedback", new SnapFeedbackPolicy());		
	}	
	
	public void deactivate(){
	}
	
	public IFigure createFigure(){
		IFigure f=null;
		
		f = new FreeformLayer();
		
		// The same type list appears in updateColors(). A subclass outside it keeps the plain
		// FreeformLayer and gets no figure colour updates, so a new diagram type must be added in
		// both places.
		if(	this instanceof ClassDiagramEditPart ||
			this instanceof UseCaseDiagramEditPart||
			this instanceof DiagramLayoutEditPart ||
			this instanceof SequenceDiagramEditPart||
			this instanceof ActivityDiagramEditPart2 ||
			this instanceof ComponentDiagramEditPart ||
			this instanceof CollaborationDiagramEditPart ||
			this instanceof RobustnessDiagramPart ||
			this instanceof DeploymentDiagramEditPart || 
			this instanceof ObjectDiagramEditPart ||
			this instanceof ProfileDiagramEditPart ||
			this instanceof StateEditPart ||
			this instanceof ClassDiagramPart ){
			f = new BoardGridLayer(this){

				// The grid layer reads the model's current style colour each time it is asked,
				// rather than a colour fixed when the figure was created.
				public Color getLocalForegroundColor(){

					return ColorManager.getStyleColor(getGraphicalModel());
				}
			};
		}
		
		f.setLayoutManager(getEditModelWrapper().getDiagramLayout());
		
		f.addLayoutListener(LayoutAnimator.getDefault());
		f.setBorder(new MarginBorder(10));
		f.setOpaque(true);
		
		// on Linux the diagram background is set explicitly
		if(System.getProperty("os.name").equals("Linux")){
			f.setBackgroundColor(UMLPreferences.getDiagramBackground());
		}

		return f;
	}
	
	/**
	 * Snap helpers are collected in the order guides, geometry, grid, each only when its viewer
	 * property is a Boolean true; a missing property counts as off. With none the result is null,
	 * a single helper is returned unwrapped, and more are wrapped in a CompoundSnapToHelper. For
	 * example, rulers visible and grid on with geometry off gives SnapToGuides then SnapToGrid.
	 */
	public Object getAdapter(Class key){
		if (key == SnapToHelper.class){
			List helpers=new ArrayList();
			Boolean val = (Boolean) getViewer().getProperty(RulerProvider.PROPERTY_RULER_VISIBILITY);
			if (val != null && val.booleanValue()) helpers.add(new SnapToGuides(this));
			
			val = (Boolean) getViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED);
			if (val != null && val.booleanValue()) helpers.add(new SnapToGeometry(this));
			
			val = (Boolean) getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED);
			if (val != null && val.booleanValue()) helpers.add(new SnapToGrid(this));
			
			if (helpers.size() == 0) return null;
			else if (helpers.size() == 1) return (SnapToHelper)helpers.get(0);
			
			SnapToHelper[] array = new SnapToHelper[helpers.size()];
			for (int i = 0; i < helpers.size(); i++)
				array[i] = (SnapToHelper)helpers.get(i);
			
			return new CompoundSnapToHelper(array);
		}
		
		return super.getAdapter(key);
	}
	
	public DragTracker getDragTracker(Request req){
		// Any other request type, including a null one, falls through to the selection marquee
		// tracker.
		if ("selection.zoom".equals(req.getType())) {
			return new RootMarqueeZoomDragTracker();
		} else {
			return new RootMarqueeSelectionDragTracker();
		}
	}
	
	public void loadDiagram(){
		IDiagramController controller=getController();
		controller.initEditPart(this);
		controller.openDiagram();
	}
	
	public void openDiagram(){
		IDiagramController controller=getController();
		controller.initEditPart(this);
		controller.closeDiagram();
	}
	
	/**
	 * Only the child's figure is added, appended to the content pane at index -1 and then moved to
	 * the absolute point (x, y); the child edit part is not entered in this part's children list.
	 */
	public void addChildAt(AbstractNodeEditPart ep, int x, int y){
		addChildVisual(ep, -1);
		ep.getFigure().setLocation(new Point(x,y));	
	}
	
	public void zoomIn(){
		((DiagramGraphicalViewer)getViewer()).exportPng();
	}
	
	public void zoomOut(){
		((DiagramGraphicalViewer)getViewer()).exportJpg();
	}
	
	public void zoomNormal(){
		((DiagramGraphicalViewer)getViewer()).exportSvg();
	}
	
	public void zoomToFit(){
		((DiagramGraphicalViewer)getViewer()).exportWmf();
	}
	
	@Override
	public void contribute(IMenuManager menu){
		// Superclass menu entries come first; the controller's items are appended after the
		// controller is bound to this part.
		super.contribute(menu);
		IDiagramController controller=getController();
		controller.initEditPart(this);
		controller.buildContextMenu(menu);
	}
	
	public void marqueeZoom(){
		((DiagramGraphicalViewer)getViewer()).print();
	}

	public void refresh(){
		super.refresh();	
		
		if(getDiagramModel().isModified3()==false){
			
			// asyncExec defers the work to the UI thread until after this refresh returns. There
			// it runs load, refreshDiagram, then setModified(true), in that order.
			Display.getDefault().asyncExec(new Runnable(){
				public void run(){
					loadDiagram();
					refreshDiagram();
					getDiagramModel().setModified(true);
				}
			});	
		}
		// The flag is flipped before queuing, so only the first refresh of this instance schedules
		// openDiagram().
		if(initialized==false){
			initialized=true;
			Display.getDefault().asyncExec(new Runnable(){
				public void run(){
					openDiagram();
				}
			});
		}
		updateColors();
		
	}
	
	public void updateColors(){
		if(	this instanceof ClassDiagramEditPart ||
			this instanceof UseCaseDiagramEditPart||
			this instanceof DiagramLayoutEditPart ||
			this instanceof SequenceDiagramEditPart||
			this instanceof ActivityDiagramEditPart2 ||
			this instanceof ComponentDiagramEditPart ||
			this instanceof CollaborationDiagramEditPart ||
			this instanceof RobustnessDiagramPart ||
			this instanceof DeploymentDiagramEditPart || 
			this instanceof ObjectDiagramEditPart ||
			this instanceof ProfileDiagramEditPart ||
			this instanceof StateEditPart ||
			this instanceof ClassDiagramPart ){ 
			
			IFigure panelFigure=getFigure();			
			panelFigure.setForegroundColor(((GraphicalEditModel)getModel()).getBackground());
			panelFigure.setBackgroundColor(((GraphicalEditModel)getModel()).getForeground());
		}
	}

	public void setGridLayerOnTop(boolean onTop) {
		// find the root edit part
		EditPart ep = getParent();
		// Climbs the parent chain to the root edit part whose scaled layers hold both the
		// printable layers and the grid layer.
		while (!(ep instanceof LorsatorScalableFreeformRootEditPart)) {
			ep = ep.getParent();
		}
		LorsatorScalableFreeformRootEditPart dep = (LorsatorScalableFreeformRootEditPart) ep;

		LayeredPane lp = dep.getScaledLayers();

		// The printable layers' index is taken once, before any layer is moved.
		int printable = lp.getChildren().indexOf(dep.getPrintableLayers());

		// move the grid layer below or above the printable layers
		Iterator iter=lp.getChildren().iterator();
		Object object=null;
		GridLayer gridLayer = null;
		// If several BoardGridLayer children exist, the last one found is moved; with none,
		// nothing changes.
		while(iter.hasNext()){
			object=iter.next();
			if(object instanceof BoardGridLayer){
				gridLayer=(GridLayer) object;
			}
		}
		
		if (gridLayer != null) {
			int index = lp.getChildren().indexOf(gridLayer);
			// Example of moving below: children [A, printable, grid] give printable 1 and index 2,
			// so the grid is removed and re-added at 1, giving [A, grid, printable]. Removing a
			// layer that sits after printable does not shift that index. A grid already on the
			// requested side stays put.
			if (index > printable && onTop == false) {
				lp.remove(gridLayer);
				lp.add(gridLayer, "Grid Layer", printable);
			} else if (index <= printable && onTop == true) {
				lp.remove(gridLayer);
				lp.add(gridLayer, "Grid Layer", printable + 1);
			}
		}
	}
	
	public void updateControlColors(){
		DiagramEditModel em=getDiagramModel();
		// Returns without touching the control when no diagram model is attached.
		if(em==null) return;
		
		Control c=getViewer().getControl();
		if(c!=null){			
			// Display.getCurrent() is null off the UI thread, so this must run on it; every call
			// creates new Color objects from the model's RGB values.
			c.setBackground(new Color(Display.getCurrent(),em.getBackgroundRGB()));
			c.setForeground(new Color(Display.getCurrent(),em.getForegroundRGB()));
		}
	}
	
	public void refreshVisuals(){
		super.refreshVisuals();
		updateColors();
		updateControlColors();
	}
}
