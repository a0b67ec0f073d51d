/*
 * Models a two-way branch for path collection: it holds a condition and a left and right
 * StateNode, walks both branches in execute to gather paths into a shared list, and can print
 * itself and its branches as an indented tree. The label passed to the superclass comes from a
 * numeric index.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ConditionalBlock2 extends BranchBase {

	public StateNode leftBranch;
	public StateNode rightBranch;

	public ArrayList children = new ArrayList();

	public ConditionalBlock2(ICondition condition, int index){
		super(toLabel(index));
		this.condition = condition;
	}

	@Override
	public int getArity() {
		return 1;
	}

	public StateNode getRightBranch() {
		return rightBranch;
	}

	public StateNode getLeftBranch() {
		return leftBranch;
	}

	public void setRightBranch(StateNode right) {
		rightBranch  = right;
	}

	public void setLeftBranch(StateNode left) {
		leftBranch = left;
	}

	public void addChild(StateNode n){
		children.add(n);
	}

	@SuppressWarnings("unchecked")
	public void execute(Stack conditions, List allPaths) {
		// The selected branch is walked first; if the left one is not selected, the right one
		// leads and the left goes second.
		StateNode left = leftBranch.isSelected() ? leftBranch : rightBranch;
		StateNode right = (left == leftBranch) ? rightBranch : leftBranch;

		left.collectPaths(conditions, allPaths);

		// The entry on top after the first walk is popped so the second branch collects against
		// the stack beneath it, then pushed back afterwards; an empty stack here throws
		// EmptyStackException.
		Object result = conditions.pop();

		right.collectPaths(conditions, allPaths);

		conditions.push(result);
	}

	// Turns an index into a label: A..Z, then a two-letter prefix form
	private static String toLabel(int i){
		// Index 3 gives q 0 and r 3, so D; 27 gives q 1 and r 1, so BB; 26 gives BA.
		int q = i / 26;
		int r = i % 26;

		String s = "";
		if (q > 0) {
			s += (char) ('A' + q);
		}

		return s + (char) ('A' + r);
	}



	public void printTree(String lead, boolean root) {
		if (root)
			System.out.println(lead + " + " + getLabel());
		else
			System.out.println(lead + " - " + getLabel());
		lead += "  ";
		leftBranch.printTree(lead);
		rightBranch.printTree(lead);
	}

	public ArrayList getChildren(){
		return children;
	}

	public boolean isComplete() {

		// only test if both branches are complete.
		if (leftBranch.isActive() && rightBranch.isActive()){
			return true;
		}
		return false;

	}

}
