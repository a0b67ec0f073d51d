/*
 * Declares a code generation step with lifecycle hooks (run, prepare, finish) and callbacks for
 * Eclipse JDT body and type declarations.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public interface CodeGenerationStep {
	public void run();

	public void prepare();
	
	public void finish();

	public void visitBodyDeclaration(BodyDeclaration node);

	public void visitType(TypeDeclaration node);

	public void leaveType(TypeDeclaration node);

	public void endType(TypeDeclaration node);
}
