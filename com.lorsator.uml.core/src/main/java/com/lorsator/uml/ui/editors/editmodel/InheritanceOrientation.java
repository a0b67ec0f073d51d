/*
 * Fixed set of four layout directions for inheritance, built on the EMF enumerator base so each
 * constant carries an int value and a name. Lookups go from a name or from a value back to the
 * shared constant and return null when nothing matches.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class InheritanceOrientation
extends AbstractEnumerator 
{

    public static final int VALUE_TOP_DOWN = 0;

    public static final int VALUE_LEFT_RIGHT = 1;

    public static final int VALUE_DOWN_TOP = 2;

    public static final int VALUE_RIGHT_LEFT = 3;

    private InheritanceOrientation(int value, String name) {
        super(value, name);
    }

    public static final InheritanceOrientation TOP_DOWN = new InheritanceOrientation(
        VALUE_TOP_DOWN, "TopDown");

    public static final InheritanceOrientation LEFT_RIGHT = new InheritanceOrientation(
        VALUE_LEFT_RIGHT, "LeftRight");

    public static final InheritanceOrientation DOWN_TOP = new InheritanceOrientation(
        VALUE_DOWN_TOP, "DownTop");

    public static final InheritanceOrientation RIGHT_LEFT = new InheritanceOrientation(
        VALUE_RIGHT_LEFT, "RightLeft");

    /**
     * Order matches the values 0 to 3, so a constant's index here equals its value; getByName
     * scans this array in that order.
     */
    private static final InheritanceOrientation[] ORIENTATIONS = {
        TOP_DOWN, LEFT_RIGHT, DOWN_TOP, RIGHT_LEFT, 
    };

    /**
     * Read-only view over the same array; any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static final List ORIENTATION_LIST = Collections
        .unmodifiableList(Arrays.asList(ORIENTATIONS));

    /**
     * Compares each constant's name exactly and case-sensitively, so "LeftRight" gives LEFT_RIGHT
     * but "leftright" or null gives null.
     */
    public static InheritanceOrientation getByName(String string) {
        for (int index = 0; index < ORIENTATIONS.length; ++index) {
            InheritanceOrientation enumera = ORIENTATIONS[index];
            if (enumera.toString().equals(string)) {
                return enumera;
            }
        }
        return null;
    }

    /**
     * An int outside 0 to 3 matches no case and falls through to return null.
     */
    public static InheritanceOrientation getByValue(int value) {
        switch (value) {
            case VALUE_TOP_DOWN:
                return TOP_DOWN;

            case VALUE_LEFT_RIGHT:
                return LEFT_RIGHT;

            case VALUE_DOWN_TOP:
                return DOWN_TOP;

            case VALUE_RIGHT_LEFT:
                return RIGHT_LEFT;

        }
        return null;
    }

}
