package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Model</b></em>'.
 */
public interface ElementListHolder extends ElementModel {

	/**
	 * Returns the value of the '<em><b>Elements</b></em>' reference list. The list
	 * contents are of type {@link com.lorsator.uml.diagram.WireEndpoints}.
	 */
	EList<WireEndpoints> getElements();
}
