package com.lorsator.uml.diagram;

import com.pelteno.diagrams.layouts.CircularConnectionException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Hierarchical layout algorithm: assigns the nodes of the graph to levels, adds dummy nodes
 * for edges spanning several levels, reorders the nodes of each level by the barycenter
 * method to reduce line crossings and finally positions the nodes within each level.
 */
public class HierarchicalLayoutAlgorithm2 implements SelectionHandler
{
    // phase
    public static boolean debug = false;
    public static final int PHASE_UNSET = 0;
    public static final int PHASE_HIERARCHY = 1;
    public static final int PHASE_DUMMY_NODES = 2;
    public static final int PHASE_REORDER = 3;
    public static final int PHASE_POSITION = 4;
    public static final int PHASE_COMPLETE = 5;
    /**
     * These two names are aliases of PHASE_COMPLETE and PHASE_REORDER.
     */
    public static final int PHASE_FINAL = PHASE_COMPLETE;
    public static final int PHASE_REORDERED = PHASE_REORDER;
    /**
     * createHierarchy resets this to PHASE_HIERARCHY, so each process call runs every later phase
     * again. Each later phase returns at once if the phase has already reached it.
     */
    private int phase;

    /** The levels of nodes from the root nodes at level 0 to the childless ones at the last level */
    //  indexed by level number
	private Vector[] levels;
    /**
     * The level being manipulated in current algorithms.
     */
    private int currentLevel;
    /**
     * This flag indicates if the simplified barycenter method is to be used for
     * ordering nodes
     */

    private boolean barycentric = true;

    /** Selected direction of the desired layout */
    private char direction = 'd';

    /** The diagram's initial point and bounds */
    private PrecisePoint bounds;

    private Graph graph;

    private int levelCount;

    /** The nodes on the current path of assignLevel, from an active node down. */
    private Vector levelPath = new Vector();

    /**
     * The height of all the levels in the current graph.
     */
    private double[] levelHeights;

    /**
     * This is distance between levels. It's added to the sum of the maxim heights of the various levels.
     */
    private double levelSpacing;

    /**
     * Distance used between nodes at the same level.
     */

    private double nodeSpacing;

    /**
     * Performs the various steps of the hierarchical layout algorithm and then calls applyPositions
     * to assign those positions to the graph items.
     *
     */
    public void process(Graph graph, Sizable sizable)
    {
        this.graph = graph;
        // An empty graph is left untouched, and nothing but the graph field changes.
        if(graph.getFirstNode()==null) {
        	return; // nothing to process
        }
        LayoutNode2[] nodes = collectLayoutNodes();

        // If nodes exist but none is active, this is reported as a CircularConnectionException
        // rather than laid out.
        if(nodes.length==0) {
        	throw new CircularConnectionException();
        }
        levelSpacing = sizable.getHeight();
        nodeSpacing = sizable.getWidth();
        // The steps depend on this order: levels before dummies, dummies before reordering,
        // reordering before heights and centers, and centers before shifting.
        createHierarchy();
        if(debug) {
        	printLevels("createHirerachy");
        }
        addDummyNodes();
        if(debug) {
        	 printLevels("addDummyNodes");
        }
        reorderNodes();
        if(debug) {
            printLevels("reorderNodes");
       }
        // Sized only now, because createHierarchy sets levelCount.
        levelHeights = new double[levelCount];
        for (int i = 0; i < levelCount; i++) {
            levelHeights[i] = 0.0;
        }
        computeLevelHeights(nodes);
        if(debug) {
            for (int i = 0; i < levelCount; i++) {
                System.out.println("level: " + i
                       + " height =" + (int) levelHeights[i]);
            }
        }
        assignYPositions();
        assignXPositions(sizable);
        if(debug) {
             printLevels("assignXPositions");
        }
        removeDummyNodes();
        if(debug) {
        	printLevels("removeDummyNodes");
        }
        applyPositions();
    }

    private void printLevels(String msg) {
        for (int i = 0; i < levels.length; i++) {
            Vector graphItem = levels[i];
            System.out.print(msg+" "+i+": ");
            for (LayoutNode2 node : (Vector<LayoutNode2>)graphItem) {
            	 System.out.print(" ("+node.getName()+")");
            }
            System.out.println();
        }
	}

