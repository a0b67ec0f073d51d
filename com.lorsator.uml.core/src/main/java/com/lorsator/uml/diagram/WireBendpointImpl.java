/*
 * EMF model object for a connection bendpoint holding a location, two relative dimensions and a
 * weight. Each setter stores the value and, when observers are attached, sends a SET notification
 * tagged with the feature ID that eGet, eIsSet, eSet and eUnset switch on. Accessor names cross
 * over: getSize and setRelativeDimension handle firstRelativeDimension, while getRelativeDimension
 * and setSize handle secondRelativeDimension, and the reflective switches keep that pairing.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class WireBendpointImpl extends EObjectImpl implements WireBendpoint {
    /**
     * Fields start at the static defaults, null or 0.0F, so a new bendpoint reports every feature
     * as unset.
     */
    public Dimension firstRelativeDimension = DEFAULT_FIRST_DIMENSION;
    public Dimension secondRelativeDimension = DEFAULT_SECOND_DIMENSION;
    public Point location = DEFAULT_LOCATION;
    public float weight = DEFAULT_WEIGHT;
    public static final Point DEFAULT_LOCATION = null;
    public static final Dimension DEFAULT_SECOND_DIMENSION = null;
    public static final float DEFAULT_WEIGHT = 0.0F;
    public static final Dimension DEFAULT_FIRST_DIMENSION = null;

    public void setRelativeDimension(Dimension newFirstRelativeDimension) {
        // The old value is captured before assignment so the notification carries both old and
        // new.
        Dimension oldFirstRelativeDimension = firstRelativeDimension;
        firstRelativeDimension = newFirstRelativeDimension;
        // No ENotificationImpl is built unless some observer needs it.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFirstRelativeDimension, firstRelativeDimension));
    }

    public Dimension getSize() {
        return firstRelativeDimension;
    }

    public void setLocation(Point newLocation) {
        Point oldLocation = location;
        location = newLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLocation, location));
    }

    public Point getLocation() {
        return location;
    }

    /**
     * Writes the first dimension and then the second, sending feature 3 and then feature 1 when
     * observed.
     */
    public void setSizes(Dimension firstDimension, Dimension secondDimension) {
        setRelativeDimension(firstDimension);
        setSize(secondDimension);
    }

    public void setSize(Dimension newSecondRelativeDimension) {
        Dimension oldSecondRelativeDimension =  secondRelativeDimension;
        secondRelativeDimension = newSecondRelativeDimension;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSecondRelativeDimension, secondRelativeDimension));
    }

    public Dimension getRelativeDimension() {
        return secondRelativeDimension;
    }

    public void setWeight(float newWeight) {
        float oldWeight = weight;
        weight = newWeight;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWeight, weight));
    }

    public float getWeight() {
        return weight;
    }

    // feature ids: 0 location, 1 second relative dimension, 2 weight, 3 first relative dimension
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getLocation();
            case 1:
                return getRelativeDimension();
            case 2:
                // Boxed because eGet returns Object.
                return new Float(getWeight());
            case 3:
                return getSize();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // With a null default this reduces to a null check: after setLocation(new Point(3,
                // 4)) it returns true, after eUnset it returns false.
                return DEFAULT_LOCATION == null ? location != null : !DEFAULT_LOCATION.equals(location);
            case 1:
                return DEFAULT_SECOND_DIMENSION == null ? secondRelativeDimension != null : !DEFAULT_SECOND_DIMENSION.equals(secondRelativeDimension);
            case 2:
                // Exact float comparison: any weight other than 0.0F, however small, counts as
                // set.
                return weight != DEFAULT_WEIGHT;
            case 3:
                return DEFAULT_FIRST_DIMENSION == null ? firstRelativeDimension != null : !DEFAULT_FIRST_DIMENSION.equals(firstRelativeDimension);
        }
        return eDynamicIsSet(eFeature);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setLocation((Point) newValue);
                return;
            case 1:
                setSize((Dimension) newValue);
                return;
            case 2:
                // A null or non-Float value fails here with NullPointerException or
                // ClassCastException.
                setWeight(((Float) newValue).floatValue());
                return;
            case 3:
                setRelativeDimension((Dimension) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each default through the public setter, so observers see the unset as a SET back to
     * null or 0.0F.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setLocation(DEFAULT_LOCATION);
                return;
            case 1:
                setSize(DEFAULT_SECOND_DIMENSION);
                return;
            case 2:
                setWeight(DEFAULT_WEIGHT);
                return;
            case 3:
                setRelativeDimension(DEFAULT_FIRST_DIMENSION);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public String toString() {
        // Proxies print only the base description, without reading field values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (location: ").append(location);
        result.append(", secondRelativeDimension: ").append(secondRelativeDimension);
        result.append(", weight: ").append(weight);
        result.append(", firstRelativeDimension: ").append(firstRelativeDimension).append(')');
        return result.toString();
    }

    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getWireBendpoint();
    }
}
