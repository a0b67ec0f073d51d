/*
 * Statement base class that carries a location and a line number; equality depends on location
 * alone.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IStatement;

public abstract class LocatedStatement implements IStatement
{
	public int location;
	
	/**
	 * Stays -1 until setLineNo is called.
	 */
	public int lineNo = -1;
	
	public int getLocation()
	{
		return location;
	}
	
	public void setLocation(int location)
	{
		this.location = location;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Two LocatedStatement objects, of any subclasses, are equal when their locations match,
		// even if their line numbers differ.
		if(obj instanceof LocatedStatement)
			if(getLocation() == ((LocatedStatement)obj).getLocation())
				return true;
			else
				return false;
		else 
			return false;
	}

	public int getLineNo()
	{
		return lineNo;
	}

	public void setLineNo(int lineNo)
	{
		this.lineNo = lineNo;
	}
	
}
