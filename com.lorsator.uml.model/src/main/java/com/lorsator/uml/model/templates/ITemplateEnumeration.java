/*
 * Adds read-only access to literals to a classifier: it declares queries, iteration and arrays
 * over them, and no add, remove or set for literals.
 */
package com.lorsator.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

public interface ITemplateEnumeration extends ITemplateClassifier {
	
	public boolean containsAllLiterals(Collection value);
	
	public boolean containsLiterals(ITemplateEnumerationLiteral value);
	
	public Collection getLiterals();
	
	public boolean isLiteralsEmpty();
	
	public Iterator literalsIterator();
	
	public int literalsSize();
	
	public ITemplateEnumerationLiteral[] literalsToArray();
	
	/**
	 * Takes an array of the literal type, in the shape of Collection.toArray(T[]).
	 */
	public ITemplateEnumerationLiteral[] literalsToArray(ITemplateEnumerationLiteral[] value);
	
} // ITemplateEnumeration
