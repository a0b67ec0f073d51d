/*
 * Five placement values, top, bottom, left, right and center, held as EMF enumerator constants
 * with int values 0 to 4 and lower-case names; HyperLinkEditModel takes one as its anchor
 * location.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class Location
extends AbstractEnumerator 
{

    public static final int VALUE_TOP = 0;

    public static final int VALUE_BOTTOM = 1;

    public static final int VALUE_LEFT = 2;

    public static final int VALUE_RIGHT = 3;

    public static final int VALUE_CENTER = 4;

    private Location(int value, String name) {
        super(value, name);
    }

    public static final Location TOP = new Location(VALUE_TOP, "top");

    public static final Location BOTTOM = new Location(VALUE_BOTTOM, "bottom");

    public static final Location LEFT = new Location(VALUE_LEFT, "left");

    public static final Location RIGHT = new Location(VALUE_RIGHT, "right");

    public static final Location CENTER = new Location(VALUE_CENTER, "center");

    /**
     * Order matches the values, so LOCATIONS[2] is LEFT and LOCATIONS[4] is CENTER.
     */
    private static final Location[] LOCATIONS = {
        TOP, BOTTOM, LEFT, RIGHT, CENTER, 
    };

    /**
     * Unmodifiable list view backed by the array, in the same order.
     */
    public static final List LOCATION_LIST = Collections
        .unmodifiableList(Arrays.asList(LOCATIONS));

    /**
     * Exact, case-sensitive match on the name: "center" finds CENTER, while "Center" or null
     * returns null.
     */
    public static Location getByName(String string) {
        for (int index = 0; index < LOCATIONS.length; ++index) {
            Location enumera = LOCATIONS[index];
            if (enumera.toString().equals(string)) {
                return enumera;
            }
        }
        return null;
    }

    /**
     * Values outside 0 to 4 are matched by no case and return null.
     */
    public static Location getByValue(int value) {
        switch (value) {
            case VALUE_TOP:
                return TOP;

            case VALUE_BOTTOM:
                return BOTTOM;

            case VALUE_LEFT:
                return LEFT;

            case VALUE_RIGHT:
                return RIGHT;

            case VALUE_CENTER:
                return CENTER;

        }
        return null;
    }

}