	/**
     * Computes the smallest left position of the nodes in the graph, together with
     * the top of the original bounds.
     *
     */
    private PrecisePoint computeMinimumBounds()
    {
        // Dummy nodes are in the graph too, so their left edges count. minY is the top of the
        // original bounds, not of the new positions.
        double minX = Double.MAX_VALUE;
        double minY = bounds.y;

        for (LayoutNode2 node = graph.getFirstNode(); node != null; node = graph.getNextNode(node)) {
            LayoutNode newData = (LayoutNode) node.data;

            double left = newData.getLeft();
            if (left < minX) {
                minX = left;
            }
        }
        return new PrecisePoint(minX, minY);
	}


    /**
     * Creates the hierarchy: attaches layout data to every node, records the
     * original bounds, assigns levels starting from the active nodes and
     * collects the nodes of each level.
     *
     */
    private void createHierarchy() {
        // at beginning of algorithm
        phase = PHASE_HIERARCHY;
        // Only active nodes seed the levels. The loop below resets layout data on every node.
        LayoutNode2[] nodes = collectLayoutNodes();

        // initially compute minimum bounds
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;

        for (LayoutNode2 node = graph.getFirstNode(); node != null; node = graph.getNextNode(node)) {
            // Every node, active or not, gets fresh layout data, so nothing from an earlier run
            // survives.
            LayoutNode data = new LayoutNode();
            node.data = data;

            // store original position
            PrecisePoint location = node.getLocation();
            DoublePoint size = node.getSize();

            // compute minimum bounds of nodes in graph;
            // used to ensure that new positions are below old ones
            if (location.x < minX) {
                minX = location.x;
            }
            if (location.y < minY) {
                minY = location.y;
            }

            // get original size
            data.width = size.x;
        }
        // The top-left corner of the original node locations, which the new layout is placed
        // against.
        bounds = new PrecisePoint(minX, minY);

        levelCount = 0;
        // The first pass pushes each node down to its longest path from an active node. The second
        // pulls each parent down to just above its nearest child. Example: A->B, A->C, C->B gives
        // A 0, C 1, B 2.
        assignLevels(nodes, 0);
        assignLevelsFromChildren(nodes);
        // levelCount held the highest level; now it is the number of levels.
        levelCount++;
        levels = new Vector[levelCount];
        for (int i = 0; i < levelCount; i++) {
            levels[i] = new Vector();
        }
        // Every graph node is filed, not only the active ones. A kind outside 0..levelCount-1
        // prints a message and then fails on the array index.
        for (LayoutNode2 node = graph.getFirstNode(); node != null; node = graph.getNextNode(node)) {
            LayoutNode newData = (LayoutNode) node.data;
            assertCondition(newData.kind >= 0 && newData.kind < levelCount, "createHirerachy");
            levels[newData.kind].addElement(node);
        }
    }

    /**
     * Only prints, and execution continues whatever the outcome.
     */
    public void assertCondition(boolean b, String functionName) {
        if (b == false) {
            System.out.println(functionName + ": Unexpected condition found");
        }
    }


   /** Build vectors of layoutNodes */
    private LayoutNode2[] collectLayoutNodes() {
        Vector layoutNodes = new Vector();
        for(LayoutNode2 node = graph.getFirstNode(); node != null; node = graph.getNextNode(node)) {
         // Keeps graph iteration order and only the nodes whose neighbors entry is active.
         if(graph.getNeighbors(node.getIndex()).isActive()) {
        	 layoutNodes.addElement(node);
         }
        }
        LayoutNode2[] result;
        result = new LayoutNode2[layoutNodes.size()];
        layoutNodes.copyInto(result);
        return result;
	}

	/**
    *
    * Adjust levels now that all are established. Each node with children is
    * moved to the level just above its highest child.
    *
    */
   private void assignLevelsFromChildren(LayoutNode2[] nodes) {
       LayoutNode layoutNode;
       int minOfCildren;

       // A single pass in array order. A child's kind only grows here, so a parent never moves
       // above its current level. Example: children at levels 3 and 5 put the node at 2.
       for (int i = 0; i < nodes.length; i++) {
           layoutNode = (LayoutNode) nodes[i].data;
           minOfCildren = Integer.MAX_VALUE;
           for(LayoutNode2 node:(Vector<LayoutNode2>) layoutNode.outgoing) {
               LayoutNode toLayoutNode = (LayoutNode) node.data;
               if (toLayoutNode.kind < minOfCildren) {
                   minOfCildren = toLayoutNode.kind;
               }
           }
           if (minOfCildren != Integer.MAX_VALUE) {
        	   minOfCildren = minOfCildren - 1;
               layoutNode.kind = minOfCildren;
           }
           // if not determined, it is a childless (leaf) node
       }
   }


    private void assignLevels(LayoutNode2[] nodes, int ofLevel)
    {
        for (int i = 0; i < nodes.length; i++) {
            assignLevel(nodes[i], ofLevel);
        }
	}

