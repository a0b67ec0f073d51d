/*
 * Supplies a JFace structured viewer's elements from its input: an EnumConstantEntry yields its
 * element collection as an array, arrays pass through, collections are converted, and any other
 * input gives null. It holds no state, so the shared INSTANCE serves every viewer.
 */
package com.lorsator.uml.support;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ElementContentProvider2 implements IStructuredContentProvider
{
    public static ElementContentProvider2 INSTANCE= new ElementContentProvider2();


    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }

    public Object[] getElements(Object inputElement)
    {
        if( inputElement instanceof EnumConstantEntry)
        {
            Collection e = ((EnumConstantEntry) inputElement).getElements();
            return e.toArray();
        }
        if( inputElement instanceof Object[])
            return (Object[])inputElement;
        if(inputElement instanceof Collection)
            return ((Collection) inputElement).toArray();
        return null;
    }

}
