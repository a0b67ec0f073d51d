/*
 * Supplies viewer elements: a ModelElementWrapper input yields its getAllProfiles collection as an
 * array, and any other input falls back to the inherited tree provider; INSTANCE is shared.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.ui.contentProvider.DefaultTreeContentProvider;

import org.eclipse.jface.viewers.IStructuredContentProvider;

public class ElementContentProvider extends DefaultTreeContentProvider implements IStructuredContentProvider
{

	public static final ElementContentProvider INSTANCE = new ElementContentProvider();

	@Override
    public Object[] getElements(Object source)
	{
		if (source instanceof ModelElementWrapper)
		{
			return ((ModelElementWrapper)source).getAllProfiles().toArray();
		}
		else
			return super.getElements(source);
	}
}
