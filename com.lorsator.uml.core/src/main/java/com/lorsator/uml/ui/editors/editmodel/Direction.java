package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of literals of enumeration 'Direction'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.lorsator.uml.ui.editors.editmodel.Direction#getValue <em>
 * Value</em>}</li>
 * <li>{@link com.lorsator.uml.ui.editors.editmodel.Direction#getName <em>
 * Name</em>}</li>
 * <li>{@link com.lorsator.uml.ui.editors.editmodel.Direction#getLiteral <em>
 * Literal</em>}</li>
 * </ul>
 * </p>
 */
public final class Direction extends AbstractEnumerator {
    /**
     * The '<em><b>ASCENDING</b></em>' literal value.
     */
    public static final int ASCENDING_VALUE = 1;

    /**
     * The '<em><b>DESCENDING</b></em>' literal value.
     */
    public static final int DESCENDING_VALUE = 10;

    /**
     * The '<em><b>ASCENDING</b></em>' literal object.
     * @see #ASCENDING_VALUE
     */
    public static final Direction ASCENDING = new Direction(ASCENDING_VALUE, "ASCENDING");

    /**
     * The '<em><b>DESCENDING</b></em>' literal object.
     * @see #DESCENDING_VALUE
     */
    public static final Direction DESCENDING = new Direction(DESCENDING_VALUE, "DESCENDING");

    /**
     * An array of all the '<em><b>Direction</b></em>' enumerators.
     */
    private static final Direction[] VALUES_ARRAY = new Direction[] { ASCENDING, DESCENDING, };

    /**
     * A public read-only list of all the '<em><b>Direction</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Direction</b></em>' literal with the specified name.
     */
    public static Direction getByName(String name) {
        // Matches the exact name, "ASCENDING" or "DESCENDING", case-sensitively. Returns null for
        // any other string, including null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            Direction result = VALUES_ARRAY[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Direction</b></em>' literal with the specified literal value.
     */
    public static Direction getByValue(int value) {
        // Values 1 and 10 are not contiguous, so lookup uses a switch instead of an array index.
        // Any other value returns null.
        switch (value) {
        case ASCENDING_VALUE:
            return ASCENDING;
        case DESCENDING_VALUE:
            return DESCENDING;
        }
        return null;
    }

    /**
     * Only this class can construct instances.
     */
    private Direction(int value, String name) {
        super(value, name);
    }

} //Direction
