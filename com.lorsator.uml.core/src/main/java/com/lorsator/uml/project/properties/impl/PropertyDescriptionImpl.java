/*
 * Holds the thirteen attributes of a property description as public fields, each starting at its
 * matching static default, and exposes them through typed getters and setters and through the
 * reflective eGet, eSet, eIsSet and eUnset. Each setter stores the value and, only when listeners
 * need it, sends a SET notification with the feature ID and the old and new values; setKind stores
 * the default in place of null. The reflective methods map a feature to the same IDs 0 to 12 that
 * PropertiesPackageImpl creates for the class at classifier ID 1, then call the typed accessors,
 * and they pass unknown features to the dynamic fallbacks. eIsSet counts a feature as set when its
 * field differs from its default, and eUnset restores that default through the setter, so
 * unsetting also notifies.
 */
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
     * The default value of the '<em>Editable</em>' attribute.
     */
    static public final boolean editableDefault = true;

    /**
     * The default value of the '<em>Folder</em>' attribute.
     */
    static public final String folderDefault = null;

    /**
     * The default value of the '<em>Usage</em>' attribute.
     */
    static public final String usageDefault = null;

    /**
     * The default value of the '<em>Ns URI</em>' attribute.
     */
    static public final String nsURIDefault = null;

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

    /**
     * The cached value of the '<em>Editable</em>' attribute.
     */
    public boolean editable = editableDefault;

    /**
     * The cached value of the '<em>Folder</em>' attribute.
     */
    public String folder = folderDefault;

    /**
     * The cached value of the '<em>Usage</em>' attribute.
     */
    public String usage = usageDefault;

    /**
     * The cached value of the '<em>Ns URI</em>' attribute.
     */
    public String nsURI = nsURIDefault;

    /**
     * A new instance has every field at its default, so eIsSet reports false for all thirteen
     * features until a setter changes one.
     */
    public PropertyDescriptionImpl() {
        super();
    }

    /**
     * Each setter reports the feature ID its field has in the package's class at classifier ID 1.
     * eGet, eSet, eIsSet and eUnset use the same numbers, so all five places must change together.
     */
    public void setId(String newId) {
        // The old value is captured before the assignment so the notification can report both
        // values; the assignment and notification happen even when the new value equals the old
        // one.
        String oldId = id;
        id = newId;

        // eNotificationRequired is false when no adapters are attached, so setting values on an
        // unobserved object creates no notification objects.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId,
                    id));
    }

    public String getId() {
        return id;
    }

    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldDescription, description));
    }

    public String getDescription() {
        return description;
    }

    public void setUri(String newUri) {
        String oldUri = uri;
        uri = newUri;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldUri, uri));
    }

    public String getUri() {
        return uri;
    }

    public void setIcon(String newIcon) {
        String oldIcon = icon;
        icon = newIcon;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    3, oldIcon, icon));
    }

    public String getIcon() {
        return icon;
    }

    public void setProvider(String newProvider) {
        String oldProvider = provider;
        provider = newProvider;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldProvider, provider));
    }

    public String getProvider() {
        return provider;
    }

    public void setExported(boolean newExported) {
        boolean oldExported = exported;
        exported = newExported;

        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    5, oldExported, exported));
    }

    public boolean isExported() {
        return exported;
    }

    public void setVersion(String newVersion) {
        String oldVersion = version;
        version = newVersion;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    6, oldVersion, version));
    }

    public String getVersion() {
        return version;
    }

    public void setKind(LibraryKind newKind) {
        LibraryKind oldKind = kind;
        // A null argument is replaced by kindDefault, so this setter never stores null. For
        // example, with kind PLUGIN, setKind(null) stores APPLICATION and notifies old PLUGIN, new
        // APPLICATION.
        kind = newKind == null ? kindDefault : newKind;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    7, oldKind, kind));
    }

    public LibraryKind getKind() {
        return kind;
    }

    public void setLabel(String newLabel) {
        String oldLabel = label;
        label = newLabel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    8, oldLabel, label));
    }

    public String getLabel() {
        return label;
    }

    public void setEditable(boolean newEditable) {
        boolean oldEditable = editable;
        editable = newEditable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, oldEditable, editable));
    }

    public boolean isEditable() {
        return editable;
    }

    public void setFolder(String newFolder) {
        String oldFolder = folder;
        folder = newFolder;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    10, oldFolder, folder));
    }

    public String getFolder() {
        return folder;
    }

    public void setUsage(String newUsage) {
        String oldUsage = usage;
        usage = newUsage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    11, oldUsage, usage));
    }

    public String getUsage() {
        return usage;
    }

    public void setNsURI(String newNsURI) {
        String oldNsURI = nsURI;
        nsURI = newNsURI;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    12, oldNsURI, nsURI));
    }

    public String getNsURI() {
        return nsURI;
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // eDerivedStructuralFeatureID turns the feature into its ID within this class, the same 0
        // to 12 the setters notify with; any other feature goes to eDynamicGet, and resolve
        // matters only there, because these cases are plain attributes.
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
                // Boolean attributes are boxed because the reflective API returns Object.
                return isExported() ? Boolean.TRUE : Boolean.FALSE;
            case 6:
                return getVersion();
            case 7:
                return getKind();
            case 8:
                return getLabel();
            case 9:
                return isEditable() ? Boolean.TRUE : Boolean.FALSE;
            case 10:
                return getFolder();
            case 11:
                return getUsage();
            case 12:
                return getNsURI();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * EMF's XML serializer by default writes only the features for which this returns true, so
     * values equal to their defaults are left out of saved documents.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Set means different from the default. For the null-defaulted strings that is simply
        // non-null: setId("a") makes case 0 true, and setId(null) makes it false again.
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
                // exported and editable default to true, so each counts as set only while false;
                // setExported(false) makes this case true, and case 9 works the same way for
                // editable.
                return !(exported);
            case 6:
                return versionDefault == null ? version != null : !versionDefault.equals(version);
            case 7:
                // Identity comparison is enough for enum constants, so any kind other than
                // APPLICATION counts as set.
                return (kind != kindDefault);
            case 8:
                return labelDefault == null ? label != null : !labelDefault.equals(label);
            case 9:
                return !(editable);
            case 10:
                return folderDefault == null ? folder != null : !folderDefault.equals(folder);
            case 11:
                return usageDefault == null ? usage != null : !usageDefault.equals(usage);
            case 12:
                return nsURIDefault == null ? nsURI != null : !nsURIDefault.equals(nsURI);
        }
        return eDynamicIsSet(eFeature);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Values are cast to the feature's type, so a wrong type throws ClassCastException and a
        // null for exported or editable throws NullPointerException on unboxing; a null for kind
        // becomes the default through setKind.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setId((String) newValue);
                return;
            case 1:
                setDescription((String) newValue);
                return;
            case 2:
                setUri((String) newValue);
                return;
            case 3:
                setIcon((String) newValue);
                return;
            case 4:
                setProvider((String) newValue);
                return;
            case 5:
                setExported(((Boolean) newValue).booleanValue());
                return;
            case 6:
                setVersion((String) newValue);
                return;
            case 7:
                setKind((LibraryKind) newValue);
                return;
            case 8:
                setLabel((String) newValue);
                return;
            case 9:
                setEditable(((Boolean) newValue).booleanValue());
                return;
            case 10:
                setFolder((String) newValue);
                return;
            case 11:
                setUsage((String) newValue);
                return;
            case 12:
                setNsURI((String) newValue);
                return;
        }
        // Features not handled by the cases above go to the base class's dynamic store.
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        // Unsetting calls the setters with the defaults, so listeners receive an ordinary SET
        // notification rather than an UNSET one, and eIsSet returns false afterwards.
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
                // The literal true equals exportedDefault and the default literal registered for
                // the exported attribute in the package.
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
            case 9:
                setEditable(editableDefault);
                return;
            case 10:
                setFolder(folderDefault);
                return;
            case 11:
                setUsage(usageDefault);
                return;
            case 12:
                setNsURI(nsURIDefault);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public String toString() {
        // A proxy prints only the base text, which in EMF includes its proxy URI.
        if (eIsProxy())
            return super.toString();

        // Fields are appended in feature ID order; null strings print as null, and kind prints
        // through the enum's own toString.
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
        result.append(", editable: ");
        result.append(editable);
        result.append(", folder: ");
        result.append(folder);
        result.append(", usage: ");
        result.append(usage);
        result.append(", nsURI: ");
        result.append(nsURI);
        result.append(')');
        return result.toString();
    }

    /**
     * Returns the class at classifier ID 1, whose thirteen features match the switch cases above.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getPropertyDescriptionClass();
    }
}