    /**
     * Assigns level info to the node and its descendants, recording the
     * outgoing and incoming links of each node.
     *
     */
    private void assignLevel(LayoutNode2 node, int ofLevel) {
        LayoutNode data = (LayoutNode) node.data;
        if (levelPath.contains(node)) {
            throw new CircularConnectionException();
        }
        data.name = node.getName() + "";
        // Levels only increase, so a node reached by several paths keeps the deepest one.
        if (data.kind < ofLevel) {
            data.kind = ofLevel;
        }
        if (ofLevel > levelCount) {
            levelCount = ofLevel;
        }

        int numberOfCildren = node.getOutgoingCount(); 
        if (numberOfCildren == 0) {
            return;
        }
        LayoutNode2[] children = new LayoutNode2[numberOfCildren];
        int index = 0;
        // getNextEdge takes no argument, so the iteration cursor lives in the node. All children
        // are collected before recursing so the walk is not interrupted.
        for(int cildNo= node.getFirstEdge(); cildNo != -1; cildNo = node.getNextEdge()) {
            LayoutNode2 toNode = graph.getNode(cildNo);

            LayoutNode dataOfTo = (LayoutNode) toNode.data;
            children[index++] = toNode;

            // Later phases read these lists rather than the graph's edges.
            if (!data.outgoing.contains(toNode)) {
                data.outgoing.addElement(toNode);
                dataOfTo.incoming.addElement(node);
            }
        }
        levelPath.addElement(node);
        try {
            assignLevels(children, ofLevel + 1);
        } finally {
            levelPath.removeElement(node);
        }
    }

/**
 * Adjust levels now that all are established.
 * If an edge crosses more then 1 level,
 * add dummy nodes to keep level values for all nodes as adjacent.
 */
    private void addDummyNodes()
    {
    	  Enumeration edgeElements = graph.getEdgeElements();
          int dummyNum = 0;
          assertCondition(phase < PHASE_DUMMY_NODES, "addDummyNodes");
          if (phase >= PHASE_DUMMY_NODES) {
              return;             // already executed
          }
          phase = PHASE_DUMMY_NODES;

          while (edgeElements.hasMoreElements()) {
              ConnectionPath edge = (ConnectionPath) edgeElements.nextElement();
              LayoutNode2 from = edge.getSourceEnd();
              LayoutNode dataFrom = (LayoutNode) from.data;
              LayoutNode2 to = edge.getTargetEnd();
              LayoutNode dataTo = (LayoutNode) to.data;
              // Only edges going down by two or more levels get dummies; edges within a level or
              // going up are left alone. Example: level 1 to level 4 yields dummies at levels 2
              // and 3 and the chain from, d0, d1, to.
              if (dataTo.kind > dataFrom.kind + 1) {
                  LayoutNode2 entry = from;
                  LayoutNode2 beforeLinked = null;
                  LayoutNode2 afterLinked = null;
                  // prepare to disconnect the real entry node
                  int sourceLevelIdx = dataFrom.kind;
                  int targetLevelIdx = dataTo.kind;
                  
                  // The original edge stays in the graph. Only the layout lists are rerouted
                  // through the dummies.
                  dataFrom.outgoing.removeElement(to);
                  dataTo.incoming.removeElement(from);
                  // form new chain of nodes
                 
                  for (int i = sourceLevelIdx+1; i < targetLevelIdx; i++) {
                	  int dummyNumber = graph.addNode(true);
                      LayoutNode2 dummy = graph.getNodeByIndex(dummyNumber);
                      LayoutNode dataNew = new LayoutNode();
                      dummy.data = dataNew;
                      dataNew.kind = i;
                      // Names run d0, d1, ... across all edges of this call.
                      dataNew.name = 'd'+ "" + (dummyNum++);
                      // selected marks a dummy. orderLevelByWeight shifts these first and gives
                      // them the highest depth.
                      dataNew.selected = true;

                      dataNew.incoming.addElement(entry);
                      LayoutNode dataEntry = (LayoutNode) entry.data;
                      dataEntry.outgoing.addElement(dummy);
                      // add element to list for that level.
                      levels[i].addElement(dummy);

                      // create temporary line
                      ConnectionPath newEdge = new ConnectionPath(entry, dummy, new Point3D2[0],true);
                      graph.putEdge(newEdge);
                      entry = dummy;
                      afterLinked = null;
                  }
                  // join old entry node to last new node
                  LayoutNode dataEntry = (LayoutNode) entry.data;
                  dataEntry.outgoing.addElement(to);
                  dataTo.incoming.addElement(entry);
                  ConnectionPath newEdge = new ConnectionPath(entry, to, new Point3D2[0],true);
                  graph.putEdge(newEdge);
              }
          }
     }

