/*
 * A shared factory instance hands out a new PassThroughVisitor as the AST visitor and wraps each
 * JDT MethodDeclaration in a new MethodDeclarationAdapter exposed as IMethod.
 */
package com.pelteno.jre.statement.ast;

import com.lorsator.uml.diagram.PassThroughVisitor;
import com.lorsator.uml.diagram.MethodDeclarationAdapter;
import com.pelteno.jre.IMethod;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class ASTVisitorFactory {
	public final static ASTVisitorFactory factory = new ASTVisitorFactory();
	
	public ASTVisitor createASTVistor()
	{
		return new PassThroughVisitor();
	}
	
	public IMethod createASTMethod(MethodDeclaration declaration)
	{
		return new MethodDeclarationAdapter(declaration);
	}
}
