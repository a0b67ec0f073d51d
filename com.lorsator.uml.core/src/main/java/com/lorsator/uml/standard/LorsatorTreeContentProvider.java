/*
 * Base tree content provider in which every tree question is answered from the subclass's
 * getChildren, which subclasses must supply along with getParent.
 */
package com.lorsator.uml.standard;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public abstract class LorsatorTreeContentProvider 
implements ITreeContentProvider
{
    /**
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
     */
    public Object[] getElements(Object input)
    {
        // The roots shown for an input are simply the input's children.
        return getChildren(input);
    }
    
    /**
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {
    }
    
    /**
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(Object)
     */
    public boolean hasChildren(Object element)
    {
        // Computes the full child array just to test it; null and an empty array both mean a leaf.
        Object[] result = getChildren(element);
        if (result == null)
        {
            return false;
        }
        else if (result.length > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
}
