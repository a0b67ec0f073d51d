/*
 * Member model for methods, adding query, abstract, final, varargs and synchronized setters and an
 * overriding check. Final is read through isFinal2 here, next to the inherited isFinal.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface MethodEditModel
    extends MemberEditModel 
{
    public void setQuery(boolean isQuery);

    public boolean isQuery();

    public void setAbstract(boolean isAbstract);

    public boolean isAbstract();

    public void setFinal(boolean isFinal);

    public boolean isFinal2();

	public void setSynchronized(boolean synchronized2);

	public boolean isOverriding();

	public int getStereotypeCount();

	public void setDefaultStereotypeIndex(int index);

	public void setDefaultStereotype(boolean useDefault);

	public boolean isVarargs();

	public void setVarargs(boolean varargs);

}
