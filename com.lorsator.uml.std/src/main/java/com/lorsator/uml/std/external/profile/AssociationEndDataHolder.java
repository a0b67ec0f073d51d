package com.lorsator.uml.std.external.profile;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Property;

/**
 * Holder for one association end, covering qualifier, aggregation kind, navigability and ordering.
 */
public interface AssociationEndDataHolder extends PropertyDataHolder {

	/**
	 * Gets the element type name.
	 * 
	 * @return the element type name
	 */
	public String getElementTypeName();

	public Property getQualifier();

	public boolean isUsingQualifier();

	/**
	 * Retrieves the association end.
	 */
	public Property getAssociationEnd();

	public boolean isAssociationEnd();

	public AggregationKind getAssociationKind();

	public boolean isNavigable();

	public boolean isOrdered();
}
