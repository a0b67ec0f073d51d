/*
 * A tree node with a name, an int kind, a parent link and a small property map held in two
 * parallel arrays. The child list keeps parent links in step: adding a child sets its parent to
 * this node and removing it clears it, while bulk add, remove and retain are refused.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ModelElement
{
/**
 * Adding anything other than a ModelElement throws ClassCastException before the list changes.
 * set, clear and removal through an iterator are not overridden and leave parent links as they
 * were.
 */
private class MyArrayList extends ArrayList
{
	private static final long serialVersionUID = 1L;

	public void add(int i, Object o)
	{
		((ModelElement) o).setParent(ModelElement.this);
		super.add(i,o);
	}
	
	public boolean add(Object o)
	{
		((ModelElement) o).setParent(ModelElement.this);
		return super.add(o);
	}
	
	public boolean addAll(Collection c)
	{
		throw new UnsupportedOperationException();
	}
	
	public boolean addAll(int i, Collection c)
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * An out-of-range index throws from get before any parent link changes.
	 */
	public Object remove(int i)
	{
		ModelElement me = (ModelElement)get(i);
		
		if (me != null)
			me.setParent((ModelElement)null);
					
		return super.remove(i);
	}
	
	/**
	 * Clears the parent of o even when o is not in this list.
	 */
	public boolean remove(Object o)
	{
		((ModelElement)o).setParent((ModelElement)null);
		return super.remove(o);
	}
	
	public boolean removeAll(Collection c)
	{
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection c)
	{
		throw new UnsupportedOperationException();
	}
}

public ModelElement()
{
}

public ModelElement(int kind)
{
	this.kind = kind;
}

/**
 * Returns the first child whose name equals the argument; children with null names never match.
 */
public ModelElement findChild(String name)
{
	if (name == null)
		return null;

	for (Iterator it = getChildren().iterator(); it.hasNext();)
	{
		ModelElement me = (ModelElement) it.next();

		if (name.equals(me.getName()))
			return me;
	}

	return null;
}

public List getChildren()
{
	return children;
}

/**
 * A null value removes the entry, so stored values are never null and getProperty's null always
 * means absent. Both arrays grow or shrink by exactly one per call. Removing "b" from [a, b, c]
 * finds idx 1, copies [a], then copies one entry from index 2, giving [a, c].
 */
public void setProperty(String name, Object value)
{
	if (value == null)
	{
		if (propertyNames == null)
			return;
			
		int idx = 0;
		
		for (; idx < propertyNames.length; idx++)
		{
			if (propertyNames[idx].equals(name))
				break;
		}
		
		if (idx == propertyNames.length)
			return;
		
		// Removing the last entry resets both arrays to null, the same state as a new element.
		if (propertyNames.length == 1)
		{
			propertyNames = null;
			propertyValues = null;
		}
		else
		{
			String[] newNames = new String[propertyNames.length - 1];
			Object[] newValues = new Object[propertyValues.length - 1];
			
			System.arraycopy(propertyNames,0,newNames,0,idx);
			System.arraycopy(propertyNames,idx + 1,newNames,idx,newNames.length - idx);
			System.arraycopy(propertyValues,0,newValues,0,idx);
			System.arraycopy(propertyValues,idx + 1,newValues,idx,newValues.length - idx);
			
			propertyNames = newNames;
			propertyValues = newValues;
		}
		
		return;
	}
	
	if (propertyNames == null)
	{
		propertyNames = new String[] {name};
		propertyValues = new Object[] {value};
		return;
	}
	
	// An existing name keeps its position and only its value is replaced.
	for (int idx = 0; idx < propertyNames.length; idx++)
	{
		if (propertyNames[idx].equals(name))
		{
			propertyValues[idx] = value;
			return;
		}
	}
	
	// A new name is appended at the end, so properties keep insertion order.
	String[] newNames = new String[propertyNames.length + 1];
	Object[] newValues = new Object[propertyValues.length + 1];
	
	System.arraycopy(propertyNames,0,newNames,0,propertyNames.length);
	System.arraycopy(propertyValues,0,newValues,0,propertyValues.length);
	
	newNames[propertyNames.length] = name;
	newValues[propertyValues.length] = value;
	
	propertyNames = newNames;
	propertyValues = newValues;
}

public Object getProperty(String name)
{
	if (propertyNames == null)
		return null;
		
	for (int idx = 0; idx < propertyNames.length; idx++)
	{
		if (propertyNames[idx].equals(name))
			return propertyValues[idx];
	}
	
	return null;
}

public void setName(String name)
{
	this.name = name;
}

public String getName()
{
	return name;
}

public void setParent(ModelElement parent)
{
	this.parent = parent;
}

public ModelElement getParent()
{
	return parent;
}

public int getKind()
{
	return kind;
}

/**
 * Returns the name, which may be null.
 */
public String toString()
{
	return name;
}

//
// Member Data
//

private List children = new MyArrayList();
private ModelElement parent;
private String name;
private String propertyNames[];
private Object propertyValues[];
private int kind;
}

//
// End of File
//
