/*
 * Operation bound to a UML builder and that builder's compilation unit; shouldSkip reports the
 * builder's read-only flag, and redo returns early when it is set.
 */
package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.uml2.model.builders.IUMLBuilder;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class JavaUMLAOP extends AbstractAOP {
	public IUMLBuilder builder;

	public JavaUMLAOP(IUMLBuilder builder) {
		super(builder.getCompilationUnit());
		this.builder = builder;
	}

	@Override
	public boolean shouldSkip() {
		return builder.isReadOnly();
	}

	@Override
	public void redo(IProgressMonitor monitor) throws JavaModelException {
		if (shouldSkip()) {
			return;
		}
	}
}
