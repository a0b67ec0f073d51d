/*
 * Walks a Java AST to find the enum declaration whose resolved Java element equals a given type.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.EnumDeclaration;

public class EnumDeclarationFinder extends ASTVisitor {

	public int visitCount;

	public IType targetType;

	public EnumDeclaration enumResult;

	public EnumDeclarationFinder() {
		super();
	}

	/**
	 * Clears the stored result after reading it so the same finder can be reused; returns null
	 * when no enum matches.
	 */
	public EnumDeclaration findEnum(ASTNode node, IType type) {
		targetType = type;
		node.accept(this);
		EnumDeclaration element = enumResult;
		enumResult = null;
		return element;
	}

	public boolean visit(EnumDeclaration type) {
		if (type.resolveBinding().getJavaElement().equals(targetType)) {
			enumResult = type;
			return false; // do not visit the children
		}
		return true;
	}

}
