/*
 * Maps a JDT type to a UML classifier within the given namespace.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;

public interface TypeClassifierResolver
{
    public Classifier resolveClassifier(IType type, Namespace nameSpace);
}