	/**
	 * Attempts to reduce line crossings by reordering the nodes of each level
	 * with the barycenter method. This process is repeated until no further
	 * improvement is made or until a specified number of attempts. This is a
	 * heuristic method.
	 *
	 */
    public void reorderNodes()
    {
    	assertCondition(phase < PHASE_REORDER, "reorderNodes");
        if (phase >= PHASE_REORDER) {
            return;
        }
        // The bidirectional pass runs only when reorderLevels used all its passes.
        if (reorderLevels(barycentric) == false) {
            reorderBidirectional();
        }
        // -1 means no level is being worked on.
        currentLevel = -1;
        phase = PHASE_REORDER;
	}

	 /**
	 * Reorders levels to reduce crossing edges per level, sweeping down and up.
	 *
	 * @return false if the sweeps still moved nodes after the maximum number of scans
	 *
	 */
	private boolean reorderLevels(boolean downwards)
	{
	    // downwards picks the sweep order of each pass. true sweeps down by parents, then up by
	    // children; false sweeps up first. A graph with one level makes no change and returns
	    // true.
	    boolean changes = true;
	    int maxScans = 5;        // maximum iterations to attempt crossing minimization
	    int quitOn = 0;     // number of passes executed
	    while (changes && quitOn < maxScans) {
	      changes = false;
	      if(downwards) {
	        for (int i = 0; i < levels.length - 1; i++) {
	            currentLevel = i + 1;
	            boolean isDownwards = true;
	            if( reorderLevel(currentLevel, isDownwards))
	                changes = true;
	        }
	      }
	      for (int i = levels.length -1; i > 0; i--) {
	            currentLevel = i - 1;
	            boolean isDownwards = true;
	            if( reorderLevel(currentLevel, !isDownwards) )
	                changes = true;
	        }
	      if(!downwards) {
		        for (int i = 0; i < levels.length - 1; i++) {
		            currentLevel = i + 1;
		            boolean isDownwards = true;
		            if( reorderLevel(currentLevel, isDownwards))
		                changes = true;
		        }
	      }
	      quitOn++;
	    }
	    // This is also false when the fifth pass was the first without a move, since only the pass
	    // count is tested.
	    if(quitOn >= maxScans)
	        return false;
        return true;
	}


	/**
	 * Reorders all nodes along a single level by their barycenter, to
	 * minimize the crossing edges.
	 *
	 * @return whether or not any node were actually moved
	 *
	 */
	private boolean reorderLevel(int level, boolean downwards)
	{
	    boolean changes = false;
	    // Computes every offset first, from the current positions in the neighbouring level. The
	    // sort below does not recompute them.
	    traceLevel(level, downwards);
  	    int numberOfNodes = levels[level].size(); 
	  	LayoutNode2[] sortedNodes = new LayoutNode2[numberOfNodes];
	  	levels[level].copyInto(sortedNodes);
	  	boolean bubbleSwap;
 	    do {
		    bubbleSwap = false;
		    for (int i = 1; i < numberOfNodes; i++) {
		        LayoutNode current = (LayoutNode) sortedNodes[i].data;
		        LayoutNode last = (LayoutNode) sortedNodes[i - 1].data;

		        // The comparison is strict, so nodes with equal offsets keep their order. Example:
		        // offsets 2.0, 0.5, 1.0 sort to 0.5, 1.0, 2.0.
		        if (current.getOffset() < last.getOffset()) {
		                bubbleSwap = true;
		                changes = true;
				    	LayoutNode2 temp = sortedNodes[i - 1];
				    	sortedNodes[i - 1] = sortedNodes[i];
				    	sortedNodes[i] = temp;
		                // The level vector is replaced after each swap, so later indexOf calls on
		                // this level see the new order.
		                setLevelNodes(level, sortedNodes);
		        }
	        }
	     } while(bubbleSwap);
	    return changes;
	}

	/** Sets level nodes array for the particular level.
	 *
	 *@param level the level to be set to the array.
	 */
	private void setLevelNodes(int level, LayoutNode2[] freshGraphItemLenght) {
		levels[level] = new Vector(freshGraphItemLenght.length, 10);
		int loopCounter = 0;

        while (loopCounter < freshGraphItemLenght.length) {
        	levels[level].addElement(freshGraphItemLenght[loopCounter]);
        	loopCounter++;
        }
	}

