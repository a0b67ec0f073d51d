/*
 * Loads EMF merge rules through a JDT AST facade so that EMF's Java merger can apply them; JMerger
 * receives instances of this class.
 */
package com.lorsator.uml.jdt.merge;

import org.eclipse.emf.codegen.merge.java.facade.ast.ASTFacadeHelper;

/**
 * The rules of a merge of generated Java code into existing code, read from a merge rules file
 * in the format of EMF's Java merger (dictionary patterns, pull, push, sweep and sort rules). The
 * sources are read through the JDT abstract syntax tree.
 */
public class JControlModel extends org.eclipse.emf.codegen.merge.java.JControlModel {

	/**
	 * Reads the rules from the merge rules file at the given URI.
	 */
	public JControlModel(String uri) {
		super();
		// Each control model gets its own new ASTFacadeHelper, so no facade is shared between
		// instances.
		initialize(new ASTFacadeHelper(), uri);
	}
}
