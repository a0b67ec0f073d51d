/*
 * Declares an empty type with no state or behaviour of its own.
 */
package com.pelteno.uml2;

public class TaggedValue {

}
