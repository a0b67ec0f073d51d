package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object ' <em><b>Element Container</b></em> '.
 * 
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link #getItems <em>Elements</em>}</li>
 * </ul>
 * </p>
 */
public class ElementContainerImpl extends AbstractElement implements TPartners {
    /**
     * The cached value of the '{@link #getItems() <em>Elements</em>}' containment reference list.
     * 
     * @see #getItems()
     */
    public EList<TVariable> elements;

    /**
     * Feature ID 2 is the contained elements list. The overrides below answer for it and pass
     * every other ID to the superclass.
     */
    @Override
    public EClass eStaticClass() {
        return ModelPackage.Literals.ITEM_LIST_PROVIDER;
    }

    /**
     * Returns the value of the '<em><b>Elements</b></em>' containment reference list. The list
     * contents are of type {@link TVariable}.
     * 
     * @return the value of the '<em>Elements</em>' containment reference list.
     */
    @SuppressWarnings("unchecked")
    public EList<TVariable> getItems() {
        // The list is created on first access. Elements added to it become contained by this
        // object.
        if (elements == null) {
            elements = new EObjectContainmentEList(TVariable.class, this, 2);
        }
        return elements;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID,
            NotificationChain msgs) {
        switch (featureID) {
            case 2:
                return ((InternalEList<?>) getItems()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 2:
                return getItems();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // Replaces the whole contents: clear first, then add all of newValue. newValue must be
            // a Collection of TVariable.
            case 2:
                getItems().clear();
                getItems().addAll((Collection<? extends TVariable>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 2:
                getItems().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // Reads the field directly, so asking does not create the list. A null or empty
                // list both count as unset.
                return elements != null && !elements.isEmpty();
        }
        return super.eIsSet(featureID);
    }

}
