package com.lorsator.uml.exchange.impl;

import com.lorsator.uml.resources.UMLResources;
import com.pelteno.exchange.ISelectionOptionValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Export features.
 */
public class ExportFeature extends AbstractFeature {
    public ExportFeature(int value, String name, Object defaultValue,
            boolean singleValue, boolean canDisable) {
        super(value, name, defaultValue, singleValue, canDisable);
    }

    public ExportFeature(int value, String name, Object defaultValue,
            boolean singleValue, boolean canDisable,
            ISelectionOptionValue selectionOptionValue) {
        super(value, name, defaultValue, singleValue, canDisable,
                selectionOptionValue);
    }

    /**
     * Private, so it is used only by the constants below that keep the base values: a
     * Boolean.FALSE default, single value, can be disabled.
     */
    private ExportFeature(int value, String name) {
        super(value, name);
    }

    /**
     * none id
     */
    public static final int NONE_ID = 0;

    /**
     * none export feature
     */
    public static final ExportFeature NONE = new ExportFeature(
            NONE_ID, "none"); //$NON-NLS-1$

    /**
     * primary id
     */
    public static final int PRIMARY_ID = 1;

    /**
     * primary export features
     */
    public static final ExportFeature PRIMARY = new ExportFeature(
            PRIMARY_ID, UMLResources.getString(1258));

    /**
     * project id
     */
    public static final int PROJECT_ID = 2;

    /**
     * project export feature, valued with the project of the selection
     */
    public static final ExportFeature PROJECT = new ExportFeature(
            PROJECT_ID, UMLResources.getString(1299), "", true, false, //$NON-NLS-1$
            new ISelectionOptionValue() {
                // Takes the project name from the first selected element that is a resource or a
                // Java element. Other elements are skipped, and null is returned when none
                // matches, so the option keeps its previous value. PROJECT is built with
                // canDisable false.
                public Object getValue(IStructuredSelection selection) {
                    Iterator iter = selection.iterator();
                    while (iter.hasNext()) {
                        Object e = iter.next();
                        if (e instanceof IResource) {
                            IResource resource = (IResource) e;
                            return resource.getProject().getName();
                        } else if (e instanceof IJavaElement) {
                            IJavaElement java = (IJavaElement) e;
                            return java.getJavaProject().getProject().getName();
                        }
                    }
                    return null;
                }
            });

    /**
     * secondary class id
     */
    public static final int SECONDARY_ID = 3;

    /**
     * secondary class export features
     */
    public static final ExportFeature SECONDARY = new ExportFeature(
            SECONDARY_ID, UMLResources.getString(1320));

    /**
     * package dependency id
     */
    public static final int PACKAGE_DEPENDENCY_ID = 4;

    /**
     * package dependency export features
     */
    public static final ExportFeature PACKAGE_DEPENDENCY = new ExportFeature(
            PACKAGE_DEPENDENCY_ID, UMLResources.getString(1259));

    /**
     * class dependency id
     */
    public static final int CLASS_DEPENDENCY_ID = 5;

    /**
     * class dependency export features
     */
    public static final ExportFeature CLASS_DEPENDENCY = new ExportFeature(
            CLASS_DEPENDENCY_ID, UMLResources.getString(1260));

    /**
     * all profiles id
     */
    public static final int EXPORT_ALL_PROFILES_ID = 6;

    /**
     * export feature that keeps every applied profile in the exported model, not only the
     * standard ones
     */
    public static final ExportFeature EXPORT_ALL_PROFILES = new ExportFeature(
            EXPORT_ALL_PROFILES_ID, "exportAllProfiles"); //$NON-NLS-1$

    /**
     * flat packages id
     */
    public static final int FLAT_PACKAGES_ID = 7;

    /**
     * export feature that leaves packages at the top level under their dotted names instead of
     * nesting them
     */
    public static final ExportFeature FLAT_PACKAGES = new ExportFeature(
            FLAT_PACKAGES_ID, "flatPackages"); //$NON-NLS-1$

    /**
     * the features array variable
     */
    private static final ExportFeature[] FEATURE_ARRAY = new ExportFeature[] {
            NONE, PRIMARY, PROJECT, SECONDARY, PACKAGE_DEPENDENCY,
            CLASS_DEPENDENCY, EXPORT_ALL_PROFILES, FLAT_PACKAGES };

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
    public static ExportFeature findByName(String name) {
        // Matches on toString, the feature name. For every constant but NONE that name comes from
        // UMLResources, so the argument must be obtained the same way. The first match wins, and
        // null is returned when nothing matches.
        for (int index = 0; index < FEATURE_ARRAY.length; index++) {
            ExportFeature feature = FEATURE_ARRAY[index];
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
    public static ExportFeature findById(int id) {
        // Unknown ids give null. Each case must match the value passed to its constant's
        // constructor, and FEATURE_ARRAY must list the same constants. Adding a feature means
        // updating the id, the constant, the array and this switch together.
        switch (id) {
            case NONE_ID:
                return NONE;
            case PRIMARY_ID:
                return PRIMARY;
            case PROJECT_ID:
                return PROJECT;
            case SECONDARY_ID:
                return SECONDARY;
            case PACKAGE_DEPENDENCY_ID:
                return PACKAGE_DEPENDENCY;
            case CLASS_DEPENDENCY_ID:
                return CLASS_DEPENDENCY;
            case EXPORT_ALL_PROFILES_ID:
                return EXPORT_ALL_PROFILES;
            case FLAT_PACKAGES_ID:
                return FLAT_PACKAGES;
            default:
                return null;
        }
    }
}
