/*
 * Declares an element's editable properties on top of FeatureMapHolder: a parent TRoles model,
 * string and QName values that are each read and written in pairs, a BpelYesNo layout setting,
 * read-only visibility and lock flags, and clear and refresh operations.
 */
package com.lorsator.uml.diagram;

import javax.xml.namespace.QName;

public interface ElementProperties extends FeatureMapHolder {
	
	public TRoles getParentModel();
	public void setParentModel(TRoles role);
	
	public void clear();

	public boolean isVisible();

	public String getLabel();
	public void setLabel(String value);

	public BpelYesNo getLayout();
	public void setLayout(BpelYesNo value);

	public void refresh();

	public boolean isLocked();

	public String getTitle();
	public void setTitle(String value);

	public String getDescription();
	public void setDescription(String value);

	public QName getQualifiedName();
	public void setQualifiedName(QName value);

	public String getStereotype();
	public void setStereotype(String value);

	public String getAlias();
	public void setAlias(String value);
	
}
