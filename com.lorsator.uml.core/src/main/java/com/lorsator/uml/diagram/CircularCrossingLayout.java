package com.lorsator.uml.diagram;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;

/**
 * Places the nodes of a graph on a circle and orders them to reduce the number of edge crossings.
 */
public class CircularCrossingLayout implements SelectionHandler {

    /**
     * When true, sortByDegreeOrder prints the chosen end nodes and final positions to System.out.
     */
    public boolean debug = false;

    /**
     * Selects the steps process runs. Any value other than the MODE_ constants returns before any
     * node is placed.
     */
    private int layoutStyle = MODE_CROSSING_REDUCTION;

    /**
     * Size of the arrays that are indexed by node id:
     */
    private int nodeIdBound;

    /**
     * The given original graph.
     */
    private Graph graph;

    /**
     * The number of nodes in the graph:
     */
    private int nodeCount;

    /**
     * The number of edges in the graph:
     */
    private int edgeCount;

    /**
     * The edge i connects the nodes <code>edgeEnds[i,0]</code> and <code>edgeEnds[i,1]</code>:
     */
    private int[][] edgeEnds;

    /**
     * The degree of the nodes:
     */
    private int[] degree;

    /**
     * Largest node degree. Each adjacency row gets maxDegree + 1 slots because slot 0 holds the
     * neighbour count.
     */
    private int maxDegree;

    /**
     * The neighbors of node u are in <code>adjacency[u,1..adjacency[u,0]]</code>:
     */
    private int[][] adjacency;

    /**
     * Determines whether the circle starts at the top or at the right:
     */
    private boolean startAtTop = true;

    private DoubleRect bounds;

    /**
     * The circle's bounding square has its top-left corner here, so its centre is origin plus the
     * radius on both axes.
     */
    private Point origin = new Point(0, 0);

    /**
     * THE RESULT <code>order</code> is the linear order of the nodes whereas <code>position</code> is the inverse function of the order
     * array. <code>order[i]=u</code> means, that node <code>u</code> is at position <code>i</code>.
     */
    private int[] position;

    private int[] order;

    /**
     * The nodes in the order in which the graph delivered them:
     */
    private int[] originalOrder;

    /**
     * Component number of each position on the circle
     */
    private int[] componentIds;

    /**
     * help array
     */
    private int[] depth;

    /**
     * A DFS root is its own parent; the path walks in computeSpanningOrder stop there.
     */
    private int[] parent;

    public static final int MODE_TRIVIAL = 1;
    public static final int MODE_CROSSING_REDUCTION = 2;
    public static final int MODE_FULL_OPTIMIZE = 3;
    public static final int MODE_COMPONENT_SORT = 4;

    /**
     * Lays out the nodes of the given graph.
     * 
     * @param graph the given graph
     * @param b provides the rectangle to place the nodes in
     */
    public void process(Graph graph, Sizable b) {

        this.bounds = b.getBounds();
        this.graph = graph;
        // Node ids index arrays of this size directly, so every id must lie in 0..nodeCount-1.
        this.nodeIdBound = this.graph.getNodeCount();
        this.nodeCount = this.graph.getNodeCount();
        this.edgeCount = this.graph.getEdgeCount();

        // buildGraphData fills order, and initPositions sorts and inverts it, so they must run in
        // this order.
        buildGraphData();
        initPositions();

        switch(layoutStyle) {
        case CircularCrossingLayout.MODE_TRIVIAL:
            break;
        case CircularCrossingLayout.MODE_CROSSING_REDUCTION: {
            computeSpanningOrder();
            reduceCrossings();
        }
            break;
        case CircularCrossingLayout.MODE_FULL_OPTIMIZE: {
            computeSpanningOrder();
            reduceCrossings();
            countCrossings();
            optimizeComponents();
            countCrossings();
        }
            break;
        case CircularCrossingLayout.MODE_COMPONENT_SORT:
            sortByDegreeOrder();
            break;
        default:
            // Unknown style: the method returns here and the nodes keep their old locations.
            return;
        }

        placeNodesOnCircle();
    }

