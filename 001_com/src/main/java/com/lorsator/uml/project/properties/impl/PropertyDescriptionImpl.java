package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.PropertiesPackage;
import com.lorsator.uml.project.properties.PropertyDescription;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Property Description</b></em>'.
 */

public class PropertyDescriptionImpl extends EObjectImpl implements PropertyDescription {

    /**
     * The default value of the '<em>Id</em>' attribute.
     */
    static public final String idDefault = null;

    /**
     * The default value of the '<em>Kind</em>' attribute.
     */
    static public final LibraryKind kindDefault = LibraryKind.APPLICATION;

    /**
     * The default value of the '<em>Description</em>' attribute.
     */
    static public final String descriptionDefault = null;

    /**
     * The default value of the '<em>Uri</em>' attribute.
     */
    static public final String uriDefault = null;

    /**
     * The default value of the '<em>Icon</em>' attribute.
     */
    static public final String iconDefault = null;

    /**
     * The default value of the '<em>Provider</em>' attribute.
     */
    static public final String providerDefault = null;

    /**
     * The default value of the '<em>Exported</em>' attribute.
     */
    static public final boolean exportedDefault = true;

    /**
     * The default value of the '<em>Version</em>' attribute.
     */
    static public final String versionDefault = null;

    /**
     * The default value of the '<em>Label</em>' attribute.
     */
    static public final String labelDefault = null;

    /**
     * The cached value of the '<em>Kind</em>' attribute.
     */
    public LibraryKind kind = kindDefault;

    /**
     * The cached value of the '<em>Description</em>' attribute.
     */
    public String description = descriptionDefault;

    /**
     * The cached value of the '<em>Icon</em>' attribute.
     */
    public String icon = iconDefault;

    /**
     * The cached value of the '<em>Id</em>' attribute.
     */
    public String id = idDefault;

    /**
     * The cached value of the '<em>Label</em>' attribute.
     */
    public String label = labelDefault;

    /**
     * The cached value of the '<em>Provider</em>' attribute.
     */
    public String provider = providerDefault;

    /**
     * The cached value of the '<em>Uri</em>' attribute.
     */
    public String uri = uriDefault;

    /**
     * The cached value of the '<em>Exported</em>' attribute.
     */
    public boolean exported = exportedDefault;

    /**
     * The cached value of the '<em>Version</em>' attribute.
     */
    public String version = versionDefault;

    public PropertyDescriptionImpl() {
        super();
    }

    /**
     * Each setter reports the feature ID its field has in the package's class at classifier ID 1.
     * eGet, eSet, eIsSet and eUnset use the same numbers, so all five places must change together.
     * Here the name is kept in the "description" field, feature 1.
     */
    public void setName(String newName) {
        String oldName = description;
        description = newName;

        // A notification is built only when listeners are attached, so a plain set allocates
        // nothing extra.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName,
                    description));
    }

    public String getName() {
        return description;
    }

    /**
     * Backed by the "exported" field, feature 5, which defaults to true.
     */
    public void setEnabled(boolean newEnabled) {
        boolean oldEnabled = exported;
        exported = newEnabled;

        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5, oldEnabled, exported));
    }

    public boolean isEnabled() {
        return exported;
    }

    public void setDescription(String newDescription) {
        String oldDescription = icon;
        icon = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldDescription, icon));
    }

    public String getDescription() {
        return icon;
    }

    public void setLabel(String newLabel) {
        String oldLabel = id;
        id = newLabel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldLabel, id));
    }

    public String getLabel() {
        return id;
    }

    public void setKind(LibraryKind newKind) {
        LibraryKind oldKind = kind;
        // A null kind is stored as kindDefault, so kind is never null and eIsSet can compare it by
        // identity.
        kind = newKind == null ? kindDefault : newKind;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    7, oldKind, kind));
    }

    public LibraryKind getKind() {
        return kind;
    }

    public void setPath(String newPath) {
        String oldPath = label;
        label = newPath;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, oldPath, label));
    }

    public String getPath() {
        return label;
    }

    public void setValue(String newValue) {
        String oldValue = provider;
        provider = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldValue, provider));
    }

    public String getValue() {
        return provider;
    }

    public void setVersion(String newVersion) {
        String oldVersion = uri;
        uri = newVersion;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldVersion, uri));
    }

    public String getVersion() {
        return uri;
    }

    public void setOutput(String newOutput) {
        String oldOutput = version;
        version = newOutput;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6, oldOutput, version));
    }

    public String getOutput() {
        return version;
    }

    /**
     * Dispatches by feature ID. Any ID not listed here falls through to dynamic feature storage.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getLabel();
            case 1:
                return getName();
            case 2:
                return getVersion();
            case 3:
                return getDescription();
            case 4:
                return getValue();
            case 5:
                // The primitive is boxed because the reflective getter returns an Object.
                return isEnabled() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getOutput();
            case 7:
                return getKind();
            case 8:
                return getPath();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * A feature counts as set when it differs from its default. Null defaults are checked against
     * null first, so equals is never called on null.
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
                // Because exported defaults to true, it counts as set only when it is false.
                return !(exported);
            case 6:
                return versionDefault == null ? version != null : !versionDefault.equals(version);
            case 7:
                // Identity comparison is enough here, since enum constants are singletons and
                // setKind never stores null.
                return (kind != kindDefault);
            case 8:
                return labelDefault == null ? label != null : !labelDefault.equals(label);
        }
        return eDynamicIsSet(eFeature);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setLabel((String) newValue);
                return;
            case 1:
                setName((String) newValue);
                return;
            case 2:
                setVersion((String) newValue);
                return;
            case 3:
                setDescription((String) newValue);
                return;
            case 4:
                setValue((String) newValue);
                return;
            case 5:
                // Unboxing needs a non-null Boolean, and null throws NullPointerException. Every
                // case casts, so a value of the wrong type throws ClassCastException.
                setEnabled(((Boolean) newValue).booleanValue());
                return;
            case 6:
                setOutput((String) newValue);
                return;
            case 7:
                setKind((LibraryKind) newValue);
                return;
            case 8:
                setPath((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setLabel(idDefault);
                return;
            case 1:
                setName(descriptionDefault);
                return;
            case 2:
                setVersion(uriDefault);
                return;
            case 3:
                setDescription(iconDefault);
                return;
            case 4:
                setValue(providerDefault);
                return;
            case 5:
                // The value true matches exportedDefault and the "true" default declared in the
                // package.
                setEnabled(true);
                return;
            case 6:
                setOutput(versionDefault);
                return;
            case 7:
                // Unsetting goes through the setters, so listeners receive an ordinary SET
                // notification from the old value to the default.
                setKind(kindDefault);
                return;
            case 8:
                setPath(labelDefault);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public String toString() {
        // An unresolved proxy has no loaded values, so only the inherited description is printed.
        if (eIsProxy())
            return super.toString();

        // The labels in the output are field names, not accessor names; for example, the value of
        // getName() appears under "description".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: ");
        result.append(id);
        result.append(", description: ");
        result.append(description);
        result.append(", uri: ");
        result.append(uri);
        result.append(", icon: ");
        result.append(icon);
        result.append(", provider: ");
        result.append(provider);
        result.append(", exported: ");
        result.append(exported);
        result.append(", version: ");
        result.append(version);
        result.append(", kind: ");
        result.append(kind);
        result.append(", label: ");
        result.append(label);
        result.append(')');
        return result.toString();
    }

    /**
     * Returns the class at classifier ID 1, whose nine features match the switch cases above.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getProfileDescriptionClass();
    }
}
