/*
 * Comparators are linked through a parent reference. The base compare delegates to the parent when
 * there is one, and otherwise falls back to the difference of hash codes. getChain walks the
 * parent links from this comparator upward. Subclasses supply the label and their own comparison.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.util.message.LogManager;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Vector;

/**
 * ChainedComparator is a Comparator which can be chained with other Comparators 
 * forming a chain. This abstract class contains basic functionality for the 
 * chaining operation and must be extended with an actual comparaison.
 *
 */
public abstract class ChainedComparator implements Comparator, Serializable, Cloneable {
	
	public static final long serialVersionUID = 1;
	
	public ChainedComparator parent;
	public boolean reversed = false;
	
	public ChainedComparator () {
		this.parent = null;
	}

	public ChainedComparator (boolean reversed) {
		this.reversed = reversed;
	}
	
	public ChainedComparator (ChainedComparator parent) {
		this.parent = parent;
	}
	
	public abstract String getLabel ();
	
	public void setParent (ChainedComparator parent) {
		this.parent = parent;
	}
	
	public ChainedComparator getParent () {
		return parent;
	}
	
	public void setReversed (boolean reversed) {
		this.reversed = reversed;
	}
	
	public boolean isReversed () {
		return reversed;
	}
	
	@Override
	public Object clone() {
		try {
			ChainedComparator c = (ChainedComparator)super.clone();
			// super.clone copies fields shallowly, so the clone shares this comparator's parent
			// but always starts unreversed.
			c.setReversed(false);
			return c;
		}
		catch (CloneNotSupportedException ex) {
			LogManager.logError(ex);
		}
		return null;
	}
	
	@Override
	public int compare (Object o1, Object o2) {
		if (parent != null) {
			return parent.compare(o1, o2);
		}
		// With no parent, objects are ordered by hash code difference, so two objects with equal
		// hash codes compare as 0.
		return o1.hashCode() - o2.hashCode();
	}
		
	public ChainedComparator [] getChain () {
		Vector chain = new Vector();
		ChainedComparator current = this;
		// The contains check stops the walk at the first repeated comparator, so a cycle of
		// parents ends instead of looping; index 0 of the result is always this comparator.
		while (current != null && !chain.contains(current)) {
			chain.add(current);
			current = current.getParent();
		}
		ChainedComparator [] chainarray = new ChainedComparator [chain.size()];
		chain.copyInto(chainarray);
		return chainarray;
	}
}