    private void placeNodesOnCircle() {
        // Place the nodes on a circle
        double startAngle = this.startAtTop ? 0 : (Math.PI / 2);
        int radius, x, y, rdiff;
        Point m = null;

        for (int i = 0; i < nodeCount; i++) {
            // Example: bounds of 200 x 100 give radius 50, centre (50, 50) and nodes on a circle
            // of radius 40.
            radius = (int) (Math.min(bounds.width, bounds.height) / 2.0);
            m = new Point(origin.x + radius, origin.y + radius);
            rdiff = radius * 80 / 100;
            // The nodes are evenly spaced. With 4 nodes the step is PI/2, so the node at position
            // i sits i quarter turns on.
            double angle = 2 * Math.PI / nodeCount;
            x = (int) (origin.x + Math.cos(i * angle - startAngle) * rdiff + m.x);
            y = (int) (origin.y + Math.sin(i * angle - startAngle) * rdiff + m.y);

            // order maps positions to node ids, so the circle follows the computed order.
            this.graph.getNodeByIndex(order[i]).setLocation(x, y);
        }
    }

    /**
     * Initializes the order of the nodes and its inverse.
     */
    private void initPositions() {
        // position is indexed by node id, while order is indexed by circle position.
        position = new int[nodeIdBound];
        switch(layoutStyle) {
        case CircularCrossingLayout.MODE_TRIVIAL:
        case CircularCrossingLayout.MODE_CROSSING_REDUCTION:
        case CircularCrossingLayout.MODE_FULL_OPTIMIZE:
            // Sort the nodes by their ID
            QuickSort.sort(order, null, nodeCount);
            break;
        case CircularCrossingLayout.MODE_COMPONENT_SORT:
            // Sort the nodes by their degree
            QuickSort.sortRange(degree, originalOrder, 0, nodeCount - 1, false);
            break;
        default:
            System.err.println("error: known module");
            break;
        }

        // the order vector is set, now set the position vector (inverse)
        for (int i = 0; i < nodeCount; i++) {
            // This inverse is only valid when order holds every node id exactly once.
            position[order[i]] = i;
        }
    }

    /**
     * builds the internal representation from the given graph. An ArrayIndexOutOfBoundsException can occur within this method if a
     * node ID of an adjacent node is not part of the actual node list.
     */
    private void buildGraphData() {

        // Build the list of nodes
        degree = new int[nodeCount];
        // degree is indexed by enumeration index, not by node id. The sort in MODE_COMPONENT_SORT
        // relies on that pairing with originalOrder.
        originalOrder = new int[nodeCount];
        order = new int[nodeCount];
        maxDegree = 0;
        int index = 0;
        LayoutNode2 n = graph.getFirstNode();
        while (n != null) {
            int nodeId = n.getId();
            order[index] = nodeId;
            originalOrder[index] = nodeId;
            degree[index] = graph.getNodeEdges(nodeId).size();
            if (degree[index] > maxDegree) {
                maxDegree = degree[index];
            }
            // ...prepare for the next node in this iteration loop...
            n = graph.getNextNode(n);
            index++;
        }

        // build the list of edges
        edgeEnds = new int[edgeCount][2];

        // Initialize the adjacency lists.
        adjacency = new int[nodeIdBound][maxDegree + 1];

        // An edge is skipped when it, or its reverse, was already recorded, so each node pair
        // enters the adjacency lists once.
        HashSet edgesSeen = new HashSet();
        ConnectionPath e = null;
        LayoutNode2 source = null;
        LayoutNode2 target = null;
        int i = 0;
        int n1 = 0;
        int n2 = 0;
        for (Enumeration enu = graph.getEdgeElements(); enu.hasMoreElements();) {
            e = (ConnectionPath) enu.nextElement();
            if (edgesSeen.contains(e)) {
                // i still advances here, which keeps slot i tied to the i-th enumerated edge.
                i++;
                continue;
            }
            source = e.getSourceEnd();
            target = e.getTargetEnd();
            n1 = source.getId();
            n2 = target.getId();
            edgeEnds[i][0] = source.getId();
            edgeEnds[i][1] = target.getId();

            // Slot 0 counts the entries, and the new neighbour goes into the slot that count now
            // names. Both ends get the entry because the edge is treated as undirected.
            adjacency[n1][0]++;
            adjacency[n1][adjacency[n1][0]] = n2;
            adjacency[n2][0]++;
            adjacency[n2][adjacency[n2][0]] = n1;

            // remember both directions, so the reverse edge is skipped:
            edgesSeen.add(graph.getEdge(n1, n2));
            edgesSeen.add(graph.getEdge(n2, n1));
            i++;
        }
    }

