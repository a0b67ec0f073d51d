package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>Profile Description</b></em>'.
 * All features are inherited from {@link PropertyDescriptionImpl}.
 */
public class ProfileDescriptionImpl extends PropertyDescriptionImpl implements ProfileDescription {

    /**
     * Features are inherited from PropertyDescriptionImpl; this EClass alone tells profile
     * descriptions apart from library descriptions.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getProfileDescriptionClass();
    }

    /**
     * Feature IDs 0 to 8 map onto the inherited getters; unknown IDs go to dynamic lookup.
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
                // Boxed so reflective callers always get an Object.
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
                // When the default is null, any non-null value is set; otherwise it is set only if
                // not equal to the default.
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
                // The default is true, matching eUnset, so only false is reported as set.
                return importPackage != true;
            case 6:
                return DEFAULT_LIBRARY_DIR == null ? libraryDir != null : !DEFAULT_LIBRARY_DIR.equals(libraryDir);
            case 7:
                // Identity comparison, valid because each enumerator literal is a single shared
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
                // Expects a non-null Boolean; anything else fails on the cast or unboxing.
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
                // Keep in step with the eIsSet test, which treats true as the default.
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
