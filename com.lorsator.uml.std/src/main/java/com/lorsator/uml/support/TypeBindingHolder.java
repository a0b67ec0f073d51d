/*
 * Pairs a name with a JDT type binding; the fields are public as well as exposed through setters,
 * so either route can change them.
 */
package com.lorsator.uml.support;

import org.eclipse.jdt.core.dom.ITypeBinding;

public class TypeBindingHolder
{
    public String name;
    public ITypeBinding binding;
    
    public void setName(String name)
    {
        this.name = name;
    }
    public String getName()
    {
        return name;
    }
    public void setBinding(ITypeBinding binding)
    {
        this.binding = binding;
    }
    public ITypeBinding getBinding()
    {
        return binding;
    }
}
