/*
 * Declares an atomic operation that also hands out the association end builder it works on.
 */
package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.product.IAtomicOperation;
import com.lorsator.uml.uml2.model.builders.IAssociationEndBuilder;

/**
 * Interface for the AssociationEndTab AOPs.
 */
public interface IAssociationEndTabAOP extends IAtomicOperation {
	public IAssociationEndBuilder getBuilder();
}
