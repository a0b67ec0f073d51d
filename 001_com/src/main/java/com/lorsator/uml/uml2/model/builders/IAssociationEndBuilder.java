package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

/**
 * Builder for one association end: its property, opposite end, association, navigability,
 * aggregation and uniqueness.
 */
public interface IAssociationEndBuilder extends IPropertyBuilder {
	Property getEndProperty();
	boolean isNavigable();
	boolean isComposite();
	String getEndName();
	void setOppositeEnd(Property targetEnd);
	void reset();
	Association getAssociation();
	void setOwnedEnd(Property ownedEnd);
	Property getOppositeEnd();
	void setUnique(boolean unique);
	boolean isUnique();
	String getEndLabel();
	void setNavigable(boolean navigable);
	void setAggregation(AggregationKind aggregationKind);
	AggregationKind getAggregation();
	void updateFromEditModels(ClassifierEditModel sourceEditModel, AssociationEndEditModel endEditModel, boolean override);
}