    /**
     * @returns true, iff u and v are adjacent
     */
    private boolean isAdjacent(int u, int v) {
        // Neighbours occupy slots 1..adjacency[u][0], so slot 0 is never compared.
        for (int i = 1; i <= adjacency[u][0]; i++) {
            if (adjacency[u][i] == v) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a node at a position:
     */
    private void setNodeAt(int u, int i) {
        order[i] = u;
        position[u] = i;
    }

    /**
     * Swaps two nodes (defined by their positions):
     */
    private void swapNodes(int i, int j) {
        int u = order[i];
        int v = order[j];
        // The position of u is saved first because the first setNodeAt overwrites it.
        int pu = position[u];
        setNodeAt(u, position[v]);
        setNodeAt(v, pu);
    }

    /*
     * IndexHelpers:
     */
    private int nextIndex(int i) {
        return (i + 1) % this.nodeCount;
    }

    private int previousIndex(int i) {
        // nodeCount is added first because Java's % keeps the sign of a negative left side.
        // Example: with 5 nodes, previousIndex(0) is 4.
        return ((i - 1) + this.nodeCount) % this.nodeCount;
    }

    private int wrapIndex(int i) {
        // This is only correct for i >= -nodeCount. Example: with 5 nodes, wrapIndex(-2) is 3.
        return (i + this.nodeCount) % this.nodeCount;
    }

    /**
     * Sorts an interval of the array using Quick-Sort:
     */
    private void quickSort(int[] A, int l, int r) {

        // The guard looks at the whole array, not at the range l..r.
        if ((A == null) || (A.length < 2))
            return;

        int i = l, j = r;
        // The middle element of the range is the pivot. The range A[l..r] ends up in ascending
        // order.
        int x = A[(l + r) / 2];

        // partition
        do {
            while ((i < r && x > A[i]))
                i++;

            while ((j > l && x < A[j]))
                j--;

            if (i < j) {
                int swap = A[i];
                A[i] = A[j];
                A[j] = swap;
            }

            if (i <= j) {
                i++;
                j--;
            }
        } while (i <= j);

        // recursion
        if (l < j) {
            quickSort(A, l, j);
        }
        if (i < r) {
            quickSort(A, i, r);
        }
    }

    /**
     * Returns the number of crossing between the edge from node at position <code>i</code> to node at position <code>i</code>+1 and all
     * other edges in the layout:
     */
    private int countCrossingsAt(int i) {
        // The lists start at 1 because slot 0 of the arrays built below is left unused, like slot
        // 0 of adjacency.
        int startLeft = 1;
        int startRight = 1;

        int eventsRight = 0;
        int countCross = 0;

        // u sits at position i and v at i+1. Only crossings between an edge of u and an edge of v
        // are counted.
        int u = order[i];
        int v = order[nextIndex(i)]; // u and v are the nodes adjacent to the edge

        // If either node has no neighbours, the product is zero and there is nothing to cross.
        if (adjacency[v][0] * adjacency[u][0] == 0) {
            return 0;
        }

        int[] aL = new int[adjacency[v][0] + 1];
        int[] aR = new int[adjacency[u][0] + 1];

        // calculate relative a values
        for (int l = 1; l <= adjacency[v][0]; l++) {
            // Positions are taken relative to i going forward. Example: with 6 nodes and i=4, a
            // neighbour at position 1 becomes 3.
            aL[l] = position[adjacency[v][l]] >= i ? position[adjacency[v][l]] - i : position[adjacency[v][l]] + nodeCount - i;
        }
        for (int r = 1; r <= adjacency[u][0]; r++) {
            aR[r] = position[adjacency[u][r]] >= i ? position[adjacency[u][r]] - i : position[adjacency[u][r]] + nodeCount - i;
        }

        // since u and v are adjacing to another, apply the special case:
        if (isAdjacent(v, u)) {
            startLeft = 2;
            startRight = 2;
            // exit in the special case that one of the nodes has no other neighbor
            if (adjacency[v][0] == 1 || adjacency[u][0] == 1) {
                return 0;
            }
        }

        // sort the lists:
        quickSort(aL, 1, adjacency[v][0]);
        quickSort(aR, 1, adjacency[u][0]);

        // calculate the crossings:
        while (startRight <= adjacency[u][0]) {
            if (aL[startLeft] > aR[startRight]) {
                eventsRight++;
                startRight++;
            } else {
                countCross += eventsRight;
                startLeft++;
                if (startLeft > adjacency[v][0]) {
                    return countCross;
                }
            }
        }

        // Every v-neighbour not yet consumed lies after all the u-neighbours counted so far.
        countCross += eventsRight * (adjacency[v][0] + 1 - startLeft);

        return countCross;
    }

    /**
     * Calculates the degree order, filling the circle from both ends. u is the nth neighbor of i (where i is the position on the
     * lines) u = actualLeftVertex/actualRightVertex position[u] = i,
     */
    private void sortByDegreeOrder() {

        /***********************************************************
         * Properties of each node: used for the calculation: leftOrder (an evaluation of the lefter neighbors of the node) rightOrder(an
         * evaluation of the righter neighbors of the node)
         ***********************************************************/
        int[] leftOrder = new int[nodeIdBound];
        int[] rightOrder = new int[nodeIdBound];
        boolean[] visited = new boolean[nodeIdBound];

        // diff[u]=leftOrder[u]-rightOrder[u]:
        int[] diff = new int[nodeIdBound];

        // First and last vertex:
        int leftV_FromSource = nodeCount - 1; // is the iterator leftV with inverse calculation
        int rightV_FromSource = 0; // is the iterator for the rightV

        int leftV;
        int rightV;
        // This needs at least two nodes, because originalOrder[1] is read.
        leftV = originalOrder[0];
        position[leftV] = leftV_FromSource--;
        visited[leftV] = true;

        rightV = originalOrder[1];
        position[rightV] = rightV_FromSource++;
        visited[rightV] = true;

        if (debug)
            System.out.println("leftHead=" + leftV + " rightHead=" + rightV);

        int u;
        // Each round places one node at each end. After the initial pair, 2*(nodeCount/2) nodes
        // are placed in all.
        for (int i = 1; i < nodeCount / 2; i++) {

            u = leftV;
            for (int l = 1; l <= adjacency[u][0]; l++) {
                int v = adjacency[u][l];
                if (visited[v]) {
                    continue;
                }
                // leftOrder[v] counts how many nodes placed at the left end have v as a neighbour.
                // rightOrder does the same for the right end.
                leftOrder[v]++;
            }

            u = rightV;
            for (int r = 1; r <= adjacency[u][0]; r++) {
                int v = adjacency[u][r];
                if (visited[v]) {
                    continue;
                }
                rightOrder[v]++;
            }

            for (int j = 0; j < nodeCount; j++) {
                u = originalOrder[j];
                if (visited[u]) {
                    continue;
                }
                diff[u] = leftOrder[u] - rightOrder[u];
            }

            // value starts at 0, so only nodes with a non-negative diff become candidates.
            int value = 0;
            int counter = 0;
            Vector permutate = new Vector();
            // find the Nodes with the biggest diff values (as they have a big amount of lefter neighbors):
            for (int j = 0; j < nodeCount; j++) {
                u = originalOrder[j];
                if (visited[u]) {
                    continue;
                }
                if (diff[u] > value) {
                    // always search all values...
                    counter = 1;
                    permutate.removeAllElements();
                    permutate.addElement(new Integer(u));
                    value = diff[u];
                } else if (diff[u] == value) {
                    permutate.addElement(new Integer(u));
                    counter++;
                    if (debug)
                        System.out.println("value=" + value + " u=" + u);
                }
            }

            // permutation of v with the same value
            int r = 0;
            if (permutate.capacity() > 1) {
                double random = Math.random();
                // Ties are broken at random, so repeated layouts of the same graph can differ.
                r = (int) (counter * random);
            }
            leftV = ((Integer) permutate.elementAt(r)).intValue();
            position[leftV] = leftV_FromSource--;
            visited[leftV] = true;

            // do it also for rightV

            for (int j = 0; j < nodeCount; j++) {
                u = originalOrder[j];
                if (visited[u]) {
                    continue;
                }
                diff[u] = rightOrder[u] - leftOrder[u];
            }

            value = 0;
            counter = 0;
            // find the Nodes with the biggest diff values (as they have a big amount of righter neighbors):
            for (int j = 0; j < nodeCount; j++) {
                u = originalOrder[j];
                if (visited[u]) {
                    continue;
                }
                if (diff[u] > value) {
                    // always search all values...
                    counter = 1;
                    permutate.removeAllElements();
                    permutate.addElement(new Integer(u));
                    value = diff[u];
                } else if (diff[u] == value) {
                    permutate.addElement(new Integer(u));
                    counter++;
                }
            }

            // permutation of v with the same value
            r = 0;
            if (permutate.capacity() > 1) {
                r = (int) (counter * Math.random());
            }
            rightV = ((Integer) permutate.elementAt(r)).intValue();
            position[rightV] = rightV_FromSource++;
            visited[rightV] = true;

            if (debug)
                System.out.println("leftHead=" + leftV + " rightHead=" + rightV);
        }

        // This places what the paired rounds left, for instance the middle node when nodeCount is
        // odd. Example: with 5 nodes it gets position 2.
        if (nodeCount / 2 != 0) {
            // place the nodes that are still left over:
            for (int j = 0; j < nodeCount; j++) {
                u = originalOrder[j];
                if (visited[u]) {
                    continue;
                }
                position[u] = leftV_FromSource--;
            }
        }

        // init the order array from the position array:
        for (int i = 0; i < nodeCount; i++) {
            u = originalOrder[i];
            int k = position[u];
            if (debug)
                System.out.println("u=" + u + " seq=" + k);
            order[k] = u;
        }
    }

    /**
     * Reduces crossings using a simple heuristic:
     */
    private void reduceCrossings() {
        // At most 8 rounds are run. The loop stops early once the tracked crossing count reaches
        // 0.
        int maxRounds = 8;
        int countPrevious = countCrossings();
        int countRound = countPrevious;

        for (int round = 0; round < maxRounds && countRound != 0; round++) {
            for (int r = 0; r < nodeCount; r++) {
                // select at random:
                int s = (int) Math.floor(Math.random() * nodeCount);
                int sNext = nextIndex(s);
                int gain = 0, minGain = 0, minId = s;

                // The node at s is bubbled forward n-1 times. Afterwards it sits one slot before
                // s, which is the same cyclic order, so the total gain returns to 0.
                for (int j = 1; j < nodeCount; j++) {
                    int value1 = countCrossingsAt(s);
                    swapNodes(s, sNext);
                    int value2 = countCrossingsAt(s);
                    // Swapping neighbours only changes crossings between their own edges, so the
                    // local counts give the exact change.
                    gain += value2 - value1;

                    if (gain < minGain) {
                        minGain = gain;
                        minId = sNext;
                    }

                    s = nextIndex(s);
                    sNext = nextIndex(sNext);
                }

                // The node is walked back to the position where the running gain was lowest. There
                // s is its current position.
                if (minGain < 0) {
                    countRound += minGain;
                    int sPrevious = previousIndex(s);
                    while (s != minId) {
                        swapNodes(s, sPrevious);
                        s = previousIndex(s);
                        sPrevious = previousIndex(sPrevious);
                    }
                }
            }

            // From round 4 on, a round that lowered nothing ends the search.
            if (round > 3 && countRound == countPrevious) {
                return;
            }

            countPrevious = countRound;
        }
    }

    /**
     * Assigns component numbers to the runs of adjacent neighbouring nodes on the circle.
     * 
     * @return number of components
     */
    private int countComponents() {
        // find a position whose successor is not adjacent:
        int t = 0;
        // This looks for a position whose successor on the circle is not adjacent to it in the
        // graph.
        while (t < nodeCount && isAdjacent(order[t], order[nextIndex(t)])) {
            t++;
        }

        t = nextIndex(t);

        int start = t;
        int i = 0;

        // The runs of graph-adjacent consecutive nodes are numbered 0, 1, ... starting after a
        // break. The return value is the number of breaks.
        do {
            componentIds[t] = i;
            if (!isAdjacent(order[t], order[nextIndex(t)])) {
                i++;
            }
            t = nextIndex(t);
        } while (t != start);

        return i;
    }

    private int firstInComponent(int no) {
        for (int i = 0; i < nodeCount; i++) {
            if ((componentIds[i] == no) && (componentIds[previousIndex(i)] != no)) {
                return i;
            }
        }

        // 0 is returned when no run starts anywhere, as when one run covers the whole circle.
        return 0;
    }

    private int lastInComponent(int no) {
        for (int i = 0; i < nodeCount; i++) {
            if ((componentIds[i] == no) && (componentIds[nextIndex(i)] != no)) {
                return i;
            }
        }

        return nodeCount - 1;
    }

    private int componentLength(int no) {
        int i = firstInComponent(no);

        int j = 0;
        while (j < nodeCount && componentIds[i] == no) {
            i = nextIndex(i);
            j++;
        }

        return j;
    }

    /**
     * Snapshots are taken, then run no2 is written to run no1's start, the nodes between follow
     * it, and run no1 comes last. The result is [R2][middle][R1], and the component ids move with
     * their nodes.
     */
    private void moveComponent(int no1, int no2) {
        int start1 = firstInComponent(no1);
        int end1 = lastInComponent(no1);
        int len1 = componentLength(no1);
        int start2 = firstInComponent(no2);
        int end2 = lastInComponent(no2);
        int len2 = componentLength(no2);

        // Copies are needed because the target positions overlap the source positions.
        int[] copyOrder = new int[nodeCount];
        int[] copyComp = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            copyOrder[i] = order[i];
            copyComp[i] = componentIds[i];
        }

        for (int t = start2; t != nextIndex(end2); t = nextIndex(t)) {
            int u = copyOrder[t];
            int p = wrapIndex(start1 + (t - start2));
            setNodeAt(u, p);
            componentIds[p] = copyComp[t];
        }

        for (int t = nextIndex(end1); t != start2; t = nextIndex(t)) {
            int u = copyOrder[t];
            int p = wrapIndex(t + (len2 - len1));
            setNodeAt(u, p);
            componentIds[p] = copyComp[t];
        }

        for (int t = start1; t != nextIndex(end1); t = nextIndex(t)) {
            int u = copyOrder[t];
            int p = wrapIndex((t - start1) + start2 + (len2 - len1));
            setNodeAt(u, p);
            componentIds[p] = copyComp[t];
        }
    }

    private void reverseComponent(int no) {
        int start = firstInComponent(no);
        int end = lastInComponent(no);
        int[] copyOrder = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++) {
            copyOrder[i] = order[i];
        }

        for (int t = start; t != nextIndex(end); t = nextIndex(t)) {
            // The run is mirrored in place. Example: a run at 3..5 maps 3 to 5, 4 to 4 and 5 to 3.
            setNodeAt(copyOrder[t], wrapIndex(end - (t - start)));
        }
    }

