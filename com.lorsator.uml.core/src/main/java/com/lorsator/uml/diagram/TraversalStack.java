package com.lorsator.uml.diagram;

import java.util.HashSet;
import java.util.Stack;

/**
 * A reuse pool of LabelInfo objects. Entries in the skip set are never returned to the pool.
 */
public class TraversalStack {

	//LabelInfo instances kept for reuse
	public Stack stack = new Stack();
	
	//LabelInfo instances that are never pushed onto the stack
	public HashSet skipSet;  // of LabelInfo

	public void clearAll() {
		if (skipSet != null)
			skipSet.clear();
		stack.clear();
	}
	
	public boolean isEmpty() {
		return stack.isEmpty();
	}
	
	/**
	 * The skip set is created on first use. Entries accumulate until clearAll.
	 */
	public void addToSkipSet(LabelInfo[] labels) {
		if (skipSet == null)
			skipSet = new HashSet();
		for (int i = 0; i < labels.length; i++)
			skipSet.add(labels[i]);
	}
	
	public void push(LabelInfo info) {
		if (skipSet == null || !skipSet.contains(info))
			stack.push(info);
	}
	
	/**
	 * A popped instance still holds whatever state it had before, so callers must reset it. An
	 * empty pool yields a new instance.
	 */
	public LabelInfo popOrNew() {
		LabelInfo li;
		if (stack.isEmpty())
			li = new LabelInfo();
		else
			li = (LabelInfo)stack.pop();
		return li;
	}
	
	
}
