package com.lorsator.uml.diagram;

import java.awt.Point;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Nodes are addressed by their index in nodes and also by a separate slot number in nodesByIndex.
 * Edges are keyed by Point(source index, target index). When not undirected, each connection is
 * stored under both directions.
 */
public class Graph implements Cloneable {
  private boolean undirected = false;
  private SparseNodeList nodes = new SparseNodeList();
  private Hashtable nodesByIndex = new Hashtable();
  private Hashtable edges = new Hashtable();
  
  /**
   * Lowest slot not yet used in nodesByIndex. It is lowered when a node is removed, so freed slots
   * get reused.
   */
  private int nextFreeIndex=0;

  public Graph() {}

  public Graph(boolean undirected) {
    this.undirected = undirected;
  }

  public boolean isUndirected() {
    return undirected ? true : false;
  }

  public Object clone() {
    try {
      Graph g2 = (Graph)super.clone();

      g2.nodes = (SparseNodeList)nodes.clone();
      g2.nodesByIndex = new Hashtable();
      g2.edges = new Hashtable();
      g2.undirected = undirected;
      g2.nextFreeIndex=nextFreeIndex;

      for (Enumeration e = edges.elements(); e.hasMoreElements();) {
        ConnectionPath edge = (ConnectionPath)e.nextElement();
        // Edge objects are rebuilt against the cloned nodes, looked up by index.
        LayoutNode2 node1 = g2.nodes.get(edge.sourceEnd.getIndex());
        LayoutNode2 node2 = g2.nodes.get(edge.targetEnd.getIndex());
        ConnectionPath newEdge = new ConnectionPath(node1, node2, edge);
        g2.edges.put(new Point(node1.index, node2.index), newEdge);
      }

      // Rebuild nodesByIndex table.
      for (LayoutNode2 n = g2.getFirstNode(); n != null; n = g2.getNextNode(n))
        g2.nodesByIndex.put(new Integer(n.getSlot()), n);

      return g2;
    } catch (CloneNotSupportedException exc) {
      // Not reached, since this class implements Cloneable.
      return null;
    }
  }

  /** Replaces the contents of this graph by the content of the given graph, sharing its data. */
  public void copyFrom(Graph g) {
    // Later changes made through either graph show up in both.
    this.undirected = g.undirected;

    this.nodes = g.nodes;
    this.nodesByIndex = g.nodesByIndex;
    this.edges = g.edges;
    this.nextFreeIndex = g.nextFreeIndex;
  }

  public int addNode() {
    return addNode(false);
  }

  /**
   * Returns the node's index in nodes, not its slot.
   */
  public int addNode(boolean bend) {
    LayoutNode2 n = new LayoutNode2(bend);
    nodes.add(n);
    n.allocated = true;
    n.slot = nextFreeIndex;
    nodesByIndex.put(new Integer(nextFreeIndex), n);
    // Skips slots already taken. With slots 0, 1 and 3 used and nextFreeIndex 2, the node gets 2
    // and nextFreeIndex becomes 4.
    do {
      nextFreeIndex++;
    } while (nodesByIndex.containsKey(new Integer(nextFreeIndex)));

    return n.index;
  }

  public LayoutNode2 getNode(int index) {
    return nodes.get(index);
  }

  public LayoutNode2 getNodeByIndex(int index) {
    return (LayoutNode2)nodesByIndex.get(new Integer(index));
  }

  public void addNodeAt(int index) throws IOException {
    IOException excep = new IOException("Node " + index + " already exist."); 

    // The index must be unused.
    if (nodes.get(index) != null) throw excep;
    
    LayoutNode2 n = new LayoutNode2();
    nodes.put(n, index);
    n.allocated = true;
    n.slot = nextFreeIndex;
    nodesByIndex.put(new Integer(nextFreeIndex), n);
    do {
      nextFreeIndex++;
    } while (nodesByIndex.containsKey(new Integer(nextFreeIndex)));
  }

