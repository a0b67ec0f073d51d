/*
 * Gives a type's fully qualified name, with dots separating nested type names.
 */
package com.lorsator.jdt.util;

import org.eclipse.jdt.core.IType;

public class JavaModelHelper
{
    public static String getQualifiedName(IType type)
    {
        return type.getFullyQualifiedName('.');
    }

}
