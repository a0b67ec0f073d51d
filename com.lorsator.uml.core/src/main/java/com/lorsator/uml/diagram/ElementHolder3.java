package com.lorsator.uml.diagram;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Holds a containment list of items (feature 2) and a single contained element (feature 3).
 */
public class ElementHolder3 extends AbstractElement implements
	TypedContainerModel 
{
    /**
     * The cached value of the '{@link #getItems() <em>Items</em>}' containment reference list.
     * @see #getItems()
     */
    public EList<QNameAware> elements;

    /**
     * The cached value of the '{@link #getContained() <em>Contained</em>}' containment reference.
     * @see #getContained()
     */
    public ElementAccessors2 owner;

    @Override
    public EClass eStaticClass() {
        return ModelPackage.Literals.ELEMENT_HOLDER;
    }

    /**
     * Returns the contained items, creating the list on first access.
     * @return The list of Items.
     */
    public EList<QNameAware> getItems() {
        // The list is created lazily and bound to feature 2. Notifications and inverse removals
        // for it therefore carry ID 2, and adding an item moves it out of any previous container.
        if (elements == null) {
            elements = new EObjectContainmentEList<QNameAware>(QNameAware.class, this, 2);
        }
        return elements;
    }

    /**
     * @return The contained element.
     */
    public ElementAccessors2 getContained() {
        return owner;
    }

    /**
     * A basic setter for {@link #getContained() <em>Contained</em>} which can be used 
     * in inverse relation setters.
     * @param newOwner The new contained element
     * @param msgs Used for notifications
     * @return The notification chain
     * @see #setContained(ElementAccessors2)
     */
    public NotificationChain basicSetOwner(ElementAccessors2 newOwner, NotificationChain msgs) {
        // Only this side is updated. The caller is responsible for the other end and for
        // dispatching the chain.
        ElementAccessors2 oldOwner = owner;
        owner = newOwner;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    3, oldOwner, newOwner);
            // The notification starts a new chain when none was passed in. Otherwise it is
            // appended, so everything is dispatched once.
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Sets the value of '{@link #getContained() <em>Contained</em>}' reference.
     * @param newContained The new contained element
     * @see #getContained()
     */
    public void setContained(ElementAccessors2 newContained) {
        // The old element is released before the new one is attached. Both changes share one chain
        // that is dispatched at the end.
        if (newContained != owner) {
            NotificationChain msgs = null;
            if (owner != null)
                msgs = ((InternalEObject)owner).eInverseRemove(this, -4, null, msgs);
            if (newContained != null)
                msgs = ((InternalEObject)newContained).eInverseAdd(this, -4, null, msgs);
            msgs = basicSetOwner(newContained, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, newContained, newContained));
    }

    @Override
	public NotificationChain eInverseRemove(
    		InternalEObject otherEnd,
            int featureID,
            NotificationChain msgs) {
        switch (featureID) {
            case 2:
                // The item is removed without calling back into the other end, which has already
                // detached itself.
                return ((InternalEList<?>)getItems()).basicRemove(
                		otherEnd, msgs);
            case 3:
                return basicSetOwner(null, msgs);
        }
        return super.eInverseRemove(
        		otherEnd, featureID, msgs);
    }

    @Override
	public Object eGet(
    		int featureID, 
    		boolean resolve, 
    		boolean coreType) 
    {
        switch (featureID) {
            case 2:
                return getItems();
            case 3:
                return getContained();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
	@Override
	public void eSet(
    		int featureID, 
    		Object newValue) 
    {
        switch (featureID) {
            case 2:
                // Contents are replaced wholesale. newValue must be a collection of items.
                getItems().clear();
                getItems().addAll((Collection<? extends QNameAware>)newValue);
                return;
            case 3:
                setContained((ElementAccessors2)newValue);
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
            case 3:
                setContained((ElementAccessors2)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // A list that was never created or is empty counts as unset. The check uses the
                // field directly, so the list is not created just to test it.
                return elements != null && !elements.isEmpty();
            case 3:
                return owner != null;
        }
        return super.eIsSet(featureID);
    }

}
