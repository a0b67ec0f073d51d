/*
 * Models one end of an association owned by an attribute, filled from parser data in three steps:
 * prepareUpdate, then update, then updateFinalize. prepareUpdate copies the target class,
 * container type and qualifier and builds the assumptions once. update refreshes those
 * assumptions. updateFinalize links the opposite end, copies bounds and flags into fields and
 * drops parserData. While parserData is set, the bound and target-class getters read from it;
 * afterwards they return the stored fields, and all three steps do nothing.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IAssociation;
import com.pelteno.jre.IAssumptions;
import com.pelteno.jre.IAttribute;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.IQualifier;
import com.pelteno.jre.JBcreReverseManager;

public class JBcreAssociation extends JBcreObject implements IAssociation {

	public AssociationParserData parserData;

	public int lowerBound;
	public int upperBound;
	public JBcreAttribute owner;
	public boolean changeable;
	public boolean ordered;
	public String targetClassName;
	public String containerType;
	public IQualifier qualifier;
	public JBcreAssumptions assumptions;
	public IMethod[] changerMethods;
	public IAssociation opposite;

	public JBcreAssociation(JBcreReverseManager manager, JBcreAttribute owner) {
		super(manager);
		this.owner = owner;
	}

	public IAssumptions getAssumptions() {
		return assumptions;
	}

	public IAttribute getAttribute() {
		return owner;
	}

	public boolean isChangeable() {
		return changeable;
	}

	public IMethod[] getChangerMethods() {
		return changerMethods;
	}

	public String getContainerType() {
		return containerType;
	}

	public int getLowerBound() {
		// Parser data wins while it is present; after updateFinalize the copied lowerBound is
		// returned.
		if (parserData != null) {
			return parserData.getLowerBound();
		}
		return lowerBound;
	}

	public IAssociation getOpposite() {
		return opposite;
	}

	public String getTargetClassName() {
		// The parser's name replaces the stored one even when it is null, and a null result falls
		// back to the java.lang.Object constant instead of being returned.
		String result = targetClassName;
		if (parserData != null) {
			result = parserData.targetClassName;
		}
		if (result == null) {
			return JBcreJavaConstants.JAVA_LANG_OBJECT_CLASS;
		}
		return result;
	}

	public int getUpperBound() {
		if (parserData != null) {
			return parserData.getUpperBound();
		}
		return upperBound;
	}

	public void prepareUpdate() {
		if (parserData == null)
			return;
		// Assumptions are built only on the first prepareUpdate; later calls keep the same object,
		// whose update merges new parser results.
		if (assumptions == null) {
			JBcreAssumptions ass = new JBcreAssumptions(getManager());
			ass.parserData = parserData.assumptions;
			ass.prepareUpdate();
			assumptions = ass;
		}
		targetClassName = parserData.targetClassName;
		// An upper bound other than 1 means a multi-valued end, and the container type is taken
		// from the owner's field type. A single-valued end has no container type.
		if (parserData.getUpperBound() != 1) {
			// Requires the owner attribute to still hold its parserData at this point.
			containerType = owner.parserData.getType();
		} else {
			containerType = null;
		}
		// A null parsed qualifier keeps any qualifier set earlier, so isQualified can stay true.
		if (parserData.qualifier != null) {
			qualifier = parserData.qualifier;
		}
		// Writes the ordered flag onto the owner attribute, not onto this association;
		// this.ordered is set only in updateFinalize.
		owner.ordered = parserData.ordered;
	}

	public void update() {
		if (parserData == null)
			return;
		if (assumptions != null)
			assumptions.update();
	}

	public void updateFinalize() {
		if (parserData == null)
			return;

		JBcreClassifier targetClass = (JBcreClassifier) getManager()
				.findClassifier(getTargetClassName());
		// The search runs only when the target class is found and no opposite is linked yet, so a
		// pairing made from the other end is kept.
		if ((targetClass != null) && (opposite == null)) {
			JBcreAssociation op = targetClass
					.resolveOppositeAssociation(owner);
			// Rejecting an end whose attribute is this one's own keeps an association from pairing
			// with itself; a successful match links both ends.
			if ((op != null) && (getAttribute() != op.getAttribute())) {
				opposite = op;
				op.opposite = this;
			}
		}
		if (opposite != null) {
			JBcreAssociation op = (JBcreAssociation) opposite;
			// Defaults come from the opposite only while it still has parserData; if the opposite
			// was finalized first, none are taken, so the finalize order matters.
			if (op.parserData != null) {
				// An onlyOne value that is already set is not overwritten.
				if (parserData.onlyOne == null) {
					parserData.onlyOne = op.parserData.targetEndOnlyOne;
				}
				parserData.setDefaultMany(op.parserData.targetEndMany);
			}
		}
		// Values are copied out before parserData is cleared, because every getter then falls back
		// to these fields.
		lowerBound = parserData.getLowerBound();
		upperBound = parserData.getUpperBound();
		changeable = parserData.isChangeable();
		ordered = parserData.isOrdered();
		parserData = null;
	}

	public IQualifier getQualifier() {
		return qualifier;
	}

	public boolean isQualified() {
		return qualifier != null ? true : false;
	}

	public boolean isOrdered() {
		return ordered;
	}
}
