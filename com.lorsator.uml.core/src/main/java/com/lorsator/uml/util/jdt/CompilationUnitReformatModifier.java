/*
 * Reformats the fields of a unit as soon as the modifier is built, using one reformater shared by
 * all instances.
 */
package com.lorsator.uml.util.jdt;

import org.eclipse.jdt.core.ICompilationUnit;

public class CompilationUnitReformatModifier
	extends CompilationUnitModifier {

	public CompilationUnitReformatModifier(ICompilationUnit cu) {
		super(cu);

		reformater.reformatFields(cu, null);
	}

	public static final CompilationUnitReformater reformater =
		new CompilationUnitReformater();
}
