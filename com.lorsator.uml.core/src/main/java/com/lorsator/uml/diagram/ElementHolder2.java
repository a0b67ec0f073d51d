/*
 * Declares access to one linked element and a list of them.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface ElementHolder2 extends ModelGroupBase {

	Linkable getElement();
	
	void setElement(Linkable value);
	
	EList<Linkable> getElements();
	
}
