package com.lorsator.uml.diagram;

/**
 * Filter over elements of type T. Returning true keeps the element.
 */
public interface ControlFilterOptions<T> 
{
    /**
     * Returns whether the given element is accepted.
     */
    boolean accept(T element);
}
