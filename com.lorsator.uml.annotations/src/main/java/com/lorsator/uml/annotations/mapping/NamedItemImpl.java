/*
 * Implements an EMF model object with two features: a lazily created containment list of children
 * (feature 0) and a name (feature 1). The reflective methods eGet, eSet, eUnset, eIsSet and
 * eInverseRemove dispatch on these feature IDs, and any other ID falls through to the inherited
 * EMF handling. The IDs passed to the list constructor and to the change notification must
 * therefore stay in step with those switch cases.
 */
package com.lorsator.uml.annotations.mapping;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class NamedItemImpl extends EObjectImpl implements NamedElementMarker{

	public static final String EMPTY = "";
	
	/**
	 * The list is built on first access, so a list that is never read stays null, and eIsSet
	 * relies on that to report it unset.
	 */
	public EList getChildren() {
        if (ownedElements == null) {
            ownedElements = new EObjectContainmentEList(NamedModelElement.class, this, 0);
        }
        return ownedElements;
    }

    /**
     * With a null default, the name check in eIsSet reduces to name != null.
     */
    public static final String DEFAULT_NAME = null;

    public String name = DEFAULT_NAME;

    public EList ownedElements = null;

    public EClass eStaticClass() {
        return JavaAnnotatedModelPackage.Literals.NAMED_ITEM;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        // Listeners are notified only when EMF reports that some are attached, and the event
        // carries both the old and the new name.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID)
        {
            case 0:
                return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID)
        {
            case 0:
                return getChildren();
            case 1:
                return getName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Setting the children replaces the whole list by clearing it before adding, and newValue must
     * be a Collection or the cast fails.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID)
        {
            case 0:
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 1:
                setName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID)
        {
            case 0:
                getChildren().clear();
                return;
            case 1:
                setName(DEFAULT_NAME);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID)
        {
            case 0:
                // Reads the field directly so that the check does not create an empty list.
                return ownedElements != null && !ownedElements.isEmpty();
            case 1:
                return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);
        }
        return super.eIsSet(featureID);
    }

    /**
     * Proxies keep the inherited text; other objects have their name appended, for example ending
     * in " (name: Foo)".
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(')');
        return result.toString();
    }

}
