/*
 * Holds one boolean display flag in the public showStereotype field, which defaults to true. The
 * flag can be read and written through isHighlighted and setHighlighted, or through the reflective
 * EMF accessors when the derived feature ID is 0. Every write on either path goes through
 * setHighlighted, which sends a SET notification with the old and new values when listeners need
 * one. Any other feature ID falls through to dynamic feature storage.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramElementPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractStereotypeDisplayEditModel extends PreferenceImpl implements DiagramElementPreference {

    /**
     * The default value of the show stereotype attribute.
     * 
     * @see #isHighlighted()
     */
    public static final boolean DEFAULT_SHOW_STEREOTYPE = true;

    /**
     * The cached value of the show stereotype attribute.
     * 
     * @see #isHighlighted()
     */
    public boolean showStereotype = DEFAULT_SHOW_STEREOTYPE;

    /**
     * The old value is kept before overwriting so the notification can report both values. The
     * notification is only built when eNotificationRequired() reports listeners.
     */
    public void setHighlighted(boolean newShowStereotype) {
        boolean oldShowStereotype = showStereotype;
        showStereotype = newShowStereotype;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldShowStereotype, showStereotype));
    }

    public boolean isHighlighted() {
        return showStereotype;
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Here "set" means the value differs from the default, so a flag explicitly set to
                // true still reports unset.
                return showStereotype != DEFAULT_SHOW_STEREOTYPE;
        }
        return eDynamicIsSet(eFeature);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // newValue must be a non-null Boolean, or the cast or unboxing throws.
                setHighlighted(((Boolean) newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Resetting goes through the setter, so listeners see the return to the default.
                setHighlighted(DEFAULT_SHOW_STEREOTYPE);
                return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public String toString() {
        // A proxy shows only the base description, without the flag value.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (showStereotype: ");
        result.append(showStereotype);
        result.append(')');
        return result.toString();
    }

    @Override
    public EClass eStaticClass() {
        // Reflective lookups resolve against the DiagramElementPreference class from the package
        // singleton.
        return EditmodelPackage.eINSTANCE.getDiagramElementPreference();
    }

}