  /**
   * The index must hold a node. A group removes its members recursively; any other node loses its
   * edges in both directions.
   */
  public void removeNode(int index) {
    LayoutNode2 n = nodes.get(index);

    if (n.isGroup()) {
      // Remove all internal edges and nodes.
      for (int i = n.first(); i != -1; i = n.next())
        removeNode(i);
      // Removing the last member already removed this group.
      if (nodes.get(index) != n) return;
    } else {
      // Remove any edge pointing to this node.
      for (int i = n.first(); i != -1; i = n.next())
        removeEdge(index, i);

      // Incoming edges need a scan of every node, because there is no reverse lookup.
      for (LayoutNode2 n2 = nodes.first(); n2 != null; n2 = nodes.next(n2))
        if (n2.contains(index)) removeEdge(n2.getIndex(), index);
    }

    nodes.removeAt(index);

    Integer slot = n.getSlotKey();
    nodesByIndex.remove(slot);
    // Lets the next addNode reuse this slot.
    if (slot.intValue() < nextFreeIndex)
      nextFreeIndex = slot.intValue();

    // Remove this node from the parent node.
    if (n.hasParent()) {
      n.parent.exclude(n.getIndex());
      // If the parent node has become empty, we must recursively remove
      // it as well.
      if (n.parent.first() == -1)
        removeNode(n.parent.getIndex());
    }
  }

  public void removeNode(LayoutNode2 node) {
    removeNode(node.getIndex());
  }

  public void addEdge(int source, int target) {
    addEdge(source, target, new Point3D2[0]);
  }

  public void addEdge(int source, int target, Point3D2[] bends) {
    putEdge(new ConnectionPath(nodes.get(source), nodes.get(target), bends, false));
  }

  public void addEdge(int source, int target, Point3D2[] bends, String label) {
    ConnectionPath e = new ConnectionPath(nodes.get(source), nodes.get(target), bends, false);
    putEdge(e);
    // The label goes only on the forward edge; the reverse copy made by putEdge has none.
    e.setLabel(label);
  }

  public void putEdge(ConnectionPath e) {
    int source = e.getSourceEnd().getIndex(), target = e.getTargetEnd().getIndex();

    // Any existing edge between the pair is replaced.
    edges.remove(new Point(source, target));
    if(!isUndirected())
    	edges.remove(new Point(target, source));
    
    e.getSourceEnd().include(target);
	// When not undirected, both ends record each other.
	if (!isUndirected()) e.getTargetEnd().include(source);
    edges.put(new Point(source, target), e);

    Point3D2[] bends = e.getBendpoints();
    // A self-loop is stored once. For any other pair, the reverse gets the bends reversed: [a,b,c]
    // becomes [c,b,a].
    if (!isUndirected() && source!=target) {
      int len=bends.length;
      Point3D2[] reverseBends = new Point3D2[len];
      for (int i = 0; i < len; i++)
        reverseBends[i] = bends[(len-1) - i];
      edges.put(new Point(target, source), new ConnectionPath(e.getTargetEnd(), e.getSourceEnd(), reverseBends, false));
    }
  }

  public Point3D2[] getEdgeBends(int source, int target) {
    ConnectionPath e = ((ConnectionPath)edges.get(new Point(source, target)));
    if (e == null) return null;
    return e.getBendpoints();
  }
  
  /**
   * Null if no such edge.
   */
  public ConnectionPath getEdge(int source, int target) {
      return ((ConnectionPath)edges.get(new Point(source, target)));
  }

  public void removeEdge(int source, int target) {
    // Remove target from the pointing set of src.
	nodes.get(source).exclude(target);
    edges.remove(new Point(source, target));

    // A self-loop was already removed above.
    if (!isUndirected()&& source!=target) {
      // Remove source from the pointing set of target.
	  nodes.get(target).exclude(source);
      edges.remove(new Point(target, source));
    }
  }

  public void removeEdge(ConnectionPath e) {
    removeEdge(e.getSourceEnd().getIndex(), e.getTargetEnd().getIndex());
  }

  /**
   * Returns the nodes pointing to index, in a fresh set built by scanning all nodes.
   */
  public IndexSet getNeighbors(int index) {
    IndexSet n = new IndexSet();
    for (LayoutNode2 n2 = nodes.first(); n2 != null; n2 = nodes.next(n2))
      if (n2.contains(index)) n.set(n2.index);
    return n;
  }

