/*
 * Orders Java members by the start offset of their source range, so they sort in the order they
 * appear in the file. A non-member argument, or a range that cannot be read, makes the two objects
 * compare equal.
 */
package com.lorsator.uml.util.jdt;

import java.util.Comparator;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Comparator for Java members: sorts elements according to their position in the source code.
 */
public class IMemberSourceRangeSort implements Comparator
{

    /**
     * Shared instance; the comparator holds no state, so one object serves every caller.
     */
    public static IMemberSourceRangeSort instance = new IMemberSourceRangeSort();

    public int compare(Object arg0, Object arg1)
    {
        if (!(arg0 instanceof IMember) || !(arg1 instanceof IMember))
            return 0;

        IMember e1 = (IMember) arg0;
        IMember e2 = (IMember) arg1;

        try
        {
            ISourceRange r1 = e1.getSourceRange();
            ISourceRange r2 = e2.getSourceRange();

            return r1.getOffset() - r2.getOffset();

        }
        catch (JavaModelException ex)
        {
            ex.printStackTrace();
        }

        return 0;
    }
}
