package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Library Description</b></em>'.
 * All features are inherited from {@link PropertyDescriptionImpl}.
 */
public class LibraryDescriptionImpl extends PropertyDescriptionImpl implements LibraryDescription {

    /**
     * Features are inherited from PropertyDescriptionImpl; only the class reported to reflection
     * differs, so instances are told apart by this EClass.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getLibraryDescriptionClass();
    }

    /**
     * Feature IDs 0 to 8 map one to one onto the inherited getters; any other ID falls through to
     * dynamic lookup.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getDescription();
            case 1:
                return getCategory();
            case 2:
                return getKeywords();
            case 3:
                return getProvider();
            case 4:
                return getExportPackage();
            case 5:
                // The primitive is boxed so that reflective callers always receive an Object,
                // never a bare boolean.
                return isImportPackage() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getLibraryDir();
            case 7:
                return getOutputLibrary();
            case 8:
                return getTransformClass();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Null-safe test: when the default is null, any non-null value counts as set;
                // otherwise it is set only if it differs by equals.
                return DEFAULT_DESCRIPTION == null ? description != null : !DEFAULT_DESCRIPTION.equals(description);
            case 1:
                return DEFAULT_CATEGORY == null ? category != null : !DEFAULT_CATEGORY.equals(category);
            case 2:
                return DEFAULT_KEYWORDS == null ? keywords != null : !DEFAULT_KEYWORDS.equals(keywords);
            case 3:
                return DEFAULT_PROVIDER == null ? provider != null : !DEFAULT_PROVIDER.equals(provider);
            case 4:
                return DEFAULT_EXPORT_PACKAGE == null ? exportPackage != null : !DEFAULT_EXPORT_PACKAGE.equals(exportPackage);
            case 5:
                // The default for import package is true, the value restored by eUnset, so only
                // false counts as set.
                return importPackage != true;
            case 6:
                return DEFAULT_LIBRARY_DIR == null ? libraryDir != null : !DEFAULT_LIBRARY_DIR.equals(libraryDir);
            case 7:
                // Compared by identity, which relies on each enumerator literal being one shared
                // instance.
                return outputLibrary != DEFAULT_OUTPUT_LIBRARY;
            case 8:
                return DEFAULT_TRANSFORM_CLASS == null ? transformClass != null : !DEFAULT_TRANSFORM_CLASS.equals(transformClass);
        }
        return eDynamicIsSet(eFeature);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription((String)newValue);
                return;
            case 1:
                setCategory((String)newValue);
                return;
            case 2:
                setKeywords((String)newValue);
                return;
            case 3:
                setProvider((String)newValue);
                return;
            case 4:
                setExportPackage((String)newValue);
                return;
            case 5:
                // The value must be a non-null Boolean; null or another type fails on the cast or
                // unboxing.
                setImportPackage(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setLibraryDir((String)newValue);
                return;
            case 7:
                setOutputLibrary((LibraryKind)newValue);
                return;
            case 8:
                setTransformClass((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription(DEFAULT_DESCRIPTION);
                return;
            case 1:
                setCategory(DEFAULT_CATEGORY);
                return;
            case 2:
                setKeywords(DEFAULT_KEYWORDS);
                return;
            case 3:
                setProvider(DEFAULT_PROVIDER);
                return;
            case 4:
                setExportPackage(DEFAULT_EXPORT_PACKAGE);
                return;
            case 5:
                // Must stay true to agree with the eIsSet test for this feature.
                setImportPackage(true);
                return;
            case 6:
                setLibraryDir(DEFAULT_LIBRARY_DIR);
                return;
            case 7:
                setOutputLibrary(DEFAULT_OUTPUT_LIBRARY);
                return;
            case 8:
                setTransformClass(DEFAULT_TRANSFORM_CLASS);
                return;
        }
        eDynamicUnset(eFeature);
    }

}
