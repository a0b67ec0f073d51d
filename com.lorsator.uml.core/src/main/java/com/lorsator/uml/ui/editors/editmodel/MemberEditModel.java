/*
 * Stereotypable item model for a class member, exposing modifier flags such as static, final,
 * transient and native with int visibility, scope and member-kind codes. Only visibility, the
 * default stereotype index and the label have setters here.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface MemberEditModel 
extends ItemEditModel, StereotypableElement 
{
	public boolean isStatic();

	public boolean isFinal();

	public void setVisibility(int visibility);

	public int getVisibility();

	public boolean isDerived();

	public int getScope();

	public int getMemberKind();

	public boolean isDeprecated();

	public boolean isReadOnly();

	public boolean isTransient();

	public boolean isVolatile();

	public boolean isSynchronized2();

	public boolean isNative();

	public String getDefaultValue();

	public boolean isOrdered();

	public int getStereotypeCount();

	public void setDefaultStereotypeIndex(int iStereotype);

	public boolean isUnique();

	public boolean isLeaf();

	public void setLabel(String label);

}
