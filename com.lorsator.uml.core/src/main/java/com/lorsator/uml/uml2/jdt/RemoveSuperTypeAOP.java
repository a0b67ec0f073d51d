/*
 * On redo, asks the modifier to remove the supertype link between the subtype and supertype given
 * to the constructor.
 */
package com.lorsator.uml.uml2.jdt;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class RemoveSuperTypeAOP extends InheritanceAOP {
	public RemoveSuperTypeAOP(IType sub, IType superclass) {
		super(sub, superclass);
	}

	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		modifier.removeSupertype(subtype, supertype);
	}
}
