/*
 * Fixed set of five kinds an interface model can take, each an EMF enumerator constant with an int
 * value from 0 to 4 and a lower-case name. Constants are found again by name or by value, and the
 * public list gives them in value order.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class InterfaceKind
extends AbstractEnumerator
{

    public static final int VALUE_CLASSIFIER = 0;

    public static final int VALUE_PROVIDER = 1;

    public static final int VALUE_REQUIRED = 2;

    public static final int VALUE_CONNECTION = 3;

    public static final int VALUE_ORPHAN = 4;

    private InterfaceKind(int value, String name) {
        super(value, name);
    }

    public static final InterfaceKind CLASSIFIER = new InterfaceKind(
        VALUE_CLASSIFIER, "classifier");

    public static final InterfaceKind PROVIDER = new InterfaceKind(
        VALUE_PROVIDER, "provider");

    public static final InterfaceKind REQUIRED = new InterfaceKind(
        VALUE_REQUIRED, "required");

    public static final InterfaceKind CONNECTION = new InterfaceKind(
        VALUE_CONNECTION, "connection");

    public static final InterfaceKind ORPHAN = new InterfaceKind(
        VALUE_ORPHAN, "orphan");

    /**
     * Kept in value order, so KINDS[v] is the constant whose value is v for every v from 0 to 4.
     */
    private static final InterfaceKind[] KINDS = {
        CLASSIFIER, PROVIDER, REQUIRED, CONNECTION, ORPHAN, 
    };

    /**
     * Unmodifiable view of KINDS; callers can iterate over it but not add, remove or replace
     * entries.
     */
    public static final List KIND_LIST = Collections
        .unmodifiableList(Arrays.asList(KINDS));

    /**
     * Linear scan over KINDS by enumerator name; names are lower case, so "provider" returns
     * PROVIDER while "Provider" returns null, and so does a null argument.
     */
    public static InterfaceKind getByName(String string) {
        for (int index = 0; index < KINDS.length; ++index) {
            InterfaceKind enumera = KINDS[index];
            if (enumera.toString().equals(string)) {
                return enumera;
            }
        }
        return null;
    }

    /**
     * Values other than 0 to 4, such as 5 or -1, return null rather than a default kind.
     */
    public static InterfaceKind getByValue(int value) {
        switch (value) {
            case VALUE_CLASSIFIER:
                return CLASSIFIER;

            case VALUE_PROVIDER:
                return PROVIDER;

            case VALUE_REQUIRED:
                return REQUIRED;

            case VALUE_CONNECTION:
                return CONNECTION;

            case VALUE_ORPHAN:
                return ORPHAN;

        }
        return null;
    }

}
