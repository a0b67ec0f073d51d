/*
 * Gives a Hashtable from id to ModelElementEntry its own type, adding no behavior.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;

/**
 * The model elements of a conversion, by id.
 */
public class ElementRegistry extends Hashtable<String, ModelElementEntry>
{
    private static final long serialVersionUID = 1L;
}