	/**
	 * Called for its effect: sets each node's offset to the barycenter of its parents when
	 * downwards is true, else of its children.
	 */
	public void traceLevel(int level, boolean downwards) {
        StringBuffer msg = new StringBuffer("..bc: ");

        Enumeration e = levels[level].elements();
        while (e.hasMoreElements()) {
        	LayoutNode2 node = (LayoutNode2) e.nextElement();
            LayoutNode data = (LayoutNode) node.data;
            if(downwards){
                computeParentPosition(node, false);
            } else {
                computeChildPosition(node, false);
            }
            msg.append(data.name + "=" + data.getOffset() + " ");
        }
        msg.toString();
    }


	/**
     * Computes the barycenter position of this node's parents.
     */
    private void computeParentPosition(LayoutNode2 node, boolean metCondition) {
        LayoutNode data = (LayoutNode) node.data;
        int numberOfItems = data.incoming.size();
        boolean foundParent = false;
        double barycenter = 0.0;

        // With metCondition true this averages the parents' centers; otherwise it averages their
        // indexes in their own level. Example: parents at indexes 0 and 3 give 1.5.
        for(LayoutNode2 node1:(Vector<LayoutNode2>) data.incoming) {
            LayoutNode layoutNode = (LayoutNode) node1.data;
            foundParent = true;
            double position;
            if (metCondition) {
                position = layoutNode.center;          // only used in final pass
            }
            else {
                position = levels[layoutNode.kind].indexOf(node1);
            }
            barycenter += position / numberOfItems;
        }

        // A node without parents keeps its own index or center, so it tends to stay in place.
        if (!foundParent) {
            if (metCondition) {
                barycenter = data.center;            // only used in final pass
            }
            else {
                barycenter = (double) levels[data.kind].indexOf(node);
            }
        }
        data.setOffset(barycenter);
    }


    /**
     * Computes the barycenter position of this node's children.
     *
     */
    private void computeChildPosition(LayoutNode2 current, boolean metCondition) {
    	LayoutNode data = (LayoutNode) current.data;
    	int numberOfItems = data.outgoing.size();
        boolean foundChild = false;
        double barycenter = 0.0;
        // The same averaging as computeParentPosition, over the children.
        for(LayoutNode2 node1:(Vector<LayoutNode2>)data.outgoing) {
            LayoutNode layoutData = (LayoutNode) node1.data;
            foundChild = true;
            double position;
            if (metCondition) {
                position = layoutData.center; // only used in final pass
            } else {
                position = levels[layoutData.kind].indexOf(node1);
            }
            barycenter += position / numberOfItems;
        }

        // A childless node keeps its own index or center.
        if (!foundChild) {
            if (metCondition) {
                barycenter = data.center;     // only used in final pass
            }
            else {
                barycenter = levels[data.kind].indexOf(current);// determine index
            }
        }
        data.setOffset(barycenter);
    }

    /** A bidirectional pass reversing runs of tied nodes and reordering the levels again. */
    private boolean reorderBidirectional()
    {
    	boolean bounced = true;
    	// When barycentric is true, levels are swept bottom-up by parents, then top-down by
    	// children. When false, the top-down sweep comes first.
    	boolean reverse = barycentric ? false : true;;    // use down first if bc method
    	int passes = 1;
    	int maxPasses = 3;
    	while (bounced && passes <= maxPasses) {
    	    bounced = false;
    	    if (reverse) {
    	        for (int i = 0; i < levels.length - 1; i++) {
    	            currentLevel = i;
    			    if (reverseTiedRuns(currentLevel, false)) {
    			    	bounced = true;
    					boolean isDownwards = false;
    			        // Every level with a reversed run triggers a full reordering, within at
    			        // most three passes.
    			        reorderLevels(isDownwards);
    			    }
    	        }
    	    }
    	    for (int i = levels.length - 1; i > 0; i--) {
    	        currentLevel = i;
    		    if (reverseTiedRuns(currentLevel, true)) {
    		    	bounced = true;
    				boolean isDownwards = true;
    		        reorderLevels(isDownwards);
    		    }
    	    }
    	    if (!reverse) {
    	        for (int i = 0; i < levels.length - 1; i++) {
    	            currentLevel = i;
    			    if (reverseTiedRuns(currentLevel, false)) {
    			    	bounced = true;
   					    boolean isDownwards = false;
    			        reorderLevels(isDownwards);
    			    }
    	        }
    	    }
    	    passes ++;
    	}
    	if(passes >= maxPasses)
    	    return false;
        return false;
	}

