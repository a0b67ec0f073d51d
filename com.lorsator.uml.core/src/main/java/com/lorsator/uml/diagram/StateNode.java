/*
 * Forms a tree of nodes, each holding a left block and, unless it is a leaf, a right block whose
 * children are further nodes. Each node has a three-valued state, and setSelected spreads a change
 * up through parent links and across the nodes under the right block. collectPaths walks the tree
 * with a shared stack and turns each selected leaf it reaches into an AndCondition of the right
 * blocks along the path.
 */
package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class StateNode{

	public int state = 0; //0 neither select nor deleted
				   //1 check marked ie selected.
				   //2 cross marked ie excluded


	public ConditionalBlock2 left;
	public ConditionalBlock2 right;		// right could be null if its a leaf

	/**
	 * Set through setParent; setSelected follows it upward.
	 */
	public StateNode parent;
	
	
	public StateNode(ConditionalBlock2 left) {
		super();
		this.left = left;
	}

	public void setState(int s){
		state = s;

	}
	
	public ConditionalBlock2 getLeft() {
		return left;
	}
	
	public ConditionalBlock2 getRight() {
		return right;
	}
	
	public boolean isSelected(){
		if (state==1)
			return true;
		else
			return false;

	}

	public boolean isExcluded(){
		if (state==2){
			return true;
		}
		else
			return false;

	}

	public boolean isNeutral(){
		if (state==0){
			return true;
		}
		else
			return false;

	}
	
	public void setLeft(ConditionalBlock2 left) {
		this.left = left;
	}
	
	public void setRight(ConditionalBlock2 right) {
		this.right = right;
	}

	/**
	 * Selecting marks this node 1 and its parent excluded, while deselecting marks it 2 and
	 * selects its parent, so each step up flips the value. A node already in the target state
	 * returns at once, which ends the chain, and the parent must be non-null whenever the state
	 * changes. The same value then goes to every node under the right block except this one.
	 */
	public void setSelected(boolean selected) {

		if (selected){
			if (state==1){
				return;
			}
			else{
				state = 1;// selected
				parent.setSelected(false);
			}
		}
		else{
			if (state==2){
				return;
			}
			else{
				state = 2;// deleted
				parent.setSelected(true);
			}			
		}
		
		
		
		if (getRight()!=null){
			ArrayList<StateNode> list = (ArrayList<StateNode>) getRight().getChildren();
			
			for (StateNode node : list) {
				if (node==this)
					continue;
				else
					node.setSelected(selected);
			}
		}
	}

	public StateNode getParent() {
		return parent;
	}


	public void setParent(StateNode parent) {
		this.parent = parent;
	}
	
	/**
	 * Neutral nodes are never active; a marked leaf is always active, and an inner node is active
	 * only when its right block reports complete.
	 */
	public boolean isActive(){

		if (isNeutral())
			return false;

		if (right==null){
			return true;
		}
		if (right.isComplete())
			return true;
		else
			return false;

	}
	
	public boolean isLeaf(){
		if(right==null)
			return true;
		else
			return false;
	}

	/**
	 * Push and pop stay paired around the right block's traversal, so the stack holds the inner
	 * nodes from the root down to the current one. For example, a selected leaf under A then B
	 * yields an AndCondition of A's and B's right blocks, in that order.
	 */
	public void collectPaths(Stack stack, List list) {
		
		if (isLeaf()){
			if (isSelected()){
			
				ArrayList<ConditionalBlock2> choices = new ArrayList<ConditionalBlock2>();
				
				Iterator it = stack.iterator();
				while(it.hasNext()){
					StateNode node = (StateNode) it.next();
					choices.add(node.getRight());
				}
				AndCondition renderPath = new AndCondition(choices);
				list.add(renderPath);				
			}
		}
		else{

			stack.push(this);
			
			//collect the paths from the right.
			right.execute(stack,list);
			
			stack.pop();
		}	
	}
	
	/**
	 * Leaves print * when selected, x when excluded and nothing when neutral; inner nodes hand the
	 * indent and their selection on to the right block.
	 */
	public void printTree(String indent){
		if (right==null){
			
			if (isSelected())
				System.out.println(indent+"   *");
			else if (isExcluded()){
				System.out.println(indent+"   x");
			}

			return;

		}
		
		//go traversing deep into the tree.
		right.printTree(indent,isSelected());
		
	}	

}
