package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.uml2.Multiplicity;

/**
 * Interface for association end edit model
 */

public interface AssociationEndEditModel extends WireEndEditModel {

	void setName(String n);

	boolean isNavigable();

	QualifierAttributeEditModel getQualifier();

	void setRoleName(String n);

	String getRoleName();

	void setMultiplicityText(String t);

	void refreshLabels();

	void refreshLayout();

	/**
	 * Takes one of the AggregationType constants. AggregationType.getByValue maps stored int codes
	 * back to them.
	 */
	void setAggregation(AggregationType type);

	AggregationType getAggregation();

	/**
	 * Integer bounds sit beside a separate Multiplicity accessor, and this interface keeps no link
	 * between them.
	 */
	void setLowerBound(int bound);

	int getLowerBound();

	void setUpperBound(int bound);

	int getUpperBound();

	void setMultiplicity(Multiplicity m);

	Multiplicity getMultiplicity();

	void setMultiplicityLabel(LabelEditModel model);

	LabelEditModel getMultiplicityLabel();

	void setChangeable(boolean isChangeable);

	boolean isChangeable();

	void setIndex(int index);

	int getIndex();

	void setRoleLabel(LabelEditModel roleLabel);

	LabelEditModel getRoleLabel();

	void setNameLabel(LabelEditModel nameLabel);

	LabelEditModel getNameLabel();

	void setOrderingKind(int orderingKind);

	int getOrderingKind();
}
