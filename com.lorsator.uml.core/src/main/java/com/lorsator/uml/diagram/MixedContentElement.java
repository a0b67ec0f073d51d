/*
 * EMF model object that keeps its child, note and constraint values as entries in one feature map,
 * mixed, not in fields of their own. Two string-to-string maps for properties and annotations sit
 * beside it. Each of the three containers is created lazily on first access, so a fresh object
 * allocates none of them until it is read or written. The reflective methods dispatch on feature
 * IDs 0 to 5 in one fixed order: mixed, properties, annotations, child, note, constraint; any
 * other ID is passed to the superclass.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class MixedContentElement extends EObjectImpl implements ValidatedTypeB {

    /**
     * Holds the child, note and constraint entries; it stays null until getMixed first runs.
     */
    public FeatureMap mixed;
    /**
     * Null until getProperties is first called. eIsSet reads this field directly, so checking it
     * does not create the map.
     */
    public EMap<String,String> properties;
    public EMap<String,String> annotations;

    public EClass eStaticClass() {
        return ModelPackage.Literals.MIXED_CONTENT_ELEMENT;
    }

    public FeatureMap getMixed() {
        if (mixed == null) {
            // The 0 passed here is the same feature ID that the reflective switch statements use
            // for mixed.
            mixed = new BasicFeatureMap(this, 0);
        }
        return mixed;
    }
    
    @SuppressWarnings("unchecked")
    public EMap<String,String> getProperties() {
        if (properties == null) {
            // Built from standard string-to-string map entries and tied to this owner under
            // feature ID 1, which matches case 1 in the switches.
            properties = (EMap<String,String>)new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
        }
        return properties;
    }

    @SuppressWarnings("unchecked")
    public EMap<String, String> getAnnotations() {
        if (annotations == null) {
            // Same construction as properties, but under feature ID 2.
            annotations = (EMap<String,String>)new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
        }
        return annotations;
    }

    public NamedElementMarker getChild() {
        // Reads the CHILD entry from the feature map with proxy resolution on; getMixed creates
        // the map here if it did not exist yet.
        return (NamedElementMarker)getMixed().get(ModelPackage.Literals.CHILD, true);
    }

    public NotificationChain basicSetChild(NamedElementMarker child, NotificationChain msgs) {
        // Unlike setChild, this collects notifications into msgs so that the caller can send them
        // together.
        return ((FeatureMap.Internal)getMixed()).basicAdd(ModelPackage.Literals.CHILD, child, msgs);
    }

    /**
     * Goes through the feature map's own set, which sends its notifications directly instead of
     * returning a chain.
     */
    public void setChild(NamedElementMarker child) {
        ((FeatureMap.Internal)getMixed()).set(ModelPackage.Literals.CHILD, child);
    }

    public NoteElement getNote() {
        return (NoteElement)getMixed().get(ModelPackage.Literals.NOTE, true);
    }

    public NotificationChain basicSetNote(NoteElement note, NotificationChain msgs) {
        return ((FeatureMap.Internal)getMixed()).basicAdd(ModelPackage.Literals.NOTE, note, msgs);
    }

    public void setNote(NoteElement note) {
        ((FeatureMap.Internal)getMixed()).set(ModelPackage.Literals.NOTE, note);
    }

    public ConstraintElement getConstraint() {
        return (ConstraintElement)getMixed().get(ModelPackage.Literals.CONSTRAINT, true);
    }

    public NotificationChain basicSetConstraint(ConstraintElement constraint, NotificationChain msgs) {
        return ((FeatureMap.Internal)getMixed()).basicAdd(ModelPackage.Literals.CONSTRAINT, constraint, msgs);
    }

    public void setConstraint(ConstraintElement constraint) {
        ((FeatureMap.Internal)getMixed()).set(ModelPackage.Literals.CONSTRAINT, constraint);
    }
    
    @SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        // IDs 0 to 2 remove the other end from the matching container. IDs 3 to 5 call the
        // basicSet method with null and return the chain it builds.
        switch (featureID) {
            case 0:
                return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
            case 1:
                return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
            case 2:
                return ((InternalEList<?>)getAnnotations()).basicRemove(otherEnd, msgs);
            case 3:
                return basicSetChild(null, msgs);
            case 4:
                return basicSetNote(null, msgs);
            case 5:
                return basicSetConstraint(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // With coreType true, the containers themselves are returned. Otherwise mixed is returned
        // as its wrapper and the two string maps as java.util.Map views through map().
        switch (featureID) {
            case 0:
                if (coreType) return getMixed();
                return ((FeatureMap.Internal)getMixed()).getWrapper();
            case 1:
                if (coreType) return getProperties();
                else return getProperties().map();
            case 2:
                if (coreType) return getAnnotations();
                else return getAnnotations().map();
            case 3:
                return getChild();
            case 4:
                return getNote();
            case 5:
                return getConstraint();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Cases 0 to 2 replace the whole content of a container with newValue. Cases 3 to 5 cast
        // newValue to that feature's type, so a value of another type throws ClassCastException.
        switch (featureID) {
            case 0:
                ((FeatureMap.Internal)getMixed()).set(newValue);
                return;
            case 1:
                ((EStructuralFeature.Setting)getProperties()).set(newValue);
                return;
            case 2:
                ((EStructuralFeature.Setting)getAnnotations()).set(newValue);
                return;
            case 3:
                setChild((NamedElementMarker)newValue);
                return;
            case 4:
                setNote((NoteElement)newValue);
                return;
            case 5:
                setConstraint((ConstraintElement)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        // Unsetting empties the containers but keeps them allocated, while the three single values
        // are set to null.
        switch (featureID) {
            case 0:
                getMixed().clear();
                return;
            case 1:
                getProperties().clear();
                return;
            case 2:
                getAnnotations().clear();
                return;
            case 3:
                setChild((NamedElementMarker)null);
                return;
            case 4:
                setNote((NoteElement)null);
                return;
            case 5:
                setConstraint((ConstraintElement)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // For IDs 0 to 2 the fields are read directly, so a container that was never touched
        // counts as unset without being created. IDs 3 to 5 go through the getters, which create
        // mixed if it is still null.
        switch (featureID) {
            case 0:
                return mixed != null && !mixed.isEmpty();
            case 1:
                return properties != null && !properties.isEmpty();
            case 2:
                return annotations != null && !annotations.isEmpty();
            case 3:
                return getChild() != null;
            case 4:
                return getNote() != null;
            case 5:
                return getConstraint() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text, without the mixed content.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (mixed: ");
        // Appends the field itself, so the output shows null when the map was never created.
        result.append(mixed);
        result.append(')');
        return result.toString();
    }

}
