/*
 * Extends IJavaBinding with access to a package's JDT declarations, and redeclares canUpdate and
 * getTaggedElement.
 */
package com.pelteno.java.annotations;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageDeclaration;

public interface IPackageBinding extends IJavaBinding
{
    public boolean canUpdate();
    
    public IPackageDeclaration[] getDeclarations();

	public IJavaElement getTaggedElement();
}
