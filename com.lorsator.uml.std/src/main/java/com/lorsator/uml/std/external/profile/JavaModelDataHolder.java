package com.lorsator.uml.std.external.profile;

import org.eclipse.jdt.core.IType;

/**
 * Holder backed by a Java type whose JavaDoc is read from and written to the Java model.
 */
public interface JavaModelDataHolder extends ModelDataHolder {

	/**
	 * Update the JavaDoc in the Java model.
	 * 
	 * @param javaDoc the JavaDoc
	 */
	public void setJavaDoc(String javaDoc);

	/**
	 * Retrieves the JavaDoc from the Java Model
	 * 
	 * @return the JavaDoc
	 */
	public String getJavaDoc();

	/**
	 * Returns the IType of the Element.
	 * 
	 * @return the IType
	 */
	public IType getJavaElement();

}