  public IndexSet getNodeEdges(int index) {
    return nodes.get(index).copySet();
  }

  public int getNodeCount() {
    return nodes.getSize();
  }

  public LayoutNode2 getFirstNode() {
    return nodes.first();
  }

  public LayoutNode2 getNextNode(LayoutNode2 n) {
    return nodes.next(n);
  }

  public int getNodeIndex(LayoutNode2 n) {
    return n.index;
  }
  
  public int getLastIndex() {
    return nodes.getMaxIndex();
  }

  public int getFirstIndex() {
	    return nodes.firstIndex();
	  }

  public int getIndexLimit() {
    return nodes.getMaxIndex();
  }

  public int getNextIndex(int currentIndex) {
    return nodes.nextIndex(currentIndex);
  }

  public LayoutNode2 getNodeAt(int index) {
    return nodes.get(index);
  }

  /** Collapses the parent group of the given node, or expands the given collapsed node. */
  public void setCollapsed(LayoutNode2 node, boolean collapsed) {
    // Collapsing acts on the node's parent, not on the node itself.
    if (collapsed && node.parent != null) {
      node.parent.pinned = true;
      LayoutNode2 topMostCollapsed = node.parent;
       // Update propagated flags.
      propagateFlag(topMostCollapsed, true);
      Point3D2 origin = new Point3D2(0, 0, 0);
      Point3D extent = new Point3D(0, 0, 0);
      // The origin is the mean leaf position and the extent is the root of the summed squared
      // sizes. Leaves at x 10 and 20 with widths 3 and 4 give an origin x of 15 and an extent x of
      // 5.
      int nodeCount = accumulateGroup(topMostCollapsed, origin, extent);
      origin.x /= nodeCount;
      origin.y /= nodeCount;
      origin.z /= nodeCount;
      extent.x = Math.sqrt(extent.x);
      extent.y = Math.sqrt(extent.y);
      extent.z = Math.sqrt(extent.z);
      topMostCollapsed.setOrigin(origin);
      topMostCollapsed.setExtent(extent);
      topMostCollapsed.origin = origin;
      topMostCollapsed.extent = extent;
    } else if (!collapsed && node.collapsed) {
      node.pinned = false;
      propagateFlag(node, false);
      node.setSettled(false);
      // Relies on origin and extent stored by an earlier collapse. Members are shifted by the
      // group's displacement and scaled by its current size over the stored extent.
      translateGroup(node, node.x - node.origin.x, node.y - node.origin.y,
          node.z - node.origin.z, node.width / node.extent.x,
          node.height / node.extent.y, node.depth / node.extent.z);
    }
  }

  /** Sums the positions and the squared sizes of the leaf nodes in the
   * group node recursively. The function returns the total number of leaf
   * nodes in the group. */
  private int accumulateGroup(LayoutNode2 group, Point3D2 origin, Point3D extent) {
    int nodeCount = 0;

    for (int i = group.first(); i != -1; i = group.next()) {
      LayoutNode2 child = getNode(i);

      // A collapsed subgroup counts as one leaf.
      if (child.isGroup() && !child.isCollapsed()) {
        nodeCount += accumulateGroup(child, origin, extent);
      } else {
        nodeCount++;
        extent.x += child.width * child.width;
        extent.y += child.height * child.height;
        extent.z += child.depth * child.depth;
        origin.x += child.x;
        origin.y += child.y;
        origin.z += child.z;
      }
    }

    return nodeCount;
  }

  private void translateGroup(LayoutNode2 group, double dx, double dy,
      double dz, double scalex, double scaley, double scalez)
  {
    for (int i = group.first(); i != -1; i = group.next()) {
      LayoutNode2 n = getNode(i);

      // A collapsed subgroup is moved and scaled as a unit, leaving its own members untouched.
      if (n.isGroup() && !n.isCollapsed())
        translateGroup(n, dx, dy, dz, scalex, scaley, scalez);
      else {
        n.x += dx;
        n.y += dy;
        n.z += dz;
        n.width *= scalex;
        n.height *= scaley;
        n.depth *= scalez;
      }
    }
  }

