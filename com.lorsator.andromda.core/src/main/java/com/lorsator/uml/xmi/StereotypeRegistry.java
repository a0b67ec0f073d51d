/*
 * Gives a Hashtable from id to AppliedStereotype its own type, adding no behavior.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;

/**
 * The stereotype applications of a conversion, by id.
 */
public class StereotypeRegistry extends Hashtable<String, AppliedStereotype>
{
    private static final long serialVersionUID = 1L;
}
