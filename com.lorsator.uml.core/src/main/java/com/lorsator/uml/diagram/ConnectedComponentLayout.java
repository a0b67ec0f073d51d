/*
 * Arranges the top-level figures of a container by splitting them into groups joined by wires,
 * spreading each group with a spring-like relaxation, then shifting the groups so none starts at
 * negative coordinates. layout runs four steps in a fixed order: collectGroups builds Group, Node
 * and Link objects from the diagram, relaxLinks moves node centers in memory only, placeGroups
 * writes the final locations back through the graphical bridge, and clearState drops all working
 * state so the instance can run again. Wires on nested figures count for their top-level ancestor,
 * and every pair of grouped nodes without a wire gets an undirected link that only pushes them
 * apart.
 */
package com.lorsator.uml.diagram;

import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IGraphicalBridge;
import com.pelteno.bridges.IWireBridge;
import com.pelteno.diagrams.layouts.IDiagramLayout;
import com.pelteno.diagrams.layouts.IInheritanceState;
import com.pelteno.geometry.RectangleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConnectedComponentLayout extends AbstractBridgedModel implements IDiagramLayout {
	/**
	 * The figure whose children are laid out; topLevelAncestor stops climbing when it reaches it.
	 */
	private Object container;
	private IInheritanceState inheritanceState;		
	/**
	 * Maps each grouped top-level object to its group, so collectGroups skips roots already pulled
	 * in through an earlier group's wires.
	 */
	private Map groupByObject = new HashMap();
	private List groups = new ArrayList();
	/**
	 * Target gap between the edges of two linked boxes: 600 for database diagrams and 200
	 * otherwise.
	 */
	private int idealLinkLength = 600;
	
	public ConnectedComponentLayout(IBridge editor, Object container, IInheritanceState inheritanceState) {
		super(editor);
		this.container = container;
		idealLinkLength = editor.isDatabaseDiagram(this.container) ? 600 : 200;
		this.inheritanceState = inheritanceState;
	}
	
	public void layout(IProgressMonitor monitor) {
        // Relaxation needs the links built here, placement reads the relaxed positions, and
        // clearState nulls node fields, so it must run last.
        collectGroups();
        relaxLinks();		
        placeGroups();		
        clearState();		
    }

	private void placeGroups() {
		Rectangle canvas = new Rectangle();
		// Groups are placed by how far their top-left corner lies from the origin, nearest first.
		Collections.sort(groups, groupOrder);		
		for (Iterator groups = this.groups.iterator(); groups.hasNext();) {
			Group group = (Group)groups.next();
			Rectangle bounds = group.getBounds();			
			Point delta = new Point();
			if (bounds.x < 0)
				delta.x = -bounds.x;
			if (bounds.y < 0)
				delta.y = -bounds.y;			
			// One overlap test against the union of groups already placed: the group is pushed
			// down when the overlap is wider than tall, otherwise right, e.g. an overlap 100 wide
			// and 30 high adds 30 + MARGIN = 38 to delta.y.
			if (!canvas.isEmpty()) {
				Rectangle overlap = bounds.getTranslated(delta).intersect(canvas);
				if (!overlap.isEmpty()) {
					if (overlap.width > overlap.height)
						delta.y += overlap.height + MARGIN;
					else
						delta.x += overlap.width + MARGIN;
				}
			}
			// This translates the group's cached bounds object itself, so the canvas grows by the
			// group's final box.
			bounds.translate(delta);
			canvas.union(bounds);						
			for (Iterator nodes = Group.getNodes(group).values().iterator(); nodes.hasNext();) {
				Node node = (Node)nodes.next();				
				// The position holder is created and pushed before moveTo writes the new location.
				inheritanceState.pushPosition(getBridge().createPositionHolder(node.model));
				node.moveTo(delta);
			}
		}
	}

	// Pushes or pulls the ends of each link towards the ideal link length, weighted by node connectivity.
	private void relaxLinks() {
		for (Iterator groups = this.groups.iterator(); groups.hasNext();) {
			Group group = (Group)groups.next();
			// Each group gets MAX_ITERATIONS passes over its links, applied in list order, with no
			// convergence test.
			for (int i = 0; i < MAX_ITERATIONS; i++) {
				for (Iterator links = Group.getLinks(group).iterator(); links.hasNext();) {
					Link link = (Link)links.next();
					int deltax = Link.getTarget(link).position.x - Link.getSource(link).position.x;
					int deltay = Link.getTarget(link).position.y - Link.getSource(link).position.y;
					double distance = edgeDistance(Link.getSource(link), Link.getTarget(link));
					// Half the edge-gap error, in ints: with ideal 200 and edges 120 apart, delta
					// is 40 (push apart); edges 260 apart give -30 (pull together).
					int delta = (idealLinkLength - (int)distance) / 2;
					// Undirected filler links only ever push; wired links also pull.
					if (Link.isDirected(link) || delta > 0) {
						double fraction = Math.sqrt(deltax*deltax + deltay*deltay);
						// fraction is the center-to-center distance, so coDelta is delta along the
						// line between centers: centers 300 by 400 apart with delta 40 give
						// coDelta (24, 32).
						Dimension coDelta = new Dimension((int)(deltax*delta / fraction), (int)(deltay*delta / fraction));
						double weight = Link.getTarget(link).weight + Link.getSource(link).weight;
						// Each end moves by the other end's share of the summed weight, so the
						// more connected node moves less: source weight 1 and target weight 3 move
						// the source (-18, -24) and the target (6, 8); scale changes coDelta in
						// place, hence the negated copy first.
						Link.getSource(link).position.translate(coDelta.getNegated().scale(Link.getTarget(link).weight / weight));
						Link.getTarget(link).position.translate(coDelta.scale(Link.getSource(link).weight / weight));
					}
				}
			}
		}
	}

	/**
	 * Edge-to-edge distance of the boxes centered on the nodes: 0 when they intersect, otherwise
	 * the length of the segment RectangleHelper.computeShortCutLink returns, truncated to int.
	 */
	private int edgeDistance(Node a, Node b) {
		Rectangle a1 = new Rectangle(a.position.getTranslated(a.size.getScaled(-0.5)), a.size);
		Rectangle b1 = new Rectangle(b.position.getTranslated(b.size.getScaled(-0.5)), b.size);
		if (a1.intersects(b1))
			return 0;					
		Point[] line = RectangleHelper.computeShortCutLink(a1, b1);
		return (int)Math.sqrt((line[1].x - line[0].x) * (line[1].x - line[0].x) +  
			 				  (line[1].y - line[0].y) * (line[1].y - line[0].y));
	}

	private void collectGroups() {
		// Each child of the container not yet grouped seeds a new group, which buildGroup extends
		// through wires to every reachable top-level figure.
		for (Iterator roots = getBridge().getGraphical().getChildren(container).iterator(); roots.hasNext();) {
			Object root = roots.next();
			if (groupByObject.containsKey(root))
				continue;
			Group group = new Group();
			buildGroup(root, group);
			groups.add(group);
			Object[] nodes = Group.getNodes(group).values().toArray();
			// Sorting by descending weight puts the filler links of the most connected nodes
			// first, which fixes the order relaxLinks applies them in.
			Arrays.sort(nodes, nodeOrder);					
			// Nodes of a group that are not directly connected get an undirected link as well
			for (int i = 0; i < nodes.length; i++) {
				Node node1 = (Node)nodes[i];
				for (int j = i + 1; j < nodes.length; j++) {
					Node node2 = (Node)nodes[j];
					// Wired pairs are already in neighbors, since the Link constructor registers
					// both ends; a chain A-B-C-D thus gains fillers A-C, A-D and B-D.
					if (!node1.neighbors.contains(node2))
						group.addLink(node1, node2);
				}
			}
		}		
	}
	
	private void clearState() {
		groupByObject.clear(); 
		for (Iterator groups = this.groups.iterator(); groups.hasNext();) {
			Group group = (Group)groups.next();
			for (Iterator nodes = Group.getNodes(group).values().iterator(); nodes.hasNext();) {
				Node node = (Node)nodes.next();
				node.neighbors.clear();
				node.neighbors = null;
				node.model = null;
				node.position = null;
				node.size = null;
			}
			for (Iterator links = Group.getLinks(group).iterator(); links.hasNext();) {
				Link link = (Link)links.next();
				Link.setSource(link, null);
				Link.setTarget(link, null);
			}
			Group.getNodes(group).clear();
			Group.setNodes(group, null);
			Group.getConnections(group).clear();
			Group.setConnections(group, null);
			Group.getLinks(group).clear();
			Group.setLinks(group, null);
		}
		groups.clear();
	}
	
	private void buildGroup(Object rootObject, Group group) {
		// The node and map entry are registered before expansion, so a wire leading back here is
		// found by containsNode and recursion stops on cycles.
		Node node = group.addNode(rootObject);
		groupByObject.put(rootObject, group);
		// The weight counts wire ends on this object and its descendants that lead to another
		// top-level figure.
		node.weight = expandGroup(rootObject, rootObject, group);
	}
	
	/**
	 * rootObject stays fixed while object walks the root's descendants, so wires on nested figures
	 * are attributed to the root.
	 */
	private int expandGroup(Object rootObject, Object object, Group group) {
		IWireBridge connector = getBridge().getWire();			
		int connections = 0;			
		for (Iterator connections1 = connector.getSourceConnections(object).iterator(); connections1.hasNext();) {
			Object connection = connections1.next();
			Object someObject = topLevelAncestor(connector.getTarget(connection));			
			// Wires between two parts of the same top-level figure are ignored and not counted.
			if (rootObject.equals(someObject))
				continue;
			// The other end's node is built first so addConnection can find it.
			if (!group.containsNode(someObject))
				buildGroup(someObject, group);
			// A wire seen from both ends becomes one Link, yet each end's count includes it.
			if (!group.containsConnection(connection))
				group.addConnection(connection, rootObject, someObject);
			connections++;				
		}			
		for (Iterator connections1 = connector.getTargetConnections(object).iterator(); connections1.hasNext();) {
			Object connection = connections1.next();
			Object someObject = topLevelAncestor(connector.getSource(connection));	
			if (rootObject.equals(someObject))
				continue;
			if (!group.containsNode(someObject))
				buildGroup(someObject, group);				
			if (!group.containsConnection(connection))
				group.addConnection(connection, someObject, rootObject);
			connections++;
		}				
		for (Iterator children = connector.getChildren(object).iterator(); children.hasNext();) {
			Object child = children.next();
			connections += expandGroup(rootObject, child, group);
		}
		return connections;
	}
	
	/**
	 * Returns the object just below the container on the parent chain, or the last object reached
	 * when the chain ends in null.
	 */
	private Object topLevelAncestor(Object some) {
		Object parent = getBridge().getGraphical().getParent(some);
		while (parent != null && !parent.equals(container)) {
			some = parent;
			parent = getBridge().getGraphical().getParent(parent);
		}
		return some;
	}
	
	class Group {		
		private Map nodes = new HashMap();
		private Map connections = new HashMap();
		private Rectangle bounds;
		private List links = new ArrayList();
		
	    public boolean containsNode(Object object) {
	    	return nodes.containsKey(object);
	    }

		public boolean containsConnection(Object connection) {
	    	return connections.containsKey(connection);
	    }

	    public void addConnection(Object connection, Object source, Object target) {	    	
	    	Link link = new Link((Node)nodes.get(source), (Node)nodes.get(target), true);
	    	connections.put(connection, link);
	    	links.add(link);
	    	bounds = null;
	    }

		public void addLink(Node source, Node target) {
			Link link = new Link(source, target, false);
			links.add(link);
			bounds = null;
		}

	    public Node addNode(Object object) {
	    	Node node = new Node(object);
	    	nodes.put(object, node);
	    	bounds = null;
	    	return node;
	    }

		/**
		 * The union of node boxes is cached until a node or link is added; node moves do not reset
		 * it, so it must first be read after relaxLinks.
		 */
		public Rectangle getBounds() {
			if (bounds == null) {
				Rectangle bounds = null;
				for (Iterator nodes = this.nodes.values().iterator(); nodes.hasNext();) {
					Node node = (Node)nodes.next();					
					if (bounds == null)
						bounds = node.getBounds();
					else
						bounds.union(node.getBounds());
				}
				this.bounds = bounds;
			}
			return bounds;
		}

		public static Map getNodes(Group group) {
			return group.nodes;
		}

		public static List getLinks(Group group) {
			return group.links;
		}

		public static void setNodes(Group group, Map nodes) {
			group.nodes = nodes;
		}

		public static Map getConnections(Group group) {
			return group.connections;
		}

		public static void setConnections(Group group, Map connections) {
			group.connections = connections;
		}

		public static void setLinks(Group group, List links) {
			group.links = links;
		}
    }
	
	/**
	 * Layout copy of one top-level figure; relaxLinks moves only this copy, and the figure itself
	 * changes only in moveTo.
	 */
	class Node {
		public Point position;
		public Dimension size;
		public Object model;
		public Collection neighbors;
		public int weight;

		public Node(Object topObject) {
			IGraphicalBridge figured = getBridge().getGraphical();
			this.neighbors = new HashSet();
			model = topObject;
			size = figured.getSize(model);
			// position holds the center of the figure
			position = figured.getLocation(model).translate(size.getScaled(0.5));
		}

		public Rectangle getBounds() {
			return new Rectangle(position.getTranslated(size.getScaled(-0.5)), size);			
		}

		public void moveTo(Point delta) {
			IGraphicalBridge figured = getBridge().getGraphical();
			// Turns the center back into a top-left corner, adds the group's shift, then calls
			// sendLayoutWireEvent for the model.
			figured.setLocation(model, position.getTranslated(size.getScaled(-0.5)).translate(delta));
			figured.sendLayoutWireEvent(model);
		}
	}
	
	/**
	 * The constructor records each end in the other's neighbors; directed marks a real wire,
	 * undirected a filler.
	 */
	static class Link {
		private Node source;
		private Node target;			
		private boolean directed;
		
		public Link(Node source, Node target, boolean directed) {		
			this.source = source;
			this.target = target;
			this.directed = directed;			
			source.neighbors.add(target);
			target.neighbors.add(source);
		}

		public static Node getTarget(Link link) {
			return link.target;
		}

		public static Node getSource(Link link) {
			return link.source;
		}

		public static boolean isDirected(Link link) {
			return link.directed;
		}

		public static void setSource(Link link, Node node) {
			link.source = node;
		}

		public static void setTarget(Link link, Node node) {
			link.target = node;
		}
	}
	
	/**
	 * Only layout is implemented; the circular and hierarchical variants throw
	 * UnsupportedOperationException.
	 */
	public void layoutCircular(IProgressMonitor monitor) {
		throw new UnsupportedOperationException("This method was created on 5 janv. 07. Not implemented yet");
	}

	public void layoutHierarchical(IProgressMonitor monitor) {
		throw new UnsupportedOperationException("This method was created on 15 janv. 07. Not implemented yet");
	}

	public static final int MARGIN = 8;
	public static final int MAX_ITERATIONS = 80;

	/**
	 * Descending weight: weights 5 and 2 give 2 - 5 = -3, so the heavier node sorts first.
	 */
	public static final Comparator nodeOrder =  new Comparator() {
        public int compare(Object o1, Object o2) {
            Node n1 = (Node)o1;
            Node n2 = (Node)o2;
            return n2.weight - n1.weight;
        }
	};
	
	public static final Comparator groupOrder = new Comparator() {
        public int compare(Object o1, Object o2) {
            Group g1 = (Group)o1;
            Group g2 = (Group)o2;
            Rectangle r1 = g1.getBounds();
            Rectangle r2 = g2.getBounds();
            int x1 = r1.x;
            int x2 = r2.x;
            int y1 = r1.y;
            int y2 = r2.y;
            if (x1 == x2 && y1 == y2)
                return 0;            
            // Squared distance of each top-left corner from the origin: (3, 4) gives 25 and sorts
            // before (0, 6) with 36.
            int d1 = x1 * x1 + y1 * y1;
            int d2 = x2 * x2 + y2 * y2;
            return  d1 > d2 ? 1: (d1 < d2 ? -1 : 0);
        }
	};
}
