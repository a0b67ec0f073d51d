package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of literals of enumeration 'Edit Model State'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.lorsator.uml.ui.editors.editmodel.EditModelState#getValue <em>
 * Value</em>}</li>
 * <li>{@link com.lorsator.uml.ui.editors.editmodel.EditModelState#getName <em>
 * Name</em>}</li>
 * <li>{@link com.lorsator.uml.ui.editors.editmodel.EditModelState#getLiteral <em>
 * Literal</em>}</li>
 * </ul>
 * </p>
 */
public final class EditModelState extends AbstractEnumerator {
    /**
     * The '<em><b>CREATING</b></em>' literal value.
     */
    public static final int CREATING_VALUE = 0;

    /**
     * The '<em><b>CREATED</b></em>' literal value.
     */
    public static final int CREATED_VALUE = 1;

    /**
     * The '<em><b>ACTIVATING</b></em>' literal value.
     */
    public static final int ACTIVATING_VALUE = 2;

    /**
     * The '<em><b>ACTIVATED</b></em>' literal value.
     */
    public static final int ACTIVATED_VALUE = 3;

    /**
     * The '<em><b>CREATING</b></em>' literal object.
     * @see #CREATING_VALUE
     */
    public static final EditModelState CREATING = new EditModelState(CREATING_VALUE, "Creating");

    /**
     * The '<em><b>CREATED</b></em>' literal object.
     * @see #CREATED_VALUE
     */
    public static final EditModelState CREATED = new EditModelState(CREATED_VALUE, "Created");

    /**
     * The '<em><b>ACTIVATING</b></em>' literal object.
     * @see #ACTIVATING_VALUE
     */
    public static final EditModelState ACTIVATING = new EditModelState(ACTIVATING_VALUE, "Activating");

    /**
     * The '<em><b>ACTIVATED</b></em>' literal object.
     * @see #ACTIVATED_VALUE
     */
    public static final EditModelState ACTIVATED = new EditModelState(ACTIVATED_VALUE, "Activated");

    /**
     * An array of all the '<em><b>Edit Model State</b></em>' enumerators.
     */
    private static final EditModelState[] VALUES_ARRAY = new EditModelState[] {
        CREATING,
        CREATED,
        ACTIVATING,
        ACTIVATED,
    };

    /**
     * A public read-only list of all the '<em><b>Edit Model State</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Edit Model State</b></em>' literal with the specified name.
     */
    public static EditModelState getByName(String name) {
        // Names are mixed case, such as "Creating", so getByName("CREATING") returns null. A null
        // name also returns null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            EditModelState result = VALUES_ARRAY[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Edit Model State</b></em>' literal with the specified literal value.
     */
    public static EditModelState getByValue(int value) {
        // Values 0 to 3 run in order: creating, created, activating, activated. VALUES_ARRAY keeps
        // that same order. Any other value returns null.
        switch (value) {
            case CREATING_VALUE:
                return CREATING;
            case CREATED_VALUE:
                return CREATED;
            case ACTIVATING_VALUE:
                return ACTIVATING;
            case ACTIVATED_VALUE:
                return ACTIVATED;
        }
        return null;
    }

    /**
     * Only this class can construct instances.
     */
    private EditModelState(int value, String name) {
        super(value, name);
    }

} //EditModelState
