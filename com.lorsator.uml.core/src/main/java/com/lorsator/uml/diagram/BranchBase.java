/*
 * Base for the nodes of a condition tree. Every accessor defaults either to the label or to the
 * condition field, so a subclass changes behavior by overriding getPrecedence, getArity or the
 * build methods. Because getSignature and getKey both return the label, one string serves as the
 * text inside an enclosing node's signature and as the key for sharing.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;

/**
 * A node of a boolean condition built from the branches of a decision tree: a single branch
 * condition, or an AND or OR of other nodes. Every node carries a label that doubles as its
 * signature and its key, so two nodes with the same label stand for the same condition.
 * Kind codes: 1 for a single condition, 2 for AND, 3 for OR.
 */
public abstract class BranchBase {

	/**
	 * The condition this node stands for. A single branch sets it when built; an AND node fills it
	 * in on first use.
	 */
	public ICondition condition;

	/**
	 * The condition built by a node that folds its operands on first use and keeps the result.
	 */
	public ICondition cachedCondition;

	/**
	 * The label of this node, also its signature and its key.
	 */
	public String label;

	public BranchBase(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The text that stands for this node inside the signature of an enclosing AND or OR.
	 */
	public String getSignature() {
		// Returns the label unchanged; a subclass that builds a compound signature must override
		// this.
		return label;
	}

	/**
	 * The key under which equal nodes are shared when conditions are combined.
	 */
	public String getKey() {
		return label;
	}

	/**
	 * The kind code of this node. It follows the precedence, so a node that only overrides
	 * getPrecedence reports the same code here.
	 */
	public int getKind() {
		return getPrecedence();
	}

	/**
	 * 1 for a single condition; AND nodes answer 2.
	 */
	public int getPrecedence() {
		return 1;
	}

	/**
	 * The number of conditions this node tests on its own; a combined node tests none itself.
	 */
	public int getArity() {
		return 0;
	}

	public ICondition getCondition() {
		return condition;
	}

	/**
	 * The condition of this node, built if the node builds it on first use.
	 */
	public ICondition buildCondition() {
		// Without an override, this returns the condition field, which stays null until something
		// assigns it.
		return getCondition();
	}

	/**
	 * The condition of this node, as an enclosing OR folds it.
	 */
	public ICondition toCondition() {
		// Same default as buildCondition; an enclosing OR goes through this call when it folds its
		// operands.
		return getCondition();
	}
}
