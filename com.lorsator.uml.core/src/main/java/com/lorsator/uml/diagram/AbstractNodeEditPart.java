/*
 * Base GEF edit part for diagram nodes: it ties a GraphicalEditModel to its figure, listens for
 * the model's property events and turns them into child refreshes, relayouts, wire reroutes and
 * selection changes. Anchors and wire end models come from a pluggable ConnectionAnchorProvider,
 * which is a null-object by default, and highlighting goes through an ElementHandler router.
 * activate registers the part as a listener on its model and reconciles figure and model sizes,
 * and deactivate removes the listener, so events arrive only between those two calls. Static
 * recursive helpers walk nodes and wires with a shared visited set. contribute adds the links
 * submenu and the diagram-explorer submenu to context menus.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorEditPart;
import com.lorsator.uml.ui.diagrams.menu.MenuContributor;
import com.lorsator.uml.ui.editors.dialogs.LinksDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.figures.layouts.FrameLayout;
import com.lorsator.uml.ui.refactor.actions.EditModelSelectionHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.OpenDiagramAction;
import com.lorsator.uml.util.jdt.EditorUtil;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.util.message.LogModules;
import com.lorsator.util.EditorSelected;
import com.pelteno.geometry.RectangleHelper;
import com.pelteno.utils.Properties;
import com.pelteno.uml2.model.UMLModelManagerState;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Element;

public abstract class AbstractNodeEditPart extends LorsatorEditPart implements MenuContributor {
    /**
     * Only stored and returned by its accessors; no other method here reads it.
     */
    private IFigure customFigure;
	/**
	 * Public flags that are only stored and returned by their accessors; no method in this class
	 * acts on them.
	 */
	public boolean compartmentShown,autoSize;
	public IFigure getCustomFigure() {
		return customFigure;
	}
	public void setCustomFigure(IFigure customFigure) {
		this.customFigure = customFigure;
	}
	/**
	 * Returns at once on an inactive part; otherwise every installed ResizeFeedbackEditPolicy
	 * drops its feedback connections, and other policies are left alone.
	 */
	public void refreshEditPolicies() {
        if (!isActive())
            return;
        for(AbstractEditPart.EditPolicyIterator i = getEditPolicyIterator(); i.hasNext();){
			EditPolicy ep = i.next();
			if(ep instanceof ResizeFeedbackEditPolicy){
				((ResizeFeedbackEditPolicy)ep).removeFeedbackConnections();
			}
		}
    }

	/**
	 * Null-object provider used until setNodeEndProvider installs another one: it creates no
	 * anchors or end models, has no figure and offers empty anchor lists, so every anchor lookup
	 * on a node still using it yields null.
	 */
	static class NullNodeEndProvider implements ConnectionAnchorProvider {
		public ConnectionAnchor createAnchor(WireEndEditModel endModel, EndpointSide kind) {
			return null;
		}

		public WireEndEditModel createEndModel(ConnectionAnchor a, WireEditModel controller, EndpointSide direction) {
			return null;
		}

		public IFigure getFigure() {
			return null;
		}

		public List getSourceAnchors() {
			return Collections.EMPTY_LIST;
		}

		public ConnectionAnchor getSourceAnchor(CreateConnectionRequest request) {
			return null;
		}

		public ConnectionAnchor getReconnectSourceAnchor(ReconnectRequest request) {
			return null;
		}

		public List getTargetAnchors() {
			return Collections.EMPTY_LIST;
		}

		public ConnectionAnchor getTargetAnchor(CreateConnectionRequest request) {
			return null;
		}

		public ConnectionAnchor getReconnectTargetAnchor(ReconnectRequest request) {
			return null;
		}

		/**
		 * Scans source anchors, then target anchors, and keeps the one with the smallest squared
		 * distance to p. Because the test is strict less-than, the first anchor found wins a tie,
		 * so a source anchor beats a target anchor at the same distance. Example: for p=(0,0) and
		 * anchors at (3,4) and (1,1), the squared distances are 25 and 2, so the second anchor is
		 * chosen. With both lists empty, as in this class, the result is null.
		 */
		public ConnectionAnchor findClosestAnchor(Point p) {
			ConnectionAnchor result = null;
			long bestDistance = Long.MAX_VALUE;
			
			for(Iterator i = getSourceAnchors().iterator(); i.hasNext();){
				ConnectionAnchor anchor = (ConnectionAnchor)i.next();
				long distance = p.getDistance2(anchor.getLocation(null));
				
				if(distance < bestDistance){
					result = anchor;
					bestDistance = distance;
				}
			}
			
			for(Iterator i = getTargetAnchors().iterator(); i.hasNext();){
				ConnectionAnchor anchor = (ConnectionAnchor)i.next();
				long distance = p.getDistance2(anchor.getLocation(null));
				
				if(distance < bestDistance){
					result = anchor;
					bestDistance = distance;
				}
			}
			
			return result;
		}

	}
	/**
	 * @return the autoSize
	 */
	public boolean isAutoSize() {
		return autoSize;
	}
	/**
	 * @param autoSize the autoSize to set
	 */
	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}
	
	public boolean isCompartmentShown() {
		return compartmentShown;
	}
	public void setCompartmentShown(boolean compartmentShown) {
		this.compartmentShown = compartmentShown;
	}
	/**
	 * Starts as the shared null provider, so anchor resolution returns null until a real provider
	 * is set.
	 */
	private ConnectionAnchorProvider nodeEndProvider = nullNodeEndProvider;
	/**
	 * Each part gets its own router, and updateRouting and applyConnectionRoute delegate to it.
	 */
	private ElementHandler connectionRouter = new WireRouter();
	/**
	 * One stateless instance is shared by all parts. The field is declared after nodeEndProvider,
	 * but because it is static it is set when the class loads, before any instance initializer
	 * reads it.
	 */
	private static ConnectionAnchorProvider nullNodeEndProvider = new NullNodeEndProvider();
	
	/**
	 * Built again on each addLinkMenu call; getLinksMenu returns the menu from the last call, or
	 * null if no menu has been built yet.
	 */
	private MenuManager linksMenu;

	/**
	 * Returns the anchor of this node for the given end model and direction,
	 * as supplied by the node end provider.
	 * 
	 * @param endModel the connection end model
	 * @param direction the line ending direction
	 * @return a ConnectionAnchor.
	 */
	public ConnectionAnchor resolveAnchor(WireEndEditModel endModel, EndpointSide direction){
		return getNodeEndProvider().createAnchor(endModel,direction);
	}
	
	/**
	 * Counterpart of resolveAnchor: asks the provider which end model an anchor on this node
	 * stands for within the given wire.
	 */
	public WireEndEditModel resolveEndModel(ConnectionAnchor anchor,WireEditModel controller,EndpointSide direction){
		return getNodeEndProvider().createEndModel(anchor,controller,direction);
	}
	
	/**
	 * The client area is passed through EditModelTranslator.translateRecursively, starting from
	 * the model's getParent().
	 */
	public Rectangle getModelBounds(){
		// The model is cast without a check, so it must be a GraphicalEditModel;
		// computeAutoAnchors uses the result as its source rectangle.
		GraphicalEditModel x = (GraphicalEditModel)getModel();
		Rectangle bounds = x.getClientArea();
		EditModelTranslator.translateRecursively(x.getParent(),bounds);
		return bounds;
	}

	public Collection getAllConnections() {
		// Source connections are copied into a new list before the targets are added, so the
		// part's own lists stay unchanged. A connection whose source and target are both this node
		// appears twice.
		Collection result = new ArrayList(getSourceConnections());
		Collection temp = getTargetConnections();
		result.addAll(temp);
		return result;
	}
	
	public RouterFactory getEditModelWrapper() {
		return RouterFactory.getRuntime(getGraphicalModel());
	}

	public DragTracker getDragTracker(Request request) {
		// Each request gets a new DiagramDragTracker bound to this part.
		return new DiagramDragTracker(this);
	}
	
	public GraphicalEditModel getGraphicalModel(){
		// Unlike the bare casts used elsewhere, this returns null instead of throwing when the
		// model is not a GraphicalEditModel; the z-order methods check for that null.
		Object x = getModel();
		return x instanceof GraphicalEditModel ? (GraphicalEditModel)x:null;
	}

	public void setNodeEndProvider(ConnectionAnchorProvider nodeEndProvider) {
		this.nodeEndProvider = nodeEndProvider;
	}
	
	public ConnectionAnchorProvider getNodeEndProvider(){
		return nodeEndProvider;
	}
	
	public void setConnectionRouter(ElementHandler connectionRouter) {
		this.connectionRouter = connectionRouter;
	}
	
	public ElementHandler getConnectionRouter(){
		return connectionRouter;
	}

	/**
	 * The source end is resolved with EndpointSide.TARGET, and in getTargetConnectionAnchor the
	 * target end uses SOURCE. Providers must expect this crossed pairing.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		// The connection's model must be a WireEditModel, or the cast throws.
		WireEditModel controller = (WireEditModel)connection.getModel();
		WireEndEditModel endModel = controller.getSourceEnd();
		return resolveAnchor(endModel,EndpointSide.TARGET);
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// Reconnect and create requests go to the provider; any other request type yields null.
		if(request instanceof ReconnectRequest)
			return findReconnectAnchor((ReconnectRequest)request);
		else if(request instanceof CreateConnectionRequest)
			return getSourceCreateAnchor((CreateConnectionRequest)request);
		return null;
	}

	public List getSourceAnchorList(){
		return getNodeEndProvider().getSourceAnchors();
	}

	public ConnectionAnchor getSourceCreateAnchor(CreateConnectionRequest request){
		return getNodeEndProvider().getSourceAnchor(request);
	}

	public ConnectionAnchor getSourceReconnectAnchor(ReconnectRequest request) {
		return findReconnectAnchor(request);
	}
	
	public ConnectionAnchor findReconnectAnchor(ReconnectRequest request){
		return getNodeEndProvider().getReconnectSourceAnchor(request);
	}
	
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		WireEditModel controller = (WireEditModel)connection.getModel();
		WireEndEditModel endModel = controller.getTargetEnd();
		return resolveAnchor(endModel,EndpointSide.SOURCE);
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if(request instanceof ReconnectRequest)
			return getTargetReconnectAnchor((ReconnectRequest) request);
		else if(request instanceof CreateConnectionRequest)
			return getTargetCreateAnchor((CreateConnectionRequest)request);
		
		return null;
	}

	public List getTargetAnchorList(){
		return getNodeEndProvider().getTargetAnchors();
	}

	public ConnectionAnchor getTargetCreateAnchor(CreateConnectionRequest request){
		return getNodeEndProvider().getTargetAnchor(request);
	}

	/**
	 * Returns the Schema Element this Edit Part is associated with,
	 * or null if there isnt any.
	 * 
	 * @return the Schema Element this Edit Part is associated with or null
	 */
	public Object getSchemaElement(){
		Object result = null;
		// The cast happens before the instanceof test, so a model of any other type throws here.
		// Only a SchemaEditModel yields a represented element.
		GraphicalEditModel x = (GraphicalEditModel)getModel();
		if(x != null && x instanceof SchemaEditModel){
			result = ((SchemaEditModel)x).getRepresentedElement();
		}
		return result;
	}

	public ConnectionAnchor getTargetReconnectAnchor(ReconnectRequest request) {
		return getNodeEndProvider().getReconnectTargetAnchor(request);
	}

	public EditPartViewer getViewer(){
		return super.getViewer();
	}
	
	public void activate() {
		// The superclass activates first. The part then subscribes to its model so that
		// propertyChange receives events, which requires getGraphicalModel to be non-null here.
		super.activate();
		getGraphicalModel().addPropertyListener(this);
		IFigure figure = getFigure();
		if(figure instanceof AbstractShapeFigure)
		{
			AbstractShapeFigure af = (AbstractShapeFigure)getFigure();
			GraphicalEditModel gem = (GraphicalEditModel) getModel();
			LayoutManager layout = af.getLayoutManager();
			// FrameLayout needs the edit part to place the children, so it is handed this; any
			// other layout manager gets a plain layout pass.
			if(layout!=null&&layout instanceof FrameLayout)
			{
				((FrameLayout)layout).layoutChildren(af,this);
			}
			else if(layout!=null)
			{
				layout.layout(af);
			}
			// The stored preferred size is grown to at least the figure's minimum size and written
			// back to both figure and model. Example: a model size of 100x40 with a figure minimum
			// of 80x60 gives 100x60.
			Dimension size = gem.getPreferredSize();
			Dimension figureSize = figure.getMinimumSize();
			if (size != null)
				size = size.union(figureSize);
			else
				size = figureSize;
			af.setSize(size);
			gem.setPreferredSize(size);
		}
		else if(figure instanceof NodeContentFigure)
		{
			// Content figures get the same size reconciliation, but without a layout pass first.
			NodeContentFigure ncf = (NodeContentFigure)getFigure();
			GraphicalEditModel gem = (GraphicalEditModel) getModel();
			Dimension size = gem.getPreferredSize();
			Dimension figureSize = figure.getMinimumSize();
			if (size != null)
				size = size.union(figureSize);
			else
				size = figureSize;
			ncf.setSize(size);
			gem.setPreferredSize(size);
		}
	}

	public Point[] computeAutoAnchors(Rectangle targetBounds, WireEditModel controller, int directions){
		// Hands both rectangles, the wire's router type and the directions value to
		// RectangleHelper.findAutoAnchors.
		Rectangle sourceBounds = getModelBounds();
		return RectangleHelper.findAutoAnchors(sourceBounds, targetBounds, controller.getRouterType(), directions);
	}
	
	/**
	 * Returns true if it is safe to do direct edit.
	 */
	public boolean isEditable() {
		// Returns true only when the model's isVisible reports false; performRequest checks this
		// before onDirectEdit, and the order and link menus use the same flag to decide whether to
		// add their editing actions.
		return !((GraphicalEditModel)getModel()).isVisible();
	}

	public void deactivate() {
		// This guard stops a second deactivate from calling the superclass again or removing the
		// listener twice.
		if (!isActive())
			return;
		super.deactivate();
		getGraphicalModel().removePropertyListener(this);
	}
	
	public void updateRouting(boolean complete){
		// Without a model the router is not called.
		if(getModel() != null)
			getConnectionRouter().setHighlighted(this,complete);
	}
	
	public boolean applyConnectionRoute(ModelElement point){
		// Only asks whether this part's router can handle the element; nothing is changed here.
		return getConnectionRouter().canHandle(point);
	}

	public final WireEndEditModel resolveEndModelFinal(ConnectionAnchor anchor,WireEditModel controller,EndpointSide end){
		// Subclasses cannot override this entry point, but it still goes through resolveEndModel,
		// which they can override.
		return resolveEndModel(anchor,controller,end);
	}

	public void contribute(IMenuManager menu) {
		// The links submenu is added first, then the explorer submenu. Both are placed relative to
		// named groups ('group-links' and 'group.new'), so the given menu is expected to contain
		// those ids.
		addLinkMenu(menu);
		addExplorerMenu(menu);
	}

	/**
	 * Lists the other diagrams that show this element, read from the element's EAnnotations. Each
	 * non-null annotation source that differs from EditorSelected.getSelectedText() is treated as
	 * a diagram path, given an icon by its suffix and titled with the text after its last '/'.
	 * Diagram models get no submenu, and neither does a schema model without an element. A schema
	 * element with no matching annotations still gets an empty submenu inserted.
	 */
	private void addExplorerMenu(IMenuManager menu){
		MenuManager explorerMenu = new MenuManager("Diagram Explorer","group.show");
		GraphicalEditModel x = (GraphicalEditModel)getModel();
		if(x instanceof DiagramEditModel)
			return;
		else if(x instanceof SchemaEditModel)
		{
			final SchemaEditModel sem = (SchemaEditModel)x;
			Element element = (Element)sem.getRepresentedElement();
			if(element != null)
			{
				for(Object obj:element.getEAnnotations())
				{
					EAnnotation current = (EAnnotation)obj;
					final String source = current.getSource();
					if(source == null || source.equals(EditorSelected.getSelectedText()))
						continue;
					else
					{
						ImageDescriptor icon = null;
						// The first branch matches '.ucd' anywhere in the source, while the others
						// match only at its end. A source that fits none of them leaves icon null
						// and gets no entry.
						if(source.contains(".ucd"))
							icon = SystemResourcesManager.classDiagramOnIcon;
						else if(source.endsWith(".uad"))
							icon = SystemResourcesManager.activityDiagramOnIcon;
						else if(source.endsWith(".upd"))
							icon = SystemResourcesManager.componentDiagramOnIcon;
						else if(source.endsWith(".udd"))
							icon = SystemResourcesManager.deploymentDiagramOnIcon;
						else if(source.endsWith(".usd"))
							icon = SystemResourcesManager.sequenceDiagramOnIcon;
						else if(source.endsWith(".utd"))
							icon = SystemResourcesManager.statechartDiagramOnIcon;
						else if(source.endsWith(".uud"))
							icon = SystemResourcesManager.usecaseDiagramOnIcon;
						else if(source.endsWith(".ame"))
							icon = SystemResourcesManager.allElementsDiagramIcon;
						else if(source.endsWith(".uld"))
							icon = SystemResourcesManager.deploymentDiagramOnIcon;
						else if(source.endsWith(".uod"))
							icon = SystemResourcesManager.objectDiagramOnIcon;
						else if(source.endsWith(".urd"))
							icon = SystemResourcesManager.robustnessDiagramOnIcon;
						else if(source.endsWith(".prd"))
							icon = SystemResourcesManager.profileDiagramOnIcon;
						else if(source.endsWith(".cop"))
							icon = SystemResourcesManager.compositeStructureDiagramOnIcon;
						// Example: 'models/main.ucd' gives the title 'main.ucd'. A source without
						// '/' makes lastIndexOf return -1, so the whole string is kept.
						String title = source.substring(source.lastIndexOf("/")+1);
						if(icon != null)
						{
							Action action = new Action(title,icon){
								@Override
								public void run() {
									// Each action captures its own annotation and source from this
									// loop pass, so every entry opens its own diagram.
									new OpenDiagramAction().openDiagram(current, source);
								}
							};
							explorerMenu.add(action);
						}
					}
				}
				menu.insertAfter("group.new", explorerMenu);
			}
		}
	}
	
	/**
	 * The four z-order actions are added only when the model's isVisible is false; otherwise an
	 * empty submenu is still inserted after 'item-alignment'.
	 */
	private void addOrderMenu(IMenuManager menu){
		MenuManager orderMenu = new MenuManager(UMLResources.getString(217),"item-order");
					
		if(!getGraphicalModel().isVisible()){
			final Action sendBackwardAction = new Action(UMLResources.getString(219),null){
				public void run(){
					AbstractNodeEditPart.this.sendBackward();
				}
			};
			sendBackwardAction.setToolTipText(UMLResources.getString(218));
			orderMenu.add(sendBackwardAction);
	
			final Action sendToBackAction = new Action(UMLResources.getString(223),null){public void run(){AbstractNodeEditPart.this.sendToBack();}};
			sendToBackAction.setToolTipText(UMLResources.getString(222));
			orderMenu.add(sendToBackAction);

			final Action bringForwardAction = new Action(UMLResources.getString(221),null){public void run(){AbstractNodeEditPart.this.bringForward();}};
			bringForwardAction.setToolTipText(UMLResources.getString(220));
			orderMenu.add(bringForwardAction);

			final Action bringToFrontAction = new Action(UMLResources.getString(224),null){public void run(){AbstractNodeEditPart.this.bringToFront();}};
			bringToFrontAction.setToolTipText(UMLResources.getString(225));
			orderMenu.add(bringToFrontAction);
		}
		menu.insertAfter("item-alignment",orderMenu);
	}
	//JUST USE AN EMPTY METHOD AND OVERRIDE IN SUBCLASSES
	public void onOpenRequest(){}
	
	/**
	 * Direct edit reaches onDirectEdit only when understandsRequest and isEditable both hold.
	 * Every request, handled here or not, is then passed to the superclass as well.
	 */
	public void performRequest(Request request){
		if(REQ_OPEN.equals(request.getType())){
			onOpenRequest();
		}else if(REQ_DIRECT_EDIT.equals(request.getType())){
			if(understandsRequest(request)){
				if(isEditable())onDirectEdit();
			}
		}
		super.performRequest(request);
	}
	
	/**
	 * Dispatches model events by property name. Most branches end with refreshVisuals when the
	 * part has a parent; the connection and wire-layout branches clear update, since they refresh
	 * connections or routing instead. onModelChanged is called last for every event and receives
	 * the whole event object.
	 */
	public void propertyChange(PropertyChangeEvent pce){
		boolean update = true;
		Object newValue = null;
		String namespace = pce.getPropertyName();
		LogManager.logModule(LogModules.VIEW_MODULE,"GenericEditPart: "+namespace);
		// Structural changes rebuild the child edit parts from getModelChildren.
		if("Model.children".equals(namespace) || "Model.reorder children".equals(namespace)){
			refreshChildren();
		}else if("Model.drop.children".equals(namespace)){
			refreshChildren();
		}else if("Model".equals(namespace)){
			refreshChildren();
			// A whole-model change also resets the layout mode to 0; a non-compartment figure gets
			// a one-off XYLayout pass instead.
			applyLayoutMode(0);
		}else if("Refresh".equals(namespace)){
			// A Refresh is skipped for diagram parts, for parts without children, and for
			// classifier or compartment parts whose project model manager is busy (not in its runtime state).
			if((this instanceof AbstractDiagramEditPart == false) && hasChildren() && !(this instanceof ClassifierEditPart && UMLModelCore.getModelManager(((ClassifierEditModel)getModel()).getProject()).getState() != UMLModelManagerState.RUNTIME_LITERAL) && !(this instanceof CompartmentEditPart && UMLModelCore.getModelManager(((ClassifierEditModel)((CompartmentEditModel)getModel()).getParent()).getProject()).getState() != UMLModelManagerState.RUNTIME_LITERAL)){
				// The new HashSet is the visited set, which keeps the walk from refreshing any
				// part twice.
				refreshNodeRecursive(this, new HashSet());
			}
		}else if("diagram.Refresh".equals(namespace)){
			refreshDiagram();
		}else if("Select".equals(namespace)){
			// Select replaces the viewer selection with this part, Append Select adds this part to
			// it, and Deselect removes only this part.
			GraphicalViewer viewer = (GraphicalViewer)this.getRoot().getViewer();
			viewer.deselectAll();
			viewer.appendSelection(this);
		}else if("Append Select".equals(namespace)){
			GraphicalViewer viewer = (GraphicalViewer)this.getRoot().getViewer();
			viewer.appendSelection(this);
		}else if("Deselect".equals(namespace)){
	 		GraphicalViewer viewer = (GraphicalViewer)this.getRoot().getViewer();
			viewer.deselect(this);
		}else if("Model.diagram.layout".equals(namespace)){
			this.layoutDiagram();
		}else if("Model.location".equals(namespace)){
			onLocationChanged(pce);
		}else if("Model.size".equals(namespace)){
			onSizeChanged(pce);
		}else if("Model.inputs".equals(namespace)){
			// Inputs are the target side of this node and outputs are the source side.
			this.refreshTargetConnections();
			update=false;
		}else if("Model.outputs".equals(namespace)){
			this.refreshSourceConnections();
			update=false;
		}else if("Model.layout.pack".equals(namespace)){
			packLayout();
		}else if("Model.font".equals(namespace)){
			// With children, the whole subtree is refreshed; otherwise only this part's visuals
			// are.
			if(hasChildren()){
				refreshNodeRecursive(this, new HashSet());
			}else{
				refreshVisuals();
			}
		}else if("Model.layout.wire".equals(namespace)){
			boolean layout = true;
			if(newValue != null && newValue instanceof ClassEditModelImpl){
				layout = ((ClassEditModelImpl)newValue).getEnabled();
			}else if(newValue != null && newValue instanceof InterfaceEditModelImpl){
				layout = ((InterfaceEditModelImpl)newValue).getCompartmentsVisible();
			}
			if(layout)
				refreshRouting();
			update=false;
		}
		
		// Skipped for parts that have no parent.
		if(update && getParent() != null){
			refreshVisuals();
		}
		onModelChanged(pce);
	}
	
	public void refreshDiagram(){
		// The walk starts from the viewer's contents part, not from this one, so any node can
		// trigger a refresh of the whole diagram; that contents part must be an
		// AbstractNodeEditPart.
		AbstractNodeEditPart diagramEp = (AbstractNodeEditPart)getRoot().getViewer().getContents();
		try{
			// The walk runs inside a PropertyChangeBatcher batch, and the finally block ends the
			// batch with endBatchWith(false) even if a refresh throws.
			PropertyChangeBatcher.beginBatch();
			refreshNodeRecursive(diagramEp, new HashSet());
		}finally{
			PropertyChangeBatcher.endBatchWith(false);
		}
	}

	/**
	 * Forces a change of selection
	 */
	public void reselectParts(){
		EditPartViewer viewer = getViewer();
		for(Iterator i = viewer.getSelectedEditParts().iterator();i.hasNext();){
			EditPart part = (EditPart)i.next();
			viewer.deselect(part);
			viewer.select(part);
		}	
	}

	public List getModelChildren(){
		// GEF builds the child edit parts from this list, so the order of the model's children
		// becomes the order of the child parts.
		return ((GraphicalEditModel)getModel()).getChildren();
	}
	
	/**
	 * used by source connection ends
	 */
	public List getModelSourceConnections(){
		// scaleWires reads the same list and treats each entry as a WireEditModel.
		return getGraphicalModel().getLabels();
	}
	
	/**
	 * used by target connection ends
	 */
	public List getModelTargetConnections(){
		return getGraphicalModel().getLinks();
	}

	/**
	 * Refreshes the wire, then recurses into its source connections and children,
	 * skipping parts already refreshed.
	 * @param wire
	 */
	public static void refreshWireRecursive(WireEditPart wire, Collection partsRefreshed){
		// The wire is marked visited only after its refresh, and the mark is checked on entry, so
		// loops of wires linking back end here. Its source connections and its child parts are
		// walked with the same set, and each child must be an AbstractNodeEditPart.
		if(partsRefreshed.contains(wire))return;		
		wire.refreshVisuals();
		partsRefreshed.add(wire);
		Iterator i = wire.getSourceConnections().iterator();
		while(i.hasNext()){
			Object eo = i.next();
			if(eo instanceof WireEditPart)
				refreshWireRecursive((WireEditPart)eo,partsRefreshed);
		}
		List children = wire.getChildren();
		for(int i1 = 0; i1 < children.size(); i1++)
			refreshNodeRecursive((AbstractNodeEditPart)children.get(i1),partsRefreshed);
	}

	/**
	 * Recurses the EditPartTree starting from the node and updates its status.
	 * @param node
	 */
	public static void refreshNodeRecursive(AbstractNodeEditPart node, Collection partsRefreshed){
		// Each node is handled in this order: rebuild its children, refresh its visuals, apply the
		// compartment layout, then mark it visited.
		if(partsRefreshed.contains(node)){
			return;
		}else{
			node.refreshChildren();
			node.refreshVisuals();
			applyCompartmentLayout(node);
			partsRefreshed.add(node);
		}
		Iterator i = node.getSourceConnections().iterator();
		while(i.hasNext()){
			Object eo = i.next();
			if(eo instanceof WireEditPart)refreshWireRecursive((WireEditPart)eo,partsRefreshed);
		}
		// Every child gets its figure colors refreshed, but recursion happens only for children
		// that have child parts or source connections, so leaf children are not given
		// refreshVisuals by this walk.
		List children = node.getChildren();
		for(int i1 = 0; i1 < children.size(); i1++){
			AbstractNodeEditPart part = (AbstractNodeEditPart)children.get(i1);
			EditModelSelectionHelper.refreshFigureColors(part);
			if(part.hasChildren() || !part.getSourceConnections().isEmpty()){
				refreshNodeRecursive(part,partsRefreshed);
			}
		}
	}
	
	/**
	 * Only class, interface and enumeration parts whose preference is a
	 * ClassDiagramClassifierPreference are touched, and their model must be a ClassifierEditModel.
	 * Class and interface parts choose the layout mode from the attribute and operation flags:
	 * both shown gives 2, attributes only gives 1, operations only gives 2, and neither gives 0.
	 */
	private static void applyCompartmentLayout(AbstractNodeEditPart node){
		if(node instanceof InterfaceEditPart2 || node instanceof ClassEditPart||node instanceof EnumerationEditPart2||node instanceof InterfaceEditPart2 ){
			GraphicalEditModel model = (GraphicalEditModel)((GraphicalEditPart)node).getModel();
			ClassifierEditModel clazz = (ClassifierEditModel)model;
			if(clazz.getPreference() instanceof ClassDiagramClassifierPreference){
				//apply here the layout to the attributes and methods compartments...
				ClassDiagramClassifierPreference preference = clazz.getPreference();
				if(node instanceof ClassEditPart || node instanceof InterfaceEditPart2||node instanceof InterfaceEditPart2){
					// The third compartment decides visibility by whether it has children. With
					// three or fewer model children, visibility is not touched.
					if(model.getChildren().size()>2){
						if(((CompartmentEditModel)model.getChildren().get(2)).getChildren().size()>0){
							node.applyCompartmentVisibility(true);
						}else{
							node.applyCompartmentVisibility(false);
						}
					}
					if(preference.isShowAttributes() && preference.isShowOperations()){
						node.applyLayoutMode(2);
					}else if(preference.isShowAttributes() && preference.isShowOperations()==false){
						node.applyLayoutMode(1);
					}else if(preference.isShowAttributes()==false && preference.isShowOperations()){
						node.applyLayoutMode(2);
					}else{
						node.applyLayoutMode(0);
					}
				}
				// With names shown, the compartment is visible only when there is more than one
				// child, and the mode is 1; with names hidden, the mode is 0 and visibility is
				// left as it was.
				if(node instanceof EnumerationEditPart2){
					if(preference.isShowNames()){
						if(model.getChildren().size()>1){
							node.applyCompartmentVisibility(true);
						}else{
							node.applyCompartmentVisibility(false);
						}
						node.applyLayoutMode(1);
					}else{
						node.applyLayoutMode(0);
					}
				}
			}
		}
	}
	
	/**
	 * Makes one action per property key, in sorted key order, from the model's properties merged
	 * with its extra properties; the key is the label and the value is the location that
	 * createLinkAction opens. When isVisible is false, an entry for editing links is added, with a
	 * separator before it only if links already exist.
	 */
	public void addLinkMenu(IMenuManager menu){
		menu.insertBefore("group-links",new Separator());
		linksMenu = new MenuManager(UMLResources.getString(1018),"item-links");
		final GraphicalEditModel model = getGraphicalModel();
		Properties properties = model.getProperties();
		if(model.getExtraProperties() != null)
			model.getExtraProperties().mergeTo(properties);
		List keys = new ArrayList(properties.keySet());
		Collections.sort(keys);
		for(Iterator i = keys.iterator();i.hasNext();){
			String key = (String)i.next();
			String val = properties.get(key);
			linksMenu.add(createLinkAction(key,val));
		}
		if(!model.isVisible()){
			if(keys.size() != 0){
				linksMenu.add(new Separator());
			}
			linksMenu.add(new Action(UMLResources.getString(1019),SystemResourcesManager.linkOnIcon){
				public void run(){
					LinksDialog dialog = new LinksDialog(model);
					// 0 is the OK return code of a JFace window; on cancel nothing is executed,
					// and on OK the dialog's command runs on the viewer's command stack.
					if(dialog.open()==0){
						getRoot().getViewer().getEditDomain().getCommandStack().execute(dialog.getCommand());
					}
				}
			});
		}
		menu.insertBefore("group-links",linksMenu);
	}

	/**
	 * An edit part already registered for the model is reused. The cast means any part registered
	 * for the model must be a WireEditPart. New wire models need the viewer's factory to be a
	 * WireEditPartFactory.
	 */
	public ConnectionEditPart createConnection(Object model){
		ConnectionEditPart wire = null;
		EditPartViewer viewer = getRoot().getViewer();
		wire =  (WireEditPart)viewer.getEditPartRegistry().get(model);
		if(wire == null){
			if(model instanceof WireEditModel){
				wire =  ((WireEditPartFactory)viewer.getEditPartFactory()).createConnectionEditPart((WireEditModel)model);
			}else{
				wire = super.createConnection(model);
			}
		}
		return wire;
	}

	/**
	 * Only these two policies are installed. The 'ComponentEditPolicy' role is a string literal,
	 * so other code must use the same text to look up or replace this policy.
	 */
	public void createEditPolicies() {
		installEditPolicy(SelectionRequestConstants.CHANGE_FONT_REQUEST,new SelectionRequestPolicy());
		installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
	}
	
	/**
	 * Places every top-level child of the diagram contents in rows, in three bands: classifiers
	 * showing neither methods nor attributes first, then those showing only attributes, then all
	 * others. Each part is put at the cursor p, its figure's preferred size is written to the
	 * model, and the cursor moves right by that width plus 10. Once the cursor passes half the
	 * display's client width, the row wraps to x=5, below the tallest part of that row plus 10.
	 */
	public void layoutDiagram(){
		AbstractNodeEditPart ag = (AbstractNodeEditPart)((GraphicalViewer)getRoot().getViewer()).getContents();
		int width = Display.getDefault().getClientArea().width/2;
		Point p = new Point(5,5);
		int size = 0;
		Vector compactParts = new Vector();
		Vector attributeParts = new Vector();
		Vector otherParts = new Vector();
		List links = ag.getChildren();
		for(int i=0;i<links.size();i++)
		{
			AbstractNodeEditPart x = (AbstractNodeEditPart)links.get(i);
			GraphicalEditModel gem = (GraphicalEditModel)x.getModel();
			if(gem instanceof ClassifierEditModel)
			{
				ClassifierEditModel ce = (ClassifierEditModel)gem;
				if(!ce.isMethodsShown())
				{
					if(!ce.isAttributesShown())
						compactParts.addElement(x);
					else
						attributeParts.addElement(x);
				}
				else
					otherParts.addElement(x);
			}
			else
				otherParts.addElement(x);
		}
		for(int j=0;j<compactParts.size();j++)
		{
			AbstractNodeEditPart y = (AbstractNodeEditPart)compactParts.elementAt(j);
			GraphicalEditModel gem = (GraphicalEditModel)y.getModel();
			IFigure iif = y.getFigure();
			Dimension ds = iif.getPreferredSize();
			gem.setPosition(p);
			gem.setPreferredSize(ds);
			iif.setLocation(p);
			// Example with width 400: parts 150 and 200 wide go at x=5 and x=165. After the
			// second, p.x is 375, which is not past 400, so a third part still starts at 375 and
			// may run past the width; only after it does the row wrap.
			p.x += 10 + ds.width;
			size = Math.max(size, ds.height);
			if(p.x > width)
			{
				p.x = 5;
				p.y += 10 + size;
				size = 0;
			}
		}
		// Each band starts on a new row. If the last row of the previous band has just wrapped,
		// size is 0 here, and the extra gap is only 10.
		p.x = 5;
		p.y += 10 + size;
		size = 0;
		for(int i2=0;i2<attributeParts.size();i2++)
		{
			AbstractNodeEditPart x1 = (AbstractNodeEditPart)attributeParts.elementAt(i2);
			GraphicalEditModel gem1 = (GraphicalEditModel)x1.getModel();
			IFigure ff = x1.getFigure();
			Dimension d = ff.getPreferredSize();
			gem1.setPosition(p);
			gem1.setPreferredSize(d);
			ff.setLocation(p);
			p.x += 10 + d.width;
			size = Math.max(size, d.height);
			if(p.x > width)
			{
				p.x = 5;
				p.y += 10 + size;
				size = 0;
			}
		}
		p.x = 5;
		p.y += 10 + size;
		size = 0;
		for(int k=0;k<otherParts.size();k++)
		{
			AbstractNodeEditPart x2 = (AbstractNodeEditPart)otherParts.elementAt(k);
			GraphicalEditModel gem2 = (GraphicalEditModel)x2.getModel();
			IFigure iif1 = x2.getFigure();
			Dimension d1 = iif1.getPreferredSize();
			gem2.setPosition(p);
			gem2.setPreferredSize(d1);
			iif1.setLocation(p);
			p.x += 10 + d1.width;
			size = Math.max(size, d1.height);
			if(p.x > width)
			{
				p.x = 5;
				p.y += 10 + size;
				size = 0;
			}
		}
	}

	/**
	 * Only label models move their figure here, to getCenter2(). After that, wires anywhere in
	 * this node's model subtree are rerouted.
	 */
	public void onLocationChanged(PropertyChangeEvent pce){
		IFigure figure = getFigure();
		GraphicalEditModel x = (GraphicalEditModel)getModel();
		if(x instanceof LabelObjectEditModel)
		{
			figure.setLocation(x.getCenter2());
		}
		updateWireRoutes();
	}
	
	/**
	 * Receives the PropertyChangeEvent at the end of every propertyChange. It is empty here, so
	 * subclasses can override it.
	 */
	public void onModelChanged(Object newValue){}
	
	/**
	 * When both sizes are present and non-zero, the width and height ratios scale the offsets of
	 * every attached wire end; a zero in either size skips the scaling, which also avoids division
	 * by zero. Example: going from 100x50 to 150x25 gives factors 1.5 and 0.5. The figure then
	 * takes the model's preferred size rather than the event's value.
	 */
	public void onSizeChanged(PropertyChangeEvent pce){
		IFigure figure = getFigure();
		GraphicalEditModel x = (GraphicalEditModel)getModel();
		Dimension newSize = (Dimension)pce.getNewValue();
		Dimension oldSize = (Dimension)pce.getOldValue();
		if(newSize != null && oldSize != null && oldSize.width != 0 && oldSize.height != 0 && newSize.width != 0 && newSize.height != 0)
		{
			float factorX = (float)newSize.width / (float)oldSize.width;
			float factorY = (float)newSize.height / (float)oldSize.height;
			scaleWires(factorX,factorY);
		}
		figure.setSize(x.getPreferredSize());
		refreshRouting();
		updateWireRoutes();
	}
	
	public void refreshRouting(){
		updateRouting(false);
	}
	
	/**
	 * The order operations delegate to the model's getParent(). They do nothing when the
	 * model is not a GraphicalEditModel.
	 */
	public void bringForward(){
		GraphicalEditModel model = getGraphicalModel();
		if(model != null){
			// The model's parent must be set; on a detached model this throws.
			model.getParent().addNode(model);
		}
	}

	public void sendBackward(){
		GraphicalEditModel model = getGraphicalModel();
		if(model != null){
			model.getParent().removeNode(model);
		}
	}
	
	/**
	 * Called on a direct edit request; does nothing by default.
	 */
	public void onDirectEdit(){}
	
	public void refreshVisuals(){
		// The figure's current bounds, copied, become the layout constraint in the parent, which
		// must be a GraphicalEditPart. Nothing is read from the model here.
		Rectangle bounds = getFigure().getBounds().getCopy();
		if(getParent() != null){
			((GraphicalEditPart)getParent()).setLayoutConstraint(this,getFigure(),bounds);
		}
	}
	
	/**
	 * Wires in the source-side list get setSourceOffset and wires in the target-side list get
	 * setTargetOffset, so each wire scales only the end attached to this node.
	 */
	public void scaleWires(float factorX, float factorY){
		List wires = getModelSourceConnections();
		for(Iterator i = wires.iterator();i.hasNext();){
			WireEditModel wire = (WireEditModel)i.next();
			wire.setSourceOffset(factorX,factorY);
		}
		wires = getModelTargetConnections();
		for(Iterator i1 = wires.iterator();i1.hasNext();){
			WireEditModel wire = (WireEditModel)i1.next();
			wire.setTargetOffset(factorX,factorY);
		}
	}

	public void bringToFront(){
		GraphicalEditModel model = getGraphicalModel();
		if(model != null){
			model.getParent().addSibling(model);
		}
	}

	public void sendToBack(){
		GraphicalEditModel model = getGraphicalModel();
		if(model != null){
			model.getParent().removeSibling(model);
		}
	}
	
	public void updateWireRoutes(){
		rerouteWires((GraphicalEditModel)getModel());
	}
	
	/**
	 * Walks this model and all its descendants, and only locked wires are refreshed. When the
	 * other end of a wire is also locked, the walk follows a locked child wire, or failing that a
	 * locked parent wire, to a third node n. If n has a parent and is not this node, a midpoint is
	 * derived and the linked wire is refreshed as well.
	 */
	public void rerouteWires(GraphicalEditModel node){
		List wires = node.getConnections();
		for(Iterator i = wires.iterator();i.hasNext();){
			WireEditModel wire = (WireEditModel)i.next();
			if(wire.isLocked()){
				// The neighbor is whichever end is not this node; for a wire from the node to
				// itself, it is the node itself.
				GraphicalEditModel neighbor = wire.getSource() == node ? wire.getTarget():wire.getSource();
				if(neighbor.isLocked()){
					GraphicalEditModel n = null;
					WireEditModel linkedWire = null;
					WireEditModel temp = wire.getChildWire();
					if(temp != null && temp.isLocked()){
						n  = temp.getSource() == neighbor ? temp.getTarget():temp.getSource();
						linkedWire = temp;
					}else{
						temp = wire.getParentWire();
						if(temp != null && temp.isLocked()){
							n  = temp.getSource() == neighbor ? temp.getTarget():temp.getSource();
							linkedWire = temp;
						}
					}
					if(n != null && n.getParent() != null && n != node){
						Point middle;
						Point nb = node.getBounds().getCenter();
						Point cb = n.getBounds().getCenter();
						// Example: this node's center (0,0) and n's center (100,40) give (50,20);
						// with the neighbor's center at (30,10), translating by its negation
						// leaves (20,10), which toAbsolute then converts.
						middle = new Point((nb.x+cb.x)/2,(nb.y+cb.y)/2);
						middle.translate(neighbor.getBounds().getCenter().negate());
						neighbor.toAbsolute(middle);
						linkedWire.refreshBounds();
					}
				}
				wire.refreshBounds();
			}
		}
		for(Iterator i1 = node.getChildren().iterator();i1.hasNext();){
			GraphicalEditModel n1 = (GraphicalEditModel)i1.next();
			rerouteWires(n1);
		}
	}
	
	/**
	 * A non-compartment figure ignores mode and gets a single XYLayout pass from a layout that is
	 * not installed on it. A compartment figure switches mode, and resizeToFit then grows the
	 * model to fit.
	 */
	public void applyLayoutMode(int mode){
		IFigure layer = getFigure();
		if(!(layer instanceof CompartmentFigure)){
			new XYLayout().layout(layer);
			return;
		}
		CompartmentFigure cf = (CompartmentFigure)layer;
		cf.setLayoutMode(mode);
		resizeToFit();
	}
	
	/**
	 * Figures other than CompartmentFigure ignore the call.
	 */
	public void applyCompartmentVisibility(boolean visibility){
		IFigure layer = getFigure();
		if(!(layer instanceof CompartmentFigure))
			return;
		CompartmentFigure cf = (CompartmentFigure)layer;
		cf.setCompartmentVisible(visibility);
	}
	
	/**
	 * Does nothing without a layout manager. Otherwise it lays the figure out, takes the manager's
	 * unconstrained (-1,-1) preferred size and unions it with the model's size, so this call can
	 * only grow a node.
	 */
	public void resizeToFit(){
		IFigure figure = getFigure();
		LayoutManager mgr = figure.getLayoutManager();
		if(mgr != null){
			mgr.layout(figure);
			Dimension figureSize = mgr.getPreferredSize(figure,-1,-1);
			GraphicalEditModel gem = (GraphicalEditModel)getModel();
			Dimension s = gem.getPreferredSize();
		    Dimension size = figureSize.union(s);
		    // A classifier showing attributes or operations that is shorter than this minimum gets
		    // 20 more pixels of height; titles starting with Signal, Artifact, Collaboration or
		    // DataType raise the minimum to 50. Example: a 120x40 class showing attributes becomes
		    // 120x60.
		    int minimumHeight = 47;
		    if(gem.getTitle()!=null)
		    {
		    	if(gem.getTitle().startsWith("Signal") || gem.getTitle().startsWith("Artifact")|| gem.getTitle().startsWith("Collaboration")|| gem.getTitle().startsWith("DataType"))
		    	{
		    		minimumHeight = 50;
		    	}
		    }
			if(gem instanceof ClassifierEditModel && (size.height < minimumHeight && (((ClassifierEditModel)gem).getPreference().isShowAttributes() || ((ClassifierEditModel)gem).getPreference().isShowOperations()))){
				size.expand(0,20);
			}
			gem.setPreferredSize(size);
			updateWireRoutes();
		}
	}
	
	/**
	 * Unlike resizeToFit, this writes the figure's preferred size without a union, so the node can
	 * shrink to fit its content.
	 */
	public void packLayout(){
		IFigure figure = getFigure();
		LayoutManager mgr = figure.getLayoutManager();
		if(mgr != null){
			mgr.layout(figure);
			Dimension figureSize = mgr.getPreferredSize(figure,-1,-1);
			GraphicalEditModel gem = (GraphicalEditModel)getModel();
			gem.setPreferredSize(figureSize);
			updateWireRoutes();
		}
	}
	
	/**
	 * Any exception from opening the location is shown in an error dialog whose title names the
	 * link and its location and whose text is the exception's message; nothing is rethrown.
	 */
	private Action createLinkAction(final String name, final String location){
		return new Action(name,SystemResourcesManager.linkOnIcon){
			public void run(){
				try{
					EditorUtil.openEditor(location);
				}catch(Exception ex){
					MessageDialog.openError(UMLPlugin.getShell(),"Connot open resource '"+name+"' at location '"+location+"'",ex.getMessage());
				}
			}
		};
	}

	public MenuManager getLinksMenu(){
		return linksMenu;
	}
	
  	/**
  	 * Counts child edit parts, not model children, so the answer follows the model only after
  	 * refreshChildren has run.
  	 */
  	public boolean hasChildren(){
  		return !getChildren().isEmpty();
  	}

}
