/*
 * Holds CodeOutlineNode items in insertion order and rejects a second item whose label exactly
 * equals an existing one by throwing GenerationException. Lookup by name ignores case, so labels
 * that differ only in case can both be stored, and findByName returns the first of them.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NamedItemList
{
	private List items = new ArrayList();

	public NamedItemList()
	{
		super();
	}

	/**
	 * @param list
	 * @throws GenerationException if duplicate name encountered.
	 */
	public void addAll(ArrayList list) throws GenerationException
	{
		// Items are added one at a time, so a duplicate stops the loop partway and the items added
		// before it stay in the list.
		for (Iterator i = list.iterator(); i.hasNext();)
		{
			CodeOutlineNode cn = (CodeOutlineNode) i.next();
			addItem(cn);
		}
	}
	/**
	 * @param cn
	 * @throws GenerationException if duplicate name encountered.
	 */
	public boolean addItem(CodeOutlineNode cn) throws GenerationException
	{
		// Every add scans the whole list, so adding n items costs about n²/2 label comparisons.
		for (Iterator i = items.iterator(); i.hasNext();)
		{
			CodeOutlineNode codeOutlineNode = (CodeOutlineNode) i.next();
			if (codeOutlineNode.getLabel().equals(cn.getLabel()))
			{
				throw new GenerationException("Duplicate name: " + cn.getLabel());
			}
		}
		return items.add(cn);
	}

	public void clear()
	{
		items.clear();
	}

	/**
	 * Find item by name, case-insensitive
	 * @param name not null
	 * @return matching item or null
	 *
	 */
	public CodeOutlineNode findByName(String name)
	{
		// A null name is rejected outright rather than treated as no match.
		if (name == null)
		{
			throw new IllegalArgumentException();
		}

		for (Iterator i = items.iterator(); i.hasNext();)
		{
			CodeOutlineNode codeOutlineNode = (CodeOutlineNode) i.next();
			if (name.equalsIgnoreCase(codeOutlineNode.getLabel()))
			{
				return codeOutlineNode;
			}
		}
		return null;
	}

	public CodeOutlineNode get(int index)
	{
		return (CodeOutlineNode)items.get(index);
	}

	public void remove(CodeOutlineNode cn)
	{
		items.remove(cn);
	}

	public int size()
	{
		return items.size();
	}

	public CodeOutlineNode[] toArray()
	{
		return (CodeOutlineNode[]) items.toArray(new CodeOutlineNode[items.size()]);
	}
}
