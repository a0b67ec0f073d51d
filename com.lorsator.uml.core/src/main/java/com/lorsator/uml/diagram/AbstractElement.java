package com.lorsator.uml.diagram;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF object with two lazily created feature maps. Feature 0 is the mixed 'any' content and
 * feature 1 is the any-attribute list. Those IDs must agree across every switch in this class.
 */
public class AbstractElement extends EObjectImpl implements FeatureMapHolder {

    /**
     * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute
     * list.
     * 
     * @see #getMixed()
     */
    public FeatureMap anyElements;

    /**
     * The cached value of the '{@link #getAnyAttribute()
     * <em>Any Attribute</em>}' attribute list.
     * 
     * @see #getAnyAttribute()
     */
    public FeatureMap anyAttributes;

    @Override
    public EClass eStaticClass() {
        return ModelPackage.Literals.ABSTRACT_ELEMENT;
    }

    /**
     * Returns the feature map of the 'any' content, creating it on first use.
     * The list contents are of type
     * {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
     * 
     * @return the value of the 'any' feature map.
     */
    public FeatureMap getMixed() {
        if (anyElements == null) {
            // The second argument is the feature ID. It must stay 0 here and 1 in getAnyAttribute
            // to match the switches below.
            anyElements = new BasicFeatureMap(this, 0);
        }
        return anyElements;
    }

    /**
     * Returns the value of the '<em><b>Any Attribute</b></em>' attribute
     * list, creating it on first use. The list contents are of type
     * {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
     * 
     * @return the value of the '<em>Any Attribute</em>' attribute list.
     */
    public FeatureMap getAnyAttribute() {
        if (anyAttributes == null) {
            anyAttributes = new BasicFeatureMap(this, 1);
        }
        return anyAttributes;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // Removal is forwarded to the feature map so that an inverse removal updates the map's
            // own entries.
            return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
        case 1:
            return ((InternalEList<?>) getAnyAttribute()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            // coreType callers get the raw FeatureMap. Everyone else gets the map's wrapper view.
            if (coreType)
                return getMixed();
            return ((FeatureMap.Internal) getMixed()).getWrapper();
        case 1:
            if (coreType)
                return getAnyAttribute();
            return ((FeatureMap.Internal) getAnyAttribute()).getWrapper();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            ((FeatureMap.Internal) getMixed()).set(newValue);
            return;
        case 1:
            ((FeatureMap.Internal) getAnyAttribute()).set(newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            getMixed().clear();
            return;
        case 1:
            getAnyAttribute().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // Reads the field directly so that asking does not create the map. Both null and empty
            // count as unset.
            return anyElements != null && !anyElements.isEmpty();
        case 1:
            return anyAttributes != null && !anyAttributes.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * A implementation of the model <b>Object</b> toString().
     */
    @Override
    public String toString() {
        // A proxy prints only its base form, without touching the feature maps.
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (any: "); //$NON-NLS-1$
        result.append(anyElements);
        result.append(", anyAttribute: "); //$NON-NLS-1$
        result.append(anyAttributes);
        result.append(')');
        return result.toString();
    }

}
