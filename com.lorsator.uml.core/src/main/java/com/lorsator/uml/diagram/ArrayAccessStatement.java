/*
 * Represents an array element access as a statement node. It holds the array value and the index
 * value, which are set through the setters, and renders them as container[index]. Both
 * constructors only forward to ArrayValue.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IArrayElement;
import com.pelteno.jre.statement.IValue;

public class ArrayAccessStatement extends ArrayValue implements IArrayElement 
{
	public IValue container;
	public IValue indexContainer;
	
	public ArrayAccessStatement(String aSignature, IValue[] allValues) 
	{
		super(aSignature, allValues);
	}
	
	public ArrayAccessStatement(int aDim, int aSize, String aBaseSignature) 
	{
		super(aDim, aSize, aBaseSignature);
	}

	public IValue getContainer() 
	{
		return container;
	}

	@Override
	public int getStatementType() 
	{
		return 25;
	}

	@Override
	public boolean isEmpty() 
	{
		return false;
	}

	@Override
	public String toString()
	{
		StringBuffer aOut = new StringBuffer();
		// Either part may be null, and a missing part is skipped, so an access with neither part
		// set prints as "[]".
		if(container != null)
			aOut.append(container.toString());
		aOut.append("[");
		if(indexContainer != null)
			aOut.append(indexContainer.toString());
		aOut.append("]");
		return aOut.toString();
	}

	public IValue getIndexContainer() 
	{
		return indexContainer;
	}

	public void setContainer(IValue newContainer) 
	{
		container = newContainer;
	}

	public void setIndexContainer(IValue newContainer) 
	{
		indexContainer = newContainer;
	}

}
