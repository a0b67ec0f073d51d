/*
 * Declares a model with a list of items and one replaceable contained accessor.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface TypedContainerModel extends FeatureMapHolder {

	public EList<QNameAware> getItems();

	public ElementAccessors2 getContained();

	public void setContained(ElementAccessors2 value);
}