    /**
     * Tries to optimize, by permutating components:
     */
    private void optimizeComponents() {
        componentIds = new int[nodeCount];

        // The number of improvement runs is fixed once, from the initial component count.
        int maxRuns = countComponents() / 2;

        for (int run = 0; run < maxRuns; run++) {
            int componentCount = countComponents();
            if (componentCount == 1) {
                return;
            }

            int type = (int) Math.floor(Math.random() * componentCount);
            int bestCrossings = countCrossings();

            if (bestCrossings == 0) {
                return; // no crossings left
            }

            int currentlyBestType = type;

            // try all permutations:
            for (int i = 1; i < componentCount; i++) {
                int otherType = (type + i) % componentCount;
                moveComponent(type, otherType);
                int c = countCrossings();
                if (c < bestCrossings) {
                    bestCrossings = c;
                    currentlyBestType = otherType;
                }

                reverseComponent(otherType);

                c = countCrossings();

                if (c < bestCrossings) {
                    bestCrossings = c;
                    currentlyBestType = otherType;
                } else {
                    reverseComponent(otherType);
                }
            }

            if (currentlyBestType != type) {
                int x = type;
                do {
                    x = (x + 1) % componentCount;
                    moveComponent(type, x);
                } while (x != currentlyBestType);
            }
        }
    }

