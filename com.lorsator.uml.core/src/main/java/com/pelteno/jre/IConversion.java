/*
 * Declares a type with no members and no super-interface.
 */
package com.pelteno.jre;

public interface IConversion {
}
