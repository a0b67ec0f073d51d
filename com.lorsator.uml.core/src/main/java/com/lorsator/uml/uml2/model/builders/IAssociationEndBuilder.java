/*
 * Property-builder contract for an association end. Besides the inherited property members, it
 * exposes navigability, aggregation kind, a qualifier property with a usage flag, the association
 * and owner names, and a step that builds the end's UML Property. It is initialised from a
 * classifier edit model and an association-end edit model, with an override flag.
 */
package com.lorsator.uml.uml2.model.builders;

import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

public interface IAssociationEndBuilder extends IPropertyBuilder {
	Property buildProperty();
	boolean isProperty();
	boolean isNavigable();
	String getTypeName();
	void reset();
	Association loadMethodDescriptions();
	void setQualifierProperty(Property ownedEnd);
	Property getQualifierProperty();
	void setUsingQualifier(boolean unique);
	boolean isAllowedDefault();
	String getAssociationName();
	void setNavigable(boolean navigable);
	void setAggregationKind(AggregationKind aggregationKind);
	AggregationKind getAggregationKind();
	void initialize(ClassifierEditModel sourceEditModel, AssociationEndEditModel endEditModel, boolean override);
	/**
	 * The qualified name of the classifier this end belongs to; null until it is set.
	 */
	String getOwnerName();
	void setOwnerName(String ownerName);
}
