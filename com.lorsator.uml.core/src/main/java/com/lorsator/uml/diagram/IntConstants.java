/*
 * Exposes the integer constants zero, one and two under generic names.
 */
package com.lorsator.uml.diagram;

public interface IntConstants {
    int value0 = 0;
    int value1 = 1;
    int value2 = 2;
}
