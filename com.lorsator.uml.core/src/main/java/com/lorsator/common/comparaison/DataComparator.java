/*
 * Compares two values for equality, treating two nulls as equal and comparing arrays by their
 * elements instead of by identity; two non-array values are compared with the first value's
 * equals.
 */
package com.lorsator.common.comparaison;

import java.lang.reflect.Array;
import java.util.Arrays;

public class DataComparator
{
    public static boolean areEqual(Object o1, Object o2)
    {
    	if (o1 == null && o2 == null) return true;
    	if ((o1 == null && o2 != null) || (o1 != null && o2 == null)) return false;
    	
    	if (!o1.getClass().isArray() && !o2.getClass().isArray()) return o1.equals(o2);
    	
    	if (o1.getClass().isArray() && o2.getClass().isArray())
    	{
    		if (o1 instanceof Object[] && o2 instanceof Object[])
    			return Arrays.equals((Object[])o1, (Object[])o2);
    		// Reached for primitive arrays or a mix of primitive and object arrays; int[]{1,2}
    		// against long[]{1,2} gives false because a boxed Integer never equals a Long.
    		return arrayElementsEqual(o1, o2);
    	}
    	return false;
    }

    private static boolean arrayElementsEqual(Object a1, Object a2)
    {
    	int length = Array.getLength(a1);
    	if (length != Array.getLength(a2)) return false;
    	for (int i = 0; i < length; i++)
    	{
    		Object e1 = Array.get(a1, i);
    		Object e2 = Array.get(a2, i);
    		if (e1 == null ? e2 != null : !e1.equals(e2)) return false;
    	}
    	return true;
    }
}
