/*
 * EMF object with a single containment list of QualifiedNameHolder children, which is feature 2.
 * The reflective methods handle that ID and pass every other ID to AbstractElement.
 */
package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ElementListContainer extends AbstractElement implements CorrelationSets {

    /**
     * Created on first use by getChildren; it stays null until then.
     */
    public EList<QualifiedNameHolder> children;


    @Override
    public EClass eStaticClass() {
        return ModelPackage.Literals.ELEMENT_LIST_CONTAINER;
    }


    public EList<QualifiedNameHolder> getChildren() {
        if (children == null) {
            // As a containment list, it makes this object the container of each child added; 2 is
            // the feature ID used in the switches below.
            children = new EObjectContainmentEList(QualifiedNameHolder.class, this, 2);
        }
        return children;
    }


    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 2:
                // Lets EMF take a child out of this list when that child is moved to another
                // container.
                return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }


    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 2:
                return getChildren();
        }
        return super.eGet(featureID, resolve, coreType);
    }


    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 2:
                // Replacement clears the list and then adds all of newValue, which must be a
                // Collection.
                getChildren().clear();
                getChildren().addAll((Collection) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }


    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 2:
                getChildren().clear();
                return;
        }
        super.eUnset(featureID);
    }


    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // Checks the field directly, so asking never creates the list.
                return children != null && !children.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
