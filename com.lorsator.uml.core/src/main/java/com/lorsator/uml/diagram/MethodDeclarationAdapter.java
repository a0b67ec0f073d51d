/*
 * Adapts a JDT MethodDeclaration to the IMethod interface. The constructor rejects null and runs a
 * PassThroughVisitor over the declaration once. Of the interface methods, only getStatements
 * answers; every other one throws UnsupportedOperationException.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.statement.IBlock;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public class MethodDeclarationAdapter implements IMethod
{
	private MethodDeclaration declaration;
	private PassThroughVisitor visitor;

	public MethodDeclarationAdapter(MethodDeclaration methodDeclaration)
	{
		// Failing here keeps declaration non-null, which getStatements relies on without its own
		// check.
		if(methodDeclaration == null)
		{
			throw new NullPointerException();
		}
		this.declaration = methodDeclaration;

		this.visitor = new PassThroughVisitor();
		// The visitor walks the whole declaration once, at construction, before any accessor can
		// be called.
		methodDeclaration.accept(this.visitor);
	}

	public IMethod[] getCallers()
	{
		throw new UnsupportedOperationException();
	}

	public int getFlags()
	{
		throw new UnsupportedOperationException();
	}

	public String getHandle()
	{
		throw new UnsupportedOperationException();
	}

	public String getName()
	{
		throw new UnsupportedOperationException();
	}

	public IClassifier getParent()
	{
		throw new UnsupportedOperationException();
	}

	public String[] getSegments()
	{
		throw new UnsupportedOperationException();
	}

	public String getSignature()
	{
		throw new UnsupportedOperationException();
	}

	public IBlock getStatements()
	{
		// Abstract and interface methods have no body, and they get the shared empty block.
		if(this.declaration.getBody() == null)
		{
			return StatementBlock2.EMPTY;
		}
		return null;
	}
}
