/*
 * Lays out a diagram's nodes automatically. visitNode walks depth-first from the target through
 * getChildNodes, adding a layout node for each object after mapping it through nodeMap, adding an
 * edge from each node to each of its children on the diagram, and saving each object's connections
 * in pendingEdges. layout then runs CircularCrossingLayout and LayoutRefinement over the node
 * pool, writes the positions back shifted so none is negative, and only then routes the saved
 * connections. The visited set and nodeMap are passed in rather than created here, so objects the
 * caller has already marked are not walked again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IGraphicalBridge;
import com.pelteno.bridges.IWireBridge;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.layouts.IInheritanceState;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;

public abstract class LayoutGraphBase extends InheritanceDiagramLayout3 {
	
	public WireAnchorLayout subLayout;
	/**
	 * Connections gathered by visitNode; they are routed in layoutConnections only after node
	 * positions are final.
	 */
	public HashSet pendingEdges = new HashSet();
	public HashSet visited;
	/**
	 * Maps a model object to the object whose layout node represents it; objects missing from the
	 * map represent themselves.
	 */
	public Hashtable nodeMap;
	
	public Object root;

	public LayoutGraphBase(
			IBridge bridge, 
			Object rootNode, 
			Object nodeFilter, 
			IInheritanceState inheritanceStrategy, 
			Hashtable nodeMap,
			HashSet visited) {
		
		super(bridge, rootNode, nodeFilter, inheritanceStrategy);
		
		this.visited = visited;
		this.nodeMap = nodeMap;
		subLayout = new WireAnchorLayout(bridge);
	}

	public abstract Object[] getChildNodes(Object parent);

	@Override
	public Sizable createAlgorithm() {
		return DisplayViewport.INSTANCE;
	}

	@Override
	public Graph createNodePool() {
		return new Graph(false);
	}

	/**
	 * Returns the mapped object for nodeObject, or nodeObject itself when nodeMap has no entry.
	 */
	public Object resolveNode(Object nodeObject) {
		Object result = nodeMap.get(nodeObject);
		return (result != null) ? result : nodeObject;
	}

	public void visitNode(Object nodeObject) {

		IGraphicalBridge graphicalBridge = getBridge().getGraphical();
		
		// The layout node is created before the visited check, so an object reached a second time
		// still has a node for its parent's edge pass.
		Object centralNode = resolveNode(nodeObject);
		LayoutNode2 central = (LayoutNode2) nodesByObject.get(centralNode);
		if (central == null) {
			central = addNode(centralNode);
		}

		if (visited.contains(nodeObject)) {
			return;
		}
		
		// The mapped object is marked as well, so reaching it directly later does not walk it
		// again.
		visited.add(nodeObject);
		visited.add(centralNode);
		
		if (inheritanceState != null) {
			inheritanceState.pushPosition(getBridge().createPositionHolder(nodeObject));
		}
		
		// cache connections to the end
		pendingEdges.addAll(graphicalBridge.getConnections(nodeObject));
		
		Object[] children = getChildNodes(nodeObject);
		Object diagramRoot = getSource();

		for (int i = 0; i < children.length; i++) {
			GraphicalEditModel childModel = (GraphicalEditModel) children[i];
			Object nextAttrib = (childModel.getParent() != null)
					? childModel.getParent().getParent() : null;
			// Recursion skips children that are not on this diagram and children whose parent's
			// parent is a classifier model.
			if (!(nextAttrib instanceof ClassifierEditModel) && graphicalBridge.hasChild(diagramRoot, children[i])
					) {
				
				visitNode(children[i]);
			}
		}

		// Second pass: one edge from this node to each child on the diagram. Children that map to
		// this same node, have no layout node, or already have an edge from it are skipped, so
		// duplicates never enter the pool.
		for (int i = 0; i < children.length; i++) {
			
			if (graphicalBridge.hasChild(diagramRoot, children[i])) {
				Object childNode = resolveNode(children[i]);
				LayoutNode2 child = (LayoutNode2) nodesByObject.get(childNode);

				if (child == central || child == null) {
					continue;
				}

				int centeralNodeIndex = central.getIndex();
				int childIndex = child.getIndex();
				
				if (nodePool.getEdge(centeralNodeIndex, childIndex) != null) {
					continue;
				}

				ConnectionPath e = new ConnectionPath(central, child);
				
				nodePool.putEdge(e);

				if (enabled) {
					System.out
							.println("Node : " + child.getName() + "(" + childIndex + ") -> " 
									+ central.getName() + " (" + centeralNodeIndex + ")");
				}
			}
		}
	}

	/**
	 * The order is required: nodes and edges must exist before the two passes move them, and
	 * positions must be written back before wires are routed against them.
	 */
	public void layout(IProgressMonitor monitor) {
		if (monitor != null) monitor.subTask(getBridge().getMessage().getAutolayoutAesthetic());
		
		visitNode(getTarget());
		
		new CircularCrossingLayout().process(
				nodePool, 
				algorithm);

		new LayoutRefinement().process(
				nodePool, 
				algorithm);
		
		normalizeLocations();
		
		layoutConnections(monitor);
		if (monitor != null) monitor.worked(1);
	}

	public Object getDiagramRoot() {
		return getBridge().getGraphical().getDiagramRoot(getTarget());
	}

	/**
	 * Writes each node's layout position back to the diagram, shifted so the layout origin matches
	 * the diagram root's current location and no node gets a negative coordinate.
	 */
	private void normalizeLocations() {

		Object root = getDiagramRoot();
		IGraphicalBridge graphicalBridge = getBridge().getGraphical();
		
		// calculate viewport shift (if there was any)
		Point rootLocation = graphicalBridge.getLocation(root);
		Point viewportShift = null;
		Point offset = rootLocation.getCopy();
		LayoutNode2 rootNode = (LayoutNode2) nodesByObject.get(root);
		// If the diagram root has no layout node, its parents are tried in turn; if none has one,
		// the layout origin is taken as (0, 0).
		while ((rootNode == null) && (root != null)) {
			
			root = graphicalBridge.getParent(root);
			if (root != null) {
				rootNode = (LayoutNode2) nodesByObject.get(root);
			}
		}

		Object centerNode = null;
		PrecisePoint centerPosition;
		if (rootNode == null) {
			// default center position
			centerPosition = new PrecisePoint(0.0, 0.0);
		} else {
			centerPosition = rootNode.getPosition();
		}
	
		// offset converts layout coordinates to diagram coordinates. For example, a root at (100,
		// 50) on the diagram and at (30, 20) in the layout gives an offset of (70, 30).
		offset.translate(-(int) centerPosition.x, -(int) centerPosition.y);

		// normalize locations to the top-left corner
		Enumeration enumeration = nodesByObject.keys();
		// viewportShift ends up holding the smallest x and the smallest y over all node positions,
		// each taken separately.
		while (enumeration.hasMoreElements()) {
			Object node = enumeration.nextElement();
			LayoutNode2 layoutCurrent = (LayoutNode2) nodesByObject.get(node);
			PrecisePoint position = layoutCurrent.getPosition();
			if (viewportShift == null) {
				viewportShift = new Point((int) position.x, (int) position.y);
			} else {
				if (position.x < viewportShift.x) {
					viewportShift.x = (int) position.x;
				}
				if (position.y < viewportShift.y) {
					viewportShift.y = (int) position.y;
				}
			}
		}
		viewportShift.translate(offset);

		// If a shifted minimum is negative, the offset grows by that amount. For example, a
		// minimum of (-90, 10) with an offset of (70, 30) shifts to (-20, 40), so offset.x becomes
		// 90 and the leftmost node lands at x = 0.
		if (viewportShift.x < 0) {
			offset.x -= viewportShift.x;
		}
		if (viewportShift.y < 0) {
			offset.y -= viewportShift.y;
		}

		// now position nodes (repositioning according to new origin)
		enumeration = nodesByObject.keys();
		while (enumeration.hasMoreElements()) {
			Object key = enumeration.nextElement();
			LayoutNode2 layoutCurrent = (LayoutNode2) nodesByObject.get(key);
			PrecisePoint position = layoutCurrent.getPosition();
			graphicalBridge.setLocation(key, (int) position.x + offset.x, (int) position.y + offset.y);
			if (enabled) {
				System.out.println(graphicalBridge.getDisplayName(key) + " -> "
						+ graphicalBridge.getExtendedBounds(key));
			}
		}
	}

	/**
	 * Calculate location for routing lines (wires).
	 */
	public void layoutConnections(IProgressMonitor monitor) {

		IBridge bridge = getBridge();
		IWireBridge wireBridge = bridge.getWire();
		
		// Local to wire routing, and separate from the visited field.
		HashSet visited = new HashSet();
		HashSet proccessedWired = new HashSet();
		List autoRouted = new ArrayList();
		Iterator iterator = pendingEdges.iterator();
		
		// Generalizations and wires already handled as part of an earlier group are skipped. Each
		// remaining edge yields one representative wire plus the parallel wires that are routed
		// with it.
		while (iterator.hasNext()) {
			
			Object edge = iterator.next();
			
			if (visited.contains(edge)) {
				continue;
			}

			if (bridge.isGeneralization(edge)) {
				continue;
			}

			autoRouted.clear();
			edge = findRepresentativeWire(edge, visited, autoRouted);
			if (edge == null) {
				continue;
			}

			subLayout.attachEdge(edge, autoRouted);
			subLayout.layout(monitor);
			// The end objects of each group that had parallel wires are collected, so that each
			// end gets one layout event after all routing is done.
			if (!autoRouted.isEmpty()) {
				proccessedWired.add(wireBridge.getSource(edge));
				proccessedWired.add(wireBridge.getTarget(edge));
			}
		}
		
		iterator = proccessedWired.iterator();
		while (iterator.hasNext()) {
			wireBridge.sendLayoutWireEvent(iterator.next());
		}
	}

	/**
	 * Scans the connections of the edge's source for wires joining the same two objects in either
	 * direction and marks each match visited. The first chop-box match becomes the result, and
	 * every other match goes into autoRouted. With no chop-box match, the edge itself is the
	 * result and is removed from autoRouted. A self-connection gives null.
	 */
	public Object findRepresentativeWire(Object edge, HashSet visited, List autoRouted) {

		IBridge bridge = getBridge();
		IWireBridge wireBridge = bridge.getWire();
		
		Object result = null;
		Object source = wireBridge.getSource(edge);
		Object target = wireBridge.getTarget(edge);
		
		if (source == target) {
			return null;
		}

		List wires = new ArrayList(bridge.getGraphical().getConnections(source));

		for (Object wire : wires) {
			// A wire that was seen before is passed over only if it is also auto-located.
			if (visited.contains(wire) && wireBridge.isAutoLocated(wire)) {
				continue;
			}

			Object s = wireBridge.getSource(wire);
			Object t = wireBridge.getTarget(wire);

			if (   (source == s && target == t) 
				|| (source == t && target == s)) {

				if (wireBridge.getAnchorType(wire) != AnchorType.CHOP_BOX_LITERAL || result != null) {
					autoRouted.add(wire);
				} else {
					result = wire;
				}
				
				visited.add(wire);
			}
		}

		if (result == null) {
			result = edge;
			autoRouted.remove(result);
		}
		
		return result;
	}

}