    /**
     * @return the number of cutting edges in the current arrangement
     */
    private int countCrossings() {
        // This checks every ordered pair of edges, O(edgeCount^2). edgesCross accepts only one
        // order of a crossing pair, so each crossing is counted once.
        int u1, v1, u2, v2;
        int i = 0;
        int count = 0;
        for (i = 0; i < edgeCount; i++) {
            u1 = edgeEnds[i][0];
            v1 = edgeEnds[i][1];
            for (int j = 0; j < edgeCount; j++) {
                u2 = edgeEnds[j][0];
                v2 = edgeEnds[j][1];
                if (u1 != u2 && u1 != v2 && v1 != u2 && v1 != v2) { // edges sharing a node are skipped
                    if (edgesCross(u1, v1, u2, v2)) {
                        count++;
                    }
                }
            }

        }
        return count;
    }

    /**
     * Returns true, iff the edges a-b and c-d crosses within the current arrangement of the nodes:
     */
    private boolean edgesCross(int a, int b, int c, int d) {

        Math.min(position[a], position[b]);
        Math.max(position[a], position[b]);
        // posA/posB: lower and upper position of a-b
        int posA, posB;
        // Each edge is normalised so that its lower position comes first.
        if (position[a] > position[b]) {
            posB = position[a];
            posA = position[b];
        } else {
            posA = position[a];
            posB = position[b];
        }
        // posC/posD: lower and upper position of c-d
        int posC, posD;
        if (position[c] > position[d]) {
            posD = position[c];
            posC = position[d];
        } else {
            posC = position[c];
            posD = position[d];
        }
        // Two chords cross exactly when one end of one lies strictly between the ends of the
        // other. Only the case posC < posA < posD < posB reaches true. Example: a-b at 1..4 and
        // c-d at 0..2.
        if (posC > posA) {
            return false;
        }
        if (posD < posA) {
            return false;
        }
        // If c-d encloses a-b, the edges do not cross.
        if (posC < posA && posD > posB) {
            return false;
        }
        if (posC > posA && posD < posB) {
            return false;
        }
        if (posC > posB) {
            return false;
        }
        return true;
    }

