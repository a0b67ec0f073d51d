package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * An AOP that shares common inheritance properties.
 */
public abstract class InheritanceAOP extends AbstractAOP {
	
	/**
	 * Public so subclasses and callers can read the types after construction.
	 */
	public IType subtype, supertype;

	/**
	 * Create an abstract inheritance AOP.
	 */
	public InheritanceAOP(IType sub, IType sup) {
		// The modifier works on the subtype's unit; the supertype's unit is not changed through
		// it.
		super(sub.getCompilationUnit());
		this.subtype = sub;
		this.supertype = sup;
	}

	/**
	 * Do not apply this transformation if the subtype is not editable.
	 * @return true to skip the operation.
	 */
	@Override
	public boolean shouldSkip() {
		// A non-editable subtype makes undo commit nothing.
		return !JavaModelHelper.isEditable((IJavaElement) subtype);
	}

}
