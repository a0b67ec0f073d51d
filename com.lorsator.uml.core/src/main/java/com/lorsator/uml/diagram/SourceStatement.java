/*
 * Base for statements carrying a source location and a line number; two statements are equal when
 * their locations match.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IStatement;

public abstract class SourceStatement implements IStatement
{
	public int location;
	/**
	 * -1 stands for no line number set yet.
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
	
	public boolean equals(Object obj)
	{
		if (obj instanceof SourceStatement)
			return getLocation()==((SourceStatement)obj).getLocation();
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
