/*
 * Declares what an edit model for one end of an association wire offers beyond a plain wire end:
 * navigability, aggregation, multiplicity, ordering, scope, changeability and visibility, with
 * name and multiplicity labels and a qualifier attribute.
 */
package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.uml2.Multiplicity;

/**
 * Interface for association end edit model
 */

public interface AssociationEndEditModel extends WireEndEditModel {

	void setNavigable(boolean navigable);

	boolean isNavigable();

	AggregationType getAggregation();

	void setAggregationKind(AggregationType aggregationKind);

	void setMultiplicityText(String t);

	void refreshLabels();

	void setMultiplicity(Multiplicity m);

	Multiplicity getMultiplicity();

	void setMultiplicityLabel(LabelEditModel model);

	LabelEditModel getMultiplicityLabel();

	void setNameLabel(LabelEditModel nameLabel);

	LabelEditModel getNameLabel();

	void setNameText(String text);

	QualifierAttributeEditModel getQualifierAttribute();

	/**
	 * Ordering, scope and changeability are plain ints, and this interface fixes no codes for
	 * them.
	 */
	void setOrderingKind(int orderingKind);

	int getOrderingKind();

	void setScopeKind(int scopeKind);

	void setChangeability(int changeability);

	void setVisibility(String visibility);

	boolean isEnabled();
}
