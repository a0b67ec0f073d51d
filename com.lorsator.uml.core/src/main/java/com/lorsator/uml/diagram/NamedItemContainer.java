/*
 * Holds a named EMF element with a lazily created containment list of Nameable items (feature 2)
 * and a name string (feature 3) exposed through getType and setType. The reflective methods route
 * these two IDs to the list and the name and pass all other IDs to the superclass. eInverseRemove
 * drops a child from the list when it is detached from this container.
 */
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

public class NamedItemContainer extends AbstractElement implements TVariable {
	
	/**
	 * The cached value of the '{@link #getAnnotations() <em>Items</em>}' containment reference list.
	 * @see #getAnnotations()
	 */
    public EList<Nameable> items;

	/**
	 * The default value of the '{@link #getType() <em>Name</em>}' attribute.
	 * @see #getType()
	 */	    
    public static final String DEFAULT_NAME = null;


	@Override
	public EClass eStaticClass() {
		return ModelPackage.Literals.NAMED_ITEM_CONTAINER;
	}
	

	/**
	 * Creates the containment list on first use with feature ID 2, which ties each added item's
	 * container to this object under that feature.
	 */
	public EList<Nameable> getAnnotations() {
		if (items == null)
			items = new EObjectContainmentEList<Nameable>(Nameable.class, this, 2);
		return items;
	}

	public String name = DEFAULT_NAME;
	public String getType() {
		return name;
	}

	/**
	 * Notifies under feature 3 even when the new name equals the old one, because no equality
	 * check is made.
	 */
	public void setType(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this,
			Notification.SET,
			3,
			oldName,
			name));
	}
	
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
		int featureID,
		NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2 :
				return getAnnotations();
			case 3 :
          	return getType() ;
			
		}		
    	return super.eGet(featureID, resolve, coreType);
    }
    
 	@Override
 	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2 :
								getAnnotations().clear();
								getAnnotations().addAll((Collection<? extends Nameable>)newValue);
								return;
			case 3 :
                setType( (String)newValue ) ;
                return ;
			
		}
		super.eSet(featureID, newValue);
 	}
 	
 	
 	
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2 :
								getAnnotations().clear();
								return;
						
			case 3 :
                setType( DEFAULT_NAME ) ;
                return ;						
		}
		super.eUnset(featureID);
	}
	
	
		
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2 :
				// Reads the field rather than calling getAnnotations, so checking the list never
				// creates it.
				return items != null && !items.isEmpty();
		

  			case 3 :
                // DEFAULT_NAME is null, so the name counts as set whenever it is non-null.
                return DEFAULT_NAME == null ? name != null : !DEFAULT_NAME.equals(name);                

		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString() {
		// A proxy is described by the superclass text alone, without the name.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
