/*
 * Models a tree of project settings: each setting owns child settings, which link back through a
 * parent reference that is simply their container, and it also owns lists of profile and library
 * descriptions along with id and description strings. The children list (feature 3) and parent
 * (feature 2) are two ends of one containment link; setParent, eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer cooperate so that changing either end updates the other. The
 * reflective eGet, eSet, eIsSet and eUnset share one numbering: 0 description, 1 id, 2 parent, 3
 * children, 4 profiles, 5 libraries.
 */
package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectSetting;
import com.lorsator.uml.project.properties.PropertiesPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Project Setting</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectSettingImpl#getChildren <em>Children</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectSettingImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectSettingImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectSettingImpl#getId <em>Id</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectSettingImpl#getProfiles <em>Profiles</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectSettingImpl#getLibraries <em>Libraries</em>}</li>
 * </ul>
 */
public class ProjectSettingImpl extends EObjectImpl implements ProjectSetting {
    /**
     * The containment list of child {@link ProjectSetting} elements; its opposite is the parent reference.
     */
    public EList children = null;

    /**
     * The '<em>Libraries</em>' containment list of {@link LibraryDescription} elements.
     */
    public EList libraries = null;

    /**
     * The '<em>Profiles</em>' containment list of {@link ProfileDescription} elements.
     */
    public EList profiles = null;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     */
    public static final String DEFAULT_DESCRIPTION = null;

    /**
     * The value of the '<em>Description</em>' attribute.
     */
    public String description = ProjectSettingImpl.DEFAULT_DESCRIPTION;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     */
    public static final String DEFAULT_ID = null;

    /**
     * The value of the '<em>Id</em>' attribute.
     */
    public String id = ProjectSettingImpl.DEFAULT_ID;

    /**
     * Moves this setting into the children of the given parent, keeping both ends of the
     * containment in sync; only notifies when the container does not change.
     */
    public void setParent(ProjectSetting newParent) {
        // Work is needed when the parent really changes, or when the container stays the same but
        // holds this object through a feature other than parent. For example, a setting already in
        // P's children calling setParent(P) takes the else branch, as does setParent(null) on a
        // root, and that branch only sends a notification whose old and new values are equal.
        if (newParent != eContainer || (eContainerFeatureID != 2 && newParent != null)) {
            // Rejects a parent that lies inside this setting's own subtree, which would turn the
            // tree into a cycle.
            if (EcoreUtil.isAncestor(this, newParent))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            NotificationChain msgs = null;
            // Detaches from the current container first, which removes this setting from the old
            // parent's children.
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            if (newParent != null)
                msgs = ((InternalEObject)newParent).eInverseAdd(this, 3, ProjectSetting.class, msgs);
            // Records the new container under feature 2; the notifications queued in msgs are then
            // sent together.
            msgs = eBasicSetContainer((InternalEObject)newParent, 2, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, newParent, newParent));
    }

    /**
     * A parent exists only when the container holds this setting through feature 2; when it is
     * held by some other container feature this returns null.
     */
    public ProjectSetting getParent() {
        if (eContainerFeatureID != 2)
            return null;
        return (ProjectSetting)eContainer;
    }

    public EList getChildren() {
        // Created on first access; the list is feature 3 of this object and each added child's
        // feature 2 is its inverse, so adding a child sets its parent and removes it from any old
        // parent.
        if (children == null)
            children = new EObjectContainmentWithInverseEList(ProjectSetting.class, this, 3, 2);
        return children;
    }

    /**
     * Notifies with feature ID 0 when listeners are attached.
     */
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
    }

    public String getDescription() {
        return description;
    }

    /**
     * Notifies with feature ID 1.
     */
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
    }

    public String getId() {
        return id;
    }

    /**
     * Lazily created containment list under feature ID 5; unlike children, the contained
     * descriptions get no inverse reference back to this setting.
     */
    public EList getLibraries() {
        if (libraries == null)
            libraries = new EObjectContainmentEList(LibraryDescription.class, this, 5);
        return libraries;
    }

    /**
     * Lazily created containment list under feature ID 4.
     */
    public EList getProfiles() {
        if (profiles == null)
            profiles = new EObjectContainmentEList(ProfileDescription.class, this, 4);
        return profiles;
    }

    /**
     * Removes this setting from its parent's children list when contained through the parent reference.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative container feature ID is a feature of this object, and ID 2 means the
        // parent holds it in children, so the parent is told to drop it from feature 3. A negative
        // ID encodes the container's own feature as EOPPOSITE_FEATURE_BASE minus that ID, which
        // the else branch decodes before asking the container to release this setting.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 2:
                    return eContainer.eInverseRemove(this, 3, ProjectSetting.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        } else
            return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getDescription();
            case 1:
                return getId();
            case 2:
                return getParent();
            case 3:
                return getChildren();
            case 4:
                return getProfiles();
            case 5:
                return getLibraries();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called from the other end of a two-way link. ID 2 means a parent's children list is adopting
     * this setting, so it leaves its old container and takes the new one. ID 3 means another
     * setting named this one as its parent, so it is added to children without calling back.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 2, msgs);
                case 3:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Negative IDs mean a container without a matching opposite feature is taking this object;
        // it still leaves any current container first.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Undoes one end of a link without calling the other end again: ID 2 clears the container, and
     * IDs 3 to 5 take otherEnd out of the matching list.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    return eBasicSetContainer(null, 2, msgs);
                case 3:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 4:
                    return ((InternalEList)getProfiles()).basicRemove(otherEnd, msgs);
                case 5:
                    return ((InternalEList)getLibraries()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return ProjectSettingImpl.DEFAULT_DESCRIPTION == null ? description != null : !ProjectSettingImpl.DEFAULT_DESCRIPTION.equals(description);
            case 1:
                return ProjectSettingImpl.DEFAULT_ID == null ? id != null : !ProjectSettingImpl.DEFAULT_ID.equals(id);
            case 2:
                // Reads as set exactly when getParent would return a setting.
                return getParent() != null;
            case 3:
                return children != null && !children.isEmpty();
            case 4:
                return profiles != null && !profiles.isEmpty();
            case 5:
                return libraries != null && !libraries.isEmpty();
        }
        return eDynamicIsSet(eFeature);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription((String)newValue);
                return;
            case 1:
                setId((String)newValue);
                return;
            case 2:
                setParent((ProjectSetting)newValue);
                return;
            case 3:
                // Replacing children moves each new element out of its previous parent, since the
                // list carries the parent inverse.
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 4:
                getProfiles().clear();
                getProfiles().addAll((Collection)newValue);
                return;
            case 5:
                getLibraries().clear();
                getLibraries().addAll((Collection)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setDescription(ProjectSettingImpl.DEFAULT_DESCRIPTION);
                return;
            case 1:
                setId(ProjectSettingImpl.DEFAULT_ID);
                return;
            case 2:
                // Unsetting the parent removes this setting from its parent's children and leaves
                // it with no container.
                setParent((ProjectSetting)null);
                return;
            case 3:
                getChildren().clear();
                return;
            case 4:
                getProfiles().clear();
                return;
            case 5:
                getLibraries().clear();
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Only description and id are printed; parent, children and the lists are left out, and
     * proxies print just the superclass text.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (description: ");
        result.append(description);
        result.append(", id: ");
        result.append(id);
        result.append(')');
        return result.toString();
    }

    /**
     * Supplies the Project Setting metaclass from the package singleton.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getProjectSettingClass();
    }

}
