/*
 * Collects values under unique keys, either given by the caller or numbered automatically from a
 * counter, and compares two holders by their key sets and then value by value through
 * DataComparator, so array values compare by content.
 */
package com.lorsator.common.comparaison;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DataHolder
{
    private boolean autoKeyUsed = false;
    public int keyCounter = 0;
    
    public Map entries = new HashMap();

    public void put(Object key, Object value)
    {
        // Keys are never replaced; a duplicate throws, and that includes an explicit Integer key
        // equal to a number the counter later hands out.
        if (entries.containsKey(key)) throw new IllegalArgumentException("Key '" + key + "' already entred");
        entries.put(key,value);
    }
    
    public void add(Object value)
    {
        // The counter advances before put runs, so a failed put still uses up that number and
        // leaves autoKeyUsed unchanged.
        put(nextKey(), value);
        autoKeyUsed = true;
    }
    
    public void putInt(Object key, int info)
    {
        put(key, new Integer(info));
    }
    
    public void addInt(int info)
    {
        putInt(nextKey(), info);
        autoKeyUsed = true;    
    }
    
    public void putBoolean(Object key, boolean info)
    {
        put(key, new Boolean(info));
    }
    
    public void addBoolean(boolean info)
    {
        putBoolean(nextKey(),info);
        autoKeyUsed = true;
    }
    
    public Object nextKey()
    {
        // Yields 0, 1, 2 on successive calls while keyCounter is not changed from outside.
        return new Integer(keyCounter++);
    }
    
    public boolean getAutoKeyUsed()
    {
        return autoKeyUsed;
    }
    
    public boolean equals(Object o)
    {
        DataHolder dataHolder = (DataHolder) o;
        Set keys = entries.keySet();
        
        if (!keys.equals(dataHolder.entries.keySet())) return false; 
        
        for (Iterator iter = keys.iterator(); iter.hasNext();)
        {
            Object key = iter.next();
            
            if (!DataComparator.areEqual(entries.get(key), dataHolder.entries.get(key)))
            {
                return false;
            }
        }
        return true;
    }
    
    public String toString()
    {
        return entries.toString();
    }
    
}