  /** Sets the 'propagated' flag of the members of the group, recursing into
   * collapsed members unless the flag is cleared and the member is pinned. */
  private void propagateFlag(LayoutNode2 group, boolean flag) {
    for (int i = group.first(); i != -1; i = group.next()) {
      LayoutNode2 n = getNode(i);

      n.propagated = flag;
      if (n.collapsed && (flag || !n.pinned))
        propagateFlag(n, flag);
    }
  }

  public void removeGroup(LayoutNode2 group) {
    if (group.isGroup()) {
      // Reset propagated flag for position of removed node
      for (int i = group.first(); i != -1; i = group.next()) {
          // Members are excluded first, so removeNode below deletes only the group node and keeps
          // the members.
          group.exclude(i);
          LayoutNode2 node=getNode(i);
          node.propagated = false;
          node.parent=null;
          if (node.isGroup() && !(node.pinned))
            propagateFlag(node, false);
      }
      removeNode(group.getIndex());
    }
  }

  public void setParent(LayoutNode2 node, LayoutNode2 parent) {
    // Remove from old parent.
    if (node.hasParent()) {
      // If the old parent has become empty, we must recursively remove
      // it.
      LayoutNode2 oldParent = node.parent;
      oldParent.exclude(node.getIndex());
      // An emptied old parent is removed, which may cascade up through its own parents.
      if (oldParent.first() == -1)
        removeNode(oldParent.getIndex());
    }

    // Add node to new parent.
    node.parent = parent;
    // The parent must be non-null.
    parent.include(node.getIndex());
    parent.group = true;
  }

  /** Removes all group nodes in the graph. */
  public void removeAllNodes() {
    int index;

    for (index = nodes.firstIndex(); index != -1; index = nodes.nextIndex(index))
      removeGroup(getNode(index));
  }

  /** Compacts node indices so that there are no gaps. */
  public void compactIndices() {
    int nodeCount = getNodeCount();

    if (nodeCount == nodes.getMaxIndex() + 1) return; // No need to renumber nodes.

    int maxSize = nodes.getMaxIndex();
    int[] newInd = new int[maxSize + 1];

    // Only nodes at index nodeCount or above are moved down.
    for (int index = getNextIndex(nodeCount - 1); index != -1; index = getNextIndex(index)) {
      LayoutNode2 n = getNode(index);
      nodes.add(n);
      // newInd maps each old index to its new one. With indices 0, 1 and 4 present and node 4
      // placed at 2, the edge (0,4) becomes (0,2).
      newInd[index] = n.index;
      nodes.removeAt(index);
    }
    for (LayoutNode2 n=getFirstNode(); n!=null; n=getNextNode(n)) {
    	for (int i = n.nextNeighborFrom(nodeCount - 1); i != -1; i = n.nextNeighborFrom(i+1))
    		if (i >= nodeCount) {
    			n.include(newInd[i]);
    			n.exclude(i);
    		}
    }
    
    
    Enumeration ek = edges.keys();
    while (ek.hasMoreElements()) {
      Point ab = (Point)ek.nextElement();

      if (ab.x >= nodeCount || ab.y >= nodeCount) {
        if (ab.x > maxSize || ab.y > maxSize) {
          // Keys beyond the old maximum index are dropped.
          edges.remove(ab);
        } else {
          ConnectionPath ce = (ConnectionPath)edges.get(ab);
          // The key is removed before its coordinates change, because Hashtable finds entries by
          // the point's value.
          edges.remove(ab);
          if (ab.x >= nodeCount)
            ab.x = newInd[ab.x];
          if (ab.y >= nodeCount)
            ab.y = newInd[ab.y];
          edges.put(ab, ce);
        }
      }
    }
  }

  /** Removes all bends from the edges by assigning zero-length bend arrays to them. */
  public void clearBends() {
    for (Enumeration e = edges.elements(); e.hasMoreElements();)
      ((ConnectionPath)e.nextElement()).bendpoints = new Point3D2[0];
  }

