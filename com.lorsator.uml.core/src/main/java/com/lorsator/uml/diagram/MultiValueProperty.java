package com.lorsator.uml.diagram;

/**
 * Property holding several values
 */
public interface MultiValueProperty extends DelegateModelMarker
{
    /**
     * Return the values of this property
     */
    String[] getValues();

    /**
     * Add the specified value to this property
     */
    void addValue(String newValue);
}
