/*
 * Answers whether a string id is present; lookupId and hasId in IUMLModelServicePoints take one as
 * their container.
 */
package com.lorsator.uml.product;

public interface IDContainer {

	public boolean containsId(String nid);
}