	/**
     * Reverses runs of tied nodes (i.e. nodes with identical positions).
     * <P>Reverses order of equal positioned runs in a level.</P>
     *
     * @return   true if this optimization was carried out
     */
    private boolean reverseTiedRuns(int level, boolean downwards)
    {
    	Vector levelNodes = levels[level];
        boolean madeChanges = false;
        // Offsets here are level indexes, never -1000, so the first node always starts a run.
        double lastPosition = -1000;
        int runStart = -1;

        traceLevel(level, downwards);
  	    int numberOfNodes = levelNodes.size();
  	  	LayoutNode2[] sortedNodes = new LayoutNode2[numberOfNodes];
  	 	levelNodes.copyInto(sortedNodes);

  	 	int i;
        for (i = 0; i < numberOfNodes ; i++) {
            LayoutNode2 node = sortedNodes[i];
            LayoutNode current = (LayoutNode) node.data;

            double thisPosition = current.getOffset();
            if (thisPosition != lastPosition) {
                // A run of two or more exactly equal offsets is reversed. Example: offsets 1, 1,
                // 2, 2, 2 over A to E give B, A, E, D, C.
                if (i > runStart + 1) {
                    reverseRange(sortedNodes, runStart, i - 1);
                    madeChanges = true;
                }
                runStart = i;
                lastPosition = thisPosition;
            }
        }
        if (i > runStart + 1) {     //close off run of same level ends
            reverseRange(sortedNodes, runStart, i - 1);
            madeChanges = true;
        }
        // The vector changes only if some run was reversed. Empty and single-node levels never
        // change.
        if (madeChanges) {
            levels[level].removeAllElements();
            for (int j = 0; j < numberOfNodes; j++) {
                levels[level].addElement(sortedNodes[j]);
            }
        }
        return madeChanges;
    }

    /** Reverses order in an array from start to end. */
    private void reverseRange(LayoutNode2[] fromGraphNodes, int startWith, int endWith) {
        // Bounds are inclusive, and in an odd run the middle node stays put. Example: 2 to 4 swaps
        // 2 and 4 only.
        int last = (endWith - startWith + 1) / 2;
        for (int i = 0; i < last; i++) {
            LayoutNode2 temp = fromGraphNodes[startWith + i];
            fromGraphNodes[startWith + i] = fromGraphNodes[endWith - i];
            fromGraphNodes[endWith - i] = temp;
        }
    }

    /**
     * Positions children under parent.
     *
     */
    public void assignXPositions(Sizable diagram)
    {
    	assertCondition(phase < PHASE_POSITION, "assignXPositions");
        if (phase >= PHASE_POSITION) {
            return;
        }
        // Two rounds of down and up sweeps, then one more down sweep from level 3. Levels 1 and 2
        // are not revisited by that last sweep.
        for (int j = 0; j < 2; j++) {
	    // down starting at level 1, placing by parents
	    for (int i = 0; i < levels.length - 1; i++) {
	        currentLevel = i + 1;
	        // false tells orderLevelByWeight to place by parents; true places by children.
	        boolean isDownwards = false;
	        orderLevelByWeight( currentLevel, isDownwards);
	    }
	    // up starting right above leaf nodes, placing by children
	    for (int i = levels.length - 1; i > 0; i--) {
	        currentLevel = i - 1;
	        boolean isDownwards = true;
	        orderLevelByWeight( currentLevel, isDownwards);
	    }
        }
	    // down starting at level 3, placing by parents
	    for (int i = 2; i < levels.length - 1; i++) {
	        currentLevel = i + 1;
	        boolean isDownwards = false;
	        orderLevelByWeight( currentLevel, isDownwards);
	    }
        currentLevel = -1;
        phase = PHASE_POSITION;
        return;
    }