    /***************************************************************************
     * Orders the nodes along the longest two-sided path of a depth-first spanning forest, followed by the remaining paths of the
     * tree, deepest first.
     ***************************************************************************/
    private void computeSpanningOrder() {
        depth = new int[nodeIdBound];
        parent = new int[nodeIdBound];

        // Sorting adjacency lists:
        for (int i = 0; i < nodeCount; i++) {
            int u = order[i];
            // Sorted neighbour lists make the DFS visit children in a fixed order.
            QuickSort.sortRange(adjacency[u], null, 1, adjacency[u][0], true);
        }

        // Initialize Depth and Parents
        for (int i = 0; i < nodeCount; i++) {
            int u = order[i];
            depth[u] = -1;
            // depth -1 marks a node the DFS has not reached.
            parent[u] = u;
        }

        // Start a DFS from every node not reached yet
        for (int i = 0; i < nodeCount; i++) {
            int u = order[i];
            if (depth[u] == -1) {
                dfsAssign(u, 0);
            }
        }

        int maxDepth = 0;
        for (int i = 0; i < nodeCount; i++) {
            int u = order[i];
            if (depth[u] > maxDepth) {
                maxDepth = depth[u];
            }
        }

        // A holds the best downward path for each node and B the second best. B's path goes
        // through a different child than A's.
        int A[][] = new int[nodeIdBound][3]; // A[][0]=Length, A[][1]=Suspect, A[][2]=Father
        int B[][] = new int[nodeIdBound][3];

        // Compute longest paths, going from the deepest level up to the roots:
        for (int l = maxDepth; l >= 0; l--) {
            for (int j = 0; j < nodeCount; j++) {
                int u = order[j];
                // for all suspects that have depth(u) = L do
                if (depth[u] != l) {
                    continue;
                }
                // A nonzero length means a deeper suspect's walk already passed through this node.
                if (A[u][0] != 0 || B[u][0] != 0) {
                    continue; // already reached by a longer path
                }
                // walk from suspect towards the root and update the 2-sided path in any node
                int w = u;
                while (depth[w] > 0) {
                    int v = w;
                    w = parent[w];
                    // f is the length of the path down from w through its child v.
                    int f = A[v][0] + 1;
                    if (f > B[w][0]) {
                        if (f > A[w][0]) { // longer than the best path?
                            // The old best path is demoted only when it went through another
                            // child, so the two halves never share a child.
                            if (v != A[w][2]) {
                                B[w][0] = A[w][0];
                                B[w][1] = A[w][1];
                                B[w][2] = A[w][2];
                            }
                            A[w][0] = f;
                            A[w][1] = u; // the suspect of the path
                            A[w][2] = v; // the father of u in the path

                        } else { // longer than the second best path?
                            if (v != A[w][2] && v != B[w][2]) {
                                B[w][0] = f;
                                B[w][1] = u;
                                B[w][2] = v; // the father of u in the path
                            }
                        }

                    } else {
                        // This path improves neither entry at w, so the walk stops here.
                        break;
                    }
                }
            }
        }

        int maxLen = 0;
        int bestStart = 0;

        for (int j = 0; j < nodeCount; j++) {
            int idx = order[j];
            // A[idx][0] + B[idx][0] is the edge count of the two-sided path bending at idx. That
            // path has maxLen + 1 nodes.
            if (A[idx][0] + B[idx][0] > maxLen) {
                maxLen = A[idx][0] + B[idx][0];
                bestStart = idx;
            }
        }

        // Build the longest path from its two halves:
        int[] O = new int[nodeCount];
        int u = A[bestStart][1];

        // The A half runs from its suspect up to bestStart, filling O[0..A]. Example: A=3 and B=2
        // give O[0..3] and then O[5] down to O[4].
        for (int i = 0; i <= A[bestStart][0]; i++) {
            O[i] = u;
            u = parent[u];
        }

        u = B[bestStart][1];
        // The B half is written backwards, so its suspect ends at O[maxLen].
        for (int i = maxLen; i > A[bestStart][0]; i--) {
            O[i] = u;
            u = parent[u];
        }

        boolean[] sorted = new boolean[nodeIdBound];

        for (int i = 0; i <= maxLen; i++) {
            sorted[O[i]] = true;
        }

        int pos = maxLen + 1;
        // Each remaining node, deepest first, is appended, and then its ancestors are appended
        // until a node already placed or a root is reached.
        for (int l = maxDepth; (l >= 0) && (pos < nodeCount); l--) {
            for (int j = 0; j < nodeCount; j++) {
                int i = order[j];
                if (depth[i] != l || sorted[i]) {
                    continue;
                }

                int w = i;

                while (!sorted[w]) {
                    O[pos] = w;
                    sorted[w] = true;
                    pos++;

                    // A root has itself as parent, so the walk also ends there.
                    if (pos >= nodeCount || w == parent[w]) {
                        break;
                    }
                    w = parent[w];
                }
                if (pos >= nodeCount) {
                    break;
                }
            }
        }

        // mark every placed node
        for (int i = 0; i < nodeCount; i++) {
            sorted[O[i]] = true;
        }

        // The new order replaces the old one, and position is rebuilt as its inverse.
        for (int i = 0; i < nodeCount; i++) {
            order[i] = O[i];
            position[order[i]] = i;
        }

    }

    // depth-first search to assign depth to the nodesId
    private void dfsAssign(int u, int l) {
        // Recursion depth equals the depth of the node in the spanning forest.
        depth[u] = l;
        for (int j = 1; j <= adjacency[u][0]; j++) {
            int v = adjacency[u][j];
            if (depth[v] == -1) {
                parent[v] = u;
                dfsAssign(v, l + 1);
            }
        }
    }

    /**
     * Tells whether the circle starts at the top or at the right.
     * 
     * @return the start point setting of the circle
     */
    public boolean isStartAtTop() {
        return this.startAtTop;
    }

    /**
     * Sets whether the circle starts at the top or at the right.
     * 
     * @param startAtTop The new startAtTop value
     */
    public void setStartAtTop(boolean startAtTop) {
        this.startAtTop = startAtTop;
    }
}
