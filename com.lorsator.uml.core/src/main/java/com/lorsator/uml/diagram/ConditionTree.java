/*
 * Builds a graph of ConditionalBlock2 blocks from an array of condition entries and turns its
 * routes into one simplified condition. The constructor gives each non-null entry a block with a
 * paired left and right StateNode. It files each node as a root, a leaf or a child of another
 * block according to the entry's start and end, then marks roots selected and leaves not selected.
 * emitRoutes walks from root through root.execute, drops routes that include another route,
 * inverts operators along the left chain and hands the OR of what remains to the given
 * ComparisonCondition. printTree and isComplete also go through root, so they need the constructor
 * to have set a non-null root.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ConditionTree {
	public ConditionalBlock2 root;
	public static final int KIND_PLAIN = 0;
	public static final int KIND_ROOT = 1;
	public static final int KIND_LEAF = 2;

	public ConditionTree(ConditionEntry[] conditionEntries, int firstIndex, int lastIndex) {
		final ConditionalBlock2[] conditions = new ConditionalBlock2[conditionEntries.length];
		// Block numbers count only non-null entries, so entries [A, null, B] give A number 0 and B
		// number 1, while conditions keeps them at array positions 0 and 2.
		int index= 0;
		for (int i = 0; i < conditionEntries.length; i++) {
			final ConditionEntry conditionEntry = conditionEntries[i];
			if (conditionEntry != null) {
				conditions[i] = new ConditionalBlock2(conditionEntry.getCondition(), index++);
			}
		}
		List<StateNode> rootList = new ArrayList<StateNode>();  
		List<StateNode> leafList = new ArrayList<StateNode>();		
		for (int i = 0; i < conditionEntries.length; i++) {
			final ConditionEntry conditionEntry = conditionEntries[i];
			if (conditionEntry != null) {
				final ConditionalBlock2 predicate = conditions[i];
				/*
				 * every predicate gets a left and a right node
				 */	
				StateNode left = new StateNode(predicate);
				StateNode right = new StateNode(predicate);
				predicate.setLeftBranch(left);
				predicate.setRightBranch(right);
				/*
				 * the two nodes point at each other
				 */	
				
				right.setParent(left);
				left.setParent(right);
				
				/*
				 * init left side (node) and left neighbor
				 */	
				final int start = conditionEntry.getStart();
				// A start equal to lastIndex makes the node a root, -1 makes it a leaf, and any
				// other value links it to the block at that array position; with lastIndex 3,
				// start 3 gives a root and start 1 attaches the node to conditions[1].
				if (start == lastIndex) {
					rootList.add(left);
				} else if (start == -1) {
					leafList.add(left);
				} else {
					// If the entry at start was null this slot is null, so the node records null
					// through setRight and joins no block's children.
					final ConditionalBlock2 sourcePredicate = conditions[start];
					left.setRight(sourcePredicate);
					if (sourcePredicate != null) {
						sourcePredicate.addChild(left);
					}	
				}
				/*
				 * init right side (node) and right neighbor
				 */
				final int end = conditionEntry.getEnd();
				if (end == lastIndex) {
					rootList.add(right);
				} else if (end == -1) {
					leafList.add(right);
				} else {
					final ConditionalBlock2 targetPredicate = conditions[end];
					right.setRight(targetPredicate);
					if (targetPredicate != null) {
						targetPredicate.addChild(right);
					}	
				}
			}
		}
		/*
		 * mark all leaf nodes as not selected
		 */	

		for (StateNode node: leafList) {
			node.setSelected(false);
		}	
		
		/*
		 * mark all root nodes as selected
		 */	
		
		for (StateNode node: rootList) {
			node.setSelected(true);
		}	
		// root is null when the entry at firstIndex was null.
		root = conditions[firstIndex];		
	}

	public void emitRoutes(ComparisonCondition comp) {
		Stack<StateNode> s = new Stack<StateNode>();
		List<AndCondition> resultList = new ArrayList<AndCondition>();
		// Synthetic start node with state 1, pushed first so the walk begins at root.
		StateNode sroot = new StateNode(root);
		// start node pointing at the root block
		sroot.setRight(root);
		sroot.setState(1);	
		s.push(sroot);
		collectNodes(s, resultList);
		AndCondition[] condArray = new AndCondition[resultList.size()];
		resultList.toArray(condArray);
		int rem = condArray.length;
		// drop every condition that includes another remaining one
		for (int i = 0; i < condArray.length; i++) {
			if (condArray[i] != null) {
				for (int j = i + 1; j < condArray.length; j++) {
					if (condArray[j] != null) {
						if (condArray[i].includes(condArray[j])) {
							condArray[i] = null;
							rem--;
							break;
						} else if (condArray[j].includes(condArray[i])) {
							condArray[j] = null;
							rem--;
							break;
						}
					}
				}
			}
		}
		// invert the operator of every block whose left branch is selected
		ConditionalBlock2 currBlock = root;
		// Follows the chain of left branches through getRight until it yields null.
		while (currBlock != null) {
			StateNode left = currBlock.getLeftBranch();
			if (left.isSelected()) {
				currBlock.condition.inverseOperator();
			}
			currBlock = left.getRight(); 
		}	
		List orArray = new ArrayList();
		for (int i = 0; i < condArray.length; i++) {
			if (condArray[i] != null) {

				// For precedence 2 or 3 with exactly one item, that item goes into the OR list in
				// place of the condition, and continue skips the add below.
				switch (condArray[i].getPrecedence())
				{
				case 2:
				case 3: 	
				{
					ParameterListSignature signature = condArray[i];
					if (signature.getItems().size() == 1) {
						// a single item replaces its enclosing condition
						orArray.add(signature.getItems().get(0));
						continue;
					}
					break;
				}
				default:
					break;
				} 
				orArray.add(condArray[i]);
			}
		}
		comp.setOperant(AbstractTypedValue.simplifyCondition(new OrCondition(orArray).simplified().toCondition()));
	}

	// Collects the routes
	public void collectNodes(Stack s, List resultList) {
		root.execute(s, resultList);
	}

	public void printTree() {
		System.out.println();
		root.printTree("",true);
	}

	public boolean isComplete() {
		return root.isComplete();
	}
}
