/*
 * Orders UML named elements by name. Equal names, including two missing names, fall back to the
 * chained comparator, and unnamed elements sort first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;

import org.eclipse.uml2.uml.NamedElement;

public class NamedElementComparator extends ChainedComparator {
	
	public static final long serialVersionUID = 1L;
	
	/**
	 * Standard NamedElementComparator
	 */
	public NamedElementComparator(boolean c) {
		super(c);
	}
	
	/**
	 * Default NamedElementComparator
	 */
	public NamedElementComparator() {
	}
	
	/**
	 * Shared instance built with true passed to the ChainedComparator constructor.
	 */
	public static final NamedElementComparator INSTANCE = new NamedElementComparator(true);
	
	public static final String LABEL = UMLResources.getMessage(252);
	
	@Override
	public String getLabel() {
		return LABEL;
	}
	
	/**
	 * Compare two NamedElements
	 */
	public int compare(Object o1, Object o2) {
		// Both arguments must be NamedElement, or a ClassCastException is thrown.
		NamedElement ne1 = (NamedElement)o1;
		NamedElement ne2 = (NamedElement)o2;
		
		String name1 = ne1.getName();
		String name2 = ne2.getName();
		
		// Equal names fall back to the chained comparator. Unnamed elements sort
		// first.
		if (name1 == null ? name2 == null : name1.equals(name2)) {
			return super.compare(o1, o2);
		}
		if (name1 == null) {
			return -1;
		}
		if (name2 == null) {
			return 1;
		}
		// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
		return name1.compareTo(name2);
	}
}