	/**
     * Shifts the nodes of a level towards their barycenter: dummy nodes first,
     * then the others by decreasing number of links in the given direction.
     */
    private void orderLevelByWeight(int level, boolean downwards)
    {
    	Vector graphItem = levels[level];
        int numberOfNodes = graphItem.size();
        int[] orderIndex = new int[numberOfNodes];

        //determine weights of items in level
        int currentNo = 0;
        int maxDepth = 0;
        for (int i = 0; i < numberOfNodes; i++) {
            LayoutNode2 node = (LayoutNode2) graphItem.elementAt(i);
            LayoutNode data = (LayoutNode) node.data;

            // Dummies get the maximum depth, so in shiftNode they stop every other node's search
            // for space.
            if (data.selected) {
                // dummy nodes are shifted first
                data.depth = Integer.MAX_VALUE;
                orderIndex[currentNo++] = i;
            }
            else {
                // place by weight
                if (downwards) {
                    // depth counts the links toward the level used for placing: children when
                    // downwards, parents otherwise.
                    data.depth = data.outgoing.size();
                }
                else {
                    data.depth = data.incoming.size();
                }

                maxDepth = Math.max(maxDepth, data.depth);
            }
            // With metCondition true, the offset becomes the barycenter of the linked nodes'
            // centers.
            if(downwards) {
                computeChildPosition(node, true);
            }
            else {
                computeParentPosition(node, true);
            }
        }
        // Every non-dummy depth lies in 0..maxDepth, so each index is written exactly once.
        // Example: depths dummy, 2, 0, 2 give the order 0, 1, 3, 2.
        for (int i = maxDepth; i >= 0; i--) {
            for (int j = 0; j < numberOfNodes; j++) {
                LayoutNode2 node = (LayoutNode2) graphItem.elementAt(j);
                LayoutNode data = (LayoutNode) node.data;
                if (data.depth == i) {
                    orderIndex[currentNo++] = j;
                }
            }
        }

        // Shifts run in that order, so heavier nodes claim space before lighter ones.
        for (int i = 0; i < numberOfNodes; i++) {
            shiftNode(graphItem, orderIndex[i]);
        }
    }


    /**
     * Shifts the node at the given index of the level towards its optimum
     * position. The offset stored in data refers to the optimal centered
     * position, the location of the node in the graph is at the left side.
     *
     */
    private void shiftNode(Vector levelItems, int shiftNodeItem) {
        LayoutNode2 node = (LayoutNode2) levelItems.elementAt(shiftNodeItem);
        LayoutNode data = (LayoutNode) node.data;
        // A positive shift moves right and a negative one moves left. Zero leaves the node where
        // it is.
        double shift = data.getOffset() - data.center;

        double space = 0;

        if (shift == 0) {
            return;
        }

        // moving left
        if (shift < 0) {
            double left = data.getLeft();

            // amount of space to the left
            int i;
            for (i = shiftNodeItem - 1; i >= 0; i--) {
                LayoutNode2 newNodeData = (LayoutNode2) levelItems.elementAt(i);
                LayoutNode current = (LayoutNode) newNodeData.data; 

                // Gaps are summed past lighter nodes up to the first node of equal or greater
                // depth, each reduced by nodeSpacing.
                space += (left - current.getRight()) - nodeSpacing;

                // stop at a node with an equal or greater depth
                // we don't want to overlap nodes!
                if (current.depth < data.depth) {
                    left = current.getLeft();
                } else {
                    // we can shift maximum by -shift
                    break;
                }
            }
            // Always true on this side, so the shift is capped by the summed gaps even when the
            // walk reached the start of the level.
            if (i < levelItems.size()) {   
                // The cast truncates the space. Example: space 3.7 and shift -4 give a shift of
                // -3.7.
                if ((long) space < Math.abs(shift)) { // space not enough => 
                    shift = -space;         // shift only to empty space
                }
            }
            if (shift == 0) {
                return;
            }

            data.translate(shift);
            left = data.getLeft();

	        // reinitialize direct offsets on all nodes (to maintain separation)
	        for (int i1 = shiftNodeItem - 1; i1 >= 0; i1--) {
	            LayoutNode2 newNodeData = (LayoutNode2) levelItems.elementAt(i1);
	            LayoutNode current = (LayoutNode) newNodeData.data; 
	
	            // Each left neighbour is pushed only if it would come closer than nodeSpacing.
	            // Example: left edge 100, spacing 10 and width 40 cap its center at 70.
	            double tlCenter = left - current.width / 2 - nodeSpacing;
	            double center = current.center;
	            if (tlCenter < center) {
	                current.setCenter(tlCenter);
	            }
	            left = current.getLeft();
	        }
        } else {
            double right = data.getRight();

            // amount of space to the right
            int i;
            for (i = shiftNodeItem + 1; i < levelItems.size(); i++) {
            	LayoutNode2 node1 = (LayoutNode2) levelItems.elementAt(i);
                LayoutNode current = (LayoutNode) node1.data;

                space += (current.getLeft() - right) - nodeSpacing;

                // stop at a node with an equal or smaller depth
                // we don't want to overlap nodes!
                if (current.depth > data.depth) {
                    right = current.getRight();
                }
                else {              // we can shift maximum by shift
                    break;
                }
            }
            // True only when the walk stopped at a node of equal or smaller depth. Reaching the
            // end of the level keeps the full shift.
            if (i < levelItems.size()) {
                if ((long) space < shift) { // space not enough => shift only
                    shift = space;          // to empty space
                }
            }
            if (shift == 0) {
                return;
            }

            data.translate(shift);
            right = data.getRight();

            // reinitialize tree offsets on all nodes
            for (int i2 = shiftNodeItem + 1; i2 < levelItems.size(); i2++) {
	            LayoutNode2 node1 = (LayoutNode2) levelItems.elementAt(i2);
	            LayoutNode current = (LayoutNode) node1.data;

	            // Mirror of the left case: each right neighbour keeps at least nodeSpacing.
	            double tlCenter =  right + current.width / 2 + nodeSpacing;
	            double center = current.center;
	            if (tlCenter > center) {
	                current.setCenter(tlCenter);
	            }
	            right = current.getRight();
	        }
        }
	}

