/*
 * Maps arrays of elements to their display labels through a ValueStringRepresenter, both to list
 * every label and to find an element by its label; both entry points reject a null array or a null
 * representer first.
 */
package com.lorsator.common.view.util;

import com.lorsator.uml.diagram.ValueStringRepresenter;

public class ViewUtilities
{
    public static final Object findByLabel(Object[] elements, ValueStringRepresenter representer, String label)
    {
        checkArguments(elements, representer);
        for (int i = 0; i < elements.length; i++)
        {
            Object current = elements[i];
            String currentLabel = representer.represent(current);
            // Returns the first match in array order; a null label matches an element the
            // representer renders as null, and a null result also means no match.
            if (currentLabel == null  ? label == null : currentLabel.equals(label))
            {
                return current;
            }
        }
        return null;
    }
    
    public static final String[] getLabels(Object[] elements, ValueStringRepresenter representer)
    {
        checkArguments(elements, representer);
        String result[] = new String[elements.length];
        for (int i = 0; i < result.length; i++)
        {
           result[i] = representer.represent(elements[i]);
        }
        return result;
    }
    private static void checkArguments(Object[] elements, ValueStringRepresenter representer)
    {
        if (elements == null || representer == null)
        {
            throw new IllegalArgumentException(elements == null ? "elements can't be null " : representer == null ? " representer can't be null " : "");
        }
    }
}
