/*
 * Defines the fixed set of import options as shared ImportFeature constants. Each pairs an id with
 * a display name drawn from UMLResources, and the visibility and collection-type options also
 * carry a string default such as "private" or a java.util class name. FEATURES exposes them as a
 * read-only list, and findByName and findById map a stored name or id back to the constant,
 * returning null when nothing matches. OptionSetting.createDefaultImportSetting supports and
 * enables every one of them except NONE.
 */
package com.lorsator.uml.exchange.impl;

import com.lorsator.uml.resources.UMLResources;
import com.pelteno.exchange.ISelectionOptionValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Import features.
 */

public class ImportFeature extends AbstractFeature {

    /**
     * Keeps the defaults from AbstractFeature: Boolean.FALSE, single-valued and able to be
     * disabled. NONE, PRIMARY, SECONDARY and TERTIARY are built this way.
     */
    public ImportFeature(int value, String name) {
        super(value, name);
    }

    /**
     * Used for VISIBILITY and the six collection-type options with singleValue and canDisable both
     * false. Their string default is what OptionSetting.getOptionValue returns until a value is
     * set.
     */
    public ImportFeature(int value, String name, Object defaultValue,
            boolean singleValue, boolean canDisable) {
        super(value, name, defaultValue, singleValue, canDisable);
    }

    /**
     * Lets a feature derive its value from the current selection through
     * AbstractFeature.selectionValue.
     */
    public ImportFeature(int value, String name, Object defaultValue,
            boolean singleValue, boolean canDisable,
            ISelectionOptionValue selectionOptionValue) {
        super(value, name, defaultValue, singleValue, canDisable,
                selectionOptionValue);
    }

    /**
     * none id
     */
    public static final int NONE_ID = 0;

    /**
     * none import feature
     */
    public static final ImportFeature NONE = new ImportFeature(
            NONE_ID, "none"); //$NON-NLS-1$

    /**
     * primary id
     */
    public static final int PRIMARY_ID = 1;

    /**
     * primary import features
     */
    public static final ImportFeature PRIMARY = new ImportFeature(
            PRIMARY_ID, UMLResources.getString(1308));

    /**
     * secondary id
     */
    public static final int SECONDARY_ID = 2;

    /**
     * secondary import features
     */
    public static final ImportFeature SECONDARY = new ImportFeature(
            SECONDARY_ID, UMLResources.getString(1309));

    /**
     * visibility id
     */
    public static final int VISIBILITY_ID = 3;

    /**
     * visibility import features
     */
    public static final ImportFeature VISIBILITY = new ImportFeature(
            VISIBILITY_ID, UMLResources.getString(1310),
            "private", false, false); //$NON-NLS-1$

    /**
     * tertiary id
     */
    public static final int TERTIARY_ID = 4;

    /**
     * tertiary import features
     */
    public static final ImportFeature TERTIARY = new ImportFeature(
            TERTIARY_ID, UMLResources.getString(1311));

    /**
     * hashmap id
     */
    public static final int HASHMAP_ID = 5;

    /**
     * hashmap import features
     */
    public static final ImportFeature HASHMAP_TYPE = new ImportFeature(
            HASHMAP_ID, UMLResources.getString(1314),
            HashMap.class.getName(), false, false);

    /**
     * map id
     */
    public static final int MAP_ID = 6;

    /**
     * map import features
     */
    public static final ImportFeature MAP_TYPE = new ImportFeature(
            MAP_ID, UMLResources.getString(1324),
            Map.class.getName(), false, false);

    /**
     * hashset id
     */
    public static final int HASHSET_ID = 7;

    /**
     * hashset import features
     */
    public static final ImportFeature HASHSET_TYPE = new ImportFeature(
            HASHSET_ID, UMLResources.getString(1312),
            HashSet.class.getName(), false, false);

    /**
     * collection id
     */
    public static final int COLLECTION_ID = 8;

    /**
     * collection import features
     */
    public static final ImportFeature COLLECTION_TYPE = new ImportFeature(
            COLLECTION_ID, UMLResources.getString(1322),
            Collection.class.getName(), false, false);

    /**
     * arraylist id
     */
    public static final int ARRAYLIST_ID = 9;

    /**
     * arraylist import features
     */
    public static final ImportFeature ARRAYLIST_TYPE = new ImportFeature(
            ARRAYLIST_ID, UMLResources.getString(1313),
            ArrayList.class.getName(), false, false);

    /**
     * list id
     */
    public static final int LIST_ID = 10;

    /**
     * list import features
     */
    public static final ImportFeature LIST_TYPE = new ImportFeature(
            LIST_ID, UMLResources.getString(1323),
            List.class.getName(), false, false);

    /**
     * the features array variable
     */
    private static final ImportFeature[] FEATURE_ARRAY = new ImportFeature[] {
            NONE, PRIMARY, VISIBILITY, SECONDARY, TERTIARY, HASHMAP_TYPE,
            MAP_TYPE, HASHSET_TYPE, COLLECTION_TYPE, ARRAYLIST_TYPE,
            LIST_TYPE };

    /**
     * collection for features
     */
    public static final List FEATURES = Collections
            .unmodifiableList(Arrays.asList(FEATURE_ARRAY));

    /**
     * Returns the exchange feature according feature name.
     * 
     * @param name
     *            the feature name.
     * @return the feature.
     */
    public static ImportFeature findByName(String name) {
        // Scans in array order comparing toString(), which for an EMF enumerator is its name, so
        // the argument must be the localized display name rather than an id. The first match wins,
        // and a null or unknown name falls through to null.
        for (int index = 0; index < FEATURE_ARRAY.length; index++) {
            ImportFeature feature = FEATURE_ARRAY[index];
            if (feature.toString().equals(name)) {
                return feature;
            }
        }
        return null;
    }

    /**
     * Returns the exchange feature according feature id.
     * 
     * @param id
     *            the feature id.
     * @return the feature.
     */
    public static ImportFeature findById(int id) {
        // A switch is needed because FEATURE_ARRAY is not in id order: SECONDARY (id 2) sits at
        // index 3 and VISIBILITY (id 3) at index 2, so indexing the array by id would return the
        // wrong feature.
        switch (id) {
            case NONE_ID:
                return NONE;
            case PRIMARY_ID:
                return PRIMARY;
            case SECONDARY_ID:
                return SECONDARY;
            case VISIBILITY_ID:
                return VISIBILITY;
            case TERTIARY_ID:
                return TERTIARY;
            case HASHMAP_ID:
                return HASHMAP_TYPE;
            case MAP_ID:
                return MAP_TYPE;
            case HASHSET_ID:
                return HASHSET_TYPE;
            case COLLECTION_ID:
                return COLLECTION_TYPE;
            case ARRAYLIST_ID:
                return ARRAYLIST_TYPE;
            case LIST_ID:
                return LIST_TYPE;
            default:
                // Ids outside 0 to 10 give null rather than an exception, so callers must check
                // the result before use.
                return null;
        }
    }
}
