/*
 * An ArrayList of ConfigItems that refuses an item whose non-null id is already present, found by
 * a linear findById scan. Bulk add, removeAll and retainAll throw UnsupportedOperationException,
 * so items go in one at a time through the checked add.
 */
package com.lorsator.uml.support;

import java.util.ArrayList;
import java.util.Collection;

public class UniqueIdList extends ArrayList
{
    private static final long serialVersionUID = 1L;
    
    public UniqueIdList(int size)
    {
        super(size);
    }
    
    @Override
    public void add(int index, Object o)
    {
        // An element that is not a ConfigItem throws ClassCastException before anything is
        // inserted.
        ConfigItem item = (ConfigItem)o;
        
        size();
        // Items with a null id are always accepted, any number of them.
        if(item.getId() != null)
        {
            if(findById(item.getId()) != null)
            {
                throw new IllegalArgumentException("Id '" + item.getId() + "' already used");
            }
        }
        
        super.add(index, o);
    }
    
    @Override
    public boolean add(Object o) 
    {
        // Goes through the indexed add so that the id check applies here too.
        add(size(), o);
        return true;
    }

    @Override
    public boolean addAll(Collection c) 
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection c) 
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the first match in list order. A null id returns null, because items without an id
     * are skipped and equals(null) is false.
     */
    public ConfigItem findById(String id)
    {
        ConfigItem item;
        int size = size();
        for(int i = 0; i < size; i ++)
        {
            item = (ConfigItem)get(i);
            // items without an id may be in the list
            if(item.getId() != null && item.getId().equals(id))
            {
                return item;
            }
        }
        
        return null;
    }
    
    @Override
    public Object remove(int index)
    {
        // Removing an item frees its id for reuse.
        return super.remove(index);
    }
    
    @Override
    public boolean remove(Object o)
    {
        return super.remove(o);
    }

    @Override
    public boolean removeAll(Collection c)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection c)
    {
        throw new UnsupportedOperationException();
    }
    
}
