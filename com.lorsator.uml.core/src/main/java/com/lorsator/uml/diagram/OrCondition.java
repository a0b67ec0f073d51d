/*
 * OR node of a condition tree, kind 3, whose operands are kept by ParameterListSignature with the
 * "|" separator. simplify merges operands pair by pair, using combine to factor shared operands
 * out of two AND operands, and repeats while the operand count shrinks. A table keyed by getKey
 * lets equal subconditions share one instance. toCondition folds the operands into a chain of
 * ComparisonConditions and caches it.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ICondition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Represents an operator 'OR' constraint.
 */
public class OrCondition extends ParameterListSignature {
	
	public OrCondition (List parameterValues) {
		super (parameterValues, "|");
	}
	@Override
	public int getKind () {
		return 3; // 'OR' condition
	}
	public static BranchBase combine (Hashtable subconditionsByLabel, BranchBase condition1, BranchBase condition2) {
		// Returning condition1 unchanged means no merge happened, and simplify checks for this by
		// identity.
		if (condition1.getKind () != 2 || condition2.getKind () != 2) return condition1; // Only 'AND' conditions are combined.

		AndCondition right = (AndCondition) condition1;
		AndCondition condition = (AndCondition) condition2;
		
		// left collects operands only in condition1 (held in right), common collects those in
		// both, and right2 collects those only in condition2 (held in condition).
		List left = new ArrayList ();
		List common = new ArrayList ();
		List right2 = new ArrayList ();
		List list = right.getItems ();
		List list2 = condition.getItems ();
		// Membership is tested with List.contains, so it depends on the operands' equals.
		for (Iterator I = list2.iterator (); I.hasNext ();) {
			Object parameterValue = I.next ();
			if (list.contains (parameterValue))
				common.add (parameterValue);
			else
				right2.add (parameterValue);
		}
		// With no shared operand the pair is left as it is.
		if (common.size () == 0) return condition1;
		for (Iterator I = list.iterator (); I.hasNext ();) {
			Object parameterValue = I.next ();
			if (!list2.contains (parameterValue))
				left.add (parameterValue);
		}
		// Example: AND(A,B) and AND(A,C) give common [A], left [B], right2 [C], so middle is A,
		// the OR becomes OR(B,C), and the result is AND(OR(B,C), A). AND(A,B) with AND(A,B,C)
		// leaves left empty and returns middle, an AND of A and B.
		BranchBase middle = (common.size () == 1) ? (BranchBase) common.get (0) : new AndCondition (common);
		String label = middle.getKey ();
		// An instance already registered under the same key is reused in place of the one just
		// built.
		if (subconditionsByLabel.containsKey (label))
			middle = (BranchBase) subconditionsByLabel.get (label);
		else
			subconditionsByLabel.put (label, middle);
		// When either side has no operands beyond the shared ones, the result is just their common part.
		if (left.isEmpty () || right2.isEmpty ()) return middle; // Pure <AND> combination

		BranchBase left2 = (left.size () == 1) ? (BranchBase) left.get (0) : new AndCondition (left);
		label = left2.getKey ();
		if (subconditionsByLabel.containsKey (label))
			left2 = (BranchBase) subconditionsByLabel.get (label);
		else
			subconditionsByLabel.put (label, left2);
		BranchBase right1 = (right2.size () == 1) ? (BranchBase) right2.get (0) : new AndCondition (right2);
		label = right1.getKey ();
		if (subconditionsByLabel.containsKey (label))
			right1 = (BranchBase) subconditionsByLabel.get (label);
		else
			subconditionsByLabel.put (label, right1);
		List list3 = new ArrayList ();
		list3.add (left2);
		list3.add (right1);
		BranchBase subquestion = new OrCondition (list3);
		label = subquestion.getKey ();
		if (subconditionsByLabel.containsKey (label))
			subquestion = (BranchBase) subconditionsByLabel.get (label);
		else
			subconditionsByLabel.put (label, subquestion);
		list3 = new ArrayList ();
		list3.add (subquestion);
		list3.add (middle);
		// The new OR comes first and the shared part second.
		BranchBase subquestion2 = new AndCondition (list3);
		label = subquestion2.getKey ();
		if (subconditionsByLabel.containsKey (label))
			subquestion2 = (BranchBase) subconditionsByLabel.get (label);
		else
			subconditionsByLabel.put (label, subquestion2);
		return subquestion2;
	}
	/**
	 * Operands are taken in fixed disjoint pairs, first with second, third with fourth and so on.
	 * Each pair becomes one merged operand or stays as two, and an odd last operand is carried
	 * over. Example: OR(AND(A,B),AND(A,C),D) becomes [X,D] after the first pass; the second pass
	 * leaves 2 operands unchanged, so a new OrCondition of X and D is returned.
	 */
	public BranchBase simplify (Hashtable subconditionsByLabel) {
		registerOperands (this, subconditionsByLabel);
		List values = getItems ();
		while (true) {
			BranchBase operand1 = null;
			List parameterValues = new ArrayList ();
			for (Iterator I = values.iterator (); I.hasNext ();) {
				BranchBase operand2 = (BranchBase) I.next ();
				if (operand1 == null)
					operand1 = operand2;
				else {
					BranchBase operand3 = combine (subconditionsByLabel, operand1, operand2);
					if (operand3 != operand1)
						parameterValues.add (operand3);
					else {
						parameterValues.add (operand1);
						parameterValues.add (operand2);
					}
					// Resetting here means the second and third operands are never tried as a pair
					// in the same pass.
					operand1 = null; // Reset
				}
			}
			if (operand1 != null)
				parameterValues.add (operand1);
			// The loop ends when a pass keeps the count. A single operand is returned alone, an
			// unchanged original count returns this, and any other count returns a new OR.
			if (parameterValues.size () != values.size ())
				values = parameterValues;
			else if (values.size () == 1)
				return (BranchBase) values.get (0);
			else if (values.size () == getItems ().size ())
				return this;
			else
				return new OrCondition (values);
		}
	}
	/**
	 * Starts from an empty table, so keys registered by earlier calls do not carry over.
	 */
	public BranchBase simplified () {
		Hashtable subconditionsByLabel = new Hashtable ();
		registerOperands (this, subconditionsByLabel);
		return simplify (subconditionsByLabel);
	}
	/**
	 * Registers the operand under its key and then the operands of any AND or OR child; a later
	 * operand with an equal key replaces the earlier entry.
	 */
	public static void registerOperands (BranchBase operand, Hashtable operandsByLabel) {
		operandsByLabel.put (operand.getKey (), operand);
		switch (operand.getKind ()) {
			case 2 : // 'AND' condition
			case 3 : // 'OR' condition
				List parameterValues = ((ParameterListSignature) operand).getItems ();
				for (int i = 0; i < parameterValues.size (); i++)
					registerOperands ((BranchBase) parameterValues.get (i), operandsByLabel);
		}
	}
	@Override
	public ICondition toCondition () {
		// Built once, so later changes to the operands do not show in the returned condition.
		if (cachedCondition == null) {
			for (Iterator I = getItems ().iterator (); I.hasNext ();) {
				BranchBase operand = (BranchBase) I.next ();
				ICondition condition = operand.toCondition ();
				if (cachedCondition == null)
					cachedCondition = condition;
				else {
					// For operands A, B and C the result nests as ((A op B) op C), and each new
					// node takes its location and line number from the accumulated left side.
					ComparisonCondition comparisonCondition = new ComparisonCondition (cachedCondition.getLocation (), cachedCondition.getLineNo ());
					comparisonCondition.setOperant (cachedCondition);
					comparisonCondition.setValue (condition);
					comparisonCondition.setOperatorType (20);
					cachedCondition = comparisonCondition;
				}
			}
		}
		return cachedCondition;
	}
}
