/*
 * Holds a project's configuration: a target project name, four folder paths, a JDK target, and two
 * owned lists of profile and library descriptions. Each attribute setter stores the value and,
 * when listeners need it, fires a SET notification carrying a fixed feature ID (0 target project,
 * 1 model dir, 2 library dir, 3 profile dir, 4 template dir, 7 JDK), while the lists use IDs 5 and
 * 6. eGet, eSet, eIsSet and eUnset switch on the same IDs and route to these accessors, leaving
 * unknown IDs to EMF's dynamic handling, and eInverseRemove keeps the two lists in step when an
 * owned description leaves them.
 */
package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectDescription;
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
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Project Description</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getMainProjectName <em>Target Project</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getSourceFolder <em>Model Dir</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getLibraryFolder <em>Library Dir</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getProfileFolder <em>Profile Dir</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getOutputFolder <em>Template Dir</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getProfiles <em>Profiles</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getLibraries <em>Libraries</em>}</li>
 *   <li>{@link com.lorsator.uml.project.properties.impl.ProjectDescriptionImpl#getJDKTarget <em>JDK</em>}</li>
 * </ul>
 */
public class ProjectDescriptionImpl extends EObjectImpl implements ProjectDescription {
    /**
     * The '<em>Libraries</em>' containment list of {@link LibraryDescription} elements, created lazily.
     */
    public EList libraries = null;

    /**
     * The '<em>Profiles</em>' containment list of {@link ProfileDescription} elements, created lazily.
     */
    public EList profiles = null;

    /**
     * The default value of the '{@link #getJDKTarget() <em>JDK</em>}' attribute.
     */
    public static final JDKTarget DEFAULT_JDK = JDKTarget.JDK14;

    /**
     * The value of the '<em>JDK</em>' attribute.
     */
    public JDKTarget jdk = ProjectDescriptionImpl.DEFAULT_JDK;

    /**
     * The default value of the '{@link #getMainProjectName() <em>Target Project</em>}' attribute.
     */
    public static final String DEFAULT_TARGET_PROJECT = null;

    /**
     * The value of the '<em>Target Project</em>' attribute.
     */
    public String targetProject = ProjectDescriptionImpl.DEFAULT_TARGET_PROJECT;

    /**
     * The default value of the '{@link #getSourceFolder() <em>Model Dir</em>}' attribute.
     */
    public static final String DEFAULT_MODEL_DIR = null;

    /**
     * The value of the '<em>Model Dir</em>' attribute.
     */
    public String modelDir = ProjectDescriptionImpl.DEFAULT_MODEL_DIR;

    /**
     * The default value of the '{@link #getLibraryFolder() <em>Library Dir</em>}' attribute.
     */
    public static final String DEFAULT_LIBRARY_DIR = null;

    /**
     * The value of the '<em>Library Dir</em>' attribute.
     */
    public String libraryDir = ProjectDescriptionImpl.DEFAULT_LIBRARY_DIR;

    /**
     * The default value of the '{@link #getProfileFolder() <em>Profile Dir</em>}' attribute.
     */
    public static final String DEFAULT_PROFILE_DIR = null;

    /**
     * The value of the '<em>Profile Dir</em>' attribute.
     */
    public String profileDir = ProjectDescriptionImpl.DEFAULT_PROFILE_DIR;

    /**
     * The default value of the '{@link #getOutputFolder() <em>Template Dir</em>}' attribute.
     */
    public static final String DEFAULT_TEMPLATE_DIR = null;

    /**
     * The value of the '<em>Template Dir</em>' attribute.
     */
    public String templateDir = ProjectDescriptionImpl.DEFAULT_TEMPLATE_DIR;

    /**
     * Sets the JDK target; <code>null</code> resets it to the default.
     */
    public void setJDKTarget(JDKTarget newJDK) {
        // The old value is captured first so the notification can report both the old and the new
        // JDK.
        JDKTarget oldJDK = jdk;
        // Null maps to DEFAULT_JDK, so jdk is never null after this line; for example
        // setJDKTarget(null) leaves jdk equal to JDK14.
        jdk = newJDK == null ? ProjectDescriptionImpl.DEFAULT_JDK : newJDK;
        // The notification is skipped when no adapters are listening; feature ID 7 must match the
        // JDK case in the reflective switches.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldJDK, jdk));
    }

    /**
     * Returns the stored target, which starts as DEFAULT_JDK.
     */
    public JDKTarget getJDKTarget() {
        return jdk;
    }

    /**
     * Creates the list on first access, owned by this object under feature ID 6, so adding a
     * description makes this object its container; callers always get the same live list.
     */
    public EList getLibraries() {
        if (libraries == null)
            libraries = new EObjectContainmentEList(LibraryDescription.class, this, 6);
        return libraries;
    }

    /**
     * Unlike setJDKTarget, null is stored as given; null is also the default, so it reads as unset.
     */
    public void setLibraryFolder(String newLibraryDir) {
        // Stores the value unchanged, notifying with feature ID 2 and the old path when listeners
        // are attached.
        String oldLibraryDir = libraryDir;
        libraryDir = newLibraryDir;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLibraryDir, libraryDir));
    }

    public String getLibraryFolder() {
        return libraryDir;
    }

    /**
     * Model directory setter; notifies with feature ID 1, matching the eGet and eSet switches.
     */
    public void setSourceFolder(String newModelDir) {
        String oldModelDir = modelDir;
        modelDir = newModelDir;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldModelDir, modelDir));
    }

    public String getSourceFolder() {
        return modelDir;
    }

    /**
     * Profile directory setter; notifies with feature ID 3.
     */
    public void setProfileFolder(String newProfileDir) {
        String oldProfileDir = profileDir;
        profileDir = newProfileDir;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProfileDir, profileDir));
    }

    public String getProfileFolder() {
        return profileDir;
    }

    /**
     * Lazily creates the profile list owned under feature ID 5; eIsSet treats a list that was
     * never created the same as an empty one.
     */
    public EList getProfiles() {
        if (profiles == null)
            profiles = new EObjectContainmentEList(ProfileDescription.class, this, 5);
        return profiles;
    }

    /**
     * Target project setter; notifies with feature ID 0, the first feature in every switch.
     */
    public void setMainProjectName(String newTargetProject) {
        String oldTargetProject = targetProject;
        targetProject = newTargetProject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetProject, targetProject));
    }

    public String getMainProjectName() {
        return targetProject;
    }

    /**
     * Template directory setter exposed as the output folder; notifies with feature ID 4.
     */
    public void setOutputFolder(String newTemplateDir) {
        String oldTemplateDir = templateDir;
        templateDir = newTemplateDir;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTemplateDir, templateDir));
    }

    public String getOutputFolder() {
        return templateDir;
    }

    /**
     * Routes reflective reads by feature ID to the typed getters; reading ID 5 or 6 creates the
     * list if it is absent, and IDs outside 0 to 7 go to eDynamicGet.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getMainProjectName();
            case 1:
                return getSourceFolder();
            case 2:
                return getLibraryFolder();
            case 3:
                return getProfileFolder();
            case 4:
                return getOutputFolder();
            case 5:
                return getProfiles();
            case 6:
                return getLibraries();
            case 7:
                return getJDKTarget();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Called when an object held in one of the two lists is detached, for example moved into
     * another container: IDs 5 and 6 remove it from the profile or library list without firing the
     * inverse call again, and other non-negative IDs go to the dynamic handler.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 5:
                    return ((InternalEList)getProfiles()).basicRemove(otherEnd, msgs);
                case 6:
                    return ((InternalEList)getLibraries()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative ID means this object's own container is the one being dropped, so its
        // container is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // With a null default this reduces to targetProject != null, and the same holds
                // for the four folder cases below.
                return ProjectDescriptionImpl.DEFAULT_TARGET_PROJECT == null ? targetProject != null : !ProjectDescriptionImpl.DEFAULT_TARGET_PROJECT.equals(targetProject);
            case 1:
                return ProjectDescriptionImpl.DEFAULT_MODEL_DIR == null ? modelDir != null : !ProjectDescriptionImpl.DEFAULT_MODEL_DIR.equals(modelDir);
            case 2:
                return ProjectDescriptionImpl.DEFAULT_LIBRARY_DIR == null ? libraryDir != null : !ProjectDescriptionImpl.DEFAULT_LIBRARY_DIR.equals(libraryDir);
            case 3:
                return ProjectDescriptionImpl.DEFAULT_PROFILE_DIR == null ? profileDir != null : !ProjectDescriptionImpl.DEFAULT_PROFILE_DIR.equals(profileDir);
            case 4:
                return ProjectDescriptionImpl.DEFAULT_TEMPLATE_DIR == null ? templateDir != null : !ProjectDescriptionImpl.DEFAULT_TEMPLATE_DIR.equals(templateDir);
            case 5:
                // A list reads as set only when it exists and holds at least one element.
                return profiles != null && !profiles.isEmpty();
            case 6:
                return libraries != null && !libraries.isEmpty();
            case 7:
                // Because setJDKTarget turns null into DEFAULT_JDK, setting null leaves this feature
                // unset.
                return jdk != ProjectDescriptionImpl.DEFAULT_JDK;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Reflective write by feature ID; attributes are cast and passed to their setters, so a value
     * of the wrong type throws ClassCastException.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setMainProjectName((String)newValue);
                return;
            case 1:
                setSourceFolder((String)newValue);
                return;
            case 2:
                setLibraryFolder((String)newValue);
                return;
            case 3:
                setProfileFolder((String)newValue);
                return;
            case 4:
                setOutputFolder((String)newValue);
                return;
            case 5:
                // List features are replaced wholesale: the list is cleared, then every element of
                // the given collection is added, so it ends up holding exactly newValue's
                // elements, each now contained by this object.
                getProfiles().clear();
                getProfiles().addAll((Collection)newValue);
                return;
            case 6:
                getLibraries().clear();
                getLibraries().addAll((Collection)newValue);
                return;
            case 7:
                // Passing null here resets the JDK to DEFAULT_JDK through setJDKTarget.
                setJDKTarget((JDKTarget)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Reflective reset: attributes go back to their defaults through the setters, so listeners are
     * still notified, and lists are emptied rather than discarded.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setMainProjectName(ProjectDescriptionImpl.DEFAULT_TARGET_PROJECT);
                return;
            case 1:
                setSourceFolder(ProjectDescriptionImpl.DEFAULT_MODEL_DIR);
                return;
            case 2:
                setLibraryFolder(ProjectDescriptionImpl.DEFAULT_LIBRARY_DIR);
                return;
            case 3:
                setProfileFolder(ProjectDescriptionImpl.DEFAULT_PROFILE_DIR);
                return;
            case 4:
                setOutputFolder(ProjectDescriptionImpl.DEFAULT_TEMPLATE_DIR);
                return;
            case 5:
                getProfiles().clear();
                return;
            case 6:
                getLibraries().clear();
                return;
            case 7:
                // Same effect as setJDKTarget(null), since both end with jdk equal to DEFAULT_JDK.
                setJDKTarget(ProjectDescriptionImpl.DEFAULT_JDK);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Appends the attribute values to the superclass text; the profile and library lists are not
     * included, and a proxy prints only the superclass text.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (targetProject: ");
        result.append(targetProject);
        result.append(", modelDir: ");
        result.append(modelDir);
        result.append(", libraryDir: ");
        result.append(libraryDir);
        result.append(", profileDir: ");
        result.append(profileDir);
        result.append(", templateDir: ");
        result.append(templateDir);
        result.append(", JDK: ");
        result.append(jdk);
        result.append(')');
        return result.toString();
    }

    /**
     * Supplies the Project Description metaclass from the package singleton.
     */
    public EClass eStaticClass() {
        return PropertiesPackage.eINSTANCE.getProjectDescriptionClass();
    }

}
