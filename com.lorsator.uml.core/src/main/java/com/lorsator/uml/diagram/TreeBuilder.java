package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TreeBuilder builds tree of T objects from list of T objects
 * and relations among them. Algorithm is as follows:
 * 
 * 1. Each element is indexed in special map.
 * 2. Sequentially, starting from the beginning of
 *    the incoming list, each pair of elements 
 *    apply following algorithm:
 *    - find parent and current node in this map
 *    	- if parent not in the map, create new root node,
 *    		add element to the map as new root of tree
 *    	- if parent node exists, find it, finds
 *    		current node by using Map and adds current
 *    		node to the parent 
 *    		
 *
 */
public class TreeBuilder<T> {

	private List<TreeNode2<T>> rootNodes = new ArrayList<TreeNode2<T>>();
	// Map of tree nodes keyed by the first value of their source pair
	private Map<T, TreeNode2<T>> nodesByKey = new HashMap<T, TreeNode2<T>>();
	// sources of nodes
	private Map<T, EndpointPair<T>> sourceNodes = new HashMap<T, EndpointPair<T>>();
	/**
	 * Holds every source pair, not only the root pairs.
	 */
	private Collection<? extends EndpointPair<T>> roots;
	private boolean multipleRoots;
	
	public TreeBuilder(Collection<? extends EndpointPair<T>> source) {
		this(source, false);
	}
	
	public TreeBuilder(Collection<? extends EndpointPair<T>> source, boolean multipleRoots) {
		if (source == null) {
			throw new IllegalArgumentException("Can't initialize with null.");
		}
		roots = source;
		this.multipleRoots = multipleRoots;
	}

	/**
	 * Returns root of the single tree
	 * or throws an exception if the builder is
	 * in the multiple root mode.
	 */
	public TreeNode2<T> getRoot() throws ModelException, LocalizedException {
		// Returns null when the source is empty.
		if (multipleRoots) {
			throw new ModelRuntimeException2("Can't call this method: you're in the multiple root mode.");
		}
		List<TreeNode2<T>> rootNodes = getRoots();
		if (rootNodes == null) {
			return null;
		}
		return rootNodes.get(0);
	}
	
	/**
	 * Builds roots of the tree: the source collection
	 * might be already ordered, but if not, algorithm
	 * builds a tree starting from the first parsed
	 * element of collection, finds its parent in collection
	 * (if parent is out of collection, it is treated as 
	 * another tree root, collection might have forests),
	 * and adds each element to its parent.
	 */
	public List<TreeNode2<T>> getRoots() throws ModelException, LocalizedException {
		// The trees are rebuilt from scratch on each call, so repeated calls return new node
		// objects.
		reset();
		for (EndpointPair<T> source : roots) {
			// Pairs are keyed by their first value, which is the child. The second value is the
			// parent. With duplicate first values, the last pair wins.
			sourceNodes.put(source.getFirst(), source);
		}
		
		// An empty source returns null rather than an empty list.
		if (roots.size() == 0) {
			return null;
		}
		
		for (EndpointPair<T> next: roots) {
			// A pair whose second value is not the first value of any pair becomes a root. With
			// pairs (B,A) and (A,X) and no pair for X, B creates node A and attaches itself to it.
			// The pair (A,X) then makes that same node A a root.
			EndpointPair<T> parentKey = findNode(next.getSecond());
			if (parentKey == null) {
				// root
				EndpointPair<T> currentNode = findNode(next.getFirst());
				TreeNode2<T> check = getOrCreateTreeNode(currentNode);
				// Keeps the same root from being added twice when several pairs share a first
				// value.
				if (!rootNodes.contains(check)) {
					rootNodes.add(getOrCreateTreeNode(currentNode));
				}
			} else {
				EndpointPair<T> parentNode = findNode(next.getSecond());
				TreeNode2<T> parent = getOrCreateTreeNode(parentNode);
				TreeNode2<T> next2 = getOrCreateTreeNode(next);
				parent.addChild(next2);
				next2.setParent(parent);
			}
		}
		
		// Thrown when every pair has a parent in the source, for example the cycle (A,B) and
		// (B,A).
		if (rootNodes.size() == 0) {
			throw new IllegalArgumentException("Root not found.");
		}
		
		if (!multipleRoots) {
			if (rootNodes.size() != 1) {
				throw new IllegalArgumentException("More than one root found: " + rootNodes);
			}
		}

		// This runs only with assertions enabled, and the check throws instead of returning false.
		assert checkAllNodesReached();
		return rootNodes;
	}

	/**
	 * Resets lists and maps
	 */
	public void reset() {
		rootNodes.clear();
		sourceNodes.clear();
		nodesByKey.clear();
	}

	public TreeNode2<T> getTreeNode(EndpointPair<T> node) {
		return getOrCreateTreeNode(node);
	}

	/**
	 * The node is keyed by the pair's first value, so a later pair with the same first value gets
	 * the node created for the earlier one.
	 */
	public TreeNode2<T> getOrCreateTreeNode(EndpointPair<T> node) {
		if (node == null) {
			throw new IllegalArgumentException("node can't be null");
		}
		TreeNode2<T> result = nodesByKey.get(node.getFirst());
		if (result == null) {
			result = new TreeNode2<T>(node);
			// put the new node to the map for further reference
			nodesByKey.put(node.getFirst(), result);
		}
		return result;
	}

	public EndpointPair<T> findNode(T source) {
		return sourceNodes.get(source);
	}
	
	/**
	 * The recursion depth equals the node's depth in the tree.
	 */
	public static <T> TreeNode2<T> getRootOf(TreeNode2<T> node) {
		TreeNode2<T> parent = node.getParent();
		if (parent == null) {
			return node;
		}
		return getRootOf(parent);
	}
	
	/**
	 * Counts descendants without the root. A root with two children, one of which has a child,
	 * gives 3.
	 */
	public static<T> int countNodes(TreeNode2<T> root) {
		Counter accumulator = new Counter(0);
		return accumulateCount(root, accumulator);
	}
	
	/**
	 * Counts total number of children in tree,
	 * cycles through all nodes in tree.
	 */
	@SuppressWarnings("unchecked")
	private static<T> int accumulateCount(TreeNode2<T> root, Counter accumulator) {
		List<TreeNode2<T>> children = root.getChildren();
		accumulator.setCount(accumulator.getCount() + children.size());
		for (TreeNode2<T> next: children) {
			accumulateCount(next, accumulator);
		}
		return accumulator.getCount();
	}
	
	/**
	 * Every source pair must yield exactly one node, so the descendants of all roots plus the
	 * roots themselves must equal the source size. Cycles hanging off no root, or duplicate first
	 * values, break this.
	 */
	private boolean checkAllNodesReached() {
		int nodeCount = 0;
		for (TreeNode2<T> next: rootNodes) {
			// total nodes plus all roots
			nodeCount += (countNodes(next) + 1);
		}
		if (nodeCount != roots.size()) {
			throw new ModelRuntimeException2("Some nodes were lost in parsing.");
		}
		return true;
	}		

	
}
