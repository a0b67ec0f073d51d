package com.lorsator.common.comparaison;

import java.util.Arrays;

/**
 * Both null counts as equal, one null as unequal. An array is never equal to a non-array. Two
 * arrays are compared element by element with equals(), one level deep.
 */
public class DataComparator
{
    public static boolean areEqual(Object o1, Object o2)
    {
    	if (o1 == null && o2 == null) return true;
    	if ((o1 == null && o2 != null) || (o1 != null && o2 == null)) return false;
    	
    	if (!o1.getClass().isArray() && !o2.getClass().isArray()) return o1.equals(o2);
    	
    	if (o1.getClass().isArray() && o2.getClass().isArray())
    	{
    		return Arrays.equals((Object[])o1, (Object[])o2);
    	}
    	return false;
    }
}