	/**
     * Assigns initial centers to the nodes of each level, placing them from
     * left to right starting at the left of the original bounds, separated
     * by nodeSpacing.
     *
     */
	private void assignYPositions() {

		double y = bounds.y;
		// Each node reserves half the spacing on each side. Example: bounds.x 0, spacing 20 and
		// widths 100 and 60 give centers 60 and 160, with a gap of 20.
		double xExtra = nodeSpacing / 2.0;
		for (int i = 0; i < levels.length; i++) {
			Vector current = levels[i];

			double leftX = bounds.x;
			Iterator it = current.iterator();
			while (it.hasNext()) {

				LayoutNode2 node = (LayoutNode2) it.next();

				LayoutNode data = (LayoutNode) node.data;

				DoublePoint size = node.getSize();

				// center the node
				double newCenter = leftX + (size.x / 2.0 + xExtra);
				data.center = newCenter;
				leftX = newCenter + (xExtra + size.x / 2.0);
			}
			y += levelSpacing + levelHeights[i];
		}
	}

    /**
     * Applies the computed positions to the nodes of the graph, level by level,
     * keeping the left of the layout at the left of the original bounds.
     *
     */
    private void applyPositions()
    {
   	  	PrecisePoint minimumBounds = computeMinimumBounds();
        // Moves the layout so its leftmost edge lands on the original left. Example: bounds.x 50
        // and a smallest left of -30 give a correction of 80.
        double xCorrection = bounds.x - minimumBounds.x;
		double startY = minimumBounds.y;
		double y = startY;
		// All nodes of a level share one top. Example: top 10, spacing 30 and heights 40 and 60
		// put the levels at 10, 80 and 170.
		for (int i = 0; i < levels.length; i++) {
	        Iterator it = levels[i].iterator();
			while (it.hasNext()) {
				LayoutNode2 node = (LayoutNode2) it.next();
		        LayoutNode data = (LayoutNode) node.data;

		        // weight receives the height of the node's level.
		        data.weight = levelHeights[i];

		        node.setLocation(data.getLeft() + xCorrection , y);
			}
			// positioned next level below last level
			y += levelSpacing + levelHeights[i];
		}
	}

    private void computeLevelHeights(LayoutNode2[] graphItem) {
        for(LayoutNode2 node:graphItem ){
            computeLevelHeight(node);
        }
    }

    /**
     * A level's height is its largest node height, or width for directions other than 'd' and 'u'.
     * Only active nodes and nodes reachable from them through outgoing links count. Revisits are
     * harmless, since only maxima are kept.
     */
    private void computeLevelHeight(LayoutNode2 node) {
        LayoutNode data = (LayoutNode) node.data;
        // Max the width if we are flowing horiziontally
        // Use the height if we are flowing vertically
        if ((direction == 'd') || (direction == 'u')) {
            if(node.getSize().y > levelHeights[data.kind])
                levelHeights[data.kind]=node.getSize().y;
        } else if(node.getSize().x > levelHeights[data.kind])
            levelHeights[data.kind]=node.getSize().x;

        for(LayoutNode2 node1:(Vector<LayoutNode2>)data.outgoing){
            computeLevelHeight(node1);
        }
    }

    /**
     * Completes the last phase; the dummy nodes are left in the graph.
     *
     */
    public void removeDummyNodes()
    {
        assertCondition(phase < PHASE_COMPLETE, "removeDummyNodes");
        if (phase >= PHASE_COMPLETE) {
            return;
        }
        phase = PHASE_COMPLETE;
    }

	public boolean getBarycentric() {
		return barycentric;
	}

	/**
	 * Read by reorderNodes and reorderBidirectional, so set it before process.
	 */
	public void setBarycentric(boolean barycentric) {
		this.barycentric = barycentric;
	}
}