  /** Converts all edges so that they are connected only from a non-bend node to
   * another non-bend node, then removes the bend nodes. */
  public void normalizeEdges() {
    for (LayoutNode2 n = getFirstNode(); n != null; n = getNextNode(n)) {
      if (!n.bend)
        for (int j = n.first(); j != -1; j = n.next()) {
          LayoutNode2 right = getNode(j);
          LayoutNode2 n2 = right;
          int bendCount = 0;
          String label=getEdge(n.index, j).getLabel();
          // Follows each bend node's first neighbour. The chain must end at a non-bend node or a
          // missing one.
          while (n2 != null && n2.bend) {
            bendCount++;
            n2 = getNode(n2.first());
          }
          // A chain ending at a missing node gets no direct edge.
          if (bendCount > 0 && n2 != null){
            // At this point, n2 is the first non-bend node after the chain
            // of bend nodes starting at right, and bendCount is the number
            // of bends.

            // Add an edge between the non-bend nodes with the positions of
            // the bend nodes as bendpoints.
            Point3D2[] bendpoints = new Point3D2[bendCount];

            n2 = right;
            int i = 0;
            while (n2.bend) {
              bendpoints[i++] = new Point3D2(n2.x, n2.y, n2.z);
              n2 = getNode(n2.first());
            }
            // The direct edge keeps the label of the first edge in the chain.
            addEdge(n.index, n2.index, bendpoints, label);
          }
        }
    }

    // Go through and remove all bend nodes and the edges associated with them.
    for (LayoutNode2 n = getFirstNode(); n != null; n = getNextNode(n))
      if (n.bend) removeNode(n);
  }


  /** Returns an enumeration of all edges in the graph.
   * Note that the underlying data is NOT copied and must be treated as read-only. */
  public Enumeration getEdgeElements() {
    return edges.elements();
  }

  public int getEdgeCount() {
    // When not undirected, each connection counts twice, except self-loops.
    return edges.size();
  }

  public void setUndirected(boolean newUndirected) {
    if (newUndirected == undirected) return;
    if (newUndirected) {
      undirected = true;
      removeOneWayEdges();
    } else {
      addReverseEdges();
      undirected = false;
    }
  }

// Utility Methods ----------------------------------------------------------------------------------
  /** Removes the edges that are flagged 'fixed'. */
  private void removeOneWayEdges() {
    for (Enumeration e = edges.elements(); e.hasMoreElements();) {
      ConnectionPath edge = (ConnectionPath)e.nextElement();
      // Fixed edges are the reverses added by addReverseEdges; the reverse copies made by putEdge
      // are not fixed and stay.
      if (edge.isFixed()) {
        // Remove the edge.
        edge.getSourceEnd().exclude(edge.getTargetEnd().getIndex());
        edges.remove(new Point(edge.getSourceEnd().getIndex(), edge.getTargetEnd().getIndex()));
      }
    }
  }

  /** Adds a reverse edge, flagged 'fixed', to each edge that has no
   * reverse edge yet. */
  private void addReverseEdges() {
    for (Enumeration e = ((Hashtable)edges.clone()).elements(); e.hasMoreElements();) {
      ConnectionPath edge = (ConnectionPath)e.nextElement();
      int source = edge.getSourceEnd().getIndex(), target = edge.getTargetEnd().getIndex();

      // Find out if there is already an edge in reverse.
      ConnectionPath reverse = (ConnectionPath)edges.get(new Point(target, source));
      if (reverse == null) {
    	edge.getTargetEnd().include(source);
        Point3D2[] bendpoints;
        // Bends are reversed only when source is greater than target. Edge 5→2 with [a,b] gets 2→5
        // with [b,a]; edge 2→5 gets a reverse with no bends.
        if (source>target) {
          Point3D2[] bends = edge.getBendpoints();
          int len=bends.length;
          bendpoints = new Point3D2[len];
          for (int i = 0; i < len; i++)
           bendpoints[i] = bends[(len-1) - i];
        } else bendpoints= new Point3D2[0];
        reverse = new ConnectionPath(edge.getTargetEnd(), edge.getSourceEnd(), bendpoints, true);
        edges.put(new Point(target, source), reverse);
      }
    }
  }
}
