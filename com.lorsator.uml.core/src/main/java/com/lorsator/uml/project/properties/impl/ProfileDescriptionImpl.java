/*
 * Gives profile descriptions reflective access to the nine features inherited from
 * PropertyDescriptionImpl, with the same numbering 0 to 8 as library descriptions: id,
 * description, uri, icon, provider, exported, version, kind, label. The four reflective methods
 * switch on the derived feature ID and call the inherited accessors or compare with the inherited
 * default fields, and any other ID falls back to the superclass.
 */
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
     * Returns the Profile Description metaclass, against which the feature IDs in the switches
     * below are resolved.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getProfileDescriptionClass();
    }

    /**
     * Feature IDs 0 to 8 map onto the inherited getters; other IDs are left to
     * PropertyDescriptionImpl.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getId();
            case 1:
                return getDescription();
            case 2:
                return getUri();
            case 3:
                return getIcon();
            case 4:
                return getProvider();
            case 5:
                // Boxed to Boolean.TRUE or Boolean.FALSE since eGet returns Object.
                return isExported() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getVersion();
            case 7:
                return getKind();
            case 8:
                return getLabel();
        }
        return super.eGet(eFeature, resolve);
    }

    /**
     * Set means different from the inherited default: null defaults use a null test and others use
     * equals, so a value equal to the default reads as unset.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return idDefault == null ? id != null : !idDefault.equals(id);
            case 1:
                return descriptionDefault == null ? description != null : !descriptionDefault.equals(description);
            case 2:
                return uriDefault == null ? uri != null : !uriDefault.equals(uri);
            case 3:
                return iconDefault == null ? icon != null : !iconDefault.equals(icon);
            case 4:
                return providerDefault == null ? provider != null : !providerDefault.equals(provider);
            case 5:
                // exported defaults to true, the value eUnset restores, so only false reports set.
                return exported != true;
            case 6:
                return versionDefault == null ? version != null : !versionDefault.equals(version);
            case 7:
                // Compared by reference with kindDefault, so only that exact instance reads as
                // unset.
                return kind != kindDefault;
            case 8:
                return labelDefault == null ? label != null : !labelDefault.equals(label);
        }
        return super.eIsSet(eFeature);
    }

    /**
     * Values are cast to the feature's type; a wrong type throws ClassCastException and null for
     * ID 5 throws NullPointerException on unboxing.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String)newValue);
                return;
            case 1:
                setDescription((String)newValue);
                return;
            case 2:
                setUri((String)newValue);
                return;
            case 3:
                setIcon((String)newValue);
                return;
            case 4:
                setProvider((String)newValue);
                return;
            case 5:
                setExported(((Boolean)newValue).booleanValue());
                return;
            case 6:
                setVersion((String)newValue);
                return;
            case 7:
                setKind((LibraryKind)newValue);
                return;
            case 8:
                setLabel((String)newValue);
                return;
        }
        super.eSet(eFeature, newValue);
    }

    /**
     * Restores each feature to its default through the setter; for example eUnset on ID 0 sets id
     * to idDefault, after which eIsSet on ID 0 returns false.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId(idDefault);
                return;
            case 1:
                setDescription(descriptionDefault);
                return;
            case 2:
                setUri(uriDefault);
                return;
            case 3:
                setIcon(iconDefault);
                return;
            case 4:
                setProvider(providerDefault);
                return;
            case 5:
                setExported(true);
                return;
            case 6:
                setVersion(versionDefault);
                return;
            case 7:
                setKind(kindDefault);
                return;
            case 8:
                setLabel(labelDefault);
                return;
        }
        super.eUnset(eFeature);
    }

}
