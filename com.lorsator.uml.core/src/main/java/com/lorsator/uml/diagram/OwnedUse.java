/*
 * Declares a model element container with two element lists, a yes/no value with its setter, a
 * reset operation and a dirty-state query.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface OwnedUse extends ModelElementContainer {
	EList<ElementProperties2> getElementProperties();
	EList<DescribedElement> getDescribedElements() ;
	BpelYesNo getYesNo();
	void setYesNo(BpelYesNo yesNo);
	void reset();
	boolean isDirty();
}
