/*
 * Represents one enum constant as a method signature: its call arguments become ExpressionSource
 * elements, and its signature comes from the constructor binding.
 */
package com.lorsator.uml.support;

import java.util.Iterator;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IMethodBinding;

public class EnumConstantEntry extends MethodSignature
{
public EnumConstantEntry(EnumConstantDeclaration declaration)
{
	this.declaration = declaration;
    
	// Arguments are wrapped in source order, and addArgument appends after them.
	for(Iterator it = declaration.arguments().iterator(); it.hasNext();)
		elements.add(new ExpressionSource((Expression)it.next()));		
}

public EnumConstantDeclaration getDeclaration()
{
	return declaration;
}

public boolean addArgument(Expression argument)
{
	return elements.add(new ExpressionSource(argument));
}

public ExpressionSource[] getArguments()
{
	return (ExpressionSource[]) elements.toArray(new ExpressionSource[elements.size()]);
}
/**
 * Computed on the first successful call and then cached. When the binding, its Java element or the
 * signature is unavailable, the result is null and the next call tries again. For a constructor
 * Color(int) the value is "Color(I)V".
 */
public String getSignature()
{
	if (signature == null)
	{
		IMethodBinding constructorBinding = declaration.resolveConstructorBinding();
		
		if (constructorBinding != null)
		{
			try
			{				
				IJavaElement javaElement = constructorBinding.getJavaElement();

				if (javaElement != null && (javaElement instanceof IMethod && javaElement.exists()))
				{
					try 
					{
						String signa = javaElement.getElementName() + ((IMethod) javaElement).getSignature();
						signature = signa;
					}
					catch (JavaModelException e) 
					{
						
						e.printStackTrace();
					}
				}
			}
			catch (Exception e) 
			{
			}
		}	
	}
	
	return signature;  
}

//
// Member Data
//

public EnumConstantDeclaration declaration;
}

//
// End of File
//
