/*
 * Declares how Java source is generated from UML builder objects. An enumeration literal comes
 * back as a String for its owner type, while properties and methods are written through a
 * CompilationUnitModifier and may throw JavaModelException. Only generateProperty takes a progress
 * monitor.
 */
package com.lorsator.uml.product;

import com.lorsator.uml.uml2.model.builders.IEnumerationLiteralBuilder;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.uml2.model.builders.IPropertyBuilder;
import com.lorsator.uml.util.jdt.CompilationUnitModifier;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public interface IJavaCodeGenerator {
	
	public String generateEnumerationLiteral(IType owner, IEnumerationLiteralBuilder ocb);
	
	public void generateProperty(CompilationUnitModifier modifier, IType type, IPropertyBuilder jpb, IProgressMonitor monitor) throws JavaModelException;
	public void generateMethod(CompilationUnitModifier modifier, IMethodBuilder jmb) throws JavaModelException ;

}
