/*
 * Declares the read and write contract for an element model on top of FeatureMapHolder: two EMF
 * lists, paired getters and setters, a reset and an abstract flag.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.EList;

public interface ElementModel extends FeatureMapHolder {

	public EList<LabelHolder> getAttributes();

	public EList<ColumnAttributes> getOperations();

	public String getName();

	public void setName(String value);

	public String getVisibility();

	public void setVisibility(String value);

	public BpelYesNo getType();

	public void setType(BpelYesNo value);

	public void reset();

	public boolean isAbstract();
}
