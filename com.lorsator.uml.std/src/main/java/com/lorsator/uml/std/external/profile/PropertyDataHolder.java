/*
 * Property data extending member data with accessor, default-value, multiplicity, ordering and
 * volatility details; setJavadocAccessor is its one setter, taking an accessor IMethod and Javadoc
 * text, and getJavadocAccessor takes the same IMethod.
 */
package com.lorsator.uml.std.external.profile;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;

public interface PropertyDataHolder extends MemberDataHolder {
    boolean isAccessorsReadOnly();
    boolean isAbstract();
    int getAccessorFlags();
    String getAccessorVisibility();
    Collection getAccessors();
    String getDefaultValue();
    boolean isExisting();
    void setJavadocAccessor(IMethod accessor, String value);
    String getJavadocAccessor(IMethod accessor);
    String getMultiplicityString();
    boolean isOrdering();	
    String getTargetTypeName();
	boolean isUsingAccessors();
	boolean isVolatile();
}
