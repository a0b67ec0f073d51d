/*
 * Declares lookups an import relies on: a metaclass by name, the keyword for a stereotype name,
 * and whether a keyword fits a metaclass.
 */
package com.lorsator.uml.uml2.exchange;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public interface IModelTransformer {

	public abstract boolean isExtensible();

	public abstract Map getMappings();

	public abstract EClass findEClass(String name);

	public abstract boolean canApplyStereotype(EClass metaclass, String keyword);

	public abstract String toKeyword(String stereotype);

}
